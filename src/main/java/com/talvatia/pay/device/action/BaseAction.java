package com.talvatia.pay.device.action;

/**
 * A device that a task drives: opened once, then used while it can take work.
 */
public interface BaseAction {

    void open();

    void close();

    boolean isCanTask();
}
