/*
 * Receives a request's outcome as an HttpStatus typed by the expected result.
 */
package com.talvatia.pay.saas.data;

import com.talvatia.pay.http.HttpStatus;

/**
 * 数据请求结果回调
 */
public interface OnDataListener<T> {
    void callBack(HttpStatus<T> httpStatus);
}
