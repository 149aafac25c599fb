/*
 * Shows a list of devices with one status text line and a close button. Callers pass the list, the
 * description and the all-connected flag through chained setters. onCreate inflates the layout,
 * looks up the views and applies the stored values. Text and colour setters called after creation
 * also write straight into the text view. The list reaches the adapter only at creation, and
 * updata refreshes it later.
 */
package com.talvatia.pay.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.talvatia.pay.dialog.devicestatus.DeviceModel;
import com.talvatia.pay.dialog.devicestatus.DeviceStatusItemAdapter;

import java.util.List;

public class DeviceStatusDialog extends Dialog implements View.OnClickListener {
    ListView list;
    TextView deviceText;
    ImageView close;
    List<DeviceModel> dateList;
    DeviceStatusItemAdapter adapter;
    String description = "";
    /**
     * Picks the status text colour, red when false and font_common_2 when true; the default of
     * true starts the text in the normal colour.
     */
    private boolean allConnected = true;
    Context context;

    public DeviceStatusDialog(@NonNull Context context) {
        super(context);
        this.context = context;
    }

    /**
     * This constructor, like the single-argument one, stores context, which the adapter and both colour lookups read.
     */
    public DeviceStatusDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    protected DeviceStatusDialog(@NonNull Context context, boolean cancelable, @Nullable OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    /**
     * Always stores the flag; before onCreate the view is still null and setDatas applies the
     * colour later, otherwise it changes now.
     */
    public DeviceStatusDialog setAllConnected(boolean allConnected) {
        this.allConnected = allConnected;
        if (deviceText == null) {
            return this;
        }
        if (!allConnected) {
            deviceText.setTextColor(ContextCompat.getColor(context, R.color.red));
        } else {
            deviceText.setTextColor(ContextCompat.getColor(context, R.color.font_common_2));
        }
        return this;
    }

    public DeviceStatusDialog setDescription(String description) {
        this.description = description;
        if (deviceText != null) {
            deviceText.setText(description);
        }
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_dialog_device_state);
        initViews();
        setDatas();
    }

    private void initViews() {
        list = findViewById(R.id.list);
        deviceText = findViewById(R.id.device_text);
        close = findViewById(R.id.close);
        close.setOnClickListener(this);
    }

    /**
     * Builds the adapter from whatever dateList holds at creation, which is null if setDateList
     * was never called, then applies the stored description and colour by the same rule as
     * setAllConnected.
     */
    private void setDatas() {
        adapter = new DeviceStatusItemAdapter(context, dateList);
        list.setAdapter(adapter);
        deviceText.setText(description);
        if (!allConnected) {
            deviceText.setTextColor(ContextCompat.getColor(context, R.color.red));
        } else {
            deviceText.setTextColor(ContextCompat.getColor(context, R.color.font_common_2));
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.close) {
            dismiss();
        }
    }

    /**
     * Asks the adapter to redraw from its data; before onCreate there is no adapter and the call
     * does nothing.
     */
    public DeviceStatusDialog updata() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        return this;
    }

    /**
     * Only stores the field, which is handed to the adapter in setDatas, so it must be set before
     * the dialog is first created.
     */
    public DeviceStatusDialog setDateList(List<DeviceModel> dateList) {
        this.dateList = dateList;
        return this;
    }
}
