/*
 * Binds each job row of the list by running JobMapListAdapter's card drawing on the row's own
 * views, then switches the row's divider to its grey form.
 */
package com.zendetor.job.ui.person.job.list.map;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.binder.QuickViewBindingItemBinder;
import com.zendetor.job.bean.JobBean;
import com.zendetor.job.databinding.ItemJobMapBinding;

/** A row of the job list: the card body of the map pages, drawn by JobMapListAdapter, with the grey divider. */
public class JobCardBinder extends QuickViewBindingItemBinder<JobBean.Items, ItemJobMapBinding> {
    private JobMapListAdapter mCard;

    @Override
    public ItemJobMapBinding onCreateViewBinding(LayoutInflater layoutInflater, ViewGroup parent, int viewType) {
        return ItemJobMapBinding.inflate(layoutInflater, parent, false);
    }

    @Override
    public void convert(BinderVBHolder<ItemJobMapBinding> holder, JobBean.Items data) {
        if (mCard == null) mCard = new JobMapListAdapter(getContext(), null);
        // One card adapter, created on the first bind with no data, serves every row; 0 and 1 are
        // passed unchanged on each bind. The divider lines are set after onBindView so they
        // override whatever it set.
        mCard.onBindView(new JobMapListAdapter.ItemJobMapHolder(holder.itemView, holder.getViewBinding()), data, 0, 1);
        holder.getViewBinding().body.ivLine2.setVisibility(View.VISIBLE);
        holder.getViewBinding().body.ivLine2White.setVisibility(View.GONE);
    }
}
