package com.talvatia.pay.saas.config;

import java.util.HashMap;
import java.util.Map;

/**
 * Settings shared by the whole app that are decided at start or at login (app id, country,
 * currency symbol, third-party pay terminals on the local network).
 */
public class SettingConst {

    public static String APPLICATION_ID = "";
    /** Kiosk (自在收银) build */
    public static boolean isZzsy = true;
    /** Japanese receipts */
    public static boolean isJpApp = false;
    public static boolean isRetailApp = false;
    /** Overseas build (languages other than Chinese, tax included in totals) */
    public static boolean isChangeLanguage = false;

    public static boolean isCountryHK = false;
    public static boolean isCountryMO = false;
    public static boolean isCountryID = false;
    public static boolean isCountryVN = false;

    /** Currency symbol of the logged-in shop */
    public static String moneySymbol = "\uffe5";

    /** Location of the logged-in shop: longitude (gitu) and latitude (titu), "" when unknown */
    public static String shopGitu = "";
    public static String shopTitu = "";

    /** Whether the Adyen / Stripe / QFPay terminal is reached on the local network */
    public static boolean adyenLocal = false;
    public static boolean stripeLocal = false;
    public static boolean qfpayLocal = false;
    /** payId of a third-party pay type -> its pay channel */
    public static Map<String, String> payChannelMap = new HashMap<>();

    public interface ProductConstName {
        /** Name of the package (packing) temp product */
        String PRODUCT_PACKAGE_NAME = "打包盒";
    }

    /**
     * Kinds of system setting pages.
     */
    public interface SystemConfigType {
        /**
         * Device setting keys.
         */
        interface DeviceConfigType {
        }
    }
}
