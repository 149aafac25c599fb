/*
 * Base for clickable spans that draw in one fixed colour with the default link underline turned
 * off; subclasses supply onClick and can use the stored context.
 */
package com.talvatia.pay.ui.TextView;

import android.content.Context;
import android.text.TextPaint;
import android.text.style.ClickableSpan;

/**
 * A clickable piece of text in the given colour, without underline.
 */
public abstract class CommonClickableSpan extends ClickableSpan {
    protected final Context context;
    private final int color;

    public CommonClickableSpan(Context context, int color) {
        this.context = context;
        this.color = color;
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setColor(color);
        ds.setUnderlineText(false);
    }
}
