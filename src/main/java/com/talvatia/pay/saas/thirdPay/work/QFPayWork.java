/*
 * Sends requests to a card terminal's HTTP endpoints under /api/pos/, each one a sorted map of
 * fields that starts with func_type. send renders the map as key=value text and adds an uppercase
 * hex MD5 of that text plus the api key as the digest. When a key is set, it AES/CBC-encrypts and
 * Base64-encodes the whole, then posts it as a quoted JSON string. read reverses these steps and
 * maps respcd, data and resperr or respmsg onto the HttpStatus. Payment answers go to
 * checkPayment, which stores syssn as the transactionId, or polls by out_trade_no when the answer
 * could not be read.
 */
package com.talvatia.pay.saas.thirdPay.work;

import android.text.TextUtils;
import android.util.Base64;

import com.talvatia.pay.http.HttpParams;
import com.talvatia.pay.http.HttpStatus;
import com.talvatia.pay.saas.R;
import com.talvatia.pay.saas.thirdPay.ThirdPayEnum;
import com.talvatia.pay.saas.thirdPay.model.QFPayConfigModel;
import com.talvatia.pay.saas.utils.StringHelp;
import com.talvatia.pay.translate.I18nUtils;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Map;
import java.util.TreeMap;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * QFPay card terminal (Haojin app) on the shop's network, spoken to with QFPay's ECR HTTP API:
 * POST http(s)://ip:port (9001 by default) /api/pos/trade (func_type 1001), /api/pos/cancel (1002,
 * refund), /api/pos/query_transaction (4001), /api/pos/cancel_request (5001). The request is
 * "{content:{k=v,...}, digest:'MD5(content + POS-KEY)'}", AES/CBC encrypted with the POS-KEY (the
 * settings' api key) and IV qfpay202306_hjsh, Base64; the answer {respcd, respmsg, resperr, data}
 * comes back the same way. respcd 6000 is a success.
 */
public class QFPayWork extends AbstractHttpPayWork {
    private static final int DEFAULT_PORT = 9001;
    private static final String IV = "qfpay202306_hjsh";
    private static final String SUCCESS = "6000";

    @Override
    public ThirdPayEnum getType() {
        return ThirdPayEnum.THIRD_QFPAY;
    }

    private String url(String path) {
        // otherParams is parsed again on every call; when it is empty or cannot be parsed, plain
        // HTTP is used.
        QFPayConfigModel config = new QFPayConfigModel();
        try {
            config.parseWithJSON(new JSONObject(posSettingModel.getOtherParams()));
        } catch (Exception e) {
            config.enableHttps = false;
        }
        int port = posSettingModel.getPort();
        return (config.enableHttps ? "https://" : "http://") + getIpAddress() + ":" + (port > 0 ? port : DEFAULT_PORT) + "/api/pos/" + path;
    }

    private Cipher cipher(int mode) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        // The api key's UTF-8 bytes are used directly as the AES key, so they must be 16, 24 or 32
        // bytes long or init throws; send's catch reports that.
        cipher.init(mode, new SecretKeySpec(getApiKey().getBytes(StandardCharsets.UTF_8), "AES"),
                new IvParameterSpec(IV.getBytes(StandardCharsets.UTF_8)));
        return cipher;
    }

    /** The content of a request as QFPay signs it: keys sorted, strings quoted, numbers bare. */
    private static String format(Map<String, Object> content) {
        // The map's iteration order fixes the signed text, and content() uses a TreeMap so the
        // keys come sorted, e.g.
        // {amt=12.5,channel='card_payment',func_type=1001,out_trade_no='A1'}.
        StringBuilder out = new StringBuilder("{");
        for (Map.Entry<String, Object> e : content.entrySet()) {
            Object v = e.getValue();
            // out starts as "{" (length 1), so a comma goes before every entry except the first.
            out.append(out.length() > 1 ? "," : "").append(e.getKey()).append('=')
                    .append(v instanceof String ? "'" + v + "'" : v);
        }
        return out.append('}').toString();
    }

    private void send(String path, Map<String, Object> content, boolean waitDialog, OnAnswer onAnswer) {
        HttpParams params = new HttpParams();
        params.readTimeOut = 150;
        try {
            String formatted = format(content);
            // The digest is computed over the formatted content followed directly by the api key.
            byte[] md5 = MessageDigest.getInstance("MD5").digest((formatted + getApiKey()).getBytes(StandardCharsets.UTF_8));
            StringBuilder digest = new StringBuilder();
            for (byte b : md5) {
                // Each byte becomes two uppercase hex digits, 32 characters in all.
                digest.append(String.format("%02X", b));
            }
            String payload = "{content:" + formatted + ", digest:'" + digest + "'}";
            // With no api key, the payload is sent as clear text; otherwise it is encrypted and
            // Base64-encoded without line breaks.
            String body = TextUtils.isEmpty(getApiKey()) ? payload
                    : Base64.encodeToString(cipher(Cipher.ENCRYPT_MODE).doFinal(payload.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
            // JSONObject.quote sends the body as a JSON string literal; read strips the
            // surrounding quotes from the answer.
            params.setJson(JSONObject.quote(body));
        } catch (Exception e) {
            notifyError(null, e.getMessage());
            return;
        }
        post(url(path), null, params, waitDialog, this::read, onAnswer);
    }

    /** Decrypts the answer: respcd into code, its data (an object) into obj, resperr or respmsg into msg. */
    private void read(HttpStatus httpStatus) {
        httpStatus.success = false;
        JSONObject answer;
        try {
            String body = String.valueOf(httpStatus.obj).trim();
            // Removes only the first and last character; escapes inside the string are not undone.
            if (body.startsWith("\"")) {
                body = body.substring(1, body.length() - 1);
            }
            // A body that starts with "{" is taken as plain JSON; anything else is decoded as
            // Base64 ciphertext.
            if (!body.startsWith("{")) {
                body = new String(cipher(Cipher.DECRYPT_MODE).doFinal(Base64.decode(body, Base64.DEFAULT)), StandardCharsets.UTF_8);
            }
            answer = new JSONObject(body);
        } catch (Exception e) {
            // A null obj marks an unreadable answer, which checkPayment treats as an unknown
            // outcome and polls on.
            httpStatus.obj = null;
            httpStatus.msg = getType().name + I18nUtils.getString(R.string.pei_zhi_de_ipqing_qiu_shi_bai);
            return;
        }
        httpStatus.code = answer.optString("respcd");
        httpStatus.success = SUCCESS.equals(httpStatus.code);
        Object data = answer.opt("data");
        // data may arrive as a JSON string and is parsed here. An unparsable or missing data
        // becomes an empty object, so obj is never null for a readable answer.
        if (data instanceof String) {
            try {
                data = new JSONObject((String) data);
            } catch (Exception e) {
                data = null;
            }
        }
        httpStatus.obj = data instanceof JSONObject ? data : new JSONObject();
        // resperr takes priority over respmsg; a failure that has neither gets the generic failure
        // text.
        String message = answer.optString("resperr", answer.optString("respmsg"));
        httpStatus.msg = httpStatus.success || !TextUtils.isEmpty(message) ? message : I18nUtils.getString(R.string.dialog_pay_fail);
    }

    private static Map<String, Object> content(int funcType) {
        Map<String, Object> content = new TreeMap<>();
        content.put("func_type", funcType);
        return content;
    }

    @Override
    protected void onWorkQueryPos() {
        if (checkInit()) {
            send("query_transaction", content(4001), false, status -> {
                // A terminal that answers at all is there, whether it knows the order or not.
                status.success = status.obj != null;
                notifyHttpStatus(status);
            });
        }
    }

    @Override
    protected void onWorkPay() {
        if (!checkInit()) {
            return;
        }
        Map<String, Object> content = content(1001);
        // The trade amount goes as a number converted from fen by formatMoneyFen, so format()
        // writes it without quotes.
        content.put("amt", Double.valueOf(StringHelp.formatMoneyFen(payParams.payAmt)));
        // Uses thirdPayType when it is set, else "card_payment".
        content.put("channel", TextUtils.isEmpty(payParams.thirdPayType) ? "card_payment" : payParams.thirdPayType);
        content.put("out_trade_no", payParams.orderNo);
        send("trade", content, true, this::checkPayment);
    }

    /** Ends the payment with the terminal's answer; with none, asks for the trade a while later. */
    private void checkPayment(HttpStatus httpStatus) {
        // An unreadable answer leaves the outcome unknown, so polling starts.
        if (httpStatus.obj == null) {
            isStartQuery = true;
            startQueryPay();
            return;
        }
        isStartQuery = false;
        JSONObject data = (JSONObject) httpStatus.obj;
        if (httpStatus.success) {
            // syssn becomes the transactionId, which the detail and refund requests send as
            // orderId.
            payParams.transactionId = data.optString("syssn");
            payParams.busiJson = data.toString();
        }
        notifyHttpStatus(httpStatus);
    }

    @Override
    protected void onWorkQuery() {
        Map<String, Object> content = content(4001);
        // The poll looks the trade up by out_trade_no, the order number sent with the trade.
        content.put("out_trade_no", payParams.orderNo);
        send("query_transaction", content, false, httpStatus -> {
            // A failed or unreadable query keeps polling; only a successful reply reaches
            // checkPayment and ends the payment.
            if (httpStatus.obj == null || !httpStatus.success) {
                startQueryPay();
                return;
            }
            checkPayment(httpStatus);
        });
    }

    @Override
    protected void onWorkDetail() {
        if (checkInit()) {
            Map<String, Object> content = content(4001);
            content.put("orderId", payParams.transactionId);
            send("query_transaction", content, false, this::notifyHttpStatus);
        }
    }

    @Override
    protected void onWorkRefund() {
        if (!checkInit()) {
            return;
        }
        Map<String, Object> content = content(1002);
        content.put("orderId", payParams.transactionId);
        // Unlike the trade amount, the refund amount is put in as a string, so format() quotes it.
        content.put("refund_amount", StringHelp.formatMoneyFen(payParams.payAmt));
        send("cancel", content, true, this::notifyHttpStatus);
    }

    @Override
    public void onStopPay() {
        super.onStopPay();
        isStartQuery = false;
        if (checkInit(false)) {
            // Sent whenever the settings are present, with no transaction reference; its reply
            // only closes the wait dialog.
            send("cancel_request", content(5001), false, status -> dismissPosWaitDialog());
        }
    }
}
