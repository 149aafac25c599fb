/*
 * Stand-in for the bank-card pay app on the terminal (package com.talvatia.pay.fzgpos, not on this host), which the
 * app's BankCardPayDelegate starts for a result (its PosSupportActivity): transType 5 answers the app's merchant
 * number (merchantld: the setting cardpay.merchant, by default the seed shop's mchntCd); transType 21 pays amount
 * (fen) for orderNumber, approved up to the card's balance (cardBalance, the setting cardpay.balance) and then made known to the shop's server by
 * the card acquirer a moment later (cardPayNotify to saas.server.url), or cancelled with the reason 余额不足 above it.
 * With timeout set (the setting cardpay.timeout) the acquirer answers the app too late: the app cancels with 交易超时,
 * while the acquirer has taken a card that covers the amount and told the server so (the card is left as it is above it).
 */
package com.garrotix.stubs.terminal;

import android.app.Activity;
import android.content.Intent;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public final class CardPayApp {
    public static final String PACKAGE = "com.talvatia.pay.fzgpos";
    /** The balance of the card presented, in fen. */
    public static volatile long cardBalance = Long.getLong("cardpay.balance", 100000);
    /** The acquirer answers the app after its wait is over. */
    public static volatile boolean timeout = Boolean.getBoolean("cardpay.timeout");

    private CardPayApp() {
    }

    /** The app's result for a request: {resultCode, data}; null when the intent is not for the app. */
    public static Object[] answer(Intent request) {
        if (request.getComponent() == null || !PACKAGE.equals(request.getComponent().getPackageName())) {
            return null;
        }
        if (request.getIntExtra("transType", 0) == 5) {
            return new Object[]{Activity.RESULT_OK, new Intent().putExtra("merchantld", System.getProperty("cardpay.merchant", "0001000F1234567"))};
        }
        long amount = Long.parseLong(request.getStringExtra("amount"));
        Intent timedOut = new Intent().putExtra("reason", "交易超时");
        if (amount > cardBalance) {
            return new Object[]{Activity.RESULT_CANCELED, timeout ? timedOut : new Intent().putExtra("reason", "余额不足")};
        }
        cardBalance -= amount;
        String body = "{\"orderNumber\":\"" + request.getStringExtra("orderNumber") + "\",\"amount\":" + amount + "}";
        String url = System.getProperty("saas.server.url") + "acquirer/cardPayNotify";
        Thread notice = new Thread(() -> { // the acquirer's notice reaches the server a moment after the app has answered
            try {
                Thread.sleep(timeout ? 0 : 1000);
                HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
                c.setRequestMethod("POST");
                c.setDoOutput(true);
                c.setRequestProperty("Content-Type", "application/json");
                c.getOutputStream().write(body.getBytes(StandardCharsets.UTF_8));
                c.getInputStream().readAllBytes();
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
        notice.start();
        if (timeout) { // the server had the acquirer's notice before the app gave up waiting
            try {
                notice.join();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            return new Object[]{Activity.RESULT_CANCELED, timedOut};
        }
        return new Object[]{Activity.RESULT_OK, new Intent()};
    }
}
