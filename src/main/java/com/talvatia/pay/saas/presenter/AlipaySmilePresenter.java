package com.talvatia.pay.saas.presenter;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.alipay.iot.bpaas.api.BPaaSApi;
import com.alipay.iot.bpaas.api.service.BPaaSCallback;
import com.alipay.iot.bpaas.api.service.BPaaSResponse;
import com.talvatia.pay.saas.jarmodel.OrderModel;
import com.talvatia.pay.saas.utils.DBSharedUtil;

/**
 * Alipay face payment of one order on the device's face camera (an Alipay IoT device service):
 * the camera's meta info, the server's face session (zimId), the face verify on the camera (a
 * face token), then the payment with that token. Each step reports to the callback.
 */
public class AlipaySmilePresenter {
    private static final String SERVICE_META_INFO = "BPaaSFaceMetaInfo";
    private static final String SERVICE_FACE_VERIFY = "BPaaSFaceVerify";

    public interface AlipaySmileCallBack {
        /** The camera's meta info was asked for; errorMsg when it could not be had. */
        void onGetMetaInfo(String errorMsg);

        void onStartFaceService();

        void onGetZimIdSuccess(String zimId);

        void onFaceSuccess(String code, String msg);

        void onSuccess(String code, String msg);

        void onFail(String code, String msg);
    }

    public interface CaremaCheckCallback {
        void onCheckResult(boolean isHaveAliCarema);
    }

    private AlipaySmileModel model;
    private OrderModel orderModel;
    private long payAmt;
    private String phoneNumber = "";
    private AlipaySmileCallBack callBack;

    /** context: the screen or app the face payment runs for (the device service needs none of it). */
    public AlipaySmilePresenter(Context context, AlipaySmileModel model) {
        this.model = model;
    }

    public void init(OrderModel orderModel, long payAmt) {
        this.orderModel = orderModel;
        this.payAmt = payAmt;
    }

    /** The member's phone, for a face verify that asks for it. */
    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber == null ? "" : phoneNumber;
    }

    private String appId() {
        return DBSharedUtil.get("abcpAppId", "");
    }

    /** Whether the device has the Alipay face camera: its meta info can be had. */
    public void checkIsHaveAliCarema(CaremaCheckCallback callback) {
        call(SERVICE_META_INFO, new Bundle(), response -> callback.onCheckResult(response.getCode() == BPaaSResponse.CODE_SUCCESS));
    }

    public void startFaceService(AlipaySmileCallBack callBack) {
        this.callBack = callBack;
        call(SERVICE_META_INFO, new Bundle(), response -> {
            if (this.callBack == null || model == null) {
                return;
            }
            String metaInfo = result(response, "metaInfo");
            if (response.getCode() != BPaaSResponse.CODE_SUCCESS || TextUtils.isEmpty(metaInfo)) {
                this.callBack.onGetMetaInfo(response.getSubMsg());
                this.callBack.onFail(response.getSubCode(), response.getSubMsg());
                return;
            }
            this.callBack.onGetMetaInfo(null);
            model.initSmile(metaInfo, payAmt, status -> {
                if (this.callBack == null) {
                    return;
                }
                if (!status.success || status.obj == null) {
                    this.callBack.onFail(status.code, status.msg);
                    return;
                }
                String zimId = status.obj.toString();
                this.callBack.onGetZimIdSuccess(zimId);
                verify(zimId);
            });
        });
    }

    private void verify(String zimId) {
        callBack.onStartFaceService();
        Bundle params = new Bundle();
        params.putString("zimId", zimId);
        params.putString("phoneNumber", phoneNumber);
        call(SERVICE_FACE_VERIFY, params, response -> {
            if (callBack == null || model == null) {
                return;
            }
            String ftoken = result(response, "ftoken");
            if (response.getCode() != BPaaSResponse.CODE_SUCCESS || TextUtils.isEmpty(ftoken)) {
                callBack.onFail(response.getSubCode(), response.getSubMsg());
                return;
            }
            callBack.onFaceSuccess(response.getSubCode(), response.getSubMsg());
            model.pay(orderModel, payAmt, ftoken, status -> {
                if (callBack == null) {
                    return;
                }
                if (status.success) {
                    callBack.onSuccess(status.code, status.msg);
                } else {
                    callBack.onFail(status.code, status.msg);
                }
            });
        });
    }

    private interface OnResponse {
        void onResponse(BPaaSResponse response);
    }

    /** One call of the device service; only its answer matters here. */
    private void call(String service, Bundle params, OnResponse onResponse) {
        BPaaSApi.getInstance().startBPaaSService(appId(), service, params, new BPaaSCallback() {
            @Override
            public void onResponse(BPaaSResponse response) {
                onResponse.onResponse(response);
            }

            @Override
            public void onEvent(String eventId, String data, Bundle extInfo) {
            }
        });
    }

    private static String result(BPaaSResponse response, String key) {
        Bundle bundle = response.getResult() == null ? null : response.getResult().getBundle("result");
        return bundle == null ? null : bundle.getString(key);
    }

    /** Drops the callback; answers still on their way are ignored. */
    public void destory() {
        callBack = null;
        model = null;
    }
}
