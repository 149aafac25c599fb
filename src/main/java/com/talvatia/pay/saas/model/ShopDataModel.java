/*
 * Gathers one shop's settings into a single object: merchant and terminal ids, logos and receipt
 * extras, locale, time zone and currency, opening hours, payment-method switches, member and
 * discount flags, and lists of menus, pay types, discounts, remarks and other sub-models. Most
 * values are strings that hold flags or modes, with a few booleans and one double. Accessors pass
 * values straight through with no checks or conversions, so what a setter stores is exactly what
 * the matching getter returns. A handful of fields carry non-null initial values, which callers
 * see until those fields are overwritten.
 */
package com.talvatia.pay.saas.model;

import com.talvatia.pay.saas.jarmodel.DiscountItemModel;
import com.talvatia.pay.saas.jarmodel.PayTypeModel;
import com.talvatia.pay.saas.jarmodel.PayTypeNameModel;

import java.util.List;

/**
 * Extends BaseModel without overriding equals, hashCode or toString, so those behaviours come from
 * BaseModel or, failing that, from Object.
 */
public class ShopDataModel extends BaseModel {
    private String merType;//商户类型
    private String merLogo;//店铺logo
    private String receiptLogo;//收据logo
    private String receiptAdUrl;
    private String timeZoneVal;//时区
    private String country;//国家码
    private String currencySign;//货币符号
    private String supportLang;//门店支持的语言
    private String takeOutOpenTime;//外卖营业时间
    private String eatInOpenTime;//堂食营业时间
    private String eatInDays;
    private CurrencyModel currency;//货币模型
    private ScteAgentInfoModel agentInfo;//运营商信息
    /**
     * Starts as "0" instead of null, so getCheckType returns that string on a fresh instance until
     * setCheckType replaces it.
     */
    private String checkType = "0";
    private String shopAuth;
    /**
     * Kept as a String, while ShopInfoModel stores its shopId as a long, so passing an id between
     * the two needs a parse or a format step.
     */
    private String shopId;
    private String termId;
    /**
     * Defaults to a single space, not an empty string, so a length or isEmpty check on
     * getBusiModel's result sees one character until another value is assigned.
     */
    private String busiModel = " ";
    private String openCrmState;
    private String memberShareDiscount;
    private String shopName;
    private String shopLogo;
    private String address;
    private String qrcodeUrl;
    private String contacts = "";
    private String phone;
    /**
     * gitu, titu and shopPwd start as empty strings, so their getters return a non-null value even
     * before any setter has run.
     */
    private String gitu = "";
    private String titu = "";
    private String shopPwd = "";
    private String shopAppSn;
    private String updateGoodsStock;
    private String dishTicketSort;//出餐小票排序
    private String expressCompany;//快递公司
    private String secBusiModel;//新经营模式
    private String isRefundAudit;//是否需要审核后退款
    private String phoneQueryFlag;
    /**
     * The two-character default "00" is what getQrScanPayFlag returns until setQrScanPayFlag
     * overwrites it.
     */
    private String qrScanPayFlag = "00";
    /**
     * A primitive boolean kept apart from the string openCrmState; nothing in this class links the
     * two, so setting one leaves the other as it was.
     */
    private boolean openedCrm;
    private String shopIsMemberDiscount;
    private String bindTermVersion;
    private String bindCashierTermType;
    private String isOpenBatch;
    /**
     * Independent of termId; assigning either one never updates the other.
     */
    private String defaultTermId;
    private String isOpenMultiPay;
    /**
     * The cash, scan and POS switches start true, so a new instance reports all three payment
     * methods as supported until a setter turns one off.
     */
    private boolean isSupportCashPay = true;
    private boolean isSupportScanPay = true;
    private boolean isSupportPosPay = true;
    /**
     * isSupportInvoice and isSupportAccountPay have no initialiser, so as primitive booleans they
     * start false.
     */
    private boolean isSupportInvoice;
    private boolean isSupportAccountPay;
    /**
     * balanceSingleDiscount, balanceShareDiscount, memberShareDiscount and singleShareDiscount are
     * separate strings, and no method here keeps them consistent with one another.
     */
    private String balanceSingleDiscount;
    private String balanceShareDiscount;
    private String useThirdMember;
    private String exclusiveLevelDiscount;
    /**
     * Starts empty rather than null, as do openHoursBegin and openHoursEnd just below.
     */
    private String employeeCommission = "";
    private String canAddPoint;//是否积分
    private String chainFlag;
    /**
     * These hours are stored apart from takeOutOpenTime and eatInOpenTime, and no method here
     * derives one pair from the other.
     */
    private String openHoursBegin = "";
    private String openHoursEnd = "";
    /**
     * List fields are stored by reference. Each setter keeps the caller's list and each getter
     * hands back that same object, so edits made through either side change this model.
     */
    private List<DiscountItemModel> discountList;
    private AppExtraKeyModel extraKeyInfo;
    /**
     * The only floating-point field. It starts at 0.0 and is returned unchanged, with no rounding
     * done here.
     */
    private double amtMaskValue;
    private String autoZeroWipingType;
    private String clearTableModel;
    private String isMemberMobileFuzzy;
    private String onlyExportMainSpec;
    /**
     * Starts as an empty string, whereas shopIsMemberDiscount has no initialiser and stays null
     * until set.
     */
    private String isMemberDiscount = "";
    private String whiteMchntFlag = "";
    /**
     * Has no access modifier, so classes in this package can read and assign it directly as well
     * as through getHolidays and setHolidays.
     */
    List<String> holidays;
    private List<Long> goodsTypeIdList;
    /**
     * None of the list fields is initialised, so each list getter returns null on a fresh
     * instance.
     */
    private List<VerifyMenuModel> shopMenuList;
    private List<BusiTypeModel> supportBusiModelList;
    /**
     * selectPosPayType, shopPayTypeList and payTypeList hold different element types and are set
     * separately; changing one does not alter the others.
     */
    private List<PayTypeNameModel> selectPosPayType;
    private List<PaySupportModel> shopPayTypeList;
    private List<PayTypeModel> payTypeList;
    private List<String> orderRemarkList;
    /**
     * A single nested model, null until setDepositManagement supplies one.
     */
    private DepositConfigModel depositManagement;
    private List<String> permissionMenuList;
    private List<String> shopSecondAdvertList;
    private List<DefGoodsInfo> defGoodsList;
    private List<BlackAppModel> processBlacklists;
    private String alipaySecCategory;//支付宝二级营业类型编号
    /**
     * The getter keeps the field's name, isCustomMealCode, but the setter drops the prefix, so
     * bean-style tools see a boolean property named customMealCode.
     */
    private boolean isCustomMealCode;//自定义取餐码
    public boolean isCustomMealCode() {
        return isCustomMealCode;
    }

    public String getEatInOpenTime() {
        return eatInOpenTime;
    }

    public void setEatInOpenTime(String eatInOpenTime) {
        this.eatInOpenTime = eatInOpenTime;
    }

    public String getEatInDays() {
        return eatInDays;
    }

    public void setEatInDays(String eatInDays) {
        this.eatInDays = eatInDays;
    }

    public String getTakeOutOpenTime() {
        return takeOutOpenTime;
    }

    public void setTakeOutOpenTime(String takeOutOpenTime) {
        this.takeOutOpenTime = takeOutOpenTime;
    }

    public DepositConfigModel getDepositManagement() {
        return depositManagement;
    }

    public void setDepositManagement(DepositConfigModel depositManagement) {
        this.depositManagement = depositManagement;
    }

    public List<DefGoodsInfo> getDefGoodsList() {
        return defGoodsList;
    }

    public void setDefGoodsList(List<DefGoodsInfo> defGoodsList) {
        this.defGoodsList = defGoodsList;
    }

    public List<String> getShopSecondAdvertList() {
        return shopSecondAdvertList;
    }

    public void setShopSecondAdvertList(List<String> shopSecondAdvertList) {
        this.shopSecondAdvertList = shopSecondAdvertList;
    }

    public List<String> getPermissionMenuList() {
        return permissionMenuList;
    }

    public List<BlackAppModel> getProcessBlacklists() {
        return processBlacklists;
    }

    public void setProcessBlacklists(List<BlackAppModel> processBlacklists) {
        this.processBlacklists = processBlacklists;
    }

    public List<BusiTypeModel> getSupportBusiModelList() {
        return supportBusiModelList;
    }

    public void setSupportBusiModelList(List<BusiTypeModel> supportBusiModelList) {
        this.supportBusiModelList = supportBusiModelList;
    }

    public List<PayTypeModel> getPayTypeList() {
        return payTypeList;
    }

    public void setPayTypeList(List<PayTypeModel> payTypeList) {
        this.payTypeList = payTypeList;
    }

    public List<String> getOrderRemarkList() {
        return orderRemarkList;
    }

    public void setOrderRemarkList(List<String> orderRemarkList) {
        this.orderRemarkList = orderRemarkList;
    }

    public String getSecBusiModel() {
        return secBusiModel;
    }

    /**
     * Returns null on a fresh instance, since phoneQueryFlag has no initialiser.
     */
    public String getPhoneQueryFlag() {
        return phoneQueryFlag;
    }

    public List<VerifyMenuModel> getShopMenuList() {
        return shopMenuList;
    }

    public void setShopMenuList(List<VerifyMenuModel> shopMenuList) {
        this.shopMenuList = shopMenuList;
    }

    public void setSecBusiModel(String secBusiModel) {
        this.secBusiModel = secBusiModel;
    }

    public String getIsRefundAudit() {
        return isRefundAudit;
    }

    public void setIsRefundAudit(String isRefundAudit) {
        this.isRefundAudit = isRefundAudit;
    }

    public List<PaySupportModel> getShopPayTypeList() {
        return shopPayTypeList;
    }

    public String getBalanceShareDiscount() {
        return balanceShareDiscount;
    }

    public String getIsOpenMultiPay() {
        return isOpenMultiPay;
    }

    public void setIsOpenMultiPay(String isOpenMultiPay) {
        this.isOpenMultiPay = isOpenMultiPay;
    }

    /**
     * Assigns without this. because the parameter is named customMealCode and so does not shadow
     * the field.
     */
    public void setCustomMealCode(boolean customMealCode) {
        isCustomMealCode = customMealCode;
    }

    public void setShopPayTypeList(List<PaySupportModel> shopPayTypeList) {
        this.shopPayTypeList = shopPayTypeList;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getAutoZeroWipingType() {
        return autoZeroWipingType;
    }

    public void setAutoZeroWipingType(String autoZeroWipingType) {
        this.autoZeroWipingType = autoZeroWipingType;
    }

    public ScteAgentInfoModel getAgentInfo() {
        return agentInfo;
    }

    public void setAgentInfo(ScteAgentInfoModel agentInfo) {
        this.agentInfo = agentInfo;
    }

    public double getAmtMaskValue() {
        return amtMaskValue;
    }

    /**
     * Accepts any double, including negatives and NaN, and stores it as given.
     */
    public void setAmtMaskValue(double amtMaskValue) {
        this.amtMaskValue = amtMaskValue;
    }

    public List<Long> getGoodsTypeIdList() {
        return goodsTypeIdList;
    }

    public void setGoodsTypeIdList(List<Long> goodsTypeIdList) {
        this.goodsTypeIdList = goodsTypeIdList;
    }

    public String getTitu() {
        return titu;
    }

    public void setTitu(String titu) {
        this.titu = titu;
    }

    public List<DiscountItemModel> getDiscountList() {
        return discountList;
    }

    public void setDiscountList(List<DiscountItemModel> discountList) {
        this.discountList = discountList;
    }

    public boolean isSupportAccountPay() {
        return isSupportAccountPay;
    }

    /**
     * Uses the same unqualified assignment as setCustomMealCode, and the isSupport setters further
     * down follow the same pattern.
     */
    public void setSupportAccountPay(boolean supportAccountPay) {
        isSupportAccountPay = supportAccountPay;
    }

    public boolean isSupportInvoice() {
        return isSupportInvoice;
    }

    public void setSupportInvoice(boolean supportInvoice) {
        isSupportInvoice = supportInvoice;
    }

    public void setBalanceShareDiscount(String balanceShareDiscount) {
        this.balanceShareDiscount = balanceShareDiscount;
    }

    public String getBalanceSingleDiscount() {
        return balanceSingleDiscount;
    }

    public void setBalanceSingleDiscount(String balanceSingleDiscount) {
        this.balanceSingleDiscount = balanceSingleDiscount;
    }

    public String getUseAreaDefGoods() {
        return useAreaDefGoods;
    }

    public String getExclusiveLevelDiscount() {
        return exclusiveLevelDiscount;
    }

    public void setExclusiveLevelDiscount(String exclusiveLevelDiscount) {
        this.exclusiveLevelDiscount = exclusiveLevelDiscount;
    }

    public void setUseAreaDefGoods(String useAreaDefGoods) {
        this.useAreaDefGoods = useAreaDefGoods;
    }

    /**
     * Declared after its accessors, which Java permits because a field can be used anywhere in its
     * class body; it starts null.
     */
    private String useAreaDefGoods;


    public boolean isOpenedCrm() {
        return openedCrm;
    }

    public void setOpenedCrm(boolean openedCrm) {
        this.openedCrm = openedCrm;
    }

    public String getDishTicketSort() {
        return dishTicketSort;
    }

    public void setDishTicketSort(String dishTicketSort) {
        this.dishTicketSort = dishTicketSort;
    }

    public String getOpenCrmState() {
        return openCrmState;
    }

    public void setOpenCrmState(String openCrmState) {
        this.openCrmState = openCrmState;
    }

    public String getShopIsMemberDiscount() {
        return shopIsMemberDiscount;
    }

    public void setShopIsMemberDiscount(String shopIsMemberDiscount) {
        this.shopIsMemberDiscount = shopIsMemberDiscount;
    }

    public String getMemberShareDiscount() {
        return memberShareDiscount;
    }

    public void setMemberShareDiscount(String memberShareDiscount) {
        this.memberShareDiscount = memberShareDiscount;
    }

    public String getShopAuth() {
        return shopAuth;
    }

    public void setShopAuth(String shopAuth) {
        this.shopAuth = shopAuth;
    }
    public AppExtraKeyModel getExtraKeyInfo() {
        return extraKeyInfo;
    }

    public String getIsMemberMobileFuzzy() {
        return isMemberMobileFuzzy;
    }

    public void setIsMemberMobileFuzzy(String isMemberMobileFuzzy) {
        this.isMemberMobileFuzzy = isMemberMobileFuzzy;
    }

    public void setExtraKeyInfo(AppExtraKeyModel extraKeyInfo) {
        this.extraKeyInfo = extraKeyInfo;
    }

    public String getOpenHoursBegin() {
        return openHoursBegin;
    }

    public void setOpenHoursBegin(String openHoursBegin) {
        this.openHoursBegin = openHoursBegin;
    }

    public String getOpenHoursEnd() {
        return openHoursEnd;
    }

    public void setOpenHoursEnd(String openHoursEnd) {
        this.openHoursEnd = openHoursEnd;
    }

    public String getSingleShareDiscount() {
        return singleShareDiscount;
    }

    public void setSingleShareDiscount(String singleShareDiscount) {
        this.singleShareDiscount = singleShareDiscount;
    }

    public String getUpdateGoodsStock() {
        return updateGoodsStock;
    }

    public void setUpdateGoodsStock(String updateGoodsStock) {
        this.updateGoodsStock = updateGoodsStock;
    }

    public String getShopAppSn() {
        return shopAppSn;
    }

    public void setShopAppSn(String shopAppSn) {
        this.shopAppSn = shopAppSn;
    }

    /**
     * Also declared below its accessors, and also null until setSingleShareDiscount runs.
     */
    private String singleShareDiscount;

    public String getQrScanPayFlag() {
        return qrScanPayFlag;
    }

    public void setQrScanPayFlag(String qrScanPayFlag) {
        this.qrScanPayFlag = qrScanPayFlag;
    }

    public String getBusiModel() {
        return busiModel;
    }

    public String getUseThirdMember() {
        return useThirdMember;
    }

    public void setUseThirdMember(String useThirdMember) {
        this.useThirdMember = useThirdMember;
    }

    public String getSupportDcbCash() {
        return supportDcbCash;
    }

    public void setSupportDcbCash(String supportDcbCash) {
        this.supportDcbCash = supportDcbCash;
    }

    /**
     * Placed like useAreaDefGoods and, like it, null on a fresh instance.
     */
    private String supportDcbCash;

    public String getGitu() {
        return gitu;
    }

    public void setGitu(String gitu) {
        this.gitu = gitu;
    }

    /**
     * Returns "" on a fresh instance because of the field initialiser.
     */
    public String getShopPwd() {
        return shopPwd;
    }

    public void setShopPwd(String shopPwd) {
        this.shopPwd = shopPwd;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getQrcodeUrl() {
        return qrcodeUrl;
    }

    public void setQrcodeUrl(String qrcodeUrl) {
        this.qrcodeUrl = qrcodeUrl;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public String getMerType() {
        return merType;
    }

    public void setMerType(String merType) {
        this.merType = merType;
    }

    public String getCheckType() {
        return checkType;
    }

    public void setCheckType(String checkType) {
        this.checkType = checkType;
    }

    public String getCurrencySign() {
        return currencySign;
    }

    /**
     * currencySign is a plain string held apart from the CurrencyModel in currency, so setting one
     * does not update the other.
     */
    public void setCurrencySign(String currencySign) {
        this.currencySign = currencySign;
    }

    public CurrencyModel getCurrency() {
        return currency;
    }

    public void setCurrency(CurrencyModel currency) {
        this.currency = currency;
    }

    //门店支持的语言
    public String getSupportLang() {
        return supportLang;
    }

    public void setSupportLang(String supportLang) {
        this.supportLang = supportLang;
    }

    //国家码
    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    //时区
    public String getTimeZoneVal() {
        return timeZoneVal;
    }

    public void setTimeZoneVal(String timeZoneVal) {
        this.timeZoneVal = timeZoneVal;
    }

    public String getTermId() {
        return termId;
    }

    public void setTermId(String termId) {
        this.termId = termId;
    }

    public String getShopId() {
        return shopId;
    }

    public String getReceiptLogo() {
        return receiptLogo;
    }

    public void setReceiptLogo(String receiptLogo) {
        this.receiptLogo = receiptLogo;
    }

    public String getReceiptAdUrl() {
        return receiptAdUrl;
    }

    public void setReceiptAdUrl(String receiptAdUrl) {
        this.receiptAdUrl = receiptAdUrl;
    }

    public List<PayTypeNameModel> getSelectPosPayType() {
        return selectPosPayType;
    }

    public void setSelectPosPayType(List<PayTypeNameModel> selectPosPayType) {
        this.selectPosPayType = selectPosPayType;
    }

    /**
     * Returns the stored list itself, so adding an entry through the result changes this shop's
     * holidays.
     */
    public List<String> getHolidays() {
        return holidays;
    }

    public void setHolidays(List<String> holidays) {
        this.holidays = holidays;
    }

    /**
     * merLogo and receiptLogo are stored separately, so setting one leaves the other unchanged.
     */
    public String getMerLogo() {
        return merLogo;
    }

    public void setMerLogo(String merLogo) {
        this.merLogo = merLogo;
    }

    public String getChainFlag() {
        return chainFlag;
    }

    public void setChainFlag(String chainFlag) {
        this.chainFlag = chainFlag;
    }

    public String getEmployeeCommission() {
        return employeeCommission;
    }

    public void setEmployeeCommission(String employeeCommission) {
        this.employeeCommission = employeeCommission;
    }

    public String getClearTableModel() {
        return clearTableModel;
    }

    public void setClearTableModel(String clearTableModel) {
        this.clearTableModel = clearTableModel;
    }

    public String getBindTermVersion() {
        return bindTermVersion;
    }

    public void setBindTermVersion(String bindTermVersion) {
        this.bindTermVersion = bindTermVersion;
    }

    public String getBindCashierTermType() {
        return bindCashierTermType;
    }

    public void setBindCashierTermType(String bindCashierTermType) {
        this.bindCashierTermType = bindCashierTermType;
    }

    public String getIsOpenBatch() {
        return isOpenBatch;
    }

    public void setIsOpenBatch(String isOpenBatch) {
        this.isOpenBatch = isOpenBatch;
    }

    public String getDefaultTermId() {
        return defaultTermId;
    }

    public void setDefaultTermId(String defaultTermId) {
        this.defaultTermId = defaultTermId;
    }

    /**
     * True on a new instance because of the field initialiser; it becomes false after
     * setSupportPosPay(false).
     */
    public boolean isSupportPosPay() {
        return isSupportPosPay;
    }

    public void setSupportPosPay(boolean supportPosPay) {
        isSupportPosPay = supportPosPay;
    }

    public boolean isSupportScanPay() {
        return isSupportScanPay;
    }

    public void setSupportScanPay(boolean supportScanPay) {
        isSupportScanPay = supportScanPay;
    }

    public boolean isSupportCashPay() {
        return isSupportCashPay;
    }

    public void setSupportCashPay(boolean supportCashPay) {
        isSupportCashPay = supportCashPay;
    }

    public String getExpressCompany() {
        return expressCompany;
    }

    public void setExpressCompany(String expressCompany) {
        this.expressCompany = expressCompany;
    }

    public String getIsMemberDiscount() {
        return isMemberDiscount;
    }

    public void setIsMemberDiscount(String isMemberDiscount) {
        this.isMemberDiscount = isMemberDiscount;
    }

    public String getOnlyExportMainSpec() {
        return onlyExportMainSpec;
    }

    public void setOnlyExportMainSpec(String onlyExportMainSpec) {
        this.onlyExportMainSpec = onlyExportMainSpec;
    }

    /**
     * Returns null on a fresh instance, since canAddPoint has no initialiser.
     */
    public String getCanAddPoint() {
        return canAddPoint;
    }
}
