/*
 * Holds a spec name and a detail name for one language code, with the template ids of the spec and
 * the detail; it exposes getters only, with no setters or constructor.
 */
package com.talvatia.pay.saas.model;

public class ProductSpecLangInfo {

    private String detailName;
    private long detailTempId;
    private String lang;
    private String specName;
    private long specTempId;


    public String getDetailName() {
        return detailName;
    }

    public long getDetailTempId() {
        return detailTempId;
    }

    public String getLang() {
        return lang;
    }

    public String getSpecName() {
        return specName;
    }

    public long getSpecTempId() {
        return specTempId;
    }
}
