/*
 * Looks up a shop member by typed text, a hardware scanner, the camera scanner or an NFC card, and
 * opens a follow-up screen for the first member found. The static toThere variants and route
 * injection put extras that onCreate reads into goToAction, orderNo, queryTxt and isNewPayCtrl.
 * Every search ends in queryMemberInfos, then queryCustomerInfo, then queryCustomerResult. That
 * last step either runs gotoAction (recharge, coupon or point edit) or opens the member info
 * screen when there is no order and the discount screen when there is one. A found member is
 * returned to the caller as VipPayParams on back, and a RESULT_OK from a child screen is passed
 * upward.
 */
package com.talvatia.pay.saas.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.core.app.ActivityCompat;
import androidx.core.app.ActivityOptionsCompat;
import androidx.lifecycle.Observer;

import com.elvishew.xlog.XLog;
import com.talvatia.pay.ability.FyAbility;
import com.talvatia.pay.ability.scan.HMSScanActivity;
import com.talvatia.pay.baselibrary.util.HiStatusBar;
import com.talvatia.pay.dialog.utils.KeyboardUtils;
import com.talvatia.pay.http.HttpStatus;
import com.talvatia.pay.saas.ActivityManager;
import com.talvatia.pay.saas.LMAppConfig;
import com.talvatia.pay.saas.R;
import com.talvatia.pay.saas.activity.vip.VipPointModifyActivity;
import com.talvatia.pay.saas.activity.vip.VipRechargeActivity;
import com.talvatia.pay.saas.data.DataManager;
import com.talvatia.pay.saas.data.OnDataListener;
import com.talvatia.pay.saas.dialog.DialogUtil;
import com.talvatia.pay.saas.dialog.DialogUtils;
import com.talvatia.pay.saas.fragment.member.RegisterVipFragment;
import com.talvatia.pay.saas.jarmodel.OrderModel;
import com.talvatia.pay.saas.jarmodel.member.MemberInfoModel;
import com.talvatia.pay.saas.listener.OnScannerListener;
import com.talvatia.pay.saas.login.LoginCtrl;
import com.talvatia.pay.saas.manager.InputScannerManager;
import com.talvatia.pay.saas.model.RechargeRuleModel;
import com.talvatia.pay.saas.params.VipPayParams;
import com.talvatia.pay.saas.permission.AppPermissionHelps;
import com.talvatia.pay.saas.route.FyRoute;
import com.talvatia.pay.saas.utils.AppInfoUtils;
import com.talvatia.pay.saas.utils.ClickUtils;
import com.talvatia.pay.saas.utils.StringHelp;
import com.talvatia.pay.saas.views.vip.VipSearchView;
import com.talvatia.pay.translate.I18nUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * 查询会员优惠信息
 */
@Route(path = "/member/query")
public class QueryMemberActivity extends BaseNfcActivity implements EasyPermissions.PermissionCallbacks,OnScannerListener {
    /**请求码*/
    public static final int MEMBER_DISCOUNT = 88;
    /**
     * Extra key under which the back handlers return VipPayParams for the found member.
     */
    public static final String INTENT_MEMBER = "intent_member";
    public static final String INTENT_MEMBER_PARAMS = "intent_member_params";
    private View scanVipCodeIv;
    private EditText searchEt;
    private ImageView search_iv_delete;
    private View registerRl;
    private View rechargeDetailRl;
    private View queryBtn;
    /**
     * Result of the latest successful query; it is cleared and refilled each time, and only its
     * first element is used.
     */
    private List<MemberInfoModel> list = new ArrayList<>();
    /**
     * First member of the last non-empty result. An empty later result leaves it unchanged, and
     * the back handlers and gotoAction targets read it.
     */
    private MemberInfoModel customerModel;
    /**
     * Zero means no order. A value above zero selects the discount screen, and the non-multi-pay
     * query receives -1 instead of any value of zero or below.
     */
    private long orderNo = 0;
    /**
     * Mirrors window focus; when false, NFC reads do not fill the search box.
     */
    boolean isFocus = true;
    private VipSearchView vipSearchView;
    /**
     * When non-empty at initViews, a query with this text runs at once.
     */
    private String queryTxt="";

    private static final String INTENT_QUERY_TXT = "query_txt";
    private static final String GO_TO_ACTION = "go_to_action";
    /**
     * Minimum milliseconds between accepted scanner results. A scan at 1000 is accepted; one at
     * 2500 is dropped because 1500 < 2000.
     */
    private static final long SCAN_SPACE_SCOIND = 2000;


    /**
     * String codes carried in the GO_TO_ACTION extra and held in goToAction.
     */
    interface QUERY_VIP_ACTION {

        public static final String ACTION_DEFAULT = "0"; // 普通查询
        public static final String ACTION_CHARGE = "1"; //  储值
        public static final String ACTION_HANDLE_COUPN = "2"; //  核销权益
        public static final String ACTION_POINT_EDIT = "3"; // 积分修改
    }

    /**
     * Requested before the camera scanner opens.
     */
    private String[] permissions = {Manifest.permission.CAMERA};
    /**
     * Time of the last accepted scan. It starts at 0, so the first scan always passes the interval
     * check.
     */
    private long scanTime;
    /**是否进入新的处理流程*/
    private boolean isNewPayCtrl=false;
    /**
     * Stays ACTION_DEFAULT unless an extra or routeAction changes it; the default lets query
     * results reach the info or discount screen.
     */
    private String goToAction =QUERY_VIP_ACTION.ACTION_DEFAULT;
    /**
     * Public so FyRoute injection can fill it; the "routeAction" extra is used only when injection
     * left it empty.
     */
    public String routeAction = "";

    /**
     * Checkout entry: sets "_index" only when an order is given, and passes prefilled text and the
     * multi-pay flag. No GO_TO_ACTION is set, so the mode stays default unless routeAction
     * overrides it.
     */
    public static void toThere(boolean newPayCtrl, Activity activity, OrderModel orderNo,String queryTxt) {
        ActivityOptionsCompat activityOptionsCompat = ActivityOptionsCompat.makeCustomAnimation(activity,
                R.anim.in, R.anim.out);
        final Intent intent = new Intent(activity, QueryMemberActivity.class);
        if (orderNo != null) {
            intent.putExtra("_index", orderNo.getOrderNo());
        }
        intent.putExtra(QueryMemberActivity.INTENT_QUERY_TXT,queryTxt);
        intent.putExtra("newPayCtrl",newPayCtrl);
        ActivityCompat.startActivityForResult(activity,
                intent, MEMBER_DISCOUNT,
                activityOptionsCompat.toBundle());
    }

    /**
     * True starts in recharge mode; false starts a plain lookup.
     */
    public static void toThere(Activity activity, boolean goToChargeView) {
        ActivityOptionsCompat activityOptionsCompat = ActivityOptionsCompat.makeCustomAnimation(activity,
                R.anim.in, R.anim.out);
        final Intent intent = new Intent(activity, QueryMemberActivity.class);
        if(goToChargeView){
            intent.putExtra(GO_TO_ACTION,QUERY_VIP_ACTION.ACTION_CHARGE);
        }else{
            intent.putExtra(GO_TO_ACTION,QUERY_VIP_ACTION.ACTION_DEFAULT);
        }

        ActivityCompat.startActivityForResult(activity,
                intent, MEMBER_DISCOUNT,
                activityOptionsCompat.toBundle());

    }

    /**
     * 核销权益
     */
    public static void toThereForHandleCoupon(Activity activity) {
        // After a query, gotoAction opens the coupon screen for the member and finishes this
        // activity.
        ActivityOptionsCompat activityOptionsCompat = ActivityOptionsCompat.makeCustomAnimation(activity,
                R.anim.in, R.anim.out);
        final Intent intent = new Intent(activity, QueryMemberActivity.class);
        intent.putExtra(GO_TO_ACTION,QUERY_VIP_ACTION.ACTION_HANDLE_COUPN);
        ActivityCompat.startActivityForResult(activity,
                intent, MEMBER_DISCOUNT,
                activityOptionsCompat.toBundle());

    }

    /**
     * 修改积分
     */
    public static void toThereForEditPoint(Activity activity) {
        // After a query, gotoAction opens point editing while this activity stays open underneath.
        ActivityOptionsCompat activityOptionsCompat = ActivityOptionsCompat.makeCustomAnimation(activity,
                R.anim.in, R.anim.out);
        final Intent intent = new Intent(activity, QueryMemberActivity.class);
        intent.putExtra(GO_TO_ACTION,QUERY_VIP_ACTION.ACTION_POINT_EDIT);
        ActivityCompat.startActivityForResult(activity,
                intent, MEMBER_DISCOUNT,
                activityOptionsCompat.toBundle());

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection runs first so that routeAction from the route wins over the plain intent
        // extra.
        FyRoute.INSTANCE.inject(this);
        if (TextUtils.isEmpty(routeAction) && getIntent().hasExtra("routeAction")) {
            routeAction = getIntent().getStringExtra("routeAction");
        }
        if(getIntent().hasExtra(GO_TO_ACTION)){
            goToAction = getIntent().getStringExtra(GO_TO_ACTION);
        }
        // Chooses between queryCustomerMultiPay and queryCustomerInfos in queryCustomerInfo.
        isNewPayCtrl = getIntent().getBooleanExtra("newPayCtrl",false);

        if(getIntent().hasExtra(INTENT_QUERY_TXT)){
            queryTxt =getIntent().getStringExtra(INTENT_QUERY_TXT);
        }

        HiStatusBar.INSTANCE.setStatusBar(this,false,0,true);


        // 交易前查询
        if(getIntent().hasExtra("_index")){
            orderNo = getIntent().getLongExtra("_index", 0);
        }


        // routeAction overrides the GO_TO_ACTION extra, with ids compared as strings. Either of
        // two fixed ids gives charge, the point-modify menu id gives point edit and the vip-query
        // id gives default; any other value leaves goToAction unchanged.
        if(String.valueOf(700403050100L).equals(routeAction)
               || String.valueOf(700403050000L).equals(routeAction) ){

            goToAction =QUERY_VIP_ACTION.ACTION_CHARGE;
        }else if(String.valueOf(SupportFuncMenuModel.FUNC_VIP_POINT_MODIFY.getFuncId()).equals(routeAction)){

            goToAction = QUERY_VIP_ACTION.ACTION_POINT_EDIT;
        }else if(String.valueOf(SupportFuncMenuModel.VIP_QUERY.getFuncId()).equals(routeAction)){
            goToAction = QUERY_VIP_ACTION.ACTION_DEFAULT;
        }
        setContentView(R.layout.activity_query_member);

        HiStatusBar.INSTANCE.setStatusBar(this,false,0,true);
        // Base-class flag, false when the device brand equals "TEKPAL" ignoring case and true on
        // every other brand.
        useScannerKey = "TEKPAL".equalsIgnoreCase(Build.BRAND) ? false : true;
    }


    /**
     * 按 goToAction 直接跳转到附加功能，已跳转时返回 false
     */
    private boolean gotoAction() {
        // Charge starts the recharge-rule request, which reads customerModel's openId, so the
        // member must already be set. Coupon also finishes this activity, while point edit does
        // not. Default or an unknown code returns true so the caller goes on to the info or
        // discount screen.
        if(!TextUtils.isEmpty(goToAction)){
            switch (goToAction){
                case QUERY_VIP_ACTION.ACTION_CHARGE:
                    gotoRechargeView();
                    return false;
                case QUERY_VIP_ACTION.ACTION_HANDLE_COUPN:
                    MemberMoreCouponActivity.toThere(this,customerModel,true);
                    finish();
                    return false;
                case QUERY_VIP_ACTION.ACTION_POINT_EDIT:
                    VipPointModifyActivity.toThere(this,customerModel);
                    return false;

            }
        }
        return true;
    }

    @Override
    protected void initViews() {
        isSupportA8Scan = true;
        vipSearchView = findViewById(R.id.vipSearchView);
        searchEt = vipSearchView.getSearchEt();
        // The search view hands back a keyword plus company id to query, or member and NFC numbers
        // when it wants a registration prompt.
        vipSearchView.setListener(new VipSearchView.SearchVipListener() {
            @Override
            public void toSearch(String keyWord,String compayId) {
                queryMemberInfos(keyWord,compayId);
            }

            @Override
            public void showRegister(String memberNo, String nfcId) {
                checkRegister(memberNo, nfcId);
            }

            @Override
            public void close() {

            }
        });

        registerRl = findViewById(R.id.registerRl);
        rechargeDetailRl = findViewById(R.id.rechargeDetailRl);
        queryBtn = findViewById(R.id.queryOneTv);
        findViewById(R.id.search_iv_delete).setOnClickListener(this);
        scanVipCodeIv =vipSearchView.getScanView();
        queryBtn.setOnClickListener(this);

        // 注册会员权限
        AppPermissionHelps.viewCheckPermission(registerRl,
                LMAppConfig.isPhonePosProject() ? (Object) 700403040100L : "501301");

        registerRl.setOnClickListener(this);
        // The camera scan icon is hidden only on the "APOS A9" model.
        if (!Build.MODEL.equalsIgnoreCase("APOS A9")) {
            scanVipCodeIv.setVisibility(View.VISIBLE);
            scanVipCodeIv.setOnClickListener(this);
        }else{
            scanVipCodeIv.setVisibility(View.GONE);
        }

        // Title-bar back returns the member only when one was found and the order number is above
        // zero. The order number goes out as a string with openId, name, image and query text, and
        // onBackAction then closes.
        titleBarLayout.setLeftClickListener((v)->{
            Intent intent = new Intent();
            if(customerModel!=null && orderNo>0) {
                VipPayParams vipPayParams = new VipPayParams(orderNo+"");
                vipPayParams.setOpenId(customerModel.getOpenId());
                vipPayParams.memberName = customerModel.getShowName();
                vipPayParams.memberHeadUrl = customerModel.getImgUrl();
                vipPayParams.tmQueryMemberContent =customerModel.getQueryTxt();
                intent.putExtra(INTENT_MEMBER, vipPayParams);
                setResult(RESULT_OK, intent);
            }
            onBackAction();
        });

        // Coupon and point-edit modes hide both rows. Charge shows the permission-gated recharge
        // detail row, and default hides recharge detail and keeps the register row.
        if (!goToAction.equalsIgnoreCase(QUERY_VIP_ACTION.ACTION_HANDLE_COUPN)&&!goToAction.equalsIgnoreCase(QUERY_VIP_ACTION.ACTION_POINT_EDIT)) {
            if(goToAction.equalsIgnoreCase(QUERY_VIP_ACTION.ACTION_CHARGE)){
                // 充值功能
                AppPermissionHelps.viewCheckPermission(rechargeDetailRl,
                        LMAppConfig.isPhonePosProject() ? (Object) Long.valueOf(700403050100L) :
                                "501136");
                rechargeDetailRl.setOnClickListener(this);
            }else{

                rechargeDetailRl.setVisibility(View.GONE);
                AppPermissionHelps.viewCheckPermission(registerRl,
                        !LMAppConfig.isPhonePosProject() ? "501301" : (Object) 700403040100L);
                registerRl.setOnClickListener(this);
            }
        }else{
            registerRl.setVisibility(View.GONE);
            rechargeDetailRl.setVisibility(View.GONE);
        }

        // Prefilled text queries immediately with an empty company id and drops focus; otherwise
        // the box takes focus for typing.
        if(!TextUtils.isEmpty(queryTxt)){
            searchEt.setText(queryTxt);
            searchEt.clearFocus();
            queryMemberInfos(queryTxt,"");
        }else {
            searchEt.requestFocus();
        }
    }


    @Override
    protected void onResume() {
        // The scanner listener is registered for the resumed screen and removed again in onPause.
        InputScannerManager.getInstance().setOnScannerListener(this);
        super.onResume();
    }



    private void queryCustomerInfo(String keyWord, String compayId) {

        if(isNewPayCtrl){
            DataManager.getInstance().queryCustomerMultiPay(true,false,orderNo,keyWord, compayId,new OnDataListener<List<MemberInfoModel>>() {
                @Override
                public void callBack(HttpStatus<List<MemberInfoModel>> httpStatus) {
                    queryCustomerResult(httpStatus);
                }
            });
        }else {
            // For example, orderNo 0 is sent as -1, and 5001 is sent as 5001.
            DataManager.getInstance().queryCustomerInfos(orderNo <= 0 ? -1 : orderNo, keyWord, compayId, new OnDataListener<List<MemberInfoModel>>() {
                @Override
                public void callBack(HttpStatus<List<MemberInfoModel>> httpStatus) {
                    queryCustomerResult(httpStatus);
                }
            });
        }
    }

    /**
     * A failure shows the server message. An empty list returns silently and keeps the previous
     * customerModel, and otherwise the first member is taken before gotoAction decides whether to
     * continue.
     */
    private void queryCustomerResult(HttpStatus<List<MemberInfoModel>> httpStatus) {
        dismissProgress();
        if (!httpStatus.success) {
            AppInfoUtils.toast(httpStatus.msg);
            return;
        }
        list.clear();
        list.addAll(httpStatus.obj);
        if(list.size()==0){
            return ;
        }
        customerModel = list.get(0);

        if(!gotoAction()){
            return ;
        }

        // For example, orderNo 0 opens MemberInfoActivity, and orderNo 5001 opens
        // MemberDisInfoActivity with that number and the multi-pay flag.
        if(orderNo<=0) {
            startActivity(MemberInfoActivity.class, customerModel);
        }else{
            MemberDisInfoActivity.toThere(isNewPayCtrl, QueryMemberActivity.this, null, null, list.get(0), orderNo,true);

        }
    }


    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

        // The scanner listener is attached only while the window has focus, so scans made under a
        // dialog or another window are not delivered here.
        isFocus = hasFocus;
        if (hasFocus) {
            InputScannerManager.getInstance().setOnScannerListener(this);
        } else {
            InputScannerManager.getInstance().setOnScannerListener(null);
        }

    }

    @Override
    public void onScannerResult(String code) {
        if (TextUtils.isEmpty(code)) {
            return;
        }
        // Removes every '?', so "?123?" becomes "123" before the length check.
        code = code.replace("?", "");
        // Overlong codes get a toast, and scans inside the two-second window are dropped silently.
        if (code.length() > 20) {
            AppInfoUtils.toast(I18nUtils.getString(R.string.ma_zhang_du_chao_guo_erlingwei_dsao_ma_shi_bai_iii));
            return;
        }
        if(System.currentTimeMillis()-scanTime < SCAN_SPACE_SCOIND){
            return ;
        }
        scanTime = System.currentTimeMillis();
        searchEt.setText(code);
        searchEt.setSelection(code.length());
        // Goes through the query button so the same debounce, empty-input and phone-number checks
        // apply as for manual input.
        queryBtn.callOnClick();
    }




    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Unlike the title bar, any order number of zero or more counts, so a member found
            // with no order is returned with order number "0".
            if (customerModel != null && orderNo >= 0) {
                Intent intent = new Intent();
                if(customerModel!=null ) {
                    VipPayParams vipPayParams = new VipPayParams(orderNo+"");
                    vipPayParams.setOpenId(customerModel.getOpenId());
                    vipPayParams.memberName = customerModel.getShowName();
                    vipPayParams.memberHeadUrl = customerModel.getImgUrl();
                    vipPayParams.tmQueryMemberContent =customerModel.getQueryTxt();
                    intent.putExtra(INTENT_MEMBER, vipPayParams);
                    setResult(RESULT_OK, intent);
                }
            }

            // The key is consumed or not according to onBackAction's return value.
            return onBackAction();
        }
        return super.onKeyDown(keyCode, event);
    }


    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();


        // The query button is debounced. Empty input shows the field's hint as a toast, and a
        // phone number is refused when the user model's phone-query flag is off.
        if (id == R.id.queryOneTv) {

            if(ClickUtils.isFastDoubleClick()){
                return ;
            }

            String content = searchEt.getText().toString();
            if (TextUtils.isEmpty(content)) {
                AppInfoUtils.toast(searchEt.getHint().toString());
                return;
            }
            if(!LoginCtrl.getInstance().getUserModel().isPhoneQueryFlag() && StringHelp.validateMobilePhone(content)){
                AppInfoUtils.toast(I18nUtils.getString(R.string.vip_toast_shop_no_support_query_vip_by_phone));
                return ;
            }
            queryMemberInfos(content,"");


        } else if (id == scanVipCodeIv.getId()) {
            if(ClickUtils.isFastDoubleClick()){
                return ;
            }
            searchEt.clearFocus();
            searchEt.setText("");
            appRequestPermissions(permissions,
                    I18nUtils.getString(R.string.appsao_ma_xu_yao_yong_dao_pai_she_quan_xian), 1);



        } else if (id == R.id.registerRl) {
            if(ClickUtils.isFastDoubleClick()){
                return ;
            }
            KeyboardUtils.hideInput(searchEt);
            toRegister("","");

        } else if (id == R.id.rechargeDetailRl) {
            if(ClickUtils.isFastDoubleClick()){
                return ;
            }
            KeyboardUtils.hideInput(searchEt);
            startActivity(ShopRechargeDetailActivity.class);

        }
    }



    @Override
    public void onPause() {
        // Removed before super.onPause, mirroring onResume; the keyboard is hidden afterwards.
        InputScannerManager.getInstance().setOnScannerListener(null);
        super.onPause();
        KeyboardUtils.hideInput(searchEt,this);
    }



    private void checkRegister(String memberNo,String nfcMemberNo){
        // Typing is blocked while the prompt shows and re-enabled on any dismiss. Only confirming
        // opens registration with the given numbers.
        searchEt.setEnabled(false);
        DialogUtils.showWarnDialog(this, I18nUtils.getString(R.string.wei_zhu_ce_hui_yuan_xin_xi_dshi_fou_li_ji_zhu_ce_j), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        toRegister(memberNo,nfcMemberNo);
                    }
                }).setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        searchEt.setEnabled(true);
                    }
                });
    }

    RegisterVipFragment registerVipFragment ;
    @Override
    protected void onDestroy() {
        try {
            registerVipFragment = null;
            // Errors here are printed so that super.onDestroy still runs.
            ActivityManager.getInstance().removeActivity(HMSScanActivity.class);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        super.onDestroy();
    }

    private void queryMemberInfos(String keyWord, String compayId){
        // Progress is dismissed here because the camera observer may have shown it before an empty
        // result arrives.
        if(TextUtils.isEmpty(keyWord) && TextUtils.isEmpty(compayId)){
            dismissProgress();
            return ;
        }
        // The phone-number restriction applies only when searching by keyword alone; a company id
        // skips it.
        if(!TextUtils.isEmpty(keyWord) && TextUtils.isEmpty(compayId) && !LoginCtrl.getInstance().getUserModel().isPhoneQueryFlag() && StringHelp.validateMobilePhone(keyWord)){
            AppInfoUtils.toast(I18nUtils.getString(R.string.vip_toast_shop_no_support_query_vip_by_phone));
            return ;
        }

        queryCustomerInfo(keyWord, compayId);

    }



    /**
     * 跳转充值界面
     */
    public void gotoRechargeView() {
        // customerModel comes from queryCustomerResult before gotoAction runs, and its openId
        // selects the member's rules.
        DataManager.getInstance().getMerRule(customerModel.getOpenId(),httpStatus -> {
            dismissProgress();
            if (httpStatus.success) {
                List<RechargeRuleModel> ruleDataList = (List<RechargeRuleModel>) httpStatus.obj;
                if (!ruleDataList.isEmpty()) {
                    final Map<String, RechargeRuleModel> ruleDataMap = new LinkedHashMap<>();
                    List<RechargeRuleModel> fixedRuleDataList = new ArrayList<>();

                    try {
                        // Fixed-amount rules are prepended, which reverses their order, and their
                        // rule type maps to null. Other rules map type to rule, and a later rule
                        // of the same type replaces an earlier one. Example: [A fixed, B fixed, C
                        // of type X] gives list [B, A] and map {A's type: null, B's type: null, X:
                        // C}.
                        for (RechargeRuleModel model : ruleDataList) {
                            if (model.isFixedAmountType()) {
                                fixedRuleDataList.add(0, model);
                                // 固定金额类型
                                ruleDataMap.put(model.getRuleType(), null);
                            } else {
                                ruleDataMap.put(model.getRuleType(), model);
                            }
                        }
                    } catch (Exception e) {
                        // An exception stops the loop, and the partly built list and map are still
                        // passed on.
                        e.printStackTrace();
                    }

                    VipRechargeActivity.toThere(this, customerModel, fixedRuleDataList, ruleDataMap);
                } else {
                    // An empty rule list shows the recharge hint dialog instead of the recharge
                    // screen.
                    DialogUtils.showVipChargeHintDialog(getActivity());
                }
            } else {
                // A failure whose message contains the localized "recharge rule not enabled" text
                // shows the hint dialog; any other failure shows the message.
                if(httpStatus!=null && httpStatus.msg.contains(I18nUtils.getString(R.string.wei_kai_qi_chong_zhi_gui_ze))){
                    DialogUtils.showVipChargeHintDialog(getActivity());
                }else{
                    AppInfoUtils.toast(httpStatus.msg);
                }

            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A child's RESULT_OK for this request code is forwarded unchanged to the caller and
        // closes this screen. Any result for the code also dismisses the dialog held by
        // ActivityManager.
        if (requestCode == QueryMemberActivity.MEMBER_DISCOUNT) {
            if (resultCode == RESULT_OK) {
                setResult(RESULT_OK, data);
                finish();
            }
            ActivityManager.getInstance().dismissDialog();
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // Opens the camera scanner, which reports the scanned text through observer.
        FyAbility.INSTANCE.openHmsScanActivity(this, observer, I18nUtils.getString(R.string.auto_scan));
    }
    /**
     * Non-empty camera results show progress and run a query; queryCustomerResult or the
     * empty-input exit in queryMemberInfos dismisses the progress.
     */
    Observer<String> observer = new Observer<String>() {
        @Override
        public void onChanged(String s) {
            if (!TextUtils.isEmpty(s)) {
                showProgress();
                queryMemberInfos(s, "");
            }
        }
    };

    /**
     * 去注册
     */
    private void toRegister(String memberNo,String nfcMemberNo){

        // The fragment is kept so that NFC reads reach it while it is open. A new member number
        // from registration fills the box and queries it, and dismissing the dialog clears the
        // reference.
        registerVipFragment = DialogUtil.INSTANCE.showVipRegsiterDialog(this, new RegisterVipFragment.RegisterListener() {
            @Override
            public void callBack(String memberNo) {
                if(!TextUtils.isEmpty(memberNo)){
                    searchEt.setText(memberNo);
                    queryMemberInfos(memberNo,"");
                }
            }
        },nfcMemberNo,memberNo);
        registerVipFragment.getDialog().setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    registerVipFragment=null;
                }
        });
    }


    @Override
    public void readNFCCardNo(String cardNo) {
        if(TextUtils.isEmpty(cardNo)){
            return ;
        }
        // Card reads go to an open registration dialog first. Otherwise they fill the search box
        // only when the window has focus, and repeating the card already shown does not query
        // again.
        if(registerVipFragment!=null && registerVipFragment.isAdded()){
            KeyboardUtils.hideInput(searchEt,this);
            registerVipFragment.setReadCardNo(cardNo);
        }else{
            if (searchEt != null && !TextUtils.isEmpty(cardNo) && isFocus) {
                KeyboardUtils.hideInput(searchEt,this);
                XLog.i("  NFC 读取 ");
                String nfcData = searchEt.getText().toString();
                searchEt.clearFocus();
                if (!cardNo.equals(nfcData)) {
                    searchEt.setText(cardNo);
                    queryMemberInfos(cardNo, "");
                }
            }
        }

    }
}
