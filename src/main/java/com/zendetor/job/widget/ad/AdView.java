/*
 * Rebuilds its children on each setData call: one full-width ImageView per ad with an image,
 * loaded by Glide with optional rounded corners. A tap routes by the ad's url. Web links open
 * WebViewActivity; other paths go over LiveEventBus as an InnerJumpBean when the view sits in
 * MainActivity, and otherwise start MainActivity with the path as an extra.
 */
package com.zendetor.job.widget.ad;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.blankj.utilcode.util.ActivityUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.zendetor.job.bean.BannerBean;
import com.zendetor.job.bean.InnerJumpBean;
import com.zendetor.job.ui.MainActivity;
import com.zendetor.job.ui.MainViewModel;
import com.zendetor.job.ui.tools.web.WebViewActivity;
import com.zendetor.job.utils.DensityUtil;

import java.util.List;

/** The ad slot: one image per ad from the API, stacked; a tap opens the ad's web link or in-app route (on MainActivity's tabs or with MainActivity brought to the front). Hidden while the slot has no ads. */
public class AdView extends LinearLayout {
    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setVisibility(GONE);
    }

    public void setData(List<BannerBean.Ads.Ad> list, MainViewModel viewModel) {
        setData(list, 0f, viewModel);
    }

    /** radius: corner radius in dp. */
    public void setData(List<BannerBean.Ads.Ad> list, float radius, MainViewModel viewModel) {
        // Clearing first makes each call replace the previous ads instead of appending to them.
        removeAllViews();
        if (list != null) {
            for (BannerBean.Ads.Ad ad : list) {
                // Null ads and ads without an image are skipped, so they add neither a view nor a
                // gap.
                if (ad == null || TextUtils.isEmpty(ad.getImage())) continue;
                ImageView iv = new ImageView(getContext());
                iv.setAdjustViewBounds(true);
                iv.setScaleType(ImageView.ScaleType.FIT_XY);
                LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                // The 8dp gap goes only above the second and later images, counted from the views
                // already added.
                if (getChildCount() > 0) lp.topMargin = DensityUtil.dp2px(getContext(), 8);
                addView(iv, lp);
                // radius is in dp and converted to pixels; a radius of 0 or less loads the image
                // without rounding.
                RequestOptions options = radius > 0 ? RequestOptions.bitmapTransform(new RoundedCorners(DensityUtil.dp2px(getContext(), radius))) : new RequestOptions();
                Glide.with(this).load(ad.getImage()).apply(options).into(iv);
                iv.setContentDescription(ad.getTitle());
                iv.setOnClickListener(v -> {
                    // An ad with no url ignores taps. A url starting with "http", which includes
                    // https, opens in the web screen.
                    if (TextUtils.isEmpty(ad.getUrl())) return;
                    if (ad.getUrl().startsWith("http")) {
                        WebViewActivity.skipTo(getContext(), ad.getUrl(), ad.getTitle(), true);
                    } else if (ActivityUtils.getActivityByContext(getContext()) instanceof MainActivity) {
                        LiveEventBus.get(InnerJumpBean.class).post(new InnerJumpBean(ad.getUrl(), ad.getTitle()));
                    } else {
                        // On another screen MainActivity comes to the front and jumps to the link (onNewIntent).
                        getContext().startActivity(new Intent(getContext(), MainActivity.class).putExtra("path", ad.getUrl())
                                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
                    }
                });
            }
        }
        // A null list, an empty list or a list with no usable images leaves the slot GONE.
        setVisibility(getChildCount() > 0 ? VISIBLE : GONE);
    }
}
