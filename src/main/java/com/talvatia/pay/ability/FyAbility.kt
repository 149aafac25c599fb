package com.talvatia.pay.ability

import android.annotation.SuppressLint
import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.provider.Settings
import android.text.TextUtils
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.qrcode.QRCodeWriter
import com.talvatia.pay.ability.push.PushMsgCallback
import com.talvatia.pay.ability.scan.HMSScanActivity
import com.talvatia.pay.baselibrary.util.AppGlobals
import com.talvatia.pay.translate.I18nUtils
import com.huawei.hms.ml.scan.HmsScan

/**
 * The device abilities the app uses: camera scanning, QR code pictures, the device id and the push
 * message callback.
 */
object FyAbility {
    /** Where the running single scan delivers its code; observed by the screen that opened it. */
    private var scanResult: MutableLiveData<String>? = null

    private var pushCallback: PushMsgCallback? = null

    /**
     * Opens the camera scan screen for one code; [observer] gets the code while [activity] is
     * started.
     */
    @JvmStatic
    @JvmOverloads
    fun openHmsScanActivity(
        activity: AppCompatActivity,
        observer: Observer<in String>,
        scanHint: String = I18nUtils.getString(R.string.auto_scan),
        isBackCallBack: Boolean = false
    ) {
        val liveData = MutableLiveData<String>()
        liveData.observe(activity, observer)
        scanResult = liveData
        HMSScanActivity.toThere(activity, scanHint, isBackCallBack)
    }

    /** Opens the camera scan screen for many codes; each is posted as a ScanCodeMessage. */
    @JvmStatic
    fun openContinuousScanActivity(activity: Activity, scanHint: String, delayTime: Long) {
        HMSScanActivity.toThereForContinuouslyScan(activity, scanHint, delayTime)
    }

    /** Hands the scan screen's code to the screen that opened it. */
    @JvmStatic
    fun onScanResult(hmsScan: HmsScan) {
        scanResult?.postValue(hmsScan.originalValue)
        scanResult = null
    }

    /**
     * A QR code picture of [content], width x height pixels, with the [moneyResId] logo (a fifth of
     * the size) in its middle when given; null for no content.
     */
    @JvmStatic
    @JvmOverloads
    fun generateBarCode(content: String?, width: Int, height: Int, moneyResId: Bitmap? = null): Bitmap? {
        if (TextUtils.isEmpty(content) || width <= 0 || height <= 0) {
            return null
        }
        return try {
            val hints = mapOf(EncodeHintType.CHARACTER_SET to "UTF-8", EncodeHintType.MARGIN to 1)
            val matrix = QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, width, height, hints)
            val pixels = IntArray(width * height)
            for (y in 0 until height) {
                for (x in 0 until width) {
                    pixels[y * width + x] = if (matrix.get(x, y)) Color.BLACK else Color.WHITE
                }
            }
            val code = Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888)
            if (moneyResId == null) {
                code
            } else {
                val withLogo = code.copy(Bitmap.Config.ARGB_8888, true)
                val logo = Bitmap.createScaledBitmap(moneyResId, width / 5, height / 5, true)
                Canvas(withLogo).drawBitmap(logo, (width - logo.width) / 2f, (height - logo.height) / 2f, null)
                withLogo
            }
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /** This device's id (Android id), null when it can't be read. */
    @SuppressLint("HardwareIds")
    @JvmStatic
    fun getDeviceId(): String? {
        val app = AppGlobals.get() ?: return null
        return Settings.Secure.getString(app.contentResolver, Settings.Secure.ANDROID_ID)
    }

    /** The receiver of push messages and notifications. */
    @JvmStatic
    fun setPushCallback(callback: PushMsgCallback?) {
        pushCallback = callback
    }
}
