/*
 * Binds the home statistics row, showing company, job and resume counts from HomeData.Stats with
 * an optional icon and value color. Tapping the company or job cell posts an InnerJumpBean
 * carrying a route on LiveEventBus, and whatever listens for it performs the jump. The resume cell
 * only shows a notice dialog. The three cells share one included layout, told apart by the
 * compnay, position and resume bindings.
 */
package com.zendetor.job.ui.home.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.binder.QuickViewBindingItemBinder;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.zendetor.job.bean.HomeData;
import com.zendetor.job.bean.InnerJumpBean;
import com.zendetor.job.databinding.LayoutHomeStatisticsBinding;
import com.zendetor.job.utils.DensityUtil;
import com.zendetor.job.utils.DialogUtils;
import com.zendetor.job.utils.ImgUtils;
import com.zendetor.job.utils.MyUtils;

public class HomeStatsBinder extends QuickViewBindingItemBinder<HomeData.Stats, LayoutHomeStatisticsBinding> {


    @Override
    public LayoutHomeStatisticsBinding onCreateViewBinding(LayoutInflater layoutInflater, ViewGroup viewGroup, int viewType) {
        return LayoutHomeStatisticsBinding.inflate(layoutInflater, viewGroup, false);
    }

    @Override
    public void convert(BinderVBHolder<LayoutHomeStatisticsBinding> binderVBHolder, HomeData.Stats stats) {
        LayoutHomeStatisticsBinding layoutHomeStatisticsBinding = binderVBHolder.getViewBinding();
        //设置边距
        if (stats.margin_bottom > 0) {
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) layoutHomeStatisticsBinding.getRoot().getLayoutParams();
            // A positive margin_bottom sets the bottom margin; zero or less clears it, so a reused
            // row keeps no earlier margin.
            layoutParams.setMargins(0, 0, 0, DensityUtil.dp2px(getContext(), stats.margin_bottom));
        } else {
            ((RecyclerView.LayoutParams) layoutHomeStatisticsBinding.getRoot().getLayoutParams()).setMargins(0, 0, 0, 0);
        }
        //设置图标
        if (!TextUtils.isEmpty(stats.icon)) {
            // The icon loads only when a url is given; with none, the image view keeps what it
            // already shows.
            ImgUtils.load(getContext(), stats.icon, layoutHomeStatisticsBinding.ivStatistics);
        }
        //设置颜色
        if (!TextUtils.isEmpty(stats.minor_color)) {
            // A given minor_color colors all three count values alike; when it is empty their
            // color is left as it was.
            int colorConfig = MyUtils.parseColor(stats.minor_color);
            layoutHomeStatisticsBinding.compnay.tvMenuVaule.setTextColor(colorConfig);
            layoutHomeStatisticsBinding.position.tvMenuVaule.setTextColor(colorConfig);
            layoutHomeStatisticsBinding.resume.tvMenuVaule.setTextColor(colorConfig);
        }
        //设置文字
        layoutHomeStatisticsBinding.compnay.tvMenuName.setText("企业：");
        // The labels are fixed text; only the three values come from the data.
        layoutHomeStatisticsBinding.compnay.tvMenuVaule.setText(String.valueOf(stats.companyCount));
        layoutHomeStatisticsBinding.position.tvMenuName.setText("职位：");
        layoutHomeStatisticsBinding.position.tvMenuVaule.setText(String.valueOf(stats.infoCount));
        layoutHomeStatisticsBinding.resume.tvMenuName.setText("简历：");
        layoutHomeStatisticsBinding.resume.tvMenuVaule.setText(String.valueOf(stats.resumeCount));


        //点击企业
        layoutHomeStatisticsBinding.compnay.cslMenu.setOnClickListener(view -> LiveEventBus.get(InnerJumpBean.class).post(new InnerJumpBean("/enterprise")));
        //点击职位
        layoutHomeStatisticsBinding.position.cslMenu.setOnClickListener(view -> LiveEventBus.get(InnerJumpBean.class).post(new InnerJumpBean("/job")));
        //点击简历
        layoutHomeStatisticsBinding.resume.cslMenu.setOnClickListener(view -> {
            // The resume cell opens no page; the dialog tells the user to tap the 我要招人 switch at
            // the top right, the label HomeSearchBinder shows.
            DialogUtils.INSTANCE.showMessage(getContext(), "温馨提示", "请点击页面右上角【我要招人】", "我知道了", null);
        });
    }
}
