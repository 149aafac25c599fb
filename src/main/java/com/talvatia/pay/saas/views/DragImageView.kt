/*
 * Shows a floating image that can be dragged around the screen and tapped to open the customer
 * service page through WebActivity. initData must run first to set the drag bounds that the touch
 * listener clamps against. On ACTION_UP the listener returns false only for a near-stationary
 * touch, which lets the view's normal click handling fire onClicklistener; a real drag consumes
 * the event, so no click follows. init decides visibility from app config and the logged-in user.
 */
package com.talvatia.pay.saas.views

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import android.util.AttributeSet
import android.util.Log
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatImageView
import com.talvatia.pay.dialog.utils.ViewHelps
import com.talvatia.pay.saas.LMAppConfig
import com.talvatia.pay.saas.activity.WebActivity
import com.talvatia.pay.saas.login.LoginCtrl
import com.talvatia.pay.saas.utils.AppUtils
import com.talvatia.pay.saas.utils.ClickUtils
import com.talvatia.pay.translate.I18nUtils
import com.talvatia.pay.ui.utils.DisplayUtil
import kotlin.math.abs

class DragImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null,
                                              defStyleAttr: Int = 0) :
    AppCompatImageView(context, attrs, defStyleAttr) {
    private var lastX = 0f
    private var lastY = 0f
    private var beginX = 0f
    private var beginY = 0f
    private var screenWidth = 0
    private var screenHeight = 0


    fun initData() {
        screenWidth = ViewHelps.widthPs.toInt()
        // The height leaves out 50 dp at the bottom. Until this runs, both bounds are 0.
        screenHeight = ViewHelps.heightPs.minus(DisplayUtil.dp2px(50f).toInt())
    }

    /**
     * A message with what 0 is queued 2 s after each ACTION_UP and cleared on ACTION_DOWN and on
     * detach. dispatchMessage adds nothing beyond the default.
     */
    val mHandler: Handler = object : Handler(Looper.getMainLooper()) {
        override fun dispatchMessage(msg: Message) {
            super.dispatchMessage(msg)

        }
    }


    private val onClicklistener = OnClickListener {
        if (ClickUtils.isFastDoubleClick()) return@OnClickListener
        WebActivity.toCustomerService(
            AppUtils.unwrap(context) , LMAppConfig.getAihelpUrl())
    }

    private val onTouchListener = OnTouchListener { v, event ->
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                mHandler.removeMessages(0)
                lastX = event.rawX
                lastY = event.rawY
                beginX = lastX
                beginY = lastY
                Log.d("DragImageView", "ACTION_DOWN  == beginX:$beginX beginY:$beginY ")
            }

            MotionEvent.ACTION_MOVE -> {
                // 移动的距离
                val dx = (event.rawX - lastX).toInt()
                val dy = (event.rawY - lastY).toInt()
                var tempX = v.x + dx
                var tempY = v.y + dy
                // 判断上下左右四个边应该移动的位置
                if (tempX < 0) tempX = 0f
                if (tempY < 0) tempY = 0f
                // Keeps the left and top edges between 0 and each bound minus the view's own size.
                if (tempX > screenWidth - v.width) tempX = (screenWidth - v.width).toFloat()
                if (tempY > screenHeight - v.height) tempY = (screenHeight - v.height).toFloat()
                // 将移动后的坐标作为下次移动的起始坐标
                lastX = event.rawX.toInt().toFloat()
                lastY = event.rawY.toInt().toFloat()

                v.x = tempX
                v.y = tempY
            }

            MotionEvent.ACTION_UP -> {

                Log.d("DragImageView", "ACTION_UP  == lastX:$lastX lastY:$lastY ")
                Log.d("DragImageView", "up" + event.x + ":" + event.y)
                //手放开
                mHandler.removeMessages(0)
                mHandler.sendEmptyMessageDelayed(0, 2000)
                // Compares total travel since ACTION_DOWN. For example, begin (100,200) and last
                // (105,203) are under 10 px apart on both axes, so the code falls through to
                // return false and the touch counts as a tap. lastX changes only on ACTION_MOVE,
                // so a touch with no moves always counts as a tap.
                if (abs((lastX - beginX).toDouble()) < 10 && abs((lastY - beginY).toDouble()) < 10) {

                } else {
                    return@OnTouchListener true
                }

            }
        }
        return@OnTouchListener false
    }

    init {
        init()
    }


    private fun init() {

        setOnClickListener(onClicklistener)
        setOnTouchListener(onTouchListener)

        // Visibility is set only when an aihelp URL exists, the app is a ZZB or desk build, and a
        // user model is present. In every other case the view keeps its layout value.
        if (!TextUtils.isEmpty(LMAppConfig.getAihelpUrl()) && (LMAppConfig.isZZBApp() || LMAppConfig.isDeskProject())) {
            val login = LoginCtrl.getInstance().userModel
            if (login != null) {
                if (!login.isMerTypeOEM && !login.isAbroadMchntFlag && I18nUtils.isChineseLocale()) {
                    visibility = VISIBLE
                } else {
                    visibility = GONE
                }
            }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        mHandler.removeCallbacksAndMessages(null)
        setImageBitmap(null)
    }

}
