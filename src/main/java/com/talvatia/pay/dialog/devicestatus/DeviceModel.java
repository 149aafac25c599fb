package com.talvatia.pay.dialog.devicestatus;

/**
 * A device in the device status list: its name and whether it is connected.
 */
public class DeviceModel {
    public String name;
    public boolean connected;

    public DeviceModel(String name, boolean connected) {
        this.name = name;
        this.connected = connected;
    }
}
