package com.talvatia.pay.baselibrary.Messaage;

/**
 * A Bluetooth printer got connected (event 66).
 */
public class BleInfoMessage extends BaseMessage {
    public BleInfoMessage() {
        super(66);
    }
}
