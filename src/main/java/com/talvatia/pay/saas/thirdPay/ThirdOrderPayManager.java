/*
 * Routes payment, refund and terminal requests to per-provider work objects that extend
 * BaseThirdPayWork. One process-wide instance creates each work on first request by ThirdPayEnum
 * and caches it in payMap. Before each pay or refund the work's settings are reloaded, and the
 * work is kept in payWork so that onActivityResult and release reach it. The Octopus card, settle
 * and wifi helpers build a new OctopusPayWork on every call instead of using the cache.
 * updatePayConfig copies stored POS settings into the SettingConst flags and the pay channel map.
 */
package com.talvatia.pay.saas.thirdPay;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.hardware.usb.UsbDevice;

import com.talvatia.pay.http.HttpStatus;
import com.talvatia.pay.saas.R;
import com.talvatia.pay.saas.config.SettingConst;
import com.talvatia.pay.saas.manager.SqliteProductManager;
import com.talvatia.pay.saas.model.PosSettingModel;
import com.talvatia.pay.saas.thirdPay.comm.YedPayGateway;
import com.talvatia.pay.saas.thirdPay.model.StripeDeviceModel;
import com.talvatia.pay.saas.thirdPay.work.AdyenPayWork;
import com.talvatia.pay.saas.thirdPay.work.BBMSLPayWork;
import com.talvatia.pay.saas.thirdPay.work.BaseThirdPayWork;
import com.talvatia.pay.saas.thirdPay.work.ChaseOrderPayWork;
import com.talvatia.pay.saas.thirdPay.work.OctopusPayWork;
import com.talvatia.pay.saas.thirdPay.work.QFPayWork;
import com.talvatia.pay.saas.thirdPay.work.StripePayWork;
import com.talvatia.pay.saas.thirdPay.work.YedPayWork;
import com.talvatia.pay.saas.thirdPay.work.YqshHttpWork;
import com.talvatia.pay.saas.thirdPay.work.YqshPayWork;
import com.talvatia.pay.translate.I18nUtils;

import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;

import org.json.JSONObject;

/**
 * 第三方支付接口
 */
@SuppressWarnings("all")
public class ThirdOrderPayManager {
    /**
     * Eager singleton, so every caller shares payMap, payWork and context.
     */
    private static final ThirdOrderPayManager instance = new ThirdOrderPayManager();

    /**
     * Works are cached for the life of the process. They are stored under the requested enum, so
     * a later lookup by that enum returns the same instance.
     */
    HashMap<ThirdPayEnum, BaseThirdPayWork> payMap = new HashMap<>(6);
    /**
     * Last work picked by goPay, goRefund or a Stripe helper; onActivityResult and release act on
     * it. getPayWorkInstance and updateSetting leave it unchanged.
     */
    BaseThirdPayWork payWork = null;

    private ThirdOrderPayManager() {

    }

    /**
     * Set by init. A YQSH work receives the value held here when it is first created, and a later
     * init does not reach a work that is already cached.
     */
    private Context context;

    public void init(Context context) {
        this.context = context;
    }

    /**
     * Returns the cached work or builds one. Null comes back for a null enum and for values with
     * no case, such as THIRD_NONE, and those are not cached, so each later request checks again.
     * THIRD_CHASE and THIRD_CHASE_FACE are stored under separate keys, so each gets its own
     * ChaseOrderPayWork.
     */
    private BaseThirdPayWork getPayWork(ThirdPayEnum payEnum) {
        if (payEnum == null) return null;
        BaseThirdPayWork work = payMap.get(payEnum);
        if (work != null) return work;
        switch (payEnum) {
            case THIRD_ADYEN:
                work = new AdyenPayWork();
                break;
            case THIRD_CHASE:
            case THIRD_CHASE_FACE:
                work = new ChaseOrderPayWork();
                break;
            case THIRD_YEDPAY:
                work = new YedPayWork();
                break;
            case THIRD_BBMSL:
                work = new BBMSLPayWork();
                break;
            case THIRD_OCTOPUS:
                work = new OctopusPayWork();
                break;
            case THIRD_YQSH:
                work = new YqshPayWork(context);
                break;
            case THIRD_YQSH_HTTP:
                work = new YqshHttpWork();
                break;
            case THIRD_STRIPE:
                work = new StripePayWork();
                break;
            case THIRD_QFPAY:
                work = new QFPayWork();
                break;
        }
        if (work != null) payMap.put(payEnum, work);
        return work;
    }

    /**
     * When no work exists, the listener gets code "-1" tagged ORDER_PAY, whether the caller was
     * paying or refunding. Otherwise the setting model is reloaded on every call, even for a
     * cached work.
     */
    private BaseThirdPayWork getPayWork(ThirdPayEnum payEnum, OnThirdPayListener listener) {
        this.payWork = getPayWork(payEnum);
        if (payWork == null) {
            listener.onPayResult(ThirdPayAction.ORDER_PAY, null, new HttpStatus("-1", I18nUtils.getString(R.string.zhi_fu_fang_shi_zan_bu_zhi_chi)));
            return null;
        }
        payWork.loadSettingModel();
        return payWork;
    }

    /**
     * Copies the connection method and environment from the work's setting model into the request.
     * getMethod returns null for an unknown code, so payMethod can end up null.
     */
    private void packageParams(BaseThirdPayWork work, ThirdPayParams payParams) {
        if (work != null && work.getPosSettingModel() != null && payParams != null) {
            payParams.payMethod = ThirdPayMethod.getMethod(work.getPosSettingModel().getPayMethod());
            payParams.envType = work.getPosSettingModel().getEnvType();
        }
    }

    /**
     * 测试流程
     *
     * @param activity
     * @param payEnum
     * @param listener
     */
    public void testPay(Activity activity, ThirdPayEnum payEnum, OnThirdPayListener listener) {
        // params is built here, then handed to goPay, which runs the usual provider lookup.
        ThirdPayParams params = new ThirdPayParams();
        PosSettingModel pm = SqliteProductManager.getInstance().getPosSettingWithThird(payEnum.payId);
        // Default of 100, replaced by the stored test amount when the provider has a setting row.
        params.payAmt = 100;
        if (pm != null) {
            params.payAmt = pm.getTestAmt();
        }
        params.payEnum = payEnum;
        // Current milliseconds give each test order a distinct number, for example "TestPay"
        // followed by the clock value.
        params.orderNo = "TestPay" + System.currentTimeMillis();
        // Only YedPay gets a gateway type, fixed to Alipay; other providers leave thirdPayType as
        // it was built.
        switch (payEnum) {
            case THIRD_YEDPAY:
                params.thirdPayType = YedPayGateway.Alipay.code;
                break;
        }
        goPay(activity, params, listener);
    }

    /**
     * 交易支付
     *
     * @param activity
     * @param payParams
     * @param listener
     */
    public void goPay(Activity activity, ThirdPayParams payParams, OnThirdPayListener listener) {
        // Order matters: resolve and reload the work, then fill method and environment from its
        // fresh settings, then delegate.
        this.payWork = getPayWork(payParams.payEnum, listener);
        if (payWork == null) return;
        packageParams(payWork, payParams);
        payWork.goPay(activity, payParams, listener);
    }

    /**
     * 退款申请
     *
     * @param activity
     * @param payParams
     * @param listener
     */
    public void goRefund(Activity activity, ThirdPayParams payParams, OnThirdPayListener listener) {
        // Unlike goPay, packageParams is not called, so payMethod and envType stay as the caller
        // set them.
        this.payWork = getPayWork(payParams.payEnum, listener);
        if (payWork == null) return;
        payWork.goRefund(activity, payParams, listener);
    }

    /**
     * 获取ActivityResult追踪
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results go to the work last stored in payWork; with none stored they are dropped.
        if (payWork == null) return;
        payWork.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Tries payId as an enum id first. If that fails, it looks up a stored POS setting by payId
     * and maps that setting's thirdPayId; for example, a setting whose thirdPayId is "stripe"
     * gives THIRD_STRIPE.
     */
    public ThirdPayEnum getThirdPayEnum(String payId) {
        ThirdPayEnum thirdPayEnum = ThirdPayEnum.getThirdPayEnum(payId);
        if (thirdPayEnum == null) {
            PosSettingModel pm = SqliteProductManager.getInstance().getPosSetting(payId);
            if (pm != null) thirdPayEnum = ThirdPayEnum.getThirdPayEnum(pm.thirdPayId);
        }
        return thirdPayEnum;
    }

    /**
     * 卡查询
     *
     * @param activity
     * @param listener
     */
    public void goCardQuery(Activity activity, OnThirdPayListener listener) {
        // This work is neither cached nor stored in payWork, so onActivityResult, release and
        // checkUSB never reach it.
        OctopusPayWork work = new OctopusPayWork();
        work.loadSettingModel();
        work.cardQuery(activity, listener);
    }

    /**
     * 签到信息内容
     *
     * @param activity
     * @param listener
     */
    public void goDisQuery(Activity activity, OnThirdPayListener listener) {
        OctopusPayWork work = new OctopusPayWork();
        work.loadSettingModel();
        work.disQuery(activity, listener);
    }

    /**
     * wifi 热点配网
     *
     * @param activity
     * @param wifiSSID
     * @param wifiPassword
     * @param listener
     */
    public void goWifiConfig(Activity activity, String wifiSSID, String wifiPassword, OnThirdPayListener listener) {
        OctopusPayWork work = new OctopusPayWork();
        work.loadSettingModel();
        work.wifiConfig(activity, wifiSSID, wifiPassword, listener);
    }

    /**
     * 结算
     *
     * @param activity
     * @param listener
     */
    public void goSettle(Activity activity, OnThirdPayListener listener) {
        OctopusPayWork work = new OctopusPayWork();
        work.loadSettingModel();
        // goSettle passes true; goManualSettle below passes false to the same settle call.
        work.settle(activity, true, listener);
    }

    /**
     * 手动结算
     *
     * @param activity
     * @param listener
     */
    public void goManualSettle(Activity activity, OnThirdPayListener listener) {
        OctopusPayWork work = new OctopusPayWork();
        work.loadSettingModel();
        work.settle(activity, false, listener);
    }


    public boolean isThirdPayWork(String payId) {
        return getThirdPayEnum(payId) != null;
    }

    /**
     * 判断是否已开通聚合支付
     *
     * @return
     */
    public boolean isSettingPayList() {
        // True as soon as at least one POS setting row exists.
        return SqliteProductManager.getInstance().getPosSettingListSize() > 0;
    }

    /**
     * 获取配置的pay
     *
     * @param thirdPayEnum
     * @return
     */
    public BaseThirdPayWork getPayWorkInstance(ThirdPayEnum thirdPayEnum) {
        // Hands back the cached or new work without reloading its settings and without changing
        // payWork.
        return getPayWork(thirdPayEnum);
    }

    /**
     * 连接蓝牙扫描设备
     */
    public void onStripeScanDevice(Activity activity, ThirdPayMethod method, StripePayWork.OnScanDeviceListener listener) {
        // The cast holds because getPayWork builds a StripePayWork for THIRD_STRIPE. Storing it in
        // payWork makes a later release act on Stripe.
        StripePayWork payWork = (StripePayWork) getPayWork(ThirdPayEnum.THIRD_STRIPE);
        if (payWork == null) return;
        payWork.loadSettingModel();
        this.payWork = payWork;
        payWork.onScanDevice(activity, method, listener);
    }

    /**
     * 取消蓝牙扫描设备
     */
    public void onStripeCancelScan() {
        StripePayWork payWork = (StripePayWork) getPayWork(ThirdPayEnum.THIRD_STRIPE);
        if (payWork == null) return;
        this.payWork = payWork;
        payWork.cancelScanDevice();
        // The scan is cancelled first, then any payment in progress is stopped.
        payWork.onStopPay();
    }

    /**
     * 获取蓝牙连接设备Model
     *
     * @return
     */
    public StripeDeviceModel onStripeGetConnectedReader() {
        StripePayWork payWork = (StripePayWork) getPayWork(ThirdPayEnum.THIRD_STRIPE);
        if (payWork == null) return null;
        this.payWork = payWork;
        return payWork.getConnectedReaderModel();
    }

    /**
     * 系统USB插拔事件
     */
    public void checkUSB(boolean plugIn, UsbDevice device) {
        // Only works already in payMap hear plug events; the uncached Octopus helper works do not.
        if (payMap.isEmpty()) return;
        for (BaseThirdPayWork value : payMap.values()) {
            value.checkUSB(plugIn, device);
        }
    }

    /**
     * 释放当前支付资源
     */
    public void release() {
        if (payWork == null) return;
        payWork.release();
    }

    public static ThirdOrderPayManager getInstance() {
        return instance;
    }

    /**
     * THIRD_NONE heads both region lists, and Octopus, YedPay and BBMSL appear in both.
     */
    public static final Collection<ThirdPayEnum> THIRD_PAY_ENUM_OVERSEAS_LIST = Arrays.asList(ThirdPayEnum.THIRD_NONE, ThirdPayEnum.THIRD_ADYEN, ThirdPayEnum.THIRD_STRIPE, ThirdPayEnum.THIRD_QFPAY, ThirdPayEnum.THIRD_OCTOPUS, ThirdPayEnum.THIRD_YEDPAY, ThirdPayEnum.THIRD_BBMSL);
    public static final Collection<ThirdPayEnum> THIRD_PAY_ENUM_MAINLAND_LIST = Arrays.asList(ThirdPayEnum.THIRD_NONE, ThirdPayEnum.THIRD_OCTOPUS, ThirdPayEnum.THIRD_YEDPAY, ThirdPayEnum.THIRD_BBMSL, ThirdPayEnum.THIRD_YQSH, ThirdPayEnum.THIRD_YQSH_HTTP);

    public boolean hasThirdPayType(ThirdPayEnum thirdPayEnum) {
        // True only for Adyen and QFPay.
        return thirdPayEnum == ThirdPayEnum.THIRD_ADYEN || thirdPayEnum == ThirdPayEnum.THIRD_QFPAY;
    }

    public void updatePayConfig() {
        PosSettingModel adyenPosModel = SqliteProductManager.getInstance().getPosSettingWithThird(ThirdPayEnum.THIRD_ADYEN.payId);
        if (adyenPosModel != null) {
            // Any stored method other than INTERNET (code 2) counts as local; for example,
            // BLUETOOTH (3) sets adyenLocal to true.
            SettingConst.adyenLocal = adyenPosModel.payMethod != ThirdPayMethod.INTERNET.method;
            updatePayChannel(ThirdPayEnum.THIRD_ADYEN, adyenPosModel);
        } else SettingConst.adyenLocal = false;

        PosSettingModel stripePosModel = SqliteProductManager.getInstance().getPosSettingWithThird(ThirdPayEnum.THIRD_STRIPE.payId);
        if (stripePosModel != null) {
            SettingConst.stripeLocal = stripePosModel.payMethod != ThirdPayMethod.INTERNET.method;
            updatePayChannel(ThirdPayEnum.THIRD_STRIPE, stripePosModel);
        } else SettingConst.stripeLocal = false;
        // For QFPay this method only clears qfpayLocal when no setting exists; it never sets it to
        // true.
        PosSettingModel qfPosModel = SqliteProductManager.getInstance().getPosSettingWithThird(ThirdPayEnum.THIRD_QFPAY.payId);
        if (qfPosModel != null) {
            updatePayChannel(ThirdPayEnum.THIRD_QFPAY, qfPosModel);
        } else SettingConst.qfpayLocal = false;

    }

    /**
     * Reads payChannel from the setting's otherParams JSON, and optString stores "" when the key
     * is absent. If parsing fails, the error is printed and the map keeps its old entry.
     */
    private void updatePayChannel(ThirdPayEnum payEnum, PosSettingModel pm) {
        try {
            JSONObject payInfo = new JSONObject(pm.otherParams);
            SettingConst.payChannelMap.put(payEnum.payId, payInfo.optString("payChannel"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Does nothing for an enum without a work; otherwise it creates the work if needed and updates
     * its settings.
     */
    public void updateSetting(ThirdPayEnum thirdPayEnum) {
        BaseThirdPayWork payWork = getPayWork(thirdPayEnum);
        if (payWork == null) return;
        payWork.updateSetting();
    }
}
