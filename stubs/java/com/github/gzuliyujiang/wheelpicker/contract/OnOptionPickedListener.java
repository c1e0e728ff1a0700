// Stand-in for AndroidPicker WheelPicker (not served by Maven Central): option chosen with OK.
package com.github.gzuliyujiang.wheelpicker.contract;

public interface OnOptionPickedListener {
    void onOptionPicked(int position, Object item);
}
