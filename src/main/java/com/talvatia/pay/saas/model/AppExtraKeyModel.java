/*
 * Plain holder of three strings, an application flavor, an app id and an app version. All three
 * are null until set, and none is checked.
 */
package com.talvatia.pay.saas.model;

public class AppExtraKeyModel {

    private String applicationFlavor;

    private String abcpAppId;

    private String abcpAppVersion;

    public String getAbcpAppId() {
        return abcpAppId;
    }

    public String getAbcpAppVersion() {
        return abcpAppVersion;
    }

    public String getApplicationFlavor() {
        return applicationFlavor;
    }

    public void setAbcpAppId(String abcpAppId) {
        this.abcpAppId = abcpAppId;
    }

    public void setAbcpAppVersion(String abcpAppVersion) {
        this.abcpAppVersion = abcpAppVersion;
    }

    public void setApplicationFlavor(String applicationFlavor) {
        this.applicationFlavor = applicationFlavor;
    }
}
