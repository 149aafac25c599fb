/*
 * Drives payment of an order through the SaaS pay endpoint and manages card-terminal settings for
 * third-party pay types. Each public pay method builds HttpParams with the order number, bar code,
 * pay type and optional member or times-card data, then passes them to saasGoPay. saasGoPay adds
 * common flags, posts to PAY_GO, turns the reply into a success flag and result object, and hands
 * it to the listener. For terminal pay types, orderPayWithPayType collects the money on the
 * terminal first and posts the order only after the terminal succeeds. A static flag pairs
 * orderTPayStart with orderTPayStop, so a stop is sent only after a start.
 */
package com.talvatia.pay.saas.manager;

import android.text.TextUtils;

import com.elvishew.xlog.XLog;
import com.talvatia.pay.baselibrary.util.ObjectJsonMapper;
import com.talvatia.pay.http.HttpCallback;
import com.talvatia.pay.http.HttpParams;
import com.talvatia.pay.http.HttpStatus;
import com.talvatia.pay.saas.ActivityManager;
import com.talvatia.pay.saas.R;
import com.talvatia.pay.saas.cart.CartHelps;
import com.talvatia.pay.saas.cart.ShopCartManager;
import com.talvatia.pay.saas.constants.DataConstants;
import com.talvatia.pay.saas.data.OnDataListener;
import com.talvatia.pay.saas.http.HttpUri;
import com.talvatia.pay.saas.http.HttpUtils;
import com.talvatia.pay.saas.jarmodel.OrderModel;
import com.talvatia.pay.saas.jarmodel.member.MemberInfoModel;
import com.talvatia.pay.saas.model.PosSettingModel;
import com.talvatia.pay.saas.params.OrderGoPayParams;
import com.talvatia.pay.saas.thirdPay.ThirdOrderPayManager;
import com.talvatia.pay.saas.thirdPay.ThirdPayEnum;
import com.talvatia.pay.saas.thirdPay.ThirdPayParams;
import com.talvatia.pay.saas.thirdPay.model.AdyenConfigModel;
import com.talvatia.pay.saas.thirdPay.model.QFPayConfigModel;
import com.talvatia.pay.saas.thirdPay.model.StripeConfigModel;
import com.talvatia.pay.saas.utils.ServerUtils;
import com.talvatia.pay.saas.utils.StringHelp;
import com.talvatia.pay.saas.voice.VoiceSpeaker;
import com.talvatia.pay.translate.I18nUtils;
import com.talvatia.saas.order.client.member.timesCard.data.TimesCardDisData;

import org.json.JSONObject;

public final class OrderPayManager {
    /**
     * Static, so it is shared across all orders: set by orderTPayStart and cleared by
     * orderTPayStop. Two starts without a stop leave it true, and only one stop is then sent.
     */
    private static boolean isStartTPay;

    /**
     * 按指定支付方式支付
     *
     * @param payType
     * @param data
     * @param listener
     */
    public static void orderPayWithPayType(String payType, OrderGoPayParams data, OnDataListener listener) {
        // Writes the pay type into the caller's object, so it stays set after the call returns.
        data.payType = payType;
        orderPayWithPayType(data, listener);
    }

    /**
     * 按订单的实收现金金额支付
     *
     * @param data
     * @param listener
     */
    public static void orderPayWithPayType(OrderGoPayParams data, OnDataListener listener) {
        // Any cashReceivedAmt the caller set is always replaced with the order model's value
        // before either path runs.
        data.cashReceivedAmt = data.orderModel.getCashReceivedAmt();
        ThirdOrderPayManager third = ThirdOrderPayManager.getInstance();
        if (third.isThirdPayWork(data.payType)) {
            // 三方终端先收款，成功后带着终端的交易上送
            ThirdPayParams payParams = new ThirdPayParams();
            payParams.payEnum = third.getThirdPayEnum(data.payType);
            // Charges the part amount when positive, else the whole order. For example, partPayAmt
            // 500 on an order with payAmt 2000 charges 500; partPayAmt 0 charges 2000.
            payParams.payAmt = data.partPayAmt > 0 ? data.partPayAmt : data.orderModel.getPayAmt();
            payParams.orderNo = data.orderModel.getOrderNoStr();
            // On terminal failure the listener gets the terminal status and the server is never
            // called. On success the terminal data is copied into data before posting.
            third.goPay(ActivityManager.getInstance().getCurrentActivity(), payParams, (action, payEnum, status) -> {
                if (!status.success) {
                    if (listener != null) listener.callBack(status);
                    return;
                }
                data.setPayParams(payParams);
                goPayWithParams(data, listener);
            });
            // Stops the terminal path from also reaching the direct post below, which would post
            // the order twice.
            return;
        }
        goPayWithParams(data, listener);
    }

    /**
     * SMILE支付
     *
     * @param data
     * @param barCode
     * @param listener
     */
    public static void saasPayOrderWithSmile(OrderGoPayParams data, String barCode,
                                             OnDataListener listener) {
        HttpParams params = HttpUtils.getHttpParams();
        params.putSignParam("orderNo", data.orderModel.getOrderNoStr());
        params.putSignParam("barCode", barCode);
        params.put("payType", "SMILEPAY");
        saasGoPay(data, params, listener);
    }

    /**
     * 条码支付
     *
     * @param data
     * @param listener
     */
    public static void orderPayWithBarCode(OrderGoPayParams data, OnDataListener listener) {

        HttpParams params = HttpUtils.getHttpParams();
        params.putSignParam("orderNo", data.orderModel.getOrderNoStr());
        params.putSignParam("barCode", data.barCode);
        // payType starts empty and is replaced only when StringHelp classifies the code into
        // OTHER_SCAN_PAY_LIST. Any other code is sent with an empty pay type.
        params.put("payType", "");
        String payCodeType = StringHelp.getPayCodeType(data.barCode);
        if (payCodeType != null && DataConstants.SSPayType.OTHER_SCAN_PAY_LIST.contains(payCodeType)) {
            params.put("payType", payCodeType);
        }

        // packageMemberInfoData puts openId and appId again for the same non-null member.
        if (data.memberInfoModel != null) {
            params.put("openId", data.memberInfoModel.getOpenId());
            params.put("appId", data.memberInfoModel.getAppId());
        }
        // notQueryMember is set when a member is known, the order is heavy or multi-pay, or it
        // already carries a member openId. saasGoPay then sends notQueryMember "00". Nothing in
        // this class resets the flag to false.
        if (data.memberInfoModel != null || data.orderModel.isHeavyOrder() || data.orderModel.isPayTypeMultiPay()
                || !TextUtils.isEmpty(data.orderModel.getMemberOpenId())) {
            data.notQueryMember = true;
        }
        packageMemberInfoData(params, data.memberInfoModel, data.timesCardDisData);
        saasGoPay(data, params, listener);
    }

    /**
     * 富友支付
     *
     * @param data
     * @param listener
     */
    public static void orderPayWithPeldaRex(OrderGoPayParams data, OnDataListener listener) {
        // Talvatia pay always sends payType YFK with an empty barcode, and writes both back to the
        // caller's object.
        data.payType = "YFK";
        // Written to the caller's object as well, so the blank code remains after the call.
        data.barCode = "";

        HttpParams params = HttpUtils.getHttpParams();
        params.putSignParam("orderNo", data.orderModel.getOrderNoStr());
        params.putSignParam("barCode", data.barCode);
        params.put("payType", data.payType);
        packageMemberInfoData(params, data.memberInfoModel, data.timesCardDisData);
        saasGoPay(data, params, listener);
    }


    /**
     * 选择支付方式
     *
     * @param data
     * @param listener
     */
    public static void goPayWithParams(OrderGoPayParams data, OnDataListener listener) {

        HttpParams params = HttpUtils.getHttpParams();
        // A blank bar code is sent because the payment is chosen by pay type here, not by a
        // scanned code.
        params.putSignParam("barCode", "");
        params.putSignParam("orderNo", data.orderModel.getOrderNoStr());
        params.put("payType", data.payType);
        if (!TextUtils.isEmpty(data.orderModel.getAccountId())) {
            params.put("accountId", data.orderModel.getAccountId());
        }

        params.put("cashReceivedAmt", data.cashReceivedAmt + "");
        // The six terminal fields are sent only when commandPayOrderNo is non-empty. Without it
        // the post carries only the pay type, account and cash amount.
        if (!TextUtils.isEmpty(data.commandPayOrderNo)) { // 三方终端的交易
            params.put("payWay", data.payWay);
            params.put("commandPayOrderNo", data.commandPayOrderNo);
            params.put("busiJson", data.busiJson);
            params.put("thirdMchntId", data.thirdMchntId);
            params.put("specialOrderType", data.specialOrderType);
            params.put("payChannelType", data.payChannelType);
        }
        packageMemberInfoData(params, data.memberInfoModel, data.timesCardDisData);
        saasGoPay(data, params, listener);
    }

    /**
     * 会员及次卡支付参数
     *
     * @param params
     */
    private static void packageMemberInfoData(HttpParams params, MemberInfoModel memberInfoModel, TimesCardDisData timesCardDisData) {
        // With no member, nothing is added, and times-card data is ignored even when present.
        if (memberInfoModel == null) {
            return;
        }

        params.put("openId", memberInfoModel.getOpenId());
        params.put("appId", memberInfoModel.getAppId());
        // The times-card block needs a positive discounted goods amount. At 0, only openId and
        // appId are sent.
        if (timesCardDisData != null && timesCardDisData.getTimesCardDisGoodsAmt() > 0) {

            // 次卡的使用商品情况
            params.put("cardsGoodsJson", CartHelps.getTimeCardJson(memberInfoModel, timesCardDisData));
            params.put("timesCardPay", Boolean.toString(true));
            params.put("discountType", "00");
            params.put("decutTypeExtra", "00");
            params.put("balance", memberInfoModel.getBalance());

            if (!TextUtils.isEmpty(memberInfoModel.getPhone())) {
                params.put("phone", memberInfoModel.getPhone());
            }
            if (!TextUtils.isEmpty(memberInfoModel.getPreCardNo())) {
                params.put("preCardNo", memberInfoModel.getPreCardNo());
            }
        }

    }

    /**
     * Shared tail of every pay call. Note that it writes secondOrderNo back into goPayParams.
     */
    private static void saasGoPay(final OrderGoPayParams goPayParams, final HttpParams params,
                                  final OnDataListener onDataListener) {

        // Chooses secondOrderNo in this order: the caller's value, then the order model's, then a
        // new one for part payments. A full payment with neither value sends no secondOrderNo.
        if (goPayParams.orderModel != null && TextUtils.isEmpty(goPayParams.secondOrderNo)) {
            goPayParams.secondOrderNo = goPayParams.orderModel.secondOrderNo;
        }
        params.put("ver", "3");
        // 是否合并优惠
        params.put("mergeCouponFlag", "1");

        if (goPayParams.partPayAmt > 0) {
            // 部分支付
            params.put("partPayAmt", goPayParams.partPayAmt + "");
            if (TextUtils.isEmpty(goPayParams.secondOrderNo)) {
                // For example, partPayAmt 500 with no existing secondOrderNo gets a fresh number
                // from ServerUtils. It is kept in goPayParams so a later saasPayStateQuery can use
                // it.
                goPayParams.secondOrderNo = ServerUtils.nextSecondOrderNo("saasGoPay") + "";
            }
        }

        if (!TextUtils.isEmpty(goPayParams.secondOrderNo)) {
            params.put("secondOrderNo", goPayParams.secondOrderNo);
        }

        if (goPayParams.notQueryMember) {
            params.put("notQueryMember", "00");
        }

        // Opening the dialog follows showDialog, but closing it follows dismissDialog. A caller
        // that sets only one of them can leave a dialog open or dismiss one it did not open.
        params.showDialog = goPayParams.showDialog;
        HttpUtils.asyncWithUri(HttpUri.PAY_GO, params, new HttpCallback() {
            @Override
            public void onHttpStart() {
                super.onHttpStart();
                if (goPayParams.showDialog) {
                    ActivityManager.getInstance().showDialog(I18nUtils.getString(R.string.zhi_fu_zhong_2));
                }
            }

            @Override
            public void onParseRspData(HttpStatus rspData) {
                super.onParseRspData(rspData);
                Object resModel = null;
                // Parsing runs only when the call succeeded and both obj and the JSON body exist.
                // Otherwise obj is forced to null below.
                if (rspData.success && rspData.obj != null && rspData.rspJSONObject != null) {
                    try {
                        boolean showCouponList = rspData.rspJSONObject.optBoolean("showCouponList");
                        // A coupon list means the server answered with member data, not a payment
                        // result. success stays as the server reported it, and obj becomes a
                        // MemberInfoModel.
                        if (showCouponList) {
                            //查询会员返回多个卡券信息
                            JSONObject jsonObject = new JSONObject(rspData.obj.toString());

                            // Supplies level "1" before mapping when the server omits levelValue
                            // or leaves it empty.
                            if (TextUtils.isEmpty(jsonObject.optString("levelValue"))) {
                                //如果没有等级值，设置默认的
                                jsonObject.put("levelValue", "1");
                            }
                            resModel = ObjectJsonMapper.parseJsonObject(jsonObject.toString(), MemberInfoModel.class);
                        } else {

                            // A YMSS payment counts as success without checking payState, and obj
                            // stays null.
                            if ("YMSS".equals(params.get("payType"))) {
                                rspData.success = true;
                            } else {
                                JSONObject payResult = (JSONObject) rspData.obj;
                                // Any other payState, including a missing one, turns an HTTP
                                // success into a failure.
                                rspData.success = "00".equals(payResult.optString("payState"));
                                if (rspData.success) {
                                    // The cart is unlocked only after a confirmed payment. Failed
                                    // or pending payments keep the lock.
                                    ShopCartManager.getInstance().setLockCart(false);

                                    // 支付成功时返回支付明细列表
                                    resModel = payResult.optJSONArray("orderPayList");
                                    if (resModel != null) {
                                        OrderModel orderModel = goPayParams.orderModel;
                                    }
                                }
                            }
                        }
                    } catch (Exception e) {
                        // A parse or cast error turns the call into a failure with a localized
                        // message. resModel stays null in that case.
                        XLog.e("goPay 处理数据异常",e);
                        rspData.msg = I18nUtils.getString(R.string.zhi_fu_chu_li_shu_ju_yi_chang);
                        rspData.success = false;
                    }
                }
                // The raw response object is always replaced, so listeners only ever see null, a
                // MemberInfoModel or the pay list array.
                rspData.obj = resModel;
                // The app action manager gets the same params and the final status that the
                // listener will see.
                AppActionManager.getInstance().actionOrderPay(params, rspData, null);
            }

            @Override
            public void onResponse(HttpStatus rspData) {
                if (goPayParams.dismissDialog) {
                    ActivityManager.getInstance().dismissDialog();
                }
                // The failure voice prompt is played unless the call succeeded or the code is
                // "030010".
                if (rspData.success || "030010".equals(rspData.code)) {
                } else {
                    VoiceSpeaker.getInstance().speakTranFailed();
                }
                if (onDataListener != null) {
                    onDataListener.callBack(rspData);
                }
            }
        });
    }

    /**
     * 按支付方式支付，不带会员信息
     *
     * @param data
     * @param onDataListener
     */
    public static void goPayWithOnlineParams(OrderGoPayParams data, final OnDataListener onDataListener) {

        // Same as goPayWithParams, but sends no terminal fields and no member or times-card data.
        HttpParams params = HttpUtils.getHttpParams();
        params.putSignParam("barCode", "");
        params.putSignParam("orderNo", data.orderModel.getOrderNoStr());
        params.put("payType", data.payType);
        if (!TextUtils.isEmpty(data.orderModel.getAccountId())) {
            params.put("accountId", data.orderModel.getAccountId());
        }

        params.put("cashReceivedAmt", data.cashReceivedAmt + "");
        saasGoPay(data, params, onDataListener);
    }

    /**
     * 查询SaaS支付状态
     *
     * @param orderNoStr
     * @param onDataListener
     */
    public static void saasPayStateQuery(String orderNoStr, OnDataListener onDataListener) {
        // An empty secondOrderNo is not sent, so the query covers the order number alone.
        saasPayStateQuery(orderNoStr, "", onDataListener);
    }

    /**
     * 查询SaaS支付状态
     *
     * @param orderNoStr
     * @param secondOrderNo
     * @param onDataListener
     */
    public static void saasPayStateQuery(String orderNoStr, String secondOrderNo, final OnDataListener onDataListener) {
        HttpParams params = HttpUtils.getHttpParams();
        params.putSignParam("orderNo", orderNoStr);
        if (!TextUtils.isEmpty(secondOrderNo)) {
            params.put("secondOrderNo", secondOrderNo);
        }
        HttpUtils.asyncWithUri(HttpUri.PAY_STATE_QUERY, params, new HttpCallback() {
            @Override
            public void onResponse(HttpStatus rspData) {
                // The status is passed to the listener as received; nothing here changes success
                // or obj.
                if (rspData.success) {

                }
                if (onDataListener != null) {
                    onDataListener.callBack(rspData);
                }
            }
        });

    }

    /**
     * Refreshes the Adyen and Stripe settings with no listener. Each one is skipped when no local
     * PosSetting exists for it.
     */
    public static void updateTHirdPosPayListParams() {
        getThirdPosPayParams(ThirdPayEnum.THIRD_ADYEN, null);
        getThirdPosPayParams(ThirdPayEnum.THIRD_STRIPE, null);
    }

    public static void getThirdPosPayParams(ThirdPayEnum thirdPayEnum, OnDataListener listener) {

        PosSettingModel model = SqliteProductManager.getInstance().getPosSettingWithThird(thirdPayEnum.payId);
        // With no stored setting for this pay type, no request is sent and the listener is never
        // called.
        if (model == null) {
            return;
        }
        getThirdPosPayParams(thirdPayEnum, model, listener);
    }

    public static void getThirdPosPayParams(final ThirdPayEnum thirdPayEnum, final PosSettingModel model, final OnDataListener listener) {
        HttpParams params = HttpUtils.getHttpParams();
        // With a null enum, no thirdPayId is sent and none of the parse branches below match, so
        // obj reaches the listener unchanged.
        if (thirdPayEnum != null) {
            params.put("thirdPayId", thirdPayEnum.payId);
        }
        HttpUtils.asyncWithUri(HttpUri.GET_THIRD_PAY_CONFIG, params, new HttpCallback() {
            @Override
            public void onParseRspData(HttpStatus rspData) {
                super.onParseRspData(rspData);
                if (!rspData.success) {
                    return;
                }
                // With a null model, the raw config object is passed on as it is.
                if (rspData.obj != null && model != null) {

                    try {
                        String orderPayModel = rspData.obj.toString();
                        if (ThirdPayEnum.THIRD_ADYEN == thirdPayEnum) {
                            JSONObject json = new JSONObject(orderPayModel);
                            AdyenConfigModel configModel = new AdyenConfigModel();
                            configModel.parseWithJSON(json);
                            // Missing Adyen credentials set obj to null, but success stays true.
                            // onResponse still calls updateSetting, and the listener gets a null
                            // obj.
                            if (TextUtils.isEmpty(configModel.keyIdentifier) || TextUtils.isEmpty(configModel.passphrase)) {
                                rspData.obj = null;
                                return;
                            }

                            model.setAccount(configModel.keyIdentifier);
                            model.setPassword(configModel.passphrase);
                            // An Adyen test environment is stored as env type 2; any other
                            // environment is stored as 0.
                            model.setEnvType(configModel.isTest() ? 2 : 0);
                            try {
                                model.otherParams = orderPayModel;
                            } catch (Exception e) {
                            }
                            //进行后台数据库保存
                            if (model.needSaveConfig) {
                                saveThirdPosPayParams(ThirdPayEnum.THIRD_ADYEN, model, null);
                            }
                            model.thirdPayId = ThirdPayEnum.THIRD_ADYEN.payId;
                            SqliteProductManager.getInstance().savePosSetting(model);
                            rspData.obj = model;

                        } else if (ThirdPayEnum.THIRD_STRIPE == thirdPayEnum) {

                            JSONObject json = new JSONObject(orderPayModel);
                            StripeConfigModel configModel = new StripeConfigModel();
                            configModel.parseWithJSON(json);
                            //刷卡必须要LocationId和Token
                            if (TextUtils.isEmpty(configModel.locationId) || TextUtils.isEmpty(configModel.token)) {
                                rspData.obj = null;
                                return;
                            }
                            model.thirdPayId = ThirdPayEnum.THIRD_STRIPE.payId;
                            model.setAccount(configModel.locationId);
                            model.setPassword(configModel.token);
                            model.setOtherParams(orderPayModel);
                            SqliteProductManager.getInstance().savePosSetting(model);
                            rspData.obj = model;

                        } else if (ThirdPayEnum.THIRD_QFPAY == thirdPayEnum) {
                            JSONObject json = new JSONObject(orderPayModel);
                            QFPayConfigModel configModel = new QFPayConfigModel();
                            configModel.parseWithJSON(json);
                            // QFPay config is not validated, so an empty posKey is still saved.
                            model.setApiKey(configModel.posKey);

                            model.setOtherParams(orderPayModel);
                            SqliteProductManager.getInstance().savePosSetting(model);
                            rspData.obj = model;
                        }
                    } catch (Exception e) {
                        // After a parse error, success is unchanged and obj keeps whatever value
                        // it had when the error was thrown.
                        XLog.e("getThirdPosPayParams parse error",e);
                    }
                }
            }

            @Override
            public void onResponse(HttpStatus rspData) {
                // Runs on HTTP success even when the config failed the checks above and was not
                // saved.
                if (rspData.success) {
                    ThirdOrderPayManager.getInstance().updateSetting(thirdPayEnum);
                }
                if (listener != null) {
                    listener.callBack(rspData);
                }
            }
        });
    }

    public static void saveThirdPosPayParams(ThirdPayEnum thirdPayEnum, PosSettingModel model,
                                             final OnDataListener listener) {
        HttpParams params = HttpUtils.getHttpParams();
        params.put("thirdPayId", thirdPayEnum.payId);
        // The server gets the terminal serial from serialPath together with the pay type id.
        params.put("terminalSn", model.serialPath);
        HttpUtils.asyncWithUri(HttpUri.SAVE_TERM_POS_CONFIG, params, new HttpCallback() {

            @Override
            public void onResponse(HttpStatus rspData) {
                if (listener != null) {
                    listener.callBack(rspData);
                }
            }
        });
    }

    /**
     * Tells the server that a payment of partPayAmt on the order starts on this terminal (type,
     * e.g. 3 for the self-service kiosk), so the payment can be traced while it runs.
     */
    public static void orderTPayStart(OrderModel orderModel, int type, long partPayAmt) {
        // An invalid order sends nothing and leaves the flag unchanged.
        if (orderModel == null || !orderModel.isVaildOrderNo()) {
            return;
        }
        // The flag is set before the request is sent and stays set whatever the outcome. The empty
        // callback ignores the reply, and no dialog is shown.
        isStartTPay = true;
        HttpParams params = HttpUtils.getHttpParams();
        params.putSignParam("orderNo", orderModel.getOrderNoStr());
        params.put("type", type);
        params.put("amt", partPayAmt);
        params.put("state", "start");
        params.showDialog = false;
        HttpUtils.asyncWithUri(HttpUri.ORDER_T_PAY, params, new HttpCallback());
    }

    /** Tells the server that the payment started by orderTPayStart ended; nothing when none started. */
    public static void orderTPayStop(String orderNo, int type) {
        // The order number is not compared with the one passed to orderTPayStart. A stop for any
        // non-empty number ends the pending start.
        if (!isStartTPay || TextUtils.isEmpty(orderNo)) {
            return;
        }
        // Cleared before sending, so repeated stops send only one request.
        isStartTPay = false;
        HttpParams params = HttpUtils.getHttpParams();
        params.putSignParam("orderNo", orderNo);
        params.put("type", type);
        params.put("state", "stop");
        params.showDialog = false;
        HttpUtils.asyncWithUri(HttpUri.ORDER_T_PAY, params, new HttpCallback());
    }
}
