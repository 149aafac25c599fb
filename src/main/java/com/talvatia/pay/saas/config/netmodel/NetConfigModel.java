/*
 * Groups the individual set records and the cashierDis object under one configVersion, appSn and
 * mchntCd, holding each by reference through plain getters and setters. Every nested reference is
 * null until its setter runs, so readers must expect a section to be missing. Setters store the
 * object they are given, so later changes to that object show through the getter. Nothing here
 * checks that the appSn, mchntCd or version inside a nested record match the values on this
 * object.
 */
package com.talvatia.pay.saas.config.netmodel;

import com.talvatia.pay.saas.config.model.CashierDisConfig;

public class NetConfigModel {

    /**
     * Separate from the version field that most nested records carry; the two are never compared
     * here.
     */
    private String  configVersion;
    private String  appSn;
    private String mchntCd;
    private BaseSetInfo baseSetInfo;
    private GoodsSetInfo goodsSetInfo;//商品
    private ShopSetInfo shopSetInfo;   //商户
    private ReceiptSetInfo receiptSetInfo;//小票
    private CashierDisConfig cashierDis;//收银
    public MarkSetInfo getMarkSetInfo() {
        return markSetInfo;
    }

    public void setMarkSetInfo(MarkSetInfo markSetInfo) {
        this.markSetInfo = markSetInfo;
    }

    public ExtraSetInfo getExtraSetInfo() {
        return extraSetInfo;
    }

    public void setExtraSetInfo(ExtraSetInfo extraSetInfo) {
        this.extraSetInfo = extraSetInfo;
    }

    public TableSetInfo getTableSetInfo() {
        return tableSetInfo;
    }

    public void setTableSetInfo(TableSetInfo tableSetInfo) {
        this.tableSetInfo = tableSetInfo;
    }

    /**
     * Declared after their accessors, which Java allows; these three behave like the fields
     * declared above.
     */
    private MarkSetInfo markSetInfo;
    private ExtraSetInfo extraSetInfo;
    private TableSetInfo tableSetInfo;

    public String getAppSn() {
        return appSn;
    }

    public BaseSetInfo getBaseSetInfo() {
        return baseSetInfo;
    }

    public String getConfigVersion() {
        return configVersion;
    }

    public GoodsSetInfo getGoodsSetInfo() {
        return goodsSetInfo;
    }

    public String getMchntCd() {
        return mchntCd;
    }

    public ReceiptSetInfo getReceiptSetInfo() {
        return receiptSetInfo;
    }

    public ShopSetInfo getShopSetInfo() {
        return shopSetInfo;
    }

    public CashierDisConfig getCashierDis() {
        return cashierDis;
    }

    public void setAppSn(String appSn) {
        this.appSn = appSn;
    }

    public void setBaseSetInfo(BaseSetInfo baseSetInfo) {
        this.baseSetInfo = baseSetInfo;
    }

    public void setConfigVersion(String configVersion) {
        this.configVersion = configVersion;
    }

    public void setGoodsSetInfo(GoodsSetInfo goodsSetInfo) {
        this.goodsSetInfo = goodsSetInfo;
    }

    public void setMchntCd(String mchntCd) {
        this.mchntCd = mchntCd;
    }

    public void setReceiptSetInfo(ReceiptSetInfo receiptSetInfo) {
        this.receiptSetInfo = receiptSetInfo;
    }

    public void setShopSetInfo(ShopSetInfo shopSetInfo) {
        this.shopSetInfo = shopSetInfo;
    }

    public void setCashierDis(CashierDisConfig cashierDis) {
        this.cashierDis = cashierDis;
    }
}
