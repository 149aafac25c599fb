/*
 * Names each supported third-party payment provider by its payId, which is the key used for stored
 * settings and manager lookups, together with a display name and a payWay code. Lookups by id or
 * by name scan all values in order and return null when none match. The static lists group subsets
 * of providers.
 */
package com.talvatia.pay.saas.thirdPay;

import com.talvatia.pay.saas.R;
import com.talvatia.pay.translate.I18nUtils;

import java.util.Arrays;
import java.util.List;

public enum ThirdPayEnum {
    /**
     * Names from I18nUtils are resolved once, when the enum class loads, and keep that language
     * afterwards.
     */
    THIRD_NONE("none", I18nUtils.getString(R.string.empty), ""),
    THIRD_CHASE("csCard", I18nUtils.getString(R.string.shua_ka_zhi_fu), ""),
    THIRD_CHASE_FACE("csFace", I18nUtils.getString(R.string.shua_lian_zhi_fu), ""),
    /**
     * Adyen and Stripe share payWay "09", Octopus has "03", and the others leave it empty.
     */
    THIRD_ADYEN("adyen", "AdyenPay", "09"),
    THIRD_STRIPE("stripe", "StripePay", "09"),
    THIRD_QFPAY("qfpay", "QFPay", ""),
    THIRD_BBMSL("bbmsl", "BBMSL", ""),
    THIRD_YEDPAY("yedpay", "YedPay", ""),
    THIRD_OCTOPUS("octopus", I18nUtils.getString(R.string.octopusba_da_tong), "03"),
    THIRD_YQSH("yqshPay", I18nUtils.getString(R.string.yqshzhi_fu), ""),
    THIRD_YQSH_HTTP("yqshHttpPay", "YQSH Http", "");

    /**
     * POS_LIST and LOCAL_WIFI_LIST hold the same eight providers in the same order; THIRD_NONE and
     * both Chase entries are left out.
     */
    public static List<ThirdPayEnum> POS_LIST = Arrays.asList(
            ThirdPayEnum.THIRD_ADYEN,
            ThirdPayEnum.THIRD_BBMSL,
            ThirdPayEnum.THIRD_YEDPAY,
            ThirdPayEnum.THIRD_OCTOPUS,
            ThirdPayEnum.THIRD_YQSH,
            ThirdPayEnum.THIRD_YQSH_HTTP,
            ThirdPayEnum.THIRD_STRIPE,
            ThirdPayEnum.THIRD_QFPAY
    );
    public static List<ThirdPayEnum> LOCAL_WIFI_LIST = Arrays.asList(
            ThirdPayEnum.THIRD_ADYEN,
            ThirdPayEnum.THIRD_BBMSL,
            ThirdPayEnum.THIRD_YEDPAY,
            ThirdPayEnum.THIRD_OCTOPUS,
            ThirdPayEnum.THIRD_YQSH,
            ThirdPayEnum.THIRD_YQSH_HTTP,
            ThirdPayEnum.THIRD_STRIPE,
            ThirdPayEnum.THIRD_QFPAY
    );
    public static List<ThirdPayEnum> PAY_TEMP_LIST = Arrays.asList(
            ThirdPayEnum.THIRD_YQSH
    );

    public static List<ThirdPayEnum> PAY_NAME_LIST = Arrays.asList(
            ThirdPayEnum.THIRD_YQSH
    );


    public String payId;
    public String name;
    public String payWay;


    ThirdPayEnum(String payId, String name, String payWay) {
        this.payId = payId;
        this.name = name;
        this.payWay = payWay;
    }

    /**
     * The match is exact and case-sensitive, and a null payId matches nothing, so it returns null.
     */
    public static ThirdPayEnum getThirdPayEnum(String payId) {
        for (ThirdPayEnum value : ThirdPayEnum.values()) {
            if (value.payId.equals(payId))
                return value;
        }
        return null;
    }

    /**
     * Translated names were fixed when the class loaded, so a name given in another language finds
     * nothing.
     */
    public static ThirdPayEnum getThirdPayEnumWithName(String name) {
        for (ThirdPayEnum value : ThirdPayEnum.values()) {
            if (value.name.equals(name))
                return value;
        }
        return null;
    }
}
