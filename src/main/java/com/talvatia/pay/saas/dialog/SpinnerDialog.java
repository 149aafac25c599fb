/*
 * Multi-select dialog over a list of product types: setList supplies the items and a set that is
 * passed alongside them to MultiAdapter, and submit hands the adapter's checked set to the
 * listener. setList must be called before the dialog is first shown, because the list is read into
 * the adapter only once, in onCreate.
 */
package com.talvatia.pay.saas.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.talvatia.pay.saas.R;
import com.talvatia.pay.saas.adapter.MultiAdapter;
import com.talvatia.pay.saas.model.ProductTypeModel;

import java.util.List;
import java.util.Set;

public class SpinnerDialog extends BaseDialog implements View.OnClickListener {
    private static final String TAG = "SpinnerDialog";
    private ListView spinListView;
    private OnComfirmListener listener;
    private MultiAdapter adapter;
    private List<ProductTypeModel> list;
    private Set<ProductTypeModel> cachelist;

    public SpinnerDialog(Context context) {
        super(context, R.style.Dialog);
    }

    public SpinnerDialog(Context context, int theme) {
        super(context, theme);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_spinner);
        init();
    }

    private void init() {
        spinListView = findViewById(R.id.spinListView);
        adapter = new MultiAdapter(getContext());
        // The third argument is null; list and cachelist are whatever setList stored before
        // onCreate, possibly null.
        adapter.setList(list, cachelist, null);
        spinListView.setAdapter(adapter);
        findViewById(R.id.cancelBtn).setOnClickListener(this);
        findViewById(R.id.submitBtn).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.cancelBtn) {
            dismiss();
        } else if (id == R.id.submitBtn) {
            if (listener != null) {
                // Dismisses only after the listener has received the checked set.
                listener.spinerCallback(adapter.getCheckedSet());
                dismiss();
            }
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    /**
     * 要展示的所有list
     */
    public void setList(List<ProductTypeModel> list, Set<ProductTypeModel> cachelist) {
        this.list = list;
        this.cachelist = cachelist;
    }

    public void setListener(OnComfirmListener listener) {
        this.listener = listener;
    }

    public interface OnComfirmListener {
        void spinerCallback(Set<ProductTypeModel> checkedSet);
    }
}
