/*
 * Shows an urgent job in the shared job row layout. It sets the row background from a colour
 * resource given at construction, then fills the row with HomeJobBinder.bind from the item's job
 * info.
 */
package com.zendetor.job.ui.home.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.binder.QuickViewBindingItemBinder;
import com.zendetor.job.bean.ImmediateJobBean;
import com.zendetor.job.databinding.ItemPosition2Binding;

/** An urgent job row on the given background colour. */
public class JobImmediateBinder extends QuickViewBindingItemBinder<ImmediateJobBean.Items, ItemPosition2Binding> {
    /**
     * A colour resource id, resolved against the context on each bind.
     */
    private final int mBackgroundColorRes;

    public JobImmediateBinder(int backgroundColorRes) {
        mBackgroundColorRes = backgroundColorRes;
    }

    @Override
    public ItemPosition2Binding onCreateViewBinding(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup viewGroup, int viewType) {
        return ItemPosition2Binding.inflate(layoutInflater, viewGroup, false);
    }

    @Override
    public void convert(BinderVBHolder<ItemPosition2Binding> holder, ImmediateJobBean.Items item) {
        // The background is set on every bind, so reused rows always get this colour.
        holder.getViewBinding().getRoot().setBackgroundColor(ContextCompat.getColor(getContext(), mBackgroundColorRes));
        HomeJobBinder.bind(getContext(), holder.getViewBinding(), item.getJobInfo());
    }
}
