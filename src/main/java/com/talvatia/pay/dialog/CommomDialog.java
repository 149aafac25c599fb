/*
 * Builds the message box entirely in code, with no layout file: onCreate creates the views, and
 * update copies the four stored texts into them. The setters store a value and then call update.
 * Until onCreate has made the views, update returns at once, so setters work both before and after
 * the box is shown. onCreate ends with its own update call so that values set earlier appear. A
 * click on either button reports to the listener whether it was the positive one and then closes
 * the box.
 */
package com.talvatia.pay.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talvatia.pay.dialog.utils.ViewHelps;

/**
 * A message box: optional title, the content, and a negative and a positive button. A click on a
 * button tells the listener which one (confirm = positive) and closes the box. A button set to
 * null text is hidden.
 */
public class CommomDialog extends Dialog implements View.OnClickListener {
    private String title;
    private String content;
    private String positiveName;
    private String negativeName;
    private OnCloseListener listener;

    private TextView titleTv;
    private TextView contentTv;
    private TextView negativeBtn;
    private TextView positiveBtn;

    public interface OnCloseListener {
        void onClick(Dialog dialog, boolean confirm);
    }

    public CommomDialog(Context context) {
        this(context, null);
    }

    public CommomDialog(Context context, String content) {
        super(context);
        this.content = content;
        // Default button labels come from resources. The setters replace them, and any empty text,
        // not only null, hides that button because show tests it with TextUtils.isEmpty.
        positiveName = context.getString(R.string.confirm);
        negativeName = context.getString(R.string.cancel);
    }

    public CommomDialog setTitle(String title) {
        this.title = title;
        update();
        return this;
    }

    public CommomDialog setContent(String content) {
        this.content = content;
        update();
        return this;
    }

    public CommomDialog setPositiveButton(String name) {
        this.positiveName = name;
        update();
        return this;
    }

    public CommomDialog setNegativeButton(String name) {
        this.negativeName = name;
        update();
        return this;
    }

    public CommomDialog setListener(OnCloseListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must come before setContentView below, because a window feature cannot be requested
        // once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Context context = getContext();
        // 16 dp converted to pixels and shared by the box padding, the gap around the content and
        // the buttons, which use half of it vertically.
        int pad = ViewHelps.dipToPx(16);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        bg.setCornerRadius(ViewHelps.dipToPx(8));
        root.setBackground(bg);

        titleTv = text(context, 18, Color.BLACK);
        contentTv = text(context, 16, Color.DKGRAY);
        contentTv.setPadding(0, pad, 0, pad);
        root.addView(titleTv);
        root.addView(contentTv);

        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        negativeBtn = text(context, 16, Color.DKGRAY);
        positiveBtn = text(context, 16, Color.parseColor("#1E88E5"));
        // Each button gets width 0 and weight 1, so the two split the row equally. A button hidden
        // with GONE takes no space, and the remaining one then fills the row.
        for (TextView btn : new TextView[]{negativeBtn, positiveBtn}) {
            btn.setPadding(pad, pad / 2, pad, pad / 2);
            btn.setOnClickListener(this);
            buttons.addView(btn, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        }
        root.addView(buttons);
        setContentView(root);
        // Replaces the window's own background so that the rounded white root is what shows as the
        // box.
        if (getWindow() != null) {
            getWindow().setBackgroundDrawable(new GradientDrawable());
        }
        update();
    }

    private static TextView text(Context context, int sp, int color) {
        TextView tv = new TextView(context);
        tv.setTextSize(sp);
        tv.setTextColor(color);
        tv.setGravity(Gravity.CENTER);
        return tv;
    }

    /**
     * Before onCreate every view field is null, so setters called early only store values;
     * onCreate applies them later.
     */
    private void update() {
        if (contentTv == null) {
            return;
        }
        show(titleTv, title);
        // Unlike the title and the buttons, the content view is never hidden, even when its text
        // is null or empty.
        contentTv.setText(content);
        show(negativeBtn, negativeName);
        show(positiveBtn, positiveName);
    }

    private static void show(TextView tv, String text) {
        tv.setText(text);
        tv.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        if (listener != null) {
            // confirm is true only for the positive button, so any other click, the negative one,
            // reports false. The listener runs while the box is still showing.
            listener.onClick(this, v == positiveBtn);
        }
        // The box closes after every button click, whether or not a listener is set.
        dismiss();
    }
}
