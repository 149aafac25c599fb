/*
 * Turns a raw reply from the POS into a PosResult. The frame is parsed first, and any non-success
 * response code is mapped to a text message. Otherwise the command byte decides whether to return
 * a fixed message or to decode a card or trade payload. Exceptions raised while parsing or
 * decoding are caught, logged and reported as code "-1". The private decoders repeat the layouts
 * of PosResponseParser.
 */
package com.talvatia.pay.saas.thirdPay.yqsh;

import com.elvishew.xlog.XLog;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;

/**
 * 统一处理报文返回指令
 * 1. 终端接收设备的报文后，执行协议解析和业务分发
 * 2. 处理返回指令
 */
public class UnifiedPosHandler {

    /**
     * 统一处理报文返回指令
     */
    public PosModels.PosResult processPosResponse(byte[] rawBytes) {
        try {
            PosModels.Response parsed = PosResponseParser.parse(rawBytes);

            // Every code other than 9000, including 9252 (pending), returns here with its mapped
            // message and no data, before the command byte is examined.
            if (!parsed.isSuccess) {
                return PosModels.PosResult.error(parsed.resCode, getErrorMessage(parsed.resCode));
            }

            // tc comes from frame byte 3 and is matched against the request command constants of
            // PosProtocolService.
            switch (parsed.tc) {
                case PosProtocolService.CMD_HANDSHAKE:
                    return PosModels.PosResult.success("握手成功", null);

                case PosProtocolService.CMD_GET_CARD:
                    // decodeCardInfo has no null check, so a success reply without a payload
                    // throws and ends as code -1.
                    PosModels.CardInfo card = decodeCardInfo(parsed.rawData);
                    return PosModels.PosResult.success("获取卡片成功", card);

                case PosProtocolService.CMD_TRANS_REQ:
                case PosProtocolService.CMD_TRANS_PWD:
                    return PosModels.PosResult.success("申请成功，等待刷卡/输入密码", null);

                case PosProtocolService.CMD_TRANS_CANCEL:
                    return PosModels.PosResult.success("交易已取消", null);

                case PosProtocolService.CMD_CONTROL:
                    return PosModels.PosResult.success("控制指令执行成功", null);

                case PosProtocolService.CMD_REFUND_REQ:
                    return PosModels.PosResult.success("退款申请成功，请刷卡", null);

                case PosProtocolService.CMD_TRANS_QUERY:
                case PosProtocolService.CMD_REFUND_QUERY:
                    // decodeTradeResult returns null for a missing payload, giving a success
                    // result whose data is null.
                    PosModels.TradeResult trade = decodeTradeResult(parsed.rawData,parsed.tc);
                    return PosModels.PosResult.success("查询成功", trade);

                default:
                    // Only code 9000 reaches the switch, so this error carries 9000; tc is printed
                    // as a signed byte, e.g. 0x8A shows as -118.
                    return PosModels.PosResult.error(parsed.resCode, "未知的指令类型: " + parsed.tc);
            }

        } catch (Exception e) {
            // Also catches decoding errors, such as a payload shorter than the fixed offsets.
            XLog.d("解析失败",e);
            return PosModels.PosResult.error("-1", "协议解析异常: " + e.getMessage());
        }
    }

    /**
     * 响应码转换为描述文字
     * @param code 响应码
     * @return 描述文字
     */
    public String getErrorMessage(String code) {
        // Null or empty input gives a generic text, and any unmapped code is returned inside the
        // message.
        if (code == null || code.isEmpty()) return "未知响应";
        switch (code) {
            case "9000": return "成功";
            case "9001": return "失败";
            case "9002": return "指令错误";
            case "9003": return "校验失败";

            case "9100": return "无卡";
            case "9101": return "POS未进入工作状态";
            case "9102": return "存储失败";
            case "9103": return "通讯中断";
            case "9104": return "查询范围超限";
            case "9105": return "参数未设置(设备处于出厂状态)";
            case "9106": return "安全条件不满足(如无PSAM卡或秘钥异常)";

            case "9150": return "交易序号重复";
            case "9200": return "余额不足";
            case "9201": return "挂失卡";
            case "9202": return "非系统卡";
            case "9203": return "过期卡";
            case "9204": return "冻结卡";
            case "9205": return "身份受限";
            case "9206": return "次数受限";
            case "9207": return "金额受限";
            case "9208": return "密码错误";
            case "9209": return "密码错误超限";

            case "9250": return "交易失败";
            case "9251": return "需交易密码";
            case "9252": return "交易中(交易未决)";
            case "9253": return "交易不存在";
            case "9254": return "已取消";
            case "9255": return "风控策略限制交易(脱机)";
            case "9256": return "风控策略限制交易(联机)";

            default: return "未知错误码: " + code;
        }
    }

    /**
     * Reads the card number (unsigned) at 0, balance in cents at 4, identity at 8, and rate at 10
     * shown with a percent sign, then the UTF-8 name from 12.
     */
    private PosModels.CardInfo decodeCardInfo(byte[] data) {
        ByteBuffer buf = ByteBuffer.wrap(data);
        PosModels.CardInfo info = new PosModels.CardInfo();

        info.cardNo = String.format("%d", Integer.toUnsignedLong(buf.getInt(0)));
        info.balance = buf.getInt(4) / 100.0;
        info.identityCode = String.valueOf(buf.getShort(8) & 0xFFFF);

        int rateVal = buf.getShort(10) & 0xFFFF;
        info.rate = rateVal + "%";

        info.name = new String(data, 12, data.length - 12, StandardCharsets.UTF_8).trim(); // 卡主姓名
        return info;
    }

    /**
     * Same layout as PosResponseParser.toTradeResult, except that a missing payload returns null
     * instead of throwing.
     */
    private PosModels.TradeResult decodeTradeResult(byte[] data, byte tc) {
        if (data == null) return null;
        ByteBuffer buf = ByteBuffer.wrap(data);

        PosModels.TradeResult  result = new PosModels.TradeResult();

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
        result.name = new String(data, nameOffset, data.length - nameOffset, StandardCharsets.UTF_8).trim();

        return result;
    }
}
