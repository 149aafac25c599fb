/*
 * Adjusts an activity's system bars. setStatusBar edits the legacy systemUiVisibility bits along
 * with window flags for the status bar color and icon tone, while hideSystemUI and
 * setStatusBarVisible hide bars through the insets controller and leave them revealable by a
 * swipe.
 */
package com.talvatia.pay.baselibrary.util

import android.app.Activity
import android.graphics.Color
import android.os.Build
import android.view.View
import android.view.WindowManager
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat

object HiStatusBar {


    fun setStatusBar(
        activity: Activity,
        darkContent: Boolean,
        statusBarColor: Int = Color.WHITE,
        translucent: Boolean
    ) {
        val window = activity.window
        val decorView = window.decorView
        // Starts from the current flags so bits set elsewhere survive; only the light-status-bar
        // bit and the two layout bits below change. With darkContent true the light flag makes the
        // platform draw dark icons.
        var systemUi = decorView.systemUiVisibility
        val option = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        systemUi = if (darkContent) {
            systemUi or option
        } else {
            systemUi and option.inv()
        }
        //添加状态栏背景色
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        //取消透明状态栏
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        //设置状态栏颜色
        window.statusBarColor = statusBarColor
        // With translucent true, content is laid out under the status bar while the color set
        // above still paints it; false restores layout below the bar.
        val statusOptions =
            View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        systemUi = if (translucent) {
            systemUi or statusOptions
        } else {
            systemUi and statusOptions.inv()
        }
        decorView.systemUiVisibility = systemUi
    }

    fun setStatusBar(
        activity: Activity, darkContent: Boolean,
        translucent: Boolean
    ) {
        // Three-argument calls resolve to this overload rather than the one with a default color,
        // and it forwards white.
        setStatusBar(activity, darkContent, Color.WHITE, translucent)
    }

    fun hideSystemUI(activity: Activity) {
        val window = activity.window
        // API 30 and later use the insets controller; earlier versions set the deprecated flags,
        // where IMMERSIVE_STICKY likewise lets a swipe show the bars briefly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            WindowCompat.setDecorFitsSystemWindows(window, false)
            val windowInsetsController =
                WindowInsetsControllerCompat(window, window.decorView)
            windowInsetsController.hide(WindowInsetsCompat.Type.systemBars())
            windowInsetsController.systemBarsBehavior =
                WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
        } else {
            @Suppress("DEPRECATION")
            activity.window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                    View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                    View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or
                    View.SYSTEM_UI_FLAG_FULLSCREEN or
                    View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
        }
    }


    fun setStatusBarVisible(activity: Activity, isVisible: Boolean) {
        val window = activity.window
        // Only the status bar is toggled; passing false also lets content draw edge to edge under
        // the hidden bar.
        WindowCompat.setDecorFitsSystemWindows(window, isVisible)
        val windowInsetsController =
            WindowInsetsControllerCompat(window, window.decorView)
        if (isVisible) {
            windowInsetsController.show(WindowInsetsCompat.Type.statusBars())
        } else {
            windowInsetsController.hide(WindowInsetsCompat.Type.statusBars())
        }
        windowInsetsController.systemBarsBehavior =
            WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
    }
}
