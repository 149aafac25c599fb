/*
 * Describes one business model by name and type code and maps the type code to an icon resource.
 * The icon is looked up the first time getIcon needs it and then cached in the icon field. setIcon
 * can supply an icon ahead of the lookup.
 */
package com.talvatia.pay.saas.model;

import android.text.TextUtils;

import com.talvatia.pay.saas.R;

/**
 * Function:用于 项目配置--》企业信息模块根据返回的 busiModel 筛选 listView 布局
 */
public class BusiTypeModel {

    /**
     * busiModelName:餐桌开台
     * busiModelType:1
     */
    private int icon;
    private String busiModelName;
    private String busiModelType;

    public BusiTypeModel() {
    }

    public BusiTypeModel(String busiModelName, String busiModelType) {
        this.busiModelName = busiModelName;
        this.busiModelType = busiModelType;
    }

    public int getIcon() {
        // Any value below 1 counts as not yet resolved. An unknown type resolves to 0, so the
        // lookup runs again on every call. Changing busiModelType after a positive icon has been
        // cached does not refresh it.
        if (icon < 1) {
            icon = getIconByType();
        }
        return icon;
    }

    private int getIconByType() {
        // A null or empty type gives 0, the same as an unmatched code.
        if (TextUtils.isEmpty(busiModelType)) return 0;
        switch (busiModelType) {
            case "1":
            // Codes "1" and "7" share one icon, as do "6" and "11"; for example, "11" returns
            // busi_model_jiayou.
            case "7":
                return R.mipmap.busi_model_qingcan;
            case "2":
                return R.mipmap.busi_model_zhongcan;
            case "3":
                return R.mipmap.busi_model_jiuba;
            case "4":
                return R.mipmap.busi_model_shitang;
            case "5":
                return R.mipmap.busi_model_lingshou;
            case "6":
            case "11":
                return R.mipmap.busi_model_jiayou;
            case "8":
                return R.mipmap.busi_model_meiye;
            case "9":
                return R.mipmap.busi_model_shengxian;
            case "10":
                return R.mipmap.busi_model_chayin;
            case "12":
                return R.mipmap.icon_qi_pai;
            default:
                break;
        }
        return 0;
    }

    public String getBusiModelName() {
        return busiModelName;
    }

    public String getBusiModelType() {
        return busiModelType;
    }

    public void setBusiModelName(String busiModelName) {
        this.busiModelName = busiModelName;
    }


    public void setBusiModelType(String busiModelType) {
        this.busiModelType = busiModelType;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }
}
