package com.talvatia.pay.http.utils;

/**
 * 字节工具
 */
public class BytesUtil {

    public static byte[] hexString2Bytes(String hex) {
        return Convert.hexStringToByte(hex);
    }
}
