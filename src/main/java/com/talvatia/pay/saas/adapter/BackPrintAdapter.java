/*
 * Lets the user tick printers in a list. setList copies the devices, preselects them by id and
 * gathers enabled, checked ones into checkedSet. Row taps flip a device's isCheck flag and add it
 * to or remove it from the set. getCheckedSet exposes the result. Disabled printers show a hint
 * instead of a checkbox, and their row is disabled.
 */
package com.talvatia.pay.saas.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talvatia.pay.saas.R;
import com.talvatia.pay.saas.model.PrintDeviceModel;
import com.talvatia.pay.translate.I18nUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * 打印机选择适配器
 */
public class BackPrintAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private Context context;
    private List<PrintDeviceModel> list;
    /**
     * Printers the user has selected. setList rebuilds it from the checked printers of the new list.
     */
    private Set<PrintDeviceModel> checkedSet;
    /**
     * Ids of printers to preselect, matched against getTmTalvatiaId.
     */
    private Set<String> cacheSet;

    public BackPrintAdapter(Context mContext) {
        this.context = mContext;
        this.inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        checkedSet = new HashSet<>();
        list = new ArrayList<>();
    }

    /**
     * The list is copied, but the device objects are shared, so their isCheck flags change in
     * place. With a null or empty selSet, existing isCheck flags are kept and only the enabled,
     * checked devices are collected.
     */
    public void setList(List<PrintDeviceModel> list, Set<String> selSet) {
        this.list.clear();
        this.list.addAll(list);
        this.cacheSet = selSet;
        checkedSet.clear();

        if(cacheSet != null && cacheSet.size() > 0) {
            initList();
        }
        for(PrintDeviceModel deviceModel : this.list) {
            if(deviceModel.enable && deviceModel.isCheck) {
                checkedSet.add(deviceModel);
            }
        }
        notifyDataSetChanged();
    }
    private void initList() {
        if(list == null || list.size() <=0 ) {
            return;
        }

        for(PrintDeviceModel deviceModel:list) {
            Iterator<String> iterator = cacheSet.iterator();
            // Each device is reset before matching, so only enabled devices whose id is in
            // cacheSet end up checked.
            deviceModel.isCheck = false;
            while (iterator.hasNext()) {
               String value = iterator.next();
               // getTmTalvatiaId must not be null, or equals throws.
               if(deviceModel.enable && deviceModel.getTmTalvatiaId().equals(value)) {
                   deviceModel.isCheck = true;
                   checkedSet.add(deviceModel);
                   break;
               }
            }

        }
    }


    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int i) {
        return list == null ? null : list.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the item id.
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup arg2) {
        MyHoder hoder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_printer, null);
            hoder = this.new MyHoder(convertView);
            convertView.setTag(hoder);

        } else {

            hoder = (MyHoder) convertView.getTag();
        }
        // A recycled holder is rebound to the device at the current position.
        hoder.option = list.get(position);
        hoder.index = position;
        hoder.update();
        return convertView;
    }

    private class MyHoder extends RecyclerView.ViewHolder {
        private TextView printerNameTv;
        private CheckBox mulDropCb;
        private TextView hintTv;
        private TextView printSnTv;
        int index;
        PrintDeviceModel option;
        private RelativeLayout multidropRl;

        public MyHoder(View itemView) {
            super(itemView);
            printerNameTv = (TextView) itemView.findViewById(R.id.printerNameTv);
            mulDropCb = (CheckBox) itemView.findViewById(R.id.mulDropCb);
            hintTv = (TextView) itemView.findViewById(R.id.hintTv);
            printSnTv = (TextView) itemView.findViewById(R.id.printerSnTv);
            multidropRl = (RelativeLayout) itemView.findViewById(R.id.multidropRl);
            // Toggles the box, the model flag and checkedSet together so that they stay in step;
            // update disables this row for disabled printers.
            multidropRl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(mulDropCb.isChecked()) {
                        mulDropCb.setChecked(false);
                        option.isCheck = false;
                        checkedSet.remove(option);
                    }else {
                        mulDropCb.setChecked(true);
                        option.isCheck = true;
                        checkedSet.add(option);
                    }
                }
            });
        }

        public void update() {
            printSnTv.setText(I18nUtils.getString(R.string.login_serial_no)+option.getTmSerialNo());
            printerNameTv.setText(option.getShowName());
            mulDropCb.setChecked(option.isCheck);
            if(option.enable ){
                multidropRl.setEnabled(true);
                if(option.isCheck) {
                    // Re-adding while binding does no harm, because a Set holds each element once.
                    checkedSet.add(option);
                }
                hintTv.setVisibility(View.GONE);
                mulDropCb.setVisibility(View.VISIBLE);
            }else {
                multidropRl.setEnabled(false);
                mulDropCb.setVisibility(View.GONE);
                hintTv.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Returns the live set, which later taps keep changing.
     */
    public Set<PrintDeviceModel> getCheckedSet() {
        return checkedSet;
    }
}
