/*
 * Drives a payment terminal that listens on port 5088 of the configured IP, sending every
 * operation as a JSON POST to one /api endpoint with the operation named in commandStr. The
 * constructor listens for LAN broadcasts and saves a new host IP for the configured terminal
 * whenever it changes. A payment sends online_pay and then queries with query_pay until the
 * terminal reports success or cancellation, the caller stops, or 20 queries have passed. Replies
 * use either resultCode/resultMsg or code/message, and checkHttpState folds both forms into
 * HttpStatus. queryCount and isCancelled are reset in onWorkPay and read during each query.
 */
package com.talvatia.pay.saas.thirdPay.work;

import android.text.TextUtils;

import com.elvishew.xlog.XLog;
import com.talvatia.pay.baselibrary.BaseLanguage;
import com.talvatia.pay.http.HttpCallback;
import com.talvatia.pay.http.HttpManager;
import com.talvatia.pay.http.HttpMethod;
import com.talvatia.pay.http.HttpParams;
import com.talvatia.pay.http.HttpStatus;
import com.talvatia.pay.saas.ActivityManager;
import com.talvatia.pay.saas.R;
import com.talvatia.pay.saas.data.OnDataListener;
import com.talvatia.pay.saas.manager.SqliteProductManager;
import com.talvatia.pay.saas.thirdPay.ThirdPayEnum;
import com.talvatia.pay.saas.thirdPay.yqsh.YqshLanBroadcastReceiverManager;
import com.talvatia.pay.saas.utils.StringHelp;
import com.talvatia.pay.translate.I18nUtils;

import org.json.JSONObject;

public class YqshHttpWork extends AbstractHttpPayWork {



    // 业务码
    private static final String CODE_SUCCESS = "200";

    // 支付中
    private static final String CODE_PAYING = "9252";

    // 已取消
    private static final String CODE_CANCELLED = "9250";

    // 轮询间隔时间(ms)
    private static final int POLL_INTERVAL_MS = 3000;

    // 最大查询次数（3000ms * 20 = 60秒）
    private static final int MAX_QUERY_COUNT = 20;

    // 查询计数器
    private int queryCount = 0;

    // 是否已取消
    private boolean isCancelled = false;

    /**
     * Values sent as commandStr; the endpoint URL is the same for all of them.
     */
    private static final String CMD_QUERY_PAY = "query_pay";
    private static final String CMD_CANCEL_PAY = "cancel_pay";
    private static final String CMD_ONLINE_PAY = "online_pay";
    private static final String CMD_ONLINE_REFUND = "online_refund";
    private static final String CMD_HEART_BEAT = "heart_beat";

    private static final String API_PATH = "/api";

    /**
     * Each instance registers itself as the broadcast manager's listener and starts receiving, so
     * the most recently built instance owns the listener.
     */
    public YqshHttpWork() {
        //设置轮询间隔
        waitQueryTime = 3000;
        //监听本地
        YqshLanBroadcastReceiverManager.getInstance().setListener(new YqshLanBroadcastReceiverManager.OnHostDiscoveredListener() {
            @Override
            public void onHostDiscovered(YqshLanBroadcastReceiverManager.YqshBroadcastMessage message) {
                //广播信息
                if (message == null) {
                    return;
                }
                // Broadcasts are ignored until a terminal account is configured, and also when the
                // broadcast's appSn differs from that account.
                if (posSettingModel == null || TextUtils.isEmpty(posSettingModel.getAccount())) {
                    return;
                }

                //不是当前配置的设备,忽略
                if (!posSettingModel.getAccount().equals(message.getAppSn())) {
                    return;
                }

                // An unchanged IP causes no write, so repeated broadcasts do not save the setting
                // again.
                String ip = getIpAddress();
                if (!TextUtils.isEmpty(ip) && ip.equals(message.getHostIp())) {
                    return;
                }
                //更新Ip
                posSettingModel.setIp(message.getHostIp());
                // The new IP is saved to the stored POS settings so it persists beyond this
                // instance.
                SqliteProductManager.getInstance().savePosSetting(posSettingModel);
                XLog.d(TAG + " 收到主机广播IP发生变化，新的IP="
                        + posSettingModel.getIp() + " 原IP=" + ip
                        + " message=" + message);
            }
        });
        YqshLanBroadcastReceiverManager.getInstance().startReceiving();
    }

    private String getBaseUrl() {
        return "http://" + getIpAddress() + ":5088" + API_PATH;
    }

    @Override
    public ThirdPayEnum getType() {
        return ThirdPayEnum.THIRD_YQSH_HTTP;
    }

    private HttpParams getHttpParams() {
        HttpParams httpParams = new HttpParams();
        httpParams.clear();
        httpParams.offlineRequest = true;
        httpParams.readTimeOut = 60;
        // Unlike readTimeOut, longRequest is set only for this terminal's requests.
        httpParams.longRequest = true;
        return httpParams;
    }

    @Override
    protected void checkHttpState(HttpStatus httpStatus) {
        super.checkHttpState(httpStatus);
        JSONObject jsonObject = httpStatus.rspJSONObject;
        if (jsonObject == null) {
            if (httpStatus.obj != null) {
                //如果服务器返回的格式不对，那么就需要客户端来转换
                try {
                    // Reparses the raw body when the parser produced no JSON object; a failure is
                    // logged and leaves jsonObject null.
                    jsonObject = new JSONObject(httpStatus.obj.toString());
                } catch (Exception e) {
                    XLog.e(TAG, e);
                }
            }
        }
        if (jsonObject == null) {
            //json转换的不对
            httpStatus.msg = getType().name + I18nUtils.getString(R.string.pei_zhi_de_ipqing_qiu_shi_bai);
            return;
        }
        // Stored back so later code can read the object even when it came from reparsing obj.
        httpStatus.rspJSONObject = jsonObject;
        String resultCode = jsonObject.optString("resultCode");
        String resultMsg = jsonObject.optString("resultMsg");
        String code = jsonObject.optString("code");
        String message = jsonObject.optString("message");
        // resultCode takes precedence over code. Example: {"code":"9252","message":"m"} has no
        // resultCode, so code becomes "9252", success false and msg "m". Only "200" in whichever
        // field is used counts as success.
        if (!TextUtils.isEmpty(resultCode)) {
            httpStatus.code = resultCode;
            httpStatus.success = CODE_SUCCESS.equals(resultCode);
            httpStatus.msg = TextUtils.isEmpty(resultMsg) ? I18nUtils.getString(R.string.chu_li_zhi_fu_jie_guo_shi_bai) : resultMsg;
        } else if (!TextUtils.isEmpty(code)) { // 再检查状态查询code
            httpStatus.code = code;
            httpStatus.success = CODE_SUCCESS.equals(code);
            httpStatus.msg = TextUtils.isEmpty(message) ? I18nUtils.getString(R.string.chu_li_zhi_fu_jie_guo_shi_bai) : message;
        } else {
            httpStatus.msg = I18nUtils.getString(R.string.chu_li_zhi_fu_jie_guo_shi_bai);
        }
        // On success the terminal's own message is replaced by the common success text; the whole
        // response object is then kept in obj.
        if (httpStatus.success) {
            httpStatus.msg = BaseLanguage.success;
        }
        //赋值
        httpStatus.obj = jsonObject;
    }

    /*************************************  查询    ************************************************/

    @Override
    public void onWorkQueryPos() {
        if (!checkInit()) {
            return;
        }
        heartBeat(new OnDataListener() {
            @Override
            public void callBack(HttpStatus data) {
                notifyHttpStatus(data);
            }
        });
    }

    /**
     * 测试网络
     */
    private void heartBeat(OnDataListener listener) {
        String url = getBaseUrl();
        HttpParams params = getHttpParams();
        params.put("commandStr", CMD_HEART_BEAT);

        XLog.i(TAG + " heartBeat url: " + url + " params: " + params.getJSON());

        // Requests to this terminal carry no headers and no signature.
        HttpManager.getInstance().reqAsync(url, HttpMethod.POST_JSON, null, params, new HttpCallback() {
            @Override
            public void onHttpStart() {
                super.onHttpStart();
                ActivityManager.getInstance().showDialog();
            }

            @Override
            public void onParseRspData(HttpStatus httpStatus) {
                super.onParseRspData(httpStatus);
                checkHttpState(httpStatus);
            }

            @Override
            public void onResponse(HttpStatus httpStatus) {
                // The dialog is dismissed before the listener runs, so callers receive the result
                // with no dialog open.
                ActivityManager.getInstance().dismissDialog();
                if (listener != null) {
                    listener.callBack(httpStatus);
                }
            }
        });
    }

    /*************************************  支付    ************************************************/
    @Override
    public void onWorkPay() {
        if (!checkInit()) {
            return;
        }
        isCancelled = false;
        queryCount = 0;
        // The order number doubles as the transaction id, so later queries and refunds send it as
        // tradeNo.
        payParams.transactionId = payParams.orderNo;
        doPay();
    }

    private void doPay() {
        String url = getBaseUrl();
        HttpParams params = getHttpParams();
        params.put("commandStr", CMD_ONLINE_PAY);
        // Amount is formatted by formatMoneyFen with its default options, unlike YedPayWork, which
        // passes false.
        params.put("money", StringHelp.formatMoneyFen(payParams.payAmt));
        params.put("tradeNo", payParams.orderNo);

        XLog.i(TAG + " doHttpPay url: " + url + " params: " + params.getJSON());

        HttpManager.getInstance().reqAsync(url, HttpMethod.POST_JSON, null, params, new HttpCallback() {
            @Override
            public void onHttpStart() {
                super.onHttpStart();
                showPosWaitDialog();
            }

            @Override
            public void onParseRspData(HttpStatus httpStatus) {
                super.onParseRspData(httpStatus);
                checkHttpState(httpStatus);
            }

            @Override
            public void onResponse(HttpStatus httpStatus) {
                //支付中，开始轮询
                if (CODE_PAYING.equals(httpStatus.code)) {
                    // Checked before success because the paying code yields success false in
                    // checkHttpState. Both a paying reply and a success reply lead to the same
                    // querying path.
                    isStartQuery = true;
                    startQueryPay();
                    return;
                }

                //其他错误
                if (!httpStatus.success) {
                    // Any other non-success code ends the payment with the terminal's message.
                    notifyHttpStatus(httpStatus);
                    return;
                }
                //支付发起成功，开始轮询查询
                isStartQuery = true;
                startQueryPay();
            }
        });
    }

    /*************************************  查单    ************************************************/
    @Override
    public void onWorkDetail() {
        if (!checkInit()) {
            return;
        }
        // queryPay shows no dialog when its request starts, so one is shown here; queryPay's
        // onResponse dismisses it.
        ActivityManager.getInstance().showDialog();
        queryPay(new OnDataListener() {
            @Override
            public void callBack(HttpStatus data) {
                notifyHttpStatus(data);
            }
        });
    }

    /*************************************  查询   ************************************************/

    private void queryPay(OnDataListener listener) {
        String url = getBaseUrl();
        HttpParams params = getHttpParams();
        params.put("commandStr", CMD_QUERY_PAY);
        // Sends the transactionId saved by onWorkPay, which equals the order number.
        params.put("tradeNo", payParams.transactionId);

        XLog.i(TAG + " queryPay url: " + url + " params: " + params.getJSON());

        // No onHttpStart override, so the repeated payment queries do not reopen the progress
        // dialog.
        HttpManager.getInstance().reqAsync(url, HttpMethod.POST_JSON, null, params, new HttpCallback() {

            @Override
            public void onParseRspData(HttpStatus httpStatus) {
                super.onParseRspData(httpStatus);
                checkHttpState(httpStatus);
            }

            @Override
            public void onResponse(HttpStatus httpStatus) {
                ActivityManager.getInstance().dismissDialog();
                if (listener != null) {
                    listener.callBack(httpStatus);
                }
            }
        });
    }

    /**
     * 支付轮询
     */
    @Override
    public void onWorkQuery() {
        // A stop recorded by onStopPay ends querying before another request is sent.
        if (isCancelled) {
            notifyError(null, I18nUtils.getString(R.string.zhi_fu_yi_qu_xiao));
            return;
        }
        // Counted before the request. The first query makes queryCount 1, so the twentieth
        // unresolved reply meets MAX_QUERY_COUNT.
        queryCount++;
        queryPay(new OnDataListener() {
            @Override
            public void callBack(HttpStatus data) {
                // Success and the cancelled code both end querying at once, whatever the count is.
                if (data.success) {
                    //支付成功
                    isStartQuery = false;
                    notifySuccess(payParams);
                } else if (CODE_CANCELLED.equals(data.code)) {
                    //已取消
                    isStartQuery = false;
                    notifyError(data.code, I18nUtils.getString(R.string.zhi_fu_yi_qu_xiao));
                } else if (queryCount >= MAX_QUERY_COUNT) {
                    // 超过最大查询次数
                    isStartQuery = false;
                    // Reached only when the reply is neither success nor cancelled and queryCount
                    // is at least 20.
                    notifyError(null, I18nUtils.getString(R.string.yoshpay_cao_zuo_chao_shi_djiao_yi_yi_qu_xiao));
                } else {
                    // Still pending and under the limit, so the next query is requested.
                    startQueryPay();
                }
            }
        });
    }

    /*************************************  退款   ************************************************/

    @Override
    public void onWorkRefund() {
        if (!checkInit()) {
            return;
        }
        // Unlike payment, refund sends no heartbeat first and starts no querying.
        doRefund();
    }

    private void doRefund() {
        String url = getBaseUrl();
        HttpParams params = getHttpParams();
        params.put("commandStr", CMD_ONLINE_REFUND);
        params.put("tradeNo", payParams.transactionId);

        XLog.i(TAG + " doRefund url: " + url + " params: " + params.getJSON());

        HttpManager.getInstance().reqAsync(url, HttpMethod.POST_JSON, null, params, new HttpCallback() {
            @Override
            public void onHttpStart() {
                super.onHttpStart();
                ActivityManager.getInstance().showDialog();
            }

            @Override
            public void onParseRspData(HttpStatus httpStatus) {
                super.onParseRspData(httpStatus);
                checkHttpState(httpStatus);
            }

            @Override
            public void onResponse(HttpStatus httpStatus) {
                ActivityManager.getInstance().dismissDialog();
                // The refund reply is reported directly as the final result.
                notifyHttpStatus(httpStatus);
            }
        });
    }

    /*************************************  取消支付    ************************************************/
    @Override
    public void onStopPay() {
        super.onStopPay();
        // 标记已取消，轮询时会检测
        isCancelled = true;
        // Clearing isStartQuery and setting isCancelled make the next onWorkQuery, if any runs,
        // report cancellation instead of querying.
        isStartQuery = false;

        startScanFace();
    }


    /**
     * 通知设备取消支付
     */
    private void startScanFace() {
        // Sends cancel_pay without a tradeNo and with no callback, so the terminal's reply is not
        // examined.
        if (!checkInit(false)) {
            return;
        }
        String url = getBaseUrl();
        HttpParams params = getHttpParams();
        params.put("commandStr", CMD_CANCEL_PAY);

        XLog.i(TAG + " cancelPay url: " + url + " params: " + params.getJSON());

        HttpManager.getInstance().reqAsync(url, HttpMethod.POST_JSON, null, params, null);
    }

}
