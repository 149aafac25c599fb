package com.talvatia.pay.saas.presenter;

import com.talvatia.pay.http.HttpCallback;
import com.talvatia.pay.http.HttpParams;
import com.talvatia.pay.http.HttpStatus;
import com.talvatia.pay.saas.data.OnDataListener;
import com.talvatia.pay.saas.http.HttpUri;
import com.talvatia.pay.saas.http.HttpUtils;
import com.talvatia.pay.saas.jarmodel.OrderModel;
import com.talvatia.pay.saas.manager.OrderPayManager;
import com.talvatia.pay.saas.params.OrderGoPayParams;

/**
 * The server side of Alipay face payment: the face session (zimId) for the device's meta info,
 * then the order's payment with the face token the device returns.
 */
public class AlipaySmileModel {

    /** Asks the server for a face session of amt (fen); the zimId comes back as obj. */
    public void initSmile(String metaInfo, long amt, OnDataListener listener) {
        HttpParams params = HttpUtils.getHttpParams();
        params.put("metaInfo", metaInfo);
        params.put("amt", amt);
        params.showDialog = false;
        HttpUtils.asyncWithUri(HttpUri.SMILE_INIT, params, new HttpCallback() {
            @Override
            public void onResponse(HttpStatus rspData) {
                listener.callBack(rspData);
            }
        });
    }

    /** Pays amt (fen) of the order with the face token. */
    public void pay(OrderModel orderModel, long amt, String ftoken, OnDataListener listener) {
        OrderPayManager.saasPayOrderWithSmile(new OrderGoPayParams(orderModel, amt), ftoken, listener);
    }
}
