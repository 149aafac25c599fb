/*
 * Drives a card reader through the Stripe Terminal REST API, using form parameters and a bearer
 * key taken from the settings' password. api wraps every call: it parses the reply and treats any
 * "error" object as a failure. withReader looks up the configured reader by location and serial
 * number, stores its id and model, and only then runs the next step. A payment creates a
 * PaymentIntent, hands it to that reader, and checkAction polls the reader until its action leaves
 * "in_progress". Refund, detail and cancel reuse the stored intent and reader ids.
 */
package com.talvatia.pay.saas.thirdPay.work;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.text.TextUtils;

import com.talvatia.pay.http.HttpMethod;
import com.talvatia.pay.http.HttpParams;
import com.talvatia.pay.http.HttpStatus;
import com.talvatia.pay.saas.R;
import com.talvatia.pay.saas.thirdPay.ThirdPayEnum;
import com.talvatia.pay.saas.thirdPay.ThirdPayAction;
import com.talvatia.pay.saas.thirdPay.ThirdPayMethod;
import com.talvatia.pay.saas.thirdPay.model.StripeConfigModel;
import com.talvatia.pay.saas.thirdPay.model.StripeDeviceModel;
import com.talvatia.pay.translate.I18nUtils;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Currency;
import java.util.List;
import java.util.Locale;

/**
 * Stripe card reader, driven through Stripe's Terminal API (server-driven): the reader chosen in the
 * settings (its serial number in serialPath) is found among the readers of the settings' location
 * (account), a PaymentIntent of the order's amount is created and handed to it
 * (process_payment_intent), and the reader's action is asked for until it has succeeded or failed.
 * Requests carry the settings' token (password) as the bearer key and go to the API at the setting
 * stripe.api.url (Stripe's own by default). Readers are listed from the location, or found paired
 * over Bluetooth.
 */
public class StripePayWork extends AbstractHttpPayWork {

    public interface OnScanDeviceListener {
        void onScanError(String error);

        void onScanDevice(List<StripeDeviceModel> devices);
    }

    /**
     * Set by onScanDevice and cleared by cancelScanDevice; an API answer that arrives after the
     * cancel is dropped.
     */
    private OnScanDeviceListener scanListener;
    /** The reader that answered last, null before any answer. */
    private StripeDeviceModel connectedReader;
    /** The id (tmr_...) of the settings' reader, once found. */
    private String readerId = "";

    @Override
    public ThirdPayEnum getType() {
        return ThirdPayEnum.THIRD_STRIPE;
    }

    /** "label (serial)" as the settings show a reader; the serial alone without a label. */
    public static String getDeviceDisplayText(StripeDeviceModel device) {
        if (device == null) {
            return "";
        }
        if (TextUtils.isEmpty(device.getLabel())) {
            return device.getSerialNumber();
        }
        // Label "Front" and serial "S1" give "Front (S1)", which parseSerialFromDisplay turns back
        // into "S1".
        return device.getLabel() + " (" + device.getSerialNumber() + ")";
    }

    /** The serial number in a reader's display text (the text itself when it holds no label). */
    public static String parseSerialFromDisplay(String display) {
        if (TextUtils.isEmpty(display)) {
            return "";
        }
        // The last pair of parentheses is used, so brackets inside a label still leave the
        // trailing serial; text with no pair is returned trimmed.
        int open = display.lastIndexOf('(');
        int close = display.lastIndexOf(')');
        if (open >= 0 && close > open) {
            return display.substring(open + 1, close).trim();
        }
        return display.trim();
    }

    /** Lists the readers reachable by method (paired Bluetooth readers, or those of the network service). */
    public void onScanDevice(Activity activity, ThirdPayMethod method, OnScanDeviceListener listener) {
        this.activity = activity;
        this.scanListener = listener;
        // Bluetooth listing needs no settings; the network listing requires checkInit to find a
        // password.
        if (method == ThirdPayMethod.BLUETOOTH) {
            scanBluetooth();
            return;
        }
        if (!checkInit(false)) {
            listener.onScanError(getType().name + I18nUtils.getString(R.string.qing_xian_pei_zhi_zhong_duan_can_shu));
            return;
        }
        // location() limits the listing to the readers of the settings' account.
        api(HttpMethod.GET, "terminal/readers", location(), false, status -> {
            if (scanListener == null) {
                return;
            }
            if (!status.success) {
                scanListener.onScanError(status.msg);
                return;
            }
            List<StripeDeviceModel> devices = new ArrayList<>();
            JSONArray readers = ((JSONObject) status.obj).optJSONArray("data");
            for (int i = 0; readers != null && i < readers.length(); i++) {
                devices.add(device(readers.optJSONObject(i)));
            }
            scanListener.onScanDevice(devices);
        });
    }

    private void scanBluetooth() {
        // getDefaultAdapter returns null on a device that has no Bluetooth.
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter == null) {
            scanListener.onScanError(I18nUtils.getString(R.string.zan_bu_zhi_chi));
            return;
        }
        List<StripeDeviceModel> devices = new ArrayList<>();
        try {
            // Lists only devices that are already paired, with the device name as label and the
            // hardware address as serial; no discovery runs.
            for (BluetoothDevice bonded : adapter.getBondedDevices()) {
                devices.add(device(bonded.getName(), bonded.getAddress()));
            }
        } catch (SecurityException e) {
            // getBondedDevices throws SecurityException when the Bluetooth permission is missing.
            scanListener.onScanError(e.getMessage());
            return;
        }
        scanListener.onScanDevice(devices);
    }

    private static StripeDeviceModel device(JSONObject reader) {
        return device(reader.optString("label"), reader.optString("serial_number"));
    }

    private static StripeDeviceModel device(String label, String serial) {
        StripeDeviceModel model = new StripeDeviceModel();
        model.setLabel(label);
        model.setSerialNumber(serial);
        return model;
    }

    public void cancelScanDevice() {
        scanListener = null;
    }

    public StripeDeviceModel getConnectedReaderModel() {
        return connectedReader;
    }

    @Override
    protected boolean checkInit(boolean notify) {
        // Only the password, used as the API key, is required here; account and serial are not
        // checked.
        if (posSettingModel == null) {
            loadSettingModel();
        }
        if (posSettingModel != null && !TextUtils.isEmpty(posSettingModel.getPassword())) {
            return true;
        }
        if (notify) {
            notifyError(null, getType().name + I18nUtils.getString(R.string.qing_xian_pei_zhi_zhong_duan_can_shu));
        }
        return false;
    }

    private HttpParams location() {
        HttpParams params = new HttpParams();
        params.put("location", posSettingModel.getAccount());
        return params;
    }

    /** Calls the API; an answer is an object, an error one with "error": {"message"}. */
    private void api(HttpMethod method, String path, HttpParams params, boolean waitDialog, OnAnswer onAnswer) {
        params.readTimeOut = 60;
        // The system property stripe.api.url can replace the base URL; "/v1/" and the path are
        // appended to it, e.g. "<base>/v1/refunds".
        String url = System.getProperty("stripe.api.url", "https://api.stripe.com") + "/v1/" + path;
        request(url, method, Collections.singletonMap("Authorization", "Bearer " + posSettingModel.getPassword()), params, waitDialog, status -> {
            try {
                // A reply that is not a JSON object becomes a failure with a null obj; callers
                // cast obj only after checking success.
                JSONObject json = new JSONObject(String.valueOf(status.obj));
                JSONObject error = json.optJSONObject("error");
                status.success = error == null;
                status.msg = error == null ? "" : error.optString("message");
                status.obj = json;
            } catch (Exception e) {
                status.success = false;
                status.obj = null;
                status.msg = getType().name + I18nUtils.getString(R.string.pei_zhi_de_ipqing_qiu_shi_bai);
            }
        }, onAnswer);
    }

    /** Finds the settings' reader among the location's, then goes on with its id. */
    private void withReader(boolean waitDialog, Runnable next) {
        HttpParams params = location();
        // The filter adds the configured serial number, and the first reader returned is used.
        params.put("serial_number", posSettingModel.getSerialPath());
        api(HttpMethod.GET, "terminal/readers", params, waitDialog, status -> {
            JSONArray readers = status.success ? ((JSONObject) status.obj).optJSONArray("data") : null;
            if (readers == null || readers.length() == 0) {
                // An empty list counts as an error only when the call itself succeeded; a failed
                // call keeps its own message.
                if (status.success) {
                    status.success = false;
                    status.msg = I18nUtils.getString(R.string.qing_xuan_ze_stripe_she_bei);
                }
                notifyHttpStatus(status);
                return;
            }
            // readerId and connectedReader are set before next runs, because the next step reads
            // both.
            readerId = readers.optJSONObject(0).optString("id");
            connectedReader = device(readers.optJSONObject(0));
            next.run();
        });
    }

    @Override
    protected void onWorkQueryPos() {
        if (checkInit()) {
            // Reports the found reader's model as the success result.
            withReader(false, () -> notifySuccess(connectedReader));
        }
    }

    @Override
    protected void onWorkPay() {
        if (!checkInit()) {
            return;
        }
        withReader(true, () -> {
            StripeConfigModel config = new StripeConfigModel();
            try {
                config.parseWithJSON(new JSONObject(posSettingModel.getOtherParams()));
            } catch (Exception e) {
                config.currency = "";
            }
            HttpParams intent = new HttpParams();
            // payAmt is sent unscaled as text, so 1250 goes as "1250".
            intent.put("amount", String.valueOf(payParams.payAmt));
            // The currency comes from otherParams, or from the default locale when that is empty
            // or cannot be parsed, and is lowercased, so "EUR" is sent as "eur".
            intent.put("currency", (TextUtils.isEmpty(config.currency) ? Currency.getInstance(Locale.getDefault()).getCurrencyCode() : config.currency).toLowerCase(Locale.US));
            intent.put("payment_method_types[]", "card_present");
            intent.put("description", payParams.orderNo);
            api(HttpMethod.POST, "payment_intents", intent, true, created -> {
                if (!created.success) {
                    notifyHttpStatus(created);
                    return;
                }
                // The intent's id is kept as transactionId for the detail and refund calls.
                payParams.transactionId = ((JSONObject) created.obj).optString("id");
                HttpParams process = new HttpParams();
                process.put("payment_intent", payParams.transactionId);
                // The reply is the reader object; checkAction reads its action field.
                api(HttpMethod.POST, "terminal/readers/" + readerId + "/process_payment_intent", process, true, this::checkAction);
            });
        });
    }

    /** Ends the payment when the reader's action has succeeded or failed, else asks again a while later. */
    private void checkAction(HttpStatus httpStatus) {
        // The state comes from action.status; a successful reply with no action ends as a failure
        // with the generic text.
        JSONObject action = httpStatus.success ? ((JSONObject) httpStatus.obj).optJSONObject("action") : null;
        String state = action == null ? "" : action.optString("status");
        // Polling continues only for a successful reply in "in_progress". "succeeded" ends with
        // success, while "failed" ends with its failure_code and failure_message.
        isStartQuery = httpStatus.success && "in_progress".equals(state);
        if (isStartQuery) {
            startQueryPay();
            return;
        }
        if (httpStatus.success && !"succeeded".equals(state)) {
            httpStatus.success = false;
            httpStatus.code = action == null ? "" : action.optString("failure_code");
            httpStatus.msg = action == null ? I18nUtils.getString(R.string.dialog_pay_fail) : action.optString("failure_message");
        }
        if (httpStatus.success) {
            // On success, busiJson keeps the whole reader reply.
            payParams.busiJson = httpStatus.obj.toString();
        }
        notifyHttpStatus(httpStatus);
    }

    @Override
    protected void onWorkQuery() {
        // The poll reads the reader found for this payment, so readerId must already have been set
        // by withReader.
        api(HttpMethod.GET, "terminal/readers/" + readerId, new HttpParams(), false, this::checkAction);
    }

    @Override
    protected void onWorkDetail() {
        if (checkInit()) {
            // Reads the PaymentIntent by the stored transactionId.
            api(HttpMethod.GET, "payment_intents/" + payParams.transactionId, new HttpParams(), false, this::notifyHttpStatus);
        }
    }

    @Override
    protected void onWorkRefund() {
        if (!checkInit()) {
            return;
        }
        HttpParams params = new HttpParams();
        params.put("payment_intent", payParams.transactionId);
        // Refunds the full payAmt against the stored PaymentIntent.
        params.put("amount", String.valueOf(payParams.payAmt));
        api(HttpMethod.POST, "refunds", params, true, this::notifyHttpStatus);
    }

    @Override
    public void onStopPay() {
        super.onStopPay();
        isStartQuery = false;
        // cancel_action is sent only during a payment and after a reader was found; its reply only
        // closes the wait dialog.
        if (payAction == ThirdPayAction.ORDER_PAY && !TextUtils.isEmpty(readerId) && checkInit(false)) {
            api(HttpMethod.POST, "terminal/readers/" + readerId + "/cancel_action", new HttpParams(), false, status -> dismissPosWaitDialog());
        }
    }
}
