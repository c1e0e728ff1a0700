/*
 * Renders one announcement row by inflating the item layout and filling in its title and creation
 * date.
 */
package com.zendetor.job.ui.home.announcement.list;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.chad.library.adapter.base.binder.QuickViewBindingItemBinder;
import com.zendetor.job.bean.AnnouncementBean;
import com.zendetor.job.databinding.ItemAnnouncementBinding;
import com.zendetor.job.utils.FormatDateUtils;

public class AnnouncementListBinder extends QuickViewBindingItemBinder<AnnouncementBean.Items, ItemAnnouncementBinding> {
    @Override
    public ItemAnnouncementBinding onCreateViewBinding(LayoutInflater layoutInflater, ViewGroup parent, int viewType) {
        return ItemAnnouncementBinding.inflate(layoutInflater, parent, false);
    }

    @Override
    public void convert(BinderVBHolder<ItemAnnouncementBinding> holder, AnnouncementBean.Items data) {
        // created_at is parsed into a date by FormatDateUtils.getDate and then formatted back to
        // text for display. Both the input and output formats live in that utility.
        holder.getViewBinding().tvDate.setText(FormatDateUtils.formatDate(FormatDateUtils.getDate(data.getCreated_at())));
        holder.getViewBinding().tvTitle.setText(data.getTitle());
    }
}
