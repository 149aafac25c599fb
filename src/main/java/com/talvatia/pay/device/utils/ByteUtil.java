/*
 * Converts byte arrays to hex text and back; hexStr2bytes also accepts spaces between the digits.
 */
package com.talvatia.pay.device.utils;

/**
 * Bytes to and from hex text, two upper-case digits a byte.
 */
public class ByteUtil {

    public static String bytes2HexStr(byte[] bytes) {
        if (bytes == null) {
            return "";
        }
        StringBuilder builder = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            // b & 0xFF turns a signed byte into 0..255, so -1 prints as FF rather than a negative
            // value.
            builder.append(String.format("%02X", b & 0xFF));
        }
        return builder.toString();
    }

    public static byte[] hexStr2bytes(String hex) {
        if (hex == null) {
            return new byte[0];
        }
        String clean = hex.replace(" ", "");
        // With an odd count of digits the last one is dropped: "ABC" gives the single byte 0xAB. A
        // pair that is not hex throws NumberFormatException.
        byte[] bytes = new byte[clean.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) Integer.parseInt(clean.substring(i * 2, i * 2 + 2), 16);
        }
        return bytes;
    }
}
