package com.talvatia.pay.saas.thirdPay.work;

import android.text.TextUtils;

import com.talvatia.pay.http.HttpStatus;
import com.talvatia.pay.saas.ActivityManager;
import com.talvatia.pay.saas.R;
import com.talvatia.pay.translate.I18nUtils;

/**
 * A terminal reached over HTTP on the shop's network, at the ip (and with the api key) of its
 * settings. Each work reads the terminal's answers in checkHttpState.
 */
public abstract class AbstractHttpPayWork extends BaseThirdPayWork {

    /**
     * Reads the terminal's answer into httpStatus (success, code, msg, obj). Nothing counts as a
     * success until the work's own reading says so.
     */
    protected void checkHttpState(HttpStatus httpStatus) {
        httpStatus.success = false;
    }

    protected String getIpAddress() {
        return posSettingModel == null ? "" : posSettingModel.getIp();
    }

    protected String getApiKey() {
        return posSettingModel == null ? "" : posSettingModel.getApiKey();
    }

    protected boolean checkInit() {
        return checkInit(true);
    }

    /**
     * Whether the terminal's settings (its ip) are there; when not and notify, the listener hears
     * the error.
     */
    protected boolean checkInit(boolean notify) {
        if (posSettingModel == null) {
            loadSettingModel();
        }
        if (posSettingModel != null && !TextUtils.isEmpty(posSettingModel.getIp())) {
            return true;
        }
        if (notify) {
            notifyError(null, getType().name + I18nUtils.getString(R.string.qing_xian_pei_zhi_zhong_duan_can_shu));
        }
        return false;
    }

    /** Ends the operation with the terminal's answer: the params on success, else its error. */
    protected void notifyHttpStatus(HttpStatus httpStatus) {
        ActivityManager.getInstance().dismissDialog();
        dismissPosWaitDialog();
        if (httpStatus.success) {
            notifySuccess(payParams);
        } else {
            notifyError(httpStatus.code, httpStatus.msg);
        }
    }
}
