/*
 * Wraps the CheckBox inflated from layout_spec_item_view and forwards text, checked state, enabled
 * state and click listeners to it.
 */
package com.talvatia.pay.saas.views;

import android.content.Context;
import android.text.SpannableString;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import com.talvatia.pay.saas.R;

public class SpecItemView extends LinearLayout{

    private View rootView;

    private CheckBox specItemCb;

    public SpecItemView(Context context) {
        this(context,null);
    }

    public SpecItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        rootView = LayoutInflater.from(getContext()).inflate(R.layout.layout_spec_item_view, this);

        specItemCb = rootView.findViewById(R.id.specItemCb);

    }

    public void setText(String txt){
        specItemCb.setText(txt);
    }

    public void setText(SpannableString obj){
        specItemCb.setText(obj);
    }

    public void setChecked(boolean isCheck){
        specItemCb.setChecked(isCheck);
    }

    public void showTxt(){
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // Both the row and the CheckBox change, so a disabled item also keeps the box from
        // toggling.
        specItemCb.setEnabled(enabled);
    }

    @Override
    public void setOnClickListener(View.OnClickListener l) {
        // Attaches to the CheckBox instead of this layout, so onClick receives the CheckBox as its
        // view and the layout itself gets no listener.
        specItemCb.setOnClickListener(l);
    }

    public CheckBox getSpecItemCb() {
        return specItemCb;
    }
}
