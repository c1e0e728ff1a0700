/*
 * Binds the home category block: it sets the bottom margin, then fills an inner list whose entries
 * are HomeSubareaBean categories or a HomeSubareaAddBean add cell, each with its own binder. Taps
 * are not acted on here but posted on LiveEventBus. A category posts itself, while the add cell
 * and the subscribe button both post a new HomeSubareaAddBean.
 */
package com.zendetor.job.ui.home.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.binder.QuickViewBindingItemBinder;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.zendetor.job.adapter.BinderAdapter;
import com.zendetor.job.bean.HomeData;
import com.zendetor.job.bean.HomeSubareaAddBean;
import com.zendetor.job.bean.HomeSubareaBean;
import com.zendetor.job.databinding.LayoutHomeCateBinding;
import com.zendetor.job.utils.DensityUtil;

public class HomeSubareaBinder extends QuickViewBindingItemBinder<HomeData.Subarea, LayoutHomeCateBinding> {


    @Override
    public LayoutHomeCateBinding onCreateViewBinding(LayoutInflater layoutInflater, ViewGroup viewGroup, int viewType) {
        return LayoutHomeCateBinding.inflate(layoutInflater, viewGroup, false);
    }

    @Override
    public void convert(BinderVBHolder<LayoutHomeCateBinding> binderVBHolder, HomeData.Subarea subarea) {
        LayoutHomeCateBinding layoutHomeCateBinding = binderVBHolder.getViewBinding();
        //设置边距
        if (subarea.margin_bottom > 0) {
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) layoutHomeCateBinding.getRoot().getLayoutParams();
            layoutParams.setMargins(0, 0, 0, DensityUtil.dp2px(getContext(), subarea.margin_bottom));
        } else {
            ((RecyclerView.LayoutParams) layoutHomeCateBinding.getRoot().getLayoutParams()).setMargins(0, 0, 0, 0);
        }
        // A fresh adapter is built on each bind, and the add-cell binder is given this row's
        // major_color, so its color follows the row being bound.
        BinderAdapter binderAdapter = new BinderAdapter();
        binderAdapter.addItemBinder(HomeSubareaBean.class, new HomeSubareatemBinder());
        //设置颜色
        binderAdapter.addItemBinder(HomeSubareaAddBean.class, new HomeSubareatemAddBinder(subarea.major_color));

        layoutHomeCateBinding.rl.setAdapter(binderAdapter);
        // Nested scrolling is off so the inner list does not scroll on its own inside the outer
        // list.
        layoutHomeCateBinding.rl.setNestedScrollingEnabled(false);
        binderAdapter.setList(subarea.list);
        binderAdapter.setOnItemClickListener((adapter, view, position) -> {
            Object item = adapter.getItem(position);
            // Types are matched by exact class name, so a subclass of either bean would be ignored
            // on tap.
            if (item.getClass().getName().equals(HomeSubareaBean.class.getName())) {
                LiveEventBus.get(HomeSubareaBean.class).post((HomeSubareaBean) item);
            } else if (item.getClass().getName().equals(HomeSubareaAddBean.class.getName())) {
                // A new empty HomeSubareaAddBean is posted, not the tapped item; the event itself
                // is the signal.
                LiveEventBus.get(HomeSubareaAddBean.class).post(new HomeSubareaAddBean());
            }
        });
        // 订阅: subscribing to categories is choosing the wanted ones, as the add cell does.
        layoutHomeCateBinding.cslSubscribe.setOnClickListener(v -> LiveEventBus.get(HomeSubareaAddBean.class).post(new HomeSubareaAddBean()));
    }
}
