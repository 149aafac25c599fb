package com.talvatia.pay.device.constants;

/**
 * How a ticket printer is reached.
 */
public enum DeviceConnectType {
    USB(0),
    IN_DEVICE(1),
    NETWORK(2),
    BLE_DEVICE(3);

    private final int type;

    DeviceConnectType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    /** The connect type with this number; null when none has it. */
    public static DeviceConnectType getDeviceConnectType(int type) {
        for (DeviceConnectType value : values()) {
            if (value.type == type) {
                return value;
            }
        }
        return null;
    }
}
