// Stand-in for AndroidPicker WheelPicker (not served by Maven Central): year, month and day wheels kept inside a range.
package com.github.gzuliyujiang.wheelpicker.widget;

import android.content.Context;
import android.widget.LinearLayout;

import com.github.gzuliyujiang.wheelpicker.annotation.DateMode;
import com.github.gzuliyujiang.wheelpicker.contract.DateFormatter;
import com.github.gzuliyujiang.wheelpicker.entity.DateEntity;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class DateWheelLayout extends LinearLayout {
    private final WheelView yearWheel, monthWheel, dayWheel;
    private DateEntity start = DateEntity.target(DateEntity.today().getYear() - 100, 1, 1), end = DateEntity.today();
    private int year, month, day;
    private DateFormatter formatter;

    public DateWheelLayout(Context context) {
        super(context);
        yearWheel = add(context);
        monthWheel = add(context);
        dayWheel = add(context);
        yearWheel.formatter = o -> formatter == null ? String.valueOf(o) : formatter.formatYear((Integer) o);
        monthWheel.formatter = o -> formatter == null ? String.valueOf(o) : formatter.formatMonth((Integer) o);
        dayWheel.formatter = o -> formatter == null ? String.valueOf(o) : formatter.formatDay((Integer) o);
        yearWheel.onChanged = (w, p) -> { year = (Integer) w.getCurrentItem(); refresh(); };
        monthWheel.onChanged = (w, p) -> { month = (Integer) w.getCurrentItem(); refresh(); };
        dayWheel.onChanged = (w, p) -> day = (Integer) w.getCurrentItem();
        setDefaultValue(DateEntity.today());
    }

    private WheelView add(Context context) {
        WheelView w = new WheelView(context);
        addView(w, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        return w;
    }

    /**
     * Only YEAR_MONTH has an effect in this stub, where it hides the day wheel. Every other value
     * shows all three wheels, while AndroidPicker's DateWheelLayout also hides the year wheel for
     * its month-day mode.
     */
    public void setDateMode(int mode) {
        dayWheel.setVisibility(mode == DateMode.YEAR_MONTH ? GONE : VISIBLE);
    }

    public void setRange(DateEntity startValue, DateEntity endValue) {
        start = startValue;
        end = endValue;
        refresh();
    }

    public void setDefaultValue(DateEntity value) {
        year = value.getYear();
        month = value.getMonth();
        day = value.getDay();
        refresh();
    }

    public void setDateFormatter(DateFormatter dateFormatter) {
        formatter = dateFormatter;
        refresh();
    }

    public int getSelectedYear() {
        return year;
    }

    public int getSelectedMonth() {
        return month;
    }

    public int getSelectedDay() {
        return day;
    }

    private void refresh() {
        year = fill(yearWheel, year, start.getYear(), end.getYear());
        boolean first = year == start.getYear(), last = year == end.getYear();
        month = fill(monthWheel, month, first ? start.getMonth() : 1, last ? end.getMonth() : 12);
        Calendar c = Calendar.getInstance();
        c.set(year, month - 1, 1);
        int max = c.getActualMaximum(Calendar.DAY_OF_MONTH);
        day = fill(dayWheel, day, first && month == start.getMonth() ? start.getDay() : 1,
                last && month == end.getMonth() ? Math.min(max, end.getDay()) : max);
    }

    private static int fill(WheelView wheel, int value, int from, int to) {
        List<Integer> list = new ArrayList<>();
        for (int i = from; i <= Math.max(from, to); i++) list.add(i);
        value = Math.max(from, Math.min(value, list.get(list.size() - 1)));
        wheel.setData(list);
        wheel.setDefaultPosition(value - from);
        return value;
    }
}
