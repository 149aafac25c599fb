package com.talvatia.pay.saas.message;

/**
 * Posted once the shop data is synchronised after login, so the main screen refreshes its menus.
 */
public class UpdateMainMenuMessage {

    public boolean success;
    public String msg;

    public UpdateMainMenuMessage(boolean success, String msg) {
        this.success = success;
        this.msg = msg;
    }
}
