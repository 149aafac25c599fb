package com.talvatia.pay.saas.manager;

import com.elvishew.xlog.XLog;
import com.talvatia.pay.http.HttpParams;
import com.talvatia.pay.http.HttpStatus;

/**
 * The app's action log: device setting changes, numbered app events and the result of each order
 * payment, written to the log so a shop's day can be traced afterwards.
 */
public class AppActionManager {
    private static final String TAG = "AppAction";
    private static volatile AppActionManager instance;

    public static AppActionManager getInstance() {
        if (instance == null) {
            synchronized (AppActionManager.class) {
                if (instance == null) {
                    instance = new AppActionManager();
                }
            }
        }
        return instance;
    }

    private AppActionManager() {
    }

    /** A device or its setting changed, as msg tells. */
    public void deviceAction(String msg) {
        XLog.i(TAG + " device " + msg);
    }

    /** An app event of type code (e.g. 1502: a ticket sent to the kitchen printers). */
    public void actionApp(int code, String msg) {
        XLog.i(TAG + " [" + code + "] " + msg);
    }

    /** An order payment was sent with params and answered with rspData; remark adds to it. */
    public void actionOrderPay(HttpParams params, HttpStatus rspData, String remark) {
        XLog.i(TAG + " orderPay params=" + (params == null ? "" : params.getJSON())
                + " success=" + rspData.success + " code=" + rspData.code + " msg=" + rspData.msg
                + (remark == null ? "" : " " + remark));
    }
}
