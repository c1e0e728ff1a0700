/*
 * Shared row binder for the résumé sections. Each subclass supplies only convert, which maps its
 * own fields onto set. Inflating the common item layout lives here.
 */
package com.zendetor.job.ui.company.resumes.details.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.binder.QuickViewBindingItemBinder;
import com.zendetor.job.databinding.ItemResumeDetailExpBinding;

/** One entry of a résumé section: name, period, subtitle and text (empty lines hidden). */
public abstract class ResumeDetailExpBinder<T> extends QuickViewBindingItemBinder<T, ItemResumeDetailExpBinding> {

    /**
     * Package-private, so only binders in this package call it. A null start becomes an empty
     * string, and an empty or null end becomes 至今. For example, start "2019-01" with end null
     * gives "2019-01 - 至今". Visibility is set both ways on every bind, because recycled rows would
     * otherwise keep the previous item's state.
     */
    void set(BinderVBHolder<ItemResumeDetailExpBinding> holder, String name, String start, String end, String sub, String content) {
        ItemResumeDetailExpBinding b = holder.getViewBinding();
        b.tvExpName.setText(name);
        b.tvExpTime.setText((start == null ? "" : start) + " - " + (TextUtils.isEmpty(end) ? "至今" : end));
        b.tvExpSub.setText(sub);
        b.tvExpSub.setVisibility(TextUtils.isEmpty(sub) ? View.GONE : View.VISIBLE);
        b.tvExpContent.setText(content);
        b.tvExpContent.setVisibility(TextUtils.isEmpty(content) ? View.GONE : View.VISIBLE);
    }

    @Override
    public ItemResumeDetailExpBinding onCreateViewBinding(LayoutInflater inflater, ViewGroup parent, int viewType) {
        return ItemResumeDetailExpBinding.inflate(inflater, parent, false);
    }
}
