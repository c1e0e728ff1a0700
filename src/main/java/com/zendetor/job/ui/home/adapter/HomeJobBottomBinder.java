/*
 * Fills the footer row under each home job tab. The text depends on the footer's state and on
 * which tab it closes. HomeFragment.onItemClick reads the same fields to choose where a tap leads.
 */
package com.zendetor.job.ui.home.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.binder.QuickViewBindingItemBinder;
import com.zendetor.job.bean.JobBottomBean;
import com.zendetor.job.databinding.ItemHomeJobBottomBinding;

/** The footer under a home job tab: "more", or a note that the tab has no jobs. */
public class HomeJobBottomBinder extends QuickViewBindingItemBinder<JobBottomBean, ItemHomeJobBottomBinding> {

    @Override
    public ItemHomeJobBottomBinding onCreateViewBinding(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup viewGroup, int viewType) {
        return ItemHomeJobBottomBinding.inflate(layoutInflater, viewGroup, false);
    }

    @Override
    public void convert(BinderVBHolder<ItemHomeJobBottomBinding> holder, JobBottomBean bottom) {
        // State 2 shows "no jobs" whatever the tab. Otherwise tab 1 shows "more urgent jobs" and
        // any other tab shows "more jobs".
        holder.getViewBinding().tvMore.setText(bottom.state == 2 ? "暂无相关职位" : bottom.tab == 1 ? "查看更多急聘职位" : "查看更多职位");
    }
}
