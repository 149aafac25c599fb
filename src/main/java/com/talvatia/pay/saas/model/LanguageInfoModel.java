/*
 * Stores one translatable text in up to twenty-one languages, tied to another record through
 * relateId and relateParentId and classified by type. setLanguage and getLanguage map a short
 * language key such as "zh-cn" or "ko" to the matching field, and getLanguage falls back to a
 * caller default when the key is unknown or the stored text is empty. The nested LanguageType enum
 * turns locale strings such as "zh_TW" into those short keys, which lets the Locale overload and
 * getSystemLanguageType reuse the same lookup. LanguageInfoType lists the values the type field is
 * compared against.
 */
package com.talvatia.pay.saas.model;

import android.text.TextUtils;

import com.talvatia.pay.saas.db.R;
import com.talvatia.pay.translate.I18nUtils;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;
import io.objectbox.annotation.Index;

@Entity
public class LanguageInfoModel extends DBBaseModel {
    @Id
    private long id;

    /**
     * 类型
     */
    private int type;

    /**
     * Indexed, like relateParentId, so queries that filter on the related record can use an index.
     */
    @Index
    private long relateId;

    @Index
    private long relateParentId;


    /**
     * One field per language, reached by key through setLanguage and getLanguage; some names
     * differ from their keys: hk holds "zh-ft", in holds "id" and kr holds "ko".
     */
    private String zh;
    private String hk;
    private String en;
    private String th;
    private String ja;
    private String in;
    private String kr;
    private String hu;
    private String ru;
    private String ms;
    private String vi;
    private String si;
    private String ta;
    private String ug;
    private String fr;
    private String es;
    private String de;
    private String uz;
    private String pt;
    private String bn;
    private String km;

    /**
     * Writes value into the field for languageKey; a null key or a key outside the listed ones
     * changes nothing, and value may itself be null or empty, which getLanguage later treats as
     * missing.
     */
    public void setLanguage(String languageKey, String value) {
        if (languageKey == null) {
            return;
        }

        switch (languageKey) {
            case "zh-cn":
                this.zh = value;
                break;
            case "zh-ft":
                this.hk = value;
                break;
            case "en":
                this.en = value;
                break;
            case "th":
                this.th = value;
                break;
            case "ja":
                this.ja = value;
                break;
            case "id":
                this.in = value;
                break;
            case "ko":
                this.kr = value;
                break;
            case "hu":
                this.hu = value;
                break;
            case "ru":
                this.ru = value;
                break;
            case "ms":
                this.ms = value;
                break;
            case "vi":
                this.vi = value;
                break;
            case "si":
                this.si = value;
                break;
            case "ta":
                this.ta = value;
                break;
            case "ug":
                this.ug = value;
                break;
            case "fr":
                this.fr = value;
                break;
            case "es":
                this.es = value;
                break;
            case "de":
                this.de = value;
                break;
            case "uz":
                this.uz = value;
                break;
            case "pt":
                this.pt = value;
                break;
            case "bn":
                this.bn = value;
                break;
            case "km":
                this.km = value;
                break;
        }
    }

    /**
     * Reads the field for languageKey and returns it only when it is non-empty; a null key, an
     * unknown key such as "en_US", a null field or an empty string all give defLanguage. For
     * example, with kr set to "", getLanguage("ko", "Menu") returns "Menu".
     */
    public String getLanguage(String languageKey, String defLanguage) {

        if (languageKey == null) {
            return defLanguage;
        }
        String result = null;
        switch (languageKey) {
            case "zh-cn":
                result = this.zh;
                break;
            case "zh-ft":
                result = this.hk;
                break;
            case "en":
                result = this.en;
                break;
            case "th":
                result = this.th;
                break;
            case "ja":
                result = this.ja;
                break;
            case "id":
                result = this.in;
                break;
            case "ko":
                result = this.kr;
                break;
            case "hu":
                result = this.hu;
                break;
            case "ru":
                result = this.ru;
                break;
            case "ms":
                result = this.ms;
                break;
            case "vi":
                result = this.vi;
                break;
            case "si":
                result = this.si;
                break;
            case "ta":
                result = this.ta;
                break;
            case "ug":
                result = this.ug;
                break;
            case "fr":
                result = this.fr;
                break;
            case "es":
                result = this.es;
                break;
            case "de":
                result = this.de;
                break;
            case "uz":
                result = this.uz;
                break;
            case "pt":
                result = this.pt;
                break;
            case "bn":
                result = this.bn;
                break;
            case "km":
                result = this.km;
                break;
            default:
                break;
        }

        if (!TextUtils.isEmpty(result)) {
            return result;
        }
        return defLanguage;
    }

    /**
     * Converts the locale through locale.toString() and LanguageType's key map before the string
     * lookup: Locale("zh", "TW") gives "zh_TW", then "zh-ft", then hk. A locale with only a
     * language, such as Locale("en"), gives "en", which is not a map key, so the result is
     * defLanguage.
     */
    public String getLanguage(Locale locale, String defLanguage) {
        String languageType = getLanguageTypeByName(locale.toString());
        return getLanguage(languageType,defLanguage);
    }

    /**
     * Returns the short key for a locale-style name, or "" when the name is null or not listed.
     */
    public static String getLanguageTypeByName(String name) {
        return LanguageType.getLanguageByKey(name);
    }

    /**
     * 获取系统语言
     */
    public static String getSystemLanguageType() {
        // Passes I18nUtils.getLanguageStr() through the same map, so only an exact match such as
        // "pt_BR" yields a key; anything else yields "".
        return getLanguageTypeByName(I18nUtils.getLanguageStr());
    }

    /**
     * 当前商户是否显示多语言
     */
    public static boolean isProductShowMultiLanguage()
    {
        boolean isShowLanguage = false;
        return isShowLanguage;
    }

    public String getBn() {
        return bn;
    }

    public String getDe() {
        return de;
    }

    public String getEn() {
        return en;
    }

    public String getEs() {
        return es;
    }

    public String getFr() {
        return fr;
    }

    public String getHk() {
        return hk;
    }

    public String getHu() {
        return hu;
    }

    /**
     * Also the ObjectBox id; the cursor writes the assigned id back through setId after each put.
     */
    @Override
    public long getId() {
        return id;
    }

    public String getIn() {
        return in;
    }

    public String getJa() {
        return ja;
    }

    public String getKm() {
        return km;
    }

    public String getKr() {
        return kr;
    }

    public String getMs() {
        return ms;
    }

    public String getPt() {
        return pt;
    }

    public long getRelateId() {
        return relateId;
    }

    public long getRelateParentId() {
        return relateParentId;
    }

    public String getRu() {
        return ru;
    }

    public String getSi() {
        return si;
    }

    public String getTa() {
        return ta;
    }

    public String getTh() {
        return th;
    }

    public int getType() {
        return type;
    }

    public String getUg() {
        return ug;
    }

    public String getUz() {
        return uz;
    }

    public String getVi() {
        return vi;
    }

    public String getZh() {
        return zh;
    }

    /**
     * True only for GOODS_NAME and GOODS_DESC.
     */
    public boolean isGoodsSearchType() {
        return this.type == LanguageInfoType.GOODS_DESC || this.type == LanguageInfoType.GOODS_NAME;
    }

    public void setBn(String bn) {
        this.bn = bn;
    }

    public void setDe(String de) {
        this.de = de;
    }

    public void setEn(String en) {
        this.en = en;
    }

    public void setEs(String es) {
        this.es = es;
    }

    public void setFr(String fr) {
        this.fr = fr;
    }

    public void setHk(String hk) {
        this.hk = hk;
    }

    public void setHu(String hu) {
        this.hu = hu;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setIn(String in) {
        this.in = in;
    }

    public void setJa(String ja) {
        this.ja = ja;
    }

    public void setKm(String km) {
        this.km = km;
    }

    public void setKr(String kr) {
        this.kr = kr;
    }

    public void setMs(String ms) {
        this.ms = ms;
    }

    public void setPt(String pt) {
        this.pt = pt;
    }

    public void setRelateId(long relateId) {
        this.relateId = relateId;
    }

    public void setRelateParentId(long relateParentId) {
        this.relateParentId = relateParentId;
    }

    public void setRu(String ru) {
        this.ru = ru;
    }

    public void setSi(String si) {
        this.si = si;
    }

    public void setTa(String ta) {
        this.ta = ta;
    }

    public void setTh(String th) {
        this.th = th;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUg(String ug) {
        this.ug = ug;
    }

    public void setUz(String uz) {
        this.uz = uz;
    }

    public void setVi(String vi) {
        this.vi = vi;
    }

    public void setZh(String zh) {
        this.zh = zh;
    }

    /**
     * 语言类型
     */
    public interface LanguageInfoType {
        //分类产品
        int GOODS_TYPE = 1;
        //	产品名称
        int GOODS_NAME = 2;
        //	产品规格
        int GOODS_SPEC_NAME = 3;
        //	产品说明
        int GOODS_DESC = 4;
        //	产品单位
        int GOODS_UNIT = 5;
        // 规格-名字
        int SPEC_NAME=6;
        // 规格-名字-详情
        int SPEC_DETAIL_NAME=7;
    }

    /**
     * Each constant pairs a display name with the short key used by setLanguage and getLanguage
     * and with the locale-style names that map to it; several names can share one key, as "pt_PT"
     * and "pt_BR" both give "pt".
     */
    public enum LanguageType {
        /**
         * DEFAULT has an empty key and no locale names, so nothing maps to it, and an empty key
         * matches no field in getLanguage; its display name is looked up once, when the enum class
         * initializes.
         */
        DEFAULT(I18nUtils.getString(R.string.gen_sui_xi_tong), ""),
        LANGUAGE_ZH("简体中文(zh_CN)", "zh-cn", "zh_CN"),
        LANGUAGE_HK("繁體中文(zh_TW)", "zh-ft", "zh_TW", "zh_HK"),
        LANGUAGE_EN("English(en_US)", "en", "en_US"),
        LANGUAGE_TH("ไทย(th_TH)", "th", "th_TH"),
        LANGUAGE_JA("日本語(ja_JP)", "ja", "ja_JP"),
        LANGUAGE_IN("Bahasa Indonesia(id_ID)", "id", "id_ID"),
        LANGUAGE_KR("한국어(ko_KR)", "ko", "ko_KR"),
        LANGUAGE_HU("Magyar(hu_HU)", "hu", "hu_HU"),
        LANGUAGE_RU("Русский(ru_RU)", "ru", "ru_RU"),
        LANGUAGE_MS("Bahasa Melayu(ms_MY)", "ms", "ms_MY"),
        LANGUAGE_VI("Tiếng Việt(vi_VN)", "vi", "vi_VN"),
        LANGUAGE_SI("සිංහල(si_LK)", "si", "si_LK"),
        LANGUAGE_TA("தமிழ்(ta_LK)", "ta", "ta_LK"),
        LANGUAGE_UG("ئۇيغۇرچە(ug_CN)", "ug", "ug_CN"),
        LANGUAGE_FR("Français(fr_FR)", "fr", "fr_FR"),
        LANGUAGE_ES("Español(es_ES)", "es", "es_ES"),
        LANGUAGE_DE("Deutsch(de_DE)", "de", "de_DE"),
        LANGUAGE_UZ("O'zbek(uz_UZ)", "uz", "uz_UZ"),
        LANGUAGE_PT("Português(pt_PT)", "pt", "pt_PT", "pt_BR"),
        LANGUAGE_BN("বাংলা(bn_BD)", "bn", "bn_BD", "bn_IN"),
        LANGUAGE_KM("ភាសាខ្មែរ(km_KH)", "km", "km_KH");

        /**
         * Maps each locale-style name to its short key and is filled once by the static block; it
         * must be declared above that block, since the enum's static members initialize in textual
         * order after the constants and the block would otherwise find it null.
         */
        private static final Map<String, String> BY_LANGUAGE_KEY = new HashMap<>();

        public String languageName;
        public String language;

        public String[] languageKeys;

        LanguageType(String languageName, String language, String... languageKeys) {
            this.languageName = languageName;
            this.language = language;
            this.languageKeys = languageKeys;
        }

        static {
            //构造静态map
            for (LanguageType e : values()) {
                // A later constant would overwrite an earlier one's entry for a shared name; no
                // name repeats among the constants here, and every constant passes an array, which
                // is empty for DEFAULT.
                if (e.languageKeys != null) {
                    for (String key : e.languageKeys) {
                        BY_LANGUAGE_KEY.put(key, e.language);
                    }
                }
            }
        }

        /**
         * Returns "" for null or unlisted names: "bn_IN" gives "bn", while "en_GB" gives ""
         * because only "en_US" is listed for English.
         */
        public static String getLanguageByKey(String key) {
            if (key == null) {
                return "";
            }
            String portType = BY_LANGUAGE_KEY.get(key);
            if (portType != null) {
                return portType;
            }
            return "";
        }
    }
}
