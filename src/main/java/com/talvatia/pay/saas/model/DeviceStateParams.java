/*
 * Holds a snapshot of a device's state as plain properties: OS release and model, app identity,
 * network links and their IPs, host addresses, connection flags and the state of attached
 * printers. Two fields fill themselves from the platform when an instance is created, and every
 * other value stays at its default until a setter is called, so callers fill it piece by piece
 * before reading it. Network printers are kept as a list of nested NetTicketStateParams entries,
 * each pairing a printer's addresses with the result of one ping. The class has no logic beyond
 * get and set and does no synchronization.
 */
package com.talvatia.pay.saas.model;

import android.os.Build;

import com.talvatia.pay.saas.utils.AppInfoUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * mqttConnect, offlineType, controllerHost and httpType start as empty strings, while appCode,
 * appSn, appVersion, cashierId, ethIp, wifiIp and centerHost start as null, so readers must handle
 * both forms of "not set"; booleans start false, and deviceTime and ticketType start at 0.
 */
public class DeviceStateParams {
    /**
     * 系统版本号
     */
    private String systemVersion = Build.VERSION.RELEASE;

    /**
     * 设备型号
     */
    private String deviceModel = AppInfoUtils.DEVICE_COMPANY + " " + AppInfoUtils.DEVICE_MODEL + " " + Build.VERSION.SDK_INT;
    /**
     * 应用编码
     */
    private String appCode;
    /**
     * 应用序号
     */
    private String appSn;
    /**
     * APP版本号
     */
    private String appVersion;
    /**
     * 设备时间
     */
    private long deviceTime;
    /**
     * cashierId
     */
    private String cashierId;
    /**
     * 是否是USB小票据打印机
     */
    private boolean hasUsbTicket;
    /**
     * 是否连接到外网票据
     */
    private boolean isTicketInternet;
    /**
     * 是否连接到以太网
     */
    private boolean isEthConnect;
    /**
     * 以太网IP
     */
    private String ethIp;
    /**
     * 是否连接到wifi
     */
    private boolean isWifiConnect;
    /**
     * wifi IP
     */
    private String wifiIp;
    /**
     * 云平台接口
     */
    private String centerHost;
    /**
     * mqtt连接状态
     */
    private String mqttConnect = "";

    /**
     * 是否连接到中心
     */
    private boolean isCenterConnect;

    /**
     * 收银宝类型
     */
    private String offlineType = "";
    /**
     * 收银宝是否连接
     */
    private boolean offlineConnect = false;

    /**
     * 控制器地址
     */
    private String controllerHost = "";

    /**
     * http链接类型
     */
    private String httpType = "";


    /**
     * 网口打印机连接情况
     */
    private List<NetTicketStateParams> netTicketStateParams = new ArrayList<>(12);

    /**
     * 是否有USB打印入票据
     */
    private boolean hasInTicket;
    /**
     * 是否有USB标签机
     */
    private boolean hasUsbLabel;

    /**
     * 小票机状态
     */
    private int ticketType;

    public String getAppCode() {
        return appCode;
    }

    public String getAppSn() {
        return appSn;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public String getCashierId() {
        return cashierId;
    }

    public String getCenterHost() {
        return centerHost;
    }

    public String getControllerHost() {
        return controllerHost;
    }

    /**
     * Unless replaced through setDeviceModel, returns the value built at construction from the
     * company, a space, the model, a space and the SDK level; for example company A and model B on
     * SDK level 30 give "A B 30".
     */
    public String getDeviceModel() {
        return deviceModel;
    }

    public long getDeviceTime() {
        return deviceTime;
    }

    public String getEthIp() {
        return ethIp;
    }

    public String getHttpType() {
        return httpType;
    }

    /**
     * Returns the stored list itself, not a copy, so adding to the result changes this instance;
     * the list starts empty, since the capacity of 12 only sizes its backing array, and it becomes
     * null only if null was passed to setNetTicketStateParams.
     */
    public List<NetTicketStateParams> getNetTicketStateParams() {
        return netTicketStateParams;
    }

    public String getOfflineType() {
        return offlineType;
    }

    /**
     * Filled from Build.VERSION.RELEASE in the field initializer, so it already has a value before
     * any setter is called.
     */
    public String getSystemVersion() {
        return systemVersion;
    }

    public int getTicketType() {
        return ticketType;
    }

    public String getWifiIp() {
        return wifiIp;
    }

    public boolean isCenterConnect() {
        return isCenterConnect;
    }

    public boolean isEthConnect() {
        return isEthConnect;
    }

    public boolean isHasInTicket() {
        return hasInTicket;
    }

    public boolean isHasUsbLabel() {
        return hasUsbLabel;
    }

    public boolean isHasUsbTicket() {
        return hasUsbTicket;
    }

    /**
     * Unlike the other is-prefixed getters this one returns a String, not a boolean, and it gives
     * an empty string rather than null by default.
     */
    public String isMqttConnect() {
        return mqttConnect;
    }

    public boolean isOfflineConnect() {
        return offlineConnect;
    }

    public boolean isTicketInternet() {
        return isTicketInternet;
    }

    public boolean isWifiConnect() {
        return isWifiConnect;
    }

    public void setAppCode(String appCode) {
        this.appCode = appCode;
    }

    public void setAppSn(String appSn) {
        this.appSn = appSn;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void setCashierId(String cashierId) {
        this.cashierId = cashierId;
    }

    /**
     * For fields named isXxx the setter drops the prefix, so isCenterConnect pairs with
     * setCenterConnect(boolean); the eth, wifi and ticket-internet flags follow the same pattern.
     */
    public void setCenterConnect(boolean centerConnect) {
        isCenterConnect = centerConnect;
    }

    public void setCenterHost(String centerHost) {
        this.centerHost = centerHost;
    }

    public void setControllerHost(String controllerHost) {
        this.controllerHost = controllerHost;
    }

    /**
     * Replaces the value composed in the field initializer completely; nothing adds the SDK level
     * back afterwards.
     */
    public void setDeviceModel(String deviceModel) {
        this.deviceModel = deviceModel;
    }

    public void setDeviceTime(long deviceTime) {
        this.deviceTime = deviceTime;
    }

    public void setEthConnect(boolean ethConnect) {
        isEthConnect = ethConnect;
    }

    public void setEthIp(String ethIp) {
        this.ethIp = ethIp;
    }

    public void setHasInTicket(boolean hasInTicket) {
        this.hasInTicket = hasInTicket;
    }

    public void setHasUsbLabel(boolean hasUsbLabel) {
        this.hasUsbLabel = hasUsbLabel;
    }

    public void setHasUsbTicket(boolean hasUsbTicket) {
        this.hasUsbTicket = hasUsbTicket;
    }

    public void setHttpType(String httpType) {
        this.httpType = httpType;
    }

    public void setMqttConnect(String mqttConnect) {
        this.mqttConnect = mqttConnect;
    }

    /**
     * Stores the given list by reference and drops the default empty list, so later changes to the
     * caller's list show up here; passing null makes getNetTicketStateParams return null.
     */
    public void setNetTicketStateParams(List<NetTicketStateParams> netTicketStateParams) {
        this.netTicketStateParams = netTicketStateParams;
    }

    public void setOfflineConnect(boolean offlineConnect) {
        this.offlineConnect = offlineConnect;
    }

    public void setOfflineType(String offlineType) {
        this.offlineType = offlineType;
    }

    public void setSystemVersion(String systemVersion) {
        this.systemVersion = systemVersion;
    }

    public void setTicketInternet(boolean ticketInternet) {
        isTicketInternet = ticketInternet;
    }

    public void setTicketType(int ticketType) {
        this.ticketType = ticketType;
    }

    public void setWifiConnect(boolean wifiConnect) {
        isWifiConnect = wifiConnect;
    }

    public void setWifiIp(String wifiIp) {
        this.wifiIp = wifiIp;
    }


    /**
     * One entry per network printer; it has no no-argument constructor, so every instance is
     * created with all four values at once.
     */
    public static class NetTicketStateParams {
        /**
         * 网络打印的mac地址
         */
        private String mac;
        /**
         * 网络打印的ip地址
         */
        private String host;
        /**
         * ping返回时间
         */
        private long pingTime;
        /**
         * ping 结果
         */
        private boolean pingOk;

        /**
         * Takes the two addresses first, then the ping outcome; pingTime and pingOk are stored
         * independently, so nothing here ties the time to a successful ping.
         */
        public NetTicketStateParams(String mac, String host, long pingTime, boolean pingOk) {
            this.mac = mac;
            this.host = host;
            this.pingTime = pingTime;
            this.pingOk = pingOk;
        }

        public String getHost() {
            return host;
        }

        public String getMac() {
            return mac;
        }

        /**
         * Returns the number the creator stored; this class fixes no unit for it.
         */
        public long getPingTime() {
            return pingTime;
        }

        public boolean isPingOk() {
            return pingOk;
        }

        public void setHost(String host) {
            this.host = host;
        }

        public void setMac(String mac) {
            this.mac = mac;
        }

        public void setPingOk(boolean pingOk) {
            this.pingOk = pingOk;
        }

        public void setPingTime(long pingTime) {
            this.pingTime = pingTime;
        }
    }

}
