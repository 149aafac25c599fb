/*
 * Gives the reservation reminder times as display texts, all built from one string resource with
 * the minute count filled in. Each name is a getter, so the text is built again on every read and
 * follows a change of language.
 */
package com.talvatia.pay.baselibrary.constants

import com.talvatia.pay.translate.I18nUtils
import com.talvatia.pay.ui.R

/**
 * Shared choice names.
 */
object BaseDataConstants {

    /** Names of the reservation reminder times, in the current language ("15分钟"...). */
    object ReserveRemindTimeName {
        /**
         * Every name goes through here, so the minutes are never split into hours: unlike
         * CalendarUtils.getConvertTime, min_90 is the resource filled with 90, and ZERO fills it
         * with 0.
         */
        private fun minutes(n: Int): String = I18nUtils.getString(R.string.sfen_zhong, n)

        val ZERO: String get() = minutes(0)
        val min_15: String get() = minutes(15)
        val min_20: String get() = minutes(20)
        val min_25: String get() = minutes(25)
        val min_30: String get() = minutes(30)
        val min_35: String get() = minutes(35)
        val min_40: String get() = minutes(40)
        val min_45: String get() = minutes(45)
        val min_50: String get() = minutes(50)
        val min_55: String get() = minutes(55)
        val min_60: String get() = minutes(60)
        val min_70: String get() = minutes(70)
        val min_80: String get() = minutes(80)
        val min_90: String get() = minutes(90)
        val min_100: String get() = minutes(100)
        val min_110: String get() = minutes(110)
        val min_120: String get() = minutes(120)
        val min_130: String get() = minutes(130)
        val min_140: String get() = minutes(140)
        val min_150: String get() = minutes(150)
        val min_160: String get() = minutes(160)
        val min_170: String get() = minutes(170)
        val min_180: String get() = minutes(180)
    }
}
