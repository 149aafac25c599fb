/*
 * Hosts a scanner view inside a base activity. onCreate reads the launch extras for continuous
 * mode, back callback, hint text and rescan delay, and creates a beep-and-vibrate helper. It then
 * builds a RemoteView whose scan box is a 240 dp square centred on the screen. Each lifecycle
 * method forwards to the RemoteView after the superclass call, and onResume and onDestroy also
 * refresh or close the beep helper. Recognised codes reach subclasses only through showResult, and
 * the base class never attaches remoteView to a layout.
 */
package com.talvatia.pay.ability.scan

import android.graphics.Rect
import android.os.Bundle
import android.text.TextUtils
import com.elvishew.xlog.XLog
import com.talvatia.pay.ability.R
import com.talvatia.pay.baselibrary.ui.FyBaseActivity
import com.talvatia.pay.ui.utils.DisplayUtil
import com.talvatia.pay.translate.I18nUtils
import com.huawei.hms.hmsscankit.RemoteView
import com.huawei.hms.ml.scan.HmsScan

abstract class BaseScanActivity : FyBaseActivity() {
    /**
     * 是否连续扫码
     */
    var isContinuous = false

    /**
     * 返回时，是否要回调扫码功能
     */
    var isBackCallBack = false

    /**
     * 扫码声音提示
     */
    protected var beepManager:BeepManager? = null
    /**
     * Null until onCreate builds it. Subclasses may replace it through the protected setter, and
     * every use goes through a safe call.
     */
    var remoteView: RemoteView? = null
        protected set

    /**
     * 连续扫码时，时间间隔，默认1.8秒后继续扫码
     */
    var delayTime: Long = 1800

    /**
     * Default hint, resolved when the instance is created. onCreate replaces it only when the
     * intent carries a non-empty hint.
     */
    var scanHint = I18nUtils.getString(R.string.auto_scan)
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        isContinuous = intent.getBooleanExtra(INTENT_CONTINUOUS, false)
        isBackCallBack = intent.getBooleanExtra(CALL_BACK_ACTICITY, false)
        val hint = intent.getStringExtra(INTENT_SCAN_HINT)
        // isEmpty treats both a missing extra and "" as absent, so in either case the default hint
        // stays.
        if (!TextUtils.isEmpty(hint)) {
            scanHint = hint
        }
        // If the extra is missing, the delay stays 1800 ms.
        delayTime = intent.getLongExtra(INTENT_CONTINUOUS_DELAY_TIME, 1800)
        beepManager = BeepManager(this).apply {
            setPlayBeep(true)
        }
        beepManager?.setVibrate(true)
        // Worked example: on a 1080x1920 px screen where 240 dp converts to 720 px, the box is
        // left 180, right 900, top 600, bottom 1320.
        val rect = Rect()
        val screenWidth: Int = DisplayUtil.getDisplayWidthInPx(this)
        val screenHeight: Int = DisplayUtil.getDisplayHeightInPx(this)
        val scanFrameSize: Int =DisplayUtil.dp2px(240f)
        rect.left = screenWidth / 2 - scanFrameSize / 2
        rect.right = screenWidth / 2 + scanFrameSize / 2
        rect.top = screenHeight / 2 - scanFrameSize / 2
        rect.bottom = screenHeight / 2 + scanFrameSize / 2
        // Continuous mode is fixed here from the intent, so changing isContinuous later does not
        // reconfigure the view.
        remoteView = RemoteView.Builder().setContext(this).setBoundingBox(rect).setContinuouslyScan(isContinuous)
            .setFormat(
                8191
            ).build()
        remoteView?.apply {
            setOnErrorCallback { errorCode ->
                XLog.i(" 扫码报错：  " + errorCode)
            }
        }

        // Only the first entry of each result array is delivered, and any others are dropped.
        remoteView?.setOnResultCallback { result ->
            showResult(result[0])
        }
        //导入包内自带view
        remoteView?.onCreate(savedInstanceState)
    }

    override fun showToast(message: String) {
    }

    override fun onStart() {
        super.onStart()
        //自定义的activity生命周期回调接口
        remoteView?.onStart()
    }

    override fun onResume() {
        super.onResume()
        beepManager?.updatePrefs()
        remoteView?.onResume()
    }

    override fun onPause() {
        super.onPause()
        remoteView?.onPause()
    }

    override fun onStop() {
        super.onStop()
        remoteView?.onStop()
    }

    override fun onDestroy() {
        super.onDestroy()
        beepManager?.close()
        remoteView?.onDestroy()
    }

    override fun initViews() {
    }

    /**
     * Receives each decoded code from the scanner callback. The subclass decides whether to finish
     * or keep scanning.
     */
    abstract fun showResult(hmsScan: HmsScan)




    companion object {
        // These keys are read in onCreate and written by the launch helpers in HMSScanActivity.
        const val INTENT_CONTINUOUS = "continous_scan"
        const val INTENT_CONTINUOUS_DELAY_TIME = "continous_delay"
        const val INTENT_SCAN_HINT = "scan_hint"

        //父类的表id
        const val INTENT_PARENT_TABLE_ID = "parent_table_id"

        //返回时，是否需要重新回调扫码接口
        const val CALL_BACK_ACTICITY = "call_back_activity"

    }
}
