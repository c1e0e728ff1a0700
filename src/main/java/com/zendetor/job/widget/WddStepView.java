/*
 * Draws a grey horizontal line with four evenly spaced dots on it, sized from the view's height
 * and the screen density; the line and all dots share one paint.
 */
package com.zendetor.job.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/** Step indicator of the résumé-completion card: a track with evenly spaced step dots. */
public class WddStepView extends View {
    private static final int STEPS = 4;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public WddStepView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.parseColor("#DCDFE6"));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // r is half the height, capped at 4dp. With height 20px at density 3, r is 10; at width
        // 310 the dots sit at x 10, 106.7, 203.3 and 300, inset by r so they stay inside the view.
        float r = Math.min(getHeight() / 2f, 4 * getResources().getDisplayMetrics().density), cy = getHeight() / 2f;
        paint.setStrokeWidth(r / 2);
        canvas.drawLine(r, cy, getWidth() - r, cy, paint);
        for (int i = 0; i < STEPS; i++) canvas.drawCircle(r + (getWidth() - 2 * r) * i / (STEPS - 1), cy, r, paint);
    }
}
