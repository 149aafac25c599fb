/*
 * Sends one print job to a network receipt or label printer over a MINA TCP session, then holds
 * the calling thread long enough for the printer to process it. initDevice picks the model type
 * string and label mode. initTicket then picks a TicketDataWork variant for that model and stores
 * the job bytes. sendData connects or reconnects, writes the bytes, waits and records success. The
 * calls must come in that order because each one reads fields the previous one sets. Timings are
 * derived from the job size, and each step appends its trace to the caller's StringBuffer.
 */
package com.talvatia.pay.device.ticket;

import com.talvatia.pay.device.DeviceException;
import com.talvatia.pay.device.R;
import com.talvatia.pay.device.bean.STByteBean;
import com.talvatia.pay.device.socket.MinaTcpClient;
import com.talvatia.pay.device.socket.SocketClientManager;
import com.talvatia.pay.device.socket.data.HanYinDataWork;
import com.talvatia.pay.device.socket.data.JiaBoDataWork;
import com.talvatia.pay.device.socket.data.TicketDataWork;
import com.talvatia.pay.device.socket.data.XinBeiYangDataWork;
import com.talvatia.pay.device.socket.data.XinyeDataWork;
import com.talvatia.pay.device.utils.DeviceLogUtils;
import com.talvatia.pay.saas.config.SSAppConfig;
import com.talvatia.pay.saas.constants.DataConstants;
import com.talvatia.pay.saas.model.PrintDeviceModel;
import com.talvatia.pay.translate.I18nUtils;

import java.net.InetSocketAddress;
import java.net.Socket;

import org.apache.mina.core.buffer.IoBuffer;
import org.apache.mina.core.future.WriteFuture;
import org.apache.mina.core.session.IoSession;

public class TicketSocketWork {
    /**
     * Caller-owned log buffer set by initTicket; the send steps append to it through
     * DeviceLogUtils.packageLog.
     */
    private StringBuffer logInfo;
    private String tmModelType = "";
    private int printIndex;
    private boolean isSocketModel = false;
    private STByteBean byteBean;
    private boolean isLabel;
    private TicketDataWork ticketDataWork;


    /**
     * Chunk size for bitmap writes, 5120 bytes; a 12000-byte image goes out as 5120, 5120 and 1760
     * bytes.
     */
    private int WRITE_MAX_SIZE = 1024 * 5;
    // 打印是否成功
    private boolean isPrintSuccess;

    // 是否按图片分段打印
    private boolean isBitmapPrint = false;

    /**
     * With no model, the type comes from the device config and socket mode is off. Label mode then
     * overrides both and clears the type, so initTicket falls through to the base TicketDataWork.
     */
    public void initDevice(PrintDeviceModel ticketModel, String companyTag, boolean isLabel) {

        if (ticketModel == null) {
            if ("_cellTicket".equals(companyTag)) {
                tmModelType = SSAppConfig.getDeviceConfig().getTicketCompany();
            } else {
                tmModelType = SSAppConfig.getDeviceConfig().getTicketCompany();
            }
            isSocketModel = false;
        } else {
            tmModelType = ticketModel.getTmModel();
            isSocketModel = ticketModel.isSocketMode();
        }

        if (isLabel) {
            this.isLabel = true;
            tmModelType = "";
            isSocketModel = false;
        }
    }

    /**
     * Reads tmModelType, so the result reflects whatever initDevice last set.
     */
    public boolean isCheckPort4000() {
        return !DataConstants.TmModelType.PORT_NOT_4000_LIST.contains(tmModelType);
    }

    public boolean isNewCut() {
        return DataConstants.TmModelType.CUT_RONGDA_LIST.contains(tmModelType);
    }

    public void initTicket(StringBuffer logInfo, int printIndex, STByteBean bytes) {
        // Reset before each job so that a sendData call which throws leaves the result false.
        isPrintSuccess = false;
        this.logInfo = logInfo;
        this.byteBean = STByteBean.copy(bytes);
        this.printIndex = printIndex;
        // Exact string match on the model type; any unlisted type, including the empty label type,
        // gets the base TicketDataWork.
        switch (tmModelType) {
            case "LAN-HY-CD-ZDJ":
                ticketDataWork = new HanYinDataWork();
                break;
            case "LAN-XY-CD-ZDJ":
                ticketDataWork = new XinyeDataWork();
                break;
            case "LAN-XBY-CD-ZDJ":
                ticketDataWork = new XinBeiYangDataWork();
                break;
            case "LAN-JB-CD-ZDJ":
                ticketDataWork = new JiaBoDataWork();
                break;
            default:
                ticketDataWork = new TicketDataWork();
                break;
        }
        ticketDataWork.init(printIndex, this.byteBean);
    }

    public void sendData(String ip, int port, boolean isBitmapPrint) throws DeviceException {
        this.isBitmapPrint = isBitmapPrint;
        // 统一小票机供应商使用MINA发送打印指令
        sendDataWithMina(ip, port);
        // Only reached when sendDataWithMina returns without throwing; the outcome comes from the
        // data worker's own state after its read-back.
        isPrintSuccess = ticketDataWork.isPrintSuccess();
    }

    /**
     * Jobs up to 800 bytes get 800 ms; larger jobs get 500 ms per 1000 bytes, so 4000 bytes gives
     * 2000 ms. The value is logged and handed to waitTicketRead.
     */
    private long getWriteTimeOut() {
        long timeout = 800;
        if (byteBean.getT().length > 800) {
            float incrementPerKB = 500; // 每KB增加时间
            float totalIncrement = (byteBean.getT().length / 1000f) * incrementPerKB;
            timeout = (long) totalIncrement;
        }
        return timeout;
    }

    /**
     * Estimates printing time at 7000 bytes per second plus 800 ms, with an 800 ms floor. 14000
     * bytes gives 2000 + 800 = 2800 ms; as a bitmap, 2800 / 8 = 350 ms, which the floor raises
     * back to 800.
     */
    private long getWaitTimeOut() {
        long timeout = 800;

        float perMill = 1000f;
        float singleSec = 7000f; // 打印机速度
        float incrementPerSec = perMill; // 每秒mill增加时间
        long totalIncrement = (long) ((byteBean.getT().length / singleSec) * incrementPerSec);
        // 多加0.8秒
        totalIncrement = totalIncrement + timeout;

        // 图片默认减8倍时间
        if (isBitmapPrint) {
            totalIncrement /= 8;
        }

        if (totalIncrement >= timeout) {
            timeout = totalIncrement;
        }

        return timeout;
    }

    //使用mina发送数据
    private void sendDataWithMina(String ip, int port) throws DeviceException {
        long writeTimeOut = getWriteTimeOut();
        long toNow = System.currentTimeMillis();
        DeviceLogUtils.packageLog(logInfo, "使用mina发送打印 tmModelType=" + tmModelType + " 当前打印字节： " + byteBean.getT().length + " 线程延迟：" + writeTimeOut);
        MinaTcpClient minaTcpClient = SocketClientManager.getInstance().addClient(ip, port);
        //判断连接状态并重连
        if (minaTcpClient == null) {
            throw new DeviceException(4, I18nUtils.getString(R.string.wang_luo_da_yin_ji_pei_zhi_you_yi_chang));
        }
        IoSession session = minaTcpClient.getSession();
        boolean reConnHappend = false;
        // A dropped or session-less client is closed and reconnected; the flag tells
        // socketConnectInit that a fresh connection was made.
        if (!minaTcpClient.isConnected() || session == null) {
            minaTcpClient.close();
            try {
                reConnHappend = true;
                minaTcpClient.reconnect();
            } catch (Exception e) {
                e.printStackTrace();
                throw new DeviceException(4, "【" + ip + I18nUtils.getString(R.string.nwang_luo_da_yin_ji_lian_jie_shi_bai));
            }

        }
        // Rechecked after the reconnect branch, which only throws when reconnect itself throws.
        if (!minaTcpClient.isConnected()) {
            throw new DeviceException(4, I18nUtils.getString(R.string.xiao_piao_da_yin_ji_wei_lian_jie));
        }
        // Label printers skip the status check and connection setup done by the data worker.
        if (!isLabel) {
            ticketDataWork.checkTicketState(logInfo, minaTcpClient);
            ticketDataWork.socketConnectInit(reConnHappend, logInfo, minaTcpClient);
        }

        ticketDataWork.packageEsc();
        //会话处于可用状态，使用当前会话直接写入
        IoSession mySession = minaTcpClient.getSession();
        long writeStart = System.currentTimeMillis();
        WriteFuture writeFuture = null;

        // Type 200 carries raw bytes written through an IoBuffer; any other type passes the bean
        // object itself to session.write.
        if (200 == byteBean.getType()) {
            if (isBitmapPrint) {
                printBitmapEsc(writeStart, mySession);
            } else {
                IoBuffer buf = IoBuffer.wrap(byteBean.getT());
                writeFuture = mySession.write(buf);
                buf.free();
                writeFuture.awaitUninterruptibly();
            }

            DeviceLogUtils.packageLog(logInfo, "socket写入字节：" + byteBean.getT().length + " 花费时间：" + (System.currentTimeMillis() - writeStart));
        } else {
            writeFuture = mySession.write(byteBean);
            //同步写入阻塞
            writeFuture.awaitUninterruptibly();
            DeviceLogUtils.packageLog(logInfo, "socket写入对象：" + byteBean + " 花费时间：" + (System.currentTimeMillis() - writeStart));
        }
        // writeFuture stays null on the bitmap path, whose chunk writes check their own futures.
        if (writeFuture != null && writeFuture.getException() != null) {
            writeFuture.getException().printStackTrace();
            throw new DeviceException(4, I18nUtils.getString(R.string.da_yin_ji_xie_ru_shu_ju_yi_chang_le));
        }
        //标签打印不等待小票机回读
        if (!isLabel) {
            // The write timeout is passed on as the time budget for the worker's read of the
            // printer's reply.
            ticketDataWork.waitTicketRead(logInfo, minaTcpClient, writeTimeOut, isBitmapPrint);
        }

        // toNow marks the start of the whole send, including connecting, and is used only for the
        // final log line.
        waitThread(toNow, writeStart);
    }

    /**
     * 按WRITE_MAX_SIZE的长度分段写入图片数据
     */
    private void printBitmapEsc(long writeStart, IoSession mySession) throws DeviceException {
        // Every failure, including the chunk error thrown below and an interrupted sleep, becomes
        // the same DeviceException in the catch.
        try {
            int buffOff = 0;
            byte[] writeBuff = byteBean.getT();
            while (true) {
                if (buffOff >= writeBuff.length) {
                    break;
                }
                int writeBuffLen = Math.min(WRITE_MAX_SIZE, (writeBuff.length - buffOff));
                IoBuffer buf = IoBuffer.wrap(writeBuff, buffOff, writeBuffLen);
                WriteFuture chunkFuture = mySession.write(buf);
                chunkFuture.awaitUninterruptibly();
                buf.free();
                if (chunkFuture.getException() != null) {
                    throw new DeviceException(4, I18nUtils.getString(R.string.da_yin_ji_xie_ru_shu_ju_yi_chang_le));
                }
                buffOff += writeBuffLen;
                Thread.sleep(8);
            }
            long timeOut = System.currentTimeMillis() - writeStart;
            DeviceLogUtils.packageLog(logInfo, "Bitmap socket写入字节：" + writeBuff.length + " 花费时间：" + timeOut);
            // After all chunks, waits ten times the write duration, so 50 ms of writing leads to a
            // 500 ms sleep.
            Thread.sleep(timeOut * 10);
        } catch (Exception e) {
            throw new DeviceException(4, I18nUtils.getString(R.string.da_yin_ji_xie_ru_shu_ju_yi_chang_le));
        }
    }

    /**
     * 写入后强制等待，给打印机留出处理时间
     *
     * @param toNow
     * @param writeStart
     */
    private void waitThread(long toNow, long writeStart) {
        // hasSleep covers the write plus any read-back wait and bitmap sleep already spent since
        // writeStart.
        long hasSleep = System.currentTimeMillis() - writeStart;
        long write2ReadWaitTime = getWaitTimeOut();
        long times = write2ReadWaitTime - hasSleep;
        // Once 1000 ms have passed, no extra wait is added. Otherwise the remaining gap to
        // getWaitTimeOut is slept, so 2800 - 300 gives 2500 ms.
        if (hasSleep >= 1000) {
            times = 0;
        }
        if (times > 0) {
            DeviceLogUtils.packageLog(logInfo, "防止打印乱码，线程强制等待 " + times + "毫秒");
            try {
                Thread.sleep(times);
            } catch (Exception ignored) {
            }
        }
        DeviceLogUtils.packageLog(logInfo, "打印字节=" + this.byteBean.getT().length + " 最终总耗时：" + (System.currentTimeMillis() - toNow) + " 写入等待耗时=" + hasSleep + " 写入最小等待=" + write2ReadWaitTime + " 强制线程等待=" + times);
    }

    /**
     * 检测打印机网络端口是否ok,小票机socket模式
     */
    public boolean isCheckTicketOk(String host, int port, int timeout) {
        // Plain blocking connect with a timeout in milliseconds; any exception, such as a refused
        // or timed-out connection, yields false.
        boolean isSuccess = false;
        try {
            Socket socket = new Socket();
            socket.connect(new InetSocketAddress(host, port), timeout);
            socket.close();
            isSuccess = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isSuccess;
    }

    public String getTmModelType() {
        return tmModelType;
    }

    /**
     * Meaningful only after sendData; it is false before the first send and after any send that
     * threw.
     */
    public boolean isPrintSuccess() {
        return isPrintSuccess;
    }
}
