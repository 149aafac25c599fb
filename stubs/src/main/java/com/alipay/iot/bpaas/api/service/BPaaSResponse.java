/*
 * Stand-in for the Alipay IoT BPaaS SDK (com.alipay.iot.bpaas): the answer to one service call
 * (code 1000 is success; the service's data is under "result" in the result bundle).
 */
package com.alipay.iot.bpaas.api.service;

import android.os.Bundle;

public class BPaaSResponse {
    public static final int CODE_SUCCESS = 1000;
    private final int code;
    private final String subCode;
    private final String subMsg;
    private final Bundle result;

    public BPaaSResponse(int code, String subCode, String subMsg, Bundle result) {
        this.code = code;
        this.subCode = subCode;
        this.subMsg = subMsg;
        this.result = result;
    }

    public int getCode() {
        return code;
    }

    public String getSubCode() {
        return subCode;
    }

    public String getSubMsg() {
        return subMsg;
    }

    public Bundle getResult() {
        return result;
    }
}
