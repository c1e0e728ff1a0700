/*
 * Renders an image-grid section of the home list. After setting the bottom margin, it builds a
 * nested BinderAdapter with HomeImageItemBinder and lays the items out in a grid whose column
 * count is the section's style. For each tap it decides whether to open a web page or post an
 * in-app jump. The same style value goes to both the grid and the item binder, so item widths
 * match the columns.
 */
package com.zendetor.job.ui.home.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.binder.QuickViewBindingItemBinder;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.zendetor.job.adapter.BinderAdapter;
import com.zendetor.job.bean.HomeData;
import com.zendetor.job.bean.InnerJumpBean;
import com.zendetor.job.bean.PageConfigData;
import com.zendetor.job.databinding.LayoutHomeImageBinding;
import com.zendetor.job.ui.tools.web.WebViewActivity;
import com.zendetor.job.utils.DensityUtil;
import com.zendetor.job.utils.click.ClickUtils;

public class HomeImageBinder extends QuickViewBindingItemBinder<HomeData.Image, LayoutHomeImageBinding> {

    @Override
    public LayoutHomeImageBinding onCreateViewBinding(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup viewGroup, int viewType) {
        return LayoutHomeImageBinding.inflate(layoutInflater, viewGroup, false);
    }

    @Override
    public void convert(BinderVBHolder<LayoutHomeImageBinding> vbHolder, HomeData.Image homeData) {
        LayoutHomeImageBinding binding = vbHolder.getViewBinding();
        // A zero or negative margin_bottom clears any margin left on a recycled holder.
        if (homeData.margin_bottom > 0) {
            ViewGroup.LayoutParams lp = binding.getRoot().getLayoutParams();
            ((RecyclerView.LayoutParams) lp).setMargins(0, 0, 0, DensityUtil.dp2px(getContext(), homeData.margin_bottom));
        } else {
            ((RecyclerView.LayoutParams) binding.getRoot().getLayoutParams()).setMargins(0, 0, 0, 0);
        }

        // style serves as the column count. For example, style 3 gives three columns, and
        // HomeImageItemBinder divides the width by the same 3. It must be at least 1, because
        // GridLayoutManager needs a positive span count.
        int columnCount = homeData.style;

        // A new adapter and a new layout manager are made on every bind, so a recycled holder
        // never keeps an earlier item's grid or column count.
        BinderAdapter adapter = new BinderAdapter();
        adapter.addItemBinder(PageConfigData.ContentBean.ListDataBean.class, new HomeImageItemBinder(columnCount));
        binding.rlImage.setAdapter(adapter);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), columnCount);
        binding.rlImage.setLayoutManager(gridLayoutManager);

        adapter.setList(homeData.list);

        // The tapped item is read back from the nested adapter at the clicked position.
        ClickUtils.adapterItemClick(adapter, adapterItemClickBean -> {
            PageConfigData.ContentBean.ListDataBean dataBean = (PageConfigData.ContentBean.ListDataBean) adapterItemClickBean.adapter.getItem(adapterItemClickBean.position);
            // Items without a link or URL ignore the tap. For example, inner_link false opens the
            // web page even for a relative URL. With inner_link true or null, a URL starting with
            // http still opens the web page, while a URL such as job/list is posted as an
            // InnerJumpBean.
            if (dataBean.getLink() != null && dataBean.getLink().getUrl() != null) {
                // 后台标为外链，或以 http 开头的链接，用网页打开；其余走内部跳转
                if (dataBean.getLink().getInner_link() != null && !dataBean.getLink().getInner_link()
                        || dataBean.getLink().getUrl().startsWith("http")) {
                    WebViewActivity.skipTo(getContext(), dataBean.getLink().getUrl(), dataBean.getTitle(), true);
                } else {
                    LiveEventBus.get(InnerJumpBean.class)
                            .post(new InnerJumpBean(dataBean.getLink().getUrl(), dataBean.getTitle()));
                }
            }
        });
    }
}
