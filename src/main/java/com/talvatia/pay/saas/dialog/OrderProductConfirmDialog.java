/*
 * Lists orders whose items await confirmation, loaded from the local SQLite store, and shows the
 * unconfirmed items of the selected order so staff can accept or reject them. The list is loaded
 * each time the dialog is shown and on pull-to-refresh. After a reload it reselects the previously
 * shown order by order number, or falls back to the first order. The selected order, its position
 * and the set of item detail numbers marked for rejection are shared by the adapters' callbacks,
 * the buttons and onSubmit. A successful submit reloads the list from the database.
 */
package com.talvatia.pay.saas.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.talvatia.pay.http.HttpStatus;
import com.talvatia.pay.saas.R;
import com.talvatia.pay.saas.adapter.ConfirmOrderAdapter;
import com.talvatia.pay.saas.adapter.ConfirmProductAdapter;
import com.talvatia.pay.saas.data.DataManager;
import com.talvatia.pay.saas.data.OnDataListener;
import com.talvatia.pay.saas.jarmodel.OrderModel;
import com.talvatia.pay.saas.jarmodel.OrderProductModel;
import com.talvatia.pay.saas.manager.SqliteProductManager;
import com.talvatia.pay.saas.utils.AppInfoUtils;
import com.talvatia.pay.saas.utils.Logger;
import com.talvatia.pay.saas.views.NoDataView;
import com.talvatia.pay.translate.I18nUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class OrderProductConfirmDialog extends Dialog implements View.OnClickListener {
    private static final String TAG = "OrderProductConfirmDialog";

    TextView orderNoTv, deskNameTv;
    Button rejectBtn, passBtn;
    SmartRefreshLayout smartRefreshLayout;
    private ListView orderListView;
    private ListView productListView;

    private ConfirmOrderAdapter orderAdapter;
    private ConfirmProductAdapter productAdapter;
    private List<OrderModel> orderList;
    private int selectOrderIndex = 0;
    /**
     * Detail numbers of the current order's items marked for rejection. Being a Set, toggling an
     * item twice cannot count it twice; refreshOrderInfo clears it whenever another order is
     * shown.
     */
    private Set<Long> deleteIdList = new HashSet<>();
    /**
     * Order whose items are shown and submitted; null until an order has been selected, so
     * onSubmit returns without effect before then.
     */
    OrderModel orderModel;
    private Activity activity;

    public OrderProductConfirmDialog(Context context) {
        super(context, R.style.fullDialog);
        // Only this constructor sets activity, and the cast throws ClassCastException if the
        // context is not an Activity.
        activity = (Activity) context;
    }

    public OrderProductConfirmDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    protected OrderProductConfirmDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_confirm_order_dish);
        init();
    }

    private void init() {
        deskNameTv = findViewById(R.id.deskNameTv);
        orderNoTv = findViewById(R.id.orderNoTv);
        orderListView = findViewById(R.id.orderListView);
        NoDataView dataView = findViewById(R.id.noDataView);
        // The no-data view replaces the order list whenever the adapter has no orders.
        orderListView.setEmptyView(dataView);
        orderAdapter = new ConfirmOrderAdapter(getContext());
        orderListView.setAdapter(orderAdapter);
        orderListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                setSelectOrderIndex(position);
            }
        });


        productListView = findViewById(R.id.productListView);
        productAdapter = new ConfirmProductAdapter(getContext());
        productListView.setAdapter(productAdapter);
        productAdapter.setOnDeleteListener(new ConfirmProductAdapter.OnDeleteListener() {
            @Override
            public void onDeleteModel(OrderProductModel orderProductModel) {
                // The adapter reports each toggle; isConfirmDelete true means the item is marked
                // for rejection, and the set is kept in step with that flag.
                if (orderProductModel.isConfirmDelete) {
                    deleteIdList.add(orderProductModel.getDetailNo());
                } else {
                    deleteIdList.remove(orderProductModel.getDetailNo());
                }
                // Accept count is unconfirmed items minus marked ones: 5 items with 2 marked gives
                // 3 on the pass button.
                int count = orderModel.getNoConfirmDetailList().size() - deleteIdList.size();
                passBtn.setText("" + I18nUtils.getString(R.string.jie_dan_shu_liang) + count + ")");
            }
        });

        smartRefreshLayout = findViewById(R.id.smartRefreshLayout);

        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                refreshOrderList();
            }
        });
        // Only pull-to-refresh is used; loading more is switched off because the whole list is
        // reread each time.
        smartRefreshLayout.setEnableAutoLoadMore(false);
        smartRefreshLayout.setEnableLoadMore(false);
        findViewById(R.id.cancelBtn).setOnClickListener(this);
        rejectBtn = findViewById(R.id.rejectBtn);
        rejectBtn.setOnClickListener(this);
        passBtn = findViewById(R.id.passBtn);
        passBtn.setOnClickListener(this);

        // Loading on show rather than in onCreate makes every reopening of the dialog pick up
        // orders added since it was last shown.
        setOnShowListener(new OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                refreshOrderList();
            }
        });
    }

    private void refreshOrderList() {
        orderList = SqliteProductManager.getInstance().findOrderListByDishConfirm();
        orderAdapter.setList(orderList);
        // Scrolls the order list back to its top after a reload.
        orderListView.setSelectionAfterHeaderView();
        // Also called on the onShow path, where it simply stops any refresh animation.
        smartRefreshLayout.finishRefresh(true);

        // With no orders the header shows placeholders and the item list is cleared.
        if (orderList.isEmpty()) {
            orderNoTv.setText("--");
            deskNameTv.setText("--");
            productAdapter.setList(null);
            return;
        }
        // Reloading creates new model objects, so the previous order is found again by its order
        // number and its position is counted in selectOrderIndex; if it was third in the new list,
        // index 2 is highlighted.
        selectOrderIndex = 0;
        if (orderModel != null) {
            for (OrderModel model : orderList) {
                if (model.getOrderNo() == orderModel.getOrderNo()) {
                    orderModel = model;
                    orderAdapter.setSelectIndex(selectOrderIndex);
                    refreshOrderInfo();
                    return;
                }
                selectOrderIndex++;
            }
        }
        // Reached on first load or when the previous order is gone, for example after it was fully
        // confirmed.
        setSelectOrderIndex(0);
    }

    /**
     * Called by item clicks and by refreshOrderList; index must lie within orderList or get
     * throws.
     */
    public void setSelectOrderIndex(int index) {
        selectOrderIndex = index;
        orderAdapter.setSelectIndex(index);
        orderModel = orderList.get(index);
        refreshOrderInfo();
    }

    private void refreshOrderInfo() {
        // Clears rejection marks so choices made for one order never carry over to another.
        checkAll(false);
        int count = orderModel.getNoConfirmDetailList().size();
        passBtn.setText(I18nUtils.getString(R.string.jie_dan_shu_liang) + count + ")");
        productAdapter.setList(orderModel.getNoConfirmDetailList());
        orderNoTv.setText(I18nUtils.getString(R.string.ding_dan_hao_b) + orderModel.getOrderNo());
        // Header shows the desk name followed by the guest count.
        deskNameTv.setText(orderModel.getDeskName() + "(" + orderModel.getGuestsCount() + I18nUtils.getString(R.string.ren_1));
    }


    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.cancelBtn) {
            dismiss();
        } else if (id == R.id.passBtn) {
            onSubmit(false);
        } else if (id == R.id.rejectBtn) {
            onSubmit(true);
        }
    }


    /**
     * 全选/反选
     */
    private void checkAll(boolean isCheck) {
        // Rebuilds the mark set from scratch: true marks every unconfirmed item, false unmarks
        // them all and leaves the set empty.
        deleteIdList.clear();
        for (OrderProductModel model : orderModel.getNoConfirmDetailList()) {
            model.isConfirmDelete = isCheck;
            if (isCheck) {
                deleteIdList.add(model.getDetailNo());
            }
        }
        // Redraws the item rows so their check state matches the flags just set.
        productAdapter.notifyDataSetChanged();
    }


    /**
     * Builds idList (accepted detail numbers) and failList (rejected ones); either may stay null.
     * Reject puts every item in failList. Accept with no marks puts every item in idList.
     * Otherwise, items 11, 12 and 13 with 12 marked give idList [11, 13] and failList [12].
     */
    private void onSubmit(boolean isReject) {
        if (orderModel == null)
            return;
        List<Long> idList = null;
        List<Long> failList = null;
        int orderProductSize = orderModel.getNoConfirmDetailList().size();
        if (isReject) {//选择拒绝，直接全部加入拒绝的集合
            failList = new ArrayList<>(orderProductSize);
            for (OrderProductModel model : orderModel.getNoConfirmDetailList()) {
                failList.add(model.getDetailNo());
            }
        } else {//选择同意
            boolean onlyPass = deleteIdList.isEmpty();// true：全部同意，false：拒绝部分，同意部分
            if (onlyPass) {
                idList = new ArrayList<>(orderProductSize);
            } else {
                failList = new ArrayList<>(deleteIdList);
                idList = new ArrayList<>(orderProductSize - deleteIdList.size());
            }


            for (OrderProductModel model : orderModel.getNoConfirmDetailList()) {
                if (onlyPass) {
                    idList.add(model.getDetailNo());
                    continue;
                }

                if (!deleteIdList.contains(model.getDetailNo())) {
                    idList.add(model.getDetailNo());
                }
            }
        }

        Logger.d("确认小程序菜品：同意数量：" + (orderProductSize - deleteIdList.size()) + " 拒绝数量：" + deleteIdList.size());

        // On success the list is reloaded, which reselects the order if items remain or moves to
        // the first order; the server message is toasted in both cases.
        DataManager.getInstance().orderDishConfirm(orderModel, idList, failList, new OnDataListener() {
            @Override
            public void callBack(HttpStatus httpStatus) {
                if (httpStatus.success) {
                    refreshOrderList();
                }
                AppInfoUtils.toast(httpStatus.msg);
            }
        });
    }
}
