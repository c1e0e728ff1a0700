/*
 * Fills the job tabs header. It rebuilds one TextView per tab listed in the JobTab on each bind,
 * and a tap hands that tab's type to the given consumer. HomeFragment passes its scrollToJobTab as
 * that consumer. Under the tabs, a line lists the seeker's wanted categories; it is hidden when
 * there are none.
 */
package com.zendetor.job.ui.home.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.binder.QuickViewBindingItemBinder;
import com.zendetor.job.bean.HomeData;
import com.zendetor.job.bean.PageConfigData;
import com.zendetor.job.bean.ResumeBean;
import com.zendetor.job.databinding.LayoutHomeJobTabBinding;
import com.zendetor.job.utils.DensityUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

/** The job tabs header: a tap hands the tab's type on; below, the seeker's wanted categories. */
public class HomeJobTabBinder extends QuickViewBindingItemBinder<HomeData.JobTab, LayoutHomeJobTabBinding> {
    /**
     * Gets the tapped tab's type.
     */
    private final Consumer<String> mOnTab;

    public HomeJobTabBinder(Consumer<String> onTab) {
        mOnTab = onTab;
    }

    @Override
    public LayoutHomeJobTabBinding onCreateViewBinding(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup viewGroup, int viewType) {
        return LayoutHomeJobTabBinding.inflate(layoutInflater, viewGroup, false);
    }

    @Override
    public void convert(BinderVBHolder<LayoutHomeJobTabBinding> holder, HomeData.JobTab jobTab) {
        LayoutHomeJobTabBinding b = holder.getViewBinding();
        // The holder is reused, so the old tab views are cleared first or the tabs would repeat on
        // each bind.
        b.llTab.removeAllViews();
        for (PageConfigData.ContentBean.ListDataBean tab : jobTab.list) {
            TextView tv = new TextView(getContext());
            tv.setText(tab.getTitle());
            tv.setTextSize(16);
            // Spaces the tabs 20dp apart, converted to pixels.
            tv.setPadding(0, 0, DensityUtil.dp2px(getContext(), 20), 0);
            tv.setOnClickListener(v -> mOnTab.accept(tab.getType()));
            b.llTab.addView(tv);
        }
        List<String> names = new ArrayList<>();
        if (jobTab.infoCateforyArrObj != null) {
            for (ResumeBean.InfoCateforyArrObj category : jobTab.infoCateforyArrObj) names.add(category.getName());
        }
        // Joins the names with "、". For example, two categories A and B give "我关注：A、B". A null or
        // empty list hides the line.
        b.tvCategory.setText("我关注：" + TextUtils.join("、", names));
        b.tvCategory.setVisibility(names.isEmpty() ? View.GONE : View.VISIBLE);
    }
}
