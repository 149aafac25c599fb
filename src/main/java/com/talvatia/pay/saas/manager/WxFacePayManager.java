/*
 * Runs two in-store payment channels, WeChat face payment and Alipay touch (NFC) cashier, from one
 * shared singleton with one background handler thread. init loads the saved Alipay app id and
 * version, creates the handler thread and starts WeChat face SDK init. A successful init fetches
 * raw data, which DataManager exchanges for auth info, app id and merchant ids; later face-pay
 * requests reuse these, and a timed MSG_REFRESH_AUTHINFO message renews them before they expire.
 * The Alipay side initialises the BPaaS service with store info and records the connection in
 * LMAppConfig.supportAliTouchPay. It then shows, updates or pops cashier and customer views and
 * forwards scanned bar codes to InputScannerManager. State lives in this object's fields and
 * LMAppConfig static flags, written from SDK callbacks and handler messages.
 */
package com.talvatia.pay.saas.manager;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.os.RemoteException;
import android.text.TextUtils;

import com.alipay.iot.bpaas.api.BPaaSApi;
import com.alipay.iot.bpaas.api.log.Logger;
import com.alipay.iot.bpaas.api.service.BPaaSCallback;
import com.alipay.iot.bpaas.api.service.BPaaSResponse;
import com.elvishew.xlog.XLog;
import com.talvatia.pay.baselibrary.util.ObjectJsonMapper;
import com.talvatia.pay.device.usb.USBSupper;
import com.talvatia.pay.http.HttpStatus;
import com.talvatia.pay.saas.CustomApplicaiton;
import com.talvatia.pay.saas.LMAppConfig;
import com.talvatia.pay.saas.R;
import com.talvatia.pay.saas.data.DataManager;
import com.talvatia.pay.saas.data.OnDataListener;
import com.talvatia.pay.saas.listener.OnScannerListener;
import com.talvatia.pay.saas.login.LoginCtrl;
import com.talvatia.pay.saas.model.AppExtraKeyModel;
import com.talvatia.pay.saas.model.UserModel;
import com.talvatia.pay.saas.params.AlipayDeviceModel;
import com.talvatia.pay.saas.presenter.AlipaySmileModel;
import com.talvatia.pay.saas.presenter.AlipaySmilePresenter;
import com.talvatia.pay.saas.utils.DBSharedUtil;
import com.talvatia.pay.saas.utils.StringHelp;
import com.talvatia.pay.translate.I18nUtils;
import com.tencent.wxpayface.IWxPayFaceCallbackAIDL;
import com.tencent.wxpayface.IWxPayfaceCallback;
import com.tencent.wxpayface.WxPayFace;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Used through getInstance; init(Context) must run first, because context and handler come from it
 * and every scheduling helper does nothing while handler is null.
 */
public class WxFacePayManager {

    private final String TAG = "WxFacePayManager";

    /**
     * 1 * 60 * 60 * 1000 = 3,600,000 ms (one hour); it is the retry delay after an auth failure,
     * and UPDATE_TIME / 60 = 60,000 ms gives the first refresh one minute after the handler is
     * created.
     */
    private static final long UPDATE_TIME = 1 * 60 * 60 * 1000;


    /**
     * For each doGetFaceCode response at most one method is called: SUCCESS, USER_CANCEL,
     * SCAN_PAYMENT and ERROR each map to one method, and any other return code calls none.
     */
    public interface WxFacePayListener {

        void getFaceCode(String face_code, String openId);

        void doScanBarcode();

        void facePayCancel();

        void facePayError(String msg);

    }

    /**
     * Persisted under the "abcpAppId" and "abcpAppVersion" keys; read back in init and replaced in
     * setAbcpAppId, and passed as the app id to every BPaaS call.
     */
    private String abcpAppId = "";

    private String abcpAppVersion = "";

    /**
     * Set only after initV2 returns without throwing, and cleared at the start of
     * initAlipayCallback; while it is true, initAlipayTouchPay returns at once, even when forced.
     */
    private boolean alipayIniting;

    // 支付宝碰一碰小指令默认配置
    private static final String ALIPAY_DEFAULT_APP_ID = "YOUR_ALIPAY_APP_ID";
    private static final String ALIPAY_DEFAULT_APP_VERSION = "*";

    // 碰一碰支付弹窗关闭的返回码
    private static final List<String> ALIPAY_CODE_TOUCH_POP_CLOSE = Arrays.asList("Q11002", "Q11003", "Q11004");


    /**
     * handler what message.
     */
    private static final int MSG_REFRESH_AUTHINFO = 1;
    /**
     * MSG_RE_INIT is queued by isSuccessInfo 500 ms after a service-not-ready error,
     * MSG_ALIPAY_TOUCH_INIT 60 s after an Alipay init throws, and MSG_ALIPAY_TOUCH_DEVICE 15 s
     * after each Alipay init response.
     */
    private static final int MSG_RE_INIT = 2;
    private static final int MSG_ALIPAY_TOUCH_INIT = 3;
    private static final int MSG_ALIPAY_TOUCH_DEVICE = 4;

    /**
     * Key of the integer error code that isSuccessInfo reads whenever return_code is not SUCCESS.
     */
    private static final String ERROR_CODE = "err_code";
    /**
     * 扫码结果字段
     */
    private static final String NET_RETURN_CODE_MSG = "code_msg";
    /**
     * API SDK返回信息字段
     */
    private static final String SDK_RETURN_MSG = "return_msg";

    /**
     * API SDK返回码字段
     */
    private static final String SDK_RETURN_CODE = "return_code";
    /**
     * API SDK返回码字段-返回成功
     */
    private static final String SDK_RETURN_SUCCESS = "SUCCESS";

    /**
     * API SDK返回码字段-返回失败
     */
    private static final String SDK_RETURN_FAILE = "ERROR";

    /**
     * 微信刷脸授权信息
     */

    private String mAuthInfo = "";

    /**
     * 公众号
     */
    private String appid = "";


    /**
     * 扫码微信支付通道id
     */
    private String subChannelId = "";

    /**
     * 商户号
     */
    private String mchntId = "";

    /**
     * 下单单号
     */
    private String orderNo = "";

    /**
     * 支付使用的appid
     */
    private String subAppid = "";

    /**
     * 特约商户号
     */
    private String subMchntId = "";

    /**
     * 过期时间
     */
    private long expires = UPDATE_TIME;

    /**
     * Set by init and reused for WeChat SDK init and release and for BPaaS initV2; null until init
     * has been called.
     */
    private Context context;

    /**
     * Budget shared by every isSuccessInfo call; each service-not-ready error decrements it, and
     * on reaching zero the WeChat SDK is released instead of re-initialised.
     */
    private int retryCount = 5;


    /**
     * Created eagerly when the class loads, so getInstance never returns null.
     */
    private static final WxFacePayManager instance = new WxFacePayManager();

    /**
     * Runs on the dedicated HandlerThread made in initHandler; it is null before init and after
     * releaseWxpayfacePay.
     */
    private Handler handler;

    /**
     * Pending WeChat messages are removed before initHandler runs. init is also re-entered from
     * the handler thread on MSG_REFRESH_AUTHINFO and MSG_RE_INIT, and this removal keeps a re-init
     * from leaving a stale refresh or re-init message queued.
     */
    public void init(Context context) {
        this.context = context;
        XLog.d(TAG + " init 初始化处理 context=" + context);

        // When nothing is stored yet, the default constants are used.
        abcpAppId = DBSharedUtil.get("abcpAppId", ALIPAY_DEFAULT_APP_ID);
        abcpAppVersion = DBSharedUtil.get("abcpAppVersion", ALIPAY_DEFAULT_APP_VERSION);

        // On the first call the handler is still null, so this step does nothing; on later calls
        // it clears only the WeChat messages.
        removeHandlerMsg();
        initHandler();
        initWxFacePay();
        initAlipayFacePay();
    }

    /**
     * 初始化handler
     */
    private void initHandler() {
        // The existing thread and handler are reused across re-inits, so only one thread exists
        // until releaseWxpayfacePay quits it and nulls the field.
        if (handler != null) {
            return;
        }

        HandlerThread handlerThread = new HandlerThread("WxFacePayManager", 7);
        handlerThread.start();
        handler = new Handler(handlerThread.getLooper(), new WxFacePayManagerCallback());
        // This first refresh fires after 3,600,000 / 60 = 60,000 ms; later refreshes are queued by
        // getRawDataToAuth through sendHandlerMsg.
        handler.sendEmptyMessageDelayed(MSG_REFRESH_AUTHINFO, UPDATE_TIME / 60);

    }

    /**
     * Empty or missing values fall back to the defaults, both values are persisted, and the touch
     * service is forced to re-initialise only when the app id differs from the current one. For
     * example, current id "X" and new id "X" with a new version gives isMust false, so an already
     * connected service is left as is.
     */
    public void setAbcpAppId(AppExtraKeyModel appExtraKeyModel) {
        String appId =ALIPAY_DEFAULT_APP_ID;
        String appVserion=ALIPAY_DEFAULT_APP_VERSION;
        if (appExtraKeyModel != null) {
            appId = appExtraKeyModel.getAbcpAppId();
            appVserion = appExtraKeyModel.getAbcpAppVersion();
        }

        if (TextUtils.isEmpty(appId)) {
            appId = ALIPAY_DEFAULT_APP_ID;
        }
        if (TextUtils.isEmpty(appVserion)) {
            appVserion = ALIPAY_DEFAULT_APP_VERSION;
        }
        DBSharedUtil.put("abcpAppId", appId);
        DBSharedUtil.put("abcpAppVersion", appVserion);

        // The comparison must happen before abcpAppId is overwritten on the next line, or it would
        // always be false.
        boolean isMust = !abcpAppId.equals(appId);
        abcpAppId = appId;
        abcpAppVersion = appVserion;
        XLog.i(TAG + " 设置支付宝碰一碰小指令的abcpAppId=" + appId + " abcpAppVersion=" + appVserion+" isMust="+isMust);
        initAlipayTouchPay(isMust);
    }

    /**
     * Source of fallback trade numbers. It increments on every updateTradeNo call, even when the
     * given number is used, so a first call with null yields "A10001" and a second yields
     * "A10002".
     */
    private int cartIndex = 10000;
    /**
     * 当前碰一碰订单号
     */
    private String tradeNo;

    /**
     * 更新连投指令的订单号
     */
    public void updateTradeNo(String abcpTradeNo) {
        cartIndex++;
        // Null, empty or short numbers count as missing; for example, "12" is replaced by the next
        // "A" + cartIndex value.
        if (!TextUtils.isEmpty(abcpTradeNo) && abcpTradeNo.length() >= 3) {
            tradeNo = abcpTradeNo;
        } else {
            tradeNo = "A" + cartIndex;
        }
        XLog.d(TAG + " [进入购物车获取碰一碰临时订单号] updateTradeNo tradeNo=" + tradeNo);
    }

    /**
     * 发送handler刷新微信信息的message
     */

    private void sendHandlerMsg(long longTime) {
        if (handler == null) {
            return;
        }
        try {
            // Clears only the WeChat refresh and re-init; a queued Alipay touch re-init or
            // device-info query is kept.
            handler.removeMessages(MSG_RE_INIT);
            handler.removeMessages(MSG_REFRESH_AUTHINFO);
            // Removing before sending leaves at most one refresh message queued, so each
            // successful auth fetch replaces the earlier schedule.
            handler.sendEmptyMessageDelayed(MSG_REFRESH_AUTHINFO, longTime);
        } catch (Exception e) {

        }
    }

    /**
     * 移除
     */
    private void removeHandlerMsg() {
        // Alipay init and device-info messages are left queued; only releaseWxpayfacePay's
        // clearHander drops those.
        if (handler == null) {
            return;
        }
        try {
            handler.removeMessages(MSG_RE_INIT);
            handler.removeMessages(MSG_REFRESH_AUTHINFO);
        } catch (Exception e) {

        }

    }

    //--------------------------------微信刷脸支付管理----------------------------------

    /**
     * 微信刷脸支付
     */
    private void initWxFacePay() {
        // An empty parameter map is passed. On SUCCESS the chain continues to getRawDataToAuth; on
        // failure isSuccessInfo may queue MSG_RE_INIT, which runs init again.
        WxPayFace.getInstance().initWxpayface(context, new HashMap(), new IWxPayfaceCallback() {
            @Override
            public void response(Map map) throws RemoteException {

                //回调信息
                XLog.i(TAG + " 微信刷脸初始化： " + map);
                if (!isSuccessInfo(map)) {
                    return;
                }
                //获取刷脸data信息
                getRawDataToAuth();
            }

        });

    }

    /**
     * 检查支付宝刷脸相关信息，如果有刷脸设备，则默认支持支付宝刷脸支付
     */
    public void initAlipayFacePay() {
        // Once the flag is true this check is never repeated here; only the camera check callback
        // below sets it.
        if (LMAppConfig.supportAliFacePay) {
            return;// 已开启，不需要检查
        }
        // A new presenter is built on each call, using the application object from
        // CustomApplicaiton rather than the stored context.
        AlipaySmilePresenter alipaySmilePresenter = new AlipaySmilePresenter(CustomApplicaiton.applicaiton, new AlipaySmileModel());
        alipaySmilePresenter.init(null, 0);
        alipaySmilePresenter.checkIsHaveAliCarema(new AlipaySmilePresenter.CaremaCheckCallback() {
            @Override
            public void onCheckResult(boolean isHaveAliCarema) {
                XLog.i(TAG + " initAlipayFacePay isHaveAliCarema=" + isHaveAliCarema);
                // The result goes into a static flag that other code reads to decide whether
                // Alipay face pay is offered.
                LMAppConfig.supportAliFacePay = isHaveAliCarema;
            }
        });
    }

    //--------------------------------支付宝碰一碰支付管理----------------------------------

    /**
     * 支付宝碰一碰小指令参数
     */
    private static final int ALIPAY_SUCCESS = 1000;
    /**
     * Service names passed to startBPaaSService; the cashier service handles show, update and pop
     * for both the cashier view and the customer view.
     */
    private static final String ALIPAY_KEY_TOUCH_CASHIER = "BPaaSCashier";
    private static final String ALIPAY_KEY_TOUCH_DEVICE_INFO = "BPasSDeviceInfo";
    /**
     * The cashier flag stays true from a successful start until a stop or a popup-close callback,
     * and while it is true startAlipayTouchCustomer does nothing; the customer flag decides
     * between "update" and "show" for the customer view.
     */
    private boolean isAlipayTouchCashiering;
    private boolean isAlipayTouchCustomering;

    /**
     * 延时重新初始化碰一碰小指令
     */
    private void sendAlipayTouchPayInitMsg() {
        if (handler == null) {
            return;
        }
        try {
            // Any pending retry is replaced, so at most one delayed re-init waits at a time.
            handler.removeMessages(MSG_ALIPAY_TOUCH_INIT);
            handler.sendEmptyMessageDelayed(MSG_ALIPAY_TOUCH_INIT, 60 * 1000);
        } catch (Exception e) {
        }

    }

    /**
     * 初始化支付宝碰一碰小指令
     */
    private void initAlipayTouchPay(boolean isMust) {
        // hasAliTouchPay is only logged; it does not affect the decisions below. The early returns
        // run in order: init already in flight, no app id (which also clears the flag), then
        // already connected when not forced.
        boolean hasAliTouchPay = USBSupper.hasAlipayTouchPayUsb();
        XLog.d(TAG + "  [支付宝小指令初始化] initAlipayTouchPay 准备初始化 强制初始化=" + isMust + " alipayIniting=" + alipayIniting
                + " 是否有小指令设备=" + hasAliTouchPay + " 小指令已连接=" + LMAppConfig.supportAliTouchPay + " 具备初始化canInit=true");
        if (alipayIniting) {
            return;// 正在初始化
        }
        if (TextUtils.isEmpty(abcpAppId)) {
            LMAppConfig.supportAliTouchPay = false;
            return;
        }
        if (!isMust && LMAppConfig.supportAliTouchPay) {
            return;// 已连接，不需要重复初始化
        }

        // The flag is cleared before init starts, so start and stop calls are refused until
        // initAlipayCallback reports a connected device.
        LMAppConfig.supportAliTouchPay = false;
        Bundle bundle = null;
        try {
            bundle = new Bundle();

            // NFC线程池
            bundle.putString("bpaasExecutor", "nfc");

            // 禁用IPC远程调用
            bundle.putBoolean("__bpaas_disable_ipc_call__", true);


            JSONObject storeInfoObj = new JSONObject();
            // The shop id and name come from the logged-in user; alipayTouchConnectChange only
            // reaches this path when LoginCtrl reports a login.
            UserModel userModel = LoginCtrl.getInstance().getUserModel();

            // 门店编号
            storeInfoObj.put("storeCode", userModel.getShopId());

            // 门店名
            storeInfoObj.put("storeName", userModel.getShopName());

            // 收银机编号
            storeInfoObj.put("cashRegisterCode", LMAppConfig.appSn);


            bundle.putString("storeInfo", storeInfoObj.toString());
            // The call is asynchronous and its result arrives in initAlipayCallback. If anything
            // above throws, alipayIniting stays false and a retry is queued 60 s later.
            BPaaSApi.getInstance().initV2(context,
                    abcpAppId, abcpAppVersion, bundle, initAlipayCallback);
            XLog.d(TAG + "  [支付宝小指令初始化] initAlipayTouchPay 已发起初始化 bundle=" + bundle);
            alipayIniting = true;
        } catch (Exception e) {
            XLog.e(TAG + " [支付宝小指令初始化] initAlipayTouchPay 初始化失败", e);
            sendAlipayTouchPayInitMsg();
        }
        // The logger is installed after every attempt, success or failure; its methods all return
        // 0 without writing anything.
        BPaaSApi.setLogger(new FyLogger());
    }

    /**
     * The in-flight guard is cleared first and a device-info query is queued 15 s later whatever
     * the outcome. The device counts as connected only when the code is 1000, the nested "result"
     * bundle exists and NConnecterStatus is 1; for example, code 1000 with NConnecterStatus 0
     * leaves supportAliTouchPay false.
     */
    private BPaaSCallback initAlipayCallback = new BPaaSCallback() {
        @Override
        public void onResponse(BPaaSResponse bPaaSResponse) {
            alipayIniting = false;
            XLog.d(TAG + "  [支付宝小指令初始化] onResponse= " + ObjectJsonMapper.toJson(bPaaSResponse));
            // 延时查询设备信息
            sendQueryAlipayDeviceInfo();
            if (bPaaSResponse == null) {
                notifyTouchPayInit(false);
                return;
            }

            int code = bPaaSResponse.getCode();
            String subCode = bPaaSResponse.getSubCode();
            String subMsg = bPaaSResponse.getSubMsg();
            Bundle result = bPaaSResponse.getResult();

            if (code == 1000 && result != null && result.getBundle("result") != null) {
                // An empty device model is synced first; the queued device-info query later
                // replaces it if its response has both codes equal to 1000.
                DataManager.getInstance().syncAlipayTouchDeviceInfo(new AlipayDeviceModel());
                Bundle data = result.getBundle("result");
                int NConnecterStatus = 0;

                // A missing key keeps the default 0, which notifyTouchPayInit treats as not
                // connected.
                if (data.containsKey("NConnecterStatus")) {
                    NConnecterStatus = data.getInt("NConnecterStatus");
                }
                String NDeviceModel = null;
                if (data.containsKey("NDeviceModel")) {
                    NDeviceModel = data.getString("NDeviceModel");
                }
                notifyTouchPayInit(NConnecterStatus == 1);
                XLog.d(TAG + " [支付宝小指令初始化]  NConnecterStatus= " + NConnecterStatus + ", NDeviceModel = " + NDeviceModel);
            } else {
                notifyTouchPayInit(false);
            }

        }

        @Override
        public void onEvent(String s, String s1, Bundle bundle) {
            XLog.d(TAG + " [支付宝小指令初始化] onEvent eventId=" + s + ", data=" + s1 + " extInfo=" + bundle);
        }
    };

    /**
     * 延时查询碰一碰小指令的设备信息
     */
    private void sendQueryAlipayDeviceInfo() {
        // No earlier message is removed here, so several init responses can each queue their own
        // device-info query.
        if (handler == null) {
            return;
        }
        try {
            handler.sendEmptyMessageDelayed(MSG_ALIPAY_TOUCH_DEVICE, 15 * 1000);
        } catch (Exception e) {
        }
    }

    /**
     * 同步碰一碰小指令的支付状态
     *
     * @param ok
     */
    private void notifyTouchPayInit(boolean ok) {
        // The Alipay start and stop methods all check this flag first and return when it is false.
        LMAppConfig.supportAliTouchPay = ok;
    }


    /**
     * handler处理类
     */
    private class WxFacePayManagerCallback implements Handler.Callback {
        @Override
        public boolean handleMessage(Message msg) {
            // Runs on the HandlerThread. Returning false lets Handler.handleMessage run as well,
            // which does nothing because the Handler is not subclassed.
            switch (msg.what) {
                case MSG_REFRESH_AUTHINFO: {
                    XLog.i(TAG + " 微信刷脸 AUTHINFO 过期重新获取 过期时间 ： " + expires);
                    // 授权信息缺失时重新初始化，否则刷新微信信息
                    if (TextUtils.isEmpty(appid) || TextUtils.isEmpty(mAuthInfo)) {
                        // init finds the handler already set, so it queues no one-minute refresh;
                        // the next refresh comes from getRawDataToAuth once SDK init succeeds
                        // again.
                        init(context);
                        return false;
                    }

                    getRawDataToAuth();
                }
                break;
                case MSG_RE_INIT: {
                    XLog.i(TAG + " 微信刷脸 重新初始化 ： ");
                    // Queued by isSuccessInfo while retryCount is still above zero; this reruns
                    // the whole init, including the Alipay face camera check.
                    init(context);
                }
                break;
                case MSG_ALIPAY_TOUCH_INIT: {
                    // Not forced, so a connection established in the meantime is kept instead of
                    // being re-initialised.
                    initAlipayTouchPay(false);
                }
                break;
                case MSG_ALIPAY_TOUCH_DEVICE: {
                    getAlipayTouchDeviceInfo();
                }
                break;
            }

            return false;
        }
    }

    //--------------------------------微信刷脸支付回调信息处理-------------------------------------

    /**
     * 获取rawdata相关信息
     */
    public void getRawDataToAuth() {
        // Two asynchronous steps: the SDK returns raw data, then DataManager exchanges it for the
        // auth fields. These are stored for doGetFaceCode, updateWxpayfacePayResult and
        // getWxpayfaceUserInfo, and the next refresh is queued after the computed expiry, or after
        // one hour on failure.
        WxPayFace.getInstance().getWxpayfaceRawdata(new IWxPayfaceCallback() {
            @Override
            public void response(final Map info) throws RemoteException {

                XLog.i(TAG + " 微信刷脸  获取rawData " + info);
                //回调信息
                if (!isSuccessInfo(info)) {
                    return;
                }

                // A SUCCESS response is expected to carry "rawdata"; its toString value is sent as
                // is.
                String rawdata = info.get("rawdata").toString();

                //通过后台接口获取authinfo
                try {
                    DataManager.getInstance().getWxAuthInfo(rawdata, "", new OnDataListener() {


                        @Override
                        public void callBack(HttpStatus httpStatus) {

                            if (httpStatus.success) {
                                //提前取得authinfo、appId、paymchnId,存储下来
                                JSONObject data = (JSONObject) httpStatus.obj;
                                mAuthInfo = data.optString("authinfo");
                                appid = data.optString("appid");
                                mchntId = data.optString("mchntId");
                                orderNo = data.optString("orderNo");


                                subAppid = data.optString("subAppid");
                                subChannelId = data.optString("subChannelId");
                                subMchntId = data.optString("subMchntId");


                                expires = data.optLong("expires_in");

                                // 秒转毫秒，并略短于有效期
                                if (expires > 0) {
                                    // Example: expires_in 7200 s becomes 7200 × 995 = 7,164,000
                                    // ms, which refreshes 36 s early; a missing or non-positive
                                    // value uses 3,500,000 ms.
                                    expires *= 995;
                                } else expires = 3500000;
                                XLog.i(TAG + " 微信刷脸 AuthInfo 有效时间: " + expires / 1000 + "秒");
                                LMAppConfig.supportWxFacePay = true;
                                //发送一个定时消息,避免过期未更新
                                sendHandlerMsg(expires);


                            } else {
                                // Only appid is cleared on failure, and the other fields keep
                                // their earlier values. Because appid is empty, the next
                                // MSG_REFRESH_AUTHINFO runs a full init instead of just fetching
                                // raw data.
                                XLog.i(TAG + " 微信刷脸 获取AuthInfo失败 ");
                                //清空
                                appid = "";

                                //发送一个定时消息,多少时间后进行重新获取
                                sendHandlerMsg(UPDATE_TIME);
                                LMAppConfig.supportWxFacePay = false;

                            }
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
    }


    /**
     * 调用刷脸支付接口，获取刷脸码face_code
     */
    public void doGetFaceCode(long payAmt, final WxFacePayListener payListener) {
        // Uses delay mode, so mch_id and sub_mch_id come from mchntId and subMchntId.
        doGetFaceCode(payAmt, true, payListener);
    }


    /**
     * 发起刷脸支付，获取刷脸码face_code
     *
     * @param payAmt       支付金额
     * @param isDelayModel 是否延时支付模式
     */
    public void doGetFaceCode(long payAmt, boolean isDelayModel, final WxFacePayListener payListener) {
        // With no listener, no request is sent at all.
        if (payListener == null) {
            return;
        }

        Map<String, Object> request = new HashMap<>();
        // All values come from the last successful getRawDataToAuth and are empty strings if it
        // never succeeded. Normal mode sends subChannelId as mch_id and sends no sub_mch_id.
        if (isDelayModel) {
            //普通延时支付
            request.put("face_authtype", "FACEPAY_DELAY");

            //支付商户号
            request.put("mch_id", mchntId);

            //特约商户(二级商户)
            request.put("sub_mch_id", subMchntId);
        } else {
            //普通支付
            request.put("face_authtype", "FACEPAY");

            //可填商户号
            request.put("mch_id", subChannelId);

        }
        //屏幕及界面选项
        request.put("screen_index", 0);
        request.put("overlay_option", 0);
        //公众号appid
        request.put("appid", appid);


        //门店编号
        request.put("store_id", LMAppConfig.shopId);
        //订单号
        request.put("out_trade_no", orderNo);
        //订单金额
        request.put("total_fee", payAmt + "");
        //是否申请permit
        request.put("ask_face_permit", "1");
        //返回刷脸码的类型
        request.put("face_code_type", "1");
        //是否返回结果页
        request.put("ask_ret_page", "0");
        //是否忽略更新支付结果
        request.put("ignore_update_pay_result", "1");


        //通过face/get_wxpayface_authinfo申请到的authinfo字段
        request.put("authinfo", mAuthInfo);

        XLog.d(TAG + " doGetFaceCode 发起刷脸支付 request=" + new JSONObject(request));
        // total_fee is payAmt turned into text without unit conversion; for example, 1250 is sent
        // as "1250".
        WxPayFace.getInstance().getWxpayfaceCode(request, new IWxPayfaceCallback() {
            @Override
            public void response(Map response) throws RemoteException {
                XLog.i(TAG + " 发起刷脸支付 response= " + response);
                String errorMsg = (String) response.get(SDK_RETURN_MSG);
                String dataStr = (String) response.get(SDK_RETURN_CODE);
                //刷脸成功，返回刷脸码
                if (TextUtils.equals(dataStr, SDK_RETURN_SUCCESS)) {
                    // face_code and openid are read only on SUCCESS, and the listener receives
                    // their toString values.
                    String faceCode = response.get("face_code").toString();
                    String openId = response.get("openid").toString();
                    payListener.getFaceCode(faceCode, openId);
                } else if (TextUtils.equals(dataStr, "USER_CANCEL")) {
                    //用户取消刷脸
                    payListener.facePayCancel();

                } else if (TextUtils.equals(dataStr, "SCAN_PAYMENT")) {
                    //切换为扫码枪收款
                    payListener.doScanBarcode();
                } else if (TextUtils.equals(dataStr, SDK_RETURN_FAILE)) {
                    //收款失败
                    payListener.facePayError(errorMsg);
                }

                // Called after the listener dispatch for its side effects only, which are logging
                // and, on the two service-not-ready error codes, queueing a re-init; its result is
                // ignored.
                isSuccessInfo(response);
            }
        });
    }

    /**
     * 更新刷脸支付结果接口
     */
    public void updateWxpayfacePayResult(boolean isSuccess) {
        //支付成功时不更新支付结果
        if(isSuccess){
            return;
        }
        // Because isSuccess true returns early, the payresult expression below always yields
        // "ERROR" on this path.
        Map<String, Object> request = new HashMap<>();
        //公众号appid
        request.put("appid", appid);

        request.put("mch_id", mchntId);
        //门店编号
        request.put("store_id", LMAppConfig.shopId);
        request.put("authinfo", mAuthInfo);

        //商户最终支付的结果，SUCCESS或ERROR
        request.put("payresult", isSuccess ? "SUCCESS" : "ERROR");

        // The response only passes through isSuccessInfo, so a not-ready error here can also queue
        // MSG_RE_INIT.
        WxPayFace.getInstance().updateWxpayfacePayResult(request, new IWxPayfaceCallback() {
            @Override
            public void response(Map response) throws RemoteException {
                isSuccessInfo(response);
            }
        });
    }

    /**
     * 打开微信刷脸扫一扫
     *
     * @param scannerListener
     */
    public void startWxScanBarcode(final OnScannerListener scannerListener) {
        // The result reaches the listener only when return_code is SUCCESS; code_msg is passed as
        // read and may be null, and a null listener is skipped.
        WxPayFace.getInstance().startCodeScanner(new IWxPayFaceCallbackAIDL.Stub() {
            @Override
            public void response(Map response) throws RemoteException {
                XLog.i(TAG + " 开始微信刷脸摄像头扫码 " + response);
                if (!isSuccessInfo(response)) {
                    return;
                }
                String returnCode = (String) response.get(SDK_RETURN_CODE);
                String returnMsg = (String) response.get(SDK_RETURN_MSG);

                if (SDK_RETURN_SUCCESS.equals(returnCode)) {
                    String codeMsg = (String) response.get(NET_RETURN_CODE_MSG);

                    if (scannerListener != null) {
                        scannerListener.onScannerResult(codeMsg);
                    }
                }
            }
        });

    }

    /**
     * 结束摄像头扫码一扫
     */
    public void stopWxScanBarcode() {
        XLog.i(TAG + " 停止微信刷脸摄像头扫码 ");
        WxPayFace.getInstance().stopCodeScanner();
    }

    /**
     * 结束刷脸摄像头
     */
    public void stopWxpayface() {
        // Null is passed for both the request map and the callback.
        WxPayFace.getInstance().stopWxpayface(null, null);
    }

    /**
     * 释放面容支付
     */
    public void releaseWxpayfacePay() {
        // Order matters: messages are removed, the looper is quit, then the field is nulled, so
        // every scheduling helper does nothing until init creates a new thread. After that the
        // WeChat SDK is released.
        removeHandlerMsg();
        clearHander();
        handler = null;
        //释放后，如需要再次使用面容支付，需要重新初始化
        WxPayFace.getInstance().releaseWxpayface(context);
    }

    /**
     * removeCallbacksAndMessages(null) drops all four message types, Alipay ones included, before
     * the looper quits.
     */
    private void clearHander() {
        if (handler == null) {
            return;
        }
        try {
            handler.removeCallbacksAndMessages(null);
            handler.getLooper().quit();
        } catch (Exception e) {
        }
    }

    //--------------------------------微信刷脸支付回调监听-------------------------------------

    /**
     * 监听事件回调,正确返回Map不为空
     */
    private boolean isSuccessInfo(Map info) {
        // Returns true only when return_code equals SUCCESS, and a null map returns false. On the
        // two service-not-ready codes, retryCount is decremented: starting from 5, the first four
        // such errors queue MSG_RE_INIT after 500 ms, and the fifth releases the SDK and clears
        // the WeChat messages instead. Any other failure only prints a stack trace.
        if (info == null) {
            RuntimeException runtimeException = new RuntimeException(I18nUtils.getString(R.string.diao_yong_fan_hui_wei_kong));
            runtimeException.printStackTrace();
            return false;
        }
        String returnCode = (String) info.get(SDK_RETURN_CODE);
        String returnMsg = (String) info.get(SDK_RETURN_MSG);
        XLog.i(TAG + " 微信刷脸  SDK_RETURN_CODE ：" + returnCode + " SDK_RETURN_MSG : " + returnMsg);
        if (returnCode != null && returnCode.equals(SDK_RETURN_SUCCESS)) {
            return true;
        } else {
            /**
             * 如果是面容APP连接服务初始化中，或者未初始化，走重新初始化流程
             */
            int errorCode = (int) info.get(ERROR_CODE);
            if (errorCode == WxPayFace.ERR_FACE_APP_CONNECT_SERVICE_NOT_INIT || errorCode == WxPayFace.ERR_FACE_APP_CONNECT_SERVICE_INITING) {
                XLog.i(TAG + " 微信刷脸异常  错误码：" + errorCode);
                if (--retryCount <= 0) {
                    WxPayFace.getInstance().releaseWxpayface(context);
                    removeHandlerMsg();
                    return false;
                }
                if (handler != null) {
                    handler.sendEmptyMessageDelayed(MSG_RE_INIT, 500);
                }
                return false;
            }
            RuntimeException runtimeException = new RuntimeException(I18nUtils.getString(R.string.diao_yong_fan_hui_fei_cheng_gong_xin_xi_b) + returnMsg);
            runtimeException.printStackTrace();
        }

        return false;
    }


    //--------------------------------支付宝碰一碰支付回调信息----------------------------------

    /**
     * 开始支付宝碰一碰支付
     *
     * @param orderNo
     * @param payAmountFen
     */
    public void startAlipayTouchCashier(String orderNo, long payAmountFen, boolean isChangePayAmt) {
        // An update happens only when a cashier view is already open and the caller asks for one;
        // otherwise the old view is popped and a fresh one shown. For example, no open view with
        // isChangePayAmt true becomes false and sends "show".
        if (!LMAppConfig.supportAliTouchPay) {
            return;// 未初始化
        }
        isChangePayAmt = isAlipayTouchCashiering && isChangePayAmt;
        // Unless the amount is being updated, any open cashier view is popped first, which also
        // clears the customer flag.
        if (!isChangePayAmt) {
            stopAlipayTouchCashier();
        }
        try {
            // The bundle is a shared field; clearing it drops keys from earlier calls, and
            // stopAlipayTouchCashier later resends the same bundle with operateType set to "pop".
            abcpCashierParams.clear();

            // nfc实现
            abcpCashierParams.putString("bpaasExecutor", "nfc");

            // 单独设置ipc调用超时时间为1分钟
            abcpCashierParams.putLong("__bpaas_ipc_timeout__", 60 * 1000);

            // 小程序页面，固定为 cashier
            abcpCashierParams.putString("page", "cashier");

            // 显示：show 更新:update，关闭：pop
            abcpCashierParams.putString("operateType", isChangePayAmt ? "update" : "show");

            // The amount is formatted from fen by StringHelp.formatMoneyFen. tradeNo comes from
            // the last updateTradeNo call and stays null if that was never called; orderNo is only
            // logged.
            JSONObject params = new JSONObject();
            // 支付金额
            params.put("amount", StringHelp.formatMoneyFen(payAmountFen));

            // 账单号
            params.put("tradeNo", tradeNo);

            // 是否允许主动打开碰一碰
            params.put("enableSendHid", true);

            // 收银模式
            params.put("cashierType", "cashier");

            abcpCashierParams.putString("params", params.toString());

            // Results arrive in alipayTouchStartPayCallback; the cashier flag is set only after
            // this call returns without throwing.
            BPaaSApi.getInstance().startBPaaSService(abcpAppId, ALIPAY_KEY_TOUCH_CASHIER, abcpCashierParams, alipayTouchStartPayCallback);
            XLog.d(TAG + " [支付宝小指令支付] startAlipayTouchPay 发起支付 orderNo=" + orderNo + " tradeNo=" + tradeNo + " payAmt=" + StringHelp.formatMoneyFen(payAmountFen) + " abcpPayParams=" + abcpCashierParams);
            isAlipayTouchCashiering = true;
        } catch (Exception e) {
            XLog.e(TAG + " [支付宝小指令支付] startAlipayTouchPay 发起支付失败", e);

        }
    }


    /**
     * 展示给顾客的界面
     *
     * @param totalFee
     */
    public void startAlipayTouchCustomer(String orderNo, long totalFee) {
        // Does nothing while a cashier view is open. A total of zero or less pops the customer
        // view; otherwise the view is shown, or updated if it is already shown. For example,
        // totalFee 0 with the customer view open sends "pop".
        if (!LMAppConfig.supportAliTouchPay) {
            return;// 未初始化
        }

        // 重新更新金额
        if (!isAlipayTouchCashiering) {
            if (totalFee <= 0) {
                stopAlipayTouchCustomer();
                return;
            }
            boolean isChangePayAmt = isAlipayTouchCustomering;// 当前已显示付款，则做更新
            try {
                // The customer view uses its own bundle, so its pop resends the customer page
                // parameters and not the cashier ones.
                abcpCustomerParams.clear();

                // nfc实现
                abcpCustomerParams.putString("bpaasExecutor", "nfc");

                // 单独设置ipc调用超时时间 -1 代表不超时
                abcpCustomerParams.putLong("__bpaas_ipc_timeout__", -1);

                // 小程序页面，固定为 cashier
                abcpCustomerParams.putString("page", "cashier");

                // 显示：show 更新:update，关闭：pop
                abcpCustomerParams.putString("operateType", isChangePayAmt ? "update" : "show");

                // Same fields as the cashier request except cashierType, and the IPC timeout of -1
                // means this call does not time out.
                JSONObject params = new JSONObject();
                // 支付金额
                params.put("amount", StringHelp.formatMoneyFen(totalFee));

                // 账单号
                params.put("tradeNo", tradeNo);

                // 是否允许主动打开碰一碰
                params.put("enableSendHid", true);

                // 顾客模式
                params.put("cashierType", "customer");

                abcpCustomerParams.putString("params", params.toString());

                BPaaSApi.getInstance().startBPaaSService(abcpAppId, ALIPAY_KEY_TOUCH_CASHIER, abcpCustomerParams, alipayTouchCustomStartCallback);
                XLog.d(TAG + " [支付宝小指令支付] startAlipayTouchCustomer 发起支付 orderNo=" + orderNo + " tradeNo=" + tradeNo + " payAmt=" + StringHelp.formatMoneyFen(totalFee) + " abcpCustomerParams=" + abcpCustomerParams);
                isAlipayTouchCustomering = true;
            } catch (Exception e) {
                XLog.e(TAG + " [支付宝小指令支付] startAlipayTouchCustomer 发起支付失败", e);

            }
        }
    }

    /**
     * Kept as a field so stopAlipayTouchCashier can resend the last cashier request with
     * operateType changed to "pop".
     */
    private Bundle abcpCashierParams = new Bundle();
    /**
     * Any code other than 1000 is ignored. A close subCode clears the cashier flag. Otherwise
     * barCode and codeType are parsed from the extInfo JSON, and codes whose type is not
     * "nfccashier" are passed to InputScannerManager as scanned values.
     */
    BPaaSCallback alipayTouchStartPayCallback = new BPaaSCallback() {
        @Override
        public void onResponse(BPaaSResponse bPaaSResponse) {
            XLog.d(TAG + " [支付宝小指令支付] alipayTouchStartPayCallback onResponse=" + ObjectJsonMapper.toJson(bPaaSResponse));
            if (bPaaSResponse.getCode() != 1000) {
                return; // 唤醒失败
            }
            Bundle result = bPaaSResponse.getResult().getBundle("result");
            int code = 0;
            if (result != null) {
                code = result.getInt("code");
            }

            if(isPayPopClose(result)){
                // 小程序关闭弹窗
                isAlipayTouchCashiering = false; // 支付窗口已关闭
                XLog.d(TAG + " [支付宝小指令支付] alipayTouchStartPayCallback 等待支付超时了");
                return;
            }


            // If extInfo is missing or is not JSON, the exception is printed, barCode stays null,
            // and the empty check below returns.
            String codeType = null;
            String barCode = null;
            try {
                String extInfo = result.getString("extInfo");
                JSONObject jsonObject = new JSONObject(extInfo);
                barCode = jsonObject.optString("barCode");
                codeType = jsonObject.optString("codeType");
            } catch (Exception e) {
                e.printStackTrace();
            }

            XLog.d(TAG + " [支付宝小指令支付] alipayTouchStartPayCallback codeType=" + codeType + " barCode=" + barCode);
            if (TextUtils.isEmpty(barCode)) {
                return;
            }
            // 过滤碰一碰支付推送的条码，让其使用自带的支付宝nfc模式
            if (!"nfccashier".equals(codeType)) {
                // The bar code enters the same path as a hardware scanner read.
                InputScannerManager.getInstance().notifyScanValue(barCode);
            }
        }

        @Override
        public void onEvent(String s, String s1, Bundle bundle) {
            XLog.d(TAG + " [支付宝小指令支付] alipayTouchStartPayCallback onEvent eventId=" + s + ", data=" + s1 + " extInfo=" + bundle);

        }
    };


    /**
     * 停止支付宝碰一碰支付
     */
    public void stopAlipayTouchCashier() {
        // Sends "pop" only when a cashier view is open, and clears the customer flag as well as
        // the cashier flag.
        if (!LMAppConfig.supportAliTouchPay) {
            return;// 未初始化
        }

        if (isAlipayTouchCashiering) {
            abcpCashierParams.putString("operateType", "pop");
            BPaaSApi.getInstance().startBPaaSService(abcpAppId, ALIPAY_KEY_TOUCH_CASHIER, abcpCashierParams, alipayTouchPayStopCallback);
            XLog.e(TAG + " [支付宝小指令支付] stopAlipayTouchPay 取消支付");
            isAlipayTouchCashiering = false;
            isAlipayTouchCustomering = false;
        }


    }

    /**
     * 停止支付宝碰一碰顾客界面
     */
    public void stopAlipayTouchCustomer() {
        if (!LMAppConfig.supportAliTouchPay) {
            return;// 未初始化
        }
        // Pops only a customer view this manager opened, reusing its last request bundle.
        if (isAlipayTouchCustomering) {
            abcpCustomerParams.putString("operateType", "pop");
            BPaaSApi.getInstance().startBPaaSService(abcpAppId, ALIPAY_KEY_TOUCH_CASHIER, abcpCustomerParams, alipayTouchPayStopCallback);
            XLog.e(TAG + " [支付宝小指令支付] stopAlipayTouchCustomer 取消支付");
            isAlipayTouchCustomering = false;
        }


    }

    private Bundle abcpCustomerParams = new Bundle();
    /**
     * Shared by both pop requests and only logs the result.
     */
    BPaaSCallback alipayTouchPayStopCallback = new BPaaSCallback() {
        @Override
        public void onResponse(BPaaSResponse bPaaSResponse) {
            XLog.d(TAG + " [支付宝小指令取消支付] alipayTouchPayStopCallback onResponse=" + ObjectJsonMapper.toJson(bPaaSResponse));
        }

        @Override
        public void onEvent(String s, String s1, Bundle bundle) {
            XLog.d(TAG + " [支付宝小指令取消支付] alipayTouchPayStopCallback onEvent eventId=" + s + ", data=" + s1 + " extInfo=" + bundle);
        }


    };

    /**
     * 碰一碰顾客模式
     */
    BPaaSCallback alipayTouchCustomStartCallback = new BPaaSCallback() {


        // The customer view's start result is only logged; no flag depends on it.
        @Override
        public void onResponse(BPaaSResponse bPaaSResponse) {
            XLog.d(TAG + " [支付宝小指令顾客模式] alipayTouchCustomStartCallback onResponse=" + ObjectJsonMapper.toJson(bPaaSResponse));
        }

        @Override
        public void onEvent(String s, String s1, Bundle bundle) {
            XLog.d(TAG + " [支付宝小指令顾客模式] alipayTouchCustomStartCallback onEvent eventId=" + s + ", data=" + s1 + " extInfo=" + bundle);

        }

    };

    /**
     * Requires the outer code and the inner "code" to both be 1000 and the result bundle to exist.
     * Only then are model, sn and smileVersion synced, replacing the empty model sent by
     * initAlipayCallback.
     */
    BPaaSCallback alipayTouchDeviceInfoCallback = new BPaaSCallback() {
        @Override
        public void onResponse(BPaaSResponse bPaaSResponse) {
            XLog.d(TAG + " [支付宝小指令设备信息] alipayTouchDeviceInfoCallback onResponse=" + ObjectJsonMapper.toJson(bPaaSResponse));


            if (bPaaSResponse == null) {
                return;
            }

            if (bPaaSResponse.getCode() != 1000) {
                return;
            }

            Bundle result = bPaaSResponse.getResult().getBundle("result");
            if (result == null) {
                return;
            }
            int code = result.getInt("code", 0);
            if (code != 1000) {
                return;
            }

            String sn = result.getString("sn");
            String version = result.getString("smileVersion");
            String model = result.getString("NDeviceModel");
            XLog.d(TAG + " [支付宝小指令设备信息] alipayTouchDeviceInfoCallback onResponse model=" + model + " sn=" + sn + ", smileVersion=" + version);
            DataManager.getInstance().syncAlipayTouchDeviceInfo(new AlipayDeviceModel(model, sn, version));

        }

        @Override
        public void onEvent(String s, String s1, Bundle bundle) {
            XLog.d(TAG + " [支付宝小指令设备信息] alipayTouchDeviceInfoCallback onEvent eventId=" + s + ", data=" + s1 + " extInfo=" + bundle);

        }

    };


    /**
     * 支付宝碰一碰设备连接状态变化
     *
     * @param isSelected
     */
    public void alipayTouchConnectChange(boolean isSelected) {
        // Ignored when nobody is logged in, because init reads the shop id and name from the
        // logged-in user. A connect forces re-init, and a disconnect only clears the flag, leaving
        // the view flags as they were.
        XLog.i(TAG + " alipayTouchConnectChange 支付宝碰一碰设备连接状态变化   " + isSelected + " isLogin=" + LoginCtrl.getInstance().isLogin());
        if (!LoginCtrl.getInstance().isLogin()) {
            return;// 没有登录默认不初始化
        }
        if (isSelected) {
            initAlipayTouchPay(true);
        } else {
            LMAppConfig.supportAliTouchPay = false;// 连接断开
        }
    }

    /**
     * 微信刷脸设备连接状态变化
     *
     * @param isSelected
     */
    public void wxFaceConnectChange(boolean isSelected) {
        XLog.i(TAG + " wxFaceConnectChange 微信刷脸设备连接状态变化   " + isSelected);

        // A reconnect reruns SDK init only, without handler setup or the Alipay steps in init, and
        // has no login check.
        if (isSelected) {
            initWxFacePay();
        } else {
            LMAppConfig.supportWxFacePay = false;// 连接断开
        }


    }

    /**
     * Requests a FACEID-ONCE user lookup using the stored appid, subMchntId and auth info. The
     * response is only checked, and failures are printed; no value is returned or stored.
     */
    public void getWxpayfaceUserInfo() {

        Map<String, Object> request = new HashMap();


        request.put("appid", appid);
        request.put("store_id", LMAppConfig.shopId);
        request.put("mch_id", subMchntId);
        request.put("face_authtype", "FACEID-ONCE");

        //之前调用face/get_wxpayface_authinfo接口后返回的authinfo字段
        request.put("authinfo", mAuthInfo);
        request.put("screen_index", 0);
        //拉微信授权页入参授权走静默授权还是弹窗授权, 1-代表会走公众号的静默登陆，2-代表会启动微信授权页面
        request.put("ask_unionid", "1");

        WxPayFace.getInstance().getWxpayfaceUserInfo(request, new IWxPayFaceCallbackAIDL.Stub() {
            @Override
            public void response(Map map) throws RemoteException {



                if (map != null) {
                    String return_code = (String) map.get("return_code"); //调用结果，请根据这个字段来判断是否调用成功
                    Integer err_code = (Integer) map.get("err_code");
                    String return_msg = (String) map.get("return_msg");

                    String openId = map.get("openid") != null ? map.get("openid").toString() : null;
                    String subOpenId = null;
                    if (map.get("sub_openid") != null) {
                        subOpenId = map.get("sub_openid").toString();
                    }
                    String nickName = map.get("nickname") != null ? map.get("nickname").toString() : null;

                    String token = null;
                    if (map.get("token") != null) {
                        token = map.get("token").toString();
                    }

                    // Counts as a failure when return_code is missing or not SUCCESS, or when
                    // openid or nickname is absent.
                    if (return_code == null || openId == null || nickName == null || !return_code.equals("SUCCESS")) {
                        RuntimeException runtimeException = new RuntimeException(I18nUtils.getString(R.string.diao_yong_fan_hui_fei_cheng_gong_xin_xi_dreturn_msgb) + return_msg + "   ");
                        runtimeException.printStackTrace();

                    }

                } else {
                    RuntimeException runtimeException = new RuntimeException(I18nUtils.getString(R.string.diao_yong_fan_hui_wei_kong));
                    runtimeException.printStackTrace();


                }
            }
        });
    }


    /**
     * 查询碰一碰设备信息
     */
    private void getAlipayTouchDeviceInfo() {

        // Runs on the handler thread from MSG_ALIPAY_TOUCH_DEVICE; the reply arrives in
        // alipayTouchDeviceInfoCallback.
        Bundle params = new Bundle();
        // nfc 实现
        params.putString("bpaasExecutor", "nfc");

        BPaaSApi.getInstance().startBPaaSService(abcpAppId, ALIPAY_KEY_TOUCH_DEVICE_INFO,
                params, alipayTouchDeviceInfoCallback);
        XLog.d(TAG + " [支付宝小指令设备信息] getAlipayTouchDeviceInfo 发起查询设备信息 ");
    }


    /**
     * 判断支付界面是否已关闭
     *
     * @param result
     * @return
     */
    private boolean isPayPopClose(Bundle result) {
        // A null bundle or an empty subCode gives false; otherwise the subCode is matched against
        // ALIPAY_CODE_TOUCH_POP_CLOSE, so "Q11003" gives true.
        if (result == null) {
            return false;
        }
        String subCode = result.getString("subCode");
        if (TextUtils.isEmpty(subCode)) {
            return false;
        }
        return ALIPAY_CODE_TOUCH_POP_CLOSE.contains(subCode);
    }

    /**
     * Each method returns 0 without writing anything, so BPaaS SDK log output goes nowhere.
     */
    private class FyLogger implements Logger {
        @Override
        public int verbose(String tag, String msg) {
            return 0;
        }

        @Override
        public int debug(String tag, String msg) {
            return 0;
        }

        @Override
        public int info(String tag, String msg) {
            return 0;
        }

        @Override
        public int warn(String tag, String msg) {
            return 0;
        }

        @Override
        public int error(String tag, String msg) {
            return 0;
        }
    }


    /**
     * Public, so separate instances can be made; each would hold its own handler, flags and auth
     * fields apart from the getInstance one.
     */
    public WxFacePayManager() {
    }

    public static WxFacePayManager getInstance() {
        return instance;
    }
}
