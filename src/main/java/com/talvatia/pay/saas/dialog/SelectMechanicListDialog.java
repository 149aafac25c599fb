/*
 * Shows the given mechanics in a four-column grid built with view binding, each with a name and a
 * round head portrait. The list is copied in the constructor, so later changes to the caller's
 * list do not show, and a null list gives an empty grid. A tap asks the dialog to close first and
 * only then calls the listener with the tapped mechanic.
 */
package com.talvatia.pay.saas.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.talvatia.pay.saas.R;
import com.talvatia.pay.saas.databinding.DialogSelectMechanicListLayoutBinding;
import com.talvatia.pay.saas.databinding.ItemSelectMechanicLayoutBinding;
import com.talvatia.pay.saas.model.MechanicModel;
import com.talvatia.pay.saas.utils.GlideHelp;
import com.talvatia.pay.translate.I18nUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid of the shop's mechanics (beauticians, coaches...): a tap picks one, hands it to the
 * listener and closes the dialog. The current pick is shown checked.
 */
public class SelectMechanicListDialog extends BaseDialog {

    public interface OnSelectMechanicListener {
        void onSelectMechanic(MechanicModel model);
    }

    private final List<MechanicModel> list = new ArrayList<>();
    private final MechanicModel selected;
    private final OnSelectMechanicListener listener;
    private DialogSelectMechanicListLayoutBinding binding;
    /**
     * The adapter reads the copied list, so positions in getView and in the click handler refer to
     * the same entries.
     */
    private final BaseAdapter adapter = new BaseAdapter() {
        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled row is rebound instead of inflated again. Every field is set again below,
            // so nothing from the row's earlier entry remains.
            ItemSelectMechanicLayoutBinding item = convertView == null
                    ? ItemSelectMechanicLayoutBinding.inflate(getLayoutInflater(), parent, false)
                    : ItemSelectMechanicLayoutBinding.bind(convertView);
            MechanicModel model = list.get(position);
            item.nameTv.setText(model.getUserName());
            // The checked state compares each mechanic to the current pick with equals. When there
            // is no pick (null), no row is checked.
            item.getRoot().setSelected(model.equals(selected));
            // The default head image shows while the portrait loads.
            GlideHelp.requestManager().load(model.getHeadPortrait()).placeholder(R.mipmap.default_head)
                    .circleCrop().into(item.logoIv);
            return item.getRoot();
        }
    };

    public SelectMechanicListDialog(Context context, List<MechanicModel> list, MechanicModel selected,
                                    OnSelectMechanicListener listener) {
        super(context, R.style.fullDialog);
        if (list != null) {
            this.list.addAll(list);
        }
        this.selected = selected;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DialogSelectMechanicListLayoutBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // A tap outside the grid closes the dialog without calling the listener.
        setCanceledOnTouchOutside(true);
        binding.titleTv.setText(I18nUtils.getString(R.string.xuan_ze_ji_shi));
        binding.gridView.setNumColumns(4);
        binding.gridView.setAdapter(adapter);
        binding.gridView.setOnItemClickListener((parent, view, position, id) -> {
            dismiss();
            if (listener != null) {
                listener.onSelectMechanic(list.get(position));
            }
        });
    }
}
