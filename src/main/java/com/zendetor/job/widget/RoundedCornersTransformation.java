/*
 * Glide bitmap transformation that optionally center-crops to the target size, then draws the
 * bitmap through a shader into a rounded rectangle on a pooled bitmap. Its equals, hashCode and
 * disk-cache key all depend on radius and centerCrop together, so Glide caches each combination
 * separately.
 */
package com.zendetor.job.widget;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/** Glide transformation: rounded corners, after a center crop when centerCrop is set. */
public class RoundedCornersTransformation extends BitmapTransformation {
    private static final String ID = "com.zendetor.job.widget.RoundedCornersTransformation";
    private final int radius;
    private final boolean centerCrop;

    public RoundedCornersTransformation(int radius, boolean centerCrop) {
        this.radius = radius;
        this.centerCrop = centerCrop;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // Without centerCrop the source keeps its own size, outWidth and outHeight are ignored,
        // and the corners are cut on the full bitmap.
        Bitmap src = centerCrop ? TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight) : toTransform;
        Bitmap out = pool.get(src.getWidth(), src.getHeight(), Bitmap.Config.ARGB_8888);
        out.setHasAlpha(true);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(src, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        // radius is used as is, in pixels, for both corner axes, and the CLAMP shader maps src
        // pixels one to one because out has src's size.
        new Canvas(out).drawRoundRect(new RectF(0, 0, src.getWidth(), src.getHeight()), radius, radius, paint);
        return out;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof RoundedCornersTransformation && ((RoundedCornersTransformation) o).radius == radius && ((RoundedCornersTransformation) o).centerCrop == centerCrop;
    }

    @Override
    public int hashCode() {
        return ID.hashCode() + radius * 31 + (centerCrop ? 1 : 0);
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // Radius 8 with crop feeds the UTF-8 bytes of ID + "8true". equals and hashCode use the
        // same two fields, so all three stay consistent.
        messageDigest.update((ID + radius + centerCrop).getBytes(StandardCharsets.UTF_8));
    }
}
