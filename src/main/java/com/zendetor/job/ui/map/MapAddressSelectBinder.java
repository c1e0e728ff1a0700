/*
 * Draws one row of the used-address list from an AddressUsedBean: the name, the address and a look
 * that depends on whether the bean is selected. A selected row gets the highlighted background,
 * theme colours and its option row shown; an unselected row gets the plain background, grey name
 * and hidden options.
 */
package com.zendetor.job.ui.map;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.binder.QuickViewBindingItemBinder;
import com.zendetor.job.R;
import com.zendetor.job.bean.AddressUsedBean;
import com.zendetor.job.databinding.ItemAddressUsedBinding;
import com.zendetor.job.utils.MyThemeUtils;

public class MapAddressSelectBinder extends QuickViewBindingItemBinder<AddressUsedBean, ItemAddressUsedBinding> {


    @Override
    public ItemAddressUsedBinding onCreateViewBinding(LayoutInflater layoutInflater, ViewGroup viewGroup, int viewType) {
        return ItemAddressUsedBinding.inflate(layoutInflater, viewGroup, false);
    }

    @Override
    public void convert(BinderVBHolder<ItemAddressUsedBinding> binderVBHolder, AddressUsedBean bean) {
        ItemAddressUsedBinding binding = binderVBHolder.getViewBinding();
        binding.tvAddressName.setText(bean.getName());
        binding.tvAddress.setText(bean.getAddress());

        // Rows are recycled, so each branch resets the background, icon colour, name colour and
        // option visibility that the other branch may have set. The option buttons only show on
        // the selected row.
        if (bean.isSelect()) {
            binding.getRoot().setBackgroundResource(R.drawable.shape_address_selected_line_bg);
            MyThemeUtils.setImageViewColor(binding.ivAddressUsedLoc);
            binding.tvAddressName.setTextColor(MyThemeUtils.mMainColorRes);
            binding.lineOpt.getRoot().setVisibility(View.VISIBLE);
            binding.llOpt.setVisibility(View.VISIBLE);
            binding.btnSave.setTextColor(MyThemeUtils.mMainColorRes);
        } else {
            binding.getRoot().setBackgroundResource(R.drawable.shape_address_line_bg);
            MyThemeUtils.setImageViewColorClear(binding.ivAddressUsedLoc);
            // The grey name colour undoes the theme colour a selected state may have left on this
            // recycled view.
            binding.tvAddressName.setTextColor(getContext().getResources().getColor(R.color.color_666666));
            binding.lineOpt.getRoot().setVisibility(View.GONE);
            binding.llOpt.setVisibility(View.GONE);

        }


    }
}
