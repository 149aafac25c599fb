/*
 * Listens for UDP broadcasts on port 25566 in one background daemon thread and decodes each
 * datagram as a UTF-8 JSON announcement. Announcements whose msgType is YQSH are passed to both
 * registered listeners. startReceiving and stopReceiving toggle a shared flag; the loop opens the
 * socket, waits in 3-second receives so that it rechecks the flag, and closes the socket when it
 * exits. stopReceiving also closes the socket from the caller's thread, which ends a blocked
 * receive at once. startScan sets the scan listener and begins receiving, while stopScan only
 * drops that listener.
 */
package com.talvatia.pay.saas.thirdPay.yqsh;

import com.elvishew.xlog.XLog;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.SocketTimeoutException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;

/**
 * YqshLanBroadcastReceiverManager - 广播数据接收管理器（单例模式）
 * 核心功能：
 * 1. 后台线程监听25566端口，接收UDP广播
 * 2. 解析广播数据为YqshBroadcastMessage实体类
 * 3. 接口回调通知上层业务
 */
public class YqshLanBroadcastReceiverManager {
    // ===================== 静态常量 =====================
    private static final String TAG = "YqshLanBroadcastReceiver";
    private static final int BROADCAST_PORT = 25566; // 监听端口
    private static final int RECEIVE_BUFFER_SIZE = 1024; // 接收缓冲区大小（1KB，适配广播数据）
    private static final int RECEIVE_TIMEOUT_MS = 3000; // 接收超时时间（3秒，避免永久阻塞）

    // ===================== 单例实例 =====================
    private static final YqshLanBroadcastReceiverManager INSTANCE = new YqshLanBroadcastReceiverManager();

    // ===================== 业务变量 =====================
    private final AtomicBoolean isReceiving = new AtomicBoolean(false); // 接收状态标识
    /**
     * Written by the loop thread and cleared by closeSocket from either thread, hence volatile and
     * the local copy taken in the loop.
     */
    private volatile DatagramSocket socket; // 接收用UDP Socket

    /**
     * One daemon thread: it does not keep the JVM alive, and a loop queued by a quick stop and
     * restart runs only after the previous loop has returned.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, TAG);
        thread.setDaemon(true);
        return thread;
    });

    /**
     * Set through setListener and, unlike scanListener, kept when stopScan is called.
     */
    private OnHostDiscoveredListener listener;

    private volatile OnScanListener scanListener;

    // ===================== 私有构造 =====================
    private YqshLanBroadcastReceiverManager() {
    }

    // ===================== 公开方法：手动启动/停止接收 =====================
    /**
     * 启动广播接收（后台线程独立DatagramSocket，不影响主线程）
     */
    public void startReceiving() {
        if (isReceiving.get()) {
            XLog.w(TAG + " 已在接收中，无需重复启动");
            return;
        }

        // Set before the task is queued so the loop's first flag check passes; receiveLoop clears
        // it again if the socket cannot be bound.
        isReceiving.set(true);
        // 线程池中执行接收线程（不阻塞主线程）
        executor.execute(this::receiveLoop);
        XLog.i(TAG + " 启动广播接收，监听端口=" + BROADCAST_PORT);
    }

    /**
     * 停止广播接收（关闭Socket，中断循环）
     */
    public void stopReceiving() {
        if (!isReceiving.get()) {
            XLog.w(TAG + " 未在接收中，无需停止");
            return;
        }

        // 标记停止并关闭Socket
        isReceiving.set(false);
        // Closing makes a receive blocked in receiveLoop throw at once; the flag is already false,
        // so that exception goes unlogged and the loop exits.
        closeSocket();

        XLog.i(TAG + " 已停止广播接收");
    }

    /**
     * 检查是否正在接收广播
     */
    public boolean isReceiving() {
        return isReceiving.get();
    }

    // ===================== 私有方法：接收循环 =====================
    /**
     * 后台线程接收循环：绑定0.0.0.0:25566，监听广播包
     */
    private void receiveLoop() {
        // 1. 创建绑定到0.0.0.0的Socket（监听所有网卡的25566端口）
        try {
            // Binds the port on all local addresses; a failure such as the port being in use
            // resets the flag so startReceiving can be tried again.
            socket = new DatagramSocket(BROADCAST_PORT);
            socket.setReuseAddress(true); // 端口复用，避免冲突
            socket.setSoTimeout(RECEIVE_TIMEOUT_MS); // 接收超时，避免永久阻塞
            XLog.d(TAG + " 接收Socket创建成功，开始接收循环");
        } catch (Exception e) {
            XLog.e(TAG + " 创建接收Socket失败: " + e.getMessage(), e);
            isReceiving.set(false);
            return;
        }

        // 2. 循环接收广播数据
        byte[] buffer = new byte[RECEIVE_BUFFER_SIZE];
        while (isReceiving.get()) {
            // 取本地引用，避免其他线程关闭Socket时置空
            DatagramSocket currentSocket = socket;
            // Ends the loop once stopReceiving has closed and nulled the socket, even if a restart
            // has already set the flag back to true.
            if (currentSocket == null || currentSocket.isClosed()) {
                break;
            }
            try {
                // 接收广播包（阻塞，超时3秒）
                DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
                currentSocket.receive(packet);

                // 3. 解析广播数据
                String broadcastJson = new String(packet.getData(), 0, packet.getLength(), "UTF-8");
                String hostIp = packet.getAddress().getHostAddress();
                handleBroadcastData(broadcastJson, hostIp);
            } catch (SocketTimeoutException e) {
            } catch (Exception e) {
                // Timeouts fall through silently to recheck the flag; other errors are logged only
                // while still receiving, so the close done by stopReceiving stays quiet.
                if (isReceiving.get()) {
                    XLog.e(TAG + " 接收异常: " + e.getMessage(), e);
                }
            }
        }

        // 4. 循环结束，关闭Socket
        closeSocket();
        XLog.d(TAG + " 接收循环结束");
    }

    /**
     * 处理接收的广播数据：解析→验证→回调
     */
    private void handleBroadcastData(String broadcastJson, String hostIp) {
        // 1. 解析广播数据为实体类
        YqshBroadcastMessage broadcastMsg = YqshBroadcastMessage.fromJson(broadcastJson);
        // fromJson returns null for text that is not a JSON object, and a message whose msgType is
        // not YQSH, ignoring case, is dropped.
        if (broadcastMsg == null || !broadcastMsg.isYqsh()) {
            XLog.e(TAG + " 广播数据解析失败，原始数据=" + broadcastJson);
            return;
        }

        // 2. 通知上层业务
        OnHostDiscoveredListener hostListener = listener;
        if (hostListener != null) {
            // Callbacks run on the receiver thread, so a slow listener delays the next receive.
            hostListener.onHostDiscovered(broadcastMsg);
        }

        OnScanListener currentScanListener = scanListener;
        if (currentScanListener != null) {
            currentScanListener.onHostDiscovered(broadcastMsg);
        }
    }

    /**
     * 安全关闭接收Socket
     */
    private void closeSocket() {
        // After closing, the field is nulled so that the loop's null check ends it.
        if (socket != null && !socket.isClosed()) {
            socket.close();
            socket = null;
            XLog.d(TAG + " 接收Socket已关闭");
        }
    }

    // ===================== 内部接口：广播接收回调 =====================
    public interface OnHostDiscoveredListener {
        void onHostDiscovered(YqshBroadcastMessage broadcastMessage);
    }

    /**
     * 广播消息扫描接口
     */
    public interface OnScanListener extends OnHostDiscoveredListener {
    }

    // ===================== 广播消息实体类 =====================
    /**
     * POS广播同步消息实体类
     */
    public static class YqshBroadcastMessage {
        private String msgType;        // 消息类型（YQSH）
        /**
         * Taken from the JSON body, not from the sender address of the datagram.
         */
        private String hostIp;         // 中间件IP
        private int hostPort;          // 中间件端口
        private String appSn;          // 设备SN码
        private String shopId;         // 店铺ID
        private long timestamp;        // 广播时间戳

        public boolean isYqsh(){
            // A null msgType gives false.
            return "YQSH".equalsIgnoreCase(msgType);
        }

        /**
         * JSON字符串转实体类
         */
        public static YqshBroadcastMessage fromJson(String json) {
            // Missing keys do not fail: optString gives an empty string and optInt and optLong
            // give 0.
            try {
                JSONObject jsonObj = new JSONObject(json);
                YqshBroadcastMessage msg = new YqshBroadcastMessage();
                msg.setMsgType(jsonObj.optString("msgType"));
                msg.setHostIp(jsonObj.optString("hostIp"));
                msg.setHostPort(jsonObj.optInt("hostPort"));
                msg.setAppSn(jsonObj.optString("appSn"));
                msg.setShopId(jsonObj.optString("shopId"));
                msg.setTimestamp(jsonObj.optLong("timestamp"));
                return msg;
            } catch (Exception e) {
                XLog.e(" fromJson失败: " + e.getMessage(), e);
                return null;
            }
        }

        @Override
        public String toString() {
            return "LanBroadcastMessage{" +
                    "msgType='" + msgType + '\'' +
                    ", hostIp='" + hostIp + '\'' +
                    ", hostPort=" + hostPort +
                    ", appSn='" + appSn + '\'' +
                    ", shopId='" + shopId + '\'' +
                    ", timestamp=" + timestamp +
                    '}';
        }

        // ===================== Getter/Setter =====================
        public String getAppSn() {
            return appSn;
        }

        public String getHostIp() {
            return hostIp;
        }

        public int getHostPort() {
            return hostPort;
        }

        public String getMsgType() {
            return msgType;
        }

        public String getShopId() {
            return shopId;
        }

        public long getTimestamp() {
            return timestamp;
        }

        public void setAppSn(String appSn) {
            this.appSn = appSn;
        }

        public void setHostIp(String hostIp) {
            this.hostIp = hostIp;
        }

        public void setHostPort(int hostPort) {
            this.hostPort = hostPort;
        }

        public void setMsgType(String msgType) {
            this.msgType = msgType;
        }

        public void setShopId(String shopId) {
            this.shopId = shopId;
        }

        public void setTimestamp(long timestamp) {
            this.timestamp = timestamp;
        }
    }

    /**
     * 获取扫描器单例
     */
    public static YqshLanBroadcastReceiverManager getInstance() {
        return INSTANCE;
    }

    public void setListener(OnHostDiscoveredListener listener) {
        this.listener = listener;
    }

    /**
     * The socket stays open and the setListener listener keeps receiving until stopReceiving is
     * called.
     */
    public void stopScan() {
        this.scanListener = null;
    }

    /**
     * Replaces any earlier scan listener, so only the latest one is notified.
     */
    public void startScan(OnScanListener listener) {
        this.scanListener = listener;
        if (!isReceiving()) {
            startReceiving();
        }
    }
}
