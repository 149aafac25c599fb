/*
 * Adds serial-port transport to the payment work base: openPort starts a read thread, writeCmd
 * sends bytes, and the joined reply is handed to subclasses through packageRspData(byte[]). Chunks
 * land in byteList from the read thread, and each chunk pushes back a delayed MSG_READ_DONE on the
 * main-looper handler. A reply therefore counts as complete once the line stays quiet for 100 ms,
 * and the main thread then joins the chunks in arrival order. Writes go through a single-thread
 * executor, and write failures are posted back to the handler so they are reported on the main
 * thread.
 */
package com.talvatia.pay.saas.thirdPay.work;

import android.content.Context;
import android.os.Message;

import com.elvishew.xlog.XLog;
import com.talvatia.pay.device.serialPort.SerialPort;
import com.talvatia.pay.device.serialPort.SerialReadThread;
import com.talvatia.pay.http.utils.Convert;
import com.talvatia.pay.saas.R;
import com.talvatia.pay.translate.I18nUtils;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 串口的调用
 */
public abstract class BaseSerialPayWork extends BaseThirdPayWork {
    private static final int MSG_READ_DONE = 1001;
    /**
     * Shared between the read thread, which appends, and the main thread, which joins and clears.
     * The synchronized wrapper guards single calls, and packageRspData also locks it across both
     * of its passes.
     */
    List<byte[]> byteList = Collections.synchronizedList(new ArrayList<byte[]>(8));
    protected String portPath;
    protected int baudRate;

    private OutputStream outputStream;
    private SerialPort serialPort;
    private SerialReadThread readThread;

    public BaseSerialPayWork(Context ctx, String path, int baudRate) {
        super(ctx);
        this.portPath = path;
        this.baudRate = baudRate;
    }


    /**
     * Any open port is closed first, so calling this twice gives a fresh port, stream and read
     * thread rather than two readers on one device. An IOException from opening is reported
     * through serialConnectFailed instead of being thrown.
     */
    public void openPort() {
        if (null != serialPort) {
            XLog.w(TAG + " 串口已打开，先关闭再重新连接");
            closePort();
        }
        try {
            serialPort = new SerialPort(new File(this.portPath), baudRate, 0);
            outputStream = serialPort.getOutputStream();
            readThread = new SerialReadThread(serialPort.getInputStream());
            readThread.setCallBack(new SerialReadThread.ReadThreadCallBack() {
                @Override
                public void callBack(byte[] data) {
                    //收到串口数据时调用
                    XLog.d(TAG + " onNewData bytes=" + Convert.bytesToHexString(data, " "));
                    byteList.add(data);
                    // Dropping the pending message and posting a new one restarts the 100 ms quiet
                    // window. With chunks at 0, 40 and 90 ms, the join runs once at about 190 ms
                    // with all three chunks.
                    handler.removeMessages(MSG_READ_DONE);
                    //数据可能分包到达，延时判断消息全部接收
                    handler.sendEmptyMessageDelayed(MSG_READ_DONE, 100);
                }
            });
            readThread.start();
            XLog.i(TAG + " 串口已打开 path=" + this.portPath + " baud=" + baudRate);
            // Runs only after the read thread has started, so a command written from here already
            // has a reader waiting for its reply.
            serialConnected();
        } catch (IOException e) {
            XLog.e(TAG + " 串口打开失败 path=" + this.portPath, e);
            serialConnectFailed(I18nUtils.getString(R.string.chuan_kou_da_kai_shi_bai_b) + e.getMessage());
        }
    }

    /**
     * The read thread is stopped before the stream and port are closed, and buffered chunks are
     * dropped so they cannot join a reply after the next open. Each step checks for null, so this
     * does nothing harmful on a port that was never opened.
     */
    public void closePort() {
        if (null != readThread) {
            readThread.close();
            readThread = null;
        }
        if (null != outputStream) {
            try {
                outputStream.close();
            } catch (IOException e) {
                XLog.e(TAG + " 关闭outputStream失败", e);
            }
            outputStream = null;
        }
        if (null != serialPort) {
            serialPort.close();
            serialPort = null;
        }
        byteList.clear();
        XLog.i(TAG + " 串口已关闭 path=" + this.portPath);
    }

    protected void serialConnected() {

    }

    /**
     * By default a failed open ends the current action through notifyError, which also releases
     * the listener.
     */
    protected void serialConnectFailed(String err) {
        notifyError(null, err);
    }

    /**
     * 发送串口指令
     *
     * @param cmd
     */
    protected void writeCmd(final byte[] cmd) {
        // Without an open port the command is not queued, and the caller gets an error result
        // instead.
        if (null == outputStream) {
            notifyError(null, I18nUtils.getString(R.string.chuan_kou_wei_lian_jie_dwu_fa_fa_song_zhi_ling));
            return;
        }

        // Leftover chunks from an earlier exchange are discarded before sending, so the next
        // joined reply holds only bytes that arrive after this command.
        byteList.clear();
        XLog.d(TAG + " writeCmd=" + Convert.bytesToHexString(cmd, " "));

        // The single-thread executor keeps commands in call order and off the main thread.
        writeExecutor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    outputStream.write(cmd);
                    outputStream.flush();
                } catch (Exception e) {
                    XLog.e(TAG + " writeCmd 异常", e);
                    // Posting to the handler moves the error report onto the main looper, where
                    // the listener and the dialog are handled.
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            notifyError(null, I18nUtils.getString(R.string.chuan_kou_xie_ru_shi_bai_b) + e.getMessage());
                        }
                    });
                }
            }
        });
    }

    private final ExecutorService writeExecutor = Executors.newSingleThreadExecutor();;

    @Override
    protected boolean isCanPay() {
        // Ready only between a successful openPort and closePort, while both the port and its
        // output stream are set.
        return (null != serialPort && null != outputStream);
    }


    @Override
    public boolean handleMessage(Message msg) {
        // Other message types, including the payment query, fall through to the base class.
        if (msg.what == MSG_READ_DONE) {
            try {
                packageRspData();
            } catch (Exception e) {
                XLog.e(TAG + " 处理串口返回数据失败", e);
                notifyError(null, I18nUtils.getString(R.string.chu_li_chuan_kou_fan_hui_shu_ju_shi_bai));
            }

            return true;
        } else {
            return super.handleMessage(msg);
        }
    }

    /**
     * 收集分包字节，拼装成完整的返回消息回调给子类
     */
    private void packageRspData() {
        byte[] bytesCollect;

        // Holding the list lock over both passes stops the read thread from adding a chunk between
        // counting and copying, which would leave the array too short.
        synchronized (byteList) {
            // An empty list still notifies subclasses, with a zero-length array.
            if (byteList.isEmpty()) {
                bytesCollect = new byte[0];
                //通知业务处理
                packageRspData(bytesCollect);
                return;
            }

            int byteCount = 0;
            for (byte[] data : byteList) {
                byteCount += data.length;
            }

            // Example: chunks of 3 and 5 bytes give an 8-byte array, with the second chunk copied
            // from index 3.
            bytesCollect = new byte[byteCount];

            int copyPosition = 0;
            for (byte[] data : byteList) {
                System.arraycopy(data, 0, bytesCollect, copyPosition, data.length);
                copyPosition += data.length;
            }

            byteList.clear();
        }
        //通知业务处理
        packageRspData(bytesCollect);
    }

    /**
     * Subclasses override this to parse the joined reply; it is called from handleMessage, so it
     * runs on the main looper once per quiet window.
     */
    protected void packageRspData(byte[] bytesCollect) {
        XLog.d(TAG + " packageRspData bytes=" + Convert.bytesToHexString(bytesCollect, " "));
    }



}
