/*
 * Lists each selectable app language with its display name, locale codes, flag and short label,
 * plus a DEFAULT entry. DEFAULT has empty language and country codes, and its names come from a
 * translation lookup instead of fixed text.
 */
package com.talvatia.pay.saas.fragment.config

import com.talvatia.pay.saas.R
import com.talvatia.pay.translate.I18nUtils

/**
 * 支持的语言
 */
enum class LanguageConfigItem(val languageName: String, val language: String, val country: String,
                              val flag: String, val shortName: String) {
    /**
     * CN and CN_TW share language "zh" and differ only by country, so code that picks an entry
     * must compare both fields.
     */
    CN("简体中文(zh_CN)", "zh", "CN", "🇨🇳", "简体中文"),
    CN_TW("繁體中文(zh_TW)", "zh", "TW", "🇨🇳", "繁體中文"),
    EN("English(en_US)", "en", "US", "🇺🇸", "English"),
    TH("ไทย(th_TH)", "th", "TH","🇹🇭","ไทย"),
    JP("日本語(ja_JP)", "ja", "JP", "🇯🇵","日本語"),
    ID("Bahasa Indonesia(id_ID)", "id", "ID", "🇮🇩","Indonesia"),
    RU("Русский(ru_RU)", "ru", "RU","🇷🇺","Русский"),
    VI("Tiếng Việt(vi_VN)", "vi", "VN","🇻🇳","Tiếng Việt"),
    KR("한국어(ko_KR)", "ko", "KR", "🇰🇷","한국어"),
    MS("Bahasa Melayu(ms_MY)", "ms", "MY", "🇲🇾","Melayu"),
    /**
     * SI and TA share country "LK", so the language code alone tells them apart.
     */
    SI("සිංහල(si_LK)", "si", "LK", "🇱🇰","සිංහල"),
    TA("தமிழ்(ta_LK)", "ta", "LK", "🇱🇰","தமிழ்"),
    HU("Magyar(hu_HU)", "hu", "HU", "🇭🇺","Magyar"),
    UG("ئۇيغۇرچە(ug_CN)", "ug", "CN","🇨🇳","ئۇيغۇرچە"),
    DE("Deutsch(de_DE)", "de", "DE","🇩🇪", "Deutsch"),
    UZ("O'zbek(uz_UZ)", "uz", "UZ","🇺🇿", "O'zbek"),
    FR("Français(fr_FR)", "fr", "FR","🇫🇷", "Français"),
    PT("Português(pt_PT)", "pt", "PT","🇵🇹", "Português"),
    BN("বাংলা(bn_BD)", "bn", "BD","🇧🇩", "বাংলা"),
    KM("ភាសាខ្មែរ(km_KH)", "km", "KH","🇰🇭", "ភាសាខ្មែរ"),
    /**
     * Enum entries are built once when the class first loads, so these names stay in whatever
     * language was active at that moment.
     */
    DEFAULT(I18nUtils.getString(R.string.gen_sui_xi_tong), "", "","🌐", I18nUtils.getString(R.string.gen_sui_xi_tong));
}
