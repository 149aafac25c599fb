/*
 * Decodes frames received from the POS. parse checks the start byte and splits a frame into
 * sequence, command, response code and payload. The two converters then turn a payload into
 * CardInfo or TradeResult by reading fixed big-endian offsets.
 */
package com.talvatia.pay.saas.thirdPay.yqsh;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;

/**
 * 响应解析逻辑
 * 负责处理设备(POS)返回给终端的报文解析
 */
public class PosResponseParser {
    private static final byte STX_RES = (byte) 0xEE;

    /** 执行完整的响应帧解析 */
    public static PosModels.Response parse(byte[] frame) throws Exception {
        // A null frame or a wrong start byte throws; a frame too short for the fixed offsets
        // throws an index exception instead.
        if (frame == null || frame[0] != STX_RES) {
            throw new Exception("起始标志错误");
        }

        int dataLen = frame[1] & 0xFF;
        PosModels.Response res = new PosModels.Response();
        res.sno = frame[2];
        res.tc = frame[3];

        // 解析大写返回码
        res.resCode = String.format("%02X%02X", frame[6], frame[7]);
        // resCode is four uppercase hex digits from bytes 6 and 7, e.g. 0x92 0x52 gives "9252";
        // only "9000" counts as success.
        res.isSuccess = PosModels.CODE_SUCCESS.equals(res.resCode);

        // Payload length is the length byte minus 6, starting at offset 8; e.g. a length byte of
        // 18 yields 12 payload bytes at offsets 8 to 19. Bytes 4 and 5 are never read.
        int bodyLen = dataLen - 6;//头4+crc2

        // With a length byte of 6 or less, rawData stays null.
        if (bodyLen > 0) {
            res.rawData = new byte[bodyLen];
            System.arraycopy(frame, 8, res.rawData, 0, bodyLen);
        }
        return res;
    }

    /** 将字节流转换为内部卡信息对象 */
    public static PosModels.CardInfo toCardInfo(byte[] data) {
        ByteBuffer buf = ByteBuffer.wrap(data);
        PosModels.CardInfo info = new PosModels.CardInfo();

        // Read as unsigned 32-bit, so 0xFFFFFFFF prints as 4294967295 rather than -1.
        info.cardNo = String.format("%d", Integer.toUnsignedLong(buf.getInt(0))); // 卡号
        info.balance = buf.getInt(4) / 100.0; // 余额转元
        info.identityCode = String.valueOf(buf.getShort(8) & 0xFFFF); // 身份码

        int rateVal = buf.getShort(10) & 0xFFFF; // 流水段
        info.rate = rateVal + "%";

        // The name is every byte from offset 12 to the end; a payload shorter than 12 bytes
        // already throws in the reads above.
        info.name = new String(data, 12, data.length - 12, StandardCharsets.UTF_8).trim(); // 卡主姓名
        return info;
    }

    /** 将字节流转换为交易结果对象 */
    public static PosModels.TradeResult toTradeResult(byte[] data, byte tc) {
        ByteBuffer buf = ByteBuffer.wrap(data);

        PosModels.TradeResult result = new PosModels.TradeResult();

        // 交易序号匹配 Offset: 0-1
        result.transSno = buf.getShort(0) & 0xFFFF;

        // 卡号匹配 Offset: 2-5 (4字节整型)
        result.cardNo = String.format("%d", Integer.toUnsignedLong(buf.getInt(2)));

        // 交易额 Offset: 6-9 (4字节整型)
        result.amount = buf.getInt(6) / 100.0;

        // 余额 Offset: 10-13 (4字节整型)
        result.balance = buf.getInt(10) / 100.0;

        // 卡主姓名 Offset: 14开始 或 16开始(视指令而定)
        int nameOffset = (tc == 0x06) ? 16 : 14;
        // For command 0x06 the name starts at 16, leaving bytes 14 and 15 unread; for any other
        // tc, such as 0x09, it starts at 14.
        result.name = new String(data, nameOffset, data.length - nameOffset, StandardCharsets.UTF_8).trim();

        return result;
    }
}
