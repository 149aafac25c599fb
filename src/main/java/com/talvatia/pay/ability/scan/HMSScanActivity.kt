/*
 * Concrete scanner screen. After the base onCreate builds the RemoteView, it inflates its layout,
 * adds the view full-size to the container, and shows the flash button once the scanner reports it
 * should be visible. initViews wires up the persisted continuous-scan checkbox, the hint, and the
 * back and flash buttons. In continuous mode each result is posted on EventBus, and the checkbox
 * decides between finishing and resuming after delayTime. In single mode the result goes to
 * FyAbility.onScanResult and the screen closes.
 */
package com.talvatia.pay.ability.scan

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.talvatia.pay.ability.FyAbility
import com.talvatia.pay.ability.R
import com.talvatia.pay.ability.databinding.AbilityActivityScanBinding
import com.talvatia.pay.baselibrary.Messaage.ScanCodeMessage
import com.talvatia.pay.baselibrary.util.HiStatusBar
import com.talvatia.pay.baselibrary.util.SPUtil
import com.talvatia.pay.translate.I18nUtils
import com.huawei.hms.hmsscankit.RemoteView
import com.huawei.hms.ml.scan.HmsScan
import org.greenrobot.eventbus.EventBus

class HMSScanActivity : BaseScanActivity() {
    lateinit var binding: AbilityActivityScanBinding
    /**
     * SPUtil key under which the checkbox state is stored, so the keep-scanning choice persists
     * across launches.
     */
    private val CONTINUOUS_SWITCH = "continuous_switch"
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        HiStatusBar.setStatusBar(this, false, 0, true)
        binding = AbilityActivityScanBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Registered after super.onCreate because remoteView exists only from then on. The
        // callback only ever shows the button and never hides it.
        remoteView?.setOnLightVisibleCallback { visible ->
            if (visible && binding.flushBtn.visibility != View.VISIBLE) {
                binding.flushBtn.visibility = View.VISIBLE
            }
        }
        val params = FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT)
        // Must follow setContentView so that the container is part of the inflated layout.
        binding.container.addView(remoteView, params)

    }

    override fun initViews() {
        if (isContinuous) {
            // The checkbox matters only in continuous mode, where showResult reads it to decide
            // whether to stay open.
            binding.continuousScanCb.isChecked=SPUtil.getBoolean(CONTINUOUS_SWITCH, false)
            binding.continuousScanRl.visibility=View.VISIBLE
            binding.continuousScanCb.setOnCheckedChangeListener { _, isChecked ->
                SPUtil.put(CONTINUOUS_SWITCH, isChecked)
            }
        } else {
            // INVISIBLE keeps the row's space in the layout, unlike GONE.
            binding.continuousScanRl.visibility= View.INVISIBLE
        }
        binding.scanHint.text = scanHint
        binding.backIv.setOnClickListener { view: View? ->
            if (isBackCallBack) {
                // The back press is reported through the same onScanResult path as a real scan,
                // marked by an originalValue equal to the CALL_BACK_ACTICITY constant.
                var scan = HmsScan();
                scan.originalValue = BaseScanActivity.CALL_BACK_ACTICITY
                FyAbility.onScanResult(
                    scan
                )
            }
            finish()
        }
        binding.flushBtn.setOnClickListener {
            // The state is computed before switching: if the light is currently off, the button
            // becomes selected and switchLight then turns the light on.
            binding.flushBtn.isSelected = remoteView != null && !remoteView!!.lightStatus
            remoteView?.switchLight()
        }
    }
    override fun showResult(hmsScan: HmsScan) {
        //播放哔哔声和振动提示效果
        beepManager?.playBeepSoundAndVibrate()
        if (isContinuous) {
            EventBus.getDefault().post(ScanCodeMessage(hmsScan.originalValue))
            // With the box unchecked, continuous mode still ends after a single code.
            if (!binding.continuousScanCb.isChecked()) {
                finish()
            } else {
                // The view resumes scanning after delayTime ms, 1800 by default.
                remoteView?.postDelayed({ remoteView?.resumeContinuouslyScan() }, delayTime)
            }
        } else {
            // Single mode reports through FyAbility instead of EventBus.
            FyAbility.onScanResult(
                hmsScan
            )
            finish()
        }
    }

    companion object {
        /**
         * Starts continuous mode. The back-callback extra is not set, so the base class reads
         * false.
         */
        fun toThereForContinuouslyScan(
            activity: Activity,
            scanHint: String = I18nUtils.getString(R.string.auto_scan),
            delayTime: Long = 1800
        ) {
            val intent = Intent()
            intent.setClass(activity, HMSScanActivity::class.java)
            intent.putExtra(BaseScanActivity.INTENT_CONTINUOUS, true)
            intent.putExtra(BaseScanActivity.INTENT_SCAN_HINT, scanHint)
            intent.putExtra(BaseScanActivity.INTENT_CONTINUOUS_DELAY_TIME, delayTime)
            activity.startActivity(intent)
        }

        /**
         * Starts single-scan mode. The delay extra is omitted, so the base class falls back to
         * 1800 ms.
         */
        fun toThere(
            activity: Activity,
            scanHint: String = I18nUtils.getString(R.string.auto_scan),
            isBackCallBack: Boolean = false
        ) {
            val intent = Intent()
            intent.setClass(activity, HMSScanActivity::class.java)
            intent.putExtra(BaseScanActivity.INTENT_CONTINUOUS, false)
            intent.putExtra(BaseScanActivity.INTENT_SCAN_HINT, scanHint)
            intent.putExtra(BaseScanActivity.CALL_BACK_ACTICITY, isBackCallBack)
            activity.startActivity(intent)
        }
    }
}
