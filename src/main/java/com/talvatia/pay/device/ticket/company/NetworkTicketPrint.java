/*
 * Drives a network receipt printer: jobs queue in beanList and are printed one at a time on a
 * single-thread executor. Each job is either rendered to ESC bytes or replayed from a hex command
 * stored in the local database. The bytes are written to host:port, and a connection probe to
 * statePort then decides success (state 0) or failure (state 4). A HandlerThread schedules the
 * work: MSG_NEXT_BEAN pulls the next job 100 ms after each print, and an empty queue schedules
 * MSG_CLOSE_SOCKET 3 s later, which any new job cancels. A failure saves a makeup copy to the
 * database, reports it through notifyAction and blocks new connection attempts for 15 s.
 */
package com.talvatia.pay.device.ticket.company;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.text.TextUtils;

import com.elvishew.xlog.XLog;
import com.talvatia.pay.device.DeviceException;
import com.talvatia.pay.device.R;
import com.talvatia.pay.device.bean.AbstractLineBean;
import com.talvatia.pay.device.bean.STByteBean;
import com.talvatia.pay.device.bean.SimpleLineBean;
import com.talvatia.pay.device.bean.TicketPrintBean;
import com.talvatia.pay.device.command.ESCCommand;
import com.talvatia.pay.device.command.ESCTicketHelps;
import com.talvatia.pay.device.constants.DeviceConnectType;
import com.talvatia.pay.device.constants.TicketAlign;
import com.talvatia.pay.device.constants.TicketTextSize;
import com.talvatia.pay.device.socket.SocketClientManager;
import com.talvatia.pay.device.ticket.AbstractTicketAction;
import com.talvatia.pay.device.ticket.TicketSocketWork;
import com.talvatia.pay.device.utils.ByteUtil;
import com.talvatia.pay.device.utils.DeviceLogUtils;
import com.talvatia.pay.device.utils.Log;
import com.talvatia.pay.device.utils.WriteUtils;
import com.talvatia.pay.http.utils.Convert;
import com.talvatia.pay.saas.config.SSAppConfig;
import com.talvatia.pay.saas.config.SettingConst;
import com.talvatia.pay.saas.manager.SqliteProductManager;
import com.talvatia.pay.saas.model.DBTicketModel;
import com.talvatia.pay.saas.model.PrintDeviceModel;
import com.talvatia.pay.translate.I18nUtils;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketAddress;
import java.util.Collection;
import java.util.Vector;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class NetworkTicketPrint extends AbstractTicketAction {
    private static final String TAG = NetworkTicketPrint.class.getSimpleName();

    private static final int PRINT_ONCE_TICKET_TIME = 900;
    /**
     * Returned by getId and getTermId when no device model is set; a job whose printId equals this
     * value always prints with speed on.
     */
    public static String MAIN_TICKET ="_ticket";
    public static String MAIN_LABEL ="_LABEL";
    public static String TEST_NET_TICKET ="test_ticket";

    /**
     * An empty host makes isCanTask false; port carries the print data and statePort is only
     * probed by connecting after a write.
     */
    private String host = "";
    private int port = 9100;
    private int statePort = 4000;
    private PrintDeviceModel printDeviceModel;
    /**
     * Follows printDeviceModel.isBindDesk when a model is set, unless setTicket later overrides
     * it.
     */
    private boolean isTicket = false;
    /**
     * 3s后关闭打印机连接
     */
    private static final int MSG_CLOSE_SOCKET = 1;
    /**
     * 开始下一个打印任务
     */
    private static final int MSG_NEXT_BEAN = 2;
    /**
     * Shared between callers that add jobs and the executor thread that removes them; jobs are
     * taken from the head, so they print in arrival order.
     */
    private Vector<TicketPrintBean> beanList = new Vector<>(10);
    private Handler handler;
    /**
     * One thread means at most one job writes to this printer at a time.
     */
    protected ExecutorService threadExecutor = Executors.newSingleThreadExecutor();
    /**
     * Connect timeout for the statePort probe on the self-service path only.
     */
    private int port4000Time = 3000; //毫秒
    private boolean isUpdateHost;
    private TicketSocketWork socketWork = new TicketSocketWork();
    /**
     * Set for each rendered job and reused by getEscCmd, so a makeup copy is rendered with the
     * same speed setting as the failed print.
     */
    private boolean speedOn = true;

    /**
     * Each instance gets its own looper thread, and the handler runs close and startTask on it.
     */
    public NetworkTicketPrint() {
        HandlerThread handlerThread = new HandlerThread("networkTicket" + System.currentTimeMillis());
        handlerThread.start();
        handler = new Handler(handlerThread.getLooper(), new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                if (msg.what == MSG_CLOSE_SOCKET) {
                    close();
                }
                if (msg.what == MSG_NEXT_BEAN) {
                    startTask();
                }
                // Returning false also lets the Handler's own handleMessage run, which does
                // nothing here because Handler is not subclassed.
                return false;
            }
        });
    }

    /**
     * Adds the whole batch but submits only one drain step; the MSG_NEXT_BEAN chain picks up the
     * remaining jobs.
     */
    public void startTask(Collection<TicketPrintBean> beanList) {
        this.beanList.addAll(beanList);
        startTask();
    }

    private int index = 0;
    /**
     * Counts rendered tickets and feeds the counter label; with index 0 and printIndex 3 the label
     * reads "0（2_3）".
     */
    private int printIndex = 1;

    /**
     * Each call submits one step that either schedules a close or prints one job and reposts
     * itself. Several calls start several chains, but the executor still runs their steps one
     * after another.
     */
    private synchronized void startTask() {
        XLog.i("  startTask  threadExecutor  " + threadExecutor);

        threadExecutor.execute(new Runnable() {
            @Override
            public void run() {
                if (beanList.isEmpty()) {
                    onDelyedClose();
                } else {
                    // Keeps the socket open while jobs are still arriving.
                    cancelClose();
                    try {
                        // Only this runnable removes items, and it runs on the single executor
                        // thread, so get(0) and remove(0) refer to the same job.
                        TicketPrintBean bean = beanList.get(0);
                        beanList.remove(0);
                        workPrint(bean);
                    } catch (Exception e) {
                        e.printStackTrace();
                        XLog.i("   网路打印异常 ： " + e.getMessage());
                    }
                    // Posted after success and failure alike, so the queue keeps draining until it
                    // is empty.
                    handler.sendEmptyMessageDelayed(MSG_NEXT_BEAN, 100);
                }
            }
        });
    }

    public String getTermId() {

        if (printDeviceModel == null) {
            return MAIN_TICKET;
        }
        return printDeviceModel.getTmTalvatiaId();
    }

    /**
     * 打印机准备打印
     *
     * @param ticketPrintBean
     * @param packageLog
     */
    private void sendCmdToPrintDevice(TicketPrintBean ticketPrintBean, StringBuffer packageLog) {
        // Steps: build the bytes, skip the connection inside the 15 s error window, write and
        // probe, then store a makeup copy on failure or clean up on success.
        XLog.i(TAG + "    向打印机 " + host + " 发送打印命令");

        socketWork.initDevice(printDeviceModel,"_ticket",false);

        byte[] bytes;
        DBTicketModel dbTicketModel = ticketPrintBean.getDbTicketModel();

        // Jobs carrying a DBTicketModel replay a stored command instead of rendering.
        boolean fromDb = dbTicketModel != null;

        if (fromDb) {
            XLog.i(TAG + "    " + getId() + " formOtherAppSn= " + ticketPrintBean.formOtherAppSn + " " + dbTicketModel.toString());

            DBTicketModel newDBTicketModel;
            // Jobs forwarded from another app are looked up by source app and source id; local
            // jobs are looked up by their own id.
            if (ticketPrintBean.formOtherAppSn) {
                newDBTicketModel = SqliteProductManager.getInstance()
                        .findDBTicketModel(dbTicketModel.getFromAppSn(), dbTicketModel.getFromId());
            } else {
                newDBTicketModel = SqliteProductManager.getInstance()
                        .findDBTicketModel(ticketPrintBean.getDbTicketModel().getId());
            }

            // Re-reading the record prevents printing a ticket that was deleted or already printed
            // since it was queued.
            if (newDBTicketModel == null || !newDBTicketModel.needPrint()) {
                Log.d(TAG, "本地命令已经被删除或者已经被打印过,不执行打印 newDBTicketModel= "
                        + (newDBTicketModel == null ? "null" : newDBTicketModel.toString()));
                return;
            }

            bytes = ByteUtil.hexStr2bytes(dbTicketModel.getEscCmd());
        } else {

            // The counter line is tagged lineId 99, so a re-queued bean has its label rewritten
            // rather than gaining a second one. get(0) requires a non-empty line list.
            if (!SSAppConfig.getLocalConfig().isFixedHomeProducts()) {
                String printIndexText = index + "（" + (printIndex - 1) + "_" + printIndex + "）";
                XLog.i(TAG + "    " + getId() + " printIndexText=" + printIndexText);
                AbstractLineBean firstBean = ticketPrintBean.getLineList().get(0);
                if (firstBean.lineId != 99) {
                    AbstractLineBean lineBean = new SimpleLineBean(TicketTextSize.FONT_SIZE_SAMLL,
                            TicketAlign.LEFT, printIndexText);
                    lineBean.lineId = 99;
                    ticketPrintBean.insertLineBean(0, lineBean);
                } else {
                    ((SimpleLineBean) firstBean).text = printIndexText;
                }
            }

            printIndex++;

            // Speed defaults to on; only a job with a device model and a printId other than
            // MAIN_TICKET uses the model's isOpenSpeed.
            speedOn = true;
            if (!MAIN_TICKET.equals(ticketPrintBean.printId)
                    && printDeviceModel != null) {
                speedOn = printDeviceModel.isOpenSpeed();
            }
            ESCCommand escCommand = ESCTicketHelps.print(ticketPrintBean, speedOn);
            bytes = WriteUtils.getBytes(escCommand.getCommands(), escCommand
                    .getSize(), ticketPrintBean.getPrintCount());
        }
        // Starts as failure, so a DeviceException thrown before any probe still takes the failure
        // branch below.
        int state = 4;

        /**
         * 增加上次超时判断，15秒内不再请求socket进行连接
         */
        try {

            // Example: after a failure at time T, a job at T+14 s is saved as makeup without
            // connecting, and a job at T+16 s connects again. Returning here leaves
            // lastConnectErrorTime untouched, so skipped jobs do not extend the window.
            if (System.currentTimeMillis() - lastConnectErrorTime <= 15000) {//上次出现异常
                if(!fromDb){
                    getTicketModel(ticketPrintBean, true, true);
                    notifyAction(4, getName() + I18nUtils.getString(R.string.da_yin_shi_bai));

                }else {
                    if (ticketPrintBean.formOtherAppSn) {
                        notifyAction(4, getName() + I18nUtils.getString(R.string.da_yin_shi_bai_1));
                    }
                    // escMakeupSave stores the record only when makeupESC returns true.
                    escMakeupSave(dbTicketModel);
                }
                XLog.i(TAG + "   " + host + " 上次连接超时，15秒内不再请求socket进行连接 index=" + index);
                return;
            }
            XLog.i(TAG + "   字节内容：" + Convert.bytesToHexString(bytes, " "));
            byte[] nbytes = bytes;
            STByteBean stByteBean = new STByteBean(nbytes);
            // Self-service mode sends through socketWork, which reports success itself; the probe
            // runs only when port checking applies, the write did not succeed, the ping setting is
            // on and no bitmap was printed.
            if(SettingConst.isZzsy){
                XLog.i(TAG+"  自助收银打印网络小票");
                socketWork.initTicket(packageLog, printIndex, stByteBean);
                socketWork.sendData(host, port, ticketPrintBean.needPrintBitmap);
                DeviceLogUtils.packageLog(packageLog,"needPrintBitmap: "+ticketPrintBean.needPrintBitmap);
                if(socketWork.isCheckPort4000()&&!socketWork.isPrintSuccess()&&SSAppConfig.getTicketConfig().isTicketPing9100()&&!ticketPrintBean.needPrintBitmap){
                    try {
                        Socket printSocket = new Socket();
                        int timeout = port4000Time;
                        SocketAddress remoteAddress = new InetSocketAddress(host, statePort);
                        printSocket.connect(remoteAddress, timeout);
                        try {
                            printSocket.close();
                            DeviceLogUtils.packageLog(packageLog, "打印机监测4000端口成功！");
                            // A successful connect counts as success even if closing the probe
                            // socket fails.
                            state = 0;
                        } catch (IOException e) {
                            state = 0;
                            SocketClientManager.getInstance().close(host, port);
                            DeviceLogUtils.packageLog(packageLog, "打印机监测4000端口，连接异常:" + e.getMessage());
                        }
                    } catch (IOException e) {
                        // A refused or timed-out probe marks failure and drops the pooled data
                        // connection so the next job reconnects.
                        state = 4;
                        SocketClientManager.getInstance().close(host, port);
                        DeviceLogUtils.packageLog(packageLog, "打印机监测4000端口，连接异常:" + e.getMessage());
                    }
                }
                else  if (socketWork.isPrintSuccess()){
                    DeviceLogUtils.packageLog(packageLog,"打印成功，不需使用4000端口检测");
                    state = 0;
                }else if (socketWork.isCheckPort4000()){
                    DeviceLogUtils.packageLog(packageLog,"不支持4000端口检测");
                    state = 0;
                }
                else {
                    DeviceLogUtils.packageLog(packageLog,"未开启4000端口检测");
                    state = 0;
                }

            }
            else {
                /**
                 按打印字节数计算写入超时，毫秒为单位
                 */
                long timeout;
                // Payloads over 800 bytes get 120 ms per 600 bytes plus 600 ms. For example, 1200
                // bytes gives 240 + 600 = 840 ms and 3000 bytes gives 1200 ms; smaller payloads
                // get 800 ms.
                if (bytes.length > 800) {
                    int size = 120;
                    timeout = (long) ((bytes.length / 600f) * size)+600;
                } else {
                    timeout = 800;
                }
                XLog.i(TAG + " 当前打印字节： " + bytes.length + " 线程延迟：" + timeout);
                SocketClientManager.getInstance().writeToClient(host, port, stByteBean, timeout);
                XLog.i(TAG + "    " + host + " 开始检测4000端口");
                try {
                    Socket printSocket = new Socket();
                    SocketAddress remoteAddress = new InetSocketAddress(host, statePort);
                    // The probe waits 200 ms longer than the write timeout, such as 1040 ms for
                    // 1200 bytes.
                    printSocket.connect(remoteAddress, (int) (timeout + 200));
                    try {
                        printSocket.close();
                        state = 0;
                    } catch (IOException e) {
                        state = 0;
                        SocketClientManager.getInstance().close(host, port);
                        XLog.i(TAG + "    " + host + " 打印机监测4000端口，连接异常:", e);
                    }
                } catch (IOException e) {
                    state = 4;
                    SocketClientManager.getInstance().close(host, port);
                    XLog.i(TAG + "    " + host + " 打印机监测4000端口，连接异常:", e);
                }
            }


        } catch (DeviceException e) {
            XLog.i(TAG + "    " + host + " 写入打印机异常！ " + e.getMessage());
            DeviceLogUtils.packageLog(packageLog,"写入打印机异常:"+e.getMessage());
        }
        nextTime = 0;
        // On failure a rendered job is converted to a new makeup record, while a stored job is
        // re-marked; either way the 15 s block starts now.
        if (state != 0) {
            if (fromDb) {
                if (ticketPrintBean.formOtherAppSn) {
                    notifyAction(state, getName() + I18nUtils.getString(R.string.da_yin_shi_bai));
                }
                escMakeupSave(dbTicketModel);
            } else {
                getTicketModel(ticketPrintBean, true, true);
                notifyAction(state, getName() + I18nUtils.getString(R.string.da_yin_shi_bai));
            }
            lastConnectErrorTime = System.currentTimeMillis();
            XLog.i(TAG + "    " + host + " 写入打印命令失败 index=" + index);
        } else {
            XLog.i(TAG + "    " + host + " 写入打印命令成功 index=" + index);
            if (fromDb) {
                // After a successful replay, only records whose fromId is 0 are deleted; others
                // stay in the database.
                if (dbTicketModel.getFromId() == 0) {
                    SqliteProductManager.getInstance().deleteDBTicket(dbTicketModel);
                }
            } else {
                notifyAction(state, I18nUtils.getString(R.string.xie_ru_da_yin_ming_ling_cheng_gong));
            }
        }
    }

    /**
     * Builds a record with deviceType 2 and state 2, whose command is the job re-rendered with the
     * makeup mark. Any exception is swallowed and null is returned, which saveTicketModel ignores.
     */
    private DBTicketModel getTicketModel(TicketPrintBean bean, boolean isPrinted, boolean save) {
        try {
            DBTicketModel dbTicketModel = new DBTicketModel();
            dbTicketModel.setDeviceType(2);
            dbTicketModel.setEscCmd(ByteUtil.bytes2HexStr(getEscCmd(bean, isPrinted, false)));
            dbTicketModel.setTicketType(bean.getPrintType());
            dbTicketModel.setActionId(bean.getActionId());
            dbTicketModel.setInfoIds(ESCTicketHelps.ticketInfoIdToString(bean.getInfoIdList()));
            dbTicketModel.setTicketUuid(bean.printId);
            dbTicketModel.setState(2);
            if (save) {
                saveTicketModel(bean, dbTicketModel);
            }
            return dbTicketModel;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    private void saveTicketModel(TicketPrintBean bean, DBTicketModel dbTicketModel) {
        if (dbTicketModel == null) {
            return;
        }
        SqliteProductManager.getInstance().saveOrUpdateDBTicket(dbTicketModel);
    }


    /**
     * Mutates the first line in place, which must be a SimpleLineBean, so each call appends
     * MAKEUP_TEXT again. " C" is added only in landscape, and only if the text does not already
     * end with "C".
     */
    private byte[] getEscCmd(TicketPrintBean cmd, boolean isMakeUp, boolean isPrintLandscape) {
        if (!cmd.getLineList().isEmpty()) {
            SimpleLineBean lineBean = (SimpleLineBean) cmd.getLineList().get(0);
            if (isPrintLandscape) {
                if (!lineBean.text.endsWith("C")) {
                    lineBean.text = lineBean.text + " C";
                }
            }
            if (isMakeUp) {
                lineBean.text = lineBean.text + ESCCommand.MAKEUP_TEXT;
            }
        }
        ESCCommand escCommand = ESCTicketHelps.print(cmd, speedOn);
        return WriteUtils.getBytes(escCommand.getCommands(), escCommand.getSize(), cmd.getPrintCount());
    }

    /**
     * 不使用系统打印机，使用自定义socket发送打印命令
     *
     * @param cmd
     * @throws DeviceException
     */
    @Override
    public void workPrint(TicketPrintBean cmd) throws DeviceException {
        // packageLog collects diagnostic lines from the whole send and is finished once
        // afterwards.
        XLog.i("NetworkTicketPrint=" + toString());
        XLog.i("cmd=" + cmd.toString()+" 打印张数："+cmd.getPrintCount());
        StringBuffer packageLog = new StringBuffer();
        sendCmdToPrintDevice(cmd, packageLog);
        DeviceLogUtils.packageLogEnd(packageLog);
    }

    /**
     * 网口打印机上次连接失败的时间
     */
    private long lastConnectErrorTime = 0l;
    private long nextTime = PRINT_ONCE_TICKET_TIME;

    /**
     * Uses the model's UUID, or MAIN_TICKET when no model is set.
     */
    public String getId() {
        if (printDeviceModel == null) {
            return MAIN_TICKET;
        }
        return printDeviceModel.getUUID();
    }

    public String getName() {
        if (printDeviceModel != null) {
            return printDeviceModel.getTmNameCn();
        }
        return I18nUtils.getString(R.string.wang_kou_xiao_piao_da_yin_ji);
    }

    @Override
    public String toString() {
        if (printDeviceModel != null) {
            return printDeviceModel.getTmInstArea() + " " + printDeviceModel.getTmNameCn()+" "+host;
        }
        return  I18nUtils.getString(R.string.wang_luo_xiao_piao_da_yin_ji_1) +host;
    }

    @Override
    public void open() {

    }

    @Override
    public void doPrint(TicketPrintBean e) throws DeviceException {
        // Appends one job and schedules a drain step.
        beanList.add(e);
        startTask();
    }

    @Override
    public void doPrints(Collection<TicketPrintBean> printBeans) throws DeviceException {
        startTask(printBeans);
    }

    @Override
    public boolean isCanTask() {
        return !TextUtils.isEmpty(host) && !host.startsWith("0.");
    }


    private void escMakeupSave(DBTicketModel dbTicketModel) {
        if (ESCTicketHelps.makeupESC(dbTicketModel)) {
            SqliteProductManager.getInstance().saveOrUpdateDBTicket(dbTicketModel);
        }
    }

    private void cancelClose() {
        handler.removeMessages(MSG_CLOSE_SOCKET);
        XLog.d(TAG, "取消close操作");
    }

    /**
     * Removing first keeps only one pending close, always 3 s after the latest empty-queue check.
     */
    public void onDelyedClose() {
        handler.removeMessages(MSG_CLOSE_SOCKET);
        handler.sendEmptyMessageDelayed(MSG_CLOSE_SOCKET, 3000);
        XLog.d(TAG, "延迟发起close操作");
    }

    /**
     * Releases the pooled client for the old host before switching, so no connection to the
     * previous address remains registered.
     */
    public void setHost(String host) {
        SocketClientManager.getInstance().removeClient(this.host, port);
        this.host = host;
    }

    @Override
    public void close() {
        // Closes the pooled connection for the current host and port, as triggered by
        // MSG_CLOSE_SOCKET.
        SocketClientManager.getInstance().close(host, port);
        android.util.Log.d(TAG, host + "发起close操作");
    }

    @Override
    public DeviceConnectType getDeviceConnectType() {
        return DeviceConnectType.NETWORK;
    }


    public String getHost() {
        return host;
    }

    /**
     * Returns false when no device model is set.
     */
    public boolean isBackPirnt() {
        if (printDeviceModel == null) {
            return false;
        }
        return printDeviceModel.isBindBack();
    }

    public PrintDeviceModel getPrintDeviceModel() {
        return printDeviceModel;
    }

    /**
     * A null model leaves isTicket at its previous value.
     */
    public void setPrintDeviceModel(PrintDeviceModel printDeviceModel) {
        this.printDeviceModel = printDeviceModel;
        if (printDeviceModel != null) {
            isTicket = printDeviceModel.isBindDesk();
        }
    }

    public boolean isTicket() {
        return isTicket;
    }

    public void setTicket(boolean ticket) {
        isTicket = ticket;
    }
}
