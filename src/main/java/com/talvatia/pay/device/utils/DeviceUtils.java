/*
 * Static helpers for USB devices and the built-in print service. compareVersion, with its lenient
 * parseInt, backs the print-service version check. getDeviceUUID builds the identifier string that
 * initDefaultDevice stores as the USB ticket setting and that getUSBConfigMap reads back, and
 * getUSBName gives a display label. initDefaultDevice matches a newly seen device by vendor ID,
 * product ID and upper-cased product name, and writes SSAppConfig's device config only when no USB
 * ticket printer is stored and the ticket connection type is not NETWORK. RATE_LIST holds serial
 * baud rates as strings.
 */
package com.talvatia.pay.device.utils;

import android.content.Context;
import android.hardware.usb.UsbDevice;
import android.text.TextUtils;

import com.elvishew.xlog.XLog;
import com.talvatia.pay.device.constants.DeviceConnectType;
import com.talvatia.pay.saas.config.ConfigItem;
import com.talvatia.pay.saas.config.SSAppConfig;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @des: 设备工具类
 */
public class DeviceUtils {
    private static final String SUNMI_PRINTER_PKG_NAME = "woyou.aidlservice.jiuiv5";
    /**
     * The installed version of the package above is compared with this value, and versions at or
     * above it count as new.
     */
    private static final String SUNMI_PRINTER_VERSION = "6.5.0";

    /**
     * 当前商米内置打印服务版本，是否 >= 6.5.0
     */
    public static boolean isNewSunmiPrintVersion(Context context) {
        // Any failure, such as the package not being installed, falls through to the true default
        // below; a null versionName also yields true, because compareVersion returns 0 when an
        // argument is null.
        try {
            String verName = context.getPackageManager().getPackageInfo(SUNMI_PRINTER_PKG_NAME, 0).versionName;
            XLog.d("商米内置打印服务版本 verName: " + verName);
            // For example, 6.4.9 against 6.5.0 gives 4 - 5 = -1, so false, while 6.5 and 6.10.0
            // give 0 and 5, so true.
            return !(compareVersion(verName, SUNMI_PRINTER_VERSION) < 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true; //默认新版
    }

    /**
     * 比较版本号
     */
    public static int compareVersion(String verStrA, String verStrB) {
        // Compares dot-separated numeric segments from left to right and returns the difference of
        // the first unequal pair, so only the sign is meaningful. Missing segments count as 0, so
        // "6.5" equals "6.5.0", and if either argument is null the result is 0.
        if (verStrA != null && verStrB != null) {
            String[] versionA = verStrA.split("\\.");
            String[] versionB = verStrB.split("\\.");
            int maxLen = Math.max(versionA.length, versionB.length);

            for (int i = 0; i < maxLen; i++) {
                int x = i < versionA.length ? parseInt(versionA[i]) : 0;
                int y = i < versionB.length ? parseInt(versionB[i]) : 0;
                if (x != y) {
                    return x - y;
                }
            }
        }
        return 0;
    }

    /**
     * Non-numeric or empty segments become 0 instead of throwing, so "6.5.0-beta" compares equal
     * to "6.5.0".
     */
    private static int parseInt(String str) {
        try {
            return Integer.parseInt(str);
        } catch (Exception e) {
            //ignore
        }
        return 0;
    }

    /**
     * 获取usb设备的唯一id
     *
     * @param usbDevice usb设备
     */
    public static String getDeviceUUID(UsbDevice usbDevice) {
        if (usbDevice == null) {
            return "";
        }
        String usb_uuid = "";
        // Any exception from reading the serial leaves it empty rather than failing the whole
        // identifier.
        try {
            usb_uuid = usbDevice.getSerialNumber();

        } catch (Exception signal) {
        }
        if (TextUtils.isEmpty(usb_uuid)) {
            usb_uuid = "";
        }

        // The result looks like name=Printer&no=ABC123&pid=1&vid=2; a missing product name or
        // serial leaves its value empty, so devices without a serial differ only by name, pid and
        // vid.
        return new StringBuffer().append("name=" + (!TextUtils.isEmpty(usbDevice.getProductName()) ? usbDevice.getProductName() : "")).
                append("&no=" + usb_uuid).
                append("&pid=" + usbDevice.getProductId() + "&vid=" + usbDevice.getVendorId()).toString();
    }

    /**
     * 获取usb名称
     */
    public static String getUSBName(UsbDevice usbDevice) {
        // usbDevice must not be null. When no product name is reported, the label falls back to
        // the system device name, and pid and vid go on a second line, e.g.
        // "Printer\n(pid=1,vid=2)".
        StringBuffer stringBuffer = new StringBuffer();
        if (!TextUtils.isEmpty(usbDevice.getProductName())) {
            stringBuffer.append("" + usbDevice.getProductName());
        } else {
            stringBuffer.append("" + usbDevice.getDeviceName());
        }
        stringBuffer.append("\n(pid=" + usbDevice.getProductId() + ",vid=" + usbDevice.getVendorId() + ")");
        return stringBuffer.toString();
    }

    /**
     * 获取usb配置的Map
     *
     * @return Map
     */
    public static Map<ConfigItem, String> getUSBConfigMap() {
        // The map holds at most one entry, the stored USB ticket identifier under USBDYJ, so an
        // unconfigured ticket printer yields an empty map.
        Map<ConfigItem, String> map = new HashMap<>(5);
        if (!TextUtils.isEmpty(SSAppConfig.getDeviceConfig().getUsbTicket())) {
            map.put(ConfigItem.USBDYJ, SSAppConfig.getDeviceConfig().getUsbTicket());
        }
        return map;
    }

    /**
     * 默认USB小票打印机和标签打印机适配
     * <p>
     * 未配置USB小票打印机且未使用网络小票打印机时，自动选择符合条件的USB设备作为小票打印机
     */
    public static void initDefaultDevice(UsbDevice usbDevice) {
        if (usbDevice == null) {
            return;
        }
        int vid = usbDevice.getVendorId();
        int pid = usbDevice.getProductId();
        String productName = usbDevice.getProductName();
        if (productName == null) {
            productName = "";
        }
        // Upper-casing makes the BAR, PRINTER and exact-name checks case-insensitive; a null name
        // becomes empty and so matches none of them.
        productName = productName.toUpperCase();
        boolean isTSPOS_FX = false;
        boolean isSYCOM_ZJ = false;
        //小票打印机PID和VID
        if (!productName.contains("BAR") && productName.contains("PRINTER")
                && ((vid == 1155 && pid == 22339) || (vid == 1155 && pid == 1803) || (vid == 8137 && pid == 8214))) {
            isTSPOS_FX = true;
        }
        // This second ticket rule keys only on the product ID plus an exact model name and ignores
        // the vendor ID.
        if (!isTSPOS_FX && pid == 12879) {
            if (productName.equals("NT320") || productName.equals("NT210")) {
                isTSPOS_FX = true;
            }
        }

        //标签打印机PID和VID
        if (productName.contains("BAR") && vid == 1155 && pid == 22339) {
            isSYCOM_ZJ = true;
        } else if (productName.contains("BAR") && vid == 8137 && pid == 8214) {
            isSYCOM_ZJ = true;
        } else if (productName.contains("BAR") && vid == 1305 && pid == 24594) {
            isSYCOM_ZJ = true;
        }
        if (!isSYCOM_ZJ && productName.equals("JULONG BQ-58") && vid == 1305 && pid == 24594) {
            isSYCOM_ZJ = true;
        }

        String usb_uuid = DeviceUtils.getDeviceUUID(usbDevice);
        // The device is adopted only if no USB ticket identifier is stored and the ticket
        // connection is not NETWORK, so an existing USB printer or a network printer setting is
        // kept. Adopting it switches the type to USB, stores the getDeviceUUID string and clears
        // the network ticket address.
        if (isTSPOS_FX && TextUtils.isEmpty(SSAppConfig.getDeviceConfig().getUsbTicket())
                && SSAppConfig.getDeviceConfig().getTicketDevice() != DeviceConnectType.NETWORK.getValue()) {
            SSAppConfig.getDeviceConfig().setTicketDevice(DeviceConnectType.USB.getValue());
            SSAppConfig.getDeviceConfig().setUsbTicket(usb_uuid);
            SSAppConfig.getDeviceConfig().setNetTicket("");
            XLog.d("【自动连接USB小票打印机】检查到设备符合小票打印机=" + usbDevice);
        }
        if (isSYCOM_ZJ && TextUtils.isEmpty(SSAppConfig.getDeviceConfig().getUsbLabel())
                && SSAppConfig.getDeviceConfig().getLabelDevice() != DeviceConnectType.NETWORK.getValue()) {
            XLog.d("【自动连接USB标签打印机】检查到设备符合标签打印机=" + usbDevice);
        }
    }

    /**
     * Baud rates are stored as strings in ascending order; Arrays.asList gives a fixed-size list,
     * so add or remove throws UnsupportedOperationException.
     */
    public static final List<String> RATE_LIST = Arrays.asList(
            "2400", "4800", "9600", "19200", "38400", "43000", "56000", "57600", "115200"
    );

}
