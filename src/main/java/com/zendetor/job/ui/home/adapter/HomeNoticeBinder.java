/*
 * Renders the notice section of the home list. It applies the bottom margin, shows an optional
 * icon, and runs the section's announcements through a vertical AnnouncementAdapter carousel with
 * a zoom-out page transition. Tapping an announcement opens either a web page or its detail
 * screen, depending on its type. The more link opens the full announcement list.
 */
package com.zendetor.job.ui.home.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.binder.QuickViewBindingItemBinder;
import com.zendetor.job.bean.AnnouncementBean;
import com.zendetor.job.bean.HomeData;
import com.zendetor.job.databinding.LayoutHomeNoticeBinding;
import com.zendetor.job.ui.home.announcement.details.AnnouncementDetailActivity;
import com.zendetor.job.ui.home.announcement.list.AnnouncementListActivity;
import com.zendetor.job.ui.tools.web.WebViewActivity;
import com.zendetor.job.utils.DensityUtil;
import com.zendetor.job.utils.ImgUtils;
import com.youth.banner.Banner;
import com.youth.banner.transformer.ZoomOutPageTransformer;

public class HomeNoticeBinder extends QuickViewBindingItemBinder<HomeData.Notice, LayoutHomeNoticeBinding> {

    @Override
    public LayoutHomeNoticeBinding onCreateViewBinding(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup viewGroup, int viewType) {
        return LayoutHomeNoticeBinding.inflate(layoutInflater, viewGroup, false);
    }

    @Override
    public void convert(BinderVBHolder<LayoutHomeNoticeBinding> vbHolder, HomeData.Notice homeData) {
        LayoutHomeNoticeBinding binding = vbHolder.getViewBinding();

        // A zero or negative margin_bottom resets the margin to 0 for a recycled holder.
        if (homeData.margin_bottom > 0) {
            ViewGroup.LayoutParams lp = binding.getRoot().getLayoutParams();
            ((RecyclerView.LayoutParams) lp).setMargins(0, 0, 0, DensityUtil.dp2px(getContext(), homeData.margin_bottom));
        } else {
            ((RecyclerView.LayoutParams) binding.getRoot().getLayoutParams()).setMargins(0, 0, 0, 0);
        }

        // An empty or null icon leaves ivInfo untouched.
        if (!TextUtils.isEmpty(homeData.icon)) {
            ImgUtils.load(getContext(), homeData.icon, binding.ivInfo);
        }

        // Every bind installs a new adapter and click listener, replacing those of the holder's
        // previous item.
        binding.banner
                .setAdapter(new AnnouncementAdapter(homeData.list))
                .setOrientation(Banner.VERTICAL)
                .setPageTransformer(new ZoomOutPageTransformer())
                .setOnBannerListener((data, position) -> {
                    AnnouncementBean.Items item = (AnnouncementBean.Items) data;
                    // Type 2 treats the content as a URL and opens it in WebViewActivity. Every
                    // other type opens the detail screen by id.
                    if (item.getType() == 2) {
                        WebViewActivity.skipTo(getContext(), item.getContent(), item.getTitle(), true);
                    } else {
                        AnnouncementDetailActivity.skipTo(getContext(), item.getId());
                    }
                });
        binding.tvMore.setOnClickListener(v -> {
            AnnouncementListActivity.skipTo(getContext());
        });
    }
}
