/*
 * Builds a scrolling column of month grids from a first day back to today; days outside that span
 * are greyed and not clickable. Each tap goes to onDayClick, which moves start and end and tells
 * the listener. It then rebuilds every month, so paint can colour the range's ends and the days
 * between. setMaxShowDay only takes effect on the next build, and updateData both builds and
 * scrolls to the newest month.
 */
package com.talvatia.pay.ui.timeSelector;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.text.DateFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Months of days up to today, scrolled to the newest, for picking a date range: the first tap is
 * the start, the second the end (a tap before the start, or past limitDay days from it, starts
 * again). Dates go to the listener as "yyyy-MM-dd".
 */
public class CalendarList extends FrameLayout {
    /** Days shown back from today when maxShowDay is not given. */
    private static final long DEFAULT_SHOW_DAYS = 365;
    private static final int SELECTED_COLOR = Color.parseColor("#1E88E5");
    private static final int RANGE_COLOR = Color.parseColor("#BBDEFB");

    /**
     * The setters turn null into 0, so the unboxed comparisons in onDayClick and buildMonths never
     * meet null.
     */
    private Long limitDay = 0L;
    private Long maxShowDay = 0L;
    private final ScrollView scrollView;
    private final LinearLayout months;
    private Calendar start;
    private Calendar end;
    private SelectedDate onDateSelected;
    /**
     * Locale.US keeps the digits and field order fixed whatever the device language.
     */
    private final SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.US);

    public interface SelectedDate {
        void onSelectedDate(String startDate, String endDate);
    }

    public CalendarList(Context context) {
        this(context, null);
    }

    public CalendarList(Context context, AttributeSet attrs) {
        super(context, attrs);
        scrollView = new ScrollView(context);
        months = new LinearLayout(context);
        months.setOrientation(LinearLayout.VERTICAL);
        scrollView.addView(months);
        addView(scrollView);
    }

    public Long getLimitDay() {
        return limitDay;
    }

    /** The longest range that can be picked, in days; 0 for no limit. */
    public void setLimitDay(Long limitDay) {
        this.limitDay = limitDay == null ? 0L : limitDay;
    }

    public Long getMaxShowDay() {
        return maxShowDay;
    }

    public void setMaxShowDay(Long maxShowDay) {
        this.maxShowDay = maxShowDay == null ? 0L : maxShowDay;
    }

    public void setOnDateSelected(SelectedDate onDateSelected) {
        this.onDateSelected = onDateSelected;
    }

    /** Builds the months again, from today back maxShowDay days. */
    public void updateData() {
        buildMonths();
        // Posted so the scroll runs after the new months are laid out; FOCUS_DOWN brings the month
        // holding today into view.
        scrollView.post(() -> scrollView.fullScroll(FOCUS_DOWN));
    }

    private void buildMonths() {
        months.removeAllViews();
        // Every day built here is cloned from this midnight Calendar, so all days share one time
        // of day and equals in paint can match them.
        Calendar today = dayOf(Calendar.getInstance());
        Calendar first = (Calendar) today.clone();
        // Example: maxShowDay 30 puts first 30 days before today, and month then steps from the
        // first of first's month through today's month.
        first.add(Calendar.DAY_OF_MONTH, (int) -(maxShowDay > 0 ? maxShowDay : DEFAULT_SHOW_DAYS));
        Calendar month = (Calendar) first.clone();
        month.set(Calendar.DAY_OF_MONTH, 1);
        // Because month sits on day 1, today's own month passes this test and is included.
        while (!month.after(today)) {
            months.addView(monthView(month, first, today));
            month.add(Calendar.MONTH, 1);
        }
    }

    private LinearLayout monthView(Calendar month, Calendar first, Calendar today) {
        Context context = getContext();
        LinearLayout view = new LinearLayout(context);
        view.setOrientation(LinearLayout.VERTICAL);
        TextView title = cell(new SimpleDateFormat("yyyy-MM", Locale.US).format(month.getTime()));
        title.setTextSize(16);
        view.addView(title);
        LinearLayout week = row();
        // getShortWeekdays is indexed by the Calendar constants, SUNDAY = 1 to SATURDAY = 7; index
        // 0 is unused.
        String[] names = DateFormatSymbols.getInstance().getShortWeekdays();
        for (int i = Calendar.SUNDAY; i <= Calendar.SATURDAY; i++) {
            week.addView(cell(names[i]), weight());
        }
        view.addView(week);
        Calendar day = (Calendar) month.clone();
        LinearLayout line = row();
        // Blank cells before day 1: a month that starts on a Wednesday (4) gets three, for Sunday
        // to Tuesday.
        for (int i = Calendar.SUNDAY; i < day.get(Calendar.DAY_OF_WEEK); i++) {
            line.addView(cell(""), weight());
        }
        int max = day.getActualMaximum(Calendar.DAY_OF_MONTH);
        for (int d = 1; d <= max; d++) {
            day.set(Calendar.DAY_OF_MONTH, d);
            TextView cell = cell(String.valueOf(d));
            // Cloned per cell, because day moves on in the next pass while the click lambda must
            // keep this date.
            Calendar date = (Calendar) day.clone();
            if (date.before(first) || date.after(today)) {
                cell.setTextColor(Color.LTGRAY);
            } else {
                paint(cell, date);
                cell.setOnClickListener(v -> onDayClick(date));
            }
            line.addView(cell, weight());
            // Saturday closes a week row; the last partial row is padded below to seven cells so
            // the column weights line up.
            if (day.get(Calendar.DAY_OF_WEEK) == Calendar.SATURDAY) {
                view.addView(line);
                line = row();
            }
        }
        if (line.getChildCount() > 0) {
            while (line.getChildCount() < 7) {
                line.addView(cell(""), weight());
            }
            view.addView(line);
        }
        return view;
    }

    private void onDayClick(Calendar date) {
        // A tap starts a new range when none has been started, when a range is already complete,
        // when the day is before start, or when the inclusive span would exceed limitDay. Example:
        // with limitDay 7 and the 1st as start, the 7th spans 7 days and becomes the end, while
        // the 8th spans 8 and becomes the new start. Rounding absorbs an hour gained or lost to
        // daylight saving.
        if (start == null || end != null || date.before(start) || limitDay > 0
                && Math.round((date.getTimeInMillis() - start.getTimeInMillis()) / 86400000.0) + 1 > limitDay) {
            start = date;
            end = null;
        } else {
            end = date;
        }
        if (onDateSelected != null) {
            // While only the start is picked, end is reported as the empty string.
            onDateSelected.onSelectedDate(format.format(start.getTime()), end == null ? "" : format.format(end.getTime()));
        }
        // Only the months are built again, so the list keeps its place.
        buildMonths();
    }

    private void paint(TextView cell, Calendar date) {
        boolean edge = date.equals(start) || date.equals(end);
        // Strictly between the ends, so the ends keep SELECTED_COLOR; a range whose start and end
        // are the same day has no in-range days.
        boolean inRange = start != null && end != null && date.after(start) && date.before(end);
        if (edge) {
            cell.setBackgroundColor(SELECTED_COLOR);
            cell.setTextColor(Color.WHITE);
        } else if (inRange) {
            cell.setBackgroundColor(RANGE_COLOR);
        }
    }

    private static Calendar dayOf(Calendar calendar) {
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar;
    }

    private LinearLayout row() {
        LinearLayout row = new LinearLayout(getContext());
        row.setOrientation(LinearLayout.HORIZONTAL);
        return row;
    }

    private static LinearLayout.LayoutParams weight() {
        return new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1);
    }

    private TextView cell(String text) {
        TextView tv = new TextView(getContext());
        tv.setText(text);
        tv.setGravity(Gravity.CENTER);
        // 10 dp of vertical padding, converted to pixels by the screen density and truncated.
        int pad = (int) (10 * getResources().getDisplayMetrics().density);
        tv.setPadding(0, pad, 0, pad);
        tv.setTextColor(Color.DKGRAY);
        return tv;
    }
}
