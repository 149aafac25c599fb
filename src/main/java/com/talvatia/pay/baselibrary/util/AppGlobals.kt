/*
 * Holds process-wide device facts: it lazily finds the Application by reflection and sorts the
 * terminal by Build.MANUFACTURER and Build.MODEL. isPosDevice matches the manufacturer against
 * posCompanys, excludes listed models and caches the answer, and isShowTicketPrinter builds on
 * that answer. The lists are plain vars that callers may replace, but isPosDevice reads them only
 * until its answer is cached.
 */
package com.talvatia.pay.baselibrary.util

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Application
import android.os.Build
import kotlin.jvm.JvmStatic

object AppGlobals {
    private var application: Application? = null
    var mainAct: Class<out Activity>? = null

    const val TOPWISE = "topwise"
    const val SPRD = "XGD"
    const val SPRD2 = "sprd"
    const val NEWPOS = "NEWPOS"
    const val NEWPOSTECH = "NEWPOSTECH"
    const val CENTERM = "Centerm"
    const val PAX = "PAX"
    const val HUAWEI = "huawei"
    const val TEKPAL = "TEKPAL"
    const val IMIN = "iMin Technology"
    const val NEWLAND = "newland"

    var LoginAct: Class<out Activity>? = null

    var posCompanys = listOf(
        "VELLEREL", "SUNMI", "NEWPOS", "NEWPOSTECH",
        "topwise", "sprd", "XGD", "Centerm", NEWLAND,
        "PAX"
    )

    //强制检测返回 serialNo
    val serialNoBySeviceList = listOf(
        "topwise", "sprd", "XGD", "NEWPOS", "NEWPOSTECH",
    )
    const val COMPANY_VELLEREL = "VELLEREL"
    const val COMPANY_SUNMI = "SUNMI"

    /**
     * Cache for isPosDevice; null means not yet computed, and once set it is reused for the life
     * of the process.
     */
    private var posDevice: Boolean? = null

    var noPosDevices = listOf(
        NO_POS_DEVICE.VELLEREL_MODEL_A3_POS,
        NO_POS_DEVICE.SUNMI_MODEL_L2S_8766WB,
        NO_POS_DEVICE.VELLEREL_MODEL_P5,
        NO_POS_DEVICE.NEWLAND_MODEL_X_800,
        NO_POS_DEVICE.SUNMI_MODEL_P2LITE,
        NO_POS_DEVICE.SUNMI_MODEL_M2,
        NO_POS_DEVICE.SUNMI_MODEL_M1,
        NO_POS_DEVICE.SUNMI_MODEL_L2,
        NO_POS_DEVICE.SUNMI_MODEL_L2S_PRO,
        NO_POS_DEVICE.SUNMI_MODEL_L2S,
        NO_POS_DEVICE.NEWLAND_MODEL_NLS_MT90,
        NO_POS_DEVICE.NEWLAND_MODEL_NLS_MT66,
        NO_POS_DEVICE.YI_MIN
    )

    /**
     * 是否是POS 设备
     */
    val isPosDevice: Boolean
        get() {
            // The returns inside forEach leave the whole getter. E.g. a manufacturer equal to
            // COMPANY_SUNMI with model "L2" is in posCompanys, then equals
            // NO_POS_DEVICE.SUNMI_MODEL_L2, so the result is false; a manufacturer absent from
            // posCompanys also gives false.
            if (posDevice == null) {
                // Set before scanning so that an unlisted manufacturer ends with a cached false.
                posDevice = false
                posCompanys.forEach {
                    if (Build.MANUFACTURER.equals(it, true)) {
                        if (COMPANY_SUNMI.equals(it, true)) {
                            //升迈设备 非POS设备型号
                            if (Build.MODEL.uppercase().contains("NFCH")) {
                                posDevice = false
                                return false
                            }
                        }
                        noPosDevices.forEach { model ->
                            if (Build.MODEL.equals(model, true)) {
                                posDevice = false
                                return false
                            }
                        }
                        posDevice = true
                    }
                }
            }
            return posDevice!!
        }

    @Suppress("PrivateApi")
    fun get(): Application? {
        // Uses ActivityThread.currentApplication() so no Context is needed; if the call throws, or
        // it returns null and the cast fails, the error is printed, null is returned and the next
        // call tries again.
        if (application == null) {
            try {
                val application =
                    Class.forName("android.app.ActivityThread").getMethod("currentApplication")
                        .invoke(null)
                this.application = application as Application
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return application
    }

    /**
     * 是否显示清单和 小票打印机
     */
    @SuppressLint("WrongConstant")
    fun isShowTicketPrinter(): Boolean {
        val model = Build.MODEL
        // isYiMinPos checks whether a yiMinPos entry contains the model, not the reverse, so a
        // partial model such as "I23" also matches, and so does an empty model.
        if (NO_POS_DEVICE.isYiMinPos(model) && IMIN.equals(Build.MANUFACTURER, true)) {
            return false
        }
        // Models containing V2, V3 or NFCH never show the printer when the manufacturer equals
        // COMPANY_SUNMI; for other manufacturers they get the same answer as the default path
        // below.
        if (model.contains("V3") || model.contains("V2") || model.contains("NFCH")
        ) return if (
            COMPANY_SUNMI.equals(Build.MANUFACTURER, true)
        ) false else !AppGlobals.isPosDevice

        return !isPosDevice
    }

    /**
     * 用于获取pos 机SN号
     */
    fun isSerialNoFormFYService(): Boolean {
        // VELLEREL is not in serialNoBySeviceList, so only its A8S model reads the serial through the
        // service.
        if (COMPANY_VELLEREL.equals(Build.MANUFACTURER, true) && Build.MODEL.equals("A8S", true)) {
            return true
        }
        serialNoBySeviceList.forEach {
            if (Build.MANUFACTURER.equals(it, true)) {
                return true
            }
        }
        return false
    }

    object SPECIAL_DEVICES {
        const val VELLEREL_MODEL_A9 = "APOS A9"
        const val VELLEREL_MODEL_P2 = "P2"
        const val VELLEREL_MODEL_A8S = "A8S"
    }

    /**
     * Model names compared against Build.MODEL ignoring case; those copied into noPosDevices turn
     * a listed manufacturer into a non-POS result.
     */
    object NO_POS_DEVICE {
        const val SUNMI_MODEL_L2S_8766WB = "L2S_8766WB"
        const val SUNMI_MODEL_L2S_PRO = "L2S_PRO"

        const val SUNMI_MODEL_M1 = "m1"
        const val SUNMI_MODEL_M2 = "m2"
        const val SUNMI_MODEL_L2 = "L2"

        const val SUNMI_MODEL_L2S = "L2S"
        const val SUNMI_MODEL_P2LITE = "P2lite"

        const val VELLEREL_MODEL_P5 = "VELLEREL P5"
        const val VELLEREL_MODEL_A3_POS = "APOS A3"

        const val NEWLAND_MODEL_NLS_MT90 = "NLS-MT90"
        const val YIMIN_SWIFT2 = "I23M01"

        const val YIMIN_SWIFT2_PRO = "I24M01"

        //新大陆 mt66 主动扫码设备 正扫
        const val NEWLAND_MODEL_NLS_MT66 = "NLS-MT66"
        const val NEWLAND_MODEL_X_800 = "X800"

        @JvmStatic
        fun isYiMinPos(modelStr: String): Boolean {
            yiMinPos.forEach {
                if (it.contains(modelStr, true)) {
                    return true
                }
            }
            return false
        }

        @JvmStatic
        var yiMinPos: List<String> = listOf(
            YIMIN_SWIFT2,
            YIMIN_SWIFT2_PRO
        )
        const val YI_MIN = "swift1"

        var supply_red_scan_device_list = listOf(
            SUNMI_MODEL_L2S_8766WB,
            SUNMI_MODEL_L2S_PRO,
            VELLEREL_MODEL_P5,
            VELLEREL_MODEL_A3_POS,
            NEWLAND_MODEL_NLS_MT90,
            SUNMI_MODEL_P2LITE,
            SUNMI_MODEL_L2,
            SUNMI_MODEL_L2S,
            YI_MIN
        )
    }
}
