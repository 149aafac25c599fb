package com.talvatia.pay.baselibrary.Messaage;

/**
 * An EventBus event; {@link #what} tells subscribers which event it is.
 */
public class BaseMessage {
    public int what;

    public BaseMessage() {
    }

    public BaseMessage(int what) {
        this.what = what;
    }
}
