/*
 * A labelled input row built as a RelativeLayout: a title label, a MyEditText and a symbol label,
 * inflated into this view. When the view comes from XML, the parts are styled from the
 * TitleEditView attributes. Two layout switches move the parts around: the symbol can sit on the
 * left or right edge of the input, and the input can sit beside or below the title. The edit text
 * is exposed for callers, and enabling or disabling the row is passed down to it.
 */
package com.talvatia.pay.saas.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talvatia.pay.dialog.utils.ViewHelps;
import com.talvatia.pay.saas.R;
import com.talvatia.pay.ui.utils.DisplayUtil;

/**
 * 输入框模板
 */
public class TitleEditView extends RelativeLayout {
    private TextView titleTv;
    private MyEditText editText;
    private TextView symbolTv;

    /**
     * With no attributes, init skips all styling, so the layout file's own values stay.
     */
    public TitleEditView(Context context) {
        super(context);
        init(null);
    }

    public TitleEditView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public TitleEditView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    private void init(AttributeSet attrs) {
        // Inflating with this as root attaches the layout directly, so the children are found on
        // the returned view.
        View view = View.inflate(getContext(), R.layout.view_title_edit_view, this);
        titleTv = view.findViewById(R.id.titleTv);
        editText = view.findViewById(R.id.editText);
        symbolTv = view.findViewById(R.id.symbolTv);

        if (attrs != null) {
            TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.TitleEditView);
            titleTv.setText(typedArray.getText(R.styleable.TitleEditView_title));
            titleTv.setTextColor(typedArray.getColor(R.styleable.TitleEditView_titleColor, getResources().getColor(R.color.gray_80)));
            // getDimension gives pixels, and the cast drops the fraction, e.g. 120.6 becomes 120.
            int titleWidth = (int) typedArray.getDimension(R.styleable.TitleEditView_titleWidth, 0);
            // An unset or zero width means wrap content. A positive value
            // is already in pixels and is used as is.
            if (titleWidth > 0) {
                titleTv.getLayoutParams().width = titleWidth;
            } else {
                titleTv.getLayoutParams().width = RelativeLayout.LayoutParams.WRAP_CONTENT;
            }
            // The same horizontal padding goes on both sides (20dp in pixels unless set), and top
            // and bottom are zeroed.
            int leftRight = (int) typedArray.getDimension(R.styleable.TitleEditView_textPaddLeftRight, ViewHelps.dipToPx(20));
            editText.setPadding(leftRight, 0, leftRight, 0);
            editText.setText(typedArray.getText(R.styleable.TitleEditView_text));
            editText.setTextColor(typedArray.getColor(R.styleable.TitleEditView_textColor, getResources().getColor(R.color.gray_80)));
            editText.setBackgroundResource(typedArray.getResourceId(R.styleable.TitleEditView_textBg, R.drawable.edittext_bg));
            symbolTv.setTextColor(typedArray.getColor(R.styleable.TitleEditView_symbolColor, getResources().getColor(R.color.gray_80)));
            symbolTv.setText(typedArray.getText(R.styleable.TitleEditView_symbol));
            // One pixel size, 20dp by default and already rounded by getDimensionPixelSize, is
            // applied in PX units to all three texts so they match.
            int textSize = typedArray.getDimensionPixelSize(R.styleable.TitleEditView_textSize, ViewHelps.dipToPx(20));
            titleTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            editText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            symbolTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            // Both layout switches run only inside the attrs branch, so code-built views keep the
            // rules from the layout file.
            setSymbolRight(typedArray.getBoolean(R.styleable.TitleEditView_symbolAlignRight, false));
            setEditToBottom(typedArray.getBoolean(R.styleable.TitleEditView_editToBottom, false));
            typedArray.recycle();
        }
    }

    public void setSymbolVis(int viewId) {
        // The int is a visibility constant passed straight to setVisibility.
        symbolTv.setVisibility(viewId);
    }

    public void setSymbolText(String symbol) {
        symbolTv.setText(symbol);
    }

    public void setSymbolRight(boolean right) {
        // The opposite rule is removed before the new one is added, so the symbol never carries
        // both ALIGN_LEFT and ALIGN_RIGHT.
        LayoutParams params = (LayoutParams) symbolTv.getLayoutParams();
        if (right) {
            params.removeRule(RelativeLayout.ALIGN_LEFT);
            params.addRule(RelativeLayout.ALIGN_RIGHT, R.id.editText);
        } else {
            params.removeRule(RelativeLayout.ALIGN_RIGHT);
            params.addRule(RelativeLayout.ALIGN_LEFT, R.id.editText);
        }
    }

    public void setEditToBottom(boolean bottom) {
        LayoutParams editParams = (LayoutParams) editText.getLayoutParams();
        LayoutParams titleParams = (LayoutParams) titleTv.getLayoutParams();
        // Below mode drops RIGHT_OF and gives the title a fixed 26dp height. Beside mode drops
        // BELOW and makes the title as tall as the input so the two share a row.
        if (bottom) {
            editParams.removeRule(RelativeLayout.RIGHT_OF);
            titleParams.height = DisplayUtil.dp2px(26);
            editParams.addRule(RelativeLayout.BELOW, R.id.titleTv);
        } else {
            editParams.removeRule(RelativeLayout.BELOW);
            editParams.addRule(RelativeLayout.RIGHT_OF, R.id.titleTv);
            titleParams.height = editParams.height;
        }
        // Reassigning the params makes the changed rules take effect in the next layout pass.
        titleTv.setLayoutParams(titleParams);
        editText.setLayoutParams(editParams);
    }

    public void setText(String content) {
        // Goes through MyEditText's own setMyText, whereas setChangeText uses the plain setText.
        editText.setMyText(content);
    }

    public void setChangeText(String content) { editText.setText(content); }

    public void setTitle(String title) {
        titleTv.setText(title);
    }

    public MyEditText getEditText() {
        return editText;
    }

    public TextView getTitleTv() {
        return titleTv;
    }

    @Override
    public void setEnabled(boolean enabled) {
        // Keeps the edit field's enabled state in step with the row.
        super.setEnabled(enabled);
        editText.setEnabled(enabled);
    }

}
