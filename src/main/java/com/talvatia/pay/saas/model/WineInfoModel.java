/*
 * One stored-wine record for a product: how much was deposited, how much remains, and how much is
 * being taken out this time. The derived getters build a bracketed unit label, the amount already
 * taken and the amount that can still be taken. The other members only get and set fields.
 */
package com.talvatia.pay.saas.model;

import android.text.TextUtils;

import com.talvatia.pay.saas.utils.StringHelp;

public class WineInfoModel {
    private Long detailNo;
    private Long keepNo;// 存酒流水号
    private Long goodsId;
    private String goodsName;
    private String goodsUnit;// 商品单位
    /**
     * Starts at 0 and is changed only through setTmpTakeNumber.
     */
    private double tmpTakeNumber = 0;// 本次取酒数量
    private double keepNumber;// 存酒数量
    private double remainNumber;// 当前商品的剩余存酒数量
    private String remrak;// 存酒备注
    private String crtTime;// 创建时间
    private String updTime;// 更新时间
    private String reserve1;// 预留字段
    private String reserve2;// 预留字段
    private String reserve3;// 预留字段

    /**
     * 本次取酒数量
     * 
     * @param tmpTakeNumber
     */
    public synchronized void setTmpTakeNumber(double tmpTakeNumber) {
        this.tmpTakeNumber = tmpTakeNumber;
    }

    /**
     * @return 商品单位
     */
    public StringBuilder getGoodsUnitSb() {
        // Returns a new builder on each call; it stays empty when the unit is null or empty, and a
        // unit of "kg" gives "(kg)".
        StringBuilder sb = new StringBuilder();
        if (!TextUtils.isEmpty(goodsUnit)) {
            sb.append("(").append(goodsUnit).append(")");
        }
        return sb;
    }

    /**
     * @return 获得已取的存酒数量 字符串
     */
    public String getAlreadyTakeWineCountStr() {
        // The amount taken is the deposit minus what remains: keepNumber 6 with remainNumber 2.5
        // gives 3.5, then formatted by StringHelp.formatDoubleCount. A negative remainder is not
        // clamped here, so 6 and -1 give 7.
        return StringHelp.formatDoubleCount(Double.valueOf(keepNumber - remainNumber));
    }

    /**
     * @return 可取的存酒数量
     */
    public double getCanTakeWineCount() {
        // Clamps a negative remainder to 0 (-1 gives 0); getRemainNumber still returns the raw
        // value.
        return remainNumber < 0 ? 0 : remainNumber;
    }

    public String getCrtTime() {
        return crtTime;
    }

    public Long getDetailNo() {
        return detailNo;
    }

    public Long getGoodsId() {
        return goodsId;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public String getGoodsUnit() {
        return goodsUnit;
    }

    public Long getKeepNo() {
        return keepNo;
    }

    public double getKeepNumber() {
        return keepNumber;
    }

    public double getRemainNumber() {
        return remainNumber;
    }

    public String getRemrak() {
        return remrak;
    }

    public String getReserve1() {
        return reserve1;
    }

    public String getReserve2() {
        return reserve2;
    }

    public String getReserve3() {
        return reserve3;
    }

    public double getTmpTakeNumber() {
        return tmpTakeNumber;
    }

    public String getUpdTime() {
        return updTime;
    }

    public void setCrtTime(String crtTime) {
        this.crtTime = crtTime;
    }

    public void setDetailNo(Long detailNo) {
        this.detailNo = detailNo;
    }

    public void setGoodsId(Long goodsId) {
        this.goodsId = goodsId;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public void setGoodsUnit(String goodsUnit) {
        this.goodsUnit = goodsUnit;
    }

    public void setKeepNo(Long keepNo) {
        this.keepNo = keepNo;
    }

    public void setKeepNumber(double keepNumber) {
        this.keepNumber = keepNumber;
    }

    public void setRemainNumber(double remainNumber) {
        this.remainNumber = remainNumber;
    }

    public void setRemrak(String remrak) {
        this.remrak = remrak;
    }

    public void setReserve1(String reserve1) {
        this.reserve1 = reserve1;
    }

    public void setReserve2(String reserve2) {
        this.reserve2 = reserve2;
    }

    public void setReserve3(String reserve3) {
        this.reserve3 = reserve3;
    }

    public void setUpdTime(String updTime) {
        this.updTime = updTime;
    }

}
