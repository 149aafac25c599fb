/*
 * Lets the operator pick a third-party card terminal type, fill in its connection fields, and then
 * save them or run a test payment. The chosen ThirdPayEnum decides which rows are shown:
 * updatePayEnum handles this, together with the per-method visibility helpers. loadData fills the
 * fields from the PosSettingModel stored for that type. Save and test both pass through
 * checkAndSaveValue, which validates the fields for the current type, writes the model and records
 * the type as posDevice. For Adyen, Stripe and QFPay, fetchRemoteParamsThenRun then fetches remote
 * parameters before the dialog finishes. The connection method is not kept in a field; it is read
 * back from payMethodTv's text each time it is needed.
 */
package com.talvatia.pay.saas.dialog.pay;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.elvishew.xlog.XLog;
import com.talvatia.pay.device.serialPort.SerialPortManager;
import com.talvatia.pay.device.utils.DeviceUtils;
import com.talvatia.pay.http.HttpStatus;
import com.talvatia.pay.saas.ActivityManager;
import com.talvatia.pay.saas.R;
import com.talvatia.pay.saas.config.SSAppConfig;
import com.talvatia.pay.saas.config.SettingConst;
import com.talvatia.pay.saas.constants.AppConst;
import com.talvatia.pay.saas.data.DataManager;
import com.talvatia.pay.saas.data.OnDataListener;
import com.talvatia.pay.saas.dialog.InputHostDialog;
import com.talvatia.pay.saas.dialog.SelectListDialog;
import com.talvatia.pay.saas.fragment.BaseDialogFragment;
import com.talvatia.pay.saas.jarmodel.PayTypeModel;
import com.talvatia.pay.saas.listener.Callback;
import com.talvatia.pay.saas.listener.OnRefreshDataListener;
import com.talvatia.pay.saas.listener.OnScannerListener;
import com.talvatia.pay.saas.manager.InputScannerManager;
import com.talvatia.pay.saas.manager.OrderPayManager;
import com.talvatia.pay.saas.manager.SqliteProductManager;
import com.talvatia.pay.saas.model.PosSettingModel;
import com.talvatia.pay.saas.thirdPay.OnThirdPayListener;
import com.talvatia.pay.saas.thirdPay.ThirdOrderPayManager;
import com.talvatia.pay.saas.thirdPay.ThirdPayAction;
import com.talvatia.pay.saas.thirdPay.ThirdPayEnum;
import com.talvatia.pay.saas.thirdPay.ThirdPayMethod;
import com.talvatia.pay.saas.thirdPay.work.AdyenPayWork;
import com.talvatia.pay.saas.thirdPay.work.OctopusPayWork;
import com.talvatia.pay.saas.thirdPay.work.StripePayWork;
import com.talvatia.pay.saas.utils.AppInfoUtils;
import com.talvatia.pay.translate.I18nUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

public class PayPosSettingDialog extends BaseDialogFragment implements View.OnClickListener {

    /**
     * Choices offered by showAdyenDeviceTypeSelector. The chosen value is joined with the terminal
     * id into the model's serialPath when saving.
     */
    private static final List<String> ADYEN_DEVICE_TYPES = Arrays.asList("AMS1", "S1F2");

    private TextView deviceModelTv, payTypeTv, ipTv, roundTipTv;
    private EditText accountEt, passwordEt, apiKeyEt;
    private Button testPayBtn, saveBtn;
    private ImageView closeIv, scanIv, passwordEyeIv, apiKeyEyeIv;
    private View apiKeyLayout;
    private View ipLayout;
    private View accountLayout;
    private View passwordLayout;
    private TextView accountTitleTv;
    /**
     * Title and hint captured from the layout in initView. The YQSH_HTTP type relabels the account
     * row as "SN", and BBMSL puts these originals back.
     */
    private CharSequence defaultAccountTitle, defaultAccountHint;
    private View payTypeLayout;
    private View adyenDeviceTypeLayout, adyenTerminalIdLayout;
    private View serialLayout, baudRateLayout, envTypeLayout, payMethodLayout;
    private View stripeDeviceLayout;
    private TextView adyenDeviceTypeTv;
    private ImageView adyenTerminalIdScanIv;
    private EditText adyenTerminalIdEt;
    private TextView stripeDeviceTv;
    private TextView serialTv, baudRateTv, envTypeTv, payMethodTv;
    /**
     * These flags mirror whether the password and API key fields currently show plain text.
     * updatePayEnum resets them to hidden for YEDPAY and BBMSL so each flag stays in step with its
     * eye icon.
     */
    private boolean isPasswordVisible = false;
    private boolean isApiKeyVisible = false;
    /**
     * Filled once in the constructor from the overseas or mainland list, chosen by
     * SettingConst.isChangeLanguage. selectedDeviceModelIndex is a position in this list, or -1
     * when payEnum is not in it.
     */
    private List<ThirdPayEnum> deviceModels = new ArrayList<>();
    private int selectedDeviceModelIndex = -1;
    /**
     * Replaced in initView by the custom pay types. A selectedPayTypeIndex of -1, or any index
     * past the list's end, means no pay type is chosen.
     */
    private List<PayTypeModel> payTypeModels = new ArrayList<>();
    private int selectedPayTypeIndex = -1;
    /**
     * Set from the stored posDevice id. When that lookup yields null, loadData turns it into
     * THIRD_NONE.
     */
    ThirdPayEnum payEnum;
    /**
     * The setting being edited. loadData replaces it whenever the type changes. checkAndSaveValue
     * and the Stripe device click write into it before it is saved or sent to OrderPayManager.
     */
    PosSettingModel model = new PosSettingModel();
    private OnRefreshDataListener onRefreshDataListener;

    /**
     * The listener is called only after a successful save, so the caller can refresh its own data.
     */
    public PayPosSettingDialog(OnRefreshDataListener listener) {
        this.onRefreshDataListener = listener;
        isCanKeyBoard = true;
        if (SettingConst.isChangeLanguage) {
            deviceModels.addAll(ThirdOrderPayManager.THIRD_PAY_ENUM_OVERSEAS_LIST);
        } else {
            deviceModels.addAll(ThirdOrderPayManager.THIRD_PAY_ENUM_MAINLAND_LIST);
        }
        // The starting type comes from the id saved by an earlier checkAndSaveValue. An empty id
        // clears the choice.
        payEnum = ThirdPayEnum.getThirdPayEnum(SSAppConfig.getLocalConfig().getPosDevice());
    }

    @Override
    protected int contentViewId() {
        return R.layout.dialog_pay_pos_setting;
    }

    /**
     * Binds every view and routes all clicks to onClick. It then registers the scanner listener
     * and finally calls loadData, which needs both the views and payTypeModels to be in place.
     */
    @Override
    protected void initView() {
        deviceModelTv = (TextView) findViewById(R.id.deviceModelTv);
        payTypeTv = (TextView) findViewById(R.id.payTypeTv);
        ipTv = (TextView) findViewById(R.id.ipTv);
        roundTipTv = (TextView) findViewById(R.id.roundTipTv);
        accountTitleTv = (TextView) findViewById(R.id.accountTitleTv);
        accountEt = (EditText) findViewById(R.id.accountEt);
        defaultAccountTitle = accountTitleTv.getText();
        defaultAccountHint = accountEt.getHint();
        passwordEt = (EditText) findViewById(R.id.passwordEt);
        apiKeyEt = (EditText) findViewById(R.id.apiKeyEt);
        apiKeyLayout = findViewById(R.id.apiKeyLayout);
        ipLayout = findViewById(R.id.ipLayout);
        accountLayout = findViewById(R.id.accountLayout);
        passwordLayout = findViewById(R.id.passwordLayout);
        payTypeLayout = findViewById(R.id.payTypeLayout);
        adyenDeviceTypeLayout = findViewById(R.id.adyenDeviceTypeLayout);
        adyenTerminalIdLayout = findViewById(R.id.adyenTerminalIdLayout);
        adyenDeviceTypeTv = (TextView) findViewById(R.id.adyenDeviceTypeTv);
        adyenTerminalIdEt = (EditText) findViewById(R.id.adyenTerminalIdEt);
        adyenTerminalIdScanIv = (ImageView) findViewById(R.id.adyenTerminalIdScanIv);
        adyenDeviceTypeTv.setOnClickListener(this);
        adyenTerminalIdScanIv.setOnClickListener(this);
        stripeDeviceLayout = findViewById(R.id.stripeDeviceLayout);
        stripeDeviceTv = (TextView) findViewById(R.id.stripeDeviceTv);
        stripeDeviceTv.setOnClickListener(this);
        serialLayout = findViewById(R.id.serialLayout);
        baudRateLayout = findViewById(R.id.baudRateLayout);
        serialTv = (TextView) findViewById(R.id.serialTv);
        baudRateTv = (TextView) findViewById(R.id.baudRateTv);
        serialTv.setOnClickListener(this);
        baudRateTv.setOnClickListener(this);
        envTypeLayout = findViewById(R.id.envTypeLayout);
        payMethodLayout = findViewById(R.id.payMethodLayout);
        envTypeTv = (TextView) findViewById(R.id.envTypeTv);
        payMethodTv = (TextView) findViewById(R.id.payMethodTv);
        envTypeTv.setOnClickListener(this);
        payMethodTv.setOnClickListener(this);
        testPayBtn = (Button) findViewById(R.id.testPayBtn);
        saveBtn = (Button) findViewById(R.id.saveBtn);
        closeIv = (ImageView) findViewById(R.id.closeIv);
        scanIv = (ImageView) findViewById(R.id.scanIv);
        passwordEyeIv = (ImageView) findViewById(R.id.passwordEyeIv);
        apiKeyEyeIv = (ImageView) findViewById(R.id.apiKeyEyeIv);
        deviceModelTv.setOnClickListener(this);
        payTypeTv.setOnClickListener(this);
        ipTv.setOnClickListener(this);
        testPayBtn.setOnClickListener(this);
        saveBtn.setOnClickListener(this);
        closeIv.setOnClickListener(this);
        scanIv.setOnClickListener(this);
        // The two eye icons get a click handler only if the layout provides them. The toggle and
        // reset code below checks them for null as well.
        if (passwordEyeIv != null) {
            passwordEyeIv.setOnClickListener(this);
        }
        if (apiKeyEyeIv != null) {
            apiKeyEyeIv.setOnClickListener(this);
        }
        // Loaded before loadData, because loadData finds the saved pay type by matching
        // model.payId against this list.
        payTypeModels = DataManager.getInstance().getCustomPayTypeList();
        // A scan result goes into whichever input row is visible: the API key row first, otherwise
        // the Adyen terminal id row. The result is trimmed, and empty results or scans with
        // neither row visible are dropped.
        InputScannerManager.getInstance().setOnScannerListener(new OnScannerListener() {
            @Override
            public void onScannerResult(String result) {
                if (TextUtils.isEmpty(result)) {
                    return;
                }
                if (apiKeyLayout != null && apiKeyLayout.getVisibility() == View.VISIBLE) {
                    apiKeyEt.setText(result.trim());
                } else if (adyenTerminalIdLayout != null && adyenTerminalIdLayout.getVisibility() == View.VISIBLE) {
                    adyenTerminalIdEt.setText(result.trim());
                }
            }
        });
        loadData();

    }

    /**
     * The dialog's scanner listener is removed here. The pay config is re-read, so any values
     * saved while the dialog was open take effect, and the pay manager is then released.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        ThirdOrderPayManager.getInstance().updatePayConfig();
        InputScannerManager.getInstance().resetScanListener();
        ThirdOrderPayManager.getInstance().release();

    }

    /**
     * There are two paths. With no terminal type, every field is cleared and a fresh model is
     * created, so a later save starts empty. Otherwise the stored row for payEnum.payId is loaded,
     * a new model is used if none exists, and the per-type extras are restored from it.
     */
    private void loadData() {
        if (payEnum == null || payEnum == ThirdPayEnum.THIRD_NONE) {
            payEnum = ThirdPayEnum.THIRD_NONE;
            selectedDeviceModelIndex = deviceModels.indexOf(payEnum);
            deviceModelTv.setText(payEnum.name);
            // updatePayEnum runs before the stored payMethod is known, so it first uses the method
            // text already on screen. The type-specific branches below apply the stored method
            // afterwards.
            updatePayEnum();
            ipTv.setText("");
            apiKeyEt.setText("");
            accountEt.setText("");
            passwordEt.setText("");
            payTypeTv.setText("");
            selectedPayTypeIndex = -1;
            model = new PosSettingModel();
        } else {
            selectedDeviceModelIndex = deviceModels.indexOf(payEnum);
            selectedPayTypeIndex = -1;
            updatePayEnum();
            deviceModelTv.setText(payEnum.name);
            model = SqliteProductManager.getInstance().getPosSettingWithThird(payEnum.payId);
            if (model == null) {
                model = new PosSettingModel();
            }
            ipTv.setText(model.getIp());
            apiKeyEt.setText(model.getApiKey());
            accountEt.setText(model.getAccount());
            passwordEt.setText(model.getPassword());
            if (!TextUtils.isEmpty(model.getSerialPath())) {
                serialTv.setText(model.getSerialPath());
            }
            if (!TextUtils.isEmpty(model.getBaudRate())) {
                baudRateTv.setText(model.getBaudRate());
            } else {
                // A missing baud rate shows as 9600, the same default that checkAndSaveValue
                // stores for YQSH.
                baudRateTv.setText("9600");
            }
            if (ThirdPayEnum.THIRD_ADYEN == payEnum) {
                // Adyen keeps device type and terminal id together in serialPath. createTerminalId
                // joins them on save, and getTerminalInfo returns them here as [type, id].
                String[] terminalInfo = AdyenPayWork.getTerminalInfo(model.serialPath);
                String adyenDeviceType = terminalInfo[0];
                String adyenTerminalId = terminalInfo[1];
                adyenDeviceTypeTv.setText(adyenDeviceType);
                adyenTerminalIdEt.setText(adyenTerminalId);
                envTypeTv.setText(AppConst.EnvType.getType(model.envType).getName());
                ThirdPayMethod adyenMethod = ThirdPayMethod.getMethod(model.payMethod);
                // When the stored method is not recognised, the row shows NET and the NET
                // visibility is applied. For example, an empty payMethod gives "NET" with the IP
                // row visible.
                payMethodTv.setText(adyenMethod != null ? adyenMethod.name : ThirdPayMethod.NET.name);
                applyAdyenMethodVisibility(adyenMethod == null ? ThirdPayMethod.NET : adyenMethod);
            }
            if (ThirdPayEnum.THIRD_STRIPE == payEnum) {
                stripeDeviceTv.setText(model.serialPath != null ? model.serialPath : "");
                ThirdPayMethod stripeMethod = ThirdPayMethod.getMethod(model.payMethod);
                // Stripe falls back to BLUETOOTH when the stored method is not recognised, so the
                // device row and test button stay visible.
                payMethodTv.setText(stripeMethod != null ? stripeMethod.name : ThirdPayMethod.BLUETOOTH.name);
                applyStripeMethodVisibility(stripeMethod == null ? ThirdPayMethod.BLUETOOTH : stripeMethod);
            }
            if (ThirdPayEnum.THIRD_QFPAY == payEnum) {
                ThirdPayMethod qfMethod = ThirdPayMethod.getMethod(model.payMethod);
                payMethodTv.setText(qfMethod != null ? qfMethod.name : ThirdPayMethod.NET.name);
                applyQFPayMethodVisibility(qfMethod == null ? ThirdPayMethod.NET : qfMethod);
            }
            if (ThirdPayEnum.THIRD_OCTOPUS == payEnum) {
                ThirdPayMethod method = ThirdPayMethod.getMethod(model.payMethod);
                // Octopus accepts only USB or SERIAL. Any other stored value is replaced by the
                // default from OctopusPayWork.isDefaultSerial().
                if (method != ThirdPayMethod.USB && method != ThirdPayMethod.SERIAL) {
                    method = OctopusPayWork.isDefaultSerial() ? ThirdPayMethod.SERIAL : ThirdPayMethod.USB;
                }
                payMethodTv.setText(method.name);
            }
            // The saved pay type is restored by its payId. If it has since been removed from the
            // custom list, selectedPayTypeIndex stays -1 and saving asks for a pay type again.
            PayTypeModel payTypeModel = getPayTypeModel(model.payId);
            if (payTypeModel != null) {
                selectedPayTypeIndex = payTypeModels.indexOf(payTypeModel);
                payTypeTv.setText(payTypeModel.getPayName());
            }
        }
    }

    /**
     * Linear search returning the first model whose payId equals the argument. Returns null when
     * the id is empty or not found.
     */
    private PayTypeModel getPayTypeModel(String payId) {
        if (TextUtils.isEmpty(payId)) {
            return null;
        }
        for (PayTypeModel payTypeModel : payTypeModels) {
            if (payId.equals(payTypeModel.getPayId())) {
                return payTypeModel;
            }
        }
        return null;
    }


    /**
     * Single click handler for every bound view, dispatched by view id.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.closeIv) {
            dismiss();
        } else if (id == R.id.passwordEyeIv) {
            togglePasswordVisibility();
        } else if (id == R.id.apiKeyEyeIv) {
            toggleApiKeyVisibility();
        } else if (id == R.id.deviceModelTv) {
            showDeviceModelSelector();
        } else if (id == R.id.payTypeTv) {
            showPayTypeSelector();
        } else if (id == R.id.ipTv) {
            showIpInput();
        } else if (id == R.id.adyenDeviceTypeTv) {
            showAdyenDeviceTypeSelector();
        } else if (id == R.id.stripeDeviceTv) {
            // The Stripe device list needs remote parameters, so thirdPayId and the current method
            // are put into the model first. If the method text is not recognised, BLUETOOTH is
            // sent. The selector opens only after the fetch succeeds; a failure shows its message
            // instead.
            model.thirdPayId = payEnum.payId;
            ThirdPayMethod pm = ThirdPayMethod.getMethod(payMethodTv.getText().toString());
            model.payMethod = pm != null ? pm.method : ThirdPayMethod.BLUETOOTH.method;
            ActivityManager.getInstance().showDialog();
            model.needSaveConfig = true;
            OrderPayManager.getThirdPosPayParams(payEnum, model, new OnDataListener() {
                @Override
                public void callBack(HttpStatus status) {
                    ActivityManager.getInstance().dismissDialog();
                    if (!status.success) {
                        AppInfoUtils.toast(status.msg);
                        return;
                    }
                    showStripeDeviceSelector(pm);
                }
            });
        } else if (id == R.id.adyenTerminalIdScanIv) {
            // Both scan icons only show a hint. The scanned value arrives through the
            // InputScannerManager listener registered in initView.
            AppInfoUtils.toast(R.string.qing_shi_yong_sao_ma_qiang_gsao_ma_he_zi);
        } else if (id == R.id.serialTv) {
            showSerialSelector();
        } else if (id == R.id.baudRateTv) {
            showBaudRateSelector();
        } else if (id == R.id.envTypeTv) {
            showEnvTypeSelector();
        } else if (id == R.id.payMethodTv) {
            showPayMethodSelector();
        } else if (id == R.id.testPayBtn) {
            payTest();
        } else if (id == R.id.saveBtn) {
            saveSettings();
        } else if (id == R.id.scanIv) {
            AppInfoUtils.toast(R.string.qing_shi_yong_sao_ma_qiang_gsao_ma_he_zi);
        }
    }

    /**
     * Switches between masked and plain text and swaps the eye icon to match. The cursor is then
     * put back at the end of the text, so the switch does not move it.
     */
    private void togglePasswordVisibility() {
        if (isPasswordVisible) {
            passwordEt.setTransformationMethod(PasswordTransformationMethod.getInstance());
            passwordEyeIv.setImageResource(R.mipmap.eye_close);
            isPasswordVisible = false;
        } else {
            passwordEt.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            passwordEyeIv.setImageResource(R.mipmap.eye_show);
            isPasswordVisible = true;
        }
        passwordEt.setSelection(passwordEt.getText().length());
    }

    /**
     * Same toggle as the password field, applied to the API key field and its own flag.
     */
    private void toggleApiKeyVisibility() {
        if (isApiKeyVisible) {
            apiKeyEt.setTransformationMethod(PasswordTransformationMethod.getInstance());
            apiKeyEyeIv.setImageResource(R.mipmap.eye_close);
            isApiKeyVisible = false;
        } else {
            apiKeyEt.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            apiKeyEyeIv.setImageResource(R.mipmap.eye_show);
            isApiKeyVisible = true;
        }
        apiKeyEt.setSelection(apiKeyEt.getText().length());
    }

    /**
     * checkAndSaveValue saves the settings before the test starts, so a test with valid input also
     * persists them.
     */
    private void payTest() {
        // With no terminal chosen, the test does nothing and nothing is saved.
        if (payEnum == null || payEnum == ThirdPayEnum.THIRD_NONE) {
            return;
        }
        if (!checkAndSaveValue()) {
            return;
        }
        // For Adyen, Stripe and QFPay, testPay runs only after the remote parameter fetch
        // succeeds. For other types it runs at once. The result message is shown whether or not
        // the payment succeeded.
        fetchRemoteParamsThenRun(() ->
                ThirdOrderPayManager.getInstance().testPay(getMainActivity(), payEnum, new OnThirdPayListener() {
                    @Override
                    public void onPayResult(ThirdPayAction action, ThirdPayEnum payEnum, HttpStatus status) {
                        AppInfoUtils.toast(status.msg);
                    }
                }));
    }

    /**
     * Validates and persists. When every rule passes it writes the
     * model through SqliteProductManager and stores payEnum.payId as posDevice, so both test pay
     * and save store the settings before any remote call. Each failed rule shows a toast and
     * returns false with nothing written.
     */
    private boolean checkAndSaveValue() {
        // Choosing no terminal only clears posDevice and counts as success; no model row is
        // written.
        if (payEnum == null || payEnum == ThirdPayEnum.THIRD_NONE) {
            SSAppConfig.getLocalConfig().setPosDevice("");
            return true;
        }
        // A pay type is required unless the type is Adyen, Stripe or QFPay and the method is
        // INTERNET. For example, Stripe on INTERNET with no pay type passes here, and payId is
        // later stored as "".
        if (selectedPayTypeIndex == -1 || selectedPayTypeIndex >= payTypeModels.size()) {
            if ((ThirdPayEnum.THIRD_ADYEN == payEnum || ThirdPayEnum.THIRD_STRIPE == payEnum
                    || ThirdPayEnum.THIRD_QFPAY == payEnum)
                    && ThirdPayMethod.getMethod(payMethodTv.getText().toString()) == ThirdPayMethod.INTERNET) {
                //allow no pay method
            } else {
                AppInfoUtils.toast(I18nUtils.getString(R.string.qing_xuan_ze_zhi_fu_fang_shi));
                return false;
            }
        }
        // The bounds are checked again because the earlier check lets the INTERNET case through
        // with index -1.
        PayTypeModel payTypeModel = selectedPayTypeIndex >= 0 && selectedPayTypeIndex < payTypeModels.size()
                ? payTypeModels.get(selectedPayTypeIndex)
                : null;
        String payId = payTypeModel != null ? payTypeModel.getPayId() : "";

        String ip = ipTv.getText().toString();
        String apiKey = apiKeyEt.getText().toString();
        String account = accountEt.getText().toString();
        String password = passwordEt.getText().toString();

        // For Adyen on any method other than INTERNET, device type and terminal id are required.
        // The IP is required only when the method is NET or the method text is not recognised. For
        // example, Adyen on "NET" with an empty IP stops with the IP toast.
        if (ThirdPayEnum.THIRD_ADYEN == payEnum) {
            ThirdPayMethod adyenMethod = ThirdPayMethod.getMethod(payMethodTv.getText().toString());
            if (adyenMethod != ThirdPayMethod.INTERNET) {
                if (TextUtils.isEmpty(adyenDeviceTypeTv.getText().toString().trim())) {
                    AppInfoUtils.toast(I18nUtils.getString(R.string.qing_xuan_ze_she_bei_xing_hao));
                    return false;
                }
                if (TextUtils.isEmpty(adyenTerminalIdEt.getText().toString().trim())) {
                    AppInfoUtils.toast(I18nUtils.getString(R.string.qing_shu_ru_terminal_id));
                    return false;
                }
                if (adyenMethod == null || adyenMethod == ThirdPayMethod.NET) {
                    if (TextUtils.isEmpty(ipTv.getText().toString().trim())) {
                        AppInfoUtils.toast(I18nUtils.getString(R.string.qing_shu_ru_ipshe_zhi));
                        return false;
                    }
                }
            }
        } else if (ThirdPayEnum.THIRD_YEDPAY == payEnum) {
            if (TextUtils.isEmpty(ip)) {
                AppInfoUtils.toast(I18nUtils.getString(R.string.qing_shu_ru_ipshe_zhi));
                return false;
            }
            if (TextUtils.isEmpty(apiKey)) {
                AppInfoUtils.toast(I18nUtils.getString(R.string.qing_shu_ru_apikey));
                return false;
            }
        } else if (ThirdPayEnum.THIRD_BBMSL == payEnum) {
            if (TextUtils.isEmpty(ip)) {
                AppInfoUtils.toast(I18nUtils.getString(R.string.qing_shu_ru_ipshe_zhi));
                return false;
            }
            if (TextUtils.isEmpty(account)) {
                AppInfoUtils.toast(I18nUtils.getString(R.string.qing_shu_ru_zhang_hao));
                return false;
            }
            if (TextUtils.isEmpty(password)) {
                AppInfoUtils.toast(I18nUtils.getString(R.string.qing_shu_ru_mi_ma));
                return false;
            }
        } else if (ThirdPayEnum.THIRD_OCTOPUS == payEnum) {
            ThirdPayMethod octopusMethod = ThirdPayMethod.getMethod(payMethodTv.getText().toString());
            if (octopusMethod != ThirdPayMethod.USB && octopusMethod != ThirdPayMethod.SERIAL) {
                AppInfoUtils.toast(I18nUtils.getString(R.string.qing_xuan_ze_she_bei_lian_jie_fang_shi));
                return false;
            }
        } else if (ThirdPayEnum.THIRD_YQSH == payEnum) {
            if (TextUtils.isEmpty(serialTv.getText().toString())) {
                AppInfoUtils.toast(I18nUtils.getString(R.string.qing_xuan_ze_chuan_kou_she_bei));
                return false;
            }
        } else if (ThirdPayEnum.THIRD_YQSH_HTTP == payEnum) {
            if (TextUtils.isEmpty(ip)) {
                AppInfoUtils.toast(I18nUtils.getString(R.string.qing_shu_ru_ipshe_zhi));
                return false;
            }
            if (TextUtils.isEmpty(account)) {
                AppInfoUtils.toast(accountEt.getHint());
                return false;
            }
        } else if (ThirdPayEnum.THIRD_STRIPE == payEnum) {
            ThirdPayMethod stripeMethod = ThirdPayMethod.getMethod(payMethodTv.getText().toString());
            boolean internet = stripeMethod == ThirdPayMethod.INTERNET;
            if (!internet) {
                String deviceDisplay = stripeDeviceTv.getText().toString().trim();
                if (TextUtils.isEmpty(deviceDisplay)) {
                    AppInfoUtils.toast(I18nUtils.getString(R.string.qing_xuan_ze_stripe_she_bei));
                    return false;
                }
                model.payMethod = (stripeMethod == null ? ThirdPayMethod.BLUETOOTH : stripeMethod).method;
                model.setSerialPath(StripePayWork.parseSerialFromDisplay(deviceDisplay));
            } else {
                model.payMethod = ThirdPayMethod.INTERNET.method;
            }
            // On INTERNET, Stripe stores no pay type even if one is selected.
            boolean needPayType = !internet;
            if (!needPayType) {
                payId = "";
            }
        } else if (ThirdPayEnum.THIRD_QFPAY == payEnum) {
            ThirdPayMethod qfMethod = ThirdPayMethod.getMethod(payMethodTv.getText().toString());
            boolean internet = qfMethod == ThirdPayMethod.INTERNET;
            model.payMethod = (qfMethod == null ? ThirdPayMethod.NET : qfMethod).method;
            if (!internet) {
                if (TextUtils.isEmpty(ip)) {
                    AppInfoUtils.toast(I18nUtils.getString(R.string.qing_shu_ru_ipshe_zhi));
                    return false;
                }
            } else {
                payId = "";
            }
        }
        // Adyen fields are written after validation. serialPath holds the combined type and
        // terminal id, and on INTERNET the pay type is dropped.
        if (ThirdPayEnum.THIRD_ADYEN == payEnum) {
            boolean internet = ThirdPayMethod.getMethod(payMethodTv.getText().toString()) == ThirdPayMethod.INTERNET;
            model.envType = 0;
            ThirdPayMethod adyenMethod = ThirdPayMethod.getMethod(payMethodTv.getText().toString());
            model.payMethod = (adyenMethod == null ? ThirdPayMethod.NET : adyenMethod).method;
            String adyenDeviceType = adyenDeviceTypeTv.getText().toString().trim();
            String adyenTerminalId = adyenTerminalIdEt.getText().toString().trim();
            model.serialPath = AdyenPayWork.createTerminalId(adyenDeviceType, adyenTerminalId);
            if (internet) {
                payId = "";
            }
        }
        // Octopus falls back to USB when the method text is not recognised.
        if (ThirdPayEnum.THIRD_OCTOPUS == payEnum) {
            ThirdPayMethod method = ThirdPayMethod.getMethod(payMethodTv.getText().toString());
            model.payMethod = (method == null ? ThirdPayMethod.USB : method).method;
        }
        // The common fields are written for every type, including fields whose rows are hidden.
        // The values are the current text of those views.
        model.setPayId(payId);
        model.setThirdPayId(payEnum.payId);
        model.setIp(ip);
        model.setApiKey(apiKey);
        model.setAccount(account);
        model.setPassword(password);
        // Only YQSH stores serial path and baud rate from the views; an empty baud rate becomes
        // 9600.
        if (ThirdPayEnum.THIRD_YQSH == payEnum) {
            model.setSerialPath(serialTv.getText().toString().trim());
            String baudRate = baudRateTv.getText().toString().trim();
            model.setBaudRate(TextUtils.isEmpty(baudRate) ? "9600" : baudRate);
        }
        // password and api key are left out of the log
        XLog.i("PayPosSettingDialog save settings: thirdPayId=" + model.thirdPayId + ", payId=" + model.payId
                + ", payMethod=" + model.payMethod + ", ip=" + model.getIp());
        // The row and posDevice are written here, before any remote fetch. A later fetch failure
        // clears posDevice but leaves this row in place.
        SqliteProductManager.getInstance().savePosSetting(model);
        SSAppConfig.getLocalConfig().setPosDevice(payEnum.payId);
        return true;
    }

    /**
     * Only Adyen, Stripe and QFPay fetch remote parameters. For every other type the action runs
     * immediately on the caller's thread. During the fetch a progress dialog is shown, and the
     * model is sent with needSaveConfig set.
     */
    private void fetchRemoteParamsThenRun(Runnable onReady) {
        if (ThirdPayEnum.THIRD_ADYEN != payEnum && ThirdPayEnum.THIRD_STRIPE != payEnum
                && ThirdPayEnum.THIRD_QFPAY != payEnum) {
            onReady.run();
            return;
        }
        ActivityManager.getInstance().showDialog();
        model.needSaveConfig = true;
        OrderPayManager.getThirdPosPayParams(payEnum, model, new OnDataListener() {
            @Override
            public void callBack(HttpStatus status) {
                ActivityManager.getInstance().dismissDialog();
                // On failure posDevice is cleared, so the stored row is not used as the active
                // terminal, and onReady is never run.
                if (!status.success) {
                    SSAppConfig.getLocalConfig().setPosDevice("");
                    AppInfoUtils.toast(status.msg);
                    return;
                }
                onReady.run();
            }
        });
    }

    /**
     * Validates and stores through checkAndSaveValue, then reports success, notifies the listener
     * and closes the dialog.
     */
    private void saveSettings() {
        if (!checkAndSaveValue()) {
            return;
        }
        // On INTERNET, Adyen, Stripe and QFPay finish without fetching remote parameters.
        // Otherwise they wait for fetchRemoteParamsThenRun, and a failed fetch keeps the dialog
        // open.
        if ((ThirdPayEnum.THIRD_ADYEN == payEnum || ThirdPayEnum.THIRD_STRIPE == payEnum
                || ThirdPayEnum.THIRD_QFPAY == payEnum)
                && ThirdPayMethod.getMethod(payMethodTv.getText().toString()) == ThirdPayMethod.INTERNET) {
            AppInfoUtils.toast(I18nUtils.getString(R.string.success));
            if (onRefreshDataListener != null) {
                onRefreshDataListener.onRefreshData();
            }
            dismiss();
            return;
        }
        fetchRemoteParamsThenRun(() -> {
            AppInfoUtils.toast(I18nUtils.getString(R.string.success));
            if (onRefreshDataListener != null) {
                onRefreshDataListener.onRefreshData();
            }
            dismiss();
        });
    }

    /**
     * Picking a type updates payEnum and its index and clears the shown pay type. loadData then
     * reloads the stored settings and visibility for that type.
     */
    private void showDeviceModelSelector() {
        new SelectListDialog<ThirdPayEnum>(I18nUtils.getString(R.string.qing_xuan_ze_she_bei_xing_hao), selectedDeviceModelIndex, deviceModels,
                new SelectListDialog.OnSelectListListener<ThirdPayEnum>() {
                    @Override
                    public void onSelectConfirm(int position, ThirdPayEnum item) {
                        selectedDeviceModelIndex = position;
                        payEnum = item;
                        // For types in LOCAL_WIFI_LIST the method text is set to NET before
                        // loadData, so updatePayEnum reads NET when it applies visibility.
                        if (ThirdPayEnum.LOCAL_WIFI_LIST.contains(payEnum)) {
                            payMethodTv.setText(ThirdPayMethod.NET.name);
                        }
                        payTypeTv.setText("");
                        loadData();
                    }

                    @Override
                    public String getItemText(ThirdPayEnum item) {
                        return item.name;
                    }
                }).show();
    }

    /**
     * Starts by hiding the rows used by only some types, then shows the rows the current type
     * needs. With no type, everything except the terminal type row is hidden. The test button is
     * made visible first; the method visibility helpers may hide it again for INTERNET.
     */
    private void updatePayEnum() {
        stripeDeviceLayout.setVisibility(View.GONE);
        adyenDeviceTypeLayout.setVisibility(View.GONE);
        adyenTerminalIdLayout.setVisibility(View.GONE);

        payMethodLayout.setVisibility(View.GONE);
        envTypeLayout.setVisibility(View.GONE);
        if (payEnum == null || payEnum == ThirdPayEnum.THIRD_NONE) {
            payTypeLayout.setVisibility(View.GONE);
            apiKeyLayout.setVisibility(View.GONE);
            ipLayout.setVisibility(View.GONE);
            accountLayout.setVisibility(View.GONE);
            passwordLayout.setVisibility(View.GONE);
            serialLayout.setVisibility(View.GONE);
            baudRateLayout.setVisibility(View.GONE);
            roundTipTv.setVisibility(View.GONE);
            return;
        }

        payTypeLayout.setVisibility(View.VISIBLE);
        testPayBtn.setVisibility(View.VISIBLE);
        // Adyen rows depend on the method shown: NET is used when the method text is not
        // recognised, and INTERNET hides the connection rows and the test button.
        if (ThirdPayEnum.THIRD_ADYEN == payEnum) {
            apiKeyLayout.setVisibility(View.GONE);
            accountLayout.setVisibility(View.GONE);
            passwordLayout.setVisibility(View.GONE);
            serialLayout.setVisibility(View.GONE);
            baudRateLayout.setVisibility(View.GONE);
            roundTipTv.setVisibility(View.GONE);
            adyenDeviceTypeLayout.setVisibility(View.VISIBLE);
            adyenTerminalIdLayout.setVisibility(View.VISIBLE);
            payMethodLayout.setVisibility(View.VISIBLE);
            ThirdPayMethod adyenMethod = ThirdPayMethod.getMethod(payMethodTv.getText().toString());
            applyAdyenMethodVisibility(adyenMethod == null ? ThirdPayMethod.NET : adyenMethod);
            envTypeLayout.setVisibility(View.GONE);
            payMethodLayout.setVisibility(View.GONE);
        } else if (ThirdPayEnum.THIRD_YEDPAY == payEnum) {
            apiKeyLayout.setVisibility(View.VISIBLE);
            ipLayout.setVisibility(View.VISIBLE);
            accountLayout.setVisibility(View.GONE);
            passwordLayout.setVisibility(View.GONE);
            serialLayout.setVisibility(View.GONE);
            baudRateLayout.setVisibility(View.GONE);
            roundTipTv.setVisibility(View.GONE);
            apiKeyEt.setTransformationMethod(PasswordTransformationMethod.getInstance());

            if (apiKeyEyeIv != null) {
                apiKeyEyeIv.setImageResource(R.mipmap.eye_close);
            }
            isApiKeyVisible = false;
        } else if (ThirdPayEnum.THIRD_OCTOPUS == payEnum) {
            apiKeyLayout.setVisibility(View.GONE);
            ipLayout.setVisibility(View.GONE);
            accountLayout.setVisibility(View.GONE);
            passwordLayout.setVisibility(View.GONE);
            serialLayout.setVisibility(View.GONE);
            baudRateLayout.setVisibility(View.GONE);
            roundTipTv.setVisibility(View.VISIBLE);
            payMethodLayout.setVisibility(View.VISIBLE);
            ThirdPayMethod octopusMethod = ThirdPayMethod.getMethod(payMethodTv.getText().toString());
            if (octopusMethod != ThirdPayMethod.USB && octopusMethod != ThirdPayMethod.SERIAL) {
                octopusMethod = OctopusPayWork.isDefaultSerial() ? ThirdPayMethod.SERIAL : ThirdPayMethod.USB;
                payMethodTv.setText(octopusMethod.name);
            }

        } else if (ThirdPayEnum.THIRD_BBMSL == payEnum) {
            apiKeyLayout.setVisibility(View.GONE);
            ipLayout.setVisibility(View.VISIBLE);
            accountLayout.setVisibility(View.VISIBLE);
            passwordLayout.setVisibility(View.VISIBLE);
            accountTitleTv.setText(defaultAccountTitle);
            accountEt.setHint(defaultAccountHint);
            serialLayout.setVisibility(View.GONE);
            baudRateLayout.setVisibility(View.GONE);
            roundTipTv.setVisibility(View.GONE);

            passwordEt.setTransformationMethod(PasswordTransformationMethod.getInstance());
            if (passwordEyeIv != null) {
                passwordEyeIv.setImageResource(R.mipmap.eye_close);
            }
            isPasswordVisible = false;
        } else if (ThirdPayEnum.THIRD_YQSH == payEnum) {
            apiKeyLayout.setVisibility(View.GONE);
            ipLayout.setVisibility(View.GONE);
            accountLayout.setVisibility(View.GONE);
            passwordLayout.setVisibility(View.GONE);
            serialLayout.setVisibility(View.VISIBLE);
            baudRateLayout.setVisibility(View.VISIBLE);
            roundTipTv.setVisibility(View.GONE);
            if (TextUtils.isEmpty(baudRateTv.getText())) {
                baudRateTv.setText("9600");
            }
        } else if (ThirdPayEnum.THIRD_YQSH_HTTP == payEnum) {
            apiKeyLayout.setVisibility(View.GONE);
            ipLayout.setVisibility(View.VISIBLE);
            accountLayout.setVisibility(View.VISIBLE);
            passwordLayout.setVisibility(View.GONE);
            serialLayout.setVisibility(View.GONE);
            baudRateLayout.setVisibility(View.GONE);
            roundTipTv.setVisibility(View.GONE);
            testPayBtn.setVisibility(View.VISIBLE);
            accountTitleTv.setText("SN");
            accountEt.setHint(I18nUtils.getString(R.string.qing_shu_ru_she_bei_sn));

        } else if (ThirdPayEnum.THIRD_STRIPE == payEnum) {
            apiKeyLayout.setVisibility(View.GONE);
            ipLayout.setVisibility(View.GONE);
            accountLayout.setVisibility(View.GONE);
            passwordLayout.setVisibility(View.GONE);
            serialLayout.setVisibility(View.GONE);
            baudRateLayout.setVisibility(View.GONE);
            roundTipTv.setVisibility(View.GONE);
            payMethodLayout.setVisibility(View.VISIBLE);
            ThirdPayMethod stripeMethod = ThirdPayMethod.getMethod(payMethodTv.getText().toString());
            applyStripeMethodVisibility(stripeMethod == null ? ThirdPayMethod.BLUETOOTH : stripeMethod);
        } else if (ThirdPayEnum.THIRD_QFPAY == payEnum) {
            apiKeyLayout.setVisibility(View.GONE);
            ipLayout.setVisibility(View.VISIBLE);
            accountLayout.setVisibility(View.GONE);
            passwordLayout.setVisibility(View.GONE);
            serialLayout.setVisibility(View.GONE);
            baudRateLayout.setVisibility(View.GONE);
            roundTipTv.setVisibility(View.GONE);
            payMethodLayout.setVisibility(View.VISIBLE);
            ThirdPayMethod qfMethod = ThirdPayMethod.getMethod(payMethodTv.getText().toString());
            applyQFPayMethodVisibility(qfMethod == null ? ThirdPayMethod.NET : qfMethod);
        } else {
            apiKeyLayout.setVisibility(View.GONE);
            ipLayout.setVisibility(View.VISIBLE);
            accountLayout.setVisibility(View.GONE);
            passwordLayout.setVisibility(View.GONE);
            serialLayout.setVisibility(View.GONE);
            baudRateLayout.setVisibility(View.GONE);
            roundTipTv.setVisibility(View.GONE);
        }
    }

    /**
     * The current selection is highlighted. An empty custom pay-type list shows the empty tip
     * instead of options.
     */
    private void showPayTypeSelector() {
        new SelectListDialog<PayTypeModel>(I18nUtils.getString(R.string.qing_xuan_ze_zhi_fu_fang_shi), selectedPayTypeIndex, payTypeModels,
                new SelectListDialog.OnSelectListListener<PayTypeModel>() {
                    @Override
                    public void onSelectConfirm(int position, PayTypeModel item) {
                        selectedPayTypeIndex = position;
                        payTypeTv.setText(item.getPayName());
                    }

                    @Override
                    public String getItemText(PayTypeModel item) {
                        return item.getPayName();
                    }
                }).setEmptyText(I18nUtils.getString(R.string.custom_pay_method_empty_tip)).show();
    }


    /**
     * Opens the host input prefilled with the current IP. The field changes only on a successful
     * result that is not null.
     */
    private void showIpInput() {
        new InputHostDialog(I18nUtils.getString(R.string.qing_shu_ru_ipshe_zhi), ipTv.getText().toString(), new Callback() {
            @Override
            public void onCallback(boolean isSuccess, String msg, Object result) {
                if (isSuccess && result != null) {
                    ipTv.setText(result.toString());
                }
            }
        }).show();
    }

    /**
     * Works on a copy, so removing entries does not change the manager's list. Only paths
     * containing "tty" are offered, and a toast is shown when none remain. The current path is
     * preselected when present.
     */
    private void showSerialSelector() {

        List<String> devicePaths = new ArrayList<>(SerialPortManager.getInstance().getAllDevicesPath());
        Iterator<String> iterator = devicePaths.iterator();
        while (iterator.hasNext()) {
            if (!iterator.next().contains("tty")) {
                iterator.remove();
            }
        }
        if (devicePaths.isEmpty()) {
            AppInfoUtils.toast(I18nUtils.getString(R.string.mei_you_ke_xuan_ze_de_usbshe_bei_i));
            return;
        }
        String currentPath = serialTv.getText().toString();
        int selectedIndex = devicePaths.indexOf(currentPath);
        new SelectListDialog<String>(I18nUtils.getString(R.string.xuan_ze_chuan_kou), selectedIndex, devicePaths,
                new SelectListDialog.OnSelectListListener<String>() {
                    @Override
                    public void onSelectConfirm(int position, String item) {
                        serialTv.setText(item);
                    }

                    @Override
                    public String getItemText(String item) {
                        return item;
                    }
                }).show();
    }

    /**
     * Offers DeviceUtils.RATE_LIST. If the current text is not in that list, the index is -1 and
     * nothing is preselected.
     */
    private void showBaudRateSelector() {
        List<String> rates = DeviceUtils.RATE_LIST;
        String current = baudRateTv.getText().toString();
        int selectedIndex = rates.indexOf(current);
        new SelectListDialog<String>(I18nUtils.getString(R.string.qing_xuan_ze_bi_te_lu), selectedIndex, rates,
                new SelectListDialog.OnSelectListListener<String>() {
                    @Override
                    public void onSelectConfirm(int position, String item) {
                        baudRateTv.setText(item);
                    }

                    @Override
                    public String getItemText(String item) {
                        return item;
                    }
                }).show();
    }

    /**
     * The shown name is mapped back to its enum so the current environment can be preselected.
     */
    private void showEnvTypeSelector() {
        List<AppConst.EnvType> envList = Arrays.asList(AppConst.EnvType.values());
        String current = envTypeTv.getText().toString();
        int selectedIndex = envList.indexOf(AppConst.EnvType.getName(current));
        new SelectListDialog<AppConst.EnvType>(I18nUtils.getString(R.string.xuan_ze_xu_yao_qie_huan_de_huan_jing), selectedIndex, envList,
                new SelectListDialog.OnSelectListListener<AppConst.EnvType>() {
                    @Override
                    public void onSelectConfirm(int position, AppConst.EnvType item) {
                        envTypeTv.setText(item.getName());
                    }

                    @Override
                    public String getItemText(AppConst.EnvType item) {
                        return item.getName();
                    }
                }).show();
    }

    /**
     * The choices depend on the type: Stripe offers BLUETOOTH, NET or INTERNET, Octopus offers USB
     * or SERIAL, and every other type offers NET or INTERNET. The current choice is found by
     * matching names.
     */
    private void showPayMethodSelector() {
        List<ThirdPayMethod> methodList = new ArrayList<>();

        if (ThirdPayEnum.THIRD_STRIPE == payEnum) {
            methodList.add(ThirdPayMethod.BLUETOOTH);
            methodList.add(ThirdPayMethod.NET);
            methodList.add(ThirdPayMethod.INTERNET);
        } else if (ThirdPayEnum.THIRD_QFPAY == payEnum) {
            methodList.add(ThirdPayMethod.NET);
            methodList.add(ThirdPayMethod.INTERNET);
        } else if (ThirdPayEnum.THIRD_OCTOPUS == payEnum) {
            methodList.add(ThirdPayMethod.USB);
            methodList.add(ThirdPayMethod.SERIAL);
        } else {
            methodList.add(ThirdPayMethod.NET);
            methodList.add(ThirdPayMethod.INTERNET);
        }
        String currentMethodName = payMethodTv.getText().toString();
        int selectedIndex = -1;
        for (int i = 0; i < methodList.size(); i++) {
            if (methodList.get(i).name.equals(currentMethodName)) {
                selectedIndex = i;
                break;
            }
        }
        new SelectListDialog<>(I18nUtils.getString(R.string.lian_jie_fang_shi), selectedIndex, methodList,
                new SelectListDialog.OnSelectListListener<ThirdPayMethod>() {
                    @Override
                    public void onSelectConfirm(int position, ThirdPayMethod item) {
                        payMethodTv.setText(item.name);
                        // Only Adyen, Stripe and QFPay change their rows when the method changes.
                        // Octopus keeps the same layout for both of its choices.
                        if (ThirdPayEnum.THIRD_ADYEN == payEnum) {
                            applyAdyenMethodVisibility(item);
                        } else if (ThirdPayEnum.THIRD_STRIPE == payEnum) {
                            applyStripeMethodVisibility(item);
                        } else if (ThirdPayEnum.THIRD_QFPAY == payEnum) {
                            applyQFPayMethodVisibility(item);
                        }
                    }

                    @Override
                    public String getItemText(ThirdPayMethod item) {
                        return item.name;
                    }
                }).show();
    }

    /**
     * The serial number is taken back from the display text to preselect the current device. A
     * chosen device is written back as display text, which checkAndSaveValue parses again.
     */
    private void showStripeDeviceSelector(ThirdPayMethod payMethod) {
        String current = StripePayWork.parseSerialFromDisplay(stripeDeviceTv.getText().toString().trim());
        new StripeDeviceDialog(getContext(), payMethod, current,
                device -> stripeDeviceTv.setText(StripePayWork.getDeviceDisplayText(device))).show();
    }

    /**
     * INTERNET hides the IP, device type, terminal id, pay type and test button rows. Any other
     * method shows all five.
     */
    private void applyAdyenMethodVisibility(ThirdPayMethod method) {
        boolean isInternet = method == ThirdPayMethod.INTERNET;
        ipLayout.setVisibility(isInternet ? View.GONE : View.VISIBLE);
        adyenDeviceTypeLayout.setVisibility(isInternet ? View.GONE : View.VISIBLE);
        adyenTerminalIdLayout.setVisibility(isInternet ? View.GONE : View.VISIBLE);
        payTypeLayout.setVisibility(isInternet ? View.GONE : View.VISIBLE);
        testPayBtn.setVisibility(isInternet ? View.GONE : View.VISIBLE);
    }

    /**
     * INTERNET hides the Stripe device row, the pay type and the test button. Any other method
     * shows them.
     */
    private void applyStripeMethodVisibility(ThirdPayMethod method) {
        boolean isInternet = method == ThirdPayMethod.INTERNET;
        stripeDeviceLayout.setVisibility(isInternet ? View.GONE : View.VISIBLE);
        payTypeLayout.setVisibility(isInternet ? View.GONE : View.VISIBLE);
        testPayBtn.setVisibility(isInternet ? View.GONE : View.VISIBLE);
    }

    /**
     * The API key row stays hidden for QFPay whatever the method. INTERNET also hides the IP, the
     * pay type and the test button.
     */
    private void applyQFPayMethodVisibility(ThirdPayMethod method) {
        boolean isInternet = method == ThirdPayMethod.INTERNET;
        apiKeyLayout.setVisibility(View.GONE);
        ipLayout.setVisibility(isInternet ? View.GONE : View.VISIBLE);
        payTypeLayout.setVisibility(isInternet ? View.GONE : View.VISIBLE);
        testPayBtn.setVisibility(isInternet ? View.GONE : View.VISIBLE);
    }

    /**
     * Preselects the current type when it is one of ADYEN_DEVICE_TYPES, otherwise nothing is
     * preselected.
     */
    private void showAdyenDeviceTypeSelector() {
        String current = adyenDeviceTypeTv.getText().toString();
        int selectedIndex = ADYEN_DEVICE_TYPES.indexOf(current);
        new SelectListDialog<String>(I18nUtils.getString(R.string.she_bei_xing_hao), selectedIndex, ADYEN_DEVICE_TYPES,
                new SelectListDialog.OnSelectListListener<String>() {
                    @Override
                    public void onSelectConfirm(int position, String item) {
                        adyenDeviceTypeTv.setText(item);
                    }

                    @Override
                    public String getItemText(String item) {
                        return item;
                    }
                }).show();
    }
}
