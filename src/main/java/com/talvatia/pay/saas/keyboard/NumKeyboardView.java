/*
 * Numeric keypad view whose text and input rules live in a NumKeyWork, configured by that object's
 * KeyboardConfig. initView inflates the layout and registers every leaf TextView as a key.
 * setListenerTextView then binds the target, copies its text, applies the confirm visibility and
 * has NumKeyWork load the min and max. Each click is handed to NumKeyWork to reset, delete or
 * append, and notifyValue then mirrors the result to the target and listener. initView must run
 * before setListenerTextView because confirmState uses views found during inflation. setConfig
 * should come before it so that the highlight and limits use the intended config.
 */
package com.talvatia.pay.saas.keyboard;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.talvatia.pay.saas.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 数字键盘
 */
public class NumKeyboardView extends ConstraintLayout implements View.OnClickListener {
    NumKeyWork numKeyWork = new NumKeyWork();

    public NumKeyboardView(Context context) {
        this(context, null);
    }

    public NumKeyboardView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NumKeyboardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Every key TextView found by loadViews. A non-empty list also marks the view as already
     * inflated.
     */
    List<TextView> viewList = new ArrayList<>(12);
    TextView listenerTextView;
    OnKeyboardListener onKeyboardListener;
    View contentView, confirm, conifrmEmpty1, conifrmEmpty2, delIv;
    PopupWindow popupWindow;

    public KeyboardConfig getConfig() {
        return numKeyWork.config;
    }

    public void setConfig(KeyboardConfig config) {
        this.numKeyWork.config = config;
    }

    /**
     * When firstInputClear is on, the copied text is redrawn in green across its whole length.
     */
    public void setListenerTextView(TextView numberTextView, OnKeyboardListener onKeyboardListener) {
        this.listenerTextView = numberTextView;
        this.onKeyboardListener = onKeyboardListener;
        if (numberTextView != null) {
            numKeyWork.text = new StringBuffer(numberTextView.getText());
            if (numKeyWork.config.isFirstInputClear()){
                SpannableString spannableString =new SpannableString(numberTextView.getText());
                spannableString.setSpan(new ForegroundColorSpan(Color.GREEN),0,spannableString.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                numberTextView.setText(spannableString);
            }
        }
        confirmState();
        numKeyWork.initMinMax();
    }

    /**
     * 设置必须输入金额大于多少
     */
    public void updateMinMax() {
        if (numKeyWork != null) {
            numKeyWork.initMinMax();
        }
    }

    public void initView() {
        if (viewList.size() > 0) return;
        // With a root given and attach left on, inflate returns this view itself, so the cast
        // holds and loadViews walks the whole keyboard.
        ConstraintLayout rootView = (ConstraintLayout) LayoutInflater.from(getContext()).inflate(R.layout.keyboard_num_layout, this);
        loadViews(rootView);
        contentView = rootView.findViewById(R.id.contentView);
        confirm = rootView.findViewById(R.id.confirm);
        conifrmEmpty1 = rootView.findViewById(R.id.conifrmEmpty1);
        conifrmEmpty2 = rootView.findViewById(R.id.conifrmEmpty2);
        delIv = rootView.findViewById(R.id.delIv);
        // The delete key is registered here because loadViews only picks up TextViews.
        delIv.setOnClickListener(this);
        setBackgroundResource(R.drawable.keyboard_line_bg);
    }

    /**
     * Depth-first walk: containers are descended into but not registered, and each non-container
     * TextView becomes a key.
     */
    private void loadViews(ViewGroup viewGroup) {

        for (int i = 0; i < viewGroup.getChildCount(); i++) {
            View view = viewGroup.getChildAt(i);
            if (view instanceof ViewGroup) {
                loadViews((ViewGroup) view);
            } else if (view instanceof TextView) {
                TextView tv = (TextView) view;
                viewList.add(tv);
                tv.setOnClickListener(this);
            }
        }
    }

    private void confirmState() {
        if (numKeyWork.config.isShowConfirm()) {
            confirm.setVisibility(VISIBLE);
        } else {
            confirm.setVisibility(GONE);
        }
        // Both spacers copy the confirm key's visibility so that they appear and disappear with
        // it.
        conifrmEmpty1.setVisibility(confirm.getVisibility());
        conifrmEmpty2.setVisibility(confirm.getVisibility());
    }

    @Override
    public void onClick(View v) {
        // Confirm only dismisses the popup and returns before notifyValue, so no change is
        // reported.
        if (R.id.confirm == v.getId()) {
            if (popupWindow != null) popupWindow.dismiss();
            return;
        }
        if (R.id.clear == v.getId()) {
            numKeyWork.reset();
        } else if (R.id.delIv == v.getId()) {
            numKeyWork.delete();
        } else {
            // Apart from delIv, every view given this listener is a TextView, so its label is the
            // input passed to NumKeyWork.
            String newTxt = ((TextView) v).getText().toString();
            // The point check runs before applyText, so the listener is told about the point while
            // the text is still unchanged.
            if (numKeyWork.isApplyPoint(newTxt) && onKeyboardListener != null) {
                onKeyboardListener.onKeyboardPoint(listenerTextView);
            }
            numKeyWork.applyText(newTxt);

        }
        notifyValue();
    }

    private void notifyValue() {
        String txt = getValue();
        if (listenerTextView != null) {
            listenerTextView.setText(txt);
        }
        if (onKeyboardListener != null) {
            onKeyboardListener.onKeyboardValueChange(listenerTextView, txt);
        }

    }

    public String getValue() {
        return numKeyWork.text.toString();
    }

    /**
     * Resets NumKeyWork's state without updating the bound view or the listener.
     */
    public void clear() {
        numKeyWork.reset();
    }

    public void setPopupWindow(PopupWindow popupWindow) {
        this.popupWindow = popupWindow;
    }


}
