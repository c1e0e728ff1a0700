/*
 * Wraps Glide to load URLs into ImageViews, optionally cropped to a circle with one drawable as
 * both placeholder and error image. It can also fetch a picture as a bitmap and write it to the
 * device gallery. Glide.with ties each request to the given context or activity.
 */
package com.zendetor.job.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.provider.MediaStore;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

public class ImgUtils {
    public static void load(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }

    public static void loadCircle(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).apply(RequestOptions.circleCropTransform()).into(imageView);
    }

    public static void loadCircle(Context context, String url, ImageView imageView, int placeholder) {
        Glide.with(context).load(url).apply(RequestOptions.circleCropTransform().placeholder(placeholder).error(placeholder)).into(imageView);
    }

    /** Saves the picture to the gallery, then runs onSaved. */
    public static void downloadImage(FragmentActivity activity, String url, Runnable onSaved) {
        // asBitmap yields a decoded Bitmap for insertImage. The target holds no view, so
        // onLoadCleared has nothing to release.
        Glide.with(activity).asBitmap().load(url).into(new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {
                // insertImage returns the new entry's URI, or null when the write fails; onSaved
                // runs only after a non-null result.
                String uri = MediaStore.Images.Media.insertImage(activity.getContentResolver(), bitmap, "img_" + System.currentTimeMillis(), null);
                if (uri == null) {
                    ToastUtils.showShort("图片保存失败");
                    return;
                }
                ToastUtils.showShort("图片已保存到相册");
                if (onSaved != null) onSaved.run();
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                ToastUtils.showShort("图片保存失败");
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
            }
        });
    }
}
