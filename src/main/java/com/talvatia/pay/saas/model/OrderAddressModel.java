/*
 * Carries the contact and location strings of an address, filled from a JSON object by
 * parseWithJSON and read back through getters. Parsing replaces an empty contact name with a
 * localized default text; the setters apply no such rule.
 */
package com.talvatia.pay.saas.model;

import com.talvatia.pay.saas.db.R;
import com.talvatia.pay.translate.I18nUtils;

import org.json.JSONObject;

/**
 * 功能描述：外卖订单的用户地址
 */
public class OrderAddressModel extends BaseModel {

    /**
     * No field has an initializer, so every getter returns null until parseWithJSON or a setter
     * runs.
     */
    private String contacterName;
    private String phone;
    private String mark;
    private String gitu;
    private String titu;
    private String doorNum;
    private String addres;
    /**
     * {
     *     "contacterName": "收件人名称",
     *     "phone": "收件人电话",
     *     "mark": "标志性建筑 ",
     *     "gitu": "经度",
     *     "titu": "纬度",
     *     "doorNum": "门牌号",
     *     "addres": "地址"
     * }
     */
    public void parseWithJSON(JSONObject object) {
        if (object == null)
            return;

        // optString gives "" for an absent key, so after parsing these fields are non-null even
        // when the JSON lacks them.
        this.contacterName = object.optString("contacterName");
        this.phone = object.optString("phone");
        this.mark = object.optString("mark");
        this.gitu = object.optString("gitu");
        this.titu = object.optString("titu");
        this.doorNum = object.optString("doorNum");
        this.addres = object.optString("addres");
        // Checked after all fields are read. An absent or empty contacterName becomes the gu_ke
        // string resource looked up through I18nUtils, while the other fields are left at "".
        if(this.contacterName.length()<1){
            this.contacterName = I18nUtils.getString(R.string.gu_ke);
        }
    }

    public String getAddres() {
        return addres;
    }

    public String getContacterName() {
        return contacterName;
    }

    public String getDoorNum() {
        return doorNum;
    }

    public String getGitu() {
        return gitu;
    }

    public String getMark() {
        return mark;
    }

    public String getPhone() {
        return phone;
    }

    public String getTitu() {
        return titu;
    }

    public void setAddres(String addres) {
        this.addres = addres;
    }

    /**
     * Unlike parsing, this applies no default to an empty or null name.
     */
    public void setContacterName(String contacterName) {
        this.contacterName = contacterName;
    }

    public void setDoorNum(String doorNum) {
        this.doorNum = doorNum;
    }

    public void setGitu(String gitu) {
        this.gitu = gitu;
    }

    public void setMark(String mark) {
        this.mark = mark;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setTitu(String titu) {
        this.titu = titu;
    }
}
