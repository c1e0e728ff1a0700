/*
 * Binds the add cell at the end of the home category list, coloring its two text views with a
 * color string given at construction. The color is fixed for the binder's life, which is why
 * HomeSubareaBinder builds a new binder for each row it binds.
 */
package com.zendetor.job.ui.home.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.chad.library.adapter.base.binder.QuickViewBindingItemBinder;
import com.zendetor.job.bean.HomeSubareaAddBean;
import com.zendetor.job.databinding.ItemHomePositionAddBinding;
import com.zendetor.job.utils.MyUtils;

public class HomeSubareatemAddBinder extends QuickViewBindingItemBinder<HomeSubareaAddBean, ItemHomePositionAddBinding> {

    /**
     * Color string from the constructor; when it is null or empty, the layout's own text colors
     * stay.
     */
    private String color;

    public HomeSubareatemAddBinder(String color) {
        this.color = color;
    }

    @Override
    public ItemHomePositionAddBinding onCreateViewBinding(LayoutInflater layoutInflater, ViewGroup viewGroup, int viewType) {
        return ItemHomePositionAddBinding.inflate(layoutInflater, viewGroup, false);
    }

    @Override
    public void convert(BinderVBHolder<ItemHomePositionAddBinding> binderVBHolder, HomeSubareaAddBean homeSubareaAddBean) {
        ItemHomePositionAddBinding itemHomePositionAddBinding = binderVBHolder.getViewBinding();
        if (!TextUtils.isEmpty(color)) {
            int col = MyUtils.parseColor(color);
            itemHomePositionAddBinding.tvAdd.setTextColor(col);
            itemHomePositionAddBinding.tvAdd2.setTextColor(col);
        }
    }
}
