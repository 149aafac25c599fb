/*
 * Holds the plain data holders passed between the POS frame parser, the reply dispatcher and
 * callers, plus the success code each parsed reply is compared against. A parsed Response carries
 * the raw payload, which is decoded into CardInfo or TradeResult and then wrapped in a PosResult
 * together with a code and a message.
 */
package com.talvatia.pay.saas.thirdPay.yqsh;

import java.util.Arrays;
import java.util.List;

/**
 * 数据模型定义：包含设备反馈的各种实体类
 */
public class PosModels {

    /**
     * Compared against the four hex digits that PosResponseParser.parse builds from two reply
     * bytes, e.g. bytes 0x90 0x00 give "9000".
     */
    public static final String CODE_SUCCESS = "9000";

    // 需要查询的返回码集合
    public static final List<String> CODE_QUERY_LIST = Arrays.asList("9252");

    /** 对应 0x06/0x09 查询响应 */
    public static class TradeResult {
        public String cardNo;       // 卡号
        /**
         * Device sends integer cents that are divided by 100, e.g. 12345 becomes 123.45.
         */
        public double amount;       // 交易金额(元)
        public double balance;      // 余额(元)
        /**
         * Read as an unsigned 16-bit value, so it ranges from 0 to 65535.
         */
        public int transSno;       // 交易序号
        public String name;       // 卡主名称
    }


    /** 对应 0x02 获取卡片响应 */
    public static class CardInfo {
        public String cardNo;       // 卡号
        public String identityCode; // 身份码
        public double balance;      // 余额(元)
        public String rate;         // 流水段档位
        public String name;        // 卡主名称
    }

    public static class Response {
        public byte sno;          // 序列号
        public byte tc;           // 指令类型
        public String resCode;    // 响应码
        /**
         * Left null when the length byte leaves no payload, so decoders must cope with null.
         */
        public byte[] rawData;    // 业务负载数据
        public boolean isSuccess; // 是否成功
    }

    public static class PosResult {
        public boolean isSuccess;
        public String code;
        public String msg;
        /**
         * Holds a CardInfo, a TradeResult or null, depending on the command that was answered.
         */
        public Object data;

        public static PosResult success(String msg, Object data) {
            PosResult res = new PosResult();
            res.isSuccess = true;
            res.code = CODE_SUCCESS;
            res.msg = msg;
            res.data = data;
            return res;
        }

        /**
         * isSuccess stays false and data stays null; processPosResponse passes "-1" here when
         * parsing itself throws.
         */
        public static PosResult error(String code, String msg) {
            PosResult res = new PosResult();
            res.code = code;
            res.isSuccess = false;
            res.msg = msg;
            return res;
        }
    }
}
