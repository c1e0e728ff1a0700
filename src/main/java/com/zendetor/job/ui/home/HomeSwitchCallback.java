/*
 * Stores the home switch flags globally and, when no custom home page is open, builds the default
 * page layout from them in mLoadContentList, then asks the fragment to render it and cancels
 * loading. Each module is a config entry from createDefaultConfig, appended in a fixed order.
 * Search, swipe and both ad entries are always added; every other module needs its switch to equal
 * 1.
 */
package com.zendetor.job.ui.home;

import com.zendetor.job.base.BaseFragment;
import com.zendetor.job.base.SystemConst;
import com.zendetor.job.bean.PageConfigData;
import com.zendetor.job.bean.SwitchBean;
import com.zendetor.job.databinding.FragmentHomeBinding;
import com.zendetor.job.ui.MainViewModel;

import java.util.ArrayList;
import java.util.List;

class HomeSwitchCallback extends BaseFragment<MainViewModel, FragmentHomeBinding>.OnCallback<SwitchBean> {
    private final HomeFragment homeFragment;

    HomeSwitchCallback(final HomeFragment homeFragment) {
        homeFragment.super();
        this.homeFragment = homeFragment;
    }

    /**
     * With mIsOpenCustomHome set, the switches are still saved, but nothing is added and neither
     * setCustomPage nor cancelLoading is called here.
     */
    @Override
    public void onSuccess(SwitchBean switchBean) {
        //首页开关
        SystemConst.setSwitch(switchBean);

        //加载首页页面配置
        if (homeFragment.mIsOpenCustomHome) {
            //有自定义配置
            return;
        }

        //搜索
        homeFragment.mLoadContentList.add(homeFragment.createDefaultConfig("search", -1));
        //轮播
        homeFragment.mLoadContentList.add(homeFragment.createDefaultConfig("swipe", 0));

        // Entries are appended to whatever mLoadContentList already holds, in the order of these
        // adds; with only the menu and notice switches on, this run adds search, swipe, entry,
        // notice, ad, ad.
        if (switchBean.getShortcut_menu() == 1) {
            //快捷菜单
            homeFragment.mLoadContentList.add(homeFragment.createDefaultConfig("entry", -1));
        }

        if (switchBean.getHome_statistics_status() == 1) {
            //统计
            homeFragment.mLoadContentList.add(homeFragment.createDefaultConfig("stats", -1));
        }

        if (switchBean.getNotice_status() == 1) {
            //通知
            homeFragment.mLoadContentList.add(homeFragment.createDefaultConfig("notice", -1));
        }
        //AD
        homeFragment.mLoadContentList.add(homeFragment.createDefaultConfig("ad", 8));

        if (switchBean.getSpecial_topic() == 1) {
            //岗位专题
            homeFragment.mLoadContentList.add(homeFragment.createDefaultConfig("topic", -1));
        }

        if (switchBean.getInfo_category() == 1) {
            //职位分类
            homeFragment.mLoadContentList.add(homeFragment.createDefaultConfig("cate", -1));
        }

        //只要任意一个开关为开启状态。就加载该模块配置
        if (switchBean.getQiyejipin_status() == 1 || switchBean.getZuixinzhaopin_status() == 1
                || switchBean.getNear_jobs_status() == 1 || switchBean.getInterested_position_status() == 1) {
            //职位模块
            PageConfigData.ContentBean contentBean = homeFragment.createDefaultConfig("job", -1);
            // The job module exists only if at least one of its four switches is on, and its tabs
            // keep the order urgent, latest, nearby, interested; with only the latest and
            // interested switches on, the list holds those two tabs in that order.
            List<PageConfigData.ContentBean.ListDataBean> list = new ArrayList<>();

            if (switchBean.getQiyejipin_status() == 1) {
                //急聘
                PageConfigData.ContentBean.ListDataBean tabJob = new PageConfigData.ContentBean.ListDataBean();//Tab 急聘
                tabJob.setType("urgent");
                tabJob.setIs_show(true);
                tabJob.setTitle("急聘");
                list.add(tabJob);
            }

            if (switchBean.getZuixinzhaopin_status() == 1) {
                //最新
                PageConfigData.ContentBean.ListDataBean tabJob = new PageConfigData.ContentBean.ListDataBean();
                tabJob.setType("latest");
                tabJob.setIs_show(true);
                tabJob.setTitle("最新");
                list.add(tabJob);
            }

            if (switchBean.getNear_jobs_status() == 1) {
                //附近
                PageConfigData.ContentBean.ListDataBean tabJob = new PageConfigData.ContentBean.ListDataBean();
                tabJob.setType("nearby");
                tabJob.setIs_show(true);
                tabJob.setTitle("附近");
                list.add(tabJob);
            }

            if (switchBean.getInterested_position_status() == 1) {
                //我关注
                PageConfigData.ContentBean.ListDataBean tabJob = new PageConfigData.ContentBean.ListDataBean();
                tabJob.setType("interested");
                tabJob.setIs_show(true);
                tabJob.setTitle("我关注");
                list.add(tabJob);
            }

            // The tab list cannot be empty here, since entering this block needs a switch that
            // also adds a tab.
            contentBean.setList(list);
            homeFragment.mLoadContentList.add(contentBean);
        }

        //AD
        homeFragment.mLoadContentList.add(homeFragment.createDefaultConfig("ad", 9));
        // A blank ContentBean goes in at index 0 after all other adds, shifting each entry by one,
        // so the example above ends as blank, search, swipe, entry, notice, ad, ad.
        homeFragment.mLoadContentList.add(0, new PageConfigData.ContentBean());
        homeFragment.setCustomPage();
        homeFragment.cancelLoading();
    }
}
