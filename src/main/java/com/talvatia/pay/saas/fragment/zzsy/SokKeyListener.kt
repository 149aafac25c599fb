/*
 * Consumes the Enter, Focus and F10 key codes so that the view's default handling never receives
 * them.
 */
package com.talvatia.pay.saas.fragment.zzsy

import android.view.KeyEvent
import android.view.View

internal class SokKeyListener : View.OnKeyListener {
    override fun onKey(v: View?, keyCode: Int, event: KeyEvent?): Boolean {
        // 如果是回车键去掉系统默认处理
        if (keyCode == KeyEvent.KEYCODE_ENTER || keyCode == KeyEvent.KEYCODE_FOCUS || keyCode == KeyEvent.KEYCODE_F10) {
            // The event action is not checked, so both key-down and key-up are consumed.
            return true
        }
        // Any other key passes on to normal handling.
        return false
    }
}
