/*
 * Wraps each request for a card terminal in a nexo-style SaleToPOIRequest, posts it over HTTP, and
 * turns the matching SaleToPOIResponse into an HttpStatus. send adds a MessageHeader with a
 * ServiceID taken from the clock and returns that id. read and readBody unwrap the
 * "<category>Response" object into obj, code, msg and success before the caller's OnAnswer runs. A
 * payment keeps its ServiceID in payServiceId, so the status poll in onWorkQuery and the Abort
 * sent by onStopPay can refer to it. checkPayment either ends the payment or starts polling when
 * no readable body came back.
 */
package com.talvatia.pay.saas.thirdPay.work;

import android.text.TextUtils;

import com.talvatia.pay.http.HttpParams;
import com.talvatia.pay.http.HttpStatus;
import com.talvatia.pay.saas.LMAppConfig;
import com.talvatia.pay.saas.R;
import com.talvatia.pay.saas.thirdPay.ThirdPayEnum;
import com.talvatia.pay.translate.I18nUtils;

import org.json.JSONObject;

import java.net.URLDecoder;
import java.text.SimpleDateFormat;
import java.util.Currency;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Adyen card terminal on the shop's network, spoken to with Adyen's local Terminal API: nexo
 * SaleToPOIRequest JSON POSTed to /nexo at the ip (and port) of its settings, answered with a
 * SaleToPOIResponse whose Response.Result is "Success" or "Failure" (ErrorCondition, and the
 * message in AdditionalResponse). The terminal's POI id ("deviceType-terminalId") is kept in the
 * settings' serialPath. A payment is answered once the card has been presented; with no answer
 * the payment's status is asked for (TransactionStatusRequest) until it comes.
 */
public class AdyenPayWork extends AbstractHttpPayWork {
    /**
     * Used whenever the settings' port is zero or negative.
     */
    private static final int DEFAULT_PORT = 8443;
    /** The ServiceID of the last payment request, which its status request refers to. */
    private String payServiceId = "";

    @Override
    public ThirdPayEnum getType() {
        return ThirdPayEnum.THIRD_ADYEN;
    }

    /** The terminal id of a device type and a terminal number, e.g. "V400m" and "123" give "V400m-123". */
    public static String createTerminalId(String deviceType, String terminalId) {
        // The id is empty only when both parts are empty; one missing part becomes "", so null and
        // "123" give "-123".
        if (TextUtils.isEmpty(deviceType) && TextUtils.isEmpty(terminalId)) {
            return "";
        }
        return (deviceType == null ? "" : deviceType) + "-" + (terminalId == null ? "" : terminalId);
    }

    /** The device type and terminal number of a terminal id (both "" when there is none). */
    public static String[] getTerminalInfo(String terminalId) {
        if (TextUtils.isEmpty(terminalId)) {
            return new String[]{"", ""};
        }
        // Splits at the first '-', so "A-B-C" gives "A" and "B-C"; text with no dash is taken as
        // the device type alone.
        int split = terminalId.indexOf('-');
        if (split < 0) {
            return new String[]{terminalId, ""};
        }
        return new String[]{terminalId.substring(0, split), terminalId.substring(split + 1)};
    }

    private static String now() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
        // UTC is set so that the clock value matches the literal 'Z' suffix of the pattern.
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(new Date());
    }

    /** Sends one request of a category (Payment, Reversal, ...); returns its ServiceID. */
    private String send(String category, JSONObject request, boolean waitDialog, OnAnswer onAnswer) {
        // The ServiceID is the epoch milliseconds modulo ten billion, so it has at most ten
        // digits: 12345678901234 ms gives "5678901234". Two requests sent in the same millisecond
        // get the same id.
        String serviceId = String.valueOf(System.currentTimeMillis() % 10000000000L);
        HttpParams params = new HttpParams();
        // Every category uses this read timeout, including status, diagnosis and abort requests.
        params.readTimeOut = 150;
        try {
            // POIID comes from serialPath, in the "deviceType-terminalId" form that
            // createTerminalId builds; SaleID is the app's serial.
            JSONObject header = new JSONObject().put("ProtocolVersion", "3.0").put("MessageClass", "Service")
                    .put("MessageCategory", category).put("MessageType", "Request").put("SaleID", LMAppConfig.appSn)
                    .put("ServiceID", serviceId).put("POIID", posSettingModel.getSerialPath());
            // The body key is the category plus "Request", e.g. "PaymentRequest", which mirrors
            // the "PaymentResponse" that read looks up.
            params.put("SaleToPOIRequest", new JSONObject().put("MessageHeader", header).put(category + "Request", request));
        } catch (Exception e) {
            // When the JSON cannot be built, nothing is posted, but the id is still returned to
            // the caller.
            notifyError(null, e.getMessage());
            return serviceId;
        }
        int port = posSettingModel.getPort();
        String url = "http://" + getIpAddress() + ":" + (port > 0 ? port : DEFAULT_PORT) + "/nexo";
        // read runs first and unwraps the category's response object; onAnswer then receives the
        // prepared status.
        post(url, null, params, waitDialog, status -> read(status, category + "Response"), onAnswer);
        return serviceId;
    }

    /** Reads the body of a response (obj), its Result (code) and, when it failed, its message (msg). */
    private void read(HttpStatus httpStatus, String name) {
        JSONObject body;
        try {
            // Non-JSON text, a missing SaleToPOIResponse or a missing object of that name all
            // become a null body.
            body = new JSONObject(String.valueOf(httpStatus.obj)).getJSONObject("SaleToPOIResponse").getJSONObject(name);
        } catch (Exception e) {
            body = null;
        }
        readBody(httpStatus, body);
    }

    private void readBody(HttpStatus httpStatus, JSONObject body) {
        // success starts false and obj is replaced by the parsed body or null, so callers can cast
        // obj to JSONObject.
        httpStatus.success = false;
        httpStatus.obj = body;
        if (body == null) {
            httpStatus.code = "";
            httpStatus.msg = getType().name + I18nUtils.getString(R.string.pei_zhi_de_ipqing_qiu_shi_bai);
            return;
        }
        JSONObject response = body.optJSONObject("Response");
        // Success requires Response.Result to be exactly "Success"; with no Response object, the
        // code stays empty and the status fails.
        httpStatus.success = response != null && "Success".equals(response.optString("Result"));
        if (!httpStatus.success) {
            httpStatus.code = response == null ? "" : response.optString("ErrorCondition");
            String message = response == null ? "" : additional(response.optString("AdditionalResponse"), "message");
            // Falls back to the generic failure text when AdditionalResponse carries no message.
            httpStatus.msg = TextUtils.isEmpty(message) ? I18nUtils.getString(R.string.dialog_pay_fail) : message;
        }
    }

    /** A value of an AdditionalResponse ("key=value&..." URL-encoded); "" when it has none. */
    private static String additional(String additionalResponse, String key) {
        // Pairs with no '=' or an empty key are skipped and the first match wins, so
        // "a=1&message=Card%20declined" with key "message" gives "Card declined".
        for (String pair : additionalResponse.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0 && key.equals(pair.substring(0, eq))) {
                try {
                    return URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
                } catch (Exception e) {
                    // When decoding throws, the raw value is returned undecoded.
                    return pair.substring(eq + 1);
                }
            }
        }
        return "";
    }

    @Override
    protected void onWorkQueryPos() {
        if (checkInit()) {
            try {
                // Sends a Diagnosis request without host diagnosis and no wait dialog;
                // notifyHttpStatus reports its result directly.
                send("Diagnosis", new JSONObject().put("HostDiagnosisFlag", false), false, this::notifyHttpStatus);
            } catch (Exception e) {
                notifyError(null, e.getMessage());
            }
        }
    }

    @Override
    protected void onWorkPay() {
        if (!checkInit()) {
            return;
        }
        try {
            // The amount is payAmt / 100.0, so 1250 becomes 12.5. The currency comes from the
            // default locale; if that locale has no country, Currency.getInstance throws and the
            // catch below reports it.
            JSONObject request = new JSONObject()
                    .put("SaleData", new JSONObject().put("SaleTransactionID",
                            new JSONObject().put("TransactionID", payParams.orderNo).put("TimeStamp", now())))
                    .put("PaymentTransaction", new JSONObject().put("AmountsReq", new JSONObject()
                            .put("Currency", Currency.getInstance(Locale.getDefault()).getCurrencyCode())
                            .put("RequestedAmount", payParams.payAmt / 100.0)));
            // Kept so that the TransactionStatus and Abort requests can reference this payment.
            payServiceId = send("Payment", request, true, this::checkPayment);
        } catch (Exception e) {
            notifyError(null, e.getMessage());
        }
    }

    /** Ends the payment with the terminal's answer; with none, asks for its status a while later. */
    private void checkPayment(HttpStatus httpStatus) {
        JSONObject body = (JSONObject) httpStatus.obj;
        // A null body means the answer could not be read, so the outcome is unknown; polling
        // starts instead of failing.
        if (body == null) {
            isStartQuery = true;
            startQueryPay();
            return;
        }
        isStartQuery = false;
        JSONObject poiData = body.optJSONObject("POIData");
        JSONObject id = poiData == null ? null : poiData.optJSONObject("POITransactionID");
        if (id != null) {
            // The terminal's TransactionID is stored so a later Reversal can refer to it.
            payParams.transactionId = id.optString("TransactionID");
        }
        payParams.busiJson = body.toString();
        notifyHttpStatus(httpStatus);
    }

    @Override
    protected void onWorkQuery() {
        try {
            JSONObject reference = new JSONObject().put("MessageCategory", "Payment")
                    .put("SaleID", LMAppConfig.appSn).put("ServiceID", payServiceId);
            send("TransactionStatus", new JSONObject().put("MessageReference", reference), false, httpStatus -> {
                JSONObject body = (JSONObject) httpStatus.obj;
                JSONObject repeated = body == null ? null : body.optJSONObject("RepeatedMessageResponse");
                // A failed status reply, or one without a RepeatedMessageResponse, keeps the poll
                // going.
                if (!httpStatus.success || repeated == null) {
                    startQueryPay();
                    return;
                }
                // The repeated PaymentResponse goes through readBody again, so its own Result
                // decides the outcome; a missing one gives a null body, which checkPayment polls
                // on.
                JSONObject payment = repeated.optJSONObject("RepeatedResponseMessageBody").optJSONObject("PaymentResponse");
                HttpStatus status = new HttpStatus();
                readBody(status, payment);
                checkPayment(status);
            });
        } catch (Exception e) {
            startQueryPay();
        }
    }

    @Override
    protected void onWorkDetail() {
        if (checkInit()) {
            // Sends no request and reports the current payParams as the detail.
            notifySuccess(payParams);
        }
    }

    @Override
    protected void onWorkRefund() {
        if (!checkInit()) {
            return;
        }
        try {
            // The reversal refers to the stored transactionId but carries a fresh timestamp, not
            // the payment's own.
            JSONObject original = new JSONObject().put("POITransactionID",
                    new JSONObject().put("TransactionID", payParams.transactionId).put("TimeStamp", now()));
            send("Reversal", new JSONObject().put("OriginalPOITransaction", original).put("ReversalReason", "MerchantCancel"),
                    true, this::notifyHttpStatus);
        } catch (Exception e) {
            notifyError(null, e.getMessage());
        }
    }

    @Override
    public void onStopPay() {
        super.onStopPay();
        isStartQuery = false;
        // An Abort is sent only when a payment id exists and the settings pass a check that shows
        // no error; its answer is ignored.
        if (!TextUtils.isEmpty(payServiceId) && checkInit(false)) {
            try {
                JSONObject reference = new JSONObject().put("MessageCategory", "Payment")
                        .put("SaleID", LMAppConfig.appSn).put("ServiceID", payServiceId);
                send("Abort", new JSONObject().put("MessageReference", reference).put("AbortReason", "MerchantAbort"),
                        false, status -> {
                        });
            } catch (Exception e) {
                // If the abort request cannot be built, only the wait dialog is closed.
                dismissPosWaitDialog();
            }
        }
    }
}
