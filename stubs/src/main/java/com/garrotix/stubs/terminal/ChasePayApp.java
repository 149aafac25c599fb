/*
 * Stand-in for the Chase pay app on the terminal (package com.chase.pay, not on this host), which the app's
 * ChaseOrderPayWork starts for a result with its command in "strin": type|amount (fen)|cashier|order|order|terminal|1|
 * (type 0 card, S face, 4 refund). It answers in "strOut": 00|amount|...| when approved, the card's balance
 * (cardBalance, fen: the setting terminal.cardBalance) taken or, for a refund, given back; above the balance
 * 51|amount|...|余额不足 (the ninth field is the reason).
 */
package com.garrotix.stubs.terminal;

import android.app.Activity;
import android.content.Intent;

public final class ChasePayApp {
    public static final String PACKAGE = "com.chase.pay";
    /** The balance of the card presented, in fen. */
    public static volatile long cardBalance = Long.getLong("terminal.cardBalance", 100000);

    private ChasePayApp() {
    }

    /** The app's result for a request: {resultCode, data}; null when the intent is not for the app. */
    public static Object[] answer(Intent request) {
        if (request.getComponent() == null || !PACKAGE.equals(request.getComponent().getPackageName())) {
            return null;
        }
        String[] cmd = request.getStringExtra("strin").split("\\|");
        long amount = Long.parseLong(cmd[1]);
        String code = "00";
        String reason = "";
        if ("4".equals(cmd[0])) {
            cardBalance += amount;
        } else if (amount > cardBalance) {
            code = "51";
            reason = "余额不足";
        } else {
            cardBalance -= amount;
        }
        String out = String.join("|", code, cmd[1], cmd[2], cmd[3], "T" + System.currentTimeMillis(), cmd[5], "6222****0001", "", reason) + "|";
        return new Object[]{Activity.RESULT_OK, new Intent().putExtra("strOut", out)};
    }
}
