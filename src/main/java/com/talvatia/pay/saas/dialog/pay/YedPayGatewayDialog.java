/*
 * Offers every YedPayGateway value as an icon-and-name tile in a four-column grid. Tapping a tile
 * stores it in selectGateway and dismisses. Dismiss then reports through the callback: success
 * with that gateway if one was chosen, or cancel with null otherwise.
 */
package com.talvatia.pay.saas.dialog.pay;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elvishew.xlog.XLog;
import com.talvatia.pay.baselibrary.BaseLanguage;
import com.talvatia.pay.saas.ActivityManager;
import com.talvatia.pay.saas.R;
import com.talvatia.pay.saas.dialog.BaseDialog;
import com.talvatia.pay.saas.listener.Callback;
import com.talvatia.pay.saas.thirdPay.comm.YedPayGateway;
import com.talvatia.pay.saas.utils.ClickUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Cancel and a tile tap both end in dismiss; the outcome is decided there from selectGateway.
 */
public class YedPayGatewayDialog extends BaseDialog implements View.OnClickListener {
    private RecyclerView recyclerView;

    private Button  cancelBtn;
    /**
     * Filled once in the constructor with every enum value in declaration order; the grid shows
     * them in that order.
     */
    private List<YedPayGateway> gatewayList = new ArrayList<>();
    /**
     * Stays null until a tile is tapped; dismiss uses null to mean cancelled.
     */
    YedPayGateway selectGateway;

    private Callback callback;

    public YedPayGatewayDialog(Callback callback) {
        // The dialog uses whatever activity is current when it is constructed as its context.
        super(ActivityManager.getInstance().getCurrentActivity());
        this.callback = callback;
        gatewayList.addAll(Arrays.asList(YedPayGateway.values()));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_yed_pay_gateway);
        initView();
    }

    protected void initView() {
        recyclerView = findViewById(R.id.recyclerView);
        cancelBtn = findViewById(R.id.cancelBtn);
        cancelBtn.setOnClickListener(this);
        // Four tiles per row; the adapter reads gatewayList directly.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 4));
        recyclerView.setAdapter(new GatewayAdapter());
    }

    @Override
    public void onClick(View v) {
        // Taps that come too soon after a previous click are ignored.
        if (ClickUtils.isFastDoubleClick()) return;
        int id = v.getId();
        if (id == R.id.cancelBtn) {
            dismiss();
        }
    }

    @Override
    public void dismiss() {
        // The window closes before the callback runs, and the callback runs on every call to
        // dismiss.
        super.dismiss();
        if(callback != null) {
            if (selectGateway != null) {
                callback.onCallback(true, BaseLanguage.success, selectGateway);
            }else{
                callback.onCallback(false, BaseLanguage.cancel, null);
            }
        }
    }

    private class GatewayAdapter extends RecyclerView.Adapter<GatewayAdapter.ViewHolder> {

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_yed_pay_gateway, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            // Grid position maps straight to the gateway at that index in gatewayList.
            final YedPayGateway gateway = gatewayList.get(position);
            holder.nameTv.setText(gateway.name);
            holder.iconIv.setImageResource(gateway.icon);

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Stops a fast second tap from selecting again.
                    if (ClickUtils.isFastDoubleClick()) return;
                    XLog.i(getClass().getSimpleName() + " 点击选择了 " + gateway);
                    // Set before dismiss so dismiss reports success with this gateway.
                    selectGateway = gateway;
                    dismiss();
                }
            });
        }

        @Override
        public int getItemCount() {
            return gatewayList.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            ImageView iconIv;
            TextView nameTv;

            /**
             * Both views are looked up once here and reused on each bind.
             */
            public ViewHolder(View itemView) {
                super(itemView);
                iconIv = itemView.findViewById(R.id.iconIv);
                nameTv = itemView.findViewById(R.id.nameTv);
            }
        }
    }
}
