/*
 * Tracks whether the backend servers are reachable and picks either the default server or the
 * alternate one. A single eagerly built instance starts a background HandlerThread and runs a
 * heartbeat loop through MSG_HEART messages, where each run schedules the next. Each heartbeat
 * probes the default server: success clears the shared error count, and failure adds one to it.
 * Callers report trades through changeOrder, which keeps heartbeats probing, and report failed
 * requests through serverError. checkConnect runs a one-off probe of the network and both servers
 * on a new thread and posts the result through the handler from ActivityManager.
 */
package com.talvatia.pay.saas.http;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.text.TextUtils;

import com.elvishew.xlog.XLog;
import com.talvatia.pay.http.HttpManager;
import com.talvatia.pay.http.HttpMethod;
import com.talvatia.pay.http.HttpParams;
import com.talvatia.pay.http.HttpStatus;
import com.talvatia.pay.saas.ActivityManager;
import com.talvatia.pay.saas.LMAppConfig;
import com.talvatia.pay.saas.constants.AppConst;

public class DoubleConnectManager {

    private static final long TIME_HEART = 20000;//单位毫秒   正常心跳发送时间间隔
    private static final long TIME_ERR_HEART = 15 * 1000;//单位毫秒 心跳出错时重发时间间隔
    private static final long TIME_MIN_HEART = 15 * 1000;//单位毫秒 交易时最小发送时间间隔，避免交易时一直发心跳
    private static final long TIME_STOP_HEART = 5 * 60 * 1000;//无交易超过此时间不测心跳，等下次交易时再测

    private static final int MSG_HEART = 1;
    private static final String TAG = "DoubleConnectManager";
    /**
     * Shared failure counter. serverError and failed heartbeats raise it, serverErrorClear and
     * successful heartbeats reset it, checkConnect can force it to 99, and isServerError compares
     * it with 2.
     */
    private int serverErrorCount = 0;

    /**
     * Lazily creates one HttpParams with signing and response parsing turned off, so probes see
     * the raw body; every probe reuses it.
     */
    public HttpParams getHttpParams() {
        if (httpParams == null) {
            httpParams = new HttpParams();
            httpParams.enableSign = false;
            httpParams.parseData = false;
        }
        return httpParams;
    }

    HttpParams httpParams = null;

    /**
     * The worker thread is created only once. The first heartbeat fires after 5 seconds, and each
     * checkHeart run queues the next one.
     */
    public void init() {
        //默认不启用下沙服务器
        setEnableXS(false);
        if (handler == null) {
            HandlerThread thread = new HandlerThread(TAG, AppConst.ThreadPriority.HTTP_TIME);
            thread.start();
            handler = new Handler(thread.getLooper(), new Handler.Callback() {
                @Override
                public boolean handleMessage(Message msg) {
                    switch (msg.what) {
                        case MSG_HEART:
                            checkHeart();//检查心跳
                            break;
                    }
                    return false;
                }
            });
            handler.sendEmptyMessageDelayed(MSG_HEART, 5000);
        }
    }

    /**
     * 设置是否启用下沙服务器
     *
     * @param useSH false：使用默认服务器   true：使用下沙服务器
     */
    public void setEnableXS(boolean useSH) {
        LMAppConfig.setEnableXS(useSH);
    }

    Handler handler;

    /**
     * 服务器出错计数，返回是否判定为服务器异常
     */
    public boolean serverError(final HttpStatus status) {
        serverErrorCount++;
        return isServerError();
    }

    private long lastHeartTime = 0;
    private long lastChangeOrderTime = 0;
    /**
     * While false, the next heartbeat skips the 15 second minimum-gap check. startCheckHeart
     * clears it and every probing heartbeat sets it again.
     */
    private boolean heartTimeCheck = true;

    /**
     * Returns true without any request when no cloud config URL is set. Otherwise the chosen
     * server counts as online only if its heartbeat URL returns exactly "1"; any exception leaves
     * the result false.
     */
    private boolean checkFyServer(boolean useSH) {
        if (TextUtils.isEmpty(LMAppConfig.getCloudConfigUrl())) {
            return true;
        }
        boolean isOnline = false;
        String url;
        try {
            if (useSH) {
                url = LMAppConfig.getHearyBeat(true);
            } else {
                url = LMAppConfig.getHearyBeat(false);
            }
            isOnline = "1".equals(HttpUtils.syncWithUri(url, getHttpParams()).obj);
        } catch (Exception e) {
        }
        return isOnline;
    }


    /**
     * 开始检测心跳
     */
    public void startCheckHeart() {
        // Lets the next heartbeat probe even if one ran less than 15 seconds ago.
        heartTimeCheck = false;
        handler.sendEmptyMessageDelayed(MSG_HEART, 1000);//延时1秒开始运行
    }

    /**
     * 交易成功订单更新时间，或外部更新。用来推算后台持续时间
     *
     * @param orderNo
     */
    public void changeOrder(String orderNo) {
        // Only the time is kept and the order number is ignored. Because the time starts at 0,
        // heartbeats do not probe until this has been called at least once.
        lastChangeOrderTime = System.currentTimeMillis();
    }

    private boolean isCheckHeart = false;

    /**
     * 心跳发送
     */
    private synchronized void checkHeart() {
        // A run that arrives while a probe is in progress returns without queuing another
        // heartbeat.
        if (isCheckHeart) {
            return;
        }
        long delay = TIME_HEART;
        long now = System.currentTimeMillis();
        // Example: with the last trade at t=0, a check at t=300000 ms stops probing. The loop then
        // only re-polls every 20 s until changeOrder moves the trade time forward.
        if (now - lastChangeOrderTime >= TIME_STOP_HEART) {
            handler.removeMessages(MSG_HEART);
            handler.sendEmptyMessageDelayed(MSG_HEART, TIME_HEART);//长时间无交易，按正常间隔再检查
            return;
        }
        //一次交易后  要不要check
        if (heartTimeCheck && System.currentTimeMillis() - lastHeartTime < TIME_MIN_HEART) {
            handler.sendEmptyMessageDelayed(MSG_HEART, TIME_MIN_HEART);
            return;
        }
        isCheckHeart = true;
        heartTimeCheck = true;
        // On failure the next delay drops to 15 s and the count rises, so two failed heartbeats in
        // a row make isServerError true.
        boolean onlineFY = checkFyServer(false);//默认链路
        if (onlineFY) {
            setEnableXS(false);//链路正常，改为默认链路
            serverErrorClear();
        } else {
            delay = TIME_ERR_HEART;//异常情况下，重连时间短一些
            serverErrorCount++;
        }
        if (!onlineFY || serverErrorCount > 0) {
            XLog.d("上海服务器是否畅通：" + onlineFY + " serverErrorCount：" + serverErrorCount + " 距离上次间隔：" + (System.currentTimeMillis() - lastHeartTime) + " 下次发送时间间隔：" + delay);
        }
        lastHeartTime = System.currentTimeMillis();
        //发送消息
        handler.sendEmptyMessageDelayed(MSG_HEART, delay);
        isCheckHeart = false;
    }


    private long lastCheckDoubleTime = 0;

    public void checkConnect(OnCheckConnectListener onCheckConnectListener) {
        checkConnect(false, onCheckConnectListener);
    }

    /**
     * 检查网络和是否有服务器
     *
     * @param onCheckConnectListener
     */
    public void checkConnect(boolean force, OnCheckConnectListener onCheckConnectListener) {
        // A non-forced call within 60 s of the last finished check returns without calling the
        // listener.
        if (!force && System.currentTimeMillis() - lastCheckDoubleTime < 60 * 1000) {
            //限制连续1分钟不检查
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                boolean hasNetWork = false;
                boolean useShanghai = false;
                boolean canUseXiaSha = false;
                try {
                    // The network counts as up only on HTTP 200. An exception here skips both
                    // server probes, so they stay false.
                    if (HttpManager.getInstance().fyPostSync("https://www.baidu.com", HttpMethod.GET, getHttpParams()).httpCode == 200) {
                        hasNetWork = true;
                    } else {
                        hasNetWork = false;
                    }
                    useShanghai = checkFyServer(false);
                    canUseXiaSha = checkFyServer(true);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // 上海机房不可用且下沙机房可用时才启用下沙机房
                boolean enableXs = !useShanghai && canUseXiaSha;
                if (!hasNetWork && !useShanghai && !canUseXiaSha) {
                    // 99 is far above the threshold of 2, so isServerError stays true until a
                    // heartbeat succeeds or serverErrorClear runs.
                    serverErrorCount = 99;//直接判定为服务器异常
                }
                XLog.d("是否有网络：" + hasNetWork + " 上海机房是否正常：" + useShanghai + " 下沙机房是否可用：" + canUseXiaSha + " 是否启用下沙机房：" + enableXs);
                lastCheckDoubleTime = System.currentTimeMillis();
                if (onCheckConnectListener != null) {
                    final boolean finalHasNetWork = hasNetWork;
                    final boolean finalEnableXs = enableXs;
                    // The listener runs on the ActivityManager handler's thread, not on this probe
                    // thread.
                    ActivityManager.getInstance().getHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            onCheckConnectListener.onCheckConnect(finalHasNetWork, finalEnableXs);
                        }
                    });
                }
            }
        }).start();
    }

    /**
     * Created at class load. The constructor calls init, so the heartbeat thread starts the first
     * time the class is used.
     */
    private static DoubleConnectManager instance = new DoubleConnectManager();

    public static DoubleConnectManager getInstance() {
        return instance;
    }

    private DoubleConnectManager() {
        init();
    }

    public boolean isServerError() {
        return serverErrorCount >= 2;
    }

    public void serverErrorClear() {
        serverErrorCount = 0;
    }

    /**
     * Receives the result of checkConnect once per completed, non-skipped check.
     */
    public interface OnCheckConnectListener {
        /**
         * 检查是否连接上网络和服务器
         *
         * @param hasNetWork 是否有网络
         * @param enableXs   是否启用下沙机房
         */
        void onCheckConnect(boolean hasNetWork, boolean enableXs);
    }
}
