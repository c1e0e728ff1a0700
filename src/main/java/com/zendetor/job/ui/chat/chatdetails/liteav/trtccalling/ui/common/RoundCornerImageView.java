/*
 * Draws an image view's content through a rounded-rectangle clip. The 6 dp corner radius is
 * recomputed from the display density on every draw.
 */
package com.zendetor.job.ui.chat.chatdetails.liteav.trtccalling.ui.common;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/** ImageView clipped to rounded corners (6 dp). */
public class RoundCornerImageView extends AppCompatImageView {
    /**
     * A single path is reused and reset on each draw, so no new one is allocated per frame.
     */
    private final Path path = new Path();

    public RoundCornerImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // At density 2 the radius is 12 px.
        float r = 6 * getResources().getDisplayMetrics().density;
        path.reset();
        path.addRoundRect(new RectF(0, 0, getWidth(), getHeight()), r, r, Path.Direction.CW);
        // Save and restore confine the clip to this view's own drawing, so later drawing on the
        // same canvas is not clipped.
        canvas.save();
        canvas.clipPath(path);
        super.onDraw(canvas);
        canvas.restore();
    }
}
