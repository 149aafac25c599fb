/*
 * Tracks the payment status of one order at a time in a process-wide singleton, and declares
 * success on whichever source reports it first: the barcode or face-code payment call, HTTP status
 * polling, an Alipay face-pay result, or an order-detail notification passed to notifyQueryInfo.
 * setModel loads the order, amount, activity and scanner listener and resets the flags, and it
 * must run before startQuery. startQuery then begins polling, starts the chosen capture path and
 * records the payment start. Polling runs on a background HandlerThread through delayed messages
 * whose interval grows over time. Every success path goes through updatePaySuc, which fires the
 * listener once and tears down through stopQuery. Results that arrive after the page has moved on
 * are handed to SokPayCompletionManager instead of the listener.
 */
package com.talvatia.pay.saas.manager;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.os.Process;
import android.text.TextUtils;

import com.elvishew.xlog.Logger;
import com.elvishew.xlog.XLog;
import com.talvatia.pay.baselibrary.Messaage.BaseMessage;
import com.talvatia.pay.baselibrary.util.EventBusHelp;
import com.talvatia.pay.http.HttpStatus;
import com.talvatia.pay.saas.ActivityManager;
import com.talvatia.pay.saas.LMAppConfig;
import com.talvatia.pay.saas.R;
import com.talvatia.pay.saas.activity.BaseActivity;
import com.talvatia.pay.saas.data.DataManager;
import com.talvatia.pay.saas.data.OnDataListener;
import com.talvatia.pay.saas.jarmodel.OrderModel;
import com.talvatia.pay.saas.jarmodel.member.MemberInfoModel;
import com.talvatia.pay.saas.listener.OnScannerListener;
import com.talvatia.pay.saas.login.LoginCtrl;
import com.talvatia.pay.saas.message.ModelMessage;
import com.talvatia.pay.saas.params.OrderDetailParams;
import com.talvatia.pay.saas.params.OrderGoPayParams;
import com.talvatia.pay.saas.presenter.AlipaySmileModel;
import com.talvatia.pay.saas.presenter.AlipaySmilePresenter;
import com.talvatia.pay.saas.utils.AppInfoUtils;
import com.talvatia.pay.saas.utils.ServerUtils;
import com.talvatia.pay.translate.I18nUtils;

/**
 *  成功条件 三选一    1.调用被扫，返回成功     2，http轮询查询状态成功       3、mqtt通知状态成功
 */
public class SSPayQueryManager {

    /**
     * Created eagerly, so the constructor starts the background polling thread when the class
     * loads.
     */
    private static final SSPayQueryManager instance = new SSPayQueryManager();

    /**
     * Receives outcome callbacks. stopQuery and exitQueryState set it to null, so a listener must
     * be set again for each payment session.
     */
    private OnPayQueryListener onPayQueryListener;
    /**
     * Handed to InputScannerManager when startQuery begins a barcode or WeChat face path.
     */
    private OnScannerListener onScannerListener;

    private static final String TAG = "SSPayQueryManager";
    private static final int MSG_REFRESH_STATUS = 0;
    private static final int MSG_REFRESH_PAY_BARCODE = 1;
    /**
     * Polling runs every updateTimeSpace (2 s by default) until 3 minutes have passed, then every
     * 10 s until 10 minutes, and then stops. Example: 5 minutes in gives 300000 ms, which is above
     * 180000 and at most 600000, so the delay is 10000 ms.
     */
    private static final long QUERY_LEVEL_1 = 2 * 1000;//查询间隔
    private static final long QUERY_LEVEL_2 = 10 * 1000;//查询间隔
    private static final long QUERY_LEVEL_WAIT_1 = 3 * 60 * 1000;//查询跳到下一个阶梯时间
    private static final long QUERY_LEVEL_WAIT_2 = 10 * 60 * 1000;//查询跳到下一个阶梯时间
    /**
     * Main-thread handler for toasts and Alipay face results, separate from the background polling
     * handler.
     */
    private  Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * 是否在支付
     * 调用支付方法（mqtt使用）
     */
    private boolean isPaying = false;

    /**
     * Callbacks compare this reference with the model captured when their request began, to tell
     * whether the page has switched orders.
     */
    private OrderModel model;
    MemberInfoModel memberInfoModel;
    /**
     * A value above 0 replaces the order's full amount in getPayAmt.
     */
    long partPayAmt = 0;
    /**
     * 是否开始订单支付状态
     */
    private boolean isStartQuery = false;
    /**
     * 是否正在查询状态
     */
    private boolean isQuerying = false;
    /**是否支付成功**/
    private boolean isPaySuc = false;
    /**
     * Set by clickSendQuery so that the next completed poll reports its result once through
     * onSendQueryRsp, then cleared.
     */
    private boolean rspQueryResult = false;
    private boolean isShowProductDialog = true;//是否显示开单
    /**
     * True while a barcode payment request is outstanding. It blocks further scans and pauses
     * polling in refreshOrderStatus.
     */
    private boolean goPaying = false;//是否扫码枪调用中
    /**
     * True when startQuery consumed a pre-payment code. It suppresses the touch cashier in
     * orderTPayStart and is passed to onGoPayError.
     */
    private boolean hasPayBarCode = false;//是否有支付码

    /**
     * Delay for the first polling phase only; sendRefresh overrides it after 3 minutes.
     */
    private long updateTimeSpace = QUERY_LEVEL_1;//间隔时间
    /**
     * Any positive value makes sendMsgBarcode schedule MSG_REFRESH_PAY_BARCODE; -1 disables that.
     */
    private long refreshBarcodeTimeSpace = -1;//刷新支付码的间隔时间
    /**
     * Last delay computed by sendRefresh. It is logged only when it changes, and a negative value
     * stops polling.
     */
    private long lastDelayedTime = 0;//上次间隔时间
    /**
     * Set by startQuery; sendRefresh measures the age of polling from here.
     */
    private long startPayTime = 0;//开始支付轮询的时间
    /**
     * Time of the last accepted scan, used for debouncing in onScannerResult.
     */
    private long scanTime = 0;
    private BaseActivity activity;
    private String orderNo;
    private String prePayScanCode;//预支付码
    /**
     * Sub-order number for part payments. It is sent with both status queries and barcode
     * payments, and setModel resets it to empty.
     */
    private String secondOrderNo;

    /**
     * Copied into notQueryMember of each barcode payment request.
     */
    private boolean noQueryMember = true;// 是否查询会员信息
    private Logger Log= XLog.tag(TAG).build();

    /**
     * Minimum gap in milliseconds between two accepted scans.
     */
    private static final long SCAN_SPACE_SCOIND = 2000;
    /**
     * Created each time startQuery chooses the Alipay face path, and released in exitQueryState.
     */
    private AlipaySmilePresenter alipaySmilePresenter;

    private SSPayQueryManager() {//其它人不能初始化

        // Status queries and barcode-refresh timers run on this thread rather than the main
        // thread.
        HandlerThread handlerThread = new HandlerThread(TAG, Process.THREAD_PRIORITY_DEFAULT);
        handlerThread.start();
        handler = new Handler(handlerThread.getLooper(), new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                switch (msg.what) {
                    // mobile端自己调用接口 查询订单状态
                    case MSG_REFRESH_STATUS:
                        refreshOrderStatus();
                        break;
                    // Schedules the next refresh before notifying the listener. The refresh
                    // therefore repeats every refreshBarcodeTimeSpace until that value is not
                    // positive or the message is removed.
                    case MSG_REFRESH_PAY_BARCODE:
                        sendMsgBarcode();
                        if (onPayQueryListener != null) {
                            onPayQueryListener.notifyRefreshPayBarcode();
                        }
                        break;
                }
                return false;
            }
        });
    }

    public String getPrePayScanCode() {
        return prePayScanCode;
    }

    /**
     * 是否支付成功
     * @return
     */
    public boolean isPaySuc() {
        return isPaySuc;
    }

    public boolean isPaying() {
        return isPaying;
    }

    /**
     * 是否开始支付轮询
     * @return
     */
    public boolean isStartQuery() {
        return isStartQuery;
    }

    public void setCustomerModel(MemberInfoModel memberInfoModel) {
        this.memberInfoModel = memberInfoModel;
    }

    public void setHasPayBarCode(boolean hasPayBarCode) {
        this.hasPayBarCode = hasPayBarCode;
    }

    public void setOnPayQueryListener(OnPayQueryListener onPayQueryListener) {
        this.onPayQueryListener = onPayQueryListener;
    }

    public void setPaying(boolean paying) {
        isPaying = paying;
    }

    /**
     * 预支付码
     * @param prePayScanCode
     */
    public void setPrePayScanCode(String prePayScanCode) {
        this.prePayScanCode = prePayScanCode;
    }

    public void setSecondOrderNo(String secondOrderNo) {
        this.secondOrderNo = secondOrderNo;
    }

    public void setShowProductDialog(boolean showProductDialog) {
        isShowProductDialog = showProductDialog;
    }

    public void setUpdateTimeSpace(long updateTimeSpace) {
        this.updateTimeSpace = updateTimeSpace;
    }

    public static SSPayQueryManager getInstance() {
        return instance;
    }

    /**
     * 配置信息
     *
     * @param noQueryMember  是否查询会员信息
     * @param model          订单信息
     * @param partPayAmt     部分金额，用于部分金额支付使用
     * @param activity       当前页面Activity
     * @param onScannerListener 扫码结果监听
     */
    public void setModel(boolean noQueryMember, OrderModel model, long partPayAmt
            , BaseActivity activity, OnScannerListener onScannerListener) {
        // model must be non-null because its order number is read below. Session flags are reset,
        // but prePayScanCode, hasPayBarCode and scanTime are not, so a pre-payment code set
        // earlier survives into startQuery.
        this.model = model;
        this.noQueryMember = noQueryMember;
        this.partPayAmt = partPayAmt;
        this.activity = activity;
        // Kept as a string; stopQuery(String) and notifyQueryInfo compare against it.
        this.orderNo = "" + model.getOrderNo();
        this.onScannerListener=onScannerListener;
        secondOrderNo = "";
        goPaying = false;
        isStartQuery = false;
        isQuerying = false;
        rspQueryResult = false;
        isPaySuc = false;
        isShowProductDialog = true;
    }


    /**
     * Has an empty body; calling it has no effect.
     */
    public void showQueryCustomer() {
    }


    /**
     * mqtt通知后查询到的订单信息
     * @param orderInfo 订单信息
     */
    public void notifyQueryInfo(OrderModel orderInfo) {
        // Accepts the notification only while polling is active and only for the same order
        // number, and only when the order is not unpaid, not failed and not a refund. It passes
        // false so the order is not added to OrderManager's success list.
        if (isStartQuery && orderNo != null && orderNo.equals(orderInfo.getOrderNoStr()) && !orderInfo.isNotPay() && !orderInfo.isPayNotSuccess()&& !orderInfo.isRefundOrder()) {
            this.model = orderInfo;
            Log.i("支付成功-来源：mqtt通知（查询订单详情后）");
            updatePaySuc(false);
        }
    }

    /**
     * 三类通知支付成功的入口   先来为敬  返回监听信息
     * 1）inputFocusScanner
     * 2)mqtt  止步于 activity页面 订单状态已变更
     * 3）请求被扫，返回支付成功
     */
    public void startQuery() {
        startQuery(false, false);
    }

    /**
     * 扫码枪人脸支付  刷脸 出码
     * @param startFace
     */
    public void startQuery(boolean startFace) {
        startQuery(startFace, false);
    }

    /**
     * 启动支付监听状态
     * @param isSmileFace
     * @param isAliFacePay
     */
    public void startQuery(boolean isSmileFace, boolean isAliFacePay) {
        // Must be set before the call below, or refreshOrderStatus returns at once. This first
        // query runs on the caller's thread; later ones run on the handler thread.
        this.isStartQuery = true;
        startPayTime = System.currentTimeMillis();
        refreshOrderStatus();
        // Exactly one capture path starts: WeChat face code, Alipay face, or the plain scanner,
        // which also posts ModelMessage(10) with the order.
        if (isSmileFace) {
            InputScannerManager.getInstance().setOnScannerListener(onScannerListener);
            wxGetFaceCode();
        } else if (isAliFacePay) {
            alipaySmilePresenter=new AlipaySmilePresenter(activity,new AlipaySmileModel());
            startAliFacePaying();
        } else {
            InputScannerManager.getInstance().setOnScannerListener(onScannerListener);
            EventBusHelp.post(new ModelMessage(10,model));
        }

        // The pre-payment code is submitted at once. Like any scan, it is dropped if it comes
        // within 2 s of the last accepted scan.
        if (prePayScanCode != null) {//有预支付码 直接支付
            onScannerResult(prePayScanCode);
            hasPayBarCode = true;
            prePayScanCode = null;
        } else {
            hasPayBarCode = false;
        }
        // Runs after hasPayBarCode is set, so orderTPayStart knows whether to open the touch
        // cashier.
        orderTPayStart();
    }

    /**
     * 获取支付金额
     */
    private long getPayAmt() {
        // Example: partPayAmt 500 with an order amount of 2000 gives 500; partPayAmt 0 gives 2000.
        return partPayAmt > 0 ? partPayAmt : model.getPayAmt();
    }

    /**
     * 处理预支付码
     *
     */
    public void preGopay() {
        // Unlike startQuery, this consumes the code without changing hasPayBarCode.
        if (prePayScanCode != null) {
            onScannerResult(prePayScanCode);
            prePayScanCode = null;
        }
    }

    /**
     * 停止支付轮询
     *
     * @param orderNo 订单编号
     */
    public void stopQuery(String orderNo) {
        // TextUtils.equals treats two nulls as equal, so after exitQueryState has set orderNo to
        // null, a null argument still stops polling.
        if (TextUtils.equals(this.orderNo, orderNo)) {
            stopQuery();
        }
    }

    /**
     * 停止支付轮询
     */
    public void stopQuery() {
        // Removes pending status polls but not barcode-refresh messages, and clears the listener
        // and activity. isPaySuc and orderNo are left as they are.
        Log.i("停止支付轮询 orderNo=" + orderNo + " isPaySuc=" + isPaySuc);
        isStartQuery = false;
         removeRefresh();
        InputScannerManager.getInstance().resetScanListener();
        EventBusHelp.post(new BaseMessage(11));
        onPayQueryListener = null;
        this.onScannerListener=null;
        this.activity=null;
    }

    /**
     * 记录此次支付标识
     */
    private void orderTPayStop() {
        // Closes the record opened by orderTPayStart, using the same order number and code, and
        // stops the Alipay touch cashier.
        OrderPayManager.orderTPayStop(orderNo, 3);
        WxFacePayManager.getInstance().stopAlipayTouchCashier();
    }

    /***
     * 通知http接口
     */
    public void clickSendQuery() {
        // The flag is set before querying so this query's result gets reported. If a query or
        // payment is already running, refreshOrderStatus does nothing and the flag waits for the
        // next completed poll.
        rspQueryResult = true;
        refreshOrderStatus();
    }

    /**
     * 查询订单支付状态
     */
    public synchronized void refreshOrderStatus() {
        if (!isStartQuery) {
            return;
        }

        // Allows one query at a time, and none after success or while a barcode payment is in
        // flight; stopGoPay restarts the timer once that payment ends.
        if (!isQuerying && !isPaySuc && !goPaying) {

            // Without a valid order number no request is sent; polling just reschedules.
            if (!model.isVaildOrderNo()) {
                sendRefresh();
                return;
            }
            // Cleared only on the failure path that reschedules. On success polling ends, and on
            // 300009 it stays set until setModel resets it.
            isQuerying = true;
            // Drops any pending poll so that this request is not followed by a duplicate one.
            removeRefresh();
            OrderModel queryModel=model;
             OrderPayManager.saasPayStateQuery(model.getOrderNoStr(), secondOrderNo, new OnDataListener() {
                @Override
                public void callBack(HttpStatus status) {
                    // A stale result belongs to an order that is no longer shown. A success is
                    // still passed to SokPayCompletionManager so it is not lost.
                    if (model != queryModel || !isStartQuery) {//不相等了  ！！！直接支付成功了！！
                        if (status.success) {
                            SokPayCompletionManager.onPaySuccess(queryModel, "已退出页面的轮询");
                        }
                        return;
                    }

                    if (rspQueryResult) {//通知上一次查询结果
                        rspQueryResult = false;
                        if (onPayQueryListener != null) {
                            onPayQueryListener.onSendQueryRsp(status.success, status.msg);//  查询结果反馈

                        }
                    }
                    if (status.success) {
                        Log.i("支付成功-来源：http轮询");
                        updatePaySuc(true);
                    } else {
                        //订单信息已变更
                        if ("300009".equals(status.code)) {
                            orderInfoChange();
                            return;
                        }
                        sendRefresh();
                        isQuerying = false;
                    }
                }
            });
        }
    }


    public void wxGetFaceCode() {
        // Face pay is skipped with a toast when the app config does not support WeChat face pay.
        if (!LMAppConfig.supportWxFacePay) {
            AppInfoUtils.toast(I18nUtils.getString(R.string.zan_bu_neng_shua_lian_zhi_fu_dqing_que_ren_she_bei_shi_fou_an_zhuang_wxfacepaycheng_xu));
            return;
        }
        WxFacePayManager.getInstance()
                .doGetFaceCode(getPayAmt(), new WxFacePayManager.WxFacePayListener() {
                    @Override
                    public void getFaceCode(String code, String account) {
                        onScannerResult(code, true);
                    }

                    @Override
                    public void doScanBarcode() {
                        onWxfacePayEnd(null);
                    }

                    @Override
                    public void facePayCancel() {
                        Log.i(" 取消刷脸支付   ");
                        onWxfacePayEnd(null);
                    }

                    @Override
                    public void facePayError(String msg) {
                        Log.i(" 刷脸支付有误  ： " + msg);
                        onWxfacePayEnd(msg);
                    }
                });
    }

    /**
     * The toast is posted to the main thread, and a null or empty message shows nothing.
     */
    private void onWxfacePayEnd(String msg) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (!TextUtils.isEmpty(msg))
                    AppInfoUtils.toast(msg);
            }
        });
    }

    /******************************支付宝刷脸支付START**************************************/

    /**
     * 发起活体人脸识别
     */
    private void startAliFacePaying() {
        // No face session starts without a valid order number.
        if (!model.isVaildOrderNo()) {
            return;
        }
        if (alipaySmilePresenter != null) {
            // Captured so that the result callbacks can tell whether the page still shows this
            // order.
            OrderModel faceModel=model;
            alipaySmilePresenter.init(faceModel, getPayAmt());
            alipaySmilePresenter.setPhoneNumber(""); /*/针对无感刷脸时手机号为空的时候输入 */
            alipaySmilePresenter.startFaceService(createAliFacePayCallback(faceModel));
        }
    }

    /**
     * 支付宝人脸识别回调/刷脸支付回调
     * @param faceModel
     * @return
     */
    private AlipaySmilePresenter.AlipaySmileCallBack createAliFacePayCallback( OrderModel faceModel) {
        // Callbacks for the intermediate steps only log. Only onSuccess and onFail act, and both
        // post to the main thread.
        return new AlipaySmilePresenter.AlipaySmileCallBack() {

            @Override
            public void onGetMetaInfo(String errorMsg) {
                Log.i("第一步 获取刷脸设备信息 onGetMetaInfo");
            }

            @Override
            public void onStartFaceService() {
                Log.i("第三步 刷脸设备客户端刷脸-开始 onStartFaceService");
            }

            @Override
            public void onGetZimIdSuccess(String zimId) {
                Log.i("第三步 刷脸设备客户端刷脸-获得id成功 zimId: " + zimId);
            }

            @Override
            public void onFaceSuccess(String code, String msg) {
                Log.i("第三步 客户端刷脸成功  code：" + code + "  msg：" + msg);
            }

            @Override
            public void onSuccess(String code, String msg) {
                Log.i("第四步 支付成功 code：" + code + "  msg：" + msg);
                mainHandler.post(()->{
                    // Success counts for the current session only if the same order is still being
                    // queried; otherwise it goes to SokPayCompletionManager.
                    if(model==faceModel&&isStartQuery){
                        updatePaySuc(true);
                    }else{
                        SokPayCompletionManager.onPaySuccess(faceModel,"已退出页面的支付宝刷脸支付");
                    }
                });
            }

            @Override
            public void onFail(String code, String msg) {
                Log.i("第四步 支付失败 code：" + code + "  msg：" + msg);
                mainHandler.post(()->{
                    // A failure shows a toast only for the current order and when an activity is
                    // attached. Polling keeps running.
                    if(model==faceModel&&isStartQuery){
                        if(activity!=null)
                            AppInfoUtils.toast(""+msg);
                    }
                });
            }

        };
    }
    /******************************支付宝刷脸支付END**************************************/

    /*
     *  部分支付调用 ，修改支付金额，重新发送接口调用
     */
    public void changePartPayAmt(long partPayAmt) {
        // Records the payment start again with the new amount, and may open the touch cashier
        // again.
        this.partPayAmt = partPayAmt;
        orderTPayStart();
    }

    /**
     * 记录此次支付标识
     */
    private void orderTPayStart() {
        // Receives the raw partPayAmt, where 0 means the full amount, while the touch cashier gets
        // the resolved amount from getPayAmt.
        OrderPayManager.orderTPayStart(model, 3, partPayAmt);
        // 如果预支付已经生成二维码 就不必在这弹框了
       if(!hasPayBarCode){
           WxFacePayManager.getInstance().startAlipayTouchCashier(getOrderUuid(), getPayAmt(), true);
       }
    }

    /**
     * 获取订单编号,有合作方订单编号时，用合作方订单编号
     */
    private String getOrderUuid() {
        // A non-empty third-party order number takes precedence over the own order number.
        if (!TextUtils.isEmpty(model.getThirdOrderNo())) {
            return model.getThirdOrderNo();
        }
        return model.getOrderNoStr();
    }

    /**
     * 支付   调被扫进行支付
     * 扫码枪结果监听 调用入口
     *
     * @param result 支付码
     */
    public void onScannerResult(String result) {
        onScannerResult(result, false);
    }
    /**
     * 支付   调被扫进行支付
     * 扫码枪结果监听 调用入口
     *
     * @param result 支付码
     * @param isFace 是否是面部识别码
     */
    public void onScannerResult(String result, boolean isFace) {
        // Debounce: if a scan is accepted at t=1000, a scan at t=2500 is dropped because 1500 <
        // 2000. Only accepted scans move scanTime.
        if (System.currentTimeMillis() - scanTime < SCAN_SPACE_SCOIND) {//扫码枪快速扫码
            return;
        }
        if (goPaying || isPaySuc || model == null) {     //在支付 /支付成功/无订单时忽略
            return;
        }

        // For part payments, a new sub-order number is drawn per scan when the user's account
        // allows pay-barcode creation; otherwise the current one is reused.
        if (partPayAmt > 0&& LoginCtrl.getInstance().getUserModel().isCreatePayBarcode()) { //  注意修改预支付
            secondOrderNo = ServerUtils.nextSecondOrderNo("主扫支付onScannerResult");
        }


        scanTime = System.currentTimeMillis();
        // Pauses polling until the callback calls stopGoPay.
        goPaying = true;
        model.secondOrderNo = secondOrderNo;

        OrderGoPayParams params = new OrderGoPayParams(model, partPayAmt);
        params.barCode = result;
        params.secondOrderNo = secondOrderNo;
        params.notQueryMember = noQueryMember;
        // Captured to detect a change of order before the response arrives.
        OrderModel querModel=model;
        OrderPayManager.orderPayWithBarCode(params, new OnDataListener() {
            @Override
            public void callBack(HttpStatus status) {
                // Stale results are not shown. A successful payment is forwarded, but a
                // member-info result is not.
                if (model != querModel || !isStartQuery) {//不相等了  ！！！直接支付成功了！！
                    if (status.success&&!(status.obj instanceof MemberInfoModel)) {
                        SokPayCompletionManager.onPaySuccess(querModel, "已退出页面的扫码支付");
                    }
                    return;
                }
                // Called before the outcome is handled, so polling resumes after every result,
                // including errors.
                stopGoPay();
                if (status.success) {
                    // 如果是查询会员信息的情况则返回，并且通知
                    if (status.obj != null && status.obj.getClass().getName().equals(MemberInfoModel.class.getName())) {
                        if (onPayQueryListener != null) {
                            onPayQueryListener.showCustomerInfo(result, (MemberInfoModel) status.obj);
                        }
                    } else{//支付成功了
                        Log.i("支付成功-来源：被扫支付");
                        updatePaySuc(true);
                    }
                } else {
                    if(!isPaySuc) ActivityManager.getInstance().handleHttpError(status);
                    // Code 030010 means the payer still has to enter a password. Polling,
                    // restarted by stopGoPay, detects the eventual success.
                    if ("030010".equals(status.code)) {//等待用户输入密码
                        if (onPayQueryListener != null) {
                            onPayQueryListener.onWaitUserPay();
                        }
                    } else {//支付失败
                        if (onPayQueryListener != null) {
                            onPayQueryListener.onGoPayError(status,hasPayBarCode);
                        }
                    }
                }
            }
        });
    }


    /**
     * 停止支付
     */
    public void stopGoPay() {
        // Clears the in-flight flag and schedules the next status poll.
        goPaying = false;
        sendRefresh();
    }

    /*
     *  支付成功通知  只一次生效
     * @param isUpdateOrder
     */
    private void updatePaySuc(boolean isUpdateOrder) {
        // A second call returns here, so onPaySuccess fires at most once per setModel. The
        // listener and model are copied first because stopQuery clears the listener.
        isStartQuery = false;
        if (isPaySuc) {
            return;
        }
        isPaySuc = true;
        OnPayQueryListener listener = onPayQueryListener;
        OrderModel tmp = model;
        stopQuery();
        // isUpdateOrder is true for HTTP, barcode and Alipay results and false for
        // notifyQueryInfo. The own order number is recorded when it is above 0, otherwise the
        // third-party number.
        if (isUpdateOrder && tmp.queryOrderInfo) {
            //记录此次已支付成功的订单号
             String orderNo=tmp.getOrderNo() > 0 ? tmp.getOrderNoStr() : tmp.getThirdOrderNo();
            OrderManager.getInstance().insertOrderNoSuccess(orderNo);
        }
        if (listener != null) {
            listener.onPaySuccess(tmp);
        }
    }


    /**
     * 订单信息已变更，重新获取订单详情并退出支付状态
     */
    private void orderInfoChange() {
        // Clearing the flag first makes any in-flight callback treat itself as stale. Both result
        // paths end in exitQueryState, which clears the listener after onOrderChange.
        isStartQuery = false;
        OrderDetailParams params = new OrderDetailParams();
        params.orderNo = orderNo;
        params.queryOrderDis = true;
        DataManager.getInstance().getOrderInfo(params, new OnDataListener<OrderModel>() {
            @Override
            public void callBack(HttpStatus<OrderModel> status) {
                if (status.success) {
                    OrderModel orderModel = status.obj;
                    AppInfoUtils.toast(I18nUtils.getString(R.string.ding_dan_yi_geng_xin_dqing_zhong_xin_zai_shi_i));
                    XLog.d("SSPayQueryManager orderInfoChange " + orderModel + " 订单已更新，请重新再试！");
                    if (onPayQueryListener != null) {
                        onPayQueryListener.onOrderChange(orderModel);
                    }
                    exitQueryState();
                } else {
                    ActivityManager.getInstance().handleHttpError(status);
                    exitQueryState();
                }

            }
        });
    }

    private void removeRefresh() {
        try {
            // Guarded like the other handler calls, although the constructor always assigns
            // handler.
            handler.removeMessages(MSG_REFRESH_STATUS);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 支付轮询
     */
    private void sendRefresh() {
        long delayedTime;
        long now = System.currentTimeMillis();
        // Example: with the default 2 s base, a poll 60 s after start uses 2000 ms and one after
        // 11 minutes gets -1.
        long space = now - startPayTime;

        delayedTime = updateTimeSpace;
        if (space > QUERY_LEVEL_WAIT_1 && space <= QUERY_LEVEL_WAIT_2) {//3分钟后 
            delayedTime = QUERY_LEVEL_2;
        } else if (space > QUERY_LEVEL_WAIT_2) {//10分钟后  查询停止
            delayedTime = -1;
        }

        // A negative delay returns without scheduling, so polling stops while isStartQuery stays
        // true.
        if (lastDelayedTime != delayedTime) {
            lastDelayedTime = delayedTime;
            Log.i(orderNo + " 支付轮询阶梯间隔更新为：" + lastDelayedTime + " 毫秒查询一次！");
        }
        if (lastDelayedTime < 0) {
            return;
        }

        sendRefresh(lastDelayedTime);

    }
    private Handler          handler;

    private void sendRefresh(long delayedTime) {
        try {
            // A newer MSG_REFRESH_STATUS does not replace a pending one; refreshOrderStatus
            // removes pending ones before each request.
            handler.sendEmptyMessageDelayed(MSG_REFRESH_STATUS, delayedTime);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public void exitQueryState() {
        // Fuller teardown than stopQuery. It also clears the order number and pre-payment code,
        // stops WeChat face pay, destroys the Alipay presenter, unlocks the scanner and cancels
        // barcode refresh. Status polls are not removed here, but refreshOrderStatus returns once
        // isStartQuery is false.
        orderTPayStop();
        hasPayBarCode=false;
        prePayScanCode = null;
        memberInfoModel = null;
        orderNo = null;
        secondOrderNo = null;
        refreshBarcodeTimeSpace=-1;
        InputScannerManager.getInstance().setLock(false);
        try {
            WxFacePayManager.getInstance().stopWxpayface();
            if(alipaySmilePresenter!=null) {
                alipaySmilePresenter.destory();
                alipaySmilePresenter = null;
            }
            onPayQueryListener = null;
            onScannerListener = null;
            isStartQuery=false;
            activity=null;
            EventBusHelp.post(new BaseMessage(11));
            InputScannerManager.getInstance().resetScanListener();
            handler.removeMessages(MSG_REFRESH_PAY_BARCODE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * 间隔多久刷新barcode
     *
     * @param time
     */
    public void setRefreshBarcodeTimeSpace(long time) {
        // A positive value starts the refresh cycle at once. Zero or -1 stops rescheduling but
        // does not remove a message already pending.
        refreshBarcodeTimeSpace = time;
        sendMsgBarcode();
    }

    public  void sendMsgBarcode() {
        try {
            if (refreshBarcodeTimeSpace > 0) {
                // Removed first so that only one refresh is ever pending.
                handler.removeMessages(MSG_REFRESH_PAY_BARCODE);
                handler.sendEmptyMessageDelayed(MSG_REFRESH_PAY_BARCODE, refreshBarcodeTimeSpace);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Every method has an empty default body, so a subclass overrides only the events it needs.
     */
    public abstract static class OnPayQueryListener {
        /**
         * 获取订单信息
         *
         * @param orderModel
         */
        public void onCreateOrderNo(OrderModel orderModel) {

        }

        public void notifyRefreshPayBarcode() {

        }

        public void onWaitUserPay() {


        }


        /**
         * 支付成功
         */
        public void onPaySuccess(OrderModel orderModel) {

        }

        /**
         * 主扫失败接口
         */
        public void onGoPayError(HttpStatus status,boolean hasPayBarCode) {

        }
        /**
         * 获得订单信息
         *
         * @param orderModel
         */
        public void onOrderChange(OrderModel orderModel) {

        }


        public void showCustomerInfo(String cardNo, MemberInfoModel model) {

        }

        /**
         * 发送查询
         */
        public void onSendQueryRsp(boolean success, String msg) {

        }
    }


}
