package com.talvatia.pay.saas.utils

import android.graphics.Rect
import android.view.TouchDelegate
import android.view.View
import com.talvatia.pay.saas.data.DataManager
import com.talvatia.pay.saas.model.UserModel

/**
 * Guards against double taps: a tap within the interval of the last accepted one is fast.
 */
object ClickUtils {

    private const val DEFAULT_INTERVAL = 800L
    private var lastClickTime = 0L

    /** true when this tap follows the last accepted one within 800 ms */
    @JvmStatic
    fun isFastDoubleClick(): Boolean = isFastDoubleClick(DEFAULT_INTERVAL)

    @JvmStatic
    fun isFastDoubleClick(interval: Long): Boolean {
        val now = System.currentTimeMillis()
        if (now - lastClickTime in 0 until interval) {
            return true
        }
        lastClickTime = now
        return false
    }

    val isFastDoubleClick: Boolean
        @JvmName("isFastDoubleClickNow") get() = isFastDoubleClick()

    /** The next tap is accepted whatever the time */
    @JvmStatic
    fun clearClick() {
        lastClickTime = 0L
    }

    /**
     * Widens the touch area of a view by px pixels on every side (in its parent).
     */
    @JvmStatic
    fun expandClickArea(view: View, px: Int) {
        val parent = view.parent as? View ?: return
        parent.post {
            val rect = Rect()
            view.getHitRect(rect)
            rect.left -= px
            rect.top -= px
            rect.right += px
            rect.bottom += px
            parent.touchDelegate = TouchDelegate(rect, view)
        }
    }

    /** The current user, as DataManager.loadCurrUser gives it (which also loads the goods units) */
    @JvmStatic
    fun loadUserModel(): UserModel? = DataManager.getInstance().loadCurrUser()
}
