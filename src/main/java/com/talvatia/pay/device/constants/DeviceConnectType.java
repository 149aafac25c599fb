package com.talvatia.pay.device.constants;

import com.talvatia.pay.device.R;
import com.talvatia.pay.translate.I18nUtils;

/**
 * How a ticket printer is reached; the value is what the device settings store.
 */
public enum DeviceConnectType {
    USB(0, R.string.usbda_yin_ji),
    IN_DEVICE(1, R.string.nei_zhi_da_yin_ji),
    NETWORK(2, R.string.wang_luo_xiao_piao_da_yin_ji),
    BLE_DEVICE(3, R.string.lan_ya_xiao_piao_da_yin_ji);

    private final int value;
    private final int titleRes;

    DeviceConnectType(int value, int titleRes) {
        this.value = value;
        this.titleRes = titleRes;
    }

    public int getValue() {
        return value;
    }

    public String getTitle() {
        return I18nUtils.getString(titleRes);
    }

    /** The connect type stored as value; null when none is. */
    public static DeviceConnectType getDeviceConnectType(int value) {
        for (DeviceConnectType type : values()) {
            if (type.value == value) {
                return type;
            }
        }
        return null;
    }
}
