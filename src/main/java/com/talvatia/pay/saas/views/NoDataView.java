package com.talvatia.pay.saas.views;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talvatia.pay.saas.R;

/**
 * Empty-list placeholder: a picture over a line of text. A tap on it goes to the DataListener set
 * (e.g. to load again).
 */
public class NoDataView extends LinearLayout {

    public interface DataListener {
        void onNoDataClick();
    }

    private final ImageView noDataIv;
    private final TextView noDataTv;

    public NoDataView(Context context) {
        this(context, null);
    }

    public NoDataView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        noDataIv = new ImageView(context);
        noDataIv.setImageResource(R.mipmap.od_no_orders);
        addView(noDataIv, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        noDataTv = new TextView(context);
        noDataTv.setTextColor(Color.parseColor("#FF999999"));
        noDataTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        noDataTv.setGravity(Gravity.CENTER);
        noDataTv.setText(R.string.no_data);
        LayoutParams tvLp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        tvLp.topMargin = (int) (10 * getResources().getDisplayMetrics().density);
        addView(noDataTv, tvLp);
    }

    public void setNoDataInfo(String text, int imageResId) {
        noDataTv.setText(text);
        noDataIv.setImageResource(imageResId);
    }

    public void setNoDataTv(String text) {
        noDataTv.setText(text);
    }

    public void setListener(DataListener listener) {
        if (listener == null) {
            setOnClickListener(null);
        } else {
            setOnClickListener(v -> listener.onNoDataClick());
        }
    }
}
