/*
 * Runs pay, query, detail, refund and cancel operations against a payment service reached over
 * plain HTTP on port 5000 of the configured IP, signing every request with an HMAC of its sorted
 * parameters. A payment runs health check, then gateway dialog, then transaction creation, then
 * payment submission, and each step starts only from the previous step's callback. Refunds run
 * health check, then refund request. The payment and refund replies, and status queries, all end
 * in checkTransactionResult, which reports success or falls back to querying again. All replies
 * are normalised by checkHttpState before onResponse runs. State shared across steps is
 * selectGateway plus payParams.thirdPayType and payParams.transactionId.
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
import com.talvatia.pay.http.utils.Convert;
import com.talvatia.pay.saas.ActivityManager;
import com.talvatia.pay.saas.R;
import com.talvatia.pay.saas.data.OnDataListener;
import com.talvatia.pay.saas.dialog.pay.YedPayGatewayDialog;
import com.talvatia.pay.saas.listener.Callback;
import com.talvatia.pay.saas.thirdPay.ThirdPayAction;
import com.talvatia.pay.saas.thirdPay.ThirdPayEnum;
import com.talvatia.pay.saas.thirdPay.comm.YedPayGateway;
import com.talvatia.pay.saas.utils.StringHelp;
import com.talvatia.pay.translate.I18nUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONObject;

public class YedPayWork extends AbstractHttpPayWork {
    /**
     * Set only by the gateway dialog callback and read by createPayment for gateway-specific
     * fields. It keeps its value until the next selection.
     */
    private YedPayGateway selectGateway;

    @Override
    public ThirdPayEnum getType() {
        return ThirdPayEnum.THIRD_YEDPAY;
    }

    @Override
    protected void checkHttpState(HttpStatus httpStatus) {
        // Normalises the service's envelope of success, data and error.message into HttpStatus
        // fields after the superclass has processed the response.
        super.checkHttpState(httpStatus);
        JSONObject jsonObject = httpStatus.rspJSONObject;
        // When the response was not parsed into rspJSONObject, the raw body in obj is reparsed; if
        // that fails too, jsonObject stays null.
        if (jsonObject == null) {
            if (httpStatus.obj != null) {
                //如果服务器返回的格式不对，那么就需要客户端来转换
                try {
                    jsonObject = new JSONObject(httpStatus.obj.toString());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        // With no JSON at all, only msg is set here (type name plus a localized request-failure
        // text), so success keeps whatever the superclass left.
        if (jsonObject == null) {
            //json转换的不对
            httpStatus.msg = getType().name + I18nUtils.getString(R.string.pei_zhi_de_ipqing_qiu_shi_bai);
            return;
        }
        // Example: {"success":true,"data":{"status":"paid"}} gives success true, obj set to the
        // data object and msg set to BaseLanguage.success. With success false, msg is taken from
        // error.message only when an error object is present.
        httpStatus.success = jsonObject.optBoolean("success");
        JSONObject data = jsonObject.optJSONObject("data");
        JSONObject error = jsonObject.optJSONObject("error");
        //赋值
        httpStatus.obj = data;
        //默认成功
        httpStatus.msg = BaseLanguage.success;
        if (!httpStatus.success) {
            //请求失败 赋值message
            if (error != null) {
                httpStatus.msg = error.optString("message");
            }
        }
    }

    private String getUrl(String url) {
        // Every endpoint is a path under this base, for example getUrl("health") for the status
        // check.
        return "http://" + getIpAddress() + ":5000/" + url;
    }

    private HttpParams getHttParams() {
        HttpParams httpParams = new HttpParams();
        httpParams.clear();
        // Each request builds a fresh parameter set, so parameters never carry over between calls.
        httpParams.offlineRequest = true;
        httpParams.readTimeOut = 60;
        return httpParams;
    }

    /**
     * 参数按key排序后，用apiKey做HmacSHA256签名
     */
    private Map<String, String> getHeaders(HttpParams httpParams) {
        // Adds a millisecond timestamp, then signs the key-sorted parameters, so it must be called
        // after every body parameter has been put; anything added afterwards is not covered by the
        // Authorization value.
        String api_key = getApiKey();
        httpParams.put("timestamp", System.currentTimeMillis());
        // TreeMap orders keys alphabetically. For example, amount, gateway_code and timestamp are
        // serialized in that order regardless of insertion order.
        TreeMap<String, Object> treeMap = new TreeMap<>(httpParams);
        // Refills httpParams in the same sorted order so the body sent matches the JSON string
        // that was signed.
        httpParams.clear();
        httpParams.putAll(treeMap);
        String data = new JSONObject(treeMap).toString();
        // The signature is HMAC-SHA256 over the sorted JSON, keyed with the configured API key,
        // and is sent as the Authorization header.
        String hmacSHA256Str = Convert.hmacSHA256ToString(data, api_key);
        Map<String, String> headers = new HashMap<>();
        headers.put("Authorization", hmacSHA256Str);
        headers.put("Content-Type", "application/json");
        headers.put("Accept", "*/*");
        headers.put("Connection", "keep-alive");
        return headers;
    }

    /**
     * 选择支付方式
     */
    private void onSelectGateWay() {
        // Closes the progress dialog shown by the health check before the gateway selection dialog
        // opens.
        ActivityManager.getInstance().dismissDialog();
        //选择支付网关
        YedPayGatewayDialog selectPayWayDialog = new YedPayGatewayDialog(new Callback<YedPayGateway>() {
            @Override
            public void onCallback(boolean isSuccess, String message, YedPayGateway payGateway) {
                // On selection the gateway's payId becomes payParams.thirdPayType, which goPay and
                // createPayment both send as gateway_code.
                if (isSuccess) {
                    //选择了支付方式
                    selectGateway = payGateway;
                    // 3.创建支付方式
                    payParams.thirdPayType = payGateway.payId;
                    goPay();
                } else {
                    // A cancelled or failed selection ends the payment with a null code and the
                    // dialog's message.
                    notifyError(null, message);
                }
            }
        });
        selectPayWayDialog.show();
    }

    /*************************************  查询    ************************************************/

    @Override
    public void onWorkQueryPos() {
        if (!checkInit()) {
            return;
        }
        // Health-check results are reported unchanged, whether success or failure.
        checkState(new OnDataListener() {
            @Override
            public void callBack(HttpStatus data) {
                notifyHttpStatus(data);
            }
        });
    }

    /**
     * 检测支付服务状态
     */
    private void checkState(OnDataListener onDataListener) {
        String url = getUrl("health");
        HttpParams httpParams = getHttParams();
        Map<String, String> headers = getHeaders(httpParams);
        XLog.i(TAG + " queryPosState url: " + url);
        // The health request sends no body fields except the timestamp that getHeaders adds.
        HttpManager.getInstance().reqAsync(url, HttpMethod.GET, headers, httpParams, new HttpCallback() {
            @Override
            public void onHttpStart() {
                super.onHttpStart();
                ActivityManager.getInstance().showDialog();
            }

            @Override
            public void onParseRspData(HttpStatus httpStatus) {
                super.onParseRspData(httpStatus);
                // Running checkHttpState in the parse step means onResponse already sees the
                // normalised success, msg and obj.
                checkHttpState(httpStatus);
            }

            @Override
            public void onResponse(HttpStatus httpStatus) {
                if (onDataListener != null) {
                    onDataListener.callBack(httpStatus);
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
        //支付前需要查询一次Pos的状态
        checkState(new OnDataListener() {
            @Override
            public void callBack(HttpStatus data) {
                // Payment goes ahead only when the health check succeeded; otherwise its status is
                // reported and the flow stops.
                if (!data.success) {
                    notifyHttpStatus(data);
                    return;
                }
                //状态有效
                onSelectGateWay();
            }
        });
    }

    /**
     * 创建订单
     */
    private void goPay() {
        //创建订单 交易号
        String url = getUrl("transactions");
        HttpParams httpParams = getHttParams();
        httpParams.put("gateway_code", payParams.thirdPayType);
        // The same amount formatting is repeated in createPayment, so both requests carry
        // identical amount values.
        String pay_amt = StringHelp.formatMoneyFen(payParams.payAmt, false);
        httpParams.put("amount", pay_amt);
        // Headers are computed after gateway_code and amount are in place because the signature
        // covers them.
        Map<String, String> headers = getHeaders(httpParams);
        String params = httpParams.getJSON();
        XLog.i(TAG + " doHttpPay url: " + url + " params: " + params + " headers: " + headers);
        HttpManager.getInstance().reqAsync(url, HttpMethod.POST_JSON, headers, httpParams, new HttpCallback() {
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
                if (!httpStatus.success) {
                    notifyHttpStatus(httpStatus);
                    return;
                }
                //获取到订单号
                // 4.请求支付
                ActivityManager.getInstance().dismissDialog();
                // obj holds the response's data object as set by checkHttpState. Its
                // transaction_id links the next call, and the whole object is passed on for
                // gateway-specific fields.
                JSONObject jsonObject = (JSONObject) httpStatus.obj;
                String transaction_id = jsonObject.optString("transaction_id");
                // Stored so that detail queries, cancellation and refunds can refer to this
                // transaction later.
                payParams.transactionId = transaction_id;
                createPayment(transaction_id, jsonObject);
            }
        });
    }

    private void createPayment(String transaction_id, JSONObject json) {
        //发起支付
        String url = getUrl("transactions/payments");
        HttpParams httpParams = getHttParams();
        httpParams.put("gateway_code", payParams.thirdPayType);
        String pay_amt = StringHelp.formatMoneyFen(payParams.payAmt, false);
        httpParams.put("amount", pay_amt);
        httpParams.put("transaction_id", transaction_id);
        //各个支付网关的非标准化处理
        if (selectGateway != null && json != null) {
            // Only UnionPay needs extra data: the pin_key returned by transaction creation is
            // forwarded in the payment request.
            switch (selectGateway) {

                case UnionPay:
                    //取出银联的密钥
                    String pin_key = json.optString("pin_key");
                    httpParams.put("pin_key", pin_key);
                    break;
            }
        }
        Map<String, String> headers = getHeaders(httpParams);
        XLog.i(TAG + " createPayment url: " + url);
        HttpManager.getInstance().reqAsync(url, HttpMethod.POST_JSON, headers, httpParams, new HttpCallback() {
            @Override
            public void onHttpStart() {
                super.onHttpStart();
                // Here the POS wait dialog is shown instead of the generic progress dialog,
                // because the customer is completing payment on the device.
                showPosWaitDialog();
            }

            @Override
            public void onParseRspData(HttpStatus httpStatus) {
                super.onParseRspData(httpStatus);
                checkHttpState(httpStatus);
            }

            @Override
            public void onResponse(HttpStatus httpStatus) {
                // The true flag marks this as a direct reply, so a failed request is reported
                // instead of queried again.
                checkTransactionResult(true, httpStatus);
            }
        });
    }


    /*************************************  查单    ************************************************/
    @Override
    public void onWorkDetail() {
        if (!checkInit()) {
            return;
        }
        // goDetail's onHttpStart shows no dialog, so the detail action shows one itself before the
        // request.
        ActivityManager.getInstance().showDialog();
        goDetail(new OnDataListener() {
            @Override
            public void callBack(HttpStatus data) {
                notifyHttpStatus(data);
            }
        });
    }

    private void goDetail(OnDataListener onDataListener) {
        //查订单
        String url = getUrl("transactions/detail");
        HttpParams httpParams = getHttParams();
        // Depends on transactionId saved by goPay; without a prior transaction the request carries
        // whatever that field holds.
        httpParams.put("transaction_id", payParams.transactionId);
        Map<String, String> headers = getHeaders(httpParams);
        XLog.i(TAG + " queryPayState url: " + url);
        HttpManager.getInstance().reqAsync(url, HttpMethod.POST_JSON, headers, httpParams, new HttpCallback() {
            @Override
            public void onHttpStart() {
                super.onHttpStart();
            }

            @Override
            public void onParseRspData(HttpStatus httpStatus) {
                super.onParseRspData(httpStatus);
                checkHttpState(httpStatus);
            }

            @Override
            public void onResponse(HttpStatus httpStatus) {
                if (onDataListener != null) {
                    onDataListener.callBack(httpStatus);
                }
            }
        });
    }

    /*************************************  取消支付    ************************************************/
    @Override
    public void onStopPay() {
        super.onStopPay();
        //取消支付
        onCancelPay();
    }

    /**
     * 取消当前的订单
     */
    private void onCancelPay() {
        // Without a transaction id nothing was created on the service side, so no cancel request
        // is sent.
        if (TextUtils.isEmpty(payParams.transactionId)) {
            //订单号都没有 就不用请求取消
            return;
        }
        if (!checkInit(false)) {
            return;
        }
        String url = getUrl("payment/cancel");
        HttpParams httpParams = getHttParams();
        httpParams.put("transaction_id", payParams.transactionId);
        Map<String, String> headers = getHeaders(httpParams);
        XLog.i(TAG + " processTransaction url: " + url);
        // No callback is given, so the cancel response is not examined and the stop does not wait
        // for it.
        HttpManager.getInstance().reqAsync(url, HttpMethod.POST_JSON, headers, httpParams, null);
    }

    /*************************************  退款    ************************************************/

    @Override
    public void onWorkRefund() {
        if (!checkInit()) {
            return;
        }
        //状态有效
        checkState(new OnDataListener() {
            @Override
            public void callBack(HttpStatus data) {
                if (!data.success) {
                    notifyHttpStatus(data);
                    return;
                }
                // Refunding also requires a successful health check first, as payment does.
                goRefund();
            }
        });
    }

    /**
     * 请求退款
     */
    private void goRefund() {
        ActivityManager.getInstance().dismissDialog();
        String url = getUrl("transactions/refund");
        // When no reason was given, a localized manual-refund text is used and written back into
        // payParams.
        if (TextUtils.isEmpty(payParams.refundReason)) {
            payParams.refundReason = I18nUtils.getString(R.string.shou_dong_tui_kuan);
        }
        HttpParams httpParams = getHttParams();
        httpParams.put("refund_reason", payParams.refundReason);
        httpParams.put("transaction_id", payParams.transactionId);
        Map<String, String> headers = getHeaders(httpParams);
        String params = httpParams.getJSON();
        XLog.i(TAG + " doHttpRefund url: " + url + " params: " + params + " headers: " + headers);
        HttpManager.getInstance().reqAsync(url, HttpMethod.POST_JSON, headers, httpParams, new HttpCallback() {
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
                checkTransactionResult(true, httpStatus);
            }
        });
    }

    /*************************************  查单 支付    ************************************************/

    @Override
    public void onWorkQuery() {
        //查询默认查询支付订单
        goDetail(new OnDataListener() {
            @Override
            public void callBack(HttpStatus data) {
                // The false flag means a failed query does not end the flow; it falls through to
                // another query.
                checkTransactionResult(false, data);
            }
        });
    }

    /**
     * @param isRequest 是否是在http的请求中即接口有回调
     * @param httpStatus 数据
     */
    private void checkTransactionResult(boolean isRequest, HttpStatus httpStatus) {
        // Only direct replies stop on transport or service failure; query results continue to the
        // status check below.
        if (isRequest && !httpStatus.success) {
            //请求状态不是成功状态
            notifyHttpStatus(httpStatus);
            return;
        }
        // The expected final status depends on the action. For example, ORDER_PAY with data.status
        // "pending" matches neither branch and leads to another query.
        if (payAction == ThirdPayAction.ORDER_PAY && isPaySuccess(httpStatus)) {
            //获取到订单状态
            notifySuccess(payParams);
        } else if (payAction == ThirdPayAction.ORDER_REFUND && isPayRefund(httpStatus)) {
            //退款成功状态
            notifySuccess(payParams);
        } else {
            // Only a direct reply sets isStartQuery; results from queries just request the next
            // query.
            if (isRequest) {
                //请求状态 需要开启轮训
                isStartQuery = true;
            }
            //开启收单查询
            startQueryPay();
        }
    }

    /**
     * 是否支付成功
     */
    private boolean isPaySuccess(HttpStatus httpStatus) {
        if (httpStatus.success && httpStatus.obj != null) {
            JSONObject data = (JSONObject) httpStatus.obj;
            String status = data.optString("status");
            // Only the exact status "paid" counts; any other value, or a missing data object,
            // returns false.
            if ("paid".equals(status)) {
                return true;
            }
        }
        return false;
    }


    /**
     * 是否已退款或已撤销
     */
    private boolean isPayRefund(HttpStatus httpStatus) {
        if (httpStatus.success && httpStatus.obj != null) {
            JSONObject data = (JSONObject) httpStatus.obj;
            String status = data.optString("status");
            // Both "refunded" and "void" count as a completed refund, so a voided transaction also
            // ends a refund as successful.
            if ("refunded".equals(status) || "void".equals(status)) {
                return true;
            }
        }
        return false;
    }

}
