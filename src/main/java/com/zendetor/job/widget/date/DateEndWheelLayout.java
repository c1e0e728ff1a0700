package com.zendetor.job.widget.date;

import android.content.Context;

import com.github.gzuliyujiang.wheelpicker.widget.DateWheelLayout;

/** Year-month wheels of an end date; the caller's formatter shows the last year as "至今". */
public class DateEndWheelLayout extends DateWheelLayout {
    /**
     * Only passes the context on; all behaviour comes from DateWheelLayout.
     */
    public DateEndWheelLayout(Context context) {
        super(context);
    }
}
