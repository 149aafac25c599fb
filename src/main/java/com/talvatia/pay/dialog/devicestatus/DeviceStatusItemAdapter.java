/*
 * Turns a list of DeviceModel entries into plain TextView rows for a list view. Each row shows the
 * device name, in green when connected and in red when not.
 */
package com.talvatia.pay.dialog.devicestatus;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talvatia.pay.dialog.utils.ViewHelps;

import java.util.List;

/**
 * Rows of the device status list: each device's name, green when connected, red when not.
 */
public class DeviceStatusItemAdapter extends BaseAdapter {
    private final Context context;
    private final List<DeviceModel> list;

    public DeviceStatusItemAdapter(Context context, List<DeviceModel> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list shows as an empty list.
        return list == null ? 0 : list.size();
    }

    @Override
    public DeviceModel getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused only when it is a TextView; any other view is replaced by a new
        // TextView.
        TextView tv = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        // Adds 10 dp of padding on every side, converted to pixels with the system display
        // density.
        int pad = ViewHelps.dipToPx(10);
        tv.setPadding(pad, pad, pad, pad);
        DeviceModel model = getItem(position);
        tv.setText(model.name);
        tv.setTextColor(model.connected ? Color.parseColor("#2E7D32") : Color.RED);
        return tv;
    }
}
