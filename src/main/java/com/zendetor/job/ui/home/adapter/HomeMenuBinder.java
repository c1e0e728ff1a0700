/*
 * Renders the home menu section. After setting the bottom margin, it lays out a nested
 * BinderAdapter of HomeMenuIconBinder icons in one of two ways: a five-column grid, or a single
 * horizontally scrolling row with a page indicator. Each tap either opens a web page or posts an
 * in-app jump. The grid is chosen when the section is shown with style 1, or when the global
 * config asks for multi-row entries. In the row layout, a scroll listener maps the last visible
 * icon to an indicator page of five icons.
 */
package com.zendetor.job.ui.home.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.binder.QuickViewBindingItemBinder;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.zendetor.job.adapter.BinderAdapter;
import com.zendetor.job.base.SystemConst;
import com.zendetor.job.bean.HomeData;
import com.zendetor.job.bean.InnerJumpBean;
import com.zendetor.job.bean.PageConfigData;
import com.zendetor.job.databinding.LayoutHomeMenuBinding;
import com.zendetor.job.ui.tools.web.WebViewActivity;
import com.zendetor.job.utils.DensityUtil;
import com.zendetor.job.utils.MyThemeUtils;
import com.zendetor.job.utils.click.ClickUtils;

public class HomeMenuBinder extends QuickViewBindingItemBinder<HomeData.Menu, LayoutHomeMenuBinding> {

    @Override
    public LayoutHomeMenuBinding onCreateViewBinding(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup viewGroup, int viewType) {
        return LayoutHomeMenuBinding.inflate(layoutInflater, viewGroup, false);
    }

    @Override
    public void convert(BinderVBHolder<LayoutHomeMenuBinding> vbHolder, HomeData.Menu homeData) {
        LayoutHomeMenuBinding binding = vbHolder.getViewBinding();
        // A zero or negative margin_bottom resets the margin to 0, clearing an earlier item's
        // value on a recycled holder.
        if (homeData.margin_bottom > 0) {
            ViewGroup.LayoutParams lp = binding.getRoot().getLayoutParams();
            ((RecyclerView.LayoutParams) lp).setMargins(0, 0, 0, DensityUtil.dp2px(getContext(), homeData.margin_bottom));
        } else {
            ((RecyclerView.LayoutParams) binding.getRoot().getLayoutParams()).setMargins(0, 0, 0, 0);
        }

        // A new adapter is made on every bind, so a recycled holder shows only this section's
        // icons.
        BinderAdapter adapter = new BinderAdapter();
        adapter.addItemBinder(PageConfigData.ContentBean.ListDataBean.class, new HomeMenuIconBinder());
        binding.rlMenu.setAdapter(adapter);
        // The global multi-row setting overrides the section's own fields. When it is on, any
        // style and any is_show value get the grid.
        if ((homeData.is_show && homeData.style == 1) || SystemConst.getConfig().isMobile_home_entry_multiple_row()) {
            // 一行显示多个值
            GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 5);
            binding.rlMenu.setLayoutManager(gridLayoutManager);
            // Scroll listeners from an earlier row-layout bind stay attached here. They act only
            // while the indicator is visible, and this branch hides it.
            binding.indicator.setVisibility(View.GONE);
        } else {
            // 单行显示，可以横向滑动
            GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 1, GridLayoutManager.HORIZONTAL, false);
            // A horizontal GridLayoutManager with a span of 1 places all icons in one row.
            binding.rlMenu.setLayoutManager(gridLayoutManager);
            // The listener of an earlier bind is removed first, so a recycled holder keeps only
            // one.
            binding.rlMenu.clearOnScrollListeners();
            binding.rlMenu.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    // 页面停止滚动
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        // The indicator is visible only when there are at least two pages, so
                        // single-page rows skip this work.
                        if (binding.indicator.getVisibility() == View.VISIBLE) {
                            // The cast holds because GridLayoutManager extends
                            // LinearLayoutManager.
                            LinearLayoutManager layoutManager = ((LinearLayoutManager) recyclerView.getLayoutManager());
                            // 获取最后一个可见的itemPosition
                            int lastItemPosition = layoutManager.findLastVisibleItemPosition();
                            // Pages are five icons wide: a last visible position of 7 gives page
                            // 1, and 12 gives page 2. NO_POSITION (−1) divides to 0.
                            int selectionPosition = lastItemPosition / 5;
                            binding.indicator.setSelection(selectionPosition);
                        }
                    }
                }
            });

            Integer pageCount;
            // Page count rounds up: 12 items give 3 pages, 10 give 2; an empty list gives 0.
            if (homeData.list.size() % 5 == 0) {
                pageCount = homeData.list.size() / 5;
            } else {
                pageCount = homeData.list.size() / 5 + 1;
            }
            // A single page or none needs no indicator.
            if (pageCount <= 1) {
                binding.indicator.setVisibility(View.GONE);
            } else {
                binding.indicator.setVisibility(View.VISIBLE);
                // The selected dot takes the theme's main color.
                binding.indicator.setSelectedColor(MyThemeUtils.mMainColorRes);
                binding.indicator.setCount(pageCount);
                // The new layout manager starts at the first item, so the indicator starts on page
                // 0 to match.
                binding.indicator.setSelection(0);
            }
        }

        adapter.setList(homeData.list);

        ClickUtils.adapterItemClick(adapter, adapterItemClickBean -> {
            // The tapped item is read back from the nested adapter at the clicked position.
            PageConfigData.ContentBean.ListDataBean dataBean = (PageConfigData.ContentBean.ListDataBean) adapterItemClickBean.adapter.getItem(adapterItemClickBean.position);
            // Items without a link or URL ignore the tap. For example, inner_link false opens the
            // web page for any URL. With inner_link true or null, only a URL starting with http
            // opens the web page, and any other URL is posted as an InnerJumpBean.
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
