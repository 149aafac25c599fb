/*
 * Ticket text sizes, each holding a float value that per-printer getters translate. The ESC code
 * is 0b00010001 for the two big sizes and 0 for the rest. The Sunmi and Liandi getters turn the
 * width and height X1 entries into BIG's 32 and return the raw value for the rest. HIDE has value
 * 0 and marks lines that print skips.
 */
package com.talvatia.pay.device.constants;

public enum TicketTextSize {
    FONT_SIZE_BIG(32),
    FONT_SIZE_MAX_BIG(48),
    FONT_SIZE_WIDTH_X1(101),
    FONT_SIZE_HEIGHT_X1(102),
    FONT_SIZE_NORMAL(24),
    FONT_SIZE_SAMLL(14),
    HIDE(0),
    ;
    float imgSize = 0;
    float val;

    TicketTextSize(float v, float imgSize) {
        this.val = v;
        this.imgSize = imgSize;
    }

    TicketTextSize(float v) {
        this.val = v;
    }

    public int getESCTextSize() {
        if (val == FONT_SIZE_BIG.val || val == FONT_SIZE_MAX_BIG.val) {
            return 0b00010001;
        }
        return 0;

    }

    public float getSunmiTextSize() {
        if (this == FONT_SIZE_WIDTH_X1 || this == FONT_SIZE_HEIGHT_X1) {
            return FONT_SIZE_BIG.val;
        }
        return val;

    }

    public float getLiandiTextSize() {
        if (this == FONT_SIZE_WIDTH_X1 || this == FONT_SIZE_HEIGHT_X1) {
            return FONT_SIZE_BIG.val;
        }
        return val;

    }


    public float getImgSize() {
        return imgSize;
    }

    public float getVal() {
        return val;
    }
}
