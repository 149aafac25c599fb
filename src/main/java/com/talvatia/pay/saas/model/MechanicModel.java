/*
 * Holds one staff profile: ids, name, images, commission amounts, status strings, phone and a list
 * of goods ids, with plain accessors. Equality and hashing use mechanicId alone, so two models
 * with the same id match in collections whatever their other fields hold.
 */
package com.talvatia.pay.saas.model;

import java.util.List;
import java.util.Objects;

public class MechanicModel extends BaseModel {
    private String mechanicId = "";
    private String userName = "";
    private String headPortrait = "";
    /**
     * A public selection flag with no accessor; it starts false and plays no part in equality.
     */
    public boolean isCheck = false;
    private int salesCommission = 0; // 营业提成
    private int appointCommission = 0; //预约提成 单位分
    private String detailImg;
    private String assistantStatus; //0待休息  1休假中
    private List<String> detailImgList;//图片集合
    private String workState;//技师工作状态  占比0.不变 1.营业中 2.预约中 3.休息中
    private String phone = "";
    private List<Long> goodsIdList;//项目id集合

    public int getAppointCommission() {
        return appointCommission;
    }

    public String getAssistantStatus() {
        return assistantStatus;
    }

    public String getDetailImg() {
        return detailImg;
    }

    public List<String> getDetailImgList() {
        return detailImgList;
    }

    public List<Long> getGoodsIdList() {
        return goodsIdList;
    }

    public String getHeadPortrait() {
        return headPortrait;
    }

    public String getMechanicId() {
        return mechanicId;
    }

    public String getPhone() {
        return phone;
    }

    public int getSalesCommission() {
        return salesCommission;
    }

    /**
     * Shows "--" only when phone is null. The default empty string is returned unchanged.
     */
    public String getShowPhone() {
        return phone == null ? "--" : phone;
    }

    public String getUserName() {
        return userName;
    }

    public String getWorkState() {
        return workState;
    }

    public void setAppointCommission(int appointCommission) {
        this.appointCommission = appointCommission;
    }

    public void setAssistantStatus(String assistantStatus) {
        this.assistantStatus = assistantStatus;
    }

    public void setDetailImg(String detailImg) {
        this.detailImg = detailImg;
    }

    public void setDetailImgList(List<String> detailImgList) {
        this.detailImgList = detailImgList;
    }

    public void setGoodsIdList(List<Long> goodsIdList) {
        this.goodsIdList = goodsIdList;
    }

    public void setHeadPortrait(String headPortrait) {
        this.headPortrait = headPortrait;
    }

    public void setMechanicId(String mechanicId) {
        this.mechanicId = mechanicId;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setSalesCommission(int salesCommission) {
        this.salesCommission = salesCommission;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setWorkState(String workState) {
        this.workState = workState;
    }


    /**
     * Casts without a type check, so passing an object that is not a MechanicModel throws
     * ClassCastException. Two models with null mechanicIds count as equal.
     */
    @Override
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        if (this == o) {
            return true;
        }
        MechanicModel compareModel = (MechanicModel) o;
        if (Objects.equals(this.mechanicId, compareModel.mechanicId)) {
            return true;
        }
        return false;
    }

    /**
     * Uses the same single field as equals, keeping the two consistent. Changing mechanicId while
     * the model sits in a hash-based collection leaves it filed under its old hash.
     */
    @Override
    public int hashCode() {
        return Objects.hash(mechanicId);
    }
}
