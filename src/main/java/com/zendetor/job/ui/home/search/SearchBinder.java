/*
 * Renders a CodeValueBean as a label tag, inflating the label layout and showing only its value
 * text.
 */
package com.zendetor.job.ui.home.search;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.chad.library.adapter.base.binder.QuickViewBindingItemBinder;
import com.zendetor.job.bean.CodeValueBean;
import com.zendetor.job.databinding.ItemSearchLabelBinding;

public class SearchBinder extends QuickViewBindingItemBinder<CodeValueBean, ItemSearchLabelBinding> {
    @Override
    public ItemSearchLabelBinding onCreateViewBinding(LayoutInflater layoutInflater, ViewGroup parent, int viewType) {
        return ItemSearchLabelBinding.inflate(layoutInflater, parent, false);
    }

    @Override
    public void convert(BinderVBHolder<ItemSearchLabelBinding> holder, CodeValueBean data) {
        // The code is not displayed, so two entries with the same value look identical.
        holder.getViewBinding().tvLabelName.setText(data.getValue());
    }
}
