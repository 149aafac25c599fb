/*
 * Creates stock sheet serial codes and converts preset date ranges into inclusive yyyy-MM-dd start
 * and end strings. getStockRangeFilters lists the presets offered, getDateRangeText labels each
 * one, and getDateRange computes its bounds from the current clock, with weeks running Monday to
 * Sunday. CUSTOM has neither a label nor bounds, so callers supply both themselves.
 */
package com.talvatia.pay.saas.utils

import com.talvatia.pay.saas.R
import com.talvatia.pay.translate.I18nUtils
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

object StockUtils {

    /**
     * Every branch of getDateRange formats through this one instance, so all bounds share the same
     * pattern.
     */
    private val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())

    // 单据类型枚举
    enum class StockSheetType {
        // Selects the prefix generateSerialCode writes: PRE, PL or PD.
        LOCAL_PRE,
        PRO_PLAN,
        ONLINE_SHEET
    }

    /**
     * Builds the prefix, then the last 10 digits of the epoch milliseconds, then a random number
     * from 100 to 999, so PRE codes have 16 characters and PL and PD codes have 15.
     */
    @JvmStatic
    fun generateSerialCode(type: StockSheetType): String {
        val timestamp = System.currentTimeMillis().toString().takeLast(10)
        val random = (100..999).random()
        return when (type) {
            StockSheetType.LOCAL_PRE -> "PRE$timestamp$random"
            StockSheetType.PRO_PLAN -> "PL$timestamp$random"
            StockSheetType.ONLINE_SHEET -> "PD$timestamp$random"
        }
    }

    // 日期范围类型枚举
    enum class DateRangeType {
        /**
         * getDateRangeText and getDateRange both switch exhaustively over these values, so a new
         * value needs a branch in each before the code compiles.
         */
        TODAY,
        YESTERDAY,
        LAST_3_DAYS,
        LAST_7_DAYS,
        THIS_WEEK,
        LAST_WEEK,
        THIS_MONTH,
        LAST_MONTH,
        CUSTOM  // 自定义日期范围
    }

    /**
     * The picker order differs from the declaration order, and CUSTOM is left out.
     */
    fun getStockRangeFilters(): List<DateRangeType> {
        return listOf(
            DateRangeType.TODAY,
            DateRangeType.YESTERDAY,
            DateRangeType.THIS_WEEK,
            DateRangeType.THIS_MONTH,
            DateRangeType.LAST_3_DAYS,
            DateRangeType.LAST_7_DAYS,
            DateRangeType.LAST_WEEK,
            DateRangeType.LAST_MONTH
        )
    }

    /**
     * CUSTOM has no string resource and yields an empty label.
     */
    fun getDateRangeText(type: DateRangeType): String {
        return when (type) {
            DateRangeType.TODAY -> I18nUtils.getString(R.string.jin_ri)
            DateRangeType.YESTERDAY -> I18nUtils.getString(R.string.zuo_ri)
            DateRangeType.LAST_3_DAYS -> I18nUtils.getString(R.string.jin_san_ri)
            DateRangeType.LAST_7_DAYS -> I18nUtils.getString(R.string.jin_qi_ri)
            DateRangeType.THIS_WEEK -> I18nUtils.getString(R.string.ben_zhou)
            DateRangeType.LAST_WEEK -> I18nUtils.getString(R.string.shang_zhou)
            DateRangeType.THIS_MONTH -> I18nUtils.getString(R.string.ben_yue)
            DateRangeType.LAST_MONTH -> I18nUtils.getString(R.string.shang_yue)
            DateRangeType.CUSTOM -> ""
        }
    }

    /**
     * Each call reads the clock into a fresh Calendar and changes it step by step, formatting the
     * start and end at the right moments, so results follow the device's current date and time
     * zone.
     */
    fun getDateRange(type: DateRangeType, ): Pair<String, String> {
        // Both week branches depend on Monday being the first day: with a Sunday-first week, a
        // Sunday would snap forward to the following Monday.
        val calendar = Calendar.getInstance().apply { firstDayOfWeek = Calendar.MONDAY }
        return when (type) {
            DateRangeType.TODAY -> {
                val today = dateFormat.format(calendar.time)
                Pair(today, today)
            }
            DateRangeType.YESTERDAY -> {
                calendar.add(Calendar.DAY_OF_YEAR, -1)
                val yesterday = dateFormat.format(calendar.time)
                Pair(yesterday, yesterday)
            }
            DateRangeType.LAST_3_DAYS -> {
                // The end is formatted before the calendar moves back, so on the 10th the range
                // runs from the 8th to the 10th; DAY_OF_YEAR arithmetic crosses month and year
                // ends.
                val endDate = dateFormat.format(calendar.time)
                calendar.add(Calendar.DAY_OF_YEAR, -2) // 减去2天（包含今天，共3天）
                val startDate = dateFormat.format(calendar.time)
                Pair(startDate, endDate)
            }
            DateRangeType.LAST_7_DAYS -> {
                // 近7日：从6天前到今天（共7天）
                val endDate = dateFormat.format(calendar.time) // 今天

                // 计算6天前的日期
                calendar.add(Calendar.DAY_OF_YEAR, -6)
                val startDate = dateFormat.format(calendar.time)

                // Pair(开始日期, 结束日期)
                Pair(startDate, endDate)
            }

            DateRangeType.THIS_WEEK -> {
                // The calendar's week starts on Monday, so this lands on the Monday of the current
                // week. The end is then six days later.
                calendar.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY)
                // On a Wednesday the start is two days back and the end four days ahead, so the
                // range can end after today.
                val startDate = dateFormat.format(calendar.time)
                calendar.add(Calendar.DAY_OF_YEAR, 6) // 加6天得到一周的最后一天（周日）
                val endDate = dateFormat.format(calendar.time)
                Pair(startDate, endDate)
            }
            DateRangeType.LAST_WEEK -> {
                // Stepping back a week before snapping keeps the alignment: any day of this week
                // lands on last week's Monday.
                calendar.add(Calendar.WEEK_OF_YEAR, -1)
                calendar.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY)
                val startDate = dateFormat.format(calendar.time)
                calendar.add(Calendar.DAY_OF_YEAR, 6) // 加6天得到这一周的最后一天（周日）
                val endDate = dateFormat.format(calendar.time)
                Pair(startDate, endDate)
            }
            // Day 1 is set before a month is added, so no day such as the 31st gets clamped;
            // stepping back from next month's 1st gives the real last day, anywhere from 28 to 31.
            DateRangeType.THIS_MONTH -> {
                calendar.set(Calendar.DAY_OF_MONTH, 1) // 设置为本月第一天
                val startDate = dateFormat.format(calendar.time)
                calendar.add(Calendar.MONTH, 1) // 加一个月到下个月
                calendar.add(Calendar.DAY_OF_YEAR, -1) // 减一天到本月最后一天
                val endDate = dateFormat.format(calendar.time)
                Pair(startDate, endDate)
            }
            DateRangeType.LAST_MONTH -> {
                // If today is the 31st and last month has 30 days, this step clamps to the 30th,
                // and the next line overrides that with day 1.
                calendar.add(Calendar.MONTH, -1)
                calendar.set(Calendar.DAY_OF_MONTH, 1) // 设置为上个月的第一天
                val startDate = dateFormat.format(calendar.time)
                calendar.add(Calendar.MONTH, 1) // 加一个月到本月
                calendar.add(Calendar.DAY_OF_YEAR, -1) // 减一天到上个月最后一天
                val endDate = dateFormat.format(calendar.time)
                Pair(startDate, endDate)
            }
            DateRangeType.CUSTOM -> {
                Pair("", "")
            }

        }
    }
}
