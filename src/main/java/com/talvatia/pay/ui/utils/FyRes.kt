/*
 * Looks up strings, colors and drawables by resource id through the application object from
 * AppGlobals.get(), so callers need no Context of their own.
 */
package com.talvatia.pay.ui.utils

import android.app.Application
import android.content.Context
import android.graphics.drawable.Drawable

import androidx.core.content.ContextCompat
import com.talvatia.pay.baselibrary.util.AppGlobals

/**
 * Description 获取资源
 */
object FyRes {
    fun getString(id: Int): String {
        return context().getString(id)
    }

    fun getString(id: Int, vararg formatArgs: Any?): String {
        return context().getString(id, *formatArgs)
    }

    fun getColor(id: Int): Int {
        return ContextCompat.getColor(context(), id)
    }

    fun getDrawble(id: Int): Drawable? {
        return ContextCompat.getDrawable(context(), id)
    }

    private fun context(): Context {
        val application: Application? = AppGlobals.get()
        // The cast to non-null Context throws if AppGlobals.get() returns null, so every lookup
        // here needs the application to be set first.
        return application as Context
    }
}
