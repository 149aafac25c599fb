/*
 * Holds the version string and download URL of a zip file; both are null until set and neither is
 * checked.
 */
package com.talvatia.pay.saas.model;

public class FileModel extends BaseModel {
    private String zipVersion;
    private String zipUrl;

    public String getZipUrl() {
        return zipUrl;
    }

    public String getZipVersion() {
        return zipVersion;
    }

    public void setZipUrl(String zipUrl) {
        this.zipUrl = zipUrl;
    }

    public void setZipVersion(String zipVersion) {
        this.zipVersion = zipVersion;
    }
}
