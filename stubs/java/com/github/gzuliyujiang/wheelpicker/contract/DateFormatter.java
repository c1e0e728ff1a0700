// Stand-in for AndroidPicker WheelPicker (not served by Maven Central): text of each date wheel row.
package com.github.gzuliyujiang.wheelpicker.contract;

public interface DateFormatter {
    String formatYear(int year);

    String formatMonth(int month);

    String formatDay(int day);
}
