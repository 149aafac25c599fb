/*
 * Builds request frames for the POS device. Each public builder lays out a command-specific
 * big-endian payload and hands it to pack. pack adds the start byte, a length byte, a sequence
 * number, the command byte, a fixed two-byte version and a CRC16 trailer. The sequence counter
 * lives in the instance and advances on every frame built, whatever the command, so all builders
 * of one instance share a single numbering.
 */
package com.talvatia.pay.saas.thirdPay.yqsh;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;

/**
 * 协议打包逻辑
 * 处理请求帧构造
 */

public class PosProtocolService {
    /**
     * Next frame sequence number; as a byte it cycles through all 256 values, wrapping from 127 to
     * -128.
     */
    private byte currentSno = 0;

    // 协议常量
    private static final byte STX_REQ = (byte) 0xBB;
    /**
     * Written after the command byte in every request frame and covered by the CRC.
     */
    private static final byte[] VER = {0x00, 0x01};

    public static final byte CMD_HANDSHAKE = 0x01;
    public static final byte CMD_GET_CARD = 0x02;
    public static final byte CMD_TRANS_REQ = 0x03;
    public static final byte CMD_TRANS_PWD = 0x04;
    public static final byte CMD_TRANS_CANCEL = 0x05;
    public static final byte CMD_TRANS_QUERY = 0x06;
    public static final byte CMD_CONTROL = 0x07;
    public static final byte CMD_REFUND_REQ = (byte) 0x08;
    public static final byte CMD_REFUND_QUERY = (byte) 0x09;

    public byte[] buildHandshake() {
        return pack(CMD_HANDSHAKE, null);
    }

    public byte[] buildGetCard() {
        return pack(CMD_GET_CARD, null);
    }

    /**
     * Payload is 8 bytes: sno and streamId as 16-bit values and amount as a 32-bit int, all
     * big-endian. The short casts keep only the low 16 bits, e.g. sno 70000 is sent as 4464.
     */
    public byte[] buildTransaction(int sno, int amount, int streamId) {
        ByteBuffer buf = ByteBuffer.allocate(8);
        buf.putShort((short) sno);
        buf.putInt(amount);
        buf.putShort((short) streamId);
        return pack(CMD_TRANS_REQ, buf.array());
    }

    /**
     * Payload is 13 bytes: the same 8 as buildTransaction, then the password length byte and a
     * fixed 4-byte ASCII field, zero-padded when shorter, e.g. "12" gives 02 31 32 00 00.
     */
    public byte[] buildTransWithPwd(int sno, int amount, int streamId, String dynamicPwd) {
        ByteBuffer buf = ByteBuffer.allocate(13);
        buf.putShort((short) sno);
        buf.putInt(amount);
        buf.putShort((short) streamId);
        buf.put((byte) dynamicPwd.length());
        byte[] pwdBytes = new byte[4];
        byte[] src = dynamicPwd.getBytes(StandardCharsets.US_ASCII);
        System.arraycopy(src, 0, pwdBytes, 0, Math.min(src.length, 4));
        buf.put(pwdBytes);
        return pack(CMD_TRANS_PWD, buf.array());
    }

    public byte[] buildCancel(int sno) {
        ByteBuffer buf = ByteBuffer.allocate(2);
        buf.putShort((short) sno);
        return pack(CMD_TRANS_CANCEL, buf.array());
    }

    public byte[] buildQuery(int sno) {
        ByteBuffer buf = ByteBuffer.allocate(2);
        buf.putShort((short) sno);
        return pack(CMD_TRANS_QUERY, buf.array());
    }

    public byte[] buildControl(int cmd) {
        ByteBuffer buf = ByteBuffer.allocate(2);
        buf.putShort((short) cmd);
        return pack(CMD_CONTROL, buf.array());
    }

    /**
     * Payload is 4 bytes, with sno and amount each as a big-endian 16-bit value, so the amount
     * here is limited to 16 bits, unlike the 32-bit amount of buildTransaction.
     */
    public byte[] buildRefund(int sno, int amount) {
        ByteBuffer buf = ByteBuffer.allocate(4);
        buf.putShort((short) sno);
        buf.putShort((short) amount);
        return pack(CMD_REFUND_REQ, buf.array());
    }

    public byte[] buildRefundQuery(int sno) {
        ByteBuffer buf = ByteBuffer.allocate(2);
        buf.putShort((short) sno);
        return pack(CMD_REFUND_QUERY, buf.array());
    }

    private byte[] pack(byte tc, byte[] data) {
        // bodyLen counts the sequence, command and two version bytes plus the payload. The frame
        // then adds the start byte, the length byte and two CRC bytes, e.g. a handshake gives
        // bodyLen 4 and an 8-byte frame BB 04 sno 01 00 01 followed by the CRC.
        int bodyLen = (data == null ? 0 : data.length) + 4;
        // 起始标志1 + 长度1 + 正文 + CRC2
        ByteBuffer buf = ByteBuffer.allocate((byte) bodyLen + 4);

        buf.put(STX_REQ);
        buf.put((byte) bodyLen);
        // Post-increment: this frame uses the current number and the next call gets the following
        // one.
        buf.put(currentSno++);
        buf.put(tc);
        buf.put(VER);
        if (data != null) buf.put(data);

        // 计算 CRC 并转换字节序
        byte[] headerPayload = new byte[buf.position()];
        // The CRC covers every byte written so far, from the start byte through the payload.
        System.arraycopy(buf.array(), 0, headerPayload, 0, buf.position());
        int crc = calculateCRC16(headerPayload);

        // calculateCRC16 has already swapped the bytes, so this big-endian put emits the low CRC
        // byte first.
        buf.putShort((short) crc);

        return buf.array();
    }

    /**
     * CRC-16 with initial value 0xFFFF and reflected polynomial 0xA001 (the Modbus variant),
     * processing each byte least significant bit first.
     */
    public static int calculateCRC16(byte[] data) {
        int crc = 0xFFFF;
        for (byte b : data) {
            crc ^= (b & 0xFF);
            for (int i = 0; i < 8; i++) {
                if ((crc & 0x0001) != 0) {
                    crc = (crc >> 1) ^ 0xA001;
                } else {
                    crc >>= 1;
                }
            }
        }
        // Returns the two bytes swapped, e.g. a register value 0x1234 comes back as 0x3412.
        return ((crc & 0xFF) << 8) | ((crc >> 8) & 0xFF);
    }
}
