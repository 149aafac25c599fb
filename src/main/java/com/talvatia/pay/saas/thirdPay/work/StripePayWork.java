package com.talvatia.pay.saas.thirdPay.work;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.text.TextUtils;

import com.talvatia.pay.http.HttpParams;
import com.talvatia.pay.http.HttpStatus;
import com.talvatia.pay.saas.R;
import com.talvatia.pay.saas.thirdPay.ThirdPayEnum;
import com.talvatia.pay.saas.thirdPay.ThirdPayMethod;
import com.talvatia.pay.saas.thirdPay.model.StripeDeviceModel;
import com.talvatia.pay.translate.I18nUtils;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Stripe card reader: found paired over Bluetooth or listed by the terminal service on the
 * shop's network; the chosen reader's serial number is kept in the settings' serialPath and
 * goes with each request.
 */
public class StripePayWork extends LanTerminalPayWork {

    public interface OnScanDeviceListener {
        void onScanError(String error);

        void onScanDevice(List<StripeDeviceModel> devices);
    }

    private OnScanDeviceListener scanListener;
    /** The reader that answered last, null before any answer. */
    private StripeDeviceModel connectedReader;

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
        return device.getLabel() + " (" + device.getSerialNumber() + ")";
    }

    /** The serial number in a reader's display text (the text itself when it holds no label). */
    public static String parseSerialFromDisplay(String display) {
        if (TextUtils.isEmpty(display)) {
            return "";
        }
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
        if (method == ThirdPayMethod.BLUETOOTH) {
            scanBluetooth();
            return;
        }
        if (!checkInit(false)) {
            listener.onScanError(getType().name + I18nUtils.getString(R.string.qing_xian_pei_zhi_zhong_duan_can_shu));
            return;
        }
        post("readers", new HttpParams(), false, status -> {
            if (scanListener == null) {
                return;
            }
            if (!status.success) {
                scanListener.onScanError(status.msg);
                return;
            }
            List<StripeDeviceModel> devices = new ArrayList<>();
            JSONArray readers = ((JSONObject) status.obj).optJSONArray("readers");
            for (int i = 0; readers != null && i < readers.length(); i++) {
                JSONObject reader = readers.optJSONObject(i);
                if (reader != null) {
                    devices.add(device(reader.optString("label"), reader.optString("serialNumber")));
                }
            }
            scanListener.onScanDevice(devices);
        });
    }

    private void scanBluetooth() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter == null) {
            scanListener.onScanError(I18nUtils.getString(R.string.zan_bu_zhi_chi));
            return;
        }
        List<StripeDeviceModel> devices = new ArrayList<>();
        try {
            for (BluetoothDevice bonded : adapter.getBondedDevices()) {
                devices.add(device(bonded.getName(), bonded.getAddress()));
            }
        } catch (SecurityException e) {
            scanListener.onScanError(e.getMessage());
            return;
        }
        scanListener.onScanDevice(devices);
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
    protected void putTerminalParams(HttpParams params) {
        if (posSettingModel != null) {
            params.put("readerSerial", posSettingModel.getSerialPath());
        }
    }

    @Override
    protected void notifyHttpStatus(HttpStatus httpStatus) {
        if (httpStatus.success && posSettingModel != null && !TextUtils.isEmpty(posSettingModel.getSerialPath())) {
            connectedReader = device(null, posSettingModel.getSerialPath());
        }
        super.notifyHttpStatus(httpStatus);
    }
}
