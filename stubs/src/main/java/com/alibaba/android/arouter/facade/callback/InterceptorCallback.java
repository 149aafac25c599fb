/*
 * Stand-in for ARouter (com.alibaba:arouter-api): see ARouter. An interceptor's answer.
 */
package com.alibaba.android.arouter.facade.callback;

import com.alibaba.android.arouter.facade.Postcard;

public interface InterceptorCallback {
    void onContinue(Postcard postcard);

    void onInterrupt(Throwable exception);
}
