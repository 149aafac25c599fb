/*
 * Defines the three stock-check menu entries, each with a translated title, a string permission
 * key and an icon, and returns them as one cached list.
 */
package com.talvatia.pay.saas.model;

import com.talvatia.pay.saas.R;
import com.talvatia.pay.translate.I18nUtils;

import java.util.ArrayList;
import java.util.List;

public enum MultiStockMenuModel {

    PRE_CHECK(I18nUtils.getString(R.string.yu_pan_dian), "501103", R.mipmap.ic_pre_check),
    /**
     * Shares permission key "501103" with PRE_CHECK, so one permission covers both entries.
     */
    PRO_CHECK(I18nUtils.getString(R.string.gao_ji_pan_dian), "501103", R.mipmap.ic_pro_check),
    PRO_CHECK_AUDIT(I18nUtils.getString(R.string.gao_ji_pan_dian_shen_he), "501110", R.mipmap.ic_pro_check_audit);

    private String menuName;
    private String permissionKey;
    private int imgResId = 0;

    MultiStockMenuModel(String name, String permissionKey, int imgResId) {
        this.menuName = name;
        this.permissionKey = permissionKey;
        this.imgResId = imgResId;
    }

    public String getMenuName() {
        return menuName;
    }

    public String getPermissionKey() {
        return permissionKey;
    }

    public int getImgResId() {
        return imgResId;
    }

    private static List<MultiStockMenuModel> list = null;

    /**
     * Built once on the first call, always with the same three entries in declaration order; the
     * same list object is returned on every later call.
     */
    public static List<MultiStockMenuModel> getList() {
        if (list == null) {
            list = new ArrayList<>();
            list.add(PRE_CHECK);
            list.add(PRO_CHECK);
            list.add(PRO_CHECK_AUDIT);
        }
        return list;
    }
}
