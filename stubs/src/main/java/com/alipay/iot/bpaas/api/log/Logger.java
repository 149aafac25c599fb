/*
 * Stand-in for the Alipay IoT BPaaS SDK (com.alipay.iot.bpaas), a device SDK no registry here
 * serves: where the SDK writes its log lines.
 */
package com.alipay.iot.bpaas.api.log;

public interface Logger {
    int verbose(String tag, String msg);

    int debug(String tag, String msg);

    int info(String tag, String msg);

    int warn(String tag, String msg);

    int error(String tag, String msg);
}
