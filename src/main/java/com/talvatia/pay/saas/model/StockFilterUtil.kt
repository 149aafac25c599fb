/*
 * Turns a fixed set of date-range choices into inclusive start and end strings in yyyy-MM-dd form,
 * measured from the moment of the call, and into localized labels. getStockRangeFilters lists the
 * choices in display order. getDateRange and getDateRangeText each map every DateRangeType, and
 * CUSTOM gets empty strings from both.
 */
package com.talvatia.pay.saas.model

import com.talvatia.pay.saas.db.R
import com.talvatia.pay.translate.I18nUtils
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

object StockFilterUtil {

    /**
     * Shared by every branch of getDateRange, so each bound is a date alone, with no time part.
     */
    private val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())

    enum class DateRangeType {
        TODAY,
        YESTERDAY,
        LAST_3_DAYS,
        LAST_7_DAYS,

        THIS_WEEK,
        LAST_WEEK,

        THIS_MONTH,
        LAST_MONTH,
        CUSTOM
    }

    /**
     * CUSTOM is left out, since getDateRange returns only empty bounds for it.
     */
    fun getStockRangeFilters() = listOf(
        DateRangeType.TODAY,
        DateRangeType.YESTERDAY,

        DateRangeType.THIS_WEEK,
        DateRangeType.THIS_MONTH,

        DateRangeType.LAST_3_DAYS,
        DateRangeType.LAST_7_DAYS,
        DateRangeType.LAST_WEEK,
        DateRangeType.LAST_MONTH,
    )

    /**
     * Each call takes a fresh Calendar set to now, so the branches change only their own copy;
     * both bounds are whole days included in the range.
     */
    fun getDateRange(type: DateRangeType): Pair<String, String> {
        val calendar: Calendar = Calendar.getInstance()
        // 以星期一作为一周的第一天
        calendar.firstDayOfWeek = Calendar.MONDAY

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
                val end = dateFormat.format(calendar.time)
                // The offset is minus two, not three, because today counts: run on the 10th, this
                // gives the 8th to the 10th.
                calendar.add(Calendar.DAY_OF_YEAR, -2)
                val start = dateFormat.format(calendar.time)
                Pair(start, end)
            }

            DateRangeType.LAST_7_DAYS -> {
                val end = dateFormat.format(calendar.time)
                // As above, minus six gives seven days including today: run on the 10th, this
                // gives the 4th to the 10th.
                calendar.add(Calendar.DAY_OF_YEAR, -6)
                val start = dateFormat.format(calendar.time)
                Pair(start, end)
            }

            DateRangeType.THIS_WEEK -> {
                // 设置为本周第一天（星期一）
                calendar.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY)
                // With Monday as the first day of the week, setting MONDAY stays inside the
                // current week, so on a Sunday it moves six days back rather than one day forward.
                val weekStart = dateFormat.format(calendar.time)

                // 设置为本周最后一天（星期日）
                calendar.add(Calendar.DAY_OF_YEAR, 6)
                // Monday plus six days is the Sunday of the same week.
                val weekEnd = dateFormat.format(calendar.time)

                Pair(weekStart, weekEnd)
            }

            DateRangeType.LAST_WEEK -> {
                // 设置为上周第一天（星期一）
                calendar.add(Calendar.WEEK_OF_YEAR, -1)
                // The range steps back a week before pinning Monday: run on Wednesday the 10th, it
                // moves to the 3rd, then Monday the 1st, and the range ends Sunday the 7th.
                calendar.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY)
                val weekStart = dateFormat.format(calendar.time)

                // 设置为上周最后一天（星期日）
                calendar.add(Calendar.DAY_OF_YEAR, 6)
                val weekEnd = dateFormat.format(calendar.time)

                Pair(weekStart, weekEnd)
            }

            DateRangeType.THIS_MONTH -> {
                // 设置为本月第一天
                calendar.set(Calendar.DAY_OF_MONTH, 1)
                val monthStart = dateFormat.format(calendar.time)

                // 设置为本月最后一天
                calendar.add(Calendar.MONTH, 1)
                // Adding a month to the 1st and stepping back one day finds the last day whatever
                // the month's length: 1 February becomes 1 March, then 28 or 29 February.
                calendar.add(Calendar.DAY_OF_YEAR, -1)
                val monthEnd = dateFormat.format(calendar.time)

                Pair(monthStart, monthEnd)
            }

            DateRangeType.LAST_MONTH -> {
                // 设置为上月第一天
                calendar.add(Calendar.MONTH, -1)
                // From 31 March, the month step lands at the end of February, and setting day 1
                // then gives 1 February.
                calendar.set(Calendar.DAY_OF_MONTH, 1)
                val monthStart = dateFormat.format(calendar.time)

                // 设置为上月最后一天
                calendar.add(Calendar.MONTH, 1)
                calendar.add(Calendar.DAY_OF_YEAR, -1)
                val monthEnd = dateFormat.format(calendar.time)

                Pair(monthStart, monthEnd)
            }

            // Callers must supply their own bounds for this case.
            DateRangeType.CUSTOM -> {
                // 自定义时间段不在此计算
                Pair("", "")
            }
        }
    }

    /**
     * Labels come from I18nUtils by string resource, so they follow its current language; CUSTOM
     * has no label here.
     */
    fun getDateRangeText(type: DateRangeType): String = when (type) {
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
