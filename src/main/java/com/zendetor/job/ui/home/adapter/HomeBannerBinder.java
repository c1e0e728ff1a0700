/*
 * Binds a banner section of the home list in four steps: it sets the bottom margin, sizes the
 * carousel from the screen width according to the style, fills it with the section's ads, and
 * routes taps. Every bind builds a new HomeBannerImageAdapter and indicator and replaces the click
 * listener. This way a recycled holder shows only the current item's ads and acts only on their
 * links.
 */
package com.zendetor.job.ui.home.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ScreenUtils;
import com.chad.library.adapter.base.binder.QuickViewBindingItemBinder;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.zendetor.job.bean.BannerBean;
import com.zendetor.job.bean.HomeData;
import com.zendetor.job.bean.InnerJumpBean;
import com.zendetor.job.databinding.LayoutHomeBannerBinding;
import com.zendetor.job.ui.tools.web.WebViewActivity;
import com.zendetor.job.utils.DensityUtil;
import com.youth.banner.indicator.RectangleIndicator;

import java.util.ArrayList;
import java.util.List;

public class HomeBannerBinder extends QuickViewBindingItemBinder<HomeData.Banner, LayoutHomeBannerBinding> {

    @Override
    public LayoutHomeBannerBinding onCreateViewBinding(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup viewGroup, int viewType) {
        return LayoutHomeBannerBinding.inflate(layoutInflater, viewGroup, false);
    }

    @Override
    public void convert(BinderVBHolder<LayoutHomeBannerBinding> vbHolder, HomeData.Banner homeData) {
        LayoutHomeBannerBinding binding = vbHolder.getViewBinding();
        // A zero or negative margin_bottom resets the margin to 0, so a recycled holder drops an
        // earlier item's value.
        if (homeData.margin_bottom > 0) {
            ViewGroup.LayoutParams lp = binding.getRoot().getLayoutParams();
            ((RecyclerView.LayoutParams) lp).setMargins(0, 0, 0, DensityUtil.dp2px(getContext(), homeData.margin_bottom));
        } else {
            ((RecyclerView.LayoutParams) binding.getRoot().getLayoutParams()).setMargins(0, 0, 0, 0);
        }

        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) binding.banner.getLayoutParams();
        // The height keeps a fixed aspect ratio over the screen width: style 1 uses 200/690 and
        // every other style uses 280/690. On a 1080 px screen that gives 313 px or 438 px.
        // Multiplying before dividing keeps the integer result from rounding down early.
        if (homeData.style == 1) {
            lp.height = ScreenUtils.getScreenWidth() * 200 / 690;
        } else {
            lp.height = ScreenUtils.getScreenWidth() * 280 / 690;
        }
        binding.banner.setLayoutParams(lp);

        // Copying into a new list allows a null list and lets a placeholder be added without
        // changing homeData.list.
        List<BannerBean.Ads.Ad> banner = new ArrayList<>();
        if (homeData.list != null) {
            banner.addAll(homeData.list);
        }
        // An empty list gets one blank Ad so that the carousel still shows one page. That page has
        // no image URL and no link.
        if (banner.size() == 0) {
            banner.add(new BannerBean.Ads.Ad());
        }

        binding.banner.setAdapter(new HomeBannerImageAdapter(getContext(), banner))
                .setIndicator(new RectangleIndicator(getContext()));

        binding.banner.setOnBannerListener((data, position) -> {
            BannerBean.Ads.Ad ad = (BannerBean.Ads.Ad) data;
            // A URL starting with http opens in WebViewActivity. Any other non-empty URL is posted
            // as an InnerJumpBean. An empty or null URL, as on the blank placeholder, ignores the
            // tap.
            if (!TextUtils.isEmpty(ad.getUrl()) && ad.getUrl().startsWith("http")) {
                WebViewActivity.skipTo(getContext(), ad.getUrl(), ad.getTitle(), true);
            } else if (!TextUtils.isEmpty(ad.getUrl())) {
                LiveEventBus.get(InnerJumpBean.class).post(new InnerJumpBean(ad.getUrl(), ad.getTitle()));
            }
        });
    }
}
