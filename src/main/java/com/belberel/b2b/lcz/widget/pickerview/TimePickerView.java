/*
 * Joins a WheelTime to a PickerFrame. The wheels are built inside a holder view that becomes the
 * frame's content. The frame's confirm action reads the wheels' date and hands it to the listener.
 * Range, selection and cyclic settings go straight to WheelTime, and showing and closing go to
 * PickerFrame.
 */
package com.belberel.b2b.lcz.widget.pickerview;

import android.content.Context;
import android.widget.FrameLayout;

import com.belberel.b2b.lcz.widget.pickerview.view.WheelTime;

import java.util.Calendar;
import java.util.Date;

/**
 * Pop-up date picker in a bottom dialog with "取消" and "确定": year, month and day wheels (see
 * WheelTime) that start on today unless setTime says otherwise. "确定" reports the picked day, at
 * 00:00, to the OnTimeSelectListener and closes the picker; after setCanDismiss(false) it stays open
 * and the listener closes it with dismiss() when it accepts the date.
 */
public class TimePickerView {

    /** Which wheels are shown. */
    public enum Type {
        /** Year, month and day. */
        YEAR_MONTH_DAY
    }

    /** Receives the picked date. */
    public interface OnTimeSelectListener {
        void onTimeSelect(Date date);
    }

    private final WheelTime wheelTime;
    private final PickerFrame frame;
    private OnTimeSelectListener listener;

    public TimePickerView(Context context, Type type) {
        // The holder gets the light-themed context, and WheelTime builds its columns from the
        // holder's context, so the wheel text stays dark on the white panel.
        FrameLayout holder = new FrameLayout(PickerFrame.wheelContext(context));
        wheelTime = new WheelTime(holder, type);
        frame = new PickerFrame(context, holder, new Runnable() {
            @Override
            public void run() {
                // The listener is read at confirm time, so one set after construction or after
                // show() is the one called; with none set, no date is reported.
                if (listener != null) {
                    listener.onTimeSelect(wheelTime.getDate());
                }
            }
        });
    }

    /** Limits the dates to 1 January of startYear through 31 December of endYear. */
    public void setRange(int startYear, int endYear) {
        Calendar start = Calendar.getInstance();
        // clear() zeroes the time fields, so the range ends carry no time of day.
        start.clear();
        start.set(startYear, Calendar.JANUARY, 1);
        Calendar end = Calendar.getInstance();
        end.clear();
        end.set(endYear, Calendar.DECEMBER, 31);
        wheelTime.setRangeDate(start, end);
    }

    /** Limits the dates to the days from startDate to endDate; null leaves that side open. */
    public void setRangeDate(Calendar startDate, Calendar endDate) {
        wheelTime.setRangeDate(startDate, endDate);
    }

    /** Selects the day of date (today for null), moved into the range if outside it. */
    public void setTime(Date date) {
        // Starts from now, so a null date selects today.
        Calendar calendar = Calendar.getInstance();
        if (date != null) {
            calendar.setTime(date);
        }
        wheelTime.setPicker(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH));
    }

    public void setCyclic(boolean cyclic) {
        wheelTime.setCyclic(cyclic);
    }

    /** false: "确定" only reports the date and the listener decides when to dismiss(). */
    public void setCanDismiss(boolean canDismiss) {
        frame.setDismissOnConfirm(canDismiss);
    }

    public void setOnTimeSelectListener(OnTimeSelectListener listener) {
        this.listener = listener;
    }

    public void show() {
        frame.show();
    }

    public void dismiss() {
        frame.dismiss();
    }

    public boolean isShowing() {
        return frame.isShowing();
    }
}
