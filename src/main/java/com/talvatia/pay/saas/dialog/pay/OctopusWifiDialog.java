/*
 * Collects a Wi-Fi network name and password and hands them to ThirdOrderPayManager for
 * configuration. initView prefills the fields from the MMKV cache, or from the currently connected
 * network when nothing is cached, and onClick routes the cancel, confirm and eye buttons. confirm
 * checks the name, caches both values, then starts goWifiConfig and closes the dialog only on a
 * successful result. Every close path runs through the overridden dismiss, which releases the
 * manager first.
 */
package com.talvatia.pay.saas.dialog.pay;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.talvatia.pay.http.HttpStatus;
import com.talvatia.pay.saas.R;
import com.talvatia.pay.saas.fragment.BaseDialogFragment;
import com.talvatia.pay.saas.thirdPay.OnThirdPayListener;
import com.talvatia.pay.saas.thirdPay.ThirdOrderPayManager;
import com.talvatia.pay.saas.thirdPay.ThirdPayAction;
import com.talvatia.pay.saas.thirdPay.ThirdPayEnum;
import com.talvatia.pay.saas.utils.AppInfoUtils;
import com.talvatia.pay.saas.utils.MmkvUtil;
import com.talvatia.pay.translate.I18nUtils;

public class OctopusWifiDialog extends BaseDialogFragment implements View.OnClickListener {
    public OctopusWifiDialog() {
        isCanKeyBoard = true;
    }

    private EditText ssidEt;
    private EditText ssidPinEt;
    private ImageView ssidPinEyeIv;
    /**
     * Tracks whether the password is shown in plain text; it starts false, so the first tap on the
     * eye switches to plain text.
     */
    private boolean isPinVisible;

    @Override
    protected int contentViewId() {
        return R.layout.dialog_octopus_wifi;
    }

    @Override
    protected void initView() {
        ssidEt = (EditText) findViewById(R.id.ssidEt);
        ssidPinEt = (EditText) findViewById(R.id.ssidPinEt);
        ssidPinEyeIv = (ImageView) findViewById(R.id.ssidPinEyeIv);
        findViewById(R.id.cancelBtn).setOnClickListener(this);
        findViewById(R.id.confirmBtn).setOnClickListener(this);
        ssidPinEyeIv.setOnClickListener(this);

        // Restore cached WiFi credentials; preset current WiFi SSID when no cache
        String cachedSsid = MmkvUtil.getJson("octopus_wifi_ssid");
        String cachedPin = MmkvUtil.getJson("octopus_wifi_pin");
        // The password is restored only together with a cached name; with no cached name the
        // password field stays empty even if a password was cached.
        if (!TextUtils.isEmpty(cachedSsid)) {
            ssidEt.setText(cachedSsid);
            // Puts the cursor after the restored text so typing continues at the end.
            ssidEt.setSelection(cachedSsid.length());
            ssidPinEt.setText(cachedPin);
        } else {
            String currentSsid = getCurrentSsid();
            if (!TextUtils.isEmpty(currentSsid)) {
                ssidEt.setText(currentSsid);
                ssidEt.setSelection(currentSsid.length());
            }
        }
    }

    /**
     * Read currently connected WiFi SSID; handles null and unknown placeholders.
     */
    private String getCurrentSsid() {
        try {
            Context context = getContext();
            if (context == null) {
                return "";
            }
            WifiManager wifiManager = (WifiManager) context.getApplicationContext()
                    .getSystemService(Context.WIFI_SERVICE);
            if (wifiManager == null) {
                return "";
            }
            WifiInfo info = wifiManager.getConnectionInfo();
            if (info == null) {
                return "";
            }
            String ssid = info.getSSID();
            // Android reports "<unknown ssid>" when the network name is unavailable; that case and
            // an empty name both leave the field without a prefill.
            if (TextUtils.isEmpty(ssid) || "<unknown ssid>".equals(ssid)) {
                return "";
            }
            // Strip quotes
            if (ssid.startsWith("\"") && ssid.endsWith("\"") && ssid.length() >= 2) {
                ssid = ssid.substring(1, ssid.length() - 1);
            }
            return ssid;
        } catch (Exception ignore) {
            return "";
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.cancelBtn) {
            dismiss();
        } else if (id == R.id.confirmBtn) {
            confirm();
        } else if (id == R.id.ssidPinEyeIv) {
            togglePinVisibility();
        }
    }

    private void togglePinVisibility() {
        if (isPinVisible) {
            ssidPinEt.setTransformationMethod(PasswordTransformationMethod.getInstance());
            ssidPinEyeIv.setImageResource(R.mipmap.eye_close);
        } else {
            ssidPinEt.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            ssidPinEyeIv.setImageResource(R.mipmap.eye_show);
        }
        isPinVisible = !isPinVisible;
        // Moves the cursor back to the end of the password after the display mode changes.
        ssidPinEt.setSelection(ssidPinEt.getText().length());
    }

    private void confirm() {
        // Only the name is trimmed; the password is kept exactly as typed, including leading or
        // trailing spaces.
        String ssid = ssidEt.getText().toString().trim();
        String pin = ssidPinEt.getText().toString();
        if (TextUtils.isEmpty(ssid)) {
            AppInfoUtils.toast(I18nUtils.getString(R.string.qing_shu_ru_wifiming_cheng));
            return;
        }
        // Always cache the input so the dialog remembers it next time
        MmkvUtil.setJson("octopus_wifi_ssid", ssid);
        MmkvUtil.setJson("octopus_wifi_pin", pin);
        ThirdOrderPayManager.getInstance().goWifiConfig(getMainActivity(), ssid, pin, new OnThirdPayListener() {
            @Override
            public void onPayResult(ThirdPayAction action, ThirdPayEnum thirdPayEnum, HttpStatus status) {
                // A null status is treated as a failure with an empty toast; on failure the dialog
                // stays open so the user can correct the input and confirm again.
                if (status == null || !status.success) {
                    AppInfoUtils.toast(status == null ? "" : status.msg);
                    return;
                }
                AppInfoUtils.toast(I18nUtils.getString(R.string.wifipei_zhi_cheng_gong));
                dismiss();
            }
        });
    }

    @Override
    public void dismiss() {
        // Release runs before the fragment closes, both on cancel and after a successful
        // configuration, since the success path also calls this method.
        ThirdOrderPayManager.getInstance().release();
        super.dismiss();
    }
}
