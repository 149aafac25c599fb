/*
 * Provides an init hook taking the Application, with an empty body.
 */
package com.garrotix.pay.saas;

import android.app.Application;

public class StripeLifecycle {

    public static void init(Application application) {
    }
}
