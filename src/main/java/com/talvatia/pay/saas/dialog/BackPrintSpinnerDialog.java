/*
 * Shows print devices in a list, lets the user check some, and returns their ids. setList reorders
 * and flags the devices before the adapter shows them. Devices that pass isGoodsBindPrinter go
 * first and stay enabled; the rest go last, disabled, with a text chosen by their other binding
 * checks. When the dialog is shown, an empty list swaps the ListView for a NoDataView. Submit
 * collects getTmTalvatiaId from the adapter's checked set and passes the ids to
 * listener.spinerCallback.
 */
package com.talvatia.pay.saas.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.talvatia.pay.saas.R;
import com.talvatia.pay.saas.adapter.BackPrintAdapter;
import com.talvatia.pay.saas.model.PrintDeviceModel;
import com.talvatia.pay.saas.views.NoDataView;
import com.talvatia.pay.translate.I18nUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class BackPrintSpinnerDialog extends BaseDialog implements View.OnClickListener {
    private static final String TAG = "BackPrintSpinnerDialog";
    private ListView spinListView;
    private BackPrintAdapter adapter;
    private List<PrintDeviceModel> mList = new ArrayList<>();
    private OnBackComfirmListener listener;
    private Set<String> cachelist;
    private NoDataView noDataView ;

    /**
     * Uses R.style.Dialog rather than the fullDialog theme BaseDialog picks by default.
     */
    public BackPrintSpinnerDialog(Context context) {
        super(context, R.style.Dialog);
    }

    public BackPrintSpinnerDialog(Context context, int theme) {
        super(context, theme);
    }

    /**
     * Changes the caller's model objects: every item gets isCheck set to false and an enable flag.
     * list must not be null, because isEmpty is called on it directly.
     */
    public void setList(List<PrintDeviceModel> list, Set<String> cachelist, boolean filter) {
        this.mList.clear();
        if(!list.isEmpty()){
            for (PrintDeviceModel item : list) {
                item.isCheck = false;
                if(item.isGoodsBindPrinter()){
                    item.enable=true;
                    // Inserting at index 0 reverses the order among these items. For example,
                    // input A, B (both goods-bound) and C (not) ends up as B, A, C.
                    mList.add(0, item);
                }else {
                    if(item.isParcticeBindPrinter()){
                        item.setTmModel(I18nUtils.getString(R.string.gai_da_yin_ji_yi_bang_zuo_fa));
                    }else if(item.isStallBindPrinter()){
                        item.setTmModel(I18nUtils.getString(R.string.gai_da_yin_ji_yi_bang_ding_dang_kou));
                    }else if(item.isTypeBindPrinter()){
                        item.setTmModel(I18nUtils.getString(R.string.gai_da_yin_ji_yi_bang_ding_fen_zu));
                    }
                    // Appended in input order. An item that matches none of the three binding
                    // checks keeps its existing tm model text.
                    item.enable=false;
                    mList.add(item);
                }
            }
        }
        // cachelist reaches the adapter in init(), which runs from onCreate, or here once the
        // adapter exists.
        this.cachelist = cachelist;
        // Before onCreate the adapter is still null, so the data waits in mList and cachelist for
        // init to hand over.
        if (adapter != null) {
            adapter.setList(mList, cachelist);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_spinner);
        init();
        // Visibility is decided from mList each time the dialog is shown. Calling setList while
        // the dialog is already visible refreshes the adapter but does not toggle the empty view
        // until the next show.
        setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                if(mList.isEmpty()){
                    noDataView.setVisibility(View.VISIBLE);
                    spinListView.setVisibility(View.GONE);
                }else {
                    noDataView.setVisibility(View.GONE);
                    spinListView.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    private void init() {
        spinListView = (ListView) this.findViewById(R.id.spinListView);
        noDataView = (NoDataView) findViewById(R.id.noDataView);
        adapter = new BackPrintAdapter(getContext());
        // Passes whatever cachelist was stored by then, which is null if setList was not called
        // before onCreate.
        adapter.setList(mList, cachelist);
        spinListView.setAdapter(adapter);
        this.findViewById(R.id.cancelBtn).setOnClickListener(this);
        this.findViewById(R.id.submitBtn).setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.cancelBtn) {
            dismiss();
        } else if (id == R.id.submitBtn) {
            // With no listener set, submit does nothing and the dialog stays open.
            if (listener != null) {
                // A HashSet, so devices sharing an id produce only one entry.
                Set<String> ids = new HashSet<>();
                for (PrintDeviceModel printDeviceModel : adapter.getCheckedSet()) {
                    ids.add(printDeviceModel.getTmTalvatiaId());
                }
                listener.spinerCallback(ids );
                dismiss();
            }
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    public void setListener(OnBackComfirmListener listener) {
        this.listener = listener;
    }

    public interface OnBackComfirmListener {
        void spinerCallback(Set<String> ids);
    }
}
