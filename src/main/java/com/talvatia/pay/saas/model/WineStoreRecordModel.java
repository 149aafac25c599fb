package com.talvatia.pay.saas.model;

import android.text.TextUtils;

import com.talvatia.pay.saas.R;
import com.talvatia.pay.translate.I18nUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * One stored-wine record. The *Txt getters return display text with a localized label in front,
 * and the plain getters return the raw field values.
 */
public class WineStoreRecordModel {
    public boolean isSelect = false;//全选时已选
    private long shopId; //店铺编号
    private long keepNo; //存酒编号
    private String expireTime; //有效期限
    private String keepTime; //存放时间
    private String remrak; //备注
    private String lastTakeTime; //上次提酒时间
    private String mchntCd; //商户号
    private String cashierId; //操作员编号
    private String phone;
    private String updTime;
    private String keepPlace;//存放位置
    private String storeTime;
    private double totalRemainNumber;//剩余数量
    private String customerName;
    private String reserve1;
    /**
     * Starts as an empty list, but setDetailList stores whatever it is given, including null.
     */
    private List<WineInfoModel> keepWineDetail = new ArrayList<WineInfoModel>();
    private boolean expired;

    /**
     * Display form of the record number, e.g. keepNo 105 gives "#105".
     */
    public String getKeepNoTxt() {
        return "#" + keepNo;
    }

    /**
     * Returns the label plus the value, not the raw value; use getExpireTimeO for the bare
     * expireTime. A null expireTime comes out as the label followed by "null".
     */
    public String getExpireTime() {
        return I18nUtils.getString(R.string.dao_qi_shi_jian_b_2) + expireTime;
    }

    /**
     * A null or empty remark yields "" so the caller can hide the line instead of showing a bare
     * label.
     */
    public String getRemrakTxt() {
        return TextUtils.isEmpty(remrak) ? "" : I18nUtils.getString(R.string.bei_zhu_b) + remrak;
    }

    /**
     * keepTime is not checked, so a null value shows as the label followed by "null".
     */
    public String getKeepTimeTxt() {
        return I18nUtils.getString(R.string.cun_fang_shi_jian_b) + keepTime;
    }

    /**
     * Same empty rule as the remark: no previous take gives "".
     */
    public String getLastTakeTimeTxt() {
        return TextUtils.isEmpty(lastTakeTime) ? "" : I18nUtils.getString(R.string.shang_ci_qu_jiu_shi_jian_b) + lastTakeTime;
    }

    /**
     * Expiry is checked first, so an expired record with wine left still shows as expired. A
     * remaining count of zero or below shows as finished; anything else is waiting to be taken.
     */
    public String getRecordStausTxt() {
        if (expired)
            return I18nUtils.getString(R.string.wine_out_time);
        if (totalRemainNumber <= 0)
            return I18nUtils.getString(R.string.wine_finished);
        return I18nUtils.getString(R.string.dai_qu);
    }

    public String getCashierIdTxt() {
        return TextUtils.isEmpty(cashierId) ? "" : I18nUtils.getString(R.string.cao_zuo_ren_b) + cashierId;
    }

    /**
     * True only in the case where getRecordStausTxt returns the waiting-to-be-taken text. Keep the
     * two conditions in step.
     */
    public boolean isCanTakeWine() {
        return expired || totalRemainNumber <= 0 ? false : true;
    }

    /**
     * @return the cashierId
     */
    public String getCashierId() {
        return cashierId;
    }

    /**
     * @return the customerName
     */
    public String getCustomerName() {
        return customerName;
    }

    /**
     * Returns the held list itself, so changes made by the caller change this record.
     */
    public List<WineInfoModel> getDetailList() {
        return keepWineDetail;
    }

    /**
     * @return the expireTime
     */
    public String getExpireTimeO() {
        return expireTime;
    }


    /**
     * @return the keepNo
     */
    public long getKeepNo() {
        return keepNo;
    }

    /**
     * @return the keepPlace
     */
    public String getKeepPlace() {
        return keepPlace;
    }

    /**
     * @return the keepTime
     */
    public String getKeepTime() {
        return keepTime;
    }

    /**
     * @return the lastTakeTime
     */
    public String getLastTakeTime() {
        return lastTakeTime;
    }

    /**
     * @return the mchntCd
     */
    public String getMchntCd() {
        return mchntCd;
    }

    /**
     * @return the phone
     */
    public String getPhone() {
        return phone;
    }

    /**
     * @return the remrak
     */
    public String getRemrak() {
        return remrak;
    }

    /**
     * @return the reserve1
     */
    public String getReserve1() {
        return reserve1;
    }

    /**
     * @return the shopId
     */
    public long getShopId() {
        return shopId;
    }

    /**
     * @return the storeTime
     */
    public String getStoreTime() {
        return storeTime;
    }

    /**
     * @return the totalRemainNumber
     */
    public double getTotalRemainNumber() {
        return totalRemainNumber;
    }

    /**
     * @return the updTime
     */
    public String getUpdTime() {
        return updTime;
    }

    /**
     * @return the expired
     */
    public boolean isExpired() {
        return expired;
    }

    /**
     * @param cashierId the cashierId to set
     */
    public void setCashierId(String cashierId) {
        this.cashierId = cashierId;
    }

    /**
     * @param customerName the customerName to set
     */
    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    /**
     * @param keepWineDetail the keepWineDetail to set
     */
    public void setDetailList(List<WineInfoModel> keepWineDetail) {
        this.keepWineDetail = keepWineDetail;
    }

    /**
     * @param expireTime the expireTime to set
     */
    public void setExpireTime(String expireTime) {
        this.expireTime = expireTime;
    }

    /**
     * @param expired the expired to set
     */
    public void setExpired(boolean expired) {
        this.expired = expired;
    }

    /**
     * @param keepNo the keepNo to set
     */
    public void setKeepNo(long keepNo) {
        this.keepNo = keepNo;
    }

    /**
     * @param keepPlace the keepPlace to set
     */
    public void setKeepPlace(String keepPlace) {
        this.keepPlace = keepPlace;
    }


    /**
     * @param lastTakeTime the lastTakeTime to set
     */
    public void setLastTakeTime(String lastTakeTime) {
        this.lastTakeTime = lastTakeTime;
    }

    /**
     * @param mchntCd the mchntCd to set
     */
    public void setMchntCd(String mchntCd) {
        this.mchntCd = mchntCd;
    }

    /**
     * @param phone the phone to set
     */
    public void setPhone(String phone) {
        this.phone = phone;
    }

    /**
     * @param remrak the remrak to set
     */
    public void setRemrak(String remrak) {
        this.remrak = remrak;
    }

    /**
     * @param reserve1 the reserve1 to set
     */
    public void setReserve1(String reserve1) {
        this.reserve1 = reserve1;
    }

    /**
     * @param shopId the shopId to set
     */
    public void setShopId(long shopId) {
        this.shopId = shopId;
    }

    /**
     * @param storeTime the storeTime to set
     */
    public void setStoreTime(String storeTime) {
        this.storeTime = storeTime;
    }

    /**
     * @param totalRemainNumber the totalRemainNumber to set
     */
    public void setTotalRemainNumber(double totalRemainNumber) {
        this.totalRemainNumber = totalRemainNumber;
    }

    /**
     * @param updTime the updTime to set
     */
    public void setUpdTime(String updTime) {
        this.updTime = updTime;
    }

}
