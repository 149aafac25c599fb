/*
 * Drives request and response exchanges with an ESC ticket printer over a MINA session, and holds
 * per-connection printer state that subclasses tune through the protected flags. readDeviceInfo
 * asks for the model and version, and that sets isStrongPrint and therefore the extra wait that
 * waitTime returns. After a ticket is sent, waitTicketRead can read a response and pass it to
 * onParseResponse. When print-state querying is on, it then asks for the print result and passes
 * it to checkPrintState, which sets isPrintSuccess or throws. The base socketConnectInit clears
 * isPrintSuccess before the next job.
 */
package com.talvatia.pay.device.socket.data;

import com.talvatia.pay.device.DeviceException;
import com.talvatia.pay.device.R;
import com.talvatia.pay.device.bean.STByteBean;
import com.talvatia.pay.device.command.ESCCommand;
import com.talvatia.pay.device.command.ESCPrintState;
import com.talvatia.pay.device.command.ESCTicketHelps;
import com.talvatia.pay.device.socket.MinaTcpClient;
import com.talvatia.pay.device.utils.DeviceLogUtils;
import com.talvatia.pay.http.utils.Convert;
import com.talvatia.pay.translate.I18nUtils;

import org.apache.mina.core.buffer.IoBuffer;
import org.apache.mina.core.future.ReadFuture;

public class TicketDataWork {
    protected final String TAG = this.getClass().getSimpleName();
    /**
     * These capability flags start off and are switched on per printer type: isCanTicketState
     * gates checkTicketState, isWaitResponse gates the response read and isCanPrintState gates the
     * print-result query in waitTicketRead.
     */
    protected boolean isCanTicketState = false;
    protected boolean isWaitResponse = false;
    protected boolean isCanPrintState = false;
    /**
     * Set to true only by checkPrintState when the first reply byte is 0, and cleared again by
     * socketConnectInit.
     */
    protected boolean isPrintSuccess = false;
    protected String model = "";
    protected String version = "";
    protected STByteBean byteBean;
    /**
     * Filled from isCheckStrongPrint during readDeviceInfo; when true, waitTime adds 5000 ms to
     * every ticket wait.
     */
    protected boolean isStrongPrint;
    protected int printIndex;

    /**
     * Writes the command, then blocks up to outTime ms for the next message on the session and
     * copies its bytes into a new array. It returns null on timeout or on any exception, so
     * callers treat null as no answer.
     */
    protected byte[] sendWaitReadData(byte[] bytes, long outTime, MinaTcpClient minaTcpClient) {
        try {
            IoBuffer rsp = IoBuffer.wrap(bytes);
            minaTcpClient.getSession().write(rsp);
            rsp.free();

            ReadFuture readFuture = minaTcpClient.getSession().read();
            readFuture.awaitUninterruptibly(outTime);
            Object message = readFuture.getMessage();
            if (message == null) {
                return null;
            }
            IoBuffer buffer = (IoBuffer) message;
            byte[] bytes1 = new byte[buffer.limit()];
            buffer.get(bytes1);
            return bytes1;

        } catch (Exception e) {
            return null;
        }
    }

    //查询设备型号
    protected void readDeviceInfo(StringBuffer stringBuffer, MinaTcpClient minaTcpClient) {
        //设备连接成功，查询设备信息
        long startTime = System.currentTimeMillis();
        // Each query waits at most 1000 ms. A silent printer therefore costs about two seconds
        // here and leaves model and version null, because getString passes null through.
        byte[] readMessage = sendWaitReadData(ESCCommand.QUERY_MODEL, 1000, minaTcpClient);
        model = getString(readMessage);
        DeviceLogUtils.packageLog(stringBuffer, "socketConnectInit 查询设备型号=" + model + " readMessage=" + Convert.bytesToHexStringSpace(readMessage));

        //查询当前版本
        readMessage = sendWaitReadData(ESCCommand.QUERY_VERSION, 1000, minaTcpClient);
        version = getString(readMessage);
        // Runs after version is stored, so an override of isCheckStrongPrint can inspect both
        // model and version.
        isStrongPrint = isCheckStrongPrint();
        DeviceLogUtils.packageLog(stringBuffer, "socketConnectInit  查询设备版本=" + version + " 是否支持防漏打一票一控=" + isStrongPrint + " 总耗时=" + (System.currentTimeMillis() - startTime) + " readMessage=" + Convert.bytesToHexStringSpace(readMessage));

    }

    /**
     * Decodes with the platform default charset and returns null for null input.
     */
    private String getString(byte[] bytes) {
        if (bytes == null) return null;
        String version = null;
        try {
            version = new String(bytes);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return version;
    }

    /**
     * Printers report no strong-print support by default, so waitTime stays 0 unless this is
     * overridden.
     */
    protected boolean isCheckStrongPrint() {
        return false;
    }


    public void waitTicketRead(StringBuffer stringBuffer, MinaTcpClient minaTcpClient, long time, boolean isReadPrintState) throws DeviceException {
        // Example: time 3000 on a strong-print printer gives 3000 + 2000 + 5000 = 10000 ms. That
        // value is the timeout for both the response read and the print-state query.
        time = time + 2000 + waitTime();
        long startTime = System.currentTimeMillis();
        try {
            // A fixed 600 ms pause before any read; an interrupt only ends the pause early.
            Thread.sleep(600);
        } catch (Exception e) {
        }
        if (isWaitResponse) {
            ReadFuture readFuture = minaTcpClient.getSession().read();
            readFuture.awaitUninterruptibly(time);
            // The message is null when the wait times out, and onParseResponse receives it as is.
            IoBuffer rsp = (IoBuffer) readFuture.getMessage();
            onParseResponse(stringBuffer, minaTcpClient, rsp);
        }
        // Skipped when the caller passes isReadPrintState true.
        if (isCanPrintState && !isReadPrintState) {
            startTime = System.currentTimeMillis();
            byte[] readMessage = sendWaitReadData(ESCCommand.READ_TICKET_PRINT_STATE, time, minaTcpClient);
            long readTime = System.currentTimeMillis() - startTime;
            // readTime covers only the print-state query, because startTime was reset just before
            // it.
            checkPrintState(stringBuffer, time, readTime, readMessage);
        }

    }


    public void checkTicketState(StringBuffer stringBuffer, MinaTcpClient minaTcpClient) throws DeviceException {
        // Without offline-state support the check is skipped and printing goes on.
        if (!isCanTicketState) return;
        byte[] readMessage = sendWaitReadData(ESCCommand.getQueryStateBytes(ESCCommand.ESC_QUYER_STATUS.PRINTER_OFFLINE), 1000, minaTcpClient);
        // No answer within 1000 ms is only logged and does not stop the job.
        if (readMessage == null) {
            DeviceLogUtils.packageLog(stringBuffer, TAG + " 检测打印机状态返回数据：null");
            return;

        }
        ESCPrintState escPrintState = ESCTicketHelps.getStateError(readMessage);
        DeviceLogUtils.packageLog(stringBuffer, TAG + " 检测打印机状态 " + escPrintState + " 返回数据：" + Convert.bytesToHexString(readMessage, " "));
        // NORMAL and UNKONW both let printing continue. Any other state closes the client and
        // raises error code 1 with that state's message.
        if (escPrintState != ESCPrintState.NORMAL && escPrintState != ESCPrintState.UNKONW) {
            minaTcpClient.close();
            throw new DeviceException(1, escPrintState.getMsg());
        }
    }


    //检测打印结果
    public void checkPrintState(StringBuffer stringBuffer, long time, long readTime, byte[] readMessage) throws DeviceException {
        DeviceLogUtils.packageLog(stringBuffer, TAG + " 查询打印结果[ " + Convert.bytesToHexStringSpace(ESCCommand.READ_TICKET_PRINT_STATE) + "] 超时=" + time + " 实际耗时=" + readTime + " 返回=" + Convert.bytesToHexStringSpace(readMessage));
        // A missing or empty reply and a non-zero first byte both raise error 4 with the same
        // message; only a first byte of 0 counts as success.
        if (readMessage == null || readMessage.length == 0) {
            throw new DeviceException(4, I18nUtils.getString(R.string.cha_xun_da_yin_jie_guo_yi_chang_le));
        }
        if (readMessage[0] == 0) {//成功
            isPrintSuccess = true;
        } else {
            throw new DeviceException(4, I18nUtils.getString(R.string.cha_xun_da_yin_jie_guo_yi_chang_le));
        }
    }


    public void init(int printIndex, STByteBean byteBean) {
        this.printIndex = printIndex;
        this.byteBean = byteBean;
    }

    public boolean isPrintSuccess() {
        return isPrintSuccess;
    }

    public long waitTime() {
        return isStrongPrint ? 5000 : 0;
    }

    //生成commond
    public void packageEsc() {

    }

    //连接后获取一些必须信息
    public void socketConnectInit(boolean isNeedConnect, StringBuffer stringBuffer, MinaTcpClient minaTcpClient) {
        // Clears the previous job's result so a stale success is not reported for the new job.
        isPrintSuccess = false;
    }

    //解析返回值
    protected void onParseResponse(StringBuffer stringBuffer, MinaTcpClient minaTcpClient, IoBuffer rsp) throws DeviceException {
    }

}
