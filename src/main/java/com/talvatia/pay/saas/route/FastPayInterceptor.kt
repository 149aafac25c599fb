package com.talvatia.pay.saas.route

import android.content.Context

import androidx.lifecycle.ViewModel

import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.facade.callback.InterceptorCallback
import com.alibaba.android.arouter.facade.template.IInterceptor
import com.elvishew.xlog.XLog
import com.talvatia.pay.saas.data.DataManager
import com.talvatia.pay.saas.manager.SqliteProductManager
import com.talvatia.pay.saas.utils.AppInfoUtils

class FastPayInterceptor : ViewModel(), IInterceptor {
    private var mContext: Context? = null

    /**
     * postcard!! throws if ARouter passes null. If bit 4 is set and no temp product exists, the
     * route waits until addTempGoods reports back. On failure it shows a toast and interrupts the route.
     */
    override fun process(postcard: Postcard?, callback: InterceptorCallback?) {
        XLog.i("   FastPayInterceptor     process  ")
        // Routes flagged with extra bit 4 need the temporary product to exist first
        if ((postcard!!.extra and 4) != 0) {
            val tempProduct = SqliteProductManager.getInstance().findTempProduct()
            if (tempProduct == null) {
                DataManager.getInstance().addTempGoods { status ->
                    if (status.success) {
                        callback?.onContinue(postcard)
                    }else {
                        AppInfoUtils.toast(status.msg)
                        callback?.onInterrupt(RuntimeException(status.msg))
                    }
                }
                // Returning here keeps onContinue from also running below while the async add is
                // still pending.
                return
            }
        }
        callback?.onContinue(postcard)
    }


    override fun init(context: Context?) {
        mContext = context
    }
}
