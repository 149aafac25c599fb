/*
 * Runs the group-coupon requests against the SP server and turns each answer into a model for the
 * caller's OnDataListener. Every public method fills HttpUtils.getSPHttpParams with its own fields
 * and posts to one HttpUri endpoint through a Callback subclass that supplies only parse. The
 * shared Callback swaps the parsed value into status.obj: a PayCouponListModel for a query, a
 * GroupPayModel list for a payment, and an OrderModel for a sync.
 */
package com.talvatia.pay.saas.manager;

import com.talvatia.pay.baselibrary.util.ObjectJsonMapper;
import com.talvatia.pay.http.HttpCallback;
import com.talvatia.pay.http.HttpParams;
import com.talvatia.pay.http.HttpStatus;
import com.talvatia.pay.saas.data.OnDataListener;
import com.talvatia.pay.saas.http.HttpUri;
import com.talvatia.pay.saas.http.HttpUtils;
import com.talvatia.pay.saas.jarmodel.GroupPayModel;
import com.talvatia.pay.saas.jarmodel.OrderModel;
import com.talvatia.pay.saas.jarmodel.PayCouponListModel;
import com.talvatia.pay.saas.jarmodel.PayTypeModel;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Group-buy coupons at the cashier: queries a coupon code, consumes coupons on an order, and syncs
 * an order's picked coupons with the server (which answers with the order as it now stands).
 */
public class AppCouponManager {

    /**
     * Volatile so the double-checked getInstance never publishes a half-built instance; the lock
     * is taken only while the instance is still null.
     */
    private static volatile AppCouponManager instance;

    public static AppCouponManager getInstance() {
        if (instance == null) {
            synchronized (AppCouponManager.class) {
                if (instance == null) {
                    instance = new AppCouponManager();
                }
            }
        }
        return instance;
    }

    /** The coupon behind code for payTypeModel; obj is a PayCouponListModel. */
    public void queryCoupon(String actionId, PayTypeModel payTypeModel, String code, OnDataListener listener) {
        HttpParams params = HttpUtils.getSPHttpParams();
        params.put("actionId", actionId);
        params.put("payType", payTypeModel.getPayId());
        params.put("couponCode", code);
        HttpUtils.asyncWithUriForSP(HttpUri.SP_GROUP_COUPON_QUERY, params, new Callback(listener) {
            @Override
            Object parse(Object obj) throws Exception {
                PayCouponListModel model = new PayCouponListModel();
                // The body may be a JSONObject or JSON text; text that is not a JSON object
                // throws, which Callback turns into a failure.
                model.parseWithJSON(obj instanceof JSONObject ? (JSONObject) obj : new JSONObject(obj.toString()));
                return model;
            }
        });
    }

    /** Consumes the coupons of groupCouponCodeReq on orderModel; obj is the list of GroupPayModel used. */
    public void payCouponParams(OrderModel orderModel, Object groupCouponCodeReq, OnDataListener listener) {
        HttpParams params = HttpUtils.getSPHttpParams();
        // The order number is sent as text, and the request object is serialized whole into data.
        params.put("orderNo", String.valueOf(orderModel.getOrderNo()));
        params.put("data", ObjectJsonMapper.toJson(groupCouponCodeReq));
        HttpUtils.asyncWithUriForSP(HttpUri.SP_GROUP_COUPON_PAY, params, new Callback(listener) {
            @Override
            Object parse(Object obj) throws Exception {
                // An array of n objects gives n GroupPayModel in the same order; an empty array
                // gives an empty list.
                JSONArray array = obj instanceof JSONArray ? (JSONArray) obj : new JSONArray(obj.toString());
                List<GroupPayModel> list = new ArrayList<>();
                for (int i = 0; i < array.length(); i++) {
                    GroupPayModel model = new GroupPayModel();
                    model.parseWithJSON(array.getJSONObject(i));
                    list.add(model);
                }
                return list;
            }
        });
    }

    /** Sends the order's picked and dropped coupons (a GroupCouponParams); obj is the order after it. */
    public void groupCouponSync(Object groupCouponParams, OnDataListener listener) {
        HttpParams params = HttpUtils.getSPHttpParams();
        params.put("data", ObjectJsonMapper.toJson(groupCouponParams));
        HttpUtils.asyncWithUriForSP(HttpUri.SP_GROUP_COUPON_SYNC, params, new Callback(listener) {
            @Override
            Object parse(Object obj) {
                return ObjectJsonMapper.parseJsonObject(obj.toString(), OrderModel.class);
            }
        });
    }

    /**
     * The listener receives the same HttpStatus that onParseRspData edits in place.
     */
    private abstract static class Callback extends HttpCallback {
        private final OnDataListener listener;

        Callback(OnDataListener listener) {
            this.listener = listener;
        }

        abstract Object parse(Object obj) throws Exception;

        @Override
        public void onParseRspData(HttpStatus status) {
            super.onParseRspData(status);
            // parse runs only on a successful answer with a body; anything else reaches the
            // listener unchanged.
            if (status.success && status.obj != null) {
                try {
                    status.obj = parse(status.obj);
                } catch (Exception e) {
                    // A parse error turns the status into a failure carrying the exception's
                    // message, so a raw body is never passed on as a success.
                    status.success = false;
                    status.msg = e.getMessage();
                }
            }
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onResponse(HttpStatus status) {
            // A null listener drops the answer; the request is still sent.
            if (listener != null) {
                listener.callBack(status);
            }
        }
    }
}
