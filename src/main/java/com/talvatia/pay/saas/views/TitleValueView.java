/*
 * A row showing a title, a value and two action labels, inflated into a LinearLayout and styled
 * once from the TitleValueView attributes. The rootView field is inflated by its initializer,
 * which runs after the superclass constructor returns and before initView. Because of that order,
 * the child lookups in initView find the inflated layout. Afterwards callers change the title, the
 * value and the right action label through setters, attach click listeners, and toggle the
 * action's selected state. No method below changes the end label after initView.
 */
package com.talvatia.pay.saas.views;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talvatia.pay.ui.utils.FyRes;
import com.talvatia.pay.saas.R;

/**
 * 商品编辑输入框
 */
public class TitleValueView extends LinearLayout {
    TextView titleTv;
    TextView valueTv;
    TextView rightActionTv;
    TextView endActionTv;

    boolean isExpand = false;
    View rootView = inflate(getContext(), R.layout.view_title_value_layout, this);

    public TitleValueView(Context context) {
        this(context, null);
    }

    public TitleValueView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TitleValueView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(attrs);
    }

    void initView(AttributeSet attrs){
        titleTv = rootView.findViewById(R.id.titleTv);
        valueTv = rootView.findViewById(R.id.valueTv);
        rightActionTv = rootView.findViewById(R.id.rightActionTv);
        endActionTv = rootView.findViewById(R.id.endActionTv);

        // When the view is built in code, attrs is null and each read returns its default: the
        // labels get no text, gray_80 or color_333 colours and no icons.
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.TitleValueView);
        titleTv.setText(typedArray.getText(R.styleable.TitleValueView_tvv_title));
        titleTv.setTextColor(typedArray.getColor(R.styleable.TitleValueView_tvv_titleColor, getResources().getColor(R.color.gray_80)));
        boolean isBoldTitle = typedArray.getBoolean(R.styleable.TitleValueView_tvv_titleBold,false);
        // The title is bold only if the attribute is true; defaultFromStyle gives the default font
        // in that style.
        titleTv.setTypeface(Typeface.defaultFromStyle(isBoldTitle ? Typeface.BOLD : Typeface.NORMAL));
        int titleIcon =  typedArray.getResourceId(R.styleable.TitleValueView_tvv_title_icon,0);
        // The icon goes on the right side of the text; id 0 means no drawable.
        titleTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, titleIcon, 0);


        valueTv.setText(typedArray.getText(R.styleable.TitleValueView_tvv_value));
        valueTv.setTextColor(typedArray.getColor(R.styleable.TitleValueView_tvv_valueColor, getResources().getColor(R.color.gray_80)));
        boolean isBoldValue = typedArray.getBoolean(R.styleable.TitleValueView_tvv_valueBold,false);
        valueTv.setTypeface(Typeface.defaultFromStyle(isBoldValue ? Typeface.BOLD : Typeface.NORMAL));


        rightActionTv.setText(typedArray.getText(R.styleable.TitleValueView_tvv_rightText));
        int rightActionIcon =  typedArray.getResourceId(R.styleable.TitleValueView_tvv_rightIcon, 0);
        rightActionTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, rightActionIcon, 0);
        int rightActionBg =  typedArray.getResourceId(R.styleable.TitleValueView_tvv_rightBg, 0);
        // An id of 0 clears any background the layout set.
        rightActionTv.setBackgroundResource( rightActionBg);
        // A colour list, when given, wins over a single colour, so the label can change colour
        // with its selected or pressed state. Otherwise the plain colour is used, defaulting to
        // color_333.
        ColorStateList rightColorList = typedArray.getColorStateList(R.styleable.TitleValueView_tvv_rightTextColorList);
        if (rightColorList != null) {
            rightActionTv.setTextColor(rightColorList);
        } else {
            rightActionTv.setTextColor(typedArray.getColor(R.styleable.TitleValueView_tvv_rightTextColor, FyRes.INSTANCE.getColor(R.color.color_333)));
        }

        endActionTv.setText(typedArray.getText(R.styleable.TitleValueView_tvv_endText));
        int endActionIcon =  typedArray.getResourceId(R.styleable.TitleValueView_tvv_endIcon, 0);
        endActionTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, endActionIcon, 0);
        int endActionBg =  typedArray.getResourceId(R.styleable.TitleValueView_tvv_endBg, 0);
        endActionTv.setBackgroundResource( endActionBg);
        // Same choice as for the right label: a colour list first, then a single colour defaulting
        // to color_333.
        ColorStateList endColorList = typedArray.getColorStateList(R.styleable.TitleValueView_tvv_endTextColorList);
        if (endColorList != null) {
            endActionTv.setTextColor(endColorList);
        } else {
            endActionTv.setTextColor(typedArray.getColor(R.styleable.TitleValueView_tvv_endTextColor, FyRes.INSTANCE.getColor(R.color.color_333)));
        }

        typedArray.recycle();
    }

    /**
     * Sets the title, not the value.
     */
    public void setText(String title) {
        titleTv.setText(title);
    }

    public void setValue(CharSequence value) {
        valueTv.setText(value);
    }

    public String getValue() {
        // Copies the current value text into a String.
        return valueTv.getText().toString();
    }

    public void setRigthValue(CharSequence value) {
        rightActionTv.setText(value);
    }
    public void rightActionSelected(boolean isSelect){
        // The selected state drives the colour list from tvv_rightTextColorList, if one was set.
        rightActionTv.setSelected(isSelect);
    }
    public void setTitleClickListener(OnClickListener onClickListener) {
        titleTv.setOnClickListener(onClickListener);
    }
    public void setValueClickListener(OnClickListener onClickListener) {
        valueTv.setOnClickListener(onClickListener);
    }
    public void setRightActionClickListener(OnClickListener onClickListener) {
        rightActionTv.setOnClickListener(onClickListener);
    }
}
