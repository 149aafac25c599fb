/*
 * Shows a member's coupons in a refreshable list. It lets staff either pick one coupon for an
 * order or redeem coupons on the spot, and it passes the pick to a listener. Fragment arguments
 * supply the member, the order number and whether the usable or unusable list is shown, and a
 * "coupon_list" intent extra on the host activity supplies coupon ids chosen earlier. initView
 * fills the list from the member model and turns those ids into the selection set, then
 * setListener wires refresh, submit and adapter callbacks according to isCanUse, isPayOrder and
 * isCanHandle. Later pages come from the server and are appended to the same list, and the adapter
 * callbacks look coupons up in it by row position.
 */
package com.talvatia.pay.saas.fragment.member;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talvatia.pay.dialog.CommomDialog;
import com.talvatia.pay.dialog.NumInputDialog;
import com.talvatia.pay.http.HttpStatus;
import com.talvatia.pay.saas.ActivityManager;
import com.talvatia.pay.saas.R;
import com.talvatia.pay.saas.adapter.MemberCouponAdapter;
import com.talvatia.pay.saas.amount.AmtHelps;
import com.talvatia.pay.saas.data.DataManager;
import com.talvatia.pay.saas.data.OnDataListener;
import com.talvatia.pay.saas.dialog.DialogUtils;
import com.talvatia.pay.saas.fragment.BaseFragment;
import com.talvatia.pay.saas.jarmodel.member.MemberCouponInfo;
import com.talvatia.pay.saas.jarmodel.member.MemberInfoModel;
import com.talvatia.pay.saas.manager.PrintManager;
import com.talvatia.pay.saas.params.HandleCouponParams;
import com.talvatia.pay.saas.params.PageParams;
import com.talvatia.pay.saas.utils.AppInfoUtils;
import com.talvatia.pay.saas.utils.ClickUtils;
import com.talvatia.pay.saas.views.NoDataView;
import com.talvatia.pay.translate.I18nUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class MemberCouponFragment extends BaseFragment {

    /**
     * Set through setPayOrder. When true, the submit button shows, taps select a coupon, and later
     * pages come from the order coupon query instead of the member query.
     */
    private boolean isPayOrder = false;


    /**
     * Set through setCanHandle; together with isPayOrder it decides whether the adapter's redeem
     * and select callbacks are installed at all.
     */
    private boolean isCanHandle = false;

    /*****无数据默认显示图标***********/
    private NoDataView noDataView;
    //刷新
    private SmartRefreshLayout srf;
    /**
     * Made visible only in setListener, and only when isPayOrder is set.
     */
    private TextView sumbitBtn;

    /*****会员信息*****/
    private MemberInfoModel vipModel;

    /*****是否可以使用****/
    private boolean isCanUse;

    /**
     * After a user tap this holds at most one coupon, because selectCoupon clears it before
     * adding. Matching preselected ids in handleOrderCoupons can add one coupon per id. The
     * adapter and callers of getSelectCouponSet hold this same set object.
     */
    private Set<MemberCouponInfo> selectCouponSet = new HashSet<>();
    private MemberCouponAdapter memberCouponAdapter;

    /**
     * Backing list for the adapter callbacks, which index into it by row position. It starts as a
     * copy of the member's usable coupons, grows as pages load, and loses entries after each
     * successful redemption.
     */
    private List<MemberCouponInfo> MemberCouponInfoList = new ArrayList<>();
    private RecyclerView memberCouponRv;
    private Context mContext;
    private String orderNo = "";
    /**
     * Ids from the host activity's "coupon_list" extra. selectCoupon clears this list, so after
     * the first tap handleOrderCoupons no longer rebuilds the selection from ids.
     */
    private ArrayList<String> selectIds = null;
    /**
     * True only when that extra held at least one id when the view was built; it is never reset
     * afterwards.
     */
    private boolean hasSelectEdToThere = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (getArguments() != null) {
            vipModel = (MemberInfoModel) getArguments().getSerializable("model");
            isCanUse = getArguments().getBoolean("isCanUse");
            orderNo = getArguments().getString("orderNo");
        }
        super.onCreate(savedInstanceState);
    }


    /**
     * Puts the member (as a Serializable), the order number and the usable flag into arguments for
     * onCreate to read back. setCanHandle and setPayOrder are not covered here and must be called
     * separately before the view is initialized.
     */
    public static MemberCouponFragment newInstance(MemberInfoModel vipModel, String orderNo, boolean isCanUse) {
        MemberCouponFragment fragment = new MemberCouponFragment();
        Bundle args = new Bundle();
        args.putSerializable("model", vipModel);
        args.putString("orderNo", orderNo);
        args.putBoolean("isCanUse", isCanUse);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected Object contentViewId() {
        return R.layout.fragment_member_coupon;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // This context is later cast to Activity for the amount input dialog, so the fragment
        // needs an Activity host.
        mContext = context;
    }

    @Override
    protected void initView() {
        selectIds = getMainActivity().getIntent().getStringArrayListExtra("coupon_list");
        if (selectIds != null && !selectIds.isEmpty()) {
            hasSelectEdToThere = true;
        }
        memberCouponRv = (RecyclerView) findViewById(R.id.memberCouponRv);
        noDataView = (NoDataView) findViewById(R.id.noDataView);
        srf = (SmartRefreshLayout) findViewById(R.id.srf);
        noDataView.setNoDataInfo(getString(R.string.hangbill_no_data), R.mipmap.iv_member_coupon_empty);
        sumbitBtn = (TextView) findViewById(R.id.sumbitBtn);
        memberCouponRv.setLayoutManager(new LinearLayoutManager(mContext));
        // The adapter starts empty, and rows appear only once handleOrderCoupons calls setData.
        // Both flags are copied in here, so later setCanHandle or setPayOrder calls do not reach
        // the adapter.
        memberCouponAdapter = new MemberCouponAdapter(new ArrayList<>(), R.layout.item_layout_member_coupon);
        memberCouponAdapter.setCanHandle(isCanHandle);
        memberCouponAdapter.setPayOrder(isPayOrder);
        memberCouponRv.setAdapter(memberCouponAdapter);
        MemberCouponInfoList.clear();
        // Copying into the fragment's own list means that appending pages and removing redeemed
        // rows leave the member model's list unchanged.
        MemberCouponInfoList.addAll(vipModel.getCanUseCouponList());
        handleOrderCoupons(MemberCouponInfoList);
        setListener();

    }

    /**
     * Rebuilds selectCouponSet from the first coupon in list whose id equals each selected id, but
     * only when ids exist and the usable list is shown; ids with no match are dropped. For
     * example, ids [A, C] over loaded coupons A and B select only A. It then calls setData with
     * MemberCouponInfoList when usable, otherwise with the member's unusable list, so the list
     * argument only drives the matching.
     */
    private void handleOrderCoupons(List<MemberCouponInfo> list) {
        if (vipModel == null) {
            return;
        }
        if (selectIds != null && !selectIds.isEmpty() && isCanUse && list != null) {
            selectCouponSet.clear();
            for (String selectId : selectIds) {
                for (MemberCouponInfo item : list) {
                    if (item == null || !selectId.equals(item.getCouponId())) {
                        continue;
                    }
                    selectCouponSet.add(item);
                    break;
                }
            }
        }
        if (isCanUse) {
            setData(MemberCouponInfoList, isCanUse);
        } else {
            setData(vipModel.getCannotUseCouponList(), isCanUse);
        }
    }

    private void setListener() {
        // Only the usable list pages. The unusable list is shown as taken from the member model.
        if (isCanUse) {
            srf.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
                @Override
                public void onLoadMore(RefreshLayout refreshLayout) {
                    getMoreCoupons(true);
                }

                @Override
                public void onRefresh(RefreshLayout refreshLayout) {
                    getMoreCoupons(false);
                }
            });
        } else {
            srf.setOnRefreshLoadMoreListener(null);
        }
        if (isPayOrder) {
            sumbitBtn.setVisibility(View.VISIBLE);
            sumbitBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ClickUtils.isFastDoubleClick()) {
                        return;
                    }
                    if (couponListener != null) {
                        // Finishes the activity without calling the listener in one case: ids were
                        // passed in, the user never tapped a coupon (a tap clears selectIds), and
                        // none of those ids matched a loaded coupon.
                        if (hasSelectEdToThere && selectIds != null && !selectIds.isEmpty() && selectCouponSet.isEmpty()) {
                            //点击券消失了--》
                            getActivity().finish();
                        } else {
                            couponListener.sumbitSelectCoupons(selectCouponSet);
                        }
                    }
                }
            });
        }

        if (isCanHandle || isPayOrder) {
            memberCouponAdapter.setListener(new MemberCouponAdapter.HandleCouponListener() {
                @Override
                public void handle(int postion) {
                    // The bound is checked against the fragment's list because the coupon object
                    // is taken from it, not from the adapter.
                    if (postion < MemberCouponInfoList.size()) {
                        MemberCouponInfo MemberCouponInfo = MemberCouponInfoList.get(postion);
                        // Single-product coupons are redeemed whole after a yes/no dialog and pass
                        // an amount of 0. Any other coupon first asks for an amount.
                        if (MemberCouponInfo.isSingleProductCoupon()) {
                            String msg = I18nUtils.getString(R.string.shi_fou_he_xiao_k);
                            String couponName = MemberCouponInfo.getCouponName();
                            msg += couponName + "}?";
                            CommomDialog inputNumDialog = new CommomDialog(mContext, msg).setNegativeButton(I18nUtils.getString(R.string.cancel))
                                    .setPositiveButton(I18nUtils.getString(R.string.confirm));
                            inputNumDialog.setTitle(I18nUtils.getString(R.string.he_xiao_dan_pin_quan));
                            inputNumDialog.setListener(new CommomDialog.OnCloseListener() {
                                @Override
                                public void onClick(Dialog dialog, boolean confirm) {
                                    if (confirm) {
                                        handUseCoupon(postion, 0l, MemberCouponInfo);
                                    }
                                    dialog.dismiss();
                                }
                            });
                            inputNumDialog.show();
                        } else {

                            // curMax stays 0 except when favbType is "00", where it is the coupon
                            // fee divided by 100 using integer division. For example, a fee of
                            // 2550 gives 25.
                            long curMax = 0;
                            if ("00".equals(MemberCouponInfo.favbType)) {
                                curMax = MemberCouponInfo.getCouponFee() / 100;
                            }
                            // The cast needs mContext to be an Activity, as set in onAttach.
                            DialogUtils.showInputNumDialog((Activity) mContext,
                                    curMax, MemberCouponInfo.getCouponFee() / 100, null,
                                    I18nUtils.getString(R.string.qing_shu_ru_he_xiao_jin_e), true, new NumInputDialog.InputNumListener() {
                                        @Override
                                        public void inputCallBack(String value) {
                                            if (TextUtils.isEmpty(value)) {
                                                AppInfoUtils.toast(I18nUtils.getString(R.string.qing_shu_ru_he_xiao_jin_e));
                                                return;
                                            }

                                            // These exact strings are rejected before strToAmt,
                                            // and any value that converts to zero after it.
                                            if ("0".equals(value) || "0.".equals(value)) {
                                                AppInfoUtils.toast(I18nUtils.getString(R.string.he_xiao_jin_e_bu_neng_wei_ling));
                                                return;
                                            }
                                            // This converted value is sent as couponAmt and later
                                            // written into the coupon's fee for printing.
                                            long amt = AmtHelps.strToAmt(value).longValue();
                                            if (amt == 0) {
                                                AppInfoUtils.toast(I18nUtils.getString(R.string.he_xiao_jin_e_bu_neng_wei_ling));
                                                return;
                                            }
                                            handUseCoupon(postion, amt, MemberCouponInfo);
                                        }
                                    });
                        }
                    }

                }

                @Override
                public void selectCoupon(int position) {
                    // Single choice: tapping the selected coupon clears the selection, and tapping
                    // another replaces it. Clearing selectIds first disables the submit button's
                    // finish path and stops later page loads from restoring the earlier
                    // preselection.
                    if (position >= MemberCouponInfoList.size()) {
                        return;
                    }
                    MemberCouponInfo item = MemberCouponInfoList.get(position);
                    if (selectIds != null) {
                        selectIds.clear();
                    }
                    if (selectCouponSet.contains(item)) {
                        selectCouponSet.clear();
                    } else {
                        //单选
                        selectCouponSet.clear();
                        selectCouponSet.add(item);
                    }
                    memberCouponAdapter.setSelectCouponSet(selectCouponSet);

                }
            });
        }
    }

    /**
     * Sends one redemption request for info with the given amount, with couponNum fixed at 1. The
     * loading dialog opens here and closes in the callback whether or not the request succeeded.
     */
    private void handUseCoupon(int postion, long amt, MemberCouponInfo info) {
        ActivityManager.getInstance().showDialog();
        HandleCouponParams params = new HandleCouponParams();
        params.couponAmt = amt;
        params.couponId = info.getCouponId() + "";
        params.userName = vipModel.getShowName();
        params.offlineCardNo = vipModel.getOfflineCardNo();
        params.openId = vipModel.getOpenId();
        params.phone = vipModel.getPhone();
        params.couponNum = 1;
        params.couponName = info.getCouponName();
        DataManager.getInstance().handUsdConpon(params, new OnDataListener() {
            @Override
            public void callBack(HttpStatus h) {
                AppInfoUtils.toast(h.msg);
                if (h.success) {
                    // On success the row is looked up again by postion, not taken from info, so
                    // whatever entry sits at that index now is the one unselected, printed and
                    // removed. The size check keeps the lookup in range if the list has shrunk
                    // meanwhile.
                    if (MemberCouponInfoList != null && MemberCouponInfoList.size() > postion) {
                        MemberCouponInfo couponInfo = MemberCouponInfoList.get(postion);
                        selectCouponSet.remove(couponInfo);
                        // The redeemed amount replaces the coupon fee before printing, so the
                        // receipt shows amt, which is 0 for single-product coupons.
                        couponInfo.setCouponFee(amt);
                        PrintManager.getInstance().printHandelCoupon(vipModel, couponInfo);
                        MemberCouponInfoList.remove(postion);
                        vipModel.setCouponSum(vipModel.getCouponSum() - 1);
                    }
                    // The adapter is refreshed on any success, even when no row was removed.
                    memberCouponAdapter.notifyDataSetChanged();
                }
                ActivityManager.getInstance().dismissDialog();
            }
        });
    }

    /**
     * Loads one page of usable coupons. isRequesting drops calls made while a load is running, and
     * each path below clears it again.
     */
    private void getMoreCoupons(boolean loadMore) {
        if (isRequesting) {
            return;
        }
        isRequesting = true;

        // The paging state is created lazily at page 1 with 50 coupons per page, so the first
        // load-more asks for page 2. Page 1 stands for the coupons already held in the member
        // model.
        if (pageParams == null) {
            pageParams = new PageParams();
            pageParams.pageSize = 50;
            pageParams.pageIndex = 1;
        }
        //重置
        if (loadMore) {
            pageParams.pageIndex = pageParams.pageIndex + 1;
        } else {
            pageParams.pageIndex = 1;
        }

        // 第一页使用会员信息中已有的优惠券
        if (pageParams.pageIndex == 1) {
            MemberCouponInfoList.clear();
            MemberCouponInfoList.addAll(vipModel.getCanUseCouponList());
            if (isPayOrder) {
                handleOrderCoupons(MemberCouponInfoList);
            }

            memberCouponAdapter.notifyDataSetChanged();
            isRequesting = false;
            srf.finishLoadMore(1000);
            srf.finishRefresh(1000);
            return;
        }

        if (!isPayOrder) {
            // Without an order, the member is looked up again by phone, or by offline card number
            // when the phone is empty, together with openId. The usable coupons of the first
            // member returned make up the page.
            DataManager.getInstance().queryCustomerInfosNoOrder(pageParams, TextUtils.isEmpty(vipModel.getPhone()) ? vipModel.getOfflineCardNo() : vipModel.getPhone(),
                    vipModel.getOpenId(), new OnDataListener() {
                        @Override
                        public void callBack(HttpStatus h) {
                            if (h.success) {
                                List<MemberInfoModel> data = (List<MemberInfoModel>) h.obj;
                                // This early return skips the common tail below, so it stops the
                                // spinners and clears isRequesting itself.
                                if (data == null || data.isEmpty()) {
                                    AppInfoUtils.toast(I18nUtils.getString(R.string.zan_wu_shu_ju_i));
                                    srf.finishLoadMore();
                                    srf.finishRefresh();
                                    isRequesting = false;
                                    return;
                                }
                                // This local vipModel shadows the field, so the fragment keeps its
                                // original member model.
                                MemberInfoModel vipModel = data.get(0);
                                if (vipModel != null) {
                                    List<MemberCouponInfo> canUseCouponList = vipModel.getCanUseCouponList();
                                    if (canUseCouponList != null) {
                                        if (loadMore) {
                                            MemberCouponInfoList.addAll(canUseCouponList);
                                        } else {
                                            MemberCouponInfoList.clear();
                                            MemberCouponInfoList.addAll(canUseCouponList);
                                        }
                                        // An empty page while loading more means no coupons are
                                        // left, and a toast says so.
                                        if (loadMore && canUseCouponList.isEmpty()) {
                                            AppInfoUtils.toast(I18nUtils.getString(R.string.yi_huo_qu_suo_you_you_hui_quan_la));
                                        }
                                        memberCouponAdapter.notifyDataSetChanged();
                                    }
                                }
                            }
                            // Also runs when the request fails, so a failed load does not block
                            // later ones.
                            isRequesting = false;
                            srf.finishLoadMore();
                            srf.finishRefresh();
                        }
                    });
        } else {
            // With an order, pages come from the coupon query for this order number and the
            // member's openId.
            DataManager.getInstance().getMoreCoupons(pageParams, orderNo, vipModel.getOpenId(), new OnDataListener() {
                @Override
                public void callBack(HttpStatus h) {
                    if (h.success) {
                        List<MemberCouponInfo> data = (List<MemberCouponInfo>) h.obj;
                        if (data != null) {
                            if (loadMore) {
                                MemberCouponInfoList.addAll(data);
                            } else {
                                MemberCouponInfoList.clear();
                                MemberCouponInfoList.addAll(data);
                            }
                            // The whole loaded list is matched against selectIds here.
                            handleOrderCoupons(MemberCouponInfoList);
                            if (loadMore && data.isEmpty()) {
                                AppInfoUtils.toast(I18nUtils.getString(R.string.yi_huo_qu_suo_you_you_hui_quan_la));
                            }
                            memberCouponAdapter.notifyDataSetChanged();
                        }
                    }
                    isRequesting = false;
                    srf.finishLoadMore();
                    srf.finishRefresh();
                }
            });
        }

    }


    /**
     * Paging state shared by getMoreCoupons and its callbacks.
     */
    PageParams pageParams;
    boolean isRequesting = false;


    /**
     * A null or empty list only swaps in the no-data view and leaves the adapter's previous rows
     * as they were. Otherwise the list, the shared selection set and the usable flag are handed to
     * the adapter.
     */
    public void setData(List<MemberCouponInfo> list, boolean isCanUse) {
        if (list == null || list.isEmpty()) {
            noDataView.setVisibility(View.VISIBLE);
            memberCouponRv.setVisibility(View.GONE);
            return;
        }
        noDataView.setVisibility(View.GONE);
        memberCouponRv.setVisibility(View.VISIBLE);
        memberCouponAdapter.setData(list);
        memberCouponAdapter.setSelectCouponSet(selectCouponSet);
        memberCouponAdapter.setCanUse(isCanUse);
    }

    /**
     * Returns the live set itself, so later taps change what a caller holds.
     */
    public Set<MemberCouponInfo> getSelectCouponSet() {
        return selectCouponSet;
    }


    /**
     * Must be called before initView, because the flag is copied into the adapter and read by
     * setListener there.
     */
    public void setCanHandle(boolean isCanHandle) {
        this.isCanHandle = isCanHandle;
    }


    /**
     * Receives the selection when the submit button is tapped; while it is null, tapping does
     * nothing.
     */
    SelectCouponListener couponListener;

    public void setCouponListener(SelectCouponListener couponListener) {
        this.couponListener = couponListener;
    }

    /**
     * Also read on each page load to choose the server query, whereas isCanHandle is read only
     * during initView.
     */
    public void setPayOrder(boolean payOrder) {
        isPayOrder = payOrder;
    }

    /**
     * Implemented by the host to receive the chosen coupons. The set passed in is selectCouponSet
     * itself.
     */
    public interface SelectCouponListener {
        void sumbitSelectCoupons(Set<MemberCouponInfo> list);
    }
}
