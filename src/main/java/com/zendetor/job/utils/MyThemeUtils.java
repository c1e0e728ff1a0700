/*
 * Reads the theme colour from the cached config and applies it to buttons, image tints, shape
 * drawables, text and backgrounds; it also builds two-state colour lists. Each apply method
 * re-runs mainColor, so a config loaded after class load takes effect on the next call. Alpha
 * arguments are fractions from 0 to 1, scaled to 0–255.
 */
package com.zendetor.job.utils;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.graphics.ColorUtils;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.core.view.ViewCompat;
import androidx.core.widget.ImageViewCompat;

import com.zendetor.job.base.SystemConst;
import com.zendetor.job.bean.ConfigBean;

/** The app's theme colour: config.system_app_layout.main_color, blue until a config names one. */
public class MyThemeUtils {
    /**
     * Set from whatever config exists at class load. mainColor both assigns and returns this
     * field, so reading the field gives the last colour any apply method computed.
     */
    public static int mMainColorRes = mainColor();

    private static int mainColor() {
        ConfigBean config = SystemConst.getConfig();
        if (config != null && config.getSystem_app_layout() != null && !TextUtils.isEmpty(config.getSystem_app_layout().main_color)) {
            mMainColorRes = MyUtils.parseColor(config.getSystem_app_layout().main_color);
        } else if (mMainColorRes == 0) {
            mMainColorRes = Color.parseColor("#0078FF");
        }
        return mMainColorRes;
    }

    public static ColorStateList createColorStateCheckedList(int normal, int checked) {
        // The empty state set matches any state, so it must come last; a checked view matches the
        // first row and takes the checked colour.
        return new ColorStateList(new int[][]{{android.R.attr.state_checked}, {}}, new int[]{checked, normal});
    }

    public static ColorStateList createColorStateSelectedList(int normal, int selected) {
        return new ColorStateList(new int[][]{{android.R.attr.state_selected}, {}}, new int[]{selected, normal});
    }

    /** A light button: theme colour text on the theme colour at the given alpha. */
    public static void setButton(Button button, float alpha) {
        int color = mainColor();
        button.setTextColor(color);
        // For example, alpha 0.1 gives (int) 25.5 = 25 as the background alpha, while the text
        // keeps full opacity.
        ViewCompat.setBackgroundTintList(button, ColorStateList.valueOf(ColorUtils.setAlphaComponent(color, (int) (255 * alpha))));
    }

    public static void setButtonBackground(Button button) {
        ViewCompat.setBackgroundTintList(button, ColorStateList.valueOf(mainColor()));
    }

    public static void setImageViewColor(ImageView imageView) {
        ImageViewCompat.setImageTintList(imageView, ColorStateList.valueOf(mainColor()));
    }

    public static void setImageViewColorClear(ImageView imageView) {
        ImageViewCompat.setImageTintList(imageView, null);
    }

    public static void setShapeColor(Drawable drawable) {
        setShapeColorAndAlpha(drawable, 1f);
    }

    public static void setShapeColorAndAlpha(Drawable drawable, float alpha) {
        if (drawable == null) return;
        int color = ColorUtils.setAlphaComponent(mainColor(), (int) (255 * alpha));
        // mutate() gives this drawable its own state, so recolouring it leaves other drawables
        // from the same resource unchanged. Shapes get their fill set directly; other drawables
        // are tinted.
        if (drawable instanceof GradientDrawable) {
            ((GradientDrawable) drawable.mutate()).setColor(color);
        } else {
            DrawableCompat.setTint(drawable.mutate(), color);
        }
    }

    public static void setTextViewColor(TextView textView) {
        textView.setTextColor(mainColor());
    }

    public static void setViewBackground(View view) {
        if (view.getBackground() != null) {
            setShapeColor(view.getBackground());
        } else {
            view.setBackgroundColor(mainColor());
        }
    }
}
