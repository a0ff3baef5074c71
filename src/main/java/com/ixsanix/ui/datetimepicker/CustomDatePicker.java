/*
 * Shows a bottom dialog of NumberPicker wheels limited to a begin and end time parsed in the
 * constructor, and passes the chosen time to the Callback on confirm. The dialog is built on the
 * first show and reused; each show clamps the requested time into the range, widens every wheel,
 * sets its values and then calls updateRanges. updateRanges narrows the month, day, hour and
 * minute wheels from the year down and reads them into mSelectedTime, and every wheel change runs
 * it again, so the wheels offer only times inside the range. readSelected clamps the result once
 * more before it is handed out.
 */
package com.ixsanix.ui.datetimepicker;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.util.Calendar;
import java.util.Locale;

/**
 * 日期时间选择器：a bottom dialog with year, month and day wheels (and hour and minute wheels when
 * {@link #setCanShowPreciseTime(boolean)} is on), limited to the range given to the constructor.
 * Confirm hands the chosen time, as a millisecond timestamp, to the {@link Callback}.
 */
public class CustomDatePicker {

    /**
     * 选择结果回调
     */
    public interface Callback {
        /**
         * @param timestamp 选中时间的时间戳（毫秒），秒与毫秒为 0
         */
        void onTimeSelected(long timestamp);
    }

    private final Context mContext;
    private final Callback mCallback;
    /**
     * Begin and end stay fixed after the constructor; mSelectedTime is the working value that
     * readSelected rewrites.
     */
    private final Calendar mBeginTime = Calendar.getInstance(Locale.CHINA);
    private final Calendar mEndTime = Calendar.getInstance(Locale.CHINA);
    private final Calendar mSelectedTime = Calendar.getInstance(Locale.CHINA);
    /**
     * False when the range could not be read or ends before it begins; show() then does nothing.
     */
    private boolean mCanShow;
    private boolean mCanShowPreciseTime;
    private boolean mScrollLoop = true;
    private boolean mCanShowAnim = true;

    private Dialog mPickerDialog;
    private NumberPicker mYearPicker;
    private NumberPicker mMonthPicker;
    private NumberPicker mDayPicker;
    private NumberPicker mHourPicker;
    private NumberPicker mMinutePicker;

    /**
     * @param context      上下文（Activity）
     * @param callback     选择结果回调
     * @param beginDateStr 可选的最早时间，"yyyy-MM-dd HH:mm" 或 "yyyy-MM-dd"
     * @param endDateStr   可选的最晚时间，格式同上
     */
    public CustomDatePicker(Context context, Callback callback, String beginDateStr, String endDateStr) {
        mContext = context;
        mCallback = callback;
        long begin = parse(beginDateStr);
        long end = parse(endDateStr);
        // Both strings must parse and begin must not be after end; otherwise the calendars keep
        // the current time and show() returns at once.
        mCanShow = context != null && begin >= 0 && end >= 0 && begin <= end;
        if (mCanShow) {
            mBeginTime.setTimeInMillis(begin);
            mEndTime.setTimeInMillis(end);
            mSelectedTime.setTimeInMillis(begin);
        }
    }

    private static long parse(String dateStr) {
        // The precise pattern goes first because SimpleDateFormat.parse(String) may stop early and
        // accept just the date part of a longer string, which would drop the hour and minute.
        long time = DateFormatUtils.str2Long(dateStr, true);
        if (time < 0) {
            time = DateFormatUtils.str2Long(dateStr, false);
        }
        return time;
    }

    /**
     * 是否显示时和分
     */
    public void setCanShowPreciseTime(boolean canShowPreciseTime) {
        mCanShowPreciseTime = canShowPreciseTime;
    }

    /**
     * 滚轮是否循环滚动
     */
    public void setScrollLoop(boolean canLoop) {
        mScrollLoop = canLoop;
    }

    /**
     * 弹出时是否有动画
     */
    public void setCanShowAnim(boolean canShowAnim) {
        mCanShowAnim = canShowAnim;
    }

    /**
     * 显示选择器
     *
     * @param dateStr 默认选中的时间（"yyyy-MM-dd HH:mm" 或 "yyyy-MM-dd"）；不是时间时（例如传入的是格式
     *                "yyyy-MM-dd HH:mm"）选中范围的起点
     */
    public void show(String dateStr) {
        if (!mCanShow) {
            return;
        }
        long selected = parse(dateStr);
        if (selected < 0) {
            selected = mBeginTime.getTimeInMillis();
        }
        // Clamps into the range; e.g. with 2024-01-01 to 2024-12-31, a request for 2025-03-01
        // selects the end of the range.
        selected = Math.max(mBeginTime.getTimeInMillis(), Math.min(mEndTime.getTimeInMillis(), selected));
        mSelectedTime.setTimeInMillis(selected);
        // Later calls to the setters still take effect, because visibility, window animation and
        // wheel wrapping are applied again on every show.
        if (mPickerDialog == null) {
            mPickerDialog = createDialog();
        }
        // Hidden rather than removed; readSelected then uses 00:00 instead of their values.
        mHourPicker.setVisibility(mCanShowPreciseTime ? View.VISIBLE : View.GONE);
        mMinutePicker.setVisibility(mCanShowPreciseTime ? View.VISIBLE : View.GONE);
        Window window = mPickerDialog.getWindow();
        if (window != null) {
            window.setWindowAnimations(mCanShowAnim ? android.R.style.Animation_InputMethod : 0);
        }
        // Full ranges first, so that the values below are not cut by an earlier narrowing.
        setRange(mYearPicker, mBeginTime.get(Calendar.YEAR), mEndTime.get(Calendar.YEAR));
        setRange(mMonthPicker, 1, 12);
        setRange(mDayPicker, 1, 31);
        setRange(mHourPicker, 0, 23);
        setRange(mMinutePicker, 0, 59);
        mYearPicker.setValue(mSelectedTime.get(Calendar.YEAR));
        mMonthPicker.setValue(mSelectedTime.get(Calendar.MONTH) + 1);
        mDayPicker.setValue(mSelectedTime.get(Calendar.DAY_OF_MONTH));
        mHourPicker.setValue(mSelectedTime.get(Calendar.HOUR_OF_DAY));
        mMinutePicker.setValue(mSelectedTime.get(Calendar.MINUTE));
        // Narrows the wheels to the range around the values just set and reads them back.
        updateRanges();
        mPickerDialog.show();
    }

    private Dialog createDialog() {
        Dialog dialog = new Dialog(mContext);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);

        LinearLayout root = new LinearLayout(mContext);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        LinearLayout bar = new LinearLayout(mContext);
        bar.setOrientation(LinearLayout.HORIZONTAL);
        TextView cancel = createButton(android.R.string.cancel, 0xFF666666);
        // Cancel only dismisses; the next show overwrites mSelectedTime anyway.
        cancel.setOnClickListener(v -> mPickerDialog.dismiss());
        TextView confirm = createButton(android.R.string.ok, 0xFF1E6FFF);
        confirm.setOnClickListener(v -> {
            // Reading again applies the current precise-time setting and the clamp right before
            // the timestamp is handed out.
            readSelected();
            if (mCallback != null) {
                mCallback.onTimeSelected(mSelectedTime.getTimeInMillis());
            }
            mPickerDialog.dismiss();
        });
        bar.addView(cancel);
        // A zero-width spacer with weight 1 pushes cancel to the left edge and confirm to the
        // right.
        bar.addView(new View(mContext), new LinearLayout.LayoutParams(0, 1, 1f));
        bar.addView(confirm);
        root.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        LinearLayout wheels = new LinearLayout(mContext);
        wheels.setOrientation(LinearLayout.HORIZONTAL);
        wheels.setGravity(Gravity.CENTER);
        // Wheels are added left to right as year, month, day, hour, minute, each with an equal
        // share of the width.
        mYearPicker = createWheel(wheels, "%04d年");
        mMonthPicker = createWheel(wheels, "%02d月");
        mDayPicker = createWheel(wheels, "%02d日");
        mHourPicker = createWheel(wheels, "%02d时");
        mMinutePicker = createWheel(wheels, "%02d分");
        root.addView(wheels, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        dialog.setContentView(root);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        return dialog;
    }

    private TextView createButton(int textId, int color) {
        TextView button = new TextView(mContext);
        button.setText(textId);
        button.setTextColor(color);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        int padding = dp(16);
        button.setPadding(padding, dp(12), padding, dp(12));
        return button;
    }

    private NumberPicker createWheel(LinearLayout parent, String format) {
        NumberPicker picker = new NumberPicker(mContext);
        // Keeps the picker's inner text field from taking focus, so values cannot be typed and no
        // keyboard opens.
        picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        picker.setFormatter(value -> String.format(Locale.CHINA, format, value));
        // Any change re-runs the narrowing, so a new year or month reshapes the lower wheels at
        // once.
        picker.setOnValueChangedListener((p, oldVal, newVal) -> updateRanges());
        parent.addView(picker, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        return picker;
    }

    /**
     * Narrows each wheel to the values that keep the whole choice inside the range, from the year
     * down to the minute (e.g. in the first year of the range, months before its first month are
     * left out), then reads the choice back.
     */
    private void updateRanges() {
        int year = mYearPicker.getValue();
        // A first or last flag holds only while every larger unit sits on the range's edge; e.g.
        // begin 2024-03-15 08:30 in year 2024 gives months 3..12, month 3 gives days 15..31, day
        // 15 gives hours 8..23 and hour 8 gives minutes 30..59.
        boolean firstYear = year == mBeginTime.get(Calendar.YEAR);
        boolean lastYear = year == mEndTime.get(Calendar.YEAR);
        setRange(mMonthPicker, firstYear ? mBeginTime.get(Calendar.MONTH) + 1 : 1,
                lastYear ? mEndTime.get(Calendar.MONTH) + 1 : 12);

        int month = mMonthPicker.getValue();
        boolean firstMonth = firstYear && month == mBeginTime.get(Calendar.MONTH) + 1;
        boolean lastMonth = lastYear && month == mEndTime.get(Calendar.MONTH) + 1;
        Calendar probe = Calendar.getInstance(Locale.CHINA);
        probe.clear();
        // Day 1 of the chosen month on a cleared calendar gives the month's length, e.g. 29 for
        // February 2024.
        probe.set(year, month - 1, 1);
        int daysInMonth = probe.getActualMaximum(Calendar.DAY_OF_MONTH);
        setRange(mDayPicker, firstMonth ? mBeginTime.get(Calendar.DAY_OF_MONTH) : 1,
                lastMonth ? mEndTime.get(Calendar.DAY_OF_MONTH) : daysInMonth);

        int day = mDayPicker.getValue();
        boolean firstDay = firstMonth && day == mBeginTime.get(Calendar.DAY_OF_MONTH);
        boolean lastDay = lastMonth && day == mEndTime.get(Calendar.DAY_OF_MONTH);
        setRange(mHourPicker, firstDay ? mBeginTime.get(Calendar.HOUR_OF_DAY) : 0,
                lastDay ? mEndTime.get(Calendar.HOUR_OF_DAY) : 23);

        int hour = mHourPicker.getValue();
        boolean firstHour = firstDay && hour == mBeginTime.get(Calendar.HOUR_OF_DAY);
        boolean lastHour = lastDay && hour == mEndTime.get(Calendar.HOUR_OF_DAY);
        setRange(mMinutePicker, firstHour ? mBeginTime.get(Calendar.MINUTE) : 0,
                lastHour ? mEndTime.get(Calendar.MINUTE) : 59);

        readSelected();
    }

    private void setRange(NumberPicker picker, int min, int max) {
        // The order keeps the wheel from passing through a minimum above its maximum: 1..5 to
        // 8..12 sets max 12 before min 8, while 8..12 to 1..5 sets min 1 before max 5.
        if (min > picker.getMaxValue()) {
            picker.setMaxValue(max);
            picker.setMinValue(min);
        } else {
            picker.setMinValue(min);
            picker.setMaxValue(max);
        }
        // Applied with every range, so setScrollLoop shows on the next show().
        picker.setWrapSelectorWheel(mScrollLoop);
    }

    /**
     * Reads the wheels into the selected time; without hour and minute wheels the time of day is
     * 00:00, raised to the start of the range when that falls before it.
     */
    private void readSelected() {
        // clear() zeroes the milliseconds, which set() leaves alone, so the timestamp falls on a
        // whole minute.
        mSelectedTime.clear();
        mSelectedTime.set(mYearPicker.getValue(), mMonthPicker.getValue() - 1, mDayPicker.getValue(),
                mCanShowPreciseTime ? mHourPicker.getValue() : 0,
                mCanShowPreciseTime ? mMinutePicker.getValue() : 0, 0);
        // Without hour and minute wheels the first day reads as 00:00; with a begin of 08:30 that
        // day, it is raised to 08:30.
        if (mSelectedTime.before(mBeginTime)) {
            mSelectedTime.setTimeInMillis(mBeginTime.getTimeInMillis());
        } else if (mSelectedTime.after(mEndTime)) {
            mSelectedTime.setTimeInMillis(mEndTime.getTimeInMillis());
        }
    }

    /**
     * Converts dp to pixels, truncated to whole pixels.
     */
    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                mContext.getResources().getDisplayMetrics());
    }
}
