/*
 * Modal dialog whose body is a DateEndWheelLayout. Callers configure the wheels through
 * getWheelLayout, and on OK the selected year, month and day go to the single listener that was
 * set last.
 */
package com.zendetor.job.widget.date;

import android.app.Activity;

import com.github.gzuliyujiang.wheelpicker.ModalDialog;
import com.github.gzuliyujiang.wheelpicker.contract.OnDatePickedListener;

/** Bottom picker for an end date (work or study end), OK reports year, month and day. */
public class DateEndPicker extends ModalDialog {
    private final DateEndWheelLayout wheelLayout;
    private OnDatePickedListener listener;

    public DateEndPicker(Activity activity) {
        super(activity);
        wheelLayout = new DateEndWheelLayout(activity);
        // One wheel layout is created per dialog and serves as its whole body.
        setBodyView(wheelLayout);
    }

    public DateEndWheelLayout getWheelLayout() {
        return wheelLayout;
    }

    public void setOnDatePickedListener(OnDatePickedListener l) {
        listener = l;
    }

    @Override
    protected void onOk() {
        // With no listener set, OK reports nothing.
        if (listener != null) listener.onDatePicked(wheelLayout.getSelectedYear(), wheelLayout.getSelectedMonth(), wheelLayout.getSelectedDay());
    }
}
