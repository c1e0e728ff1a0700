// Stand-in for LabelsView (not served by Maven Central): labels laid out in wrapping rows, optionally single-selectable.
package com.donkingliang.labels;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class LabelsView extends ViewGroup {
    /**
     * Only two select modes exist here; the library also has multi-select and irrevocable
     * single-select modes.
     */
    public enum SelectType { NONE, SINGLE }

    public interface LabelTextProvider<T> {
        CharSequence getLabelText(TextView label, int position, T data);
    }

    public interface OnLabelSelectChangeListener {
        void onLabelSelectChange(TextView label, Object data, boolean isSelect, int position);
    }

    private final List<Object> datas = new ArrayList<>();
    private final int space = dp(8);
    private SelectType selectType = SelectType.NONE;
    private OnLabelSelectChangeListener selectListener;

    /**
     * The layout's custom label attributes, such as colours, spacing and select type, are not
     * read; this stub fixes them in code, unlike the library, which takes them from XML.
     */
    public LabelsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLabels(List<String> labels) {
        setLabels(labels, (label, position, data) -> data);
    }

    public <T> void setLabels(List<T> labels, LabelTextProvider<T> provider) {
        removeAllViews();
        datas.clear();
        if (labels == null) return;
        for (int i = 0; i < labels.size(); i++) {
            T data = labels.get(i);
            TextView tv = newLabel(i);
            datas.add(data);
            addView(tv);
            tv.setText(provider.getLabelText(tv, i, data));
        }
    }

    public void setSelectType(SelectType type) {
        selectType = type == null ? SelectType.NONE : type;
        for (int i = 0; i < getChildCount(); i++) getChildAt(i).setSelected(false);
    }

    public void setOnLabelSelectChangeListener(OnLabelSelectChangeListener l) {
        selectListener = l;
    }

    private TextView newLabel(int position) {
        TextView tv = new TextView(getContext());
        tv.setTextSize(12);
        tv.setPadding(dp(8), dp(4), dp(8), dp(4));
        tv.setTextColor(new ColorStateList(new int[][]{{android.R.attr.state_selected}, {}}, new int[]{0xFF0078FF, 0xFF666666}));
        StateListDrawable bg = new StateListDrawable();
        bg.addState(new int[]{android.R.attr.state_selected}, shape(0xFFE5F1FF));
        bg.addState(new int[]{}, shape(0xFFF5F5F5));
        tv.setBackground(bg);
        tv.setOnClickListener(v -> onLabelClick((TextView) v, position));
        return tv;
    }

    private void onLabelClick(TextView label, int position) {
        // A second click on the selected label keeps it selected, which the library does only in
        // its irrevocable mode; its SINGLE mode deselects it.
        if (selectType != SelectType.SINGLE || label.isSelected()) return;
        for (int i = 0; i < getChildCount(); i++) {
            View c = getChildAt(i);
            if (c.isSelected()) {
                c.setSelected(false);
                if (selectListener != null) selectListener.onLabelSelectChange((TextView) c, datas.get(i), false, i);
            }
        }
        label.setSelected(true);
        if (selectListener != null) selectListener.onLabelSelectChange(label, datas.get(position), true, position);
    }

    private GradientDrawable shape(int color) {
        GradientDrawable d = new GradientDrawable();
        d.setColor(color);
        d.setCornerRadius(dp(2));
        return d;
    }

    private int dp(int v) {
        return (int) (v * getResources().getDisplayMetrics().density + 0.5f);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int max = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE
                : MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int x = 0, y = 0, lineH = 0, widest = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View c = getChildAt(i);
            if (c.getVisibility() == GONE) continue;
            c.measure(MeasureSpec.makeMeasureSpec(Math.max(0, max), max == Integer.MAX_VALUE ? MeasureSpec.UNSPECIFIED : MeasureSpec.AT_MOST),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            if (x > 0 && x + c.getMeasuredWidth() > max) {
                y += lineH + space;
                x = 0;
                lineH = 0;
            }
            x += c.getMeasuredWidth();
            widest = Math.max(widest, x);
            x += space;
            lineH = Math.max(lineH, c.getMeasuredHeight());
        }
        setMeasuredDimension(resolveSize(widest + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(y + lineH + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int max = r - l - getPaddingRight();
        int x = getPaddingLeft(), y = getPaddingTop(), lineH = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View c = getChildAt(i);
            if (c.getVisibility() == GONE) continue;
            if (x > getPaddingLeft() && x + c.getMeasuredWidth() > max) {
                y += lineH + space;
                x = getPaddingLeft();
                lineH = 0;
            }
            c.layout(x, y, x + c.getMeasuredWidth(), y + c.getMeasuredHeight());
            x += c.getMeasuredWidth() + space;
            lineH = Math.max(lineH, c.getMeasuredHeight());
        }
    }
}
