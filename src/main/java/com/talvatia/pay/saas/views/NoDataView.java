/*
 * Stacks and centres an image, a text and a retry button, and sets the default empty-orders
 * picture and translated texts in the constructor. One click handler, shared by the whole view and
 * the button, calls DataListener.onReload when a listener is set. setNoDataTv and setNoDataInfo
 * swap the text, or the text and picture, for other empty states.
 */
package com.talvatia.pay.saas.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talvatia.pay.saas.R;
import com.talvatia.pay.translate.I18nUtils;

/**
 * Placeholder shown where a list has nothing: a picture, a text and a retry button (hidden until
 * setBtnVisibility shows it); a tap on the view or the button asks the listener to load again.
 */
public class NoDataView extends LinearLayout {

    private final ImageView noDataIv;
    private final TextView noDataTv;
    private final Button retryBtn;
    private DataListener listener;

    public NoDataView(Context context) {
        // Passes null attributes on, so both constructors build the same view.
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
        noDataTv.setGravity(Gravity.CENTER);
        noDataTv.setText(I18nUtils.getString(R.string.no_data));
        addView(noDataTv, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        retryBtn = new Button(context);
        retryBtn.setText(I18nUtils.getString(R.string.chong_shi));
        retryBtn.setVisibility(GONE);
        addView(retryBtn, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        // Taps made before setListener, or after it is given null, are ignored.
        OnClickListener reload = v -> {
            if (listener != null) {
                listener.onReload();
            }
        };
        setOnClickListener(reload);
        retryBtn.setOnClickListener(reload);
    }

    /**
     * Takes View.VISIBLE, INVISIBLE or GONE; the button starts GONE.
     */
    public void setBtnVisibility(int visibility) {
        retryBtn.setVisibility(visibility);
    }

    public void setNoDataTv(String text) {
        noDataTv.setText(text);
    }

    /**
     * imgRes is a drawable resource id that replaces the default picture.
     */
    public void setNoDataInfo(String text, int imgRes) {
        noDataTv.setText(text);
        noDataIv.setImageResource(imgRes);
    }

    public void setListener(DataListener listener) {
        this.listener = listener;
    }

    public interface DataListener {
        void onReload();
    }
}
