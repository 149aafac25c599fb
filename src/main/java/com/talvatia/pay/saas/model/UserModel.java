/*
 * Holds the signed-in merchant's shop, session and feature settings, and turns raw code strings
 * into the yes/no answers the rest of the app asks for. setShopDataModel copies a ShopDataModel
 * snapshot into these fields, resets the derived lists and recomputes the currency sign and the
 * auto-clear flag. Many getters also write back to the field: nulls become empty strings or lists,
 * getBusiModel normalizes busiModel for the current build, and getPermissionMenuList adjusts the
 * permission codes once per load, guarded by isHandlePermissionMenuList. setTimeZoneVal posts a
 * time check to the current activity, so loading a snapshot also triggers UI work.
 */
package com.talvatia.pay.saas.model;

import android.text.TextUtils;

import com.elvishew.xlog.XLog;
import com.talvatia.pay.baselibrary.ui.FyBaseActivity;
import com.talvatia.pay.device.utils.DeviceUtils;
import com.talvatia.pay.saas.ActivityManager;
import com.talvatia.pay.saas.LMAppConfig;
import com.talvatia.pay.saas.R;
import com.talvatia.pay.saas.activity.BaseActivity;
import com.talvatia.pay.saas.config.SettingConst;
import com.talvatia.pay.saas.config.model.CashierDisConfig;
import com.talvatia.pay.saas.constants.AppConst;
import com.talvatia.pay.saas.jarmodel.DiscountItemModel;
import com.talvatia.pay.saas.jarmodel.PayTypeModel;
import com.talvatia.pay.saas.jarmodel.PayTypeNameModel;
import com.talvatia.pay.saas.utils.DateUtil;
import com.talvatia.pay.translate.I18nUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

/**
 * Login id, role type, currency, create time, single-shop and merchant-level checks, refund audit,
 * fuzzy mobile search and stock-update settings are read through accessors inherited from
 * SPUserModel, not from fields declared here.
 */
public class UserModel extends SPUserModel {
    private String mchntCd;
    private String mchntBusi = "";//商户业务
    private String merType;
    private String mchntName;
    private ScteAgentInfoModel agentInfo;
    private String contacts = "";
    private String phone;
    private String openCrmState;
    private String shopCode;
    private String shopId;
    private String defaultTermId;
    private String shopName;
    private String address;
    /**
     * openHours() calls length() on both fields and then slices them, so they must stay non-null;
     * the empty default makes an unloaded model read as open all day.
     */
    private String openHoursBegin = "";
    private String openHoursEnd = "";
    private String termId;
    List<String> holidays;//节假日列表
    private String country;
    private String credentialNo;
    private String isMemberDiscount = "";
    private String isOpenMultiPay;
    /**
     * These three flags start as "0", but setShopDataModel overwrites them with whatever the
     * snapshot returns, null included.
     */
    private String isOpenBatch = "0";
    private String isBarCodeUnique = "0";
    private String onlyExportMainSpec = "0";

    /**
     * Copied from the build configuration when the object is created; a later change to
     * LMAppConfig.appSn does not reach an existing instance unless setAppSn is called.
     */
    private String appSn = LMAppConfig.appSn;
    private boolean openedCrm;
    private String gitu = "";
    private String titu = "";
    private String qrcodeUrl;
    private String openDeccaCloudPay = "";
    private String busiModel = "";
    private String shopPwd = "";
    private String autoZeroWipingType;
    private CashierDisConfig cashierDis;

    private String shopLogo;
    private String timeZoneVal;
    private boolean storeHouse;

    private List<PayTypeModel> payTypeList;
    private List<PayTypeNameModel> selectPosPayType;

    /**
     * getPermissionMenuList edits this list in place, and setShopDataModel clears and refills it,
     * so any caller that keeps a reference sees those changes.
     */
    private List<String> permissionMenuList = new ArrayList<>();
    private List<VerifyMenuModel> shopMenuList;
    private List<String> shopSecondAdvertList;
    private List<BlackAppModel> processBlacklists;
    private List<DefGoodsInfo> defGoodsList;
    private List<DiscountItemModel> discountList;
    private List<BusiTypeModel> supportBusiModelList;
    private List<Long> goodsTypeIdList;
    /**
     * isWhiteMchntFlag, isAbroadMchntFlag, is31WhiteMchntFlag and isNewSmallProgram call
     * contains() on it with no null check; only isNewPoint guards against null, so
     * setWhiteListTypes(null) leaves those four throwing.
     */
    private List<String> whiteListTypes = new ArrayList<>();

    private String ticket;
    private String receiptLogo;//小票LOGO
    private String merLogo;
    private String receiptAdUrl;//小票广告图片
    private String wxOrgId;//微信绑定机构Id
    private String bindTermVersion;//绑定设备的版本
    private String bindCashierTermType;

    private DepositConfigModel depositManagement;
    private String dishTicketSort;
    private String expressCompany;
    /**
     * Until a snapshot is loaded, the "00" default makes isShowRechargeBarcode true and the other
     * two barcode checks false.
     */
    private String qrScanPayFlag = "00";
    private String defaultVersion;
    private String checkType = "0";

    private boolean cloudFlag;
    private boolean isSupportInvoice;//是否支持发票
    /**
     * All three payment kinds read as supported until setShopDataModel copies the real values.
     */
    private boolean isSupportCashPay = true, isSupportScanPay = true, isSupportPosPay = true;
    private boolean isSupportAccountPay;
    /**
     * Recomputed on every setShopDataModel call from the business model and the clear-table mode.
     */
    private boolean isAutoClearDesk = true; // 结账后自动清台，默认自动清台；桌台业务清台模式为2时不自动清台

    private double amtMaskValue;
    private String useThirdMember;//FMA使用第三方会员
    private String useAreaDefGoods;
    private String singleShareDiscount;//折扣支持单品分享规则
    private String balanceShareDiscount;//余额与vip折扣共享
    private String memberShareDiscount;//vip折扣支持单品分享规则
    private String balanceSingleDiscount;
    private String shopIsMemberDiscount;
    private String exclusiveLevelDiscount;//单品折扣可以和会员共享规则
    private List<String> orderRemarkList;
    private boolean isCustomMealCode;
    private String eatInOpenTime;
    private String takeOutOpenTime;
    //特殊商户类型
    private String specialMchntType = "";
    private String supportDcbCash;//是否支持台签结账，01是
    private String employeeCommission = "";

    private String phoneQueryFlag;
    /**
     * Set after getPermissionMenuList applies its one-time adjustments. It is reset to false only
     * when setShopDataModel receives a non-null permission list.
     */
    private boolean isHandlePermissionMenuList = false; // 是否处理完控制权限的菜单
    private String shopAppSn;


    private String shopAuth = "0";

    public String getShopName() {
        // TextUtils.isEmpty covers both null and "", so either one displays as "--"; the stored
        // field keeps its raw value.
        if (TextUtils.isEmpty(shopName)) {
            return "--";
        }
        return shopName;
    }

    public String getGitu() {
        // Only null maps to "0". An empty or all-space value trims to "" and is returned as "".
        return gitu == null ? "0" : gitu.trim();
    }

    public void setGitu(String gitu) {
        this.gitu = gitu;
    }

    public String getTitu() {
        return titu == null ? "0" : titu.trim();
    }

    public void setTitu(String titu) {
        this.titu = titu;
    }



    public String getShopAppSn() {
        return shopAppSn;
    }

    public String getQrcodeUrl() {
        // Replaces null with "" and stores it, so later reads of the field are non-null too.
        if (qrcodeUrl == null) {
            qrcodeUrl = "";
        }
        return qrcodeUrl;
    }




    private String cashierId;

    private String cashierName;

    public String getCashierId() {
        // A non-empty inherited login id always wins and is written into cashierId. getLoginName
        // reads the field directly, so it sees the login id only after this getter has run at
        // least once.
        if (!TextUtils.isEmpty(getLoginId()))
            cashierId = getLoginId();
        return cashierId;
    }

    public void setCashierId(String cashierId) {
        this.cashierId = cashierId;
    }

    public String getCashierName() {
        return cashierName;
    }

    public void setCashierName(String cashierName) {
        this.cashierName = cashierName;
    }

    public boolean isNewPoint() {
        // Requires CRM not to be opened and the whitelist to hold "09", the same code
        // isNewSmallProgram checks without the CRM condition.
        return (!isOpenedCrm() && whiteListTypes != null
                && whiteListTypes.contains("09"));
    }

    public String openHours() {
        // Both values empty gives the localized all-day text. Otherwise each value is read as
        // HHmm, so "0930" and "2200" become "09:30 ~ 22:00". If only one is empty, or either is
        // shorter than four characters, substring throws StringIndexOutOfBoundsException.
        if (openHoursBegin.length() < 1 && openHoursEnd.length() < 1) {
            return I18nUtils.getString(R.string.quan_tian_ying_ye);
        }
        return openHoursBegin.substring(0, 2) + ":" + openHoursBegin.substring(2, 4) + " ~ " + openHoursEnd.substring(0, 2) + ":" + openHoursEnd.substring(2, 4);
    }

    public List<String> getPermissionMenuList() {
        // Replaces a null list, which setPermissionMenuList can leave, so the adjustments below
        // always have a list to edit.
        if (permissionMenuList == null) {
            permissionMenuList = new ArrayList<>();
        }
        // Runs once per load. If neither "501103" nor "501125" is present, "501125" is added. If
        // only "501103" is present, it is removed. If both are present, nothing changes. So []
        // becomes ["501125"] and ["501103"] becomes [].
        if (permissionMenuList != null && !this.isHandlePermissionMenuList) {
            if (!permissionMenuList.contains("501103") && !permissionMenuList.contains("501125")) {
                permissionMenuList.add("501125");
            } else if (permissionMenuList.contains("501103") && !permissionMenuList.contains("501125")) {
                permissionMenuList.remove("501103");
            }
            // isBusiGas goes through getBusiModel, which can rewrite busiModel as a side effect,
            // so this step also normalizes the business model.
            if (isBusiGas()) {
                if (!permissionMenuList.contains("product_manager")) {
                    permissionMenuList.add("product_manager");
                }

            } else {
                permissionMenuList.remove("product_manager");
            }
            //二维码点餐业务
            if (isLightBusi() || isDeskBusi() || isRetailBusi()) {
                permissionMenuList.remove("table_qr_code");
            } else {
                if (!permissionMenuList.contains("table_qr_code")) {
                    permissionMenuList.add("table_qr_code");
                }
            }
            this.isHandlePermissionMenuList = true;
        }
        // This check runs on every call, not just the first. For roles "0", "4" and "5" in
        // phone-POS or retail builds it empties the shared list in place, which callers holding a
        // reference also see.
        if ((LMAppConfig.isPhonePosProject() || LMAppConfig.isRetailApp())
                && ("0".equals(getRoleType()) ||
                "4".equals(getRoleType()) || "5".equals(getRoleType()))) {
            permissionMenuList.clear();
        }
        return permissionMenuList;
    }


    public boolean hasShopLogo() {
        // Tests receiptLogo, not the shopLogo field, so a shop with only shopLogo set still
        // returns false.
        return receiptLogo != null && receiptLogo.length() > 0;
    }


    /**
     * "01" here and "00" in isOpenVipCard are separate states of the same field, so at most one of
     * the two can be true.
     */
    public boolean isSubMnOpenCRM() {
        return "01".equals(openCrmState);
    }

    public boolean isOpenVipCard() {
        return "00".equals(openCrmState);
    }

    /**
     * Reads the same boolean as isOpenedCrm, which setShopDataModel fills from the snapshot.
     */
    public boolean isOpenCRM() {
        return openedCrm;
    }

    public boolean isCanUsePoint() {
        // Points are usable when either the openCrmState code is "01" or the openedCrm boolean is
        // set.
        return isSubMnOpenCRM() || isOpenCRM();
    }

    public void setDepositManagement(DepositConfigModel depositManagement) {
        this.depositManagement = depositManagement;
    }

    public DepositConfigModel getDepositManagement() {
        return depositManagement;
    }

    public boolean isCanOrderTpay() {
        return "1".equals(openDeccaCloudPay);
    }


    public String getDefaultVersion() {
        return defaultVersion;
    }

    public void setDefaultVersion(String defaultVersion) {
        this.defaultVersion = defaultVersion;
    }

    public String getBusiModel() {
        // The steps run in order, and each one overwrites the stored field, so the raw value is
        // lost until setShopDataModel assigns it again. "13" becomes "2". Oil builds force "11"
        // and retail builds force "14". In a ZZSY build the value then becomes "5" for "5" or "14"
        // and "1" for anything else. For example, a raw "13" in a ZZSY build ends as "1".
        if ("13".equals(busiModel)) {
            busiModel = "2";
        }
        if (LMAppConfig.isOilApp()) {
            busiModel = "11";
        }
        if (LMAppConfig.isRetailApp()) {
            busiModel = "14";
        }
        if (LMAppConfig.isZZSYProject()) {
            busiModel = "5".equals(busiModel) || "14".equals(busiModel) ?
                    "5" : "1";
        }
        return busiModel;
    }


    public boolean canUseFMAVip() {
        // Requires specialMchntType "01" as well as useThirdMember "01".
        return isFMA() && "01".equals(useThirdMember);
    }

    public boolean isNewRetailModel() {
        // Reads the field directly, not getBusiModel, so it sees the build-specific "14" only
        // after getBusiModel has run since the last assignment.
        return "14".equals(busiModel);
    }


    public String getShopPwd() {
        // Turns null into "" and stores it. An empty password is already "", so only null changes.
        if (TextUtils.isEmpty(shopPwd)) {
            shopPwd = "";
        }
        return shopPwd;
    }

    public void setShopPwd(String shopPwd) {
        this.shopPwd = shopPwd;
    }


    public String getContacts() {
        // Null or empty contacts display as "--", the same placeholder getShopName uses.
        if (TextUtils.isEmpty(contacts)) {
            return "--";
        }
        return contacts;
    }

    public boolean isCashAutoZeroWiping() {
        // "2" and "1" in isAutoZeroWiping are exclusive values of the same field, so at most one
        // of the two is true.
        return "2".equals(autoZeroWipingType);
    }

    public boolean isAutoZeroWiping() {
        return "1".equals(autoZeroWipingType);
    }

    public List<VerifyMenuModel> getShopMenuList() {
        // Created lazily with capacity 10. setShopDataModel clears and refills this same instance,
        // so it always works through this getter.
        if (shopMenuList == null) {
            shopMenuList = new ArrayList<>(10);
        }
        return shopMenuList;
    }

    public List<String> getShopSecondAdvertList() {
        if (shopSecondAdvertList == null) {
            shopSecondAdvertList = new ArrayList<>();
        }
        return shopSecondAdvertList;
    }

    public void setShopMenuList(List<VerifyMenuModel> shopMenuList) {
        this.shopMenuList = shopMenuList;
    }

    public boolean isSelfDistribution() {
        return "02".equals(expressCompany);
    }

    /**
     * 是当前收银机(默认设备)
     */
    public boolean isDefaultDevice() {
        // Without this guard an empty defaultTermId would match every terminal, because
        // endsWith("") is always true. The match is by suffix: termId "AB12345" with defaultTermId
        // "12345" counts as the default device.
        if (TextUtils.isEmpty(defaultTermId)) {
            return false;
        }
        return getTermId().endsWith(defaultTermId);
    }

    public boolean isHeavyBusi() {
        // The business-model checks below all go through getBusiModel, so they compare the
        // build-normalized code, not the raw server value.
        return "2".equals(getBusiModel());
    }

    public boolean isBarBusi() {
        return "3".equals(getBusiModel());
    }

    public boolean isMultiPay() {
        // Gives the same result as isProductMultiPay: bar business and isOpenMultiPay "1".
        return isBarBusi() && "1".equals(isOpenMultiPay);
    }

    public boolean isLightBusi() {
        return "1".equals(getBusiModel());
    }

    public boolean isShowMemberPrice() {
        return "1".equals(isMemberDiscount);
    }

    public String getIsOpenMultiPay() {
        return isOpenMultiPay;
    }

    public void setIsOpenMultiPay(String isOpenMultiPay) {
        this.isOpenMultiPay = isOpenMultiPay;
    }

    public String getIsBarCodeUnique() {
        return isBarCodeUnique;
    }

    public void setIsBarCodeUnique(String isBarCodeUnique) {
        this.isBarCodeUnique = isBarCodeUnique;
    }

    public String getShopAuth() {
        return shopAuth;
    }

    public void setShopAuth(String shopAuth) {
        this.shopAuth = shopAuth;
    }

    public String getIsOpenBatch() {
        return isOpenBatch;
    }

    public void setIsOpenBatch(String isOpenBatch) {
        this.isOpenBatch = isOpenBatch;
    }




    public String getOnlyExportMainSpec() {
        return onlyExportMainSpec;
    }

    public void setOnlyExportMainSpec(String onlyExportMainSpec) {
        this.onlyExportMainSpec = onlyExportMainSpec;
    }

    /**
     * Synchronized on this object, so two snapshot loads cannot interleave; readers that call
     * getters at the same time are not locked. A null snapshot leaves every field unchanged.
     */
    public synchronized void setShopDataModel(ShopDataModel shopDataModel) {
        if (shopDataModel == null) {
            return;
        }
        // shopAppSn has no setter; this is the only place it is assigned.
        shopAppSn = shopDataModel.getShopAppSn();
        //门店信息
        setPhone(shopDataModel.getPhone());
        setOpenedCrm(shopDataModel.isOpenedCrm());
        setShopName(shopDataModel.getShopName());
        setAddress(shopDataModel.getAddress());
        setOpenHoursBegin(shopDataModel.getOpenHoursBegin());
        setOpenHoursEnd(shopDataModel.getOpenHoursEnd());
        setGitu(shopDataModel.getGitu());
        setTitu(shopDataModel.getTitu());
        setQrcodeUrl(shopDataModel.getQrcodeUrl());
        setChainFlag(shopDataModel.getChainFlag());
        this.selectPosPayType = shopDataModel.getSelectPosPayType();
        setMerLogo(shopDataModel.getMerLogo());
        setReceiptLogo(shopDataModel.getReceiptLogo());
        setReceiptAdUrl(shopDataModel.getReceiptAdUrl());
        setShopName(shopDataModel.getShopName());
        setDiscountList(shopDataModel.getDiscountList());
        setPayTypeList(shopDataModel.getPayTypeList());
        setOpenCrmState(shopDataModel.getOpenCrmState());
        setDefaultTermId(shopDataModel.getDefaultTermId());
        setSingleShareDiscount(shopDataModel.getSingleShareDiscount());
        setSecBusiModel(shopDataModel.getSecBusiModel());
        setRefundAudit(shopDataModel.getIsRefundAudit());
        setSupportDcbCash(shopDataModel.getSupportDcbCash());
        setMerType(shopDataModel.getMerType());
        setShopPwd(shopDataModel.getShopPwd());
        setEatInOpenTime(shopDataModel.getEatInOpenTime());
        setTakeOutOpenTime(shopDataModel.getTakeOutOpenTime());
        setUpdateGoodsStock(shopDataModel.getUpdateGoodsStock());
        this.isSupportCashPay = shopDataModel.isSupportCashPay();
        this.useAreaDefGoods = shopDataModel.getUseAreaDefGoods();
        setSecBusiModel(shopDataModel.getSecBusiModel());
        this.supportBusiModelList = shopDataModel.getSupportBusiModelList();
        this.isSupportScanPay = shopDataModel.isSupportScanPay();
        this.isSupportPosPay = shopDataModel.isSupportPosPay();
        this.supportDcbCash = shopDataModel.getSupportDcbCash();
        this.expressCompany = shopDataModel.getExpressCompany();
        this.isMemberDiscount = shopDataModel.getIsMemberDiscount();
        this.orderRemarkList = shopDataModel.getOrderRemarkList();
        this.isCustomMealCode = shopDataModel.isCustomMealCode();
        this.shopSecondAdvertList = shopDataModel.getShopSecondAdvertList();
        this.canAddPoint = shopDataModel.getCanAddPoint();
        setCurrencySign(shopDataModel.getCurrencySign());
        //币种
        setCurrency(shopDataModel.getCurrency());
        // With no currency object, the local sign falls back to the fixed literal and the unit to
        // the localized string resource, the same fallbacks used by getMoneySymbol and
        // getMoneyUint.
        if (getCurrency() != null) {
            setLocalCurrencySign(getCurrency().getCurrencySign());
            setLocalCurrencyUnit(getCurrency().getCurrencyUnit());
        } else {
            setLocalCurrencySign("\uffe5");
            setLocalCurrencyUnit(I18nUtils.getString(R.string.yuan));
        }
        // Publishes the symbol to a static used elsewhere. getMoneySymbol recomputes the local
        // sign from the currency just set, so it must run after setCurrency.
        SettingConst.moneySymbol = getMoneySymbol();
        setEmployeeCommission(shopDataModel.getEmployeeCommission());
        this.phoneQueryFlag = shopDataModel.getPhoneQueryFlag();
        this.isSupportInvoice = shopDataModel.isSupportInvoice();
        this.shopPayTypeList = shopDataModel.getShopPayTypeList();
        this.eatInDays = shopDataModel.getEatInDays();
        this.qrScanPayFlag = shopDataModel.getQrScanPayFlag();
        setEmployeeCommission(shopDataModel.getEmployeeCommission());
        this.setMemberMobileFuzzy(shopDataModel.getIsMemberMobileFuzzy());
        this.defGoodsList = shopDataModel.getDefGoodsList();
        this.discountList = shopDataModel.getDiscountList();
        // Assigns the raw value directly, undoing any earlier normalization. It must come before
        // the next line, because isDeskBusi reads it through getBusiModel.
        busiModel = shopDataModel.getBusiModel();
        // Auto-clear is turned off only when the business counts as desk business and the
        // clear-table mode is "2". Every other combination, including a null mode, sets it to
        // true.
        isAutoClearDesk = isDeskBusi() && "2".equals(shopDataModel.getClearTableModel()) ? false : true;
        this.autoZeroWipingType = shopDataModel.getAutoZeroWipingType();
        // An empty or null country in the snapshot keeps the previously stored country instead of
        // clearing it.
        if (!TextUtils.isEmpty(shopDataModel.getCountry())) {
            country = shopDataModel.getCountry();
        }
        dishTicketSort = shopDataModel.getDishTicketSort();
        this.isSupportAccountPay = shopDataModel.isSupportAccountPay();
        this.memberShareDiscount = shopDataModel.getMemberShareDiscount();
        setBindCashierTermType(shopDataModel.getBindCashierTermType());
        setBindTermVersion(shopDataModel.getBindTermVersion());
        this.singleShareDiscount = shopDataModel.getSingleShareDiscount();
        this.shopIsMemberDiscount = shopDataModel.getShopIsMemberDiscount();
        this.exclusiveLevelDiscount = shopDataModel.getExclusiveLevelDiscount();
        this.balanceShareDiscount = shopDataModel.getBalanceShareDiscount();
        this.balanceSingleDiscount = shopDataModel.getBalanceSingleDiscount();
        depositManagement = shopDataModel.getDepositManagement();
        this.isOpenMultiPay = shopDataModel.getIsOpenMultiPay();
        this.isOpenBatch = shopDataModel.getIsOpenBatch();
        this.onlyExportMainSpec = shopDataModel.getOnlyExportMainSpec();
        this.shopAuth = shopDataModel.getShopAuth();
        this.checkType = shopDataModel.getCheckType();
        this.amtMaskValue = shopDataModel.getAmtMaskValue();
        this.processBlacklists=shopDataModel.getProcessBlacklists();//交易限制黑名单
        this.holidays=shopDataModel.getHolidays();
        this.supportLang = shopDataModel.getSupportLang();
        // This getter call first runs any pending one-time adjustment on the old list, then the
        // list is cleared. If the snapshot has no permission list, the flag stays true, so the
        // emptied list gets no adjustments afterwards.
        getPermissionMenuList().clear();
        if (shopDataModel.getPermissionMenuList() != null) {
            getPermissionMenuList().addAll(shopDataModel.getPermissionMenuList());
            // Resetting the flag after refilling lets the next getPermissionMenuList call apply
            // its adjustments to the new codes.
            this.isHandlePermissionMenuList = false;
        }

        getShopMenuList().clear();
        if (shopDataModel.getShopMenuList() != null) {
            getShopMenuList().addAll(shopDataModel.getShopMenuList());
        }
        // add() does not skip duplicates, so a snapshot that already holds these codes ends up
        // with them twice.
        if (isSingleShop()) {
            getPermissionMenuList().add("501106");
            getPermissionMenuList().add("501124");
        }



        setGoodsTypeIdList(shopDataModel.getGoodsTypeIdList());

        this.setBindTermVersion(shopDataModel.getBindTermVersion());

        this.setBindCashierTermType(shopDataModel.getBindCashierTermType());

        // setTimeZoneVal posts checkTimeError to the current activity's view, so the check runs
        // later on the UI thread against this model.
        setTimeZoneVal(shopDataModel.getTimeZoneVal());

        setAgentInfo(shopDataModel.getAgentInfo());

    }

    public boolean isDeskBusi() {
        // Desk builds count as desk business whatever the business model is.
        return isHeavyBusi() || isBarBusi() || LMAppConfig.isDeskProject() || isRecreationBusi();
    }

    public boolean dcbBindDeviceIsMainCashier() {
        // Non-desk builds always return true. Desk builds need both ids non-empty and exactly
        // equal, unlike isDefaultDevice, which accepts a suffix match.
        if (!LMAppConfig.isDeskProject()) {
            return true;
        }
        return !TextUtils.isEmpty(defaultTermId) && !TextUtils.isEmpty(termId) && defaultTermId.equals(termId);
    }


    public boolean isFMA() {
        return "01".equals(specialMchntType);
    }
    public void setIsMemberDiscount(String isMemberDiscount) {
        this.isMemberDiscount = isMemberDiscount;
    }

    public String getIsMemberDiscount() {
        return isMemberDiscount;
    }

    public String getSupportLang() {
        return supportLang;
    }

    public void setSupportLang(String supportLang) {
        this.supportLang = supportLang;
    }

    /**
     * Filled only from the snapshot or setSupportLang; it starts as null.
     */
    private String supportLang;

    public boolean isAutoClearDesk() {
        return isAutoClearDesk;
    }

    public boolean isRecreationBusi() {
        return "12".equals(getBusiModel());
    }

    public boolean isRetailBusi() {
        // Retail covers "5", the new-retail "14" and both gas codes, "6" and "11".
        return "5".equals(getBusiModel()) || isNewRetailModel() || isBusiGas();
    }

    public boolean isCateringBusi() {
        // Membership in a list defined in AppConst, compared against the normalized business
        // model.
        return AppConst.BusiModel.Companion.getCateringBusiList().contains(getBusiModel());

    }

    public boolean isMeiyeBusi() {
        return "8".equals(getBusiModel());
    }

    public boolean isBusiGas() {
        return "6".equals(getBusiModel()) || isBusiNewGas();
    }

    public boolean isBusiNewGas() {
        return "11".equals(getBusiModel());
    }



    public String getShopCode() {
        return shopCode;
    }

    public void setShopCode(String shopCode) {
        this.shopCode = shopCode;
    }

    public boolean isStoreHouse() {
        return storeHouse;
    }

    public List<String> getOrderRemarkList() {
        return orderRemarkList;
    }

    public void setOrderRemarkList(List<String> orderRemarkList) {
        this.orderRemarkList = orderRemarkList;
    }

    public boolean isDishTicketSortByGoods() {
        return "01".equals(dishTicketSort);
    }

    public boolean isCustomMealCode() {
        return isCustomMealCode;
    }

    public boolean isPhoneQueryFlag() {
        return "1".equals(phoneQueryFlag);
    }

    public boolean isShowStore() {
        return "1".equals(getUpdateGoodsStock());
    }

    public List<BusiTypeModel> getSupportBusiModelList() {
        // This method edits the stored list in place on every call. It drops entries with an icon
        // below 1 and drops "6" unless the raw field is "6". It moves the "3" entry to the end. If
        // it removed any other-light entry and no "1" entry exists, it inserts a new "1" entry at
        // the front. So [other-light, "3"] becomes [new "1", "3"]. Repeated calls change nothing
        // more, because the inserted "1" entry is found the next time.
        if (supportBusiModelList == null) {
            supportBusiModelList = new ArrayList<>();
        } else {
            boolean isAddJXJZ = false;//是否需要补充先结账后用餐
            BusiTypeModel qwcb = null;
            BusiTypeModel qwcb_jxjz = null;
            Iterator<BusiTypeModel> busiTypeModelIterator = supportBusiModelList.iterator();
            while (busiTypeModelIterator.hasNext()) {
                BusiTypeModel next = busiTypeModelIterator.next();
                if (next.getIcon() < 1) {
                    busiTypeModelIterator.remove();
                } else {
                    // Reads the busiModel field, not getBusiModel, so build-level overrides do not
                    // affect this filter.
                    if ("6".equals(next.getBusiModelType()) && !"6".equals(busiModel)) {//商户业务不是加气时，过滤加气
                        busiTypeModelIterator.remove();
                        continue;
                    }

                    if ("3".equals(next.getBusiModelType())) {
                        // Removed during the loop and added back after it, so the "3" entry always
                        // ends up last.
                        busiTypeModelIterator.remove();
                        qwcb = next;
                    } else if ("1".equals(next.getBusiModelType())) {
                        isAddJXJZ = false;
                        qwcb_jxjz = next;
                    } else if (AppConst.BusiModel.Companion.getOTHERLIGHT_BUSI_LIST().contains(next.getBusiModelType())) {
                        busiTypeModelIterator.remove();
                        isAddJXJZ = true;
                    }
                }
            }
            // A "1" entry found anywhere in the list prevents the insert, even though the flag can
            // still become true for later entries.
            if (isAddJXJZ && qwcb_jxjz == null) {
                qwcb_jxjz = new BusiTypeModel(I18nUtils.getString(R.string.xian_jie_zhang_hou_yong_can), "1");
                qwcb_jxjz.setIcon(R.mipmap.busi_model_qingcan);
                supportBusiModelList.add(0, qwcb_jxjz);//将轻餐业务放到最前面
            }
            if (qwcb != null) {
                supportBusiModelList.add(qwcb);//酒吧业务放到最后
            }
        }
        return supportBusiModelList;
    }
    public boolean isOrderRefundAudit() {
        // The inherited isRefundAudit() returns a string code, and only "1" enables the audit.
        return "1".equals(isRefundAudit());
    }

    public boolean isVipMobileFuzzy() {
        return "01".equals(isMemberMobileFuzzy());
    }

    public boolean isMerTypeHzg() {
        return "psbc".equals(merType);
    }

    public boolean isMerTypeDzb() {
        return "dzb".equals(merType);
    }

    public boolean isMerTypeWSY() {
        return "wy".equals(merType);
    }

    public boolean isMerTypeKM() {
        return "km".equals(merType);
    }

    public boolean isMerTypeOEM() {
        // A merchant type counts as OEM when it is non-empty and not one of the three listed
        // codes. Only "seven" is compared without regard to case: "SEVEN" is not OEM, but "SaaS"
        // is.
        return merType != null && !merType.isEmpty() && !"saas".equals(merType) && !"ls".equals(merType) && !"seven".equals(merType.toLowerCase());
    }

    /* 获取首页显示时间*/
    public String getHomeShowTime() {
        //堂食没有配置，默认每天
        if (TextUtils.isEmpty(eatInDays)) {
            // Writes the default back into the field. The digits follow Calendar.DAY_OF_WEEK
            // numbering, from Calendar.SUNDAY as 1 to Calendar.SATURDAY as 7, so this list covers
            // every day.
            eatInDays = "2,3,4,5,6,7,1";
        }
        //堂食没有时间，则不显示
        Calendar instance = Calendar.getInstance();
        instance.setTime(new Date());
        int dayIndex = instance.get(Calendar.DAY_OF_WEEK);
        // 获取当前时间是否是堂食开放日
        if (eatInDays.contains("" + dayIndex)) {
            // 判断堂食营业时间是否有设置
            if (TextUtils.isEmpty(eatInOpenTime)) {
                return "";
            } else {
                // The value is read as comma-separated "start-end" ranges. One range is returned
                // unchanged. For several, the first start and the last end are joined:
                // "09:00-11:00,17:00-21:00" gives "09:00-21:00". The last range must contain "-",
                // or split("-")[1] throws.
                String[] timeList = eatInOpenTime.split(",");
                if (timeList.length == 1) {
                    return timeList[0];
                } else {
                    return timeList[0].split("-")[0] + "-" + timeList[timeList.length - 1].split("-")[1];
                }
            }

        }
        return "";
    }



    /**
     * @param defaultTermId 账号属性绑定的终端终端号
     */
    public void setDefaultTermId(String defaultTermId) {
        this.defaultTermId = defaultTermId;
    }

    private List<PaySupportModel> shopPayTypeList;
    /*
     *  堂食天数
     */
    private String eatInDays;

    public String getQrScanPayFlag() {
        return qrScanPayFlag;
    }

    public boolean isSupportDcbCashPay() {
        // Table-sign checkout needs cash payment to be supported and supportDcbCash to be "01".
        if (!isSupportCashPay()) {
            return false;
        }
        return "01".equals(supportDcbCash);
    }

    public boolean isShowRechargeBarcode() {
        // qrScanPayFlag uses three codes: "00" shows the recharge barcode, "02" means no pay
        // barcode and "01" means a pay barcode is created. An unknown value makes all three checks
        // false.
        return "00".equals(qrScanPayFlag);
    }

    public boolean isNotPayBarcode() {
        return "02".equals(qrScanPayFlag);
    }

    public boolean isCreatePayBarcode() {
        return "01".equals(qrScanPayFlag);
    }

    public boolean isWhiteMchntFlag() {
        // These whitelist checks each test a single code. "19", "49", "31" and "09" are
        // independent, so a merchant can match several at once.
        if (whiteListTypes.contains("19")) {
            return true;
        } else {
            return false;
        }
    }

    public boolean isAbroadMchntFlag() {
        if (whiteListTypes.contains("49")) {
            return true;
        } else {
            return false;
        }
    }

    public boolean is31WhiteMchntFlag() {
        if (whiteListTypes.contains("31")) {
            return true;
        } else {
            return false;
        }
    }



    public boolean isNewSmallProgram() {
        // 09：新版小程序
        if (whiteListTypes.contains("09")) {
            return true;
        } else {
            return false;
        }
    }

    public boolean isProductMultiPay() {
        return isBarBusi() && "1".equals(isOpenMultiPay);
    }

    public boolean isCanSingleShareDiscount() {
        return "1".equals(singleShareDiscount);
    }

    // 桌台项目的休闲模式，绑定设备类型01且版本不低于5.6.9时可用
    public boolean isCanOpenTableRule() {
        // Logs its inputs on every call, so frequent polling adds a log line each time.
        XLog.i(" isCanOpenTableRule() :  休闲模式：   " + isRecreationBusi()
                + "   bindTermVersion :" + bindTermVersion + "  bindCashierTermType:  " + bindCashierTermType);
        // Versions are compared part by part as numbers. "5.8.3" passes "5.6.9", and so does
        // "5.10.0".
        return LMAppConfig.isDeskProject() && isRecreationBusi()
                && !TextUtils.isEmpty(bindTermVersion) && !TextUtils.isEmpty(bindCashierTermType)
                && "01".equals(bindCashierTermType) && DeviceUtils.compareVersion(bindTermVersion, "5.6.9") >= 0;
    }

    // 桌台项目的休闲模式，绑定设备类型01且版本不低于5.8.3时可用
    public boolean isCanControlLight() {
        XLog.i(" isCanControlLight() :  休闲模式：   " + isRecreationBusi()
                + "   bindTermVersion :" + bindTermVersion + "  bindCashierTermType:  " + bindCashierTermType);
        // This uses the same numeric comparison as isCanOpenTableRule, against a higher threshold.
        return LMAppConfig.isDeskProject() && isRecreationBusi()
                && !TextUtils.isEmpty(bindTermVersion) && !TextUtils.isEmpty(bindCashierTermType)
                && "01".equals(bindCashierTermType) && DeviceUtils.compareVersion(bindTermVersion, "5.8.3") >= 0;
    }

    // 桌台项目绑定设备类型02且版本不低于6.9.6时返回1，否则返回0
    public int getCloudPrintVer() {
        XLog.i(" getCloudPrintVer() :bindTermVersion=" + bindTermVersion + "+bindCashierTermType=" + bindCashierTermType);
        // Returns 1 only in a desk build, with bound type "02" and a version at or above
        // "6.9.6", compared part by part as numbers.
        boolean canCloudPrint = LMAppConfig.isDeskProject()
                && !TextUtils.isEmpty(bindTermVersion) && !TextUtils.isEmpty(bindCashierTermType)
                && !"01".equals(bindCashierTermType) && "02".equals(bindCashierTermType)
                && DeviceUtils.compareVersion(bindTermVersion, "6.9.6") >= 0;
        return canCloudPrint ? 1 : 0;
    }

    public boolean isGoodsTypeLimit() {
        // A null or empty id list means no goods-type limit.
        return goodsTypeIdList != null && !goodsTypeIdList.isEmpty();
    }

    public void setTimeZoneVal(String timeZoneVal) {
        // The field is stored first, then the check runs only when the foreground activity is a
        // BaseActivity; instanceof is false for null. Posting to the decor view defers
        // checkTimeError until the UI thread gets to it, and it receives this whole model.
        this.timeZoneVal = timeZoneVal;
        //如果当前页面是BaseAct 就走时区判断
        FyBaseActivity currentActivity = ActivityManager.getInstance().getCurrentActivity();
        if (currentActivity instanceof BaseActivity){
            currentActivity.getWindow().getDecorView().post(() -> {
                ((BaseActivity)currentActivity).checkTimeError(this);
            });
        }

    }

    /**
     * 2026-1-1 之前创建的商户
     */
    private boolean isBefore2026YCreateMch() {
        // A missing create time counts as not before the cutoff. The check is a plain string
        // comparison, so it only gives date order when the create time starts with a zero-padded
        // year-month-day.
        if ( TextUtils.isEmpty(getCreateTime())){
            return false;
        }
        return "2026-01-01".compareTo(getCreateTime()) >0;
    }

    public boolean isDisPlayAnnualReport(){
        // All parts must hold: a non-OEM merchant type, creation before the first cutoff, a
        // merchant-level role, and today's date string at or before the end cutoff. The end
        // comparison is inclusive and done on strings, so getCurrentDate2 must return the same
        // layout.
        return (!isMerTypeOEM() || "ls".equals(merType)||"seven".equals(merType)) &&
                isBefore2026YCreateMch() && isMchntLevelRole() && "2026-02-24".compareTo(DateUtil.getCurrentDate2()) >= 0;
    }

    // 是否可以增加积分(0 不开通 1开通)
    private  String canAddPoint;

    /**
     * 0 不开通 1开通
     */
    public boolean isCanAddPoint(){
        // Only an exact "0" disables points, so a null value from an unloaded or missing snapshot
        // counts as enabled.
        return  !"0".equals(canAddPoint);

    }

    public void setAddress(String address) {
        this.address = address;
    }

    public ScteAgentInfoModel getAgentInfo() {
        return agentInfo;
    }

    public String getAddress() {
        // Like getPhone, getReceiptAdUrl, getReceiptLogo, getTermId and getDefaultTermId, this
        // replaces null with "" and stores it in the field.
        if (address == null) {
            address = "";
        }
        return address;
    }

    public List<PayTypeModel> getPayTypeList() {
        return payTypeList;
    }

    public List<PayTypeNameModel> getSelectPosPayType() {
        return selectPosPayType;
    }

    public double getAmtMaskValue() {
        return amtMaskValue;
    }

    public String getAppSn() {
        return appSn;
    }

    public String getAutoZeroWipingType() {
        return autoZeroWipingType;
    }

    public String getBalanceShareDiscount() {
        return balanceShareDiscount;
    }

    public String getBalanceSingleDiscount() {
        return balanceSingleDiscount;
    }

    public String getBindCashierTermType() {
        return bindCashierTermType;
    }

    public String getBindTermVersion() {
        return bindTermVersion;
    }

    public CashierDisConfig getCashierDis() {
        return cashierDis;
    }

    public String getCheckType() {
        return checkType;
    }

    public String getCountry() {
        return country;
    }

    public String getCredentialNo() {
        return credentialNo;
    }

    public List<DefGoodsInfo> getDefGoodsList() {
        return defGoodsList;
    }

    public String getDefaultTermId() {
        if (defaultTermId == null) {
            defaultTermId = "";
        }
        return defaultTermId;
    }

    public List<DiscountItemModel> getDiscountList() {
        return discountList;
    }

    public String getDishTicketSort() {
        return dishTicketSort;
    }

    public String getEatInDays() {
        return eatInDays;
    }

    public String getEatInOpenTime() {
        return eatInOpenTime;
    }

    public String getEmployeeCommission() {
        return employeeCommission;
    }

    public String getExclusiveLevelDiscount() {
        return exclusiveLevelDiscount;
    }

    public String getExpressCompany() {
        return expressCompany;
    }

    public List<Long> getGoodsTypeIdList() {
        return goodsTypeIdList;
    }

    public List<String> getHolidays() {
        return holidays;
    }

    public String getMchntBusi() {
        return mchntBusi;
    }

    public String getMchntCd() {
        return mchntCd;
    }

    public String getMchntName() {
        return mchntName;
    }

    public String getMemberShareDiscount() {
        return memberShareDiscount;
    }

    public String getMerLogo() {
        return merLogo;
    }

    public String getMerType() {
        return merType;
    }

    public String getOpenCrmState() {
        return openCrmState;
    }

    public String getOpenHoursBegin() {
        return openHoursBegin;
    }

    public String getOpenHoursEnd() {
        return openHoursEnd;
    }

    public String getPhone() {
        if (phone == null) {
            phone = "";
        }
        return phone;
    }

    public List<BlackAppModel> getProcessBlacklists() {
        return processBlacklists;
    }

    public String getReceiptAdUrl() {
        if (receiptAdUrl == null) {
            receiptAdUrl = "";
        }
        return receiptAdUrl;
    }

    public String getReceiptLogo() {
        if (receiptLogo == null) {
            receiptLogo = "";
        }
        return receiptLogo;
    }

    public String getShopId() {
        return shopId;
    }

    public String getShopIsMemberDiscount() {
        return shopIsMemberDiscount;
    }

    public String getShopLogo() {
        return shopLogo;
    }

    public List<PaySupportModel> getShopPayTypeList() {
        return shopPayTypeList;
    }

    public String getSingleShareDiscount() {
        return singleShareDiscount;
    }

    public String getSpecialMchntType() {
        return specialMchntType;
    }

    public String getSupportDcbCash() {
        return supportDcbCash;
    }

    public String getTakeOutOpenTime() {
        return takeOutOpenTime;
    }

    public String getTermId() {
        if (termId == null) {
            termId = "";
        }
        return termId;
    }

    public String getTicket() {
        return ticket;
    }

    public String getTimeZoneVal() {
        return timeZoneVal;
    }

    public String getUseAreaDefGoods() {
        return useAreaDefGoods;
    }

    public List<String> getWhiteListTypes() {
        return whiteListTypes;
    }

    public String getWxOrgId() {
        return wxOrgId;
    }

    public boolean isCloudFlag() {
        return cloudFlag;
    }

    public boolean isOpenedCrm() {
        return openedCrm;
    }

    public boolean isSupportAccountPay() {
        return isSupportAccountPay;
    }

    public boolean isSupportCashPay() {
        return isSupportCashPay;
    }

    public boolean isSupportInvoice() {
        return isSupportInvoice;
    }

    public boolean isSupportPosPay() {
        return isSupportPosPay;
    }

    public boolean isSupportScanPay() {
        return isSupportScanPay;
    }

    public void setAgentInfo(ScteAgentInfoModel agentInfo) {
        this.agentInfo = agentInfo;
    }

    public void setAmtMaskValue(double amtMaskValue) {
        this.amtMaskValue = amtMaskValue;
    }

    public void setAppSn(String appSn) {
        this.appSn = appSn;
    }

    public void setAutoZeroWipingType(String autoZeroWipingType) {
        this.autoZeroWipingType = autoZeroWipingType;
    }

    public void setBalanceShareDiscount(String balanceShareDiscount) {
        this.balanceShareDiscount = balanceShareDiscount;
    }

    public void setBalanceSingleDiscount(String balanceSingleDiscount) {
        this.balanceSingleDiscount = balanceSingleDiscount;
    }

    public void setBindCashierTermType(String bindCashierTermType) {
        this.bindCashierTermType = bindCashierTermType;
    }

    public void setBindTermVersion(String bindTermVersion) {
        this.bindTermVersion = bindTermVersion;
    }

    public void setBusiModel(String busiModel) {
        this.busiModel = busiModel;
    }

    public void setCashierDis(CashierDisConfig cashierDis) {
        this.cashierDis = cashierDis;
    }

    public void setCheckType(String checkType) {
        this.checkType = checkType;
    }

    public void setCloudFlag(boolean cloudFlag) {
        this.cloudFlag = cloudFlag;
    }

    public void setContacts(String contacts) {
        this.contacts = contacts;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setCredentialNo(String credentialNo) {
        this.credentialNo = credentialNo;
    }

    public void setDiscountList(List<DiscountItemModel> discountList) {
        this.discountList = discountList;
    }

    public void setEatInDays(String eatInDays) {
        this.eatInDays = eatInDays;
    }

    public void setEatInOpenTime(String eatInOpenTime) {
        this.eatInOpenTime = eatInOpenTime;
    }

    public void setEmployeeCommission(String employeeCommission) {
        this.employeeCommission = employeeCommission;
    }

    public void setExclusiveLevelDiscount(String exclusiveLevelDiscount) {
        this.exclusiveLevelDiscount = exclusiveLevelDiscount;
    }

    public void setExpressCompany(String expressCompany) {
        this.expressCompany = expressCompany;
    }

    public void setGoodsTypeIdList(List<Long> goodsTypeIdList) {
        this.goodsTypeIdList = goodsTypeIdList;
    }

    public void setHolidays(List<String> holidays) {
        this.holidays = holidays;
    }

    public void setMchntBusi(String mchntBusi) {
        this.mchntBusi = mchntBusi;
    }

    public void setMchntCd(String mchntCd) {
        this.mchntCd = mchntCd;
    }

    public void setMchntName(String mchntName) {
        this.mchntName = mchntName;
    }

    public void setMemberShareDiscount(String memberShareDiscount) {
        this.memberShareDiscount = memberShareDiscount;
    }

    public void setMerLogo(String merLogo) {
        this.merLogo = merLogo;
    }

    public void setMerType(String merType) {
        this.merType = merType;
    }

    public void setOpenCrmState(String openCrmState) {
        this.openCrmState = openCrmState;
    }

    public void setOpenHoursBegin(String openHoursBegin) {
        this.openHoursBegin = openHoursBegin;
    }

    public void setOpenHoursEnd(String openHoursEnd) {
        this.openHoursEnd = openHoursEnd;
    }

    public void setOpenedCrm(boolean openedCrm) {
        this.openedCrm = openedCrm;
    }

    public void setPayTypeList(List<PayTypeModel> payTypeList) {
        this.payTypeList = payTypeList;
    }

    /**
     * Replacing the list does not reset isHandlePermissionMenuList. A list set after the first
     * read skips the one-time adjustments, though the role-based clearing still applies.
     */
    public void setPermissionMenuList(List<String> permissionMenuList) {
        this.permissionMenuList = permissionMenuList;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setProcessBlacklists(List<BlackAppModel> processBlacklists) {
        this.processBlacklists = processBlacklists;
    }

    public void setQrScanPayFlag(String qrScanPayFlag) {
        this.qrScanPayFlag = qrScanPayFlag;
    }

    public void setQrcodeUrl(String qrcodeUrl) {
        this.qrcodeUrl = qrcodeUrl;
    }

    public void setReceiptAdUrl(String receiptAdUrl) {
        this.receiptAdUrl = receiptAdUrl;
    }

    public void setReceiptLogo(String receiptLogo) {
        this.receiptLogo = receiptLogo;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public void setShopIsMemberDiscount(String shopIsMemberDiscount) {
        this.shopIsMemberDiscount = shopIsMemberDiscount;
    }

    public void setShopLogo(String shopLogo) {
        this.shopLogo = shopLogo;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public void setSingleShareDiscount(String singleShareDiscount) {
        this.singleShareDiscount = singleShareDiscount;
    }

    public void setSupportCashPay(boolean supportCashPay) {
        isSupportCashPay = supportCashPay;
    }

    public void setSupportDcbCash(String supportDcbCash) {
        this.supportDcbCash = supportDcbCash;
    }

    public void setSupportInvoice(boolean supportInvoice) {
        isSupportInvoice = supportInvoice;
    }

    public void setSupportPosPay(boolean supportPosPay) {
        isSupportPosPay = supportPosPay;
    }

    public void setSupportScanPay(boolean supportScanPay) {
        isSupportScanPay = supportScanPay;
    }

    public void setTakeOutOpenTime(String takeOutOpenTime) {
        this.takeOutOpenTime = takeOutOpenTime;
    }

    public void setTermId(String termId) {
        this.termId = termId;
    }

    public void setTicket(String ticket) {
        this.ticket = ticket;
    }

    public void setUseAreaDefGoods(String useAreaDefGoods) {
        this.useAreaDefGoods = useAreaDefGoods;
    }

    public void setWhiteListTypes(List<String> whiteListTypes) {
        this.whiteListTypes = whiteListTypes;
    }

    public String getMoneySymbol() {
        // Recomputes and stores the inherited local sign on every call, so the result always
        // follows the current currency object rather than a cached value.
        if (getCurrency() != null) {
            setLocalCurrencySign(getCurrency().getCurrencySign());
        } else {
            setLocalCurrencySign("\uffe5");
        }
        return  getLocalCurrencySign();
    }

    public String getMoneyUint(){
        // Same pattern as getMoneySymbol, for the currency unit, with the localized string
        // resource as the fallback.
        if (getCurrency() != null) {
            setLocalCurrencyUnit(getCurrency().getCurrencyUnit());
        } else {
            setLocalCurrencyUnit(I18nUtils.getString(R.string.yuan));
        }
        return getLocalCurrencyUnit();
    }

    public String getLoginName() {
        // Falls back to the cashierId field, which may still be null if neither setCashierId nor
        // getCashierId has filled it.
        if (!TextUtils.isEmpty(cashierName)) {
            return cashierName;
        } else {
            return cashierId;
        }
    }

    public boolean handleScanCodeShopAuth() {
        // Shop authorization for scan codes is always on in the two listed builds; otherwise it
        // requires shopAuth "1".
        return LMAppConfig.isOEMKMApp() || LMAppConfig.isQsbApp() || "1".equals(shopAuth);
    }

    public boolean showAddFeeding() {
        // A non-empty mchntBusi with an empty or "0" shopId counts as the head store, which hides
        // the add-feeding option for codes "2", "3" and "12". For example, mchntBusi "2" with
        // shopId "0" returns false, while the same code with shopId "88" falls through to the
        // desk-business check.
        if (!TextUtils.isEmpty(mchntBusi) && (TextUtils.isEmpty(shopId) || "0".equals(shopId))) {//总店
            //总店的重餐\酒吧\娱乐休闲业务不显示加餐
            return !("2".equals(mchntBusi)
                    || "3".equals(mchntBusi)
                    || "12".equals(mchntBusi));
        }
        return !isDeskBusi();
    }
}
