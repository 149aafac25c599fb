/*
 * Defines what a home-page content provider implements: it gets the host activity and container
 * first, then sets up its views, then receives forwarded lifecycle, scan and event callbacks, four
 * of which have empty defaults.
 */
package com.garrotix.pay.saas.activity.delegate

import android.content.Intent
import android.widget.FrameLayout
import com.talvatia.pay.baselibrary.Messaage.BaseMessage
import com.garrotix.pay.saas.activity.MainActivity

/**
 * 主页委托接口。
 * 不同行业风格通过实现此接口来提供主页的动态内容。
 */
interface IMainDelegate {
    /**
     * The restaurant implementation inflates its layout into container here, so this call must
     * come before every other one.
     */
    fun onAttach(activity: MainActivity, container: FrameLayout)

    /**
     * 初始化视图（绑定事件监听等，此时 onAttach 已调用）
     */
    fun initViews()

    /**
     * Activity.onResume 时调用，用于设置按钮可见性。
     */
    fun onResume()

    /** Activity.onWindowFocusChanged 转发 */
    fun onWindowFocusChanged(hasFocus: Boolean)

    /** Activity.onDestroy 转发，子类可选重写 */
    fun onDestroy() {}

    /** Activity.onNewIntent 转发，子类可选重写 */
    fun onNewIntent(intent: Intent) {}

    /** 扫码结果，子类可选重写 */
    fun onScannerResult(result: String?) {}

    /** EventBus 事件，子类可选重写 */
    fun onEventMainThread(message: BaseMessage) {}
}
