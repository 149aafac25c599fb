/*
 * A serializable name and MAC address pair for the chosen Bluetooth printer, so it can be stored
 * and read back as one object.
 */
package com.talvatia.pay.device.bean;

import java.io.Serializable;

/**
 * The Bluetooth printer the user picked, kept in DeviceSharePrefUtil.
 */
public class SaveBleModel implements Serializable {

    /**
     * A fixed serialVersionUID lets stored instances still deserialize while the class stays
     * compatible.
     */
    private static final long serialVersionUID = 1L;

    private String name;
    private String macAddress;

    public SaveBleModel() {
    }

    public SaveBleModel(String name, String macAddress) {
        this.name = name;
        this.macAddress = macAddress;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMacAddress() {
        return macAddress;
    }

    public void setMacAddress(String macAddress) {
        this.macAddress = macAddress;
    }
}
