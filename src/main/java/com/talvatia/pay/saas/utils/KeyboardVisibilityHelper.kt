/*
 * Reports soft keyboard show and hide to a listener, picking the detection method by API level. On
 * API 30 and later it reads IME insets in a window-insets listener on the content view. Below that
 * it measures the visible window frame on every global layout pass. register attaches whichever
 * listener fits the running version and unregister removes that same one, so the two calls go in
 * pairs. Neither path remembers the last state, so the listener can receive repeated show or hide
 * calls.
 */
package com.talvatia.pay.saas.utils

import android.app.Activity
import android.graphics.Rect
import android.os.Build
import android.view.View
import android.view.ViewTreeObserver

import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

/**
 * 通用软键盘显示隐藏监听器（适配 Android 静态和 API 30+ 动态键盘）
 */
class KeyboardVisibilityHelper(
    private val activity: Activity,
    private val listener: KeyboardVisibilityListener
) {

    interface KeyboardVisibilityListener {
        /**
         * 软键盘显示
         * @param height 键盘高度
         */
        fun onKeyboardShow(height: Int)

        /**
         * 软键盘隐藏
         */
        fun onKeyboardHide()
    }

    /**
     * The android.R.id.content view, looked up once at construction; both detection paths attach
     * to it.
     */
    private val rootView: View = activity.findViewById(android.R.id.content)

    private val globalLayoutListener = ViewTreeObserver.OnGlobalLayoutListener {
        // 仅处理 API < 30（传统静态键盘检测）
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            val rect = Rect()
            rootView.getWindowVisibleDisplayFrame(rect)
            val screenHeight = rootView.rootView.height
            val keyboardHeight = screenHeight - rect.bottom

            // Uses a 15% threshold. With a 2000 px root height, rect.bottom 1200 gives 800, which
            // is above 300, and reports show. rect.bottom 1900 gives 100 and reports hide.
            if (keyboardHeight > screenHeight * 0.15) {
                listener.onKeyboardShow(keyboardHeight)
            } else {
                listener.onKeyboardHide()
            }
        }
    }


    /**
     * 注册监听器
     */
    fun register() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // API 30+：监听 WindowInsets 动态键盘
            ViewCompat.setOnApplyWindowInsetsListener(rootView) { _, insets ->
                val imeVisible = insets.isVisible(WindowInsetsCompat.Type.ime())
                if (imeVisible) {
                    val imeHeight = insets.getInsets(WindowInsetsCompat.Type.ime()).bottom
                    listener.onKeyboardShow(imeHeight)
                } else {
                    listener.onKeyboardHide()
                }
                // Returns the insets unchanged, so they are not consumed and child views still
                // receive them.
                insets
            }
        } else {
            // API < 30：传统 GlobalLayout 监听
            rootView.viewTreeObserver.addOnGlobalLayoutListener(globalLayoutListener)
        }
    }


    /**
     * 注销监听器
     */
    fun unregister() {
        // Passing null on API 30+ clears the content view's single insets-listener slot, including
        // a listener set there by other code.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            rootView.viewTreeObserver.removeOnGlobalLayoutListener(globalLayoutListener)
        } else {
            // API 30+：移除 WindowInsets 监听
            ViewCompat.setOnApplyWindowInsetsListener(rootView, null)
        }
    }
}
