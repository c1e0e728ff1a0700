/*
 * Renders an advertisement section of the home list. It applies the section's bottom margin, then
 * hands the ad entries to the ad view in the layout, together with the MainViewModel given at
 * construction. The binder itself only sizes the row and passes data through, and the ad view does
 * the rest.
 */
package com.zendetor.job.ui.home.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.binder.QuickViewBindingItemBinder;
import com.zendetor.job.bean.HomeData;
import com.zendetor.job.databinding.LayoutHomeAdBinding;
import com.zendetor.job.ui.MainViewModel;
import com.zendetor.job.utils.DensityUtil;

public class HomeAdBinder extends QuickViewBindingItemBinder<HomeData.Ad, LayoutHomeAdBinding> {

    /**
     * Kept only to be passed to the ad view on every bind.
     */
    private MainViewModel mViewModel;

    public HomeAdBinder(MainViewModel viewModel) {
        mViewModel = viewModel;
    }

    @Override
    public LayoutHomeAdBinding onCreateViewBinding(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup viewGroup, int viewType) {
        return LayoutHomeAdBinding.inflate(layoutInflater, viewGroup, false);
    }

    @Override
    public void convert(BinderVBHolder<LayoutHomeAdBinding> vbHolder, HomeData.Ad homeData) {
        LayoutHomeAdBinding binding = vbHolder.getViewBinding();
        // A positive margin is set; a zero or negative value clears the recycled holder's previous
        // margin.
        if (homeData.margin_bottom > 0) {
            // The cast to RecyclerView.LayoutParams holds only while the root sits directly in a
            // RecyclerView. margin_bottom is run through DensityUtil.dp2px before it is used as
            // pixels.
            ViewGroup.LayoutParams lp = binding.getRoot().getLayoutParams();
            ((RecyclerView.LayoutParams) lp).setMargins(0, 0, 0, DensityUtil.dp2px(getContext(), homeData.margin_bottom));
        } else {
            ((RecyclerView.LayoutParams) binding.getRoot().getLayoutParams()).setMargins(0, 0, 0, 0);
        }

        // The list is passed on as it is, so any handling of an empty or null list is left to the
        // ad view.
        binding.ad.setData(homeData.list, mViewModel);
    }
}
