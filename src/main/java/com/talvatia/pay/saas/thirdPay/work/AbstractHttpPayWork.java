package com.talvatia.pay.saas.thirdPay.work;

import android.text.TextUtils;

import com.talvatia.pay.http.HttpCallback;
import com.talvatia.pay.http.HttpManager;
import com.talvatia.pay.http.HttpMethod;
import com.talvatia.pay.http.HttpParams;
import com.talvatia.pay.http.HttpStatus;
import com.talvatia.pay.saas.ActivityManager;
import com.talvatia.pay.saas.R;
import com.talvatia.pay.translate.I18nUtils;

import java.util.Map;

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

    protected interface OnAnswer {
        void onAnswer(HttpStatus httpStatus);
    }

    /**
     * POSTs params (JSON) to the terminal; read reads its answer on the network thread (a request
     * that got no answer is not read: obj stays null), onAnswer gets it on the main thread.
     */
    protected void post(String url, Map<String, String> headers, HttpParams params, boolean waitDialog, OnAnswer read, OnAnswer onAnswer) {
        request(url, HttpMethod.POST_JSON, headers, params, waitDialog, read, onAnswer);
    }

    /** As post, by another method (GET, a form POST...). */
    protected void request(String url, HttpMethod method, Map<String, String> headers, HttpParams params, boolean waitDialog, OnAnswer read, OnAnswer onAnswer) {
        params.offlineRequest = true;
        HttpManager.getInstance().reqAsync(url, method, headers, params, new HttpCallback() {
            @Override
            public void onHttpStart() {
                super.onHttpStart();
                if (waitDialog) {
                    showPosWaitDialog();
                }
            }

            @Override
            public void onParseRspData(HttpStatus httpStatus) {
                super.onParseRspData(httpStatus);
                read.onAnswer(httpStatus);
            }

            @Override
            public void onResponse(HttpStatus httpStatus) {
                onAnswer.onAnswer(httpStatus);
            }
        });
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
