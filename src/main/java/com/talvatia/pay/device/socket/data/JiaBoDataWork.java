/*
 * Fits the shared ticket-printing flow to printers that can confirm each job. When isStrongPrint
 * is set, every job is framed by the prefix, a numeric index and a start or end byte. The
 * printer's reply is then checked for success or a specific fault. The same flag decides, at
 * connection setup, whether a reply is awaited. isCheckStrongPrint judges from the model and
 * version strings whether a printer qualifies.
 */
package com.talvatia.pay.device.socket.data;

import android.text.TextUtils;

import com.talvatia.pay.device.DeviceException;
import com.talvatia.pay.device.R;
import com.talvatia.pay.device.socket.MinaTcpClient;
import com.talvatia.pay.device.utils.DeviceLogUtils;
import com.talvatia.pay.http.utils.Convert;
import com.talvatia.pay.translate.I18nUtils;

import java.nio.ByteBuffer;

import org.apache.mina.core.buffer.IoBuffer;

public class JiaBoDataWork extends TicketDataWork {

    public static final byte[] JB_PREFIX_CMD = new byte[]{(byte) 0x1D, (byte) 0x0B, 0x01};

    public static final byte CMD_START = 0x01;
    public static final byte CMD_END = 0x02;

    public static final byte CMD_QUERY = 0x03;

    private String indexStr;

    public JiaBoDataWork() {
        isCanTicketState = false;
        isCanPrintState = false;
    }

    @Override
    public void packageEsc() {
        super.packageEsc();
        // Without strong printing the body goes out unframed, and indexStr keeps its last value.
        if (!isStrongPrint) return;
        indexStr = printIndex + "";
        byte[] index = Convert.intTo4Bytes(printIndex);

        // The capacity equals the bytes put: for a 4-byte index and a 100-byte body, 100 + 2 + 6 +
        // 8 = 116.
        ByteBuffer byteBuffer = ByteBuffer.allocate(
                byteBean.getT().length + 1
                        + JB_PREFIX_CMD.length * 2 + index.length + index.length + 1
        );

        byteBuffer.put(JB_PREFIX_CMD);
        byteBuffer.put(index);
        byteBuffer.put(CMD_START);

        byteBuffer.put(byteBean.getT());

        byteBuffer.put(JB_PREFIX_CMD);
        byteBuffer.put(index);
        byteBuffer.put(CMD_END);

        isWaitResponse = true;
        byteBean.setT(byteBuffer.array());
    }

    @Override
    public void socketConnectInit(boolean isOrderPrint, StringBuffer sbLog, MinaTcpClient client) {
        super.socketConnectInit(isOrderPrint, sbLog, client);
        //未连接打印机时不处理
        if (!client.isConnected()) return;

        readDeviceInfo(sbLog, client);

        try {
            Thread.sleep(30);
        } catch (InterruptedException ignored) {
        }

        // Strong printing awaits a reply for each job and clears isCanPrintState; otherwise no
        // reply is awaited and isCanPrintState is set.
        if (isStrongPrint) {
            isWaitResponse = true;
            isCanPrintState = false;
        } else {
            isWaitResponse = false;
            isCanPrintState = true;
        }
    }

    @Override
    protected void onParseResponse(StringBuffer sbLog, MinaTcpClient client, IoBuffer ioBuffer) throws DeviceException {
        super.onParseResponse(sbLog, client, ioBuffer);
        if (null == ioBuffer) {//未收到回调
            DeviceLogUtils.packageLog(sbLog, TAG + " onParseResponse " + indexStr + " readMessage=" + null);
            return;
        }
        
        int length = ioBuffer.limit();
        byte[] dst = new byte[length];
        ioBuffer.get(dst);
        DeviceLogUtils.packageLog(sbLog, TAG + " onParseResponse " + indexStr + " readMessage=" + Convert.bytesToHexStringSpace(dst));
        // Replies shorter than eight bytes are logged and ignored, since the status byte sits at
        // offset 7.
        if (length < 8) {
            return;
        }

        String exMsg = null;
        // 0x20 marks success. 0x22 to 0x26 each map to their own localized message, thrown as a
        // DeviceException with code 5. Any other status neither succeeds nor throws.
        switch (dst[7]) {
            case 0x20:
                isPrintSuccess = true;
                break;
            case 0x22:
                exMsg = I18nUtils.getString(R.string.yi_diu_shi_da_yin_ji_dqing_zhong_xin_bu_da);
                break;
            case 0x23:
                exMsg = I18nUtils.getString(R.string.str_printer_out_of_paper);
                break;
            case 0x24:
                exMsg = I18nUtils.getString(R.string.cang_gai_yi_da_kai_dqing_guan_bi_hou_zai_shi);
                break;
            case 0x25:
                exMsg = I18nUtils.getString(R.string.da_yin_ji_guo_re_dqing_shao_hou_zhong_shi);
                break;
            case 0x26:
                exMsg = I18nUtils.getString(R.string.ka_qie_dao_dqing_jian_cha_da_yin_ji);
                break;
        }

        if (!TextUtils.isEmpty(exMsg)) {
            throw new DeviceException(5, exMsg);
        }
    }

    private boolean isNeedCheckVersion = true;

    @Override
    protected boolean isCheckStrongPrint() {
        // An empty version or model returns false without any further checks.
        if (TextUtils.isEmpty(version) || TextUtils.isEmpty(model)) {
            return false;
        }
        isNeedCheckVersion = false;

        boolean isStrongPrint = false;
        //1.版本号长度判断 ,型号包含GP
        if (version.length() >= 10 && model.contains("GP")) {
            try {
                if (model.contains("C200I")) {
                    // C200I takes the eleven characters from index 3 and drops the hyphens; a
                    // version shorter than 14 characters throws here, and the catch leaves the
                    // result false.
                    String dateVersion = version.substring(3, 14).replace("-", "");
                    isStrongPrint = isCheckVersion(dateVersion, 20251217);
                } else if (model.contains("D300I")) {
                    // D300I keeps only the digits: "VER_2025/12/05" becomes 20251205, which is at
                    // least 20251202, so that printer qualifies.
                    String dateVersion = version.replace("_", "").replace("/", "").replaceAll("[^0-9]", "").trim();
                    isStrongPrint = isCheckVersion(dateVersion, 20251202);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Models that contain neither C200I nor D300I, and any version that fails to parse, give
        // false.
        return isStrongPrint;
    }


    /**
     * 检测版本大小
     *
     * @param dateVersion 打印机版本
     * @param minVersion  规定版本
     * @return 版本高，返回true
     */
    private boolean isCheckVersion(String dateVersion, long minVersion) {
        // Throws NumberFormatException on an empty or non-numeric string, which isCheckStrongPrint
        // catches; a value equal to minVersion counts as high enough.
        long date = Long.parseLong(dateVersion);//dateVersion 当前版本，minVersion 规定版本

        return date >= minVersion;
    }

}
