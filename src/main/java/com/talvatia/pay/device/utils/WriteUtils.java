package com.talvatia.pay.device.utils;

import java.util.List;

/**
 * The bytes to send for a built command: its first size bytes, once per copy.
 */
public class WriteUtils {

    public static byte[] getBytes(List<Byte> commands, int size, int printCount) {
        int copies = Math.max(1, printCount);
        int length = Math.min(size, commands.size());
        byte[] bytes = new byte[length * copies];
        for (int copy = 0; copy < copies; copy++) {
            for (int i = 0; i < length; i++) {
                bytes[copy * length + i] = commands.get(i);
            }
        }
        return bytes;
    }
}
