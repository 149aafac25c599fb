/*
 * Three text alignments, each carrying the integer used in ESC alignment and image commands, plus
 * a mapping to the Sunmi printerx Align in which any other value falls back to LEFT.
 */
package com.talvatia.pay.device.constants;

import com.sunmi.printerx.enums.Align;

public enum TicketAlign {
    LEFT(0),
    CENTER(1),
    RIGHT(2),
    ;
    int val;
    TicketAlign(int v){
        this.val = v;
    }

    public Align getSunmiAlign(){
        Align rcd = Align.LEFT;
        switch (val)
        {

            case 1:
                rcd =  Align.CENTER;
                break;
            case 2:
                rcd = Align.RIGHT;
                break;
        }
        return rcd;
    }

    public int getVal() {
        return val;
    }
}
