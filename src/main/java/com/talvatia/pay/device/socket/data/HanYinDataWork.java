/*
 * Fits the shared ticket-printing flow to one printer family. Each job gets a fixed opening
 * command, then a prefix with a four-digit index before the body and the same marker after it.
 * When a connection is set up, the printer's buffers are cleared. Each reply becomes either
 * success or a DeviceException. Waiting for a response is switched on in the constructor and again
 * each time a job is packaged.
 */
package com.talvatia.pay.device.socket.data;

import com.talvatia.pay.device.DeviceException;
import com.talvatia.pay.device.R;
import com.talvatia.pay.device.socket.MinaTcpClient;
import com.talvatia.pay.device.utils.DeviceLogUtils;
import com.talvatia.pay.http.utils.Convert;
import com.talvatia.pay.translate.I18nUtils;

import java.nio.ByteBuffer;

import kotlin.text.Charsets;

import org.apache.mina.core.buffer.IoBuffer;

public class HanYinDataWork extends TicketDataWork {

    public static final byte[] HY_CLEAR_CMD = new byte[]{
            (byte) 0x10, (byte) 0x14,//DLE, DC4,
            (byte) 0x08, (byte) 0x01,
            (byte) 0x03, (byte) 0x14,
            (byte) 0x01,
            (byte) 0x06, (byte) 0x02, (byte) 0x08,
    };

    public static final byte[] HY_RSP_CLEAR_DONE_CMD = new byte[]{(byte) 0x37, (byte) 0x25, (byte) 0x00,};

    public static final byte[] HY_OPEN_CMD = new byte[]{(byte) 0x1D, (byte) 0x28, (byte) 0x48, (byte) 0x03, (byte) 0x00, (byte) 0x31, (byte) 0x30, (byte) 0x02};

    public static final byte[] HY_PREFIX_CMD = new byte[]{(byte) 0x1D, (byte) 0x28, (byte) 0x48, (byte) 0x06, (byte) 0x00, (byte) 0x30, (byte) 0x30};

    public static final byte[] HY_CLEAR_ID_CMD = new byte[]{(byte) 0x1D, (byte) 0x28, (byte) 0x48, (byte) 0x03, (byte) 0x00, (byte) 0x32, (byte) 0x30, (byte) 0x30};

    public static final byte[] HY_RSP_ERROR_CMD = new byte[]{(byte) 0x37, (byte) 0x23, (byte) 0x00};

    public HanYinDataWork() {
        isCanTicketState = false;
        isWaitResponse = true;
    }

    /**
     * The last index formatted by packageEsc; it is used only in log lines and stays null until
     * the first job is packaged.
     */
    private String indexStr;

    @Override
    public void packageEsc() {
        super.packageEsc();
        // Zero-padded to at least four digits, so printIndex 7 becomes "0007", four bytes in
        // ISO-8859-1; larger numbers simply grow, and the buffer size follows index.length.
        indexStr = String.format("%04d", printIndex);
        byte[] index = indexStr.getBytes(Charsets.ISO_8859_1);


        // The capacity equals the bytes put: a 100-byte body with a four-byte index gives 100 + 8
        // + 7*2 + 4*2 = 130.
        ByteBuffer byteBuffer = ByteBuffer.allocate(byteBean.getT().length + HY_OPEN_CMD.length + HY_PREFIX_CMD.length * 2 + index.length * 2);

        byteBuffer.put(HY_OPEN_CMD);
        byteBuffer.put(HY_PREFIX_CMD);
        byteBuffer.put(index);
        byteBuffer.put(byteBean.getT());
        byteBuffer.put(HY_PREFIX_CMD);
        byteBuffer.put(index);
        isWaitResponse = true;
        byteBean.setT(byteBuffer.array());
    }

    @Override
    public void socketConnectInit(boolean isOrderPrint, StringBuffer sbLog, MinaTcpClient client) {
        super.socketConnectInit(isOrderPrint, sbLog, client);
        //未连接打印机时不处理
        if (!client.isConnected()) return;
        //1.清除缓存
        byte[] clearBuffer = HY_CLEAR_CMD;
        // The reply is only logged, never checked, so setup goes on whatever comes back.
        byte[] message = sendWaitReadData(clearBuffer, 1000L, client);
        DeviceLogUtils.packageLog(sbLog, "socketConnectInit " + indexStr + " 清除缓存数据字节 " + clearBuffer.length + " readMessage=" + Convert.bytesToHexStringSpace(message));

        // The order-ID clear is sent only for order prints, and only after the buffer clear.
        if (isOrderPrint) {
            byte[] clearOrderBuffer = HY_CLEAR_ID_CMD;
            byte[] clearOrderMessage = sendWaitReadData(clearOrderBuffer, 1000L, client);
            DeviceLogUtils.packageLog(sbLog, "socketConnectInit  清除订单字节 " + clearOrderBuffer.length + " readMessage=" + Convert.bytesToHexStringSpace(clearOrderMessage));
        }

        try {
            Thread.sleep(30);
        } catch (InterruptedException ignored) {
        }
    }

    @Override
    protected void onParseResponse(StringBuffer sbLog, MinaTcpClient client, IoBuffer ioBuffer) throws DeviceException {
        super.onParseResponse(sbLog, client, ioBuffer);
        // No reply leaves isPrintSuccess as it was and raises nothing.
        if (null == ioBuffer) {//未收到回调
            DeviceLogUtils.packageLog(sbLog, TAG + " onParseResponse " + indexStr + " readMessage=" + null);
            return;
        }

        int length = ioBuffer.limit();
        byte[] dst = new byte[length];
        ioBuffer.get(dst);
        DeviceLogUtils.packageLog(sbLog, TAG + " onParseResponse " + indexStr + " readMessage=" + Convert.bytesToHexStringSpace(dst));

        // Only the length of three and the first two bytes are compared; any other reply, even an
        // empty one, counts as success.
        if (dst.length == 3 && dst[0] == HY_RSP_ERROR_CMD[0] && dst[1] == HY_RSP_ERROR_CMD[1]) {//操作失败
            throw new DeviceException(6, I18nUtils.getString(R.string.han_yin_da_yin_shi_bai_dda_yin_ji_fan_hui_yi_chang_jie_guo));
        }

        isPrintSuccess = true;
    }
}
