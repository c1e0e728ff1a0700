/*
 * Renders one custom résumé field as its label followed by a full-width colon, with its value
 * beside it. The row binding is inflated without being attached to the parent, as RecyclerView
 * rows require.
 */
package com.zendetor.job.ui.company.resumes.details.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.chad.library.adapter.base.binder.QuickViewBindingItemBinder;
import com.zendetor.job.bean.CustomerFieldBean;
import com.zendetor.job.databinding.ItemCustomFieldBinding;

public class CustomFieldBinder extends QuickViewBindingItemBinder<CustomerFieldBean, ItemCustomFieldBinding> {
    @Override
    public void convert(BinderVBHolder<ItemCustomFieldBinding> holder, CustomerFieldBean data) {
        holder.getViewBinding().tvKey.setText(data.getLabel() + "：");
        holder.getViewBinding().tvValue.setText(data.getValue());
    }

    @Override
    public ItemCustomFieldBinding onCreateViewBinding(LayoutInflater inflater, ViewGroup parent, int viewType) {
        return ItemCustomFieldBinding.inflate(inflater, parent, false);
    }
}
