package com.talvatia.pay.http.utils;

import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * ECB 方式的 MAC: 数据补零到 8 字节的倍数, 逐块异或后用 DES 加密, 结果取大写十六进制.
 * 密钥为 16 位十六进制时按十六进制取, 否则取字符的前 8 字节.
 */
public class MacEcbUtils {

    public static String getMac(String key, String data, String charset) {
        try {
            byte[] k = key.matches("[0-9a-fA-F]{16}") ? Convert.hexStringToByte(key) : Arrays.copyOf(key.getBytes(charset), 8);
            byte[] d = data.getBytes(charset);
            byte[] padded = Arrays.copyOf(d, (d.length + 7) / 8 * 8);
            Cipher cipher = Cipher.getInstance("DES/ECB/NoPadding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(k, "DES"));
            byte[] block = new byte[8];
            for (int i = 0; i < padded.length; i += 8) {
                for (int j = 0; j < 8; j++) {
                    block[j] ^= padded[i + j];
                }
                block = cipher.doFinal(block);
            }
            return Convert.bytesToHexString(block).toUpperCase();
        } catch (Exception e) {
            return "";
        }
    }
}
