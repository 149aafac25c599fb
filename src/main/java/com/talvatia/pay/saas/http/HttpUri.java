package com.talvatia.pay.saas.http;

/**
 * 服务器接口路径, 相对于 HttpUtils.getBaseUrl() (设置项 HttpUtils.KEY_SERVER_URL)
 */
public class HttpUri {

    public static final String AREA_LOAD_AREA_INFO_LIST = "api/areaLoadAreaInfoList";
    public static final String GET_THIRD_PAY_CONFIG = "api/getThirdPayConfig";
    public static final String GET_TOKEN = "api/getToken";
    public static final String OFFLINE_TEST_STATE = "api/offlineTestState";
    public static final String PAY_GO = "api/payGo";
    public static final String PAY_STATE_QUERY = "api/payStateQuery";
    public static final String PRODUCT_BATCH_UPDATE = "api/productBatchUpdate";
    public static final String RT_QUERY_GOODS_LIST = "rt/queryGoodsList";
    public static final String RT_QUERY_PRODUCT_SORT = "rt/queryProductSort";
    public static final String SAAS_SEND_MESSAGE_TO_CASHIER = "api/saasSendMessageToCashier";
    public static final String SAVE_TERM_POS_CONFIG = "api/saveTermPosConfig";
    public static final String SP_AREA_PER_PAY_DETAIL = "sp/areaPerPayDetail";
    public static final String SP_BATCH_BIND_GOOD = "sp/batchBindGood";
    public static final String SP_BATCH_BIND_GOODS_TYPE = "sp/batchBindGoodsType";
    /** 收银员绑定设备 */
    public static final String SP_BIND_CASHIER_SN = "sp/bindCashierSn";
    public static final String SP_BIND_SED_TERM = "sp/bindSedTerm";
    public static final String SP_CASHIER_SHIFT_IN = "sp/cashierShiftIn";
    public static final String SP_CHANGE_SHOP = "sp/changeShop";
    public static final String SP_CHECH_CODE = "sp/chechCode";
    public static final String SP_CHECK_IN_SHIFT_LIST = "sp/checkInShiftList";
    public static final String SP_CHECK_IN_SUBMIT = "sp/checkInSubmit";
    public static final String SP_CHECK_IN_USER_ATTENDANCE_STATUS = "sp/checkInUserAttendanceStatus";
    public static final String SP_CHECK_TABLE_NAME = "sp/checkTableName";
    public static final String SP_CREATE_SHOP = "sp/createShop";
    public static final String SP_DELETE_SHOP_AREA_INFO = "sp/deleteShopAreaInfo";
    public static final String SP_DELETE_SPEC_TEMP = "sp/deleteSpecTemp";
    public static final String SP_ECODE_CHECK = "sp/ecodeCheck";
    public static final String SP_ECODE_DELETE_ECODE = "sp/ecodeDeleteEcode";
    public static final String SP_ECODE_E_CODE_PAGE_LIST = "sp/ecodeECodePageList";
    public static final String SP_ECODE_SAVE_CODE = "sp/ecodeSaveCode";
    public static final String SP_ECODE_UPDATE_ECODE_NAME = "sp/ecodeUpdateEcodeName";
    public static final String SP_EDIT_MEMBER_POINT = "sp/editMemberPoint";
    public static final String SP_EDIT_OR_CREATE_BACK_PRINT = "sp/editOrCreateBackPrint";
    public static final String SP_GET_ALL_MANUFACTURER_LIST = "sp/getAllManufacturerList";
    public static final String SP_GET_COUNTER_OPTIONS = "sp/getCounterOptions";
    public static final String SP_GET_FINANCE_TYPES = "sp/getFinanceTypes";
    /** 已登录设备取终端密钥 */
    public static final String SP_GET_KEY_NO_CHECK = "sp/getKeyNoCheck";
    public static final String SP_GET_SHOP_SECOND_ADVERT = "sp/getShopSecondAdvert";
    public static final String SP_GET_TABLE_BY_TERM_ID = "sp/getTableByTermId";
    public static final String SP_GET_ZZB_APP_WX_LOGIN_INF = "sp/getZzbAppWxLoginInf";
    public static final String SP_GOODS_PAGE_LIST = "sp/goodsPageList";
    public static final String SP_GOODS_QUERY_BY_GOODS_NAME = "sp/goodsQueryByGoodsName";
    public static final String SP_GOODS_SELL_COUNT = "sp/goodsSellCount";
    public static final String SP_GOTO_JD_TAKE_OUT_AUTH = "sp/gotoJdTakeOutAuth";
    public static final String SP_GOTO_JD_TAKE_OUT_AUTH_SHOP_CANCEL = "sp/gotoJdTakeOutAuthShopCancel";
    public static final String SP_GOTO_JD_TAKE_OUT_JD_SHOP_LIST = "sp/gotoJdTakeOutJdShopList";
    public static final String SP_GOTO_JD_TAKE_OUT_JD_TOKEN = "sp/gotoJdTakeOutJdToken";
    public static final String SP_GOTO_THIRD_BUSINESS_GOLD_AUTH = "sp/gotoThirdBusinessGoldAuth";
    public static final String SP_HOME_PAGE_PAY_RECEIPT = "sp/homePagePayReceipt";
    public static final String SP_LOAD_BACK_PRINTER = "sp/loadBackPrinter";
    public static final String SP_LOAD_BACK_PRINT_DETAIL = "sp/loadBackPrintDetail";
    public static final String SP_LOAD_BASIC_CONFIG = "sp/loadBasicConfig";
    public static final String SP_LOAD_GOODS_MENU_LIST = "sp/loadGoodsMenuList";
    public static final String SP_LOAD_KSMD_CODE_LIST = "sp/loadKsmdCodeList";
    public static final String SP_LOAD_PARCTICE_LINK = "sp/loadParcticeLink";
    public static final String SP_LOAD_SHOP_GOODS_MENU = "sp/loadShopGoodsMenu";
    public static final String SP_LOAD_SHOP_SN_LIST = "sp/loadShopSnList";
    public static final String SP_LOAD_STALL_LIST = "sp/loadStallList";
    /** 登录 */
    public static final String SP_LOGIN = "sp/login";
    public static final String SP_LOGIN_CHANGE_WX_USER = "sp/loginChangeWxUser";
    public static final String SP_LOGIN_QUERY_WX_BINDUSER = "sp/loginQueryWxBinduser";
    public static final String SP_LOGIN_SHOW = "sp/loginShow";
    public static final String SP_MANAGE_PERMISSION = "sp/managePermission";
    public static final String SP_MSG_LOGIN_USER_INFO = "sp/msgLoginUserInfo";
    public static final String SP_MSG_QUERY_SHOP_MSG = "sp/msgQueryShopMsg";
    public static final String SP_MSG_UPDATE_DEVICE_MSG_STATE = "sp/msgUpdateDeviceMsgState";
    public static final String SP_PAY_TYPE_DETAIL = "sp/payTypeDetail";
    /** 支付方式列表 */
    public static final String SP_PAY_TYPE_LIST = "sp/payTypeList";
    public static final String SP_PRODUCT_BIND_TYPE = "sp/productBindType";
    public static final String SP_PRODUCT_DELETE = "sp/productDelete";
    /** 商品下载 */
    public static final String SP_PRODUCT_DOWNLOAD = "sp/productDownload";
    public static final String SP_PRODUCT_SELL_OUT = "sp/productSellOut";
    public static final String SP_QUERYMAXBARCODE = "sp/querymaxbarcode";
    public static final String SP_QUERYMAXSN = "sp/querymaxsn";
    public static final String SP_QUERY_BIND_GOOD_DETAIL = "sp/queryBindGoodDetail";
    public static final String SP_QUERY_DECORATION_DATA = "sp/queryDecorationData";
    public static final String SP_QUERY_DETAIL_ECODE = "sp/queryDetailEcode";
    public static final String SP_QUERY_GOODS_BY_TYPE = "sp/queryGoodsByType";
    public static final String SP_QUERY_GOODS_FOR_PROERTIES = "sp/queryGoodsForProerties";
    public static final String SP_QUERY_LUNCHBOX_FEE = "sp/queryLunchboxFee";
    public static final String SP_QUERY_MSG_SET = "sp/queryMsgSet";
    public static final String SP_QUERY_PRODUCT_TYPE_SELCT = "sp/queryProductTypeSelct";
    public static final String SP_QUERY_PRODUCT_TYPE_WITH_COUNT = "sp/queryProductTypeWithCount";
    public static final String SP_QUERY_STORE_INFO = "sp/queryStoreInfo";
    public static final String SP_QUERY_TAKE_OUT = "sp/queryTakeOut";
    public static final String SP_QUERY_USER_POINT = "sp/queryUserPoint";
    public static final String SP_QUICK_UPDATE_SHOP_INGO = "sp/quickUpdateShopIngo";
    public static final String SP_QURY_TERM_PRODUCER = "sp/quryTermProducer";
    public static final String SP_SAVE_AREW_DETAIL = "sp/saveArewDetail";
    public static final String SP_SAVE_DECORATION_DATA = "sp/saveDecorationData";
    public static final String SP_SAVE_SHOP_AREA_INFO = "sp/saveShopAreaInfo";
    public static final String SP_SAVE_SHOP_SECOND_ADVERT = "sp/saveShopSecondAdvert";
    public static final String SP_SELECT_OBJECT_LIST = "sp/selectObjectList";
    /** 门店信息同步 */
    public static final String SP_SHOP_INFO = "sp/shopInfo";
    public static final String SP_SHOP_LIST = "sp/shopList";
    public static final String SP_SHOP_RETAIL_AUTH = "sp/shopRetailAuth";
    /** 门店收银设备列表 */
    public static final String SP_SHOP_TERM_LIST = "sp/shopTermList";
    public static final String SP_SORT_GOODSINFO = "sp/sortGoodsinfo";
    public static final String SP_SPECTEMP_SELLSTATE = "sp/spectempSellstate";
    public static final String SP_STALL_BATCH_UPDATE = "sp/stallBatchUpdate";
    public static final String SP_STALL_CREATE = "sp/stallCreate";
    public static final String SP_STALL_DELETE = "sp/stallDelete";
    public static final String SP_STALL_GOODS_DETAIL = "sp/stallGoodsDetail";
    public static final String SP_STALL_UPDATE = "sp/stallUpdate";
    public static final String SP_SYNC_UPDATE_GOODS_FILED = "sp/syncUpdateGoodsFiled";
    public static final String SP_TABLE_BATCH_BIND = "sp/tableBatchBind";
    public static final String SP_TABLE_SEND_EMAIL = "sp/tableSendEmail";
    public static final String SP_TABLE_SETTING_BATCH_ADD_TABLE = "sp/tableSettingBatchAddTable";
    public static final String SP_TABLE_SETTING_BATCH_DETELE_TABLE = "sp/tableSettingBatchDeteleTable";
    public static final String SP_TABLE_SETTING_LOAD_AREA_LIST = "sp/tableSettingLoadAreaList";
    public static final String SP_TABLE_SETTING_LOAD_TABLE_LIST = "sp/tableSettingLoadTableList";
    public static final String SP_TABLE_SETTING_SORT_TABLE = "sp/tableSettingSortTable";
    public static final String SP_UPDATE_BASIC_CONFIG = "sp/updateBasicConfig";
    public static final String SP_UPDATE_LUNCHBOX_FEE = "sp/updateLunchboxFee";
    public static final String SP_UPDATE_MSG_SET = "sp/updateMsgSet";
    public static final String SP_UPDATE_STORE_INFO = "sp/updateStoreInfo";
    /** 文件上传 */
    public static final String SP_UPLOAD_FILE = "sp/uploadFile";
    public static final String SP_WHITE_LIST_MCHNT = "sp/whiteListMchnt";
    public static final String SP_WX_BIND_ACCOUNT = "sp/wxBindAccount";
    public static final String VALID_DATE_PRINT = "api/validDatePrint";
    /** 自助收银装修组件 */
    public static final String SP_SELF_CASHIER_DECORATION = "sp/selfCashierDecoration";
    /** 收银员排队订单数 */
    public static final String SP_COUNT_QUERY_ORDER_BY_USER = "sp/countQueryOrderByUser";
}
