/*
 * Builds the home tab as one RecyclerView list. loadData asks for the config and, for a job
 * seeker, the résumé. The page's module entries are then built one at a time from the front of
 * mLoadContentList. setCustomPage drops the front entry and either adds a row at once or sends
 * that module's request. The handlers here for banners, topics and category tiles add the row and
 * call setCustomPage again, so rows follow config order. A job module adds the tabs header, then
 * loadJobData requests each visible tab in turn before the chain goes on.
 */
package com.zendetor.job.ui.home;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.permissionx.guolindev.PermissionX;
import com.zendetor.job.R;
import com.zendetor.job.adapter.BinderAdapter;
import com.zendetor.job.base.BaseActivity;
import com.zendetor.job.base.BaseFragment;
import com.zendetor.job.bean.BannerBean;
import com.zendetor.job.bean.ConfigBean;
import com.zendetor.job.bean.DictBean;
import com.zendetor.job.bean.HomeData;
import com.zendetor.job.bean.HomeSubareaAddBean;
import com.zendetor.job.bean.HomeSubareaBean;
import com.zendetor.job.bean.ImmediateJobBean;
import com.zendetor.job.bean.InnerJumpBean;
import com.zendetor.job.bean.JobBean;
import com.zendetor.job.bean.JobBottomBean;
import com.zendetor.job.bean.PageConfigData;
import com.zendetor.job.bean.ResumeBean;
import com.zendetor.job.bean.SpecialBean;
import com.zendetor.job.bean.event.SelectExpectationPositionEvent;
import com.zendetor.job.databinding.FragmentHomeBinding;
import com.zendetor.job.ui.MainViewModel;
import com.zendetor.job.ui.home.adapter.HomeAdBinder;
import com.zendetor.job.ui.home.adapter.HomeBannerBinder;
import com.zendetor.job.ui.home.adapter.HomeCompanyBinder;
import com.zendetor.job.ui.home.adapter.HomeImageBinder;
import com.zendetor.job.ui.home.adapter.HomeJobBinder;
import com.zendetor.job.ui.home.adapter.HomeJobBottomBinder;
import com.zendetor.job.ui.home.adapter.HomeJobTabBinder;
import com.zendetor.job.ui.home.adapter.HomeMenuBinder;
import com.zendetor.job.ui.home.adapter.HomeNoticeBinder;
import com.zendetor.job.ui.home.adapter.HomeSearchBinder;
import com.zendetor.job.ui.home.adapter.HomeSpecialBinder;
import com.zendetor.job.ui.home.adapter.HomeStatsBinder;
import com.zendetor.job.ui.home.adapter.HomeSubareaBinder;
import com.zendetor.job.ui.home.adapter.ImmediateJobListActivity;
import com.zendetor.job.ui.home.adapter.JobImmediateBinder;
import com.zendetor.job.ui.home.search.SearchActivity;
import com.zendetor.job.ui.home.search.SearchResultActivity;
import com.zendetor.job.ui.person.job.details.JobDetailActivity;
import com.zendetor.job.ui.person.select.MultiChooseActivity;
import com.zendetor.job.utils.MapUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.Consumer;

/**
 * The home tab: one list of modules built one at a time from the page config (or the switches), then the job tabs.
 * The callbacks are the Home...Callback classes of this package and OnData; this class holds no anonymous class.
 */
public class HomeFragment extends BaseFragment<MainViewModel, FragmentHomeBinding> {
    /**
     * Request code given to MultiChooseActivity in chooseCategory; onActivityResult reloads a
     * seeker's résumé when it comes back.
     */
    static final int REQUEST_RESUME = 3;
    /**
     * One adapter for every module and job row; the binder is chosen by the class of each item
     * added.
     */
    BinderAdapter mJobAdapter;
    /** Modules still to build; index 0 is the one being loaded (a placeholder before the first). */
    final List<PageConfigData.ContentBean> mLoadContentList = new ArrayList<>();
    PageConfigData mHomePageData;
    boolean mIsOpenCustomHome;
    /**
     * Read by setCustomPage for the tabs header's categories and by chooseCategory for the ids to
     * preselect; may be null.
     */
    ResumeBean mResumeBean;
    ConfigBean mConfigBean;
    DictBean mDictBean;
    /**
     * Set to true before the résumé is changed or reloaded after a category pick.
     */
    boolean isUpdateTabJob;
    /** True while the job tabs of the page are being loaded. */
    boolean isAddItemJobBean;
    /**
     * Adapter positions that scrollToJobTab jumps to; any tab type other than urgent, latest or
     * nearby uses mInterestPos.
     */
    int mImmediatePos, mLatestPos, mNearByPos, mInterestPos;
    /**
     * Types of the visible job tabs still to load, in config order; loadJobData takes them off the
     * front.
     */
    private final List<String> mJobTabs = new ArrayList<>();
    /**
     * Location from the nearby tab, used by the nearby footer's link; both stay 0.0 until a
     * location arrives.
     */
    private double mLat, mLng;
    /**
     * Set by chooseCategory, so that only a category pick started here changes the résumé; the
     * first matching event clears it.
     */
    private boolean mChoosingCategory;

    /** A success callback given as a lambda. */
    class OnData<T> extends OnCallback<T> {
        final Consumer<T> onSuccess;

        OnData(Consumer<T> onSuccess) {
            this.onSuccess = onSuccess;
        }

        @Override
        public void onSuccess(T data) {
            onSuccess.accept(data);
        }
    }

    @Override
    protected FragmentHomeBinding getViewBinding() {
        return FragmentHomeBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Hands the refresh layout to the base class field that setListener hooks pull-to-refresh
        // on.
        mSwipeRefreshLayout = binding.srl;
        mJobAdapter = new BinderAdapter();
        // Each row class added to mJobAdapter needs a binder registered here, or the adapter has
        // no view for it.
        mJobAdapter.addItemBinder(HomeData.Search.class, new HomeSearchBinder());
        mJobAdapter.addItemBinder(HomeData.Banner.class, new HomeBannerBinder());
        mJobAdapter.addItemBinder(HomeData.Menu.class, new HomeMenuBinder());
        mJobAdapter.addItemBinder(HomeData.Stats.class, new HomeStatsBinder());
        mJobAdapter.addItemBinder(HomeData.Notice.class, new HomeNoticeBinder());
        mJobAdapter.addItemBinder(HomeData.Ad.class, new HomeAdBinder(mViewModel));
        mJobAdapter.addItemBinder(HomeData.Special.class, new HomeSpecialBinder());
        mJobAdapter.addItemBinder(HomeData.Subarea.class, new HomeSubareaBinder());
        mJobAdapter.addItemBinder(HomeData.CompaniesVip.class, new HomeCompanyBinder());
        mJobAdapter.addItemBinder(HomeData.Image.class, new HomeImageBinder());
        mJobAdapter.addItemBinder(HomeData.JobTab.class, new HomeJobTabBinder(this::scrollToJobTab));
        // Urgent rows and plain job rows share one row layout, filled by HomeJobBinder.bind;
        // urgent rows get a background colour.
        mJobAdapter.addItemBinder(ImmediateJobBean.Items.class, new JobImmediateBinder(R.color.color_FFFFFF));
        mJobAdapter.addItemBinder(JobBean.Items.class, new HomeJobBinder());
        mJobAdapter.addItemBinder(JobBottomBean.class, new HomeJobBottomBinder());
        // onItemClick picks the target by the clicked item's class.
        mJobAdapter.setOnItemClickListener((adapter, view, position) -> onItemClick(adapter.getItem(position)));
        mJobAdapter.addChildClickViewIds(R.id.search, R.id.et_search, R.id.csl_change);
        // The change tile goes to the company side; the search and et_search views both open
        // SearchActivity.
        mJobAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.csl_change) toCompany(); else skipIntent(SearchActivity.class, null);
        });
        binding.rl.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.rl.setAdapter(mJobAdapter);

        // Observers use the view's lifecycle, so they stop with the view. Each answer's handler
        // gets this fragment to update its state and list.
        mViewModel.getConfigLiveData().observe(getViewLifecycleOwner(), r -> r.handler(new HomeConfigCallback(this)));
        mViewModel.getDictLiveData().observe(getViewLifecycleOwner(), r -> r.handler(new HomeDictCallback(this)));
        mViewModel.getHomePageDataLiveData().observe(getViewLifecycleOwner(), r -> r.handler(new HomePageConfigCallback(this)));
        mViewModel.getSwitchLiveData().observe(getViewLifecycleOwner(), r -> r.handler(new HomeSwitchCallback(this)));
        mViewModel.getMenuIconLiveData().observe(getViewLifecycleOwner(), r -> r.handler(new HomeMenuIconCallback(this)));
        mViewModel.getChangeResumeLiveData().observe(getViewLifecycleOwner(), r -> r.handler(new HomeResumeChangeCallback(this)));
        mViewModel.getResumeLiveData().observe(getViewLifecycleOwner(), r -> r.handler(new HomeResumeCallback(this)));
        mViewModel.getStatisticsLiveData().observe(getViewLifecycleOwner(), r -> r.handler(new HomeStatisticsCallback(this)));
        mViewModel.getAnnouncementLiveData().observe(getViewLifecycleOwner(), r -> r.handler(new HomeAnnouncementCallback(this)));
        mViewModel.getCompaniesVipLiveData().observe(getViewLifecycleOwner(), r -> r.handler(new HomeCompaniesVipCallback(this)));
        mViewModel.getImmediateJobLiveData().observe(getViewLifecycleOwner(), r -> r.handler(new HomeImmediateJobCallback(this)));
        mViewModel.getLatestJobLiveData().observe(getViewLifecycleOwner(), r -> r.handler(new HomeLatestJobCallback(this)));
        mViewModel.getNearbyJobLiveData().observe(getViewLifecycleOwner(), r -> r.handler(new HomeNearbyJobCallback(this)));
        mViewModel.getInterestPositionLiveData().observe(getViewLifecycleOwner(), r -> r.handler(new HomeInterestPositionCallback(this)));
        mViewModel.getInterestJobLiveData().observe(getViewLifecycleOwner(), r -> r.handler(new HomeInterestJobCallback(this)));
        // Banner, topic and category answers are handled in this class by setBanner, setSpecial
        // and setSubarea.
        mViewModel.getBannerLiveData().observe(getViewLifecycleOwner(), r -> r.handler(new OnData<>(this::setBanner)));
        mViewModel.getSpecialLiveData().observe(getViewLifecycleOwner(), r -> r.handler(new OnData<>(this::setSpecial)));
        mViewModel.getHomeSubareaLiveData().observe(getViewLifecycleOwner(), r -> r.handler(new OnData<>(this::setSubarea)));
        binding.srl.setRefreshing(true);
    }

    @Override
    protected void setListener() {
        // Pull-to-refresh runs loadData again, starting from the config.
        mSwipeRefreshLayout.setOnRefreshListener(this::loadData);
        binding.ivAdClose.setOnClickListener(v -> binding.flAd.setVisibility(View.GONE));
        // A tap on a category tile searches jobs by that tile's name.
        LiveEventBus.get(HomeSubareaBean.class).observe(getViewLifecycleOwner(), bean ->
                SearchResultActivity.skipTo((BaseActivity<?, ?>) requireActivity(), bean.getName()));
        // The trailing add tile added in setSubarea opens the category picker.
        LiveEventBus.get(HomeSubareaAddBean.class).observe(getViewLifecycleOwner(), bean -> chooseCategory());
        LiveEventBus.get(SelectExpectationPositionEvent.class).observe(getViewLifecycleOwner(), event -> {
            // Ignores pick events that chooseCategory did not start; the flag is cleared so that
            // one pick changes the résumé only once.
            if (!mChoosingCategory) return;
            mChoosingCategory = false;
            isUpdateTabJob = true;
            // Saves the picked category ids as the résumé's info_category.
            mViewModel.changeResume(Collections.<String, Object>singletonMap("info_category", event.getRightIds()));
        });
    }

    @Override
    protected void loadData() {
        // The config request comes first; the résumé is only asked for on a seeker account.
        mViewModel.getConfig();
        if (isPersonAccount()) mViewModel.getResume();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // When the picker started with REQUEST_RESUME returns, a seeker's résumé is reloaded with
        // isUpdateTabJob set.
        if (requestCode == REQUEST_RESUME && isPersonAccount()) {
            isUpdateTabJob = true;
            mViewModel.getResume();
        }
    }

    /**
     * Builds a bare config entry with only its type and position set.
     */
    PageConfigData.ContentBean createDefaultConfig(String type, int position) {
        PageConfigData.ContentBean bean = new PageConfigData.ContentBean();
        bean.setType(type);
        bean.setPosition(position);
        return bean;
    }

    /**
     * True while a module is at the front; setBanner, setSpecial and setSubarea use it to drop
     * answers that arrive with nothing loading.
     */
    boolean checkLoadContentList() {
        return !mLoadContentList.isEmpty();
    }

    /** Copies the module's margin and style from its config entry. */
    void setBaseData(HomeData.Base row) {
        // Reads the front entry, so it must be called before addRow or setCustomPage removes that
        // entry.
        row.margin_bottom = mLoadContentList.get(0).getMargin_bottom();
        row.style = mLoadContentList.get(0).getStyle();
    }

    /** Drops the module just built and loads the next; modules without a request are added at once. */
    void setCustomPage() {
        // The first call removes the placeholder. For example, with [placeholder, search, swipe]
        // the placeholder goes, search is added at once and recursion removes it, then swipe
        // requests banners and the chain waits for setBanner.
        if (!mLoadContentList.isEmpty()) mLoadContentList.remove(0);
        if (mLoadContentList.isEmpty()) return;
        PageConfigData.ContentBean content = mLoadContentList.get(0);
        // A null or empty type becomes "", which falls to default and is skipped.
        switch (TextUtils.isEmpty(content.getType()) ? "" : content.getType()) {
            case "search":
                HomeData.Search search = new HomeData.Search();
                setBaseData(search);
                search.placeholder = content.getPlaceholder();
                search.is_show_viewmode = content.isIs_show_viewmode();
                search.major_color = content.getMajor_color();
                addRow(search);
                break;
            case "swipe":
            case "ad":
                // The entry's position is sent as the banner slot; setBanner uses the same
                // position to pick ad0, ad8 or ad9.
                mViewModel.getBanner(String.valueOf(content.getPosition()));
                break;
            case "entry":
                mViewModel.getMenuIcon();
                break;
            case "stats":
                mViewModel.getStatistics();
                break;
            case "notice":
                // First page of five announcements.
                mViewModel.getAnnouncement(1, 5);
                break;
            case "topic":
                mViewModel.getSpecial();
                break;
            case "cate":
                mViewModel.getHomeSubarea();
                break;
            case "company":
                // First page of ten VIP companies.
                mViewModel.getCompaniesVip(1, 10);
                break;
            case "image":
                HomeData.Image image = new HomeData.Image();
                setBaseData(image);
                image.list = content.getList();
                addRow(image);
                break;
            case "job":
                HomeData.JobTab jobTab = new HomeData.JobTab();
                setBaseData(jobTab);
                jobTab.list = new ArrayList<>();
                // Refills the tab queue with the types of the tabs marked shown, in the order the
                // config lists them.
                mJobTabs.clear();
                for (PageConfigData.ContentBean.ListDataBean tab : content.getList()) {
                    if (!tab.isIs_show()) continue;
                    jobTab.list.add(tab);
                    mJobTabs.add(tab.getType());
                }
                // The header shows the résumé's wanted categories; with no résumé loaded, none are
                // shown.
                jobTab.infoCateforyArrObj = mResumeBean == null ? null : mResumeBean.getInfoCateforyArrObj();
                mJobAdapter.addData(jobTab);
                // Set before the first tab request, so it is true while the tabs are loading.
                isAddItemJobBean = true;
                loadJobData();
                break;
            default:
                // Unknown types are skipped by recursion, one level per skipped entry.
                setCustomPage();
        }
    }

    /**
     * Adds a finished row and moves straight on to the next module.
     */
    private void addRow(HomeData.Base row) {
        mJobAdapter.addData(row);
        setCustomPage();
    }

    /** Loads the next job tab's first page under the tabs; after the last one the page goes on with its next module. */
    void loadJobData() {
        // With no tabs left, the flag is cleared and the page goes on with the module after the
        // job tabs.
        if (mJobTabs.isEmpty()) {
            isAddItemJobBean = false;
            setCustomPage();
            return;
        }
        // The tab is taken off before its request, so the next loadJobData call moves on to the
        // following tab.
        switch (mJobTabs.remove(0)) {
            case "urgent":
                // Each tab asks for page 1 with ten jobs.
                mViewModel.getImmediateJob(1, 10);
                break;
            case "latest":
                mViewModel.getLatestJob(1, 10);
                break;
            case "nearby":
                // Without the location permission the page goes on with the next tab.
                PermissionX.init(this)
                        .permissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
                        .explainReasonBeforeRequest()
                        .onExplainRequestReason((scope, deniedList) -> scope.showRequestReasonDialog(deniedList, "附近职位需要位置信息，请允许获取位置信息", "确定", "取消"))
                        .onForwardToSettings((scope, deniedList) -> scope.showForwardToSettingsDialog(deniedList, "附近职位需要位置信息，请前往设置打开定位权限", "确定", "取消"))
                        .request((allGranted, grantedList, deniedList) -> {
                            // If any location permission is denied, no location is read and the
                            // next tab loads at once.
                            if (!allGranted) {
                                loadJobData();
                                return;
                            }
                            // The location is kept for the nearby footer before the nearby jobs
                            // are requested.
                            MapUtil.getLocation(requireActivity(), (lat, lng, cityCode) -> {
                                mLat = lat;
                                mLng = lng;
                                mViewModel.getNearbyJob(1, 10, lat, lng);
                            });
                        });
                break;
            case "interested":
                mViewModel.getInterestPosition();
                break;
            default:
                // Unknown tab types are skipped.
                loadJobData();
        }
    }

    /** The interested tab follows the résumé's wanted categories, and so does the category module: reload the page. */
    void setTabJobCatefory(HomeData.JobTab jobTab) {
        // The jobTab argument is not used; the config and résumé are requested again, which
        // rebuilds the page.
        loadData();
    }

    private void scrollToJobTab(String type) {
        // Maps the tab type to its stored position. For example, "latest" gives mLatestPos, and
        // "interested" or any other type gives mInterestPos.
        int position = "urgent".equals(type) ? mImmediatePos : "latest".equals(type) ? mLatestPos : "nearby".equals(type) ? mNearByPos : mInterestPos;
        ((LinearLayoutManager) binding.rl.getLayoutManager()).scrollToPositionWithOffset(position, 0);
    }

    private void onItemClick(Object item) {
        if (item instanceof JobBean.Items) {
            // Plain job rows open the detail by id; urgent rows use their info_id.
            JobDetailActivity.Companion.skipTo(requireContext(), ((JobBean.Items) item).getId());
        } else if (item instanceof ImmediateJobBean.Items) {
            JobDetailActivity.Companion.skipTo(requireContext(), ((ImmediateJobBean.Items) item).getInfo_id());
        } else if (item instanceof JobBottomBean && ((JobBottomBean) item).state == 1) {
            int tab = ((JobBottomBean) item).tab;
            if (tab == 1) {
                // Tab 1 opens the urgent list, tab 3 searches around the stored location, and any
                // other tab posts the "/job" jump.
                skipIntent(ImmediateJobListActivity.class, null);
            } else if (tab == 3) {
                SearchResultActivity.skipTo((BaseActivity<?, ?>) requireActivity(), String.valueOf(mLat), String.valueOf(mLng));
            } else {
                LiveEventBus.get(InnerJumpBean.class).post(new InnerJumpBean("/job"));
            }
        }
    }

    /** Banner and ad modules; the daily ad (slot 32) shows over the page instead. An answer for another slot is dropped. */
    private void setBanner(BannerBean bean) {
        // When nothing is loading, an empty entry stands in, so the type is null and no module is
        // waiting.
        PageConfigData.ContentBean content = checkLoadContentList() ? mLoadContentList.get(0) : new PageConfigData.ContentBean();
        boolean waiting = "swipe".equals(content.getType()) || "ad".equals(content.getType());
        // A daily-ad answer is handled first, whether or not a module waits: it fills the overlay,
        // shows it, or hides it when the list is empty, and never moves the chain.
        if (bean.ads.ad32 != null) {
            binding.adDaily.setData(bean.ads.ad32, mViewModel);
            binding.flAd.setVisibility(bean.ads.ad32.isEmpty() ? View.GONE : View.VISIBLE);
            return;
        }
        // Position 0 picks ad0, 8 picks ad8, and any other position picks ad9. For example, a
        // swipe entry at position 8 uses ad8.
        List<BannerBean.Ads.Ad> list = content.getPosition() == 0 ? bean.ads.ad0 : content.getPosition() == 8 ? bean.ads.ad8 : bean.ads.ad9;
        // If no banner or ad module is waiting, or its slot list is missing, the front entry stays
        // and setCustomPage is not called.
        if (!waiting || list == null) return;
        HomeData.Base row;
        if ("swipe".equals(content.getType())) {
            HomeData.Banner banner = new HomeData.Banner();
            banner.list = list;
            row = banner;
        } else {
            HomeData.Ad ad = new HomeData.Ad();
            ad.list = list;
            row = ad;
        }
        // Margin and style come from the front entry, then addRow adds the row and moves on.
        setBaseData(row);
        addRow(row);
    }

    private void setSpecial(SpecialBean bean) {
        // Drops an answer that arrives with no module loading.
        if (!checkLoadContentList()) return;
        // A missing or empty topic list adds no row, but the page still moves on to the next
        // module.
        if (bean.getItems() != null && !bean.getItems().isEmpty()) {
            HomeData.Special special = new HomeData.Special();
            setBaseData(special);
            special.list = bean.getItems();
            mJobAdapter.addData(special);
        }
        setCustomPage();
    }

    private void setSubarea(List<HomeSubareaBean> list) {
        if (!checkLoadContentList()) return;
        HomeData.Subarea subarea = new HomeData.Subarea();
        setBaseData(subarea);
        subarea.major_color = mLoadContentList.get(0).getMajor_color();
        // Copies the tiles and appends the add tile last. For example, three categories give four
        // tiles.
        subarea.list = new ArrayList<>(list);
        subarea.list.add(new HomeSubareaAddBean());
        addRow(subarea);
    }

    /** 我要招人: to the company side, as the résumé detail's 立即切换 does; a guest logs in first. */
    private void toCompany() {
        // A guest is asked to log in; a logged-in user is sent to the "/companyMine" screen
        // through the bus.
        BaseActivity<?, ?> activity = (BaseActivity<?, ?>) requireActivity();
        if (!activity.isLogin()) {
            activity.showLogin("提示", "请先登录");
            return;
        }
        LiveEventBus.get(InnerJumpBean.class).post(new InnerJumpBean("/companyMine"));
    }

    /** The add tile: pick the wanted categories (MultiChooseActivity answers with a SelectExpectationPositionEvent). */
    private void chooseCategory() {
        BaseActivity<?, ?> activity = (BaseActivity<?, ?>) requireActivity();
        // Only a seeker account can set wanted categories; others get the login prompt.
        if (!isPersonAccount()) {
            activity.showLogin("提示", "登录求职者账号后可设置关注的职位");
            return;
        }
        // Joins the résumé's category ids with commas. For example, ids 5 and 9 give "5,9", and
        // none gives "".
        StringBuilder ids = new StringBuilder();
        if (mResumeBean != null && mResumeBean.getInfoCateforyArrObj() != null) {
            for (ResumeBean.InfoCateforyArrObj c : mResumeBean.getInfoCateforyArrObj()) ids.append(ids.length() > 0 ? "," : "").append(c.getId());
        }
        // Set before the picker opens, so its SelectExpectationPositionEvent is accepted in
        // setListener.
        mChoosingCategory = true;
        MultiChooseActivity.skipTo(activity, 1, ids.toString(), REQUEST_RESUME);
    }
}
