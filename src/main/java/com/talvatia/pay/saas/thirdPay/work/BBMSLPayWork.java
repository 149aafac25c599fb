/*
 * Sends JSON over HTTP to a card terminal, signing each request in with Basic auth built from the
 * settings' account and password. Every call goes through the private post, whose parser
 * checkHttpState puts the reply into rspJSONObject and obj and takes "status" as the code. Any
 * status other than an empty one or "failed" counts as success at that stage. Pay and refund
 * answers, and every poll, then pass through checkTransaction. It ends the action on the final
 * status for that action, keeps polling on "pending", and fails on anything else. The
 * transactionId the terminal returns is kept in payParams for later query, refund and cancel
 * calls.
 */
package com.talvatia.pay.saas.thirdPay.work;

import android.text.TextUtils;
import android.util.Base64;

import com.talvatia.pay.http.HttpParams;
import com.talvatia.pay.http.HttpStatus;
import com.talvatia.pay.saas.R;
import com.talvatia.pay.saas.thirdPay.ThirdPayAction;
import com.talvatia.pay.saas.thirdPay.ThirdPayEnum;
import com.talvatia.pay.translate.I18nUtils;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * BBMSL card terminal on the shop's network (ip and port of its settings), its payment service
 * signed in to with the settings' account and password (HTTP Basic), taking JSON: "status", "pay",
 * "query", "refund" and "cancel". Each answer carries the transaction's "status" (paid, refunded,
 * pending or failed), its "transactionId" and a "message"; a pending one is queried again until it
 * ends.
 */
public class BBMSLPayWork extends AbstractHttpPayWork {
    private static final String STATUS_PAID = "paid";
    private static final String STATUS_REFUNDED = "refunded";
    private static final String STATUS_PENDING = "pending";

    @Override
    public ThirdPayEnum getType() {
        return ThirdPayEnum.THIRD_BBMSL;
    }

    private String url(String path) {
        int port = posSettingModel == null ? 0 : posSettingModel.getPort();
        return "http://" + getIpAddress() + (port > 0 ? ":" + port : "") + "/" + path;
    }

    @Override
    protected void checkHttpState(HttpStatus httpStatus) {
        super.checkHttpState(httpStatus);
        JSONObject json = httpStatus.rspJSONObject;
        // When the base check left no JSON, obj is parsed as text instead.
        if (json == null && httpStatus.obj != null) {
            try {
                json = new JSONObject(httpStatus.obj.toString());
            } catch (Exception e) {
                json = null;
            }
        }
        if (json == null) {
            // success stays as the base check left it; only the message is replaced.
            httpStatus.msg = getType().name + I18nUtils.getString(R.string.pei_zhi_de_ipqing_qiu_shi_bai);
            return;
        }
        httpStatus.rspJSONObject = json;
        httpStatus.code = json.optString("status");
        // "pending" also counts as success here; checkTransaction decides on the final state.
        httpStatus.success = !TextUtils.isEmpty(httpStatus.code) && !"failed".equals(httpStatus.code);
        // The fallback is used only when the "message" key is absent; an empty "message" stays
        // empty.
        httpStatus.msg = json.optString("message", httpStatus.success ? "" : I18nUtils.getString(R.string.dialog_pay_fail));
        httpStatus.obj = json;
    }

    private void post(String path, HttpParams params, boolean waitDialog, OnAnswer onAnswer) {
        // Every path uses this read timeout, including status and cancel.
        params.readTimeOut = 60;
        String auth = posSettingModel.getAccount() + ":" + posSettingModel.getPassword();
        Map<String, String> headers = new HashMap<>();
        // Account "a" and password "b" give the header "Basic YTpi".
        headers.put("Authorization", "Basic " + Base64.encodeToString(auth.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP));
        post(url(path), headers, params, waitDialog, this::checkHttpState, onAnswer);
    }

    @Override
    protected void onWorkQueryPos() {
        if (checkInit()) {
            post("status", new HttpParams(), false, this::notifyHttpStatus);
        }
    }

    @Override
    protected void onWorkPay() {
        if (!checkInit()) {
            return;
        }
        HttpParams params = new HttpParams();
        params.put("orderNo", payParams.orderNo);
        // The amount is sent as payAmt, with no scaling.
        params.put("amount", payParams.payAmt);
        params.put("payType", payParams.thirdPayType);
        post("pay", params, true, this::checkTransaction);
    }

    @Override
    protected void onWorkRefund() {
        if (!checkInit()) {
            return;
        }
        HttpParams params = new HttpParams();
        params.put("transactionId", payParams.transactionId);
        params.put("amount", payParams.payAmt);
        params.put("reason", payParams.refundReason);
        post("refund", params, true, this::checkTransaction);
    }

    @Override
    protected void onWorkDetail() {
        if (checkInit()) {
            HttpParams params = new HttpParams();
            params.put("transactionId", payParams.transactionId);
            post("query", params, false, this::notifyHttpStatus);
        }
    }

    @Override
    protected void onWorkQuery() {
        HttpParams params = new HttpParams();
        params.put("transactionId", payParams.transactionId);
        // The poll uses the transactionId stored from an earlier pay or refund answer.
        post("query", params, false, this::checkTransaction);
    }

    @Override
    public void onStopPay() {
        super.onStopPay();
        isStartQuery = false;
        // Cancel is sent only when a transactionId is known and the settings pass a check that
        // shows no error; its reply is ignored.
        if (payParams != null && !TextUtils.isEmpty(payParams.transactionId) && checkInit(false)) {
            HttpParams params = new HttpParams();
            params.put("transactionId", payParams.transactionId);
            post("cancel", params, false, status -> {
            });
        }
    }

    /** Ends the payment or refund when the terminal says so, else asks again a while later. */
    private void checkTransaction(HttpStatus httpStatus) {
        if (!httpStatus.success) {
            isStartQuery = false;
            notifyHttpStatus(httpStatus);
            return;
        }
        JSONObject json = (JSONObject) httpStatus.obj;
        // A returned transactionId replaces the stored one; an empty one keeps the previous value.
        String transactionId = json.optString("transactionId");
        if (!TextUtils.isEmpty(transactionId)) {
            payParams.transactionId = transactionId;
        }
        // For a refund only "refunded" ends the action; for anything else only "paid" does.
        String done = payAction == ThirdPayAction.ORDER_REFUND ? STATUS_REFUNDED : STATUS_PAID;
        if (done.equals(httpStatus.code)) {
            isStartQuery = false;
            payParams.busiJson = json.toString();
            notifyHttpStatus(httpStatus);
        } else if (STATUS_PENDING.equals(httpStatus.code)) {
            isStartQuery = true;
            startQueryPay();
        } else {
            isStartQuery = false;
            httpStatus.success = false;
            notifyHttpStatus(httpStatus);
        }
    }
}
