/*
 * Encrypts single text values. encryptDB stores a fresh 12-byte nonce followed by the ciphertext
 * in one Base64 text, and decryptDB splits that text the same way. Both build their cipher with
 * the key from key(), so that key must stay unchanged in MMKV, or older values no longer decrypt.
 */
package com.talvatia.pay.baselibrary.util;

import android.util.Base64;

import com.tencent.mmkv.MMKV;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Encryption for values the app keeps on the device (Base64 text); null stays null. AES-GCM with a
 * random nonce per value, under a random key made once for this install and kept in its own storage.
 */
public class DESUtils {
    private static final String KEY_NAME = "DESUtils.dbKey";
    private static final int NONCE_LENGTH = 12;

    public static String encryptDB(String value) {
        if (value == null) {
            return null;
        }
        try {
            byte[] nonce = new byte[NONCE_LENGTH];
            new SecureRandom().nextBytes(nonce);
            byte[] out = cipher(Cipher.ENCRYPT_MODE, nonce).doFinal(value.getBytes(StandardCharsets.UTF_8));
            // In GCM the ciphertext ends in the 16-byte tag; e.g. a 5-byte value gives 12 + 5 + 16
            // = 33 bytes before Base64.
            return Base64.encodeToString(ByteBuffer.allocate(nonce.length + out.length).put(nonce).put(out).array(), Base64.NO_WRAP);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public static String decryptDB(String value) throws Exception {
        if (value == null) {
            return null;
        }
        byte[] in = Base64.decode(value, Base64.NO_WRAP);
        // The first 12 bytes are the nonce and the rest is decrypted; a wrong key or changed text
        // makes doFinal throw, and that goes to the caller.
        byte[] out = cipher(Cipher.DECRYPT_MODE, Arrays.copyOf(in, NONCE_LENGTH))
                .doFinal(in, NONCE_LENGTH, in.length - NONCE_LENGTH);
        return new String(out, StandardCharsets.UTF_8);
    }

    /**
     * Synchronized so that two first calls can't each make and save a different key.
     */
    private static synchronized byte[] key() {
        MMKV mmkv = MMKV.defaultMMKV();
        byte[] key = mmkv.decodeBytes(KEY_NAME);
        if (key == null) {
            key = new byte[16];
            new SecureRandom().nextBytes(key);
            mmkv.encode(KEY_NAME, key);
        }
        return key;
    }

    private static Cipher cipher(int mode, byte[] nonce) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
        cipher.init(mode, new SecretKeySpec(key(), "AES"), new GCMParameterSpec(128, nonce));
        return cipher;
    }
}
