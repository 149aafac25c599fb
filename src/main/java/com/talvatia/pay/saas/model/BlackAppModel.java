/*
 * Pairs an app id with a process name; both start as empty strings.
 */
package com.talvatia.pay.saas.model;

public class BlackAppModel extends BaseModel {

    private String appId = "";

    private String processName = "";

    public String getAppId() {
        return appId;
    }

    public String getProcessName() {
        return processName;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setProcessName(String processName) {
        this.processName = processName;
    }
}
