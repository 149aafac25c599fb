package com.talvatia.pay.saas.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.talvatia.pay.saas.R;
import com.talvatia.pay.saas.model.NetPrintSatusModel;
import com.talvatia.pay.saas.model.PrintDeviceModel;
import com.talvatia.pay.saas.utils.ClickUtils;
import com.talvatia.pay.translate.I18nUtils;

import java.util.List;

/**
 * Rows of the network printer status list: name, address, last check result and the actions on
 * the printer. In the dialog (setDialogShow) only the check result and test print are offered.
 */
public class NetPrintStatusAdapter extends RecyclerView.Adapter<NetPrintStatusAdapter.ViewHolder> {

    public interface NetPrintStatusListener {
        void edit(NetPrintSatusModel netPrintModel);

        void bindProduct(NetPrintSatusModel netPrintModel);

        void testPrint(NetPrintSatusModel netPrintModel);

        void cloudPrintSet(String tmSerialNo);

        /** Asks for a new status check of the list. */
        void onRefreshData();
    }

    private final Context context;
    private List<NetPrintSatusModel> list;
    private final int layoutId;
    private final NetPrintStatusListener listener;
    private boolean isDialogShow;

    public NetPrintStatusAdapter(Context context, List<NetPrintSatusModel> list, int layoutId, NetPrintStatusListener listener) {
        this.context = context;
        this.list = list;
        this.layoutId = layoutId;
        this.listener = listener;
    }

    public void setData(List<NetPrintSatusModel> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public void setDialogShow(boolean dialogShow) {
        isDialogShow = dialogShow;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(layoutId, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        NetPrintSatusModel model = list.get(position);
        PrintDeviceModel device = model.getNetworkTicketPrint().getPrintDeviceModel();
        boolean isCloud = device != null && device.isCloud();

        holder.titleTv.setVisibility(model.isShowTitle() ? View.VISIBLE : View.GONE);
        holder.titleTv.setText(device != null ? device.getTmInstArea() : "");
        holder.nameTv.setText(model.getNetworkTicketPrint().getName());
        holder.hostTv.setText(isCloud ? device.getTmSerialNo() : model.getNetworkTicketPrint().getHost());

        Boolean connected = model.getConnected();
        if (connected == null) {
            holder.statusTv.setText(R.string.shua_xin);
            holder.statusTv.setTextColor(Color.GRAY);
        } else {
            holder.statusTv.setText(I18nUtils.getString(connected ? R.string.zai_xian : R.string.li_xian));
            holder.statusTv.setTextColor(connected ? Color.rgb(0x2E, 0x7D, 0x32) : Color.rgb(0xC6, 0x28, 0x28));
        }

        holder.editTv.setVisibility(isDialogShow || device == null ? View.GONE : View.VISIBLE);
        holder.bindTv.setVisibility(isDialogShow || device == null ? View.GONE : View.VISIBLE);
        holder.cloudSetTv.setVisibility(!isDialogShow && isCloud ? View.VISIBLE : View.GONE);

        holder.statusTv.setOnClickListener(v -> {
            if (ClickUtils.isFastDoubleClick()) return;
            listener.onRefreshData();
        });
        holder.editTv.setOnClickListener(v -> {
            if (ClickUtils.isFastDoubleClick()) return;
            listener.edit(model);
        });
        holder.bindTv.setOnClickListener(v -> {
            if (ClickUtils.isFastDoubleClick()) return;
            listener.bindProduct(model);
        });
        holder.cloudSetTv.setOnClickListener(v -> {
            if (ClickUtils.isFastDoubleClick()) return;
            listener.cloudPrintSet(device.getTmSerialNo());
        });
        holder.testTv.setOnClickListener(v -> {
            if (ClickUtils.isFastDoubleClick()) return;
            listener.testPrint(model);
        });
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView titleTv;
        final TextView nameTv;
        final TextView hostTv;
        final TextView statusTv;
        final TextView editTv;
        final TextView bindTv;
        final TextView cloudSetTv;
        final TextView testTv;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            titleTv = itemView.findViewById(R.id.netPrintTitleTv);
            nameTv = itemView.findViewById(R.id.netPrintNameTv);
            hostTv = itemView.findViewById(R.id.netPrintHostTv);
            statusTv = itemView.findViewById(R.id.netPrintStatusTv);
            editTv = itemView.findViewById(R.id.netPrintEditTv);
            bindTv = itemView.findViewById(R.id.netPrintBindTv);
            cloudSetTv = itemView.findViewById(R.id.netPrintCloudSetTv);
            testTv = itemView.findViewById(R.id.netPrintTestTv);
        }
    }
}
