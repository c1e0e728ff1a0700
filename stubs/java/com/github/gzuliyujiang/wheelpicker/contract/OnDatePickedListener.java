// Stand-in for AndroidPicker WheelPicker (not served by Maven Central): date chosen with OK.
package com.github.gzuliyujiang.wheelpicker.contract;

public interface OnDatePickedListener {
    void onDatePicked(int year, int month, int day);
}
