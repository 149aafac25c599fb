package com.talvatia.pay.saas.utils;

import android.text.TextUtils;

import com.talvatia.pay.saas.jarmodel.OrderModel;
import com.talvatia.pay.saas.jarmodel.OrderProductModel;
import com.talvatia.pay.saas.print.PrintUtils;

/**
 * Who printed tickets name as their operator.
 */
public class PrinterUtil {

    public static String getCashierName(String cashierId) {
        return PrintUtils.getCashierName(cashierId);
    }

    /**
     * @param isPrintChange the ticket is printed again for the whole order (reprint, make again,
     *                      desk change...): the cashier doing it is the operator
     * @return else the cashier who took the goods line, or the order's cashier when none is kept
     */
    public static String getOrderProductCashier(boolean isPrintChange, OrderModel order, OrderProductModel model) {
        if (isPrintChange) {
            return PrintUtils.getCurrentCashierName();
        }
        String cashierId = model == null ? null : model.getDishCashierId();
        if (TextUtils.isEmpty(cashierId)) {
            cashierId = order.getCashierId();
        }
        return getCashierName(cashierId);
    }
}
