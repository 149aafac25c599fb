/*
 * ARouter interceptor that lets a navigation through unless the route's extra carries the 0x8 bit
 * and no user is logged in. In that case it interrupts with a "login required" error.
 */
package com.talvatia.pay.saas.route

import android.content.Context
import androidx.lifecycle.ViewModel
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.facade.callback.InterceptorCallback
import com.alibaba.android.arouter.facade.template.IInterceptor
import com.elvishew.xlog.XLog
import com.talvatia.pay.saas.login.LoginCtrl

class PermissionInterceptor : ViewModel(), IInterceptor {
    private var mContext: Context? = null

    override fun process(postcard: Postcard?, callback: InterceptorCallback?) {
        XLog.i("   FastPayInterceptor     process  ")
        val mark = postcard!!.extra
        val userModel = LoginCtrl.getInstance().getUserModel()
        // extra 未带 0x8 标记时直接放行
        if (mark and 0b1000 == 0) {
            callback?.onContinue(postcard)
        } else if (userModel != null) {
            callback?.onContinue(postcard)
        } else {
            callback?.onInterrupt(RuntimeException("login required"))
        }
    }

    override fun init(context: Context?) {
        mContext = context
    }
}
