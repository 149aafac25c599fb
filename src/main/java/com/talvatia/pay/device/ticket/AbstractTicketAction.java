/*
 * Base class for ticket printers. Subclasses supply the connect type and workPrint, while doPrint
 * and doPrints send every ticket through workPrint. context, config and actionCallback are shared
 * with subclasses, and the notify helpers forward events to the callback only when one has been
 * set.
 */
package com.talvatia.pay.device.ticket;

import android.content.Context;

import com.talvatia.pay.device.DeviceException;
import com.talvatia.pay.device.action.BaseAction;
import com.talvatia.pay.device.action.FUCashBoxAction;
import com.talvatia.pay.device.bean.TicketPrintBean;
import com.talvatia.pay.device.constants.DeviceConnectType;
import com.talvatia.pay.device.listener.OnActionCallback;
import com.talvatia.pay.saas.config.model.TicketPrintConfig;

import java.util.Collection;

/**
 * A ticket printer reached one way (DeviceConnectType): it prints TicketPrintBeans and reports to
 * the task's OnActionCallback.
 */
public abstract class AbstractTicketAction implements BaseAction, FUCashBoxAction {

    /**
     * Stays null when the no-argument constructor is used; config and actionCallback stay null
     * until their setters run.
     */
    protected Context context;
    protected TicketPrintConfig config;
    protected OnActionCallback actionCallback;

    public AbstractTicketAction() {
    }

    public AbstractTicketAction(Context context) {
        this.context = context;
    }

    public abstract DeviceConnectType getDeviceConnectType();

    /** Prints one ticket on this printer now. */
    public abstract void workPrint(TicketPrintBean bean) throws DeviceException;

    /**
     * Each ticket printed through doPrints also passes through here, so an override applies to
     * single tickets and to batches alike.
     */
    public void doPrint(TicketPrintBean bean) throws DeviceException {
        workPrint(bean);
    }

    /**
     * Prints in the collection's iteration order and stops at the first ticket that throws;
     * tickets before it stay printed and the rest are not tried.
     */
    public void doPrints(Collection<TicketPrintBean> printBeans) throws DeviceException {
        for (TicketPrintBean bean : printBeans) {
            doPrint(bean);
        }
    }

    /** Printers without a drawer port do nothing. */
    @Override
    public void openCashBox() {
    }

    /**
     * An empty string stands for a printer reached without a host.
     */
    public String getHost() {
        return "";
    }

    public void setConfig(TicketPrintConfig config) {
        this.config = config;
    }

    public void setActionCallback(OnActionCallback actionCallback) {
        this.actionCallback = actionCallback;
    }

    /**
     * This helper and the two below drop the event silently when no callback has been set.
     */
    protected void notifyAction(int result, String message) {
        if (actionCallback != null) {
            actionCallback.onActionResult(result, message);
        }
    }

    protected void notifyOpen(boolean isConnect, String message) {
        if (actionCallback != null) {
            actionCallback.onOpenResult(isConnect, message);
        }
    }

    protected void notifyNopaper(boolean isNoPaper, TicketPrintBean bean) {
        if (actionCallback != null) {
            actionCallback.onActionNopaper(isNoPaper, bean);
        }
    }
}
