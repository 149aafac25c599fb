/*
 * Keeps device settings in fields with getters and setters, and separately reads, writes and
 * deletes SPUtil entries whose keys carry the "device_" prefix. The two are independent: the keyed
 * methods neither read nor change the fields, and no method in this class saves the fields. A
 * single shared instance is handed out by SSAppConfig.
 */
package com.talvatia.pay.saas.config.model;

import com.talvatia.pay.baselibrary.util.SPUtil;

public class DeviceConfig extends BaseConfig {
    private String cashierDeviceIp;
    /**
     * Integer device selections default to 0 until set.
     */
    private int balanceDevice;
    /**
     * Public, like usbLabel and labelDevice, so it can be read or assigned directly as well as
     * through its accessors.
     */
    public int ticketDevice;
    private String usbWeight;
    private String netTicket;
    private String usbTicket;
    public String usbLabel;
    private String netLabel;
    public int labelDevice;
    private int priceLabelDevice;
    private String usbTspl;
    /**
     * These two start as empty strings, unlike the other String fields, which start as null.
     */
    private String ticketCompany = "";
    private String labelPriceCompany = "";
    private String blTicket;
    /**
     * Prepended to every key in getDevice, setDevice and deleteDevice; for example the key
     * "ticket" is stored as "device_ticket".
     */
    public static final String DEVICE_PREFIX = "device_";


    public String getDevice(String key) {
        // Passing null as the default means a key that was never set, or was deleted, comes back
        // as null.
        return SPUtil.INSTANCE.getString(DEVICE_PREFIX + key, null);
    }

    public void setDevice(String key, String value) {
        SPUtil.INSTANCE.put(DEVICE_PREFIX + key, value);
    }

    /**
     * Removes the prefixed entry, so getDevice for that key returns null afterwards.
     */
    public void deleteDevice(String key) {
        SPUtil.INSTANCE.delete(DEVICE_PREFIX + key);
    }

    public int getBalanceDevice() {
        return balanceDevice;
    }

    public void setBalanceDevice(int balanceDevice) {
        this.balanceDevice = balanceDevice;
    }

    public String getBlTicket() {
        return blTicket;
    }

    public void setBlTicket(String blTicket) {
        this.blTicket = blTicket;
    }

    public String getCashierDeviceIp() {
        return cashierDeviceIp;
    }

    public void setCashierDeviceIp(String cashierDeviceIp) {
        this.cashierDeviceIp = cashierDeviceIp;
    }

    public int getLabelDevice() {
        return labelDevice;
    }

    public void setLabelDevice(int labelDevice) {
        this.labelDevice = labelDevice;
    }

    public String getLabelPriceCompany() {
        return labelPriceCompany;
    }

    public void setLabelPriceCompany(String labelPriceCompany) {
        this.labelPriceCompany = labelPriceCompany;
    }

    public String getNetLabel() {
        return netLabel;
    }

    public void setNetLabel(String netLabel) {
        this.netLabel = netLabel;
    }

    public String getNetTicket() {
        return netTicket;
    }

    public void setNetTicket(String netTicket) {
        this.netTicket = netTicket;
    }

    public int getPriceLabelDevice() {
        return priceLabelDevice;
    }

    public void setPriceLabelDevice(int priceLabelDevice) {
        this.priceLabelDevice = priceLabelDevice;
    }

    public String getTicketCompany() {
        return ticketCompany;
    }

    public void setTicketCompany(String ticketCompany) {
        this.ticketCompany = ticketCompany;
    }

    public int getTicketDevice() {
        return ticketDevice;
    }

    public void setTicketDevice(int ticketDevice) {
        this.ticketDevice = ticketDevice;
    }

    public String getUsbLabel() {
        return usbLabel;
    }

    public void setUsbLabel(String usbLabel) {
        this.usbLabel = usbLabel;
    }

    public String getUsbTicket() {
        return usbTicket;
    }

    public void setUsbTicket(String usbTicket) {
        this.usbTicket = usbTicket;
    }

    public String getUsbTspl() {
        return usbTspl;
    }

    public void setUsbTspl(String usbTspl) {
        this.usbTspl = usbTspl;
    }

    public String getUsbWeight() {
        return usbWeight;
    }

    public void setUsbWeight(String usbWeight) {
        this.usbWeight = usbWeight;
    }


}
