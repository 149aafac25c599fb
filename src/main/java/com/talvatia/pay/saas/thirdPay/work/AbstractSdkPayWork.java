package com.talvatia.pay.saas.thirdPay.work;

import android.content.Context;

import com.elvishew.xlog.XLog;
import com.talvatia.pay.http.HttpStatus;
import com.talvatia.pay.saas.CustomApplicaiton;
import com.talvatia.pay.saas.R;
import com.talvatia.pay.translate.I18nUtils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * A terminal driven through its vendor SDK, one operation at a time on a worker thread: connect,
 * run the transaction, read its result, disconnect. The wait dialog shows meanwhile.
 */
public abstract class AbstractSdkPayWork extends BaseThirdPayWork {
    /** 0 idle, 1 an operation runs, 2 a stop was asked for. */
    protected final AtomicInteger status = new AtomicInteger(0);
    protected final ExecutorService executor = Executors.newSingleThreadExecutor();

    protected abstract void initSdk(Context context);

    /** Connects to the terminal; a negative result is the SDK's error. */
    protected abstract int connectSdk();

    protected abstract HttpStatus doTransaction() throws Exception;

    protected abstract boolean isTransactionSuccess(HttpStatus httpStatus);

    protected abstract String getErrorMessage(HttpStatus httpStatus);

    protected abstract void disconnectSdk();

    protected Context getContext() {
        if (context != null) {
            return context;
        }
        return activity != null ? activity : CustomApplicaiton.applicaiton;
    }

    /** Loads the settings when missing and readies the SDK for one operation. */
    protected void initWork() {
        if (posSettingModel == null) {
            loadSettingModel();
        }
        initSdk(getContext());
    }

    /** Ends the operation with msg as its error, on the main thread. */
    protected void postError(String msg) {
        handler.post(() -> {
            dismissPosWaitDialog();
            notifyError(null, msg);
        });
    }

    @Override
    protected void onWorkPay() {
        if (!status.compareAndSet(0, 1)) {
            notifyError(null, I18nUtils.getString(R.string.zhong_duan_mang_liu_dqing_shao_hou_zhong_shi));
            return;
        }
        initWork();
        handler.post(() -> showPosWaitDialog(null));
        executor.execute(() -> {
            try {
                int connectRet = connectSdk();
                if (connectRet < 0) {
                    postError(I18nUtils.getString(R.string.lian_jie_shi_bai) + " " + connectRet);
                    return;
                }
                HttpStatus result = doTransaction();
                if (isTransactionSuccess(result)) {
                    handler.post(() -> {
                        dismissPosWaitDialog();
                        notifySuccess(payParams);
                    });
                } else {
                    postError(getErrorMessage(result));
                }
            } catch (Exception e) {
                XLog.e(TAG, e);
                postError(e.getMessage());
            } finally {
                disconnectSdk();
                status.set(0);
            }
        });
    }

    /** The SDK terminals take payments only. */
    @Override
    protected void onWorkRefund() {
        notifyError(null, I18nUtils.getString(R.string.zan_bu_zhi_chi));
    }

    @Override
    protected void onWorkQueryPos() {
        notifyError(null, I18nUtils.getString(R.string.zan_bu_zhi_chi));
    }

    @Override
    protected void onWorkDetail() {
        notifyError(null, I18nUtils.getString(R.string.zan_bu_zhi_chi));
    }

    /** The SDK answers each operation itself; nothing is polled. */
    @Override
    protected void onWorkQuery() {
    }
}
