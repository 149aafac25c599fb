/*
 * Lists cart actions in a vertical, divided RecyclerView. A tap on an item is forwarded to the
 * listener set through setListener, and the close view dismisses the dialog. The list given to the
 * constructor is what the adapter displays.
 */
package com.talvatia.pay.saas.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talvatia.pay.saas.R;
import com.talvatia.pay.saas.adapter.OrderActionsAdapter;
import com.talvatia.pay.saas.model.CartActionModel;
import com.talvatia.pay.saas.views.recyclerview.RecycleViewDivider;

import java.util.List;

public class OrderActionsDialog extends Dialog implements View.OnClickListener{
    private Context context;
    private List<CartActionModel> list;
    private RelativeLayout orderActionsCloseIv;
    private RecyclerView orderActionsRv;
    private OrderActionsAdapter mAdapter;
    /**
     * Read when each item is clicked, not when the adapter is built, so setListener works whether
     * it is called before or after the dialog is shown.
     */
    private OrderActionsAdapter.OnOrderItemListener itemListener;

    public OrderActionsDialog(Context context, List<CartActionModel> list){
        super(context, R.style.Dialog);
        this.context = context;
        this.list = list;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_dialog_order_actions);
        initViews();

    }

    private void initViews() {
        orderActionsCloseIv = findViewById(R.id.orderActionsCloseIv);
        orderActionsRv = findViewById(R.id.orderActionsRv);
        orderActionsCloseIv.setOnClickListener(this);
        orderActionsRv.setLayoutManager(new LinearLayoutManager(getContext()));
        orderActionsRv.addItemDecoration(new RecycleViewDivider(getContext(), RecyclerView.VERTICAL));

        // The adapter is built only once per dialog. Its callback delegates to itemListener and
        // ignores clicks while that is null.
        if (mAdapter == null) {
            mAdapter = new OrderActionsAdapter(context, list, R.layout.item_layout_cart_action, new OrderActionsAdapter.OnOrderItemListener() {
                @Override
                public void onItemClick(CartActionModel model) {
                    if (itemListener != null) {
                        itemListener.onItemClick(model);
                    }
                }

            });

        }

        orderActionsRv.setAdapter(mAdapter);

    }


    @Override
    public void onClick(View view) {
        // Only the close view is registered with this handler; other ids fall through with no
        // effect.
        switch (view.getId()){
            case R.id.orderActionsCloseIv:
                dismiss();
                break;
        }
    }

    public void setListener(OrderActionsAdapter.OnOrderItemListener listener){
        this.itemListener = listener;
    }

}
