/*
 * Holds an agent's contact and help details as plain strings: email, phone and three web
 * addresses, with no parsing or validation.
 */
package com.talvatia.pay.saas.model;

public class ScteAgentInfoModel {
   private String email;           // 电子邮件
    private String helpUrl;          // 帮助网址
    private String homeUrl;          // 代理商网址
    private String mobile;           // 电话号码
    private String onlineHelpUrl;    // 在线帮助网址

    // Getters
    public String getEmail() {
        // Each getter returns the stored value as is, so any field never set comes back null and
        // no format is checked on email, mobile or the URLs.
        return email;
    }

    public String getHelpUrl() {
        return helpUrl;
    }

    public String getHomeUrl() {
        return homeUrl;
    }

    public String getMobile() {
        return mobile;
    }

    public String getOnlineHelpUrl() {
        return onlineHelpUrl;
    }

    // Setters
    public void setEmail(String email) {
        this.email = email;
    }

    public void setHelpUrl(String helpUrl) {
        this.helpUrl = helpUrl;
    }

    public void setHomeUrl(String homeUrl) {
        this.homeUrl = homeUrl;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setOnlineHelpUrl(String onlineHelpUrl) {
        this.onlineHelpUrl = onlineHelpUrl;
    }

}
