/*
 * Binds the home page's special-topics row: it sets the row's bottom margin from margin_bottom,
 * then fills a horizontal inner list of SpecialBean.Items drawn by HomeSpecialItemBinder. Tapping
 * an item opens its web page. A new adapter and layout manager are built on every bind, so the
 * inner list shows only the current special.list.
 */
package com.zendetor.job.ui.home.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.binder.QuickViewBindingItemBinder;
import com.zendetor.job.adapter.BinderAdapter;
import com.zendetor.job.bean.HomeData;
import com.zendetor.job.bean.SpecialBean;
import com.zendetor.job.databinding.LayoutHomeSpecialBinding;
import com.zendetor.job.ui.tools.web.WebViewActivity;
import com.zendetor.job.utils.DensityUtil;

public class HomeSpecialBinder extends QuickViewBindingItemBinder<HomeData.Special, LayoutHomeSpecialBinding> {


    @Override
    public LayoutHomeSpecialBinding onCreateViewBinding(LayoutInflater layoutInflater, ViewGroup viewGroup, int viewType) {
        return LayoutHomeSpecialBinding.inflate(layoutInflater, viewGroup, false);
    }

    @Override
    public void convert(BinderVBHolder<LayoutHomeSpecialBinding> binderVBHolder, HomeData.Special special) {
        LayoutHomeSpecialBinding layoutHomeSpecialBinding = binderVBHolder.getViewBinding();
        //设置边距
        if (special.margin_bottom > 0) {
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) layoutHomeSpecialBinding.getRoot().getLayoutParams();
            layoutParams.setMargins(0, 0, 0, DensityUtil.dp2px(getContext(), special.margin_bottom));
        } else {
            ((RecyclerView.LayoutParams) layoutHomeSpecialBinding.getRoot().getLayoutParams()).setMargins(0, 0, 0, 0);
        }
        //设置recyclerview
        BinderAdapter specialAdapter = new BinderAdapter();
        // SpecialBean.Items is the only type registered with this inner adapter.
        specialAdapter.addItemBinder(SpecialBean.Items.class, new HomeSpecialItemBinder());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        layoutHomeSpecialBinding.rlSpecial.setLayoutManager(linearLayoutManager);
        layoutHomeSpecialBinding.rlSpecial.setAdapter(specialAdapter);

        specialAdapter.setList(special.list);
        specialAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Exact class names are compared, so only objects of exactly SpecialBean.Items are
            // handled on tap; anything else is ignored.
            if (adapter.getItem(position).getClass().getName().equals(SpecialBean.Items.class.getName())) {
                SpecialBean.Items items = (SpecialBean.Items) adapter.getItem(position);
                // Items without an h5_url do nothing on tap; otherwise the web page opens with the
                // item's name passed alongside the url.
                if (!TextUtils.isEmpty(items.getH5_url())) {
                    WebViewActivity.skipTo(getContext(), items.getH5_url(), items.getName(), true);

                }
            }
        });
    }
}
