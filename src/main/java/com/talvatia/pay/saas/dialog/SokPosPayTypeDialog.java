/*
 * Lists the POS payment types from DataManager.getPosPayTypeList in a three-column grid. Tapping a
 * cell passes that cell's PayTypeModel to the optional listener and then closes the dialog. The
 * back button closes the dialog without notifying the listener.
 */
package com.talvatia.pay.saas.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talvatia.pay.dialog.utils.ViewHelps;
import com.talvatia.pay.saas.R;
import com.talvatia.pay.saas.data.DataManager;
import com.talvatia.pay.saas.jarmodel.PayTypeModel;
import com.talvatia.pay.saas.model.SokPayTypeItem;

import java.util.ArrayList;
import java.util.List;

public class SokPosPayTypeDialog extends BaseDialog {

    private RecyclerView recyclerView;
    private OnPosPayTypeClickListener listener;
    private SokPayTypeAdapter adapter;

    /**
     * The only outlet for a choice; nothing is reported when the user leaves with the back button.
     */
    public interface OnPosPayTypeClickListener {

        void onPayTypeSelected(PayTypeModel payTypeModel);
    }

    public SokPosPayTypeDialog(Context context, OnPosPayTypeClickListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        useScannerKey = true;
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams p = getWindow().getAttributes();
        // The width is 80% of ViewHelps.widthPs, matching the order dialog, e.g. 1080 becomes 864.
        p.width = (int) (ViewHelps.widthPs * 0.8);
        getWindow().setAttributes(p);
        setContentView(R.layout.layout_sok_pos_pay_type_dialog);
        // Not cancelable, so only the back button or picking a cell closes it.
        setCancelable(false);
        initView();
    }

    private void initView() {
        findViewById(R.id.backButton).setOnClickListener(v -> dismiss());
        recyclerView = findViewById(R.id.payTypeRv);
        List<PayTypeModel> posPayTypeList = DataManager.getInstance().getPosPayTypeList();
        List<SokPayTypeItem> items = new ArrayList<>();
        // A null list gives an empty grid rather than a crash.
        if (posPayTypeList != null) {
            for (PayTypeModel model : posPayTypeList) {
                // Every cell gets the same background and POS image; only the title and model
                // differ, taken from each PayTypeModel.
                items.add(new SokPayTypeItem(1, R.drawable.bg_cash_ll, R.mipmap.pic_pay_pos, 0, model.getPayName(), model, false));
            }
        }
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 3);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new SokPayTypeAdapter(items);
        recyclerView.setAdapter(adapter);
    }

    /**
     * An inner class, so its click handler can reach the dialog's listener and dismiss.
     */
    private class SokPayTypeAdapter extends RecyclerView.Adapter<SokPayTypeAdapter.ViewHolder> {

        private List<SokPayTypeItem> items;

        SokPayTypeAdapter(List<SokPayTypeItem> items) {
            this.items = items;
        }

        SokPayTypeItem getItem(int position) {
            return items.get(position);
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_sok_pos_pay_type, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            SokPayTypeItem item = items.get(position);
            holder.itemView.setBackgroundResource(item.backgroundRes);
            holder.titleTv.setText(item.text);
            // Each bound cell gets a fresh handler that captures its own item; the listener is
            // optional, and the dialog closes whether or not it is set.
            holder.itemView.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onPayTypeSelected(item.payTypeModel);
                }
                dismiss();
            });
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {

            TextView titleTv;

            ViewHolder(View itemView) {
                super(itemView);
                titleTv = itemView.findViewById(R.id.payTypeTitleTv);
            }

        }

    }

}
