// Stand-in for XPopup (not served by Maven Central): bottom sheet popup, dragged down to close when enableDrag.
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

public class BottomPopupView extends BasePopupView {
    private float downY;
    private boolean dragging;

    public BottomPopupView(@NonNull Context context) {
        super(context);
    }

    @Override
    int gravity() {
        return Gravity.BOTTOM;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return popupInfo.enableDrag && drag(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!popupInfo.enableDrag) return super.onTouchEvent(ev);
        drag(ev);
        return true;
    }

    private boolean drag(MotionEvent ev) {
        View impl = getPopupImplView();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getRawY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getRawY() - downY;
                if (!dragging && dy > ViewConfiguration.get(getContext()).getScaledTouchSlop() && !canScrollUp(this)) dragging = true;
                if (dragging) impl.setTranslationY(Math.max(0, dy));
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    if (impl.getTranslationY() > impl.getHeight() / 3f) dismiss();
                    else impl.setTranslationY(0);
                }
                dragging = false;
                break;
        }
        return dragging;
    }

    private static boolean canScrollUp(View v) {
        if (v.getVisibility() != VISIBLE) return false;
        if (v.canScrollVertically(-1)) return true;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (canScrollUp(((ViewGroup) v).getChildAt(i))) return true;
            }
        }
        return false;
    }
}
