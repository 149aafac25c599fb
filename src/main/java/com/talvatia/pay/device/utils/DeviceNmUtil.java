package com.talvatia.pay.device.utils;

import android.os.Build;

import java.nio.charset.StandardCharsets;
import java.util.Locale;
import java.util.UUID;

/**
 * Makes a serial number for a device that reports none: the prefix and 16 hex digits, taken from
 * the build of the device (the same each time) or, when isNew, from a random UUID.
 */
public class DeviceNmUtil {

    public static String generateSerialNm(boolean isNew, String prefix) {
        UUID uuid = isNew ? UUID.randomUUID()
                : UUID.nameUUIDFromBytes((Build.FINGERPRINT + Build.MODEL + Build.BOARD).getBytes(StandardCharsets.UTF_8));
        String hex = uuid.toString().replace("-", "").substring(0, 16).toUpperCase(Locale.US);
        return prefix + hex;
    }
}
