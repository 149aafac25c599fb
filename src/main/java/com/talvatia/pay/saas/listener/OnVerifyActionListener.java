package com.talvatia.pay.saas.listener;

import com.talvatia.pay.saas.model.VerifyMenuModel;

/**
 * Result of a shop permission check of a menu action.
 */
public interface OnVerifyActionListener {
    /**
     * @param success whether the action may go on
     * @param msg     message of the check
     * @param action  the checked menu, null when the action needs no check
     */
    void onVerifyAction(boolean success, String msg, VerifyMenuModel action);
}
