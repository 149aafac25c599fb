/*
 * Assembles styled text: create() starts a builder, chained calls append plain or coloured pieces,
 * and getSpanStrBuilder() returns the builder's own SpannableStringBuilder rather than a copy.
 */
package com.talvatia.pay.ui.utils;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

/**
 * Builds styled text piece by piece.
 */
public class SpanUtil {

    public static SpanBuilder create() {
        return new SpanBuilder();
    }

    public static class SpanBuilder {
        private final SpannableStringBuilder spanStrBuilder = new SpannableStringBuilder();

        public SpanBuilder addSection(String text) {
            spanStrBuilder.append(text);
            return this;
        }

        /** Adds text in the given colour. */
        public SpanBuilder addForeColorSection(String text, int color) {
            int start = spanStrBuilder.length();
            spanStrBuilder.append(text);
            // The span runs from the length before the append to the length after, so it covers
            // exactly this piece; SPAN_EXCLUSIVE_EXCLUSIVE keeps text appended later from taking
            // the colour.
            spanStrBuilder.setSpan(new ForegroundColorSpan(color), start, spanStrBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            return this;
        }

        public SpannableStringBuilder getSpanStrBuilder() {
            return spanStrBuilder;
        }
    }
}
