/*
 * Builds the shortcut-menu row from the icon list: each IconBean becomes a page-config list entry
 * holding its title, image URL and a link with the inner-link flag and URL, and all entries go
 * into one HomeData.Menu that is appended to the adapter.
 */
package com.zendetor.job.ui.home;

import com.zendetor.job.base.BaseFragment;
import com.zendetor.job.base.SystemConst;
import com.zendetor.job.bean.HomeData;
import com.zendetor.job.bean.IconBean;
import com.zendetor.job.bean.PageConfigData;
import com.zendetor.job.databinding.FragmentHomeBinding;
import com.zendetor.job.ui.MainViewModel;

import java.util.ArrayList;
import java.util.List;

class HomeMenuIconCallback extends BaseFragment<MainViewModel, FragmentHomeBinding>.OnCallback<List<IconBean>> {
    private final HomeFragment homeFragment;

    HomeMenuIconCallback(final HomeFragment homeFragment) {
        homeFragment.super();
        this.homeFragment = homeFragment;
    }

    @Override
    public void onSuccess(List<IconBean> iconBeanList) {
        if (iconBeanList != null && iconBeanList.size() > 0) {
            //快捷入口
            List<PageConfigData.ContentBean.ListDataBean> menuList = new ArrayList<>();
            for (IconBean iconBean : iconBeanList) {

                PageConfigData.ContentBean.ListDataBean menu = new PageConfigData.ContentBean.ListDataBean();
                menu.setTitle(iconBean.getTitle());
                menu.setImage(iconBean.getIcon_image().getUrl());
                PageConfigData.ContentBean.ListDataBean.LinkBean linkBean = new PageConfigData.ContentBean.ListDataBean.LinkBean();
                linkBean.setInner_link(iconBean.isInnerLink());
                linkBean.setUrl(iconBean.getUrl());
                menu.setLink(linkBean);

                menuList.add(menu);
            }
            HomeData.Menu menu = new HomeData.Menu();
            menu.margin_bottom = 1.0f;
            // Style is 1 when the global config asks for multiple entry rows and 0 otherwise; the
            // config read here is the one HomeConfigCallback stores through SystemConst.setConfig.
            menu.style = SystemConst.getConfig().isMobile_home_entry_multiple_row() ? 1 : 0;
            menu.list = menuList;
            homeFragment.mJobAdapter.addData(menu);
        }
        // Runs whether or not a menu row was added, so a null or empty icon list still lets the
        // page build continue.
        homeFragment.setCustomPage();
    }
}
