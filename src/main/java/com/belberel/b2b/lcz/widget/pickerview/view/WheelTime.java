/*
 * Holds the picked date in the year, month and day fields and keeps three wheels in step with it.
 * Every change goes through select, which clamps the date into the range and rebuilds the wheels
 * for the picked year and month. The month and day wheels are always rebuilt; the year wheel only
 * on changes made by code. The wheel listeners turn an index back into a value by adding the first
 * value their wheel shows. firstMonth and firstDay must therefore be updated whenever those wheels
 * are rebuilt.
 */
package com.belberel.b2b.lcz.widget.pickerview.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.belberel.b2b.lcz.widget.pickerview.TimePickerView;

import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Year, month and day wheels ("2019年", "5月", "3日") placed into a container of the caller's
 * layout, which must be a ViewGroup (its children are replaced). The date always stays inside the
 * range, 1900-01-01 to 2100-12-31 unless set: the month wheel lists only the months of the picked
 * year that are in range, the day wheel only the days of the picked month, and a day that no longer
 * exists after a month or year change is moved to the last valid one. Months are 0-based, as in
 * Calendar.
 */
public class WheelTime {

    private static final int DEFAULT_START_YEAR = 1900;
    private static final int DEFAULT_END_YEAR = 2100;

    private final WheelColumn yearColumn;
    private final WheelColumn monthColumn;
    private final WheelColumn dayColumn;

    /** Range ends as {year, month (0-11), day}. */
    private int[] start = {DEFAULT_START_YEAR, Calendar.JANUARY, 1};
    private int[] end = {DEFAULT_END_YEAR, Calendar.DECEMBER, 31};

    /**
     * The current date, inside start..end after every select.
     */
    private int year;
    private int month;
    private int day;
    /** First month and day the month and day wheels show, to turn wheel indexes into values. */
    private int firstMonth;
    private int firstDay;

    /**
     * Fills view with the wheels and selects today (clamped into range). The only Type,
     * YEAR_MONTH_DAY, shows all three wheels.
     */
    public WheelTime(View view, TimePickerView.Type type) {
        if (!(view instanceof ViewGroup)) {
            throw new IllegalArgumentException("WheelTime needs a ViewGroup to hold its wheels");
        }
        ViewGroup container = (ViewGroup) view;
        LinearLayout row = new LinearLayout(view.getContext());
        row.setOrientation(LinearLayout.HORIZONTAL);
        yearColumn = addColumn(row);
        monthColumn = addColumn(row);
        dayColumn = addColumn(row);
        // The caller's container loses its own children to make room for the row.
        container.removeAllViews();
        container.addView(row, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        yearColumn.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                // The year wheel lists years from the start year on, so the start year plus the
                // index is the year. Month and day are kept and clamped. allWheels false leaves
                // the year wheel alone while the user scrolls it.
                select(start[0] + newVal, month, day, false);
            }
        });
        monthColumn.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                select(year, firstMonth + newVal, day, false);
            }
        });
        dayColumn.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                // No other wheel depends on the day, and the day wheel lists only valid days, so
                // the value is stored directly.
                day = firstDay + newVal;
            }
        });

        Calendar today = Calendar.getInstance();
        // Selecting today also builds all three wheels for the first time.
        setPicker(today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH));
    }

    private static WheelColumn addColumn(LinearLayout row) {
        WheelColumn column = new WheelColumn(row.getContext());
        row.addView(column, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        return column;
    }

    /**
     * Limits the dates to startDate..endDate (days; the time of day is ignored); a null start or
     * end leaves that side at its default. The current date is moved into the new range.
     */
    public void setRangeDate(Calendar startDate, Calendar endDate) {
        int[] newStart = startDate == null
                ? new int[]{DEFAULT_START_YEAR, Calendar.JANUARY, 1} : toYmd(startDate);
        int[] newEnd = endDate == null
                ? new int[]{DEFAULT_END_YEAR, Calendar.DECEMBER, 31} : toYmd(endDate);
        if (compare(newStart, newEnd) > 0) {
            // A start after the end collapses the range to the start day: start 2020-05-01 with
            // end 2020-04-01 leaves only 2020-05-01.
            newEnd = newStart;
        }
        start = newStart;
        end = newEnd;
        // allWheels is true because the year wheel's list changes with the range.
        select(year, month, day, true);
    }

    /** Selects the given date (month 0-11), moved into the range if outside it. */
    public void setPicker(int year, int month, int day) {
        select(year, month, day, true);
    }

    public void setCyclic(boolean cyclic) {
        yearColumn.setCyclic(cyclic);
        monthColumn.setCyclic(cyclic);
        dayColumn.setCyclic(cyclic);
    }

    /** The selected date as "yyyy-MM-dd". */
    public String getTime() {
        // month + 1 turns the 0-based month into 1-12. Locale.US keeps the digits ASCII.
        return String.format(Locale.US, "%04d-%02d-%02d", year, month + 1, day);
    }

    /** The selected date at 00:00 local time. */
    public Date getDate() {
        Calendar calendar = Calendar.getInstance();
        // clear() zeroes hours, minutes, seconds and milliseconds, so the result is exactly
        // midnight.
        calendar.clear();
        calendar.set(year, month, day);
        return calendar.getTime();
    }

    /**
     * Clamps the date into the range and refreshes the wheels below the year (and the year wheel
     * too when allWheels is set; it is left alone while the user scrolls it).
     */
    private void select(int newYear, int newMonth, int newDay, boolean allWheels) {
        int[] date = clampToRange(new int[]{newYear, newMonth, newDay}, start, end);
        year = date[0];
        month = date[1];
        day = date[2];

        if (allWheels) {
            // Example: a range of 2019..2021 gives three entries, 2019年 to 2021年, with 2020 at
            // index 1.
            String[] years = new String[end[0] - start[0] + 1];
            for (int i = 0; i < years.length; i++) {
                years[i] = (start[0] + i) + "年";
            }
            yearColumn.setItems(years, year - start[0]);
        }

        // Example, range 2019-03-15..2020-02-10: in 2019 the month wheel lists 3月..12月 with
        // firstMonth 2, and in 2020 it lists 1月..2月 with firstMonth 0. For March 2019 the day
        // wheel lists 15日..31日, so index 0 means day 15.
        firstMonth = firstMonth(year, start);
        int lastMonth = lastMonth(year, end);
        String[] months = new String[lastMonth - firstMonth + 1];
        for (int i = 0; i < months.length; i++) {
            months[i] = (firstMonth + i + 1) + "月";
        }
        monthColumn.setItems(months, month - firstMonth);

        // Computed after the month is clamped, so the list matches the stored month.
        firstDay = firstDay(year, month, start);
        int lastDay = lastDay(year, month, end);
        String[] days = new String[lastDay - firstDay + 1];
        for (int i = 0; i < days.length; i++) {
            days[i] = (firstDay + i) + "日";
        }
        dayColumn.setItems(days, day - firstDay);
    }

    private static int[] toYmd(Calendar calendar) {
        return new int[]{calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH)};
    }

    /** Number of days in the month (0-11) of the year. */
    static int daysInMonth(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month, 1);
        // getActualMaximum gives the real length of that month, 29 for February of a leap year.
        return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    /** Compares two {year, month, day} dates. */
    static int compare(int[] a, int[] b) {
        // Compares year, then month, then day, which is calendar order.
        for (int i = 0; i < 3; i++) {
            if (a[i] != b[i]) {
                return a[i] < b[i] ? -1 : 1;
            }
        }
        return 0;
    }

    /**
     * The date moved into start..end: month into 0-11, day into the days of its month, then the
     * whole date onto the nearer range end if outside.
     */
    static int[] clampToRange(int[] date, int[] start, int[] end) {
        // Example: year 2019, month 1, day 31 is February 2019, which has 28 days, so the day
        // becomes 28. Month 13 becomes 11 before the day is checked.
        int month = Math.max(Calendar.JANUARY, Math.min(Calendar.DECEMBER, date[1]));
        int day = Math.max(1, Math.min(daysInMonth(date[0], month), date[2]));
        int[] result = {date[0], month, day};
        if (compare(result, start) < 0) {
            // Returns a copy, so the result never shares its array with the range.
            return start.clone();
        }
        if (compare(result, end) > 0) {
            return end.clone();
        }
        return result;
    }

    /**
     * Only the range's first year can start at a later month; every other year starts in January.
     */
    static int firstMonth(int year, int[] start) {
        return year == start[0] ? start[1] : Calendar.JANUARY;
    }

    static int lastMonth(int year, int[] end) {
        return year == end[0] ? end[1] : Calendar.DECEMBER;
    }

    static int firstDay(int year, int month, int[] start) {
        return year == start[0] && month == start[1] ? start[2] : 1;
    }

    static int lastDay(int year, int month, int[] end) {
        return year == end[0] && month == end[1] ? end[2] : daysInMonth(year, month);
    }
}
