package com.talvatia.pay.baselibrary.util;

import org.greenrobot.eventbus.EventBus;

/**
 * The app's default EventBus; registering twice or unregistering an unknown subscriber is a no-op.
 */
public class EventBusHelp {

    public static void post(Object event) {
        EventBus.getDefault().post(event);
    }

    public static void register(Object subscriber) {
        if (!EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().register(subscriber);
        }
    }

    public static void unregister(Object subscriber) {
        if (EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().unregister(subscriber);
        }
    }
}
