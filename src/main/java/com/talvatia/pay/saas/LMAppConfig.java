package com.talvatia.pay.saas;

import android.text.TextUtils;

import com.talvatia.pay.saas.constants.AppConst;
import com.talvatia.pay.saas.utils.MmkvUtil;

/**
 * App-wide configuration: which app flavour runs (appType / appTypeParam), the device serial,
 * the logged-in shop, feature switches and the server addresses of the chosen environment
 * (urlDataType: 0 pro, 1 gray/UAT, 2 test).
 * <p>
 * The server is one setting: the MMKV key {@value #KEY_SERVER_URL}, else the system property
 * {@value #PROP_SERVER_URL}, else http://localhost:8080; every address below is built on it.
 */
public class LMAppConfig {

    public static final String KEY_SERVER_URL = "serverUrl";
    public static final String PROP_SERVER_URL = "saas.server.url";
    private static final String KEY_URL_DATA_TYPE = "urlDataType";
    private static final String DEFAULT_SERVER_URL = "http://localhost:8080";

    /** App flavour, one of AppConst.AppType */
    public static int appType = AppConst.AppType.NONE;
    /** Build parameter of the flavour, e.g. "bigCashier", "Pos" */
    public static String appTypeParam = "";
    public static String appVersion = "";

    public static boolean MQTT_ENABLE = false;
    public static boolean MQTT_MAKEUP = false;
    public static boolean IS_PAD = false;
    public static boolean IS_CONNECT_POS_SERVICE = false;
    public static boolean ENABLE_OFFLINE = false;

    /** Kotlin callers read these as properties; init() keeps them equal to the methods. */
    public static boolean isPadProject = false;
    public static boolean isOEMKMApp = false;
    public static boolean isDeskProject = false;

    public static String appSn = "";
    public static String padAppSn = "";
    public static String shopId = "";
    public static String mchntCd = "";
    public static String saveTableKey = "";
    public static String wxAppId = "";

    public static boolean isCanUseScan = true;
    public static boolean supportAliTouchPay = false;
    public static boolean supportWxFacePay = false;
    public static boolean supportAliFacePay = false;

    /** Server environment: 0 pro, 1 gray (UAT), 2 test */
    public static int urlDataType = AppConst.FyUrlDataType.REPEASE;
    /** Whether requests go over the backup (XS) link */
    private static boolean enableXS = false;
    private static String serverUrl = null;

    public static void init() {
        urlDataType = MmkvUtil.get(KEY_URL_DATA_TYPE, AppConst.FyUrlDataType.REPEASE);
        isPadProject = isPadProject();
        isOEMKMApp = isOEMKMApp();
        isDeskProject = isDeskProject();
        resetUrlInfo();
    }

    /**
     * Keeps a non-empty serial as the app SN; the SN is left as it is otherwise.
     */
    public static void initAppSn(String sn) {
        if (!TextUtils.isEmpty(sn)) {
            appSn = sn;
            if (isPadProject()) {
                padAppSn = sn;
            }
        }
    }

    public static boolean isZZSYProject() {
        return appType == AppConst.AppType.ZZSY_APP;
    }

    public static boolean isZZTQProject() {
        return appType == AppConst.AppType.ZZTQ_APP;
    }

    public static boolean isOilApp() {
        return appType == AppConst.AppType.OIL_APP;
    }

    public static boolean isPhonePosProject() {
        return appType == AppConst.AppType.PHONE_POS || appType == AppConst.AppType.PHONE_POS_SJ;
    }

    /** 超市模式 */
    public static boolean isRetailApp() {
        return appType == AppConst.AppType.PHONE_POS_SJ;
    }

    public static boolean isPosProjectForMoblie() {
        return isPhonePosProject();
    }

    /** 点餐 app */
    public static boolean isDeskProject() {
        return appType == AppConst.AppType.ORDER_TYPE;
    }

    public static boolean isPadProject() {
        return "Pad".equalsIgnoreCase(appTypeParam);
    }

    public static boolean isOEMKMApp() {
        return "OEMKM".equalsIgnoreCase(appTypeParam);
    }

    public static boolean isQsbApp() {
        return "Qsb".equalsIgnoreCase(appTypeParam);
    }

    public static boolean isZZBApp() {
        return "Zzb".equalsIgnoreCase(appTypeParam);
    }

    public static boolean isStockProject() {
        return "Stock".equalsIgnoreCase(appTypeParam);
    }

    /** 点餐 app 的 POS 打印 */
    public static boolean isDCBCanPosPrint() {
        return isDeskProject() && IS_CONNECT_POS_SERVICE;
    }

    public static String getAppTypeStr() {
        return appType + "_" + appTypeParam;
    }

    /**
     * @return the flavour and the server environment, e.g. "8_bigCashier pro http://localhost:8080"
     */
    public static String getAppConfigStr() {
        String env;
        if (urlDataType == AppConst.FyUrlDataType.TEST) {
            env = "test";
        } else if (urlDataType == AppConst.FyUrlDataType.UAT) {
            env = "gray";
        } else {
            env = "pro";
        }
        return getAppTypeStr() + " " + env + " " + getServerUrl();
    }

    public static int getUrlDataType() {
        return urlDataType;
    }

    public static void setUrlDataType(int type) {
        urlDataType = type;
        MmkvUtil.put(KEY_URL_DATA_TYPE, type);
        resetUrlInfo();
    }

    /**
     * Drops the cached server address, so the next read takes the current setting.
     */
    public static void resetUrlInfo() {
        serverUrl = null;
    }

    public static void setEnableXS(boolean useXS) {
        enableXS = useXS;
    }

    /**
     * Root of the server of the current environment, without a trailing slash. pro is the
     * root itself; gray and test live under /gray and /test.
     */
    public static String getServerUrl() {
        if (serverUrl == null) {
            String url = MmkvUtil.get(KEY_SERVER_URL, "");
            if (TextUtils.isEmpty(url)) {
                url = System.getProperty(PROP_SERVER_URL, DEFAULT_SERVER_URL);
            }
            while (url.endsWith("/")) {
                url = url.substring(0, url.length() - 1);
            }
            if (urlDataType == AppConst.FyUrlDataType.TEST) {
                url += "/test";
            } else if (urlDataType == AppConst.FyUrlDataType.UAT) {
                url += "/gray";
            }
            serverUrl = url;
        }
        return enableXS ? serverUrl + "/xs" : serverUrl;
    }

    /** Old SP data service */
    public static String oldSpDataUrl() {
        return getServerUrl() + "/sp/";
    }

    /** H5 pages, ends with "/" */
    public static String getH5URL() {
        return getServerUrl() + "/h5/";
    }

    /** New H5 pages (hash routes are appended) */
    public static String getNewH5Url() {
        return getServerUrl() + "/h5new/";
    }

    public static String getAihelpUrl() {
        return getServerUrl() + "/aihelp/";
    }

    public static String getCloudConfigUrl() {
        return getServerUrl() + "/cloud/";
    }

    /**
     * @param useXS true: the backup (XS) link, false: the default link
     */
    public static String getHearyBeat(boolean useXS) {
        boolean before = enableXS;
        enableXS = useXS;
        String url = getCloudConfigUrl() + "heartbeat";
        enableXS = before;
        return url;
    }

    public static String getMemberPointsURL(long orderNo) {
        return getH5URL() + "memberPoints?orderNo=" + orderNo + "&shopId=" + shopId;
    }

    public static String getDrawInvoiceURL(long orderNo) {
        return getH5URL() + "drawInvoice?orderNo=" + orderNo + "&shopId=" + shopId;
    }

    public static String getDrawInvoiceURL(long orderNo, String thirdOrderNo) {
        return getDrawInvoiceURL(orderNo) + "&thirdOrderNo=" + (thirdOrderNo == null ? "" : thirdOrderNo);
    }

    public static String getIncomePartURL(String mchntCd, String mobile) {
        return getH5URL() + "incomePart?mchntCd=" + mchntCd + "&mobile=" + mobile;
    }

    public static String getMqttUrl() {
        String url = MmkvUtil.get("mqttUrl", "");
        if (TextUtils.isEmpty(url)) {
            String host = getServerUrl().replaceFirst("^[a-z]+://", "");
            int end = host.indexOf(':') >= 0 ? host.indexOf(':') : host.indexOf('/');
            if (end >= 0) {
                host = host.substring(0, end);
            }
            url = "tcp://" + host + ":1883";
        }
        return url;
    }

    public static String getMqttUser() {
        return MmkvUtil.get("mqttUser", "");
    }

    public static String getMqttPwd() {
        return MmkvUtil.get("mqttPwd", "");
    }
}
