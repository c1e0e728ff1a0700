// Stand-in for AndroidPicker WheelPicker (not served by Maven Central): a wheel of rows, dragged or tapped to pick one.
package com.github.gzuliyujiang.wheelpicker.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import java.util.Collections;
import java.util.List;

public class WheelView extends View {
    interface Formatter {
        String format(Object item);
    }

    interface OnChanged {
        void onChanged(WheelView wheel, int position);
    }

    private static final int VISIBLE = 5;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density = getResources().getDisplayMetrics().density;
    private final int itemHeight = (int) (40 * density);
    private List<?> data = Collections.emptyList();
    private int current, downPos, selectedColor = 0xFF333333;
    private float offset, downY, lastY;
    private boolean moved;
    Formatter formatter = String::valueOf;
    OnChanged onChanged;

    public WheelView(Context context) {
        super(context);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(16 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setData(List<?> data) {
        this.data = data == null ? Collections.emptyList() : data;
        current = clamp(current);
        invalidate();
    }

    public void setDefaultPosition(int position) {
        current = clamp(position);
        offset = 0;
        invalidate();
    }

    public int getCurrentPosition() {
        return current;
    }

    public Object getCurrentItem() {
        return data.isEmpty() ? null : data.get(current);
    }

    public void setSelectedTextColor(int color) {
        selectedColor = color;
        invalidate();
    }

    private int clamp(int p) {
        return Math.max(0, Math.min(p, data.size() - 1));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), resolveSize(itemHeight * VISIBLE, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cy = getHeight() / 2f;
        paint.setColor(0xFFEEEEEE);
        canvas.drawLine(0, cy - itemHeight / 2f, getWidth(), cy - itemHeight / 2f, paint);
        canvas.drawLine(0, cy + itemHeight / 2f, getWidth(), cy + itemHeight / 2f, paint);
        for (int i = 0; i < data.size(); i++) {
            float y = cy + (i - current) * itemHeight + offset;
            if (y < -itemHeight || y > getHeight() + itemHeight) continue;
            paint.setColor(i == current ? selectedColor : 0xFFAAAAAA);
            canvas.drawText(formatter.format(data.get(i)), getWidth() / 2f, y - (paint.ascent() + paint.descent()) / 2, paint);
        }
    }

    /**
     * Rows follow the finger only and snap to a row on release, with no fling or momentum.
     * AndroidPicker's WheelView keeps scrolling after a fling.
     */
    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (data.isEmpty()) return false;
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = lastY = e.getY();
                downPos = current;
                moved = false;
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                if (Math.abs(e.getY() - downY) > ViewConfiguration.get(getContext()).getScaledTouchSlop()) moved = true;
                offset += e.getY() - lastY;
                lastY = e.getY();
                while (offset > itemHeight / 2f && current > 0) {
                    current--;
                    offset -= itemHeight;
                }
                while (offset < -itemHeight / 2f && current < data.size() - 1) {
                    current++;
                    offset += itemHeight;
                }
                offset = Math.max(-itemHeight / 2f, Math.min(itemHeight / 2f, offset));
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (!moved && e.getActionMasked() == MotionEvent.ACTION_UP) {
                    current = clamp(current + Math.round((e.getY() - getHeight() / 2f) / itemHeight));
                }
                offset = 0;
                invalidate();
                if (onChanged != null && current != downPos) onChanged.onChanged(this, current);
                break;
        }
        return true;
    }
}
