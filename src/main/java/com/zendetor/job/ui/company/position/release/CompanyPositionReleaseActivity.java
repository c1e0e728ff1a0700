/*
 * A job-posting form for a company account that creates a new job when no "id" extra is given and
 * edits the saved job otherwise. Loading runs as a chain: loadData fetches the company, whose
 * callback either fills defaults from the company profile or requests the saved job detail, and
 * those callbacks go on to request title prefixes, trade areas and the subsite list. Pickers,
 * child screens and a LiveEventBus event write their choices into the m-prefixed fields, and the
 * confirm button checks those fields and the text inputs, builds one parameter map and calls
 * releaseJob or editReleasePosition. After a new job is released with a configured top price above
 * zero, the flow goes through authentication, company info and a promotion popup before the screen
 * closes. A small AMap view previews the chosen work address and follows the activity lifecycle.
 */
package com.zendetor.job.ui.company.position.release;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.github.gzuliyujiang.wheelpicker.OptionPicker;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.zendetor.job.R;
import com.zendetor.job.base.BaseActivity;
import com.zendetor.job.base.BaseFragment;
import com.zendetor.job.base.SystemConst;
import com.zendetor.job.bean.BottomChooseReleaseEvent;
import com.zendetor.job.bean.CodeValueBean;
import com.zendetor.job.bean.CompanyBean;
import com.zendetor.job.bean.CompanyInfoBean;
import com.zendetor.job.bean.CompanySubsiteBean;
import com.zendetor.job.bean.JobDetailBean;
import com.zendetor.job.bean.MultiChooseRightBean;
import com.zendetor.job.bean.ReleasePositionDetailBean;
import com.zendetor.job.bean.ReleasePositionEditBean;
import com.zendetor.job.bean.TradeAreaBean;
import com.zendetor.job.common.Common;
import com.zendetor.job.databinding.ActivityPositionReleaseBinding;
import com.zendetor.job.databinding.InfoWindowJobDetailBinding;
import com.zendetor.job.databinding.ItemBasicInfoBinding;
import com.zendetor.job.ui.MainViewModel;
import com.zendetor.job.ui.company.select.CompanyChooseCategoryActivity;
import com.zendetor.job.ui.company.select.CompanyLabelFilterActivity;
import com.zendetor.job.ui.company.select.CompanyWelfareActivity;
import com.zendetor.job.ui.map.MapAddressSelectActivity;
import com.zendetor.job.ui.my.EditContentActivity;
import com.zendetor.job.ui.person.select.MultiChooseActivity;
import com.zendetor.job.utils.DensityUtil;
import com.zendetor.job.utils.DialogUtils;
import com.zendetor.job.utils.LogUtils;
import com.zendetor.job.utils.click.ClickUtils;
import com.zendetor.job.widget.popup.BottomChooseReleasePopup;
import com.zendetor.job.widget.popup.OnTopCompanyReleasePopupListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Form state lives in plain fields that are filled again by the loading chain, not restored from a
 * saved bundle; only the map view gets the saved-instance bundle.
 */
public class CompanyPositionReleaseActivity extends BaseActivity<MainViewModel, ActivityPositionReleaseBinding> {

    private static final String TAG = "CompanyPositionRelease";

    /**
     * Opens the form for a result. A null or empty id puts the screen in create mode; any other id
     * is loaded as the job to edit. The requestCode is what the caller later sees in its own
     * onActivityResult.
     */
    public static void skipTo(BaseActivity activity, String id, int requestCode) {
        Bundle bundle = new Bundle();
        bundle.putString("id", id);
        activity.skipIntentForResult(CompanyPositionReleaseActivity.class, bundle, requestCode);
    }

    /**
     * Same launcher for callers that are fragments; it puts the same "id" extra and goes through
     * the fragment's own start-for-result helper.
     */
    public static void skipTo(BaseFragment fragment, String id, int requestCode) {
        Bundle bundle = new Bundle();
        bundle.putString("id", id);
        fragment.skipIntentForResult(CompanyPositionReleaseActivity.class, bundle, requestCode);
    }

    /**
     * Request codes for the child screens; onActivityResult tests each one in a separate if block,
     * so every value must differ from the others.
     */
    public static final int REQUEST_POSITION = 2;
    public static final int REQUEST_SALARY = 3;
    public static final int REQUEST_DESC = 4;
    public static final int REQUEST_AREA = 5;
    public static final int REQUEST_TRADE = 6;
    public static final int REQUEST_ADDRESS_MAP = 15;
    public static final int REQUEST_WELFARE = 11;
    /**
     * Null or empty in create mode; otherwise the job id passed to getReleasePositionDetail and
     * editReleasePosition.
     */
    String mId;
    /**
     * Job category as subarea (left) and category (right). Both start as empty strings so the
     * submit check reports a missing category until the chooser or the saved detail sets them.
     */
    String mPositionLeftId = "";
    String mPositionRightId = "";
    String mPositionLeftName = "";
    String mPositionRightName = "";
    /**
     * Optional title prefix from the server's list. On submit it is joined to mName as
     * "prefix:name", and the prefix observer splits a saved title back on that colon.
     */
    String mPreTitle;
    String mName;
    String mTradeName;
    String mTradeId;
    /**
     * Region code kept as a string; the subsite callback parses it with Integer.parseInt, and
     * submit needs both this and the area text to be non-empty.
     */
    String mRegionId;
    String mAddressName;
    /**
     * Code taken from mWorkTypeBeans; the code at index 0 means full-time and any other code means
     * part-time, which is what mPartTime follows.
     */
    String mWorkTypeCode;
    String mPositionDesc;
    private TextureMapView mMapView;
    AMap mAMap;
    private UiSettings mUiSettings;
    /**
     * mLat and mLng hold the same point as mLatLng; the saved detail gives the location as a list
     * with longitude first and latitude second.
     */
    LatLng mLatLng;
    Marker mMarker;
    double mLat;
    double mLng;
    /**
     * 0 means no map address is chosen: submit then sends an empty string, and the map picker is
     * opened with 0 as the current address.
     */
    int mAddressId;
    //是否是面议
    boolean mFace;
    //是否是小时兼职
    boolean mPartTime;
    //结算类型
    String mType = "";
    //最低薪资
    String mLow;
    //最高薪资
    String mHigh;
    //分类 1:小时,2:天,3:次
    int mUnit;

    /**
     * Head count, set to 1 for a new job, to the saved value when editing, or from the bottom
     * popup's event.
     */
    int mPeoples;
    //学历code
    String mEduCode;
    //学历value
    String mEduValue;
    //工作经验code
    String mWorkExpCode;
    //工作经验value
    String mWorkExpValue;
    //职位福利
    String mWelfareIds;

    /**
     * Work types after the first shared entry is removed; index 0 is treated as full-time
     * everywhere in this class.
     */
    List<CodeValueBean> mWorkTypeBeans;
    //是否接受应届毕业生
    List<CodeValueBean> mFreshGraduateBeans;
    /**
     * Starts at "0", the first option of mFreshGraduateBeans, so the submit check passes even if
     * the user never opens this picker.
     */
    String mFreshGraduateCode = "0";
    //联系方式
    private List<CodeValueBean> mPrivacyBeans;
    /**
     * Starts at "1"; setPositionContractVisibleOrInvisible swaps it for the first allowed option
     * when "1" is not in the config-driven list.
     */
    String mPrivacyCode = "1";

    /**
     * Welfare labels shown in the label view; mWelfareIds holds the ids string that is sent on
     * submit.
     */
    List<CodeValueBean> mWelfares;
    /**
     * The last bottom popup opened for head count, education or experience, kept so the event
     * observer can dismiss it.
     */
    private BasePopupView mPopupView;
    /**
     * Null until getPreTitles answers; the prefix picker does nothing while it is null.
     */
    private List<String> mPreTitles;
    CompanyBean mCompanyBean;
    /**
     * Set only in edit mode, by the detail observer; the prefix observer reads its title to split
     * off a saved prefix.
     */
    ReleasePositionDetailBean mReleasePositionDetailBean;
    /**
     * Site of the chosen region; trade areas are fetched per site, and choosing a region on
     * another site clears the trade area.
     */
    private String mSiteId;
    /**
     * True when the newly released job's is_validated is not 1; it makes the promotion choice call
     * preTopJob instead of topJob.
     */
    boolean mPreTop;

    /**
     * Sent to companyAuthenticationCenter and compared in its callback, so only this flow goes on
     * to fetch company info for the promotion popup.
     */
    public static final String TYPE_AUTHENTICATION_TOP_JOB = "topInfoInAll";
    /**
     * Id of the job just released, read by the promotion popup and its callbacks after the release
     * response is gone.
     */
    int mAuthenticationJobId = 0;
    String mAuthenticationJobType = "";
    /**
     * mRefreshCronIndex is the picker's selected index into Common.AUTO_REFRESH_TIME; mRefreshCron
     * is the chosen cycle in hours, where 0 turns auto refresh off and also forces mIsRefreshCron
     * to 0.
     */
    private int mRefreshCronIndex = 5;
    private int mRefreshCron = 5;
    /**
     * 1 means the coin toggle is on; every other value is shown and sent as off. Starts at 0.
     */
    private int mIsRefreshCron;

    /**
     * Order matters here: the option lists and initView come first, the map is created before
     * setListener can attach its click listener, and initCallback registers every observer before
     * loadData sends the first request.
     */
    @Override
    protected void initData(Bundle savedInstanceState) {
        mWorkTypeBeans = new ArrayList<>();
        // After the first entry is dropped, index 0 is the full-time type: its code is the
        // create-mode default and the value that separates full-time from part-time.
        mWorkTypeBeans = SystemConst.getWorkTypeList();
        //移除第一项
        mWorkTypeBeans.remove(0);

        // Code "0" (not accepted) and "1" (accepted); index 0 is the default for a new job and the
        // fallback of getSelectIndex.
        mFreshGraduateBeans = new ArrayList<>();
        mFreshGraduateBeans.add(new CodeValueBean("0", "不接受"));
        mFreshGraduateBeans.add(new CodeValueBean("1", "接受"));
        // Stays empty until the company or subsite callback fills it from the config, so the
        // privacy picker has no options before then.
        mPrivacyBeans = new ArrayList<>();
        initView();
        mMapView = binding.mapView;
        // The map view must get onCreate before getMap is used; onResume, onPause,
        // onSaveInstanceState and onDestroy pass the lifecycle on further down.
        mMapView.onCreate(savedInstanceState);

        if (mAMap == null) {
            mAMap = mMapView.getMap();
        }
        mUiSettings = mAMap.getUiSettings();//实例化UiSettings类对象
        mUiSettings.setLogoBottomMargin(-60);//隐藏logo
        mUiSettings.setZoomControlsEnabled(false);//隐藏缩放按钮
        // With gestures off the map is a fixed preview; the address is changed only through the
        // map picker screens opened in setListener.
        mUiSettings.setAllGesturesEnabled(false);//禁用手势
        mUiSettings.setLogoBottomMargin(-60);//隐藏logo
        // Supplies the whole info window, a small layout showing the marker's snippet, which is
        // the address name; getInfoContents returning null is not used because getInfoWindow
        // always returns a view.
        mAMap.setInfoWindowAdapter(new AMap.InfoWindowAdapter() {
            @Override
            public View getInfoWindow(Marker marker) {
                InfoWindowJobDetailBinding viewBinding = InfoWindowJobDetailBinding.inflate(getLayoutInflater());
                viewBinding.tvInfoAddress.setText(marker.getSnippet());
                return viewBinding.getRoot();
            }

            @Override
            public View getInfoContents(Marker marker) {
                return null;
            }
        });

        // Bound to this activity's lifecycle. Each event carries head count, education and
        // experience together, so all three fields and their texts are overwritten on every event;
        // the popup is closed only when the event asks for it.
        LiveEventBus
                .get(BottomChooseReleaseEvent.class)
                .observe(this, bottomChooseReleaseEvent -> {
                    if (mPopupView != null && bottomChooseReleaseEvent.isDismiss()) {
                        mPopupView.dismiss();
                    }
                    mPeoples = bottomChooseReleaseEvent.getPeopleNum();
                    mEduCode = bottomChooseReleaseEvent.getEduCode();
                    mEduValue = bottomChooseReleaseEvent.getEduValue();
                    mWorkExpCode = bottomChooseReleaseEvent.getWorkExpCode();
                    mWorkExpValue = bottomChooseReleaseEvent.getWorkExpValue();

                    binding.peoples.tvPeopleNum.setText(String.valueOf(mPeoples));
                    binding.peoples.tvEduValue.setText(mEduValue);
                    binding.peoples.tvWoekExpValue.setText(mWorkExpValue);

                });

        // With no extras no observer is registered and nothing is loaded, so the form stays empty;
        // both skipTo launchers always put a bundle.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            mId = bundle.getString("id");
            // Observers are registered before either branch so create and edit share the same
            // chain; only the final save observer differs.
            initCallback();
            if (TextUtils.isEmpty(mId)) {
                //发布
                binding.titleRelease.tvTitle.setText("发布新职位");
                binding.btConfirm.setText("发布职位");
                // Answers releaseJob from the confirm button; loading is cancelled here rather
                // than by the caller.
                mViewModel.releaseJobLiveData()
                        .observe(this, resource -> {
                            resource.handler(new OnCallback<JobDetailBean>() {
                                @Override
                                public void onSuccess(JobDetailBean bean) {
                                    cancelLoading();
                                    // The top price depends on the company's VIP state. Zero or
                                    // less ends the flow with RESULT_OK; a positive price, for
                                    // example 10, leads on to authentication and the promotion
                                    // popup.
                                    int topPrice = SystemConst.getConfig().getTopJobPrice(mCompanyBean.isIs_vip());//后台配置的收费标准
                                    if (topPrice <= 0) {
                                        ToastUtils.showShort("发布成功");
                                        setResult(RESULT_OK);
                                        finish();
                                        return;
                                    }
                                    // Later callbacks read the job id and type from these fields.
                                    mAuthenticationJobId = bean.getId();
                                    mAuthenticationJobType = TYPE_AUTHENTICATION_TOP_JOB;
                                    //是否需要走支付再认证
                                    mPreTop = bean.getIs_validated() != 1;
                                    // Its answer arrives in the authentication observer of
                                    // initCallback, which fetches company info because the type
                                    // was just set to TYPE_AUTHENTICATION_TOP_JOB.
                                    mViewModel.companyAuthenticationCenter(mAuthenticationJobType);
                                }
                            });
                        });
            } else {
                //修改
                binding.titleRelease.tvTitle.setText("修改职位");
                binding.btConfirm.setText("保存");
                // Answers editReleasePosition; a saved edit always closes the screen with
                // RESULT_OK and never offers promotion.
                mViewModel.getReleasePositionEditLiveData()
                        .observe(this, releasePositionEditBeanResource -> {
                            releasePositionEditBeanResource.handler(new OnCallback<ReleasePositionEditBean>() {
                                @Override
                                public void onSuccess(ReleasePositionEditBean data) {
                                    cancelLoading();
                                    ToastUtils.showShort("保存成功");
                                    setResult(RESULT_OK);
                                    finish();
                                }
                            });
                        });
            }
            // Starts the loading chain with the company request; the rest of the form is filled by
            // the callbacks registered above.
            loadData();
        }

    }

    /**
     * VIP and non-VIP companies have separate config strings listing which contact-visibility
     * options they may use.
     */
    final void initPrivacyBeansByIsVip(boolean isVip) {
        if (isVip) {
            initPrivacyBeans(SystemConst.getConfig().getVip_is_privacy());
        } else {
            initPrivacyBeans(SystemConst.getConfig().getIs_privacy());
        }
    }


    /**
     * Rebuilds the privacy options from a comma-separated list of codes. An empty or null string
     * falls back to "0,1,2". Codes other than 0, 1 and 2 are skipped, and options keep the
     * config's order, so "2,1" makes the hidden option index 0 and therefore the default. The list
     * is cleared first because the company and subsite callbacks both call this.
     */
    private void initPrivacyBeans(String is_privacy) {
        if (TextUtils.isEmpty(is_privacy)) {
            is_privacy = "0,1,2";
        }
        if (mPrivacyBeans == null) {
            mPrivacyBeans = new ArrayList<>();
        }
        if (mPrivacyBeans.size() > 0) {
            mPrivacyBeans.clear();
        }
        // Pieces are compared exactly, so a piece with spaces such as " 1" matches nothing and is
        // dropped.
        String[] contactTypes = is_privacy.split(",");
        for (String contactType : contactTypes) {
            if (contactType.equals("1")) {
                mPrivacyBeans.add(new CodeValueBean("1", "投递可看（投递简历后可查看联系方式）"));
            } else if (contactType.equals("2")) {
                mPrivacyBeans.add(new CodeValueBean("2", "完全隐藏（求职者无法查看）"));
            } else if (contactType.equals("0")) {
                mPrivacyBeans.add(new CodeValueBean("0", "完全公开（可直接查看联系方式）"));
            }

        }
    }

    /**
     * Registers every ViewModel observer. Each response may request the next step, so these must
     * exist before loadData runs.
     */
    private void initCallback() {
        mViewModel
                .getTradeAreaLiveData()
                .observe(this, listResource -> listResource.handler(new OnCallback<List<TradeAreaBean>>() {
                    @Override
                    public void onSuccess(List<TradeAreaBean> data) {
                        // An empty list for the site hides the trade picker's menu and clears any
                        // chosen trade area, so an id from another site is not submitted.
                        if (data.size() > 0) {
                            binding.positionTrade.cslMenu.setVisibility(View.VISIBLE);
                        } else {
                            binding.positionTrade.cslMenu.setVisibility(View.GONE);
                            mTradeId = "";
                            mTradeName = "";
                            binding.positionTrade.tvInfoValue.setText(mTradeName);
                        }
                    }
                }));

        mViewModel.getCompanySubsiteLiveData().observe(this, companySubsiteBeanResource -> {
            companySubsiteBeanResource.handler(new OnCallback<CompanySubsiteBean>() {
                @Override
                public void onSuccess(CompanySubsiteBean data) {
                    //更新站点信息
                    if (data.getVip().equals("1")) {
                        //是vip
                        initPrivacyBeansByIsVip(true);
                    } else {
                        initPrivacyBeansByIsVip(false);
                    }
                    // The current code is applied to the rebuilt list; when the new list lacks it,
                    // the first option replaces it.
                    setPositionContractVisibleOrInvisible(mPrivacyCode);
                    // The subsite is requested only when mRegionId is set. A region outside the
                    // company's sites is cleared, so the user picks one again; an empty site list
                    // leaves it as it is.
                    List<CompanySubsiteBean.SITELIST> siteList = data.getSITE_LIST();
                    if (siteList != null && siteList.size() > 0) {
                        boolean isCurSelect = false;
                        // Maps the region to its site id and looks for that id among the company's
                        // sites; a missing match clears the region.
                        int id = SystemConst.getSiteIdByRegion(Integer.parseInt(mRegionId));
                        for (CompanySubsiteBean.SITELIST site : siteList) {
                            if (site.getId() == id) {
                                isCurSelect = true;
                                break;
                            }
                        }
                        if (!isCurSelect) {
                            mRegionId = "";
                            binding.positionArea.tvInfoValue.setText("");
                        }
                    }
                }

                @Override
                public void onFailure(String code, String msg) {
                    // The non-VIP option list is used when the subsite request fails, and the
                    // current code is fitted to it before the base failure handling runs.
                    initPrivacyBeansByIsVip(false);
                    setPositionContractVisibleOrInvisible(mPrivacyCode);
                    super.onFailure(code, msg);
                }
            });
        });

        mViewModel.getMyCompanyLiveData().observe(this, companyBeanResource -> {
            companyBeanResource.handler(new OnCallback<CompanyBean>() {
                @Override
                public void onSuccess(CompanyBean companyBean) {
                    // Starts the rest of the loading chain: a new job is prefilled from the
                    // company profile, an existing one is loaded. A failure closes the screen
                    // because none of that data can be fetched.
                    mCompanyBean = companyBean;
                    // Builds the privacy options from the company's own VIP flag; a later subsite
                    // answer may rebuild them.
                    initPrivacyBeansByIsVip(companyBean.isIs_vip());
                    if (TextUtils.isEmpty(mId)) {
                        // Companies with is_service 1 get the prefix row, and submit then requires
                        // a prefix because the row is visible; other companies have no prefix and
                        // mPreTitle stays empty.
                        if (mCompanyBean.getIs_service() == 1) {
                            // 预设的标题
                            mViewModel.getPreTitles();
                            // 有服务，可以输入自定义标题
                            binding.positionCompany.cslMenu.setVisibility(View.VISIBLE);
                        } else {
                            binding.positionCompany.cslMenu.setVisibility(View.GONE);
                        }
                        // Create-mode defaults: full-time, one person, and education and
                        // experience code "0"; these fill every required picker except category,
                        // salary, description and area.
                        mWorkTypeCode = mWorkTypeBeans.get(0).getCode();//默认全职
                        mPartTime = false;
                        binding.positionNature.tvInfoValue.setText(mWorkTypeBeans.get(0).getValue());

                        mPeoples = 1;
                        binding.peoples.tvPeopleNum.setText(String.valueOf(mPeoples));

                        mEduCode = "0";
                        mEduValue = "不限";
                        binding.peoples.tvEduValue.setText(mEduValue);

                        mWorkExpCode = "0";
                        mWorkExpValue = "不限";
                        binding.peoples.tvWoekExpValue.setText(mWorkExpValue);
                        // A region of 0 means the company has none, so the area stays empty and
                        // the subsite check below is skipped.
                        if (companyBean.getRegion() != 0) {
                            mRegionId = String.valueOf(companyBean.getRegion());
                            binding.positionArea.tvInfoValue.setText(SystemConst.getResumeRegionName(companyBean.getRegion()));
                        }
                        binding.positionWorkAddress.edtInfoValue.setText(companyBean.getAddress());
                        binding.positionContact.edtInfoValue.setText(companyBean.getContact_name());
                        binding.positionPhone1.edtInfoValue.setText(companyBean.getMobile());
                        binding.positionPhone2.edtInfoValue.setText(companyBean.getPhone());

                        mFreshGraduateCode = mFreshGraduateBeans.get(0).getCode();
                        binding.graduate.tvInfoValue.setText(mFreshGraduateBeans.get(0).getValue());

                        // Welfare ids come from the company profile; the label view is shown only
                        // when the profile also has welfare values to display.
                        mWelfareIds = companyBean.getWelfare();
                        if (companyBean.getWelfare_value() != null) {
                            binding.positionWelfare.tvWelfareValue.setVisibility(View.GONE);
                            binding.positionWelfare.lvWelfare.setVisibility(View.VISIBLE);
                            binding.positionWelfare.lvWelfare.setLabels(SystemConst.getWelfare(companyBean.getWelfare_value()), (label, position, data) -> data.getValue());
                        } else {
                            binding.positionWelfare.tvWelfareValue.setVisibility(View.VISIBLE);
                            binding.positionWelfare.lvWelfare.setVisibility(View.GONE);
                        }

                        binding.email.edtInfoValue.setText(companyBean.getEmail());
                        binding.qq.edtInfoValue.setText(companyBean.getQq());
                        // An empty code makes the privacy setting fall back to its first option.
                        setPositionContractVisibleOrInvisible("");
                        // The subsite check needs a region, and only runs when the company
                        // supplied one.
                        if (!TextUtils.isEmpty(mRegionId)) {
                            mViewModel.getCompanySubsite();
                        }
                    } else {
                        // The form is filled when the detail arrives, after mCompanyBean is set.
                        mViewModel.getReleasePositionDetail(mId);
                    }
                    // Shown when is_service is 1, or when it is 0 and the company is VIP; any
                    // other is_service value hides it. Set in both modes, so in edit mode it is
                    // already decided when the detail arrives and checks this row.
                    if (companyBean.getIs_service() == 1 || (companyBean.getIs_service() == 0 && companyBean.isIs_vip())) {
                        binding.llJobRefresh.setVisibility(View.VISIBLE);
                    } else {
                        binding.llJobRefresh.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onFailure(String code, String msg) {
                    // Without the company nothing else can load, so the base failure handling runs
                    // and the screen closes.
                    super.onFailure(code, msg);
                    finish();
                }
            });
        });


        mViewModel.getReleasePositionDetailLiveData().observe(this, releasePositionDetailBeanResource -> {
            releasePositionDetailBeanResource.handler(new OnCallback<ReleasePositionDetailBean>() {
                @Override
                public void onSuccess(ReleasePositionDetailBean data) {
                    // Stored for the prefix observer, which needs the saved title to split off a
                    // prefix.
                    mReleasePositionDetailBean = data;
                    // For service companies the name is filled later by the prefix observer, once
                    // the list is known; for others the full saved title becomes the name with no
                    // prefix.
                    if (mCompanyBean.getIs_service() == 1) {
                        mViewModel.getPreTitles();
                        binding.positionCompany.cslMenu.setVisibility(View.VISIBLE);
                    } else {
                        mName = data.getTitle();
                        mPreTitle = "";
                        binding.positionName.edtInfoValue.setText(mName);
                        binding.positionCompany.cslMenu.setVisibility(View.GONE);
                    }
                    // Both parts are required for the category; if either is missing the fields
                    // stay empty and submit asks the user to choose.
                    if (data.getInfo_subarea() != null && data.getInfo_category() != null) {
                        mPositionLeftId = String.valueOf(data.getInfo_subarea().getId());
                        mPositionRightId = String.valueOf(data.getInfo_category().getId());
                        mPositionLeftName = data.getInfo_subarea().getName();
                        mPositionRightName = data.getInfo_category().getName();
                        binding.positionType.tvInfoValue.setText(mPositionLeftName + "-" + mPositionRightName);
                    }
                    mWorkTypeCode = String.valueOf(data.getWork_type());
                    // Part-time is any work type whose code differs from the full-time code at
                    // index 0.
                    mPartTime = !mWorkTypeCode.equals(mWorkTypeBeans.get(0).getCode());
                    mType = data.getSalary_model();
                    mUnit = data.getSalary_unit();
                    binding.positionNature.tvInfoValue.setText(data.getWork_type_value());
                    mFace = data.getSalary_face() == 1;
                    mLow = String.valueOf(data.getSalary_low());
                    mHigh = String.valueOf(data.getSalary_high());
                    // Part-time salaries are rebuilt by getSalaryUnit; for example unit 1, low 20
                    // and model "day" show as 20元/时(日结).
                    if (mPartTime) {
                        binding.salaryRange.tvInfoValue.setText(getSalaryUnit());
                    } else if (mFace) {
                        mLow = null;
                        mHigh = null;
                        binding.salaryRange.tvInfoValue.setText("薪资面议");
                    } else if (mLow.equals("0") && mHigh.equals("0")) {
                        // Low and high both 0 mean no salary was set, so the field stays empty.
                        mLow = null;
                        mHigh = null;
                        binding.salaryRange.tvInfoValue.setText("");
                    } else {
                        // A set full-time salary such as low 3000 and high 5000 shows as
                        // 3000-5000元/月.
                        binding.salaryRange.tvInfoValue.setText(mLow + "-" + mHigh + "元/月");
                    }
                    mPeoples = data.getPeoples();
                    binding.peoples.tvPeopleNum.setText(String.valueOf(mPeoples));

                    mEduCode = String.valueOf(data.getEdu());
                    mEduValue = data.getEdu_value();
                    binding.peoples.tvEduValue.setText(mEduValue);

                    mWorkExpCode = String.valueOf(data.getWork_years());
                    mWorkExpValue = data.getWork_years_value();
                    binding.peoples.tvWoekExpValue.setText(mWorkExpValue);

                    mPositionDesc = data.getContent();
                    binding.positionDescription.tvInfoValue.setText(mPositionDesc);

                    // The trading-area list depends on the site, so it is fetched only when a
                    // region is saved.
                    if (data.getRegionInfo() != null) {
                        // The region's site id is kept so trade areas can be fetched for it and so
                        // a later region pick on another site clears the trade area.
                        mRegionId = String.valueOf(data.getRegionInfo().getCode());
                        binding.positionArea.tvInfoValue.setText(SystemConst.getResumeRegionName(Integer.parseInt(mRegionId)));
                        mSiteId = String.valueOf(data.getRegionInfo().getSite_id());
                        mViewModel.getTradeArea(mSiteId);
                    }
                    if (data.getTrading_area() != null) {
                        mTradeId = String.valueOf(data.getTrading_area().getId());
                        mTradeName = data.getTrading_area().getName();
                        binding.positionTrade.tvInfoValue.setText(mTradeName);
                    }

                    // Clears earlier markers so at most one saved location is shown.
                    mAMap.clear();
                    // The location needs at least two entries; index 0 is longitude and index 1
                    // latitude.
                    if (data.getAddressInfo() != null && data.getAddressInfo().getLocation() != null && data.getAddressInfo().getLocation().size() > 1) {
                        mAddressId = data.getAddressInfo().getId();
                        showMap(true);
                        mAddressName = data.getAddressInfo().getName();
                        mLat = data.getAddressInfo().getLocation().get(1);
                        mLng = data.getAddressInfo().getLocation().get(0);
                        mLatLng = new LatLng(mLat, mLng);
                        // Zoom level 14, the same used after picking an address in
                        // onActivityResult.
                        mAMap.moveCamera(CameraUpdateFactory.newLatLngZoom(mLatLng, 14));
                        mMarker = mAMap.addMarker(new MarkerOptions()
                                .icon(BitmapDescriptorFactory.fromResource(R.drawable.marker_loc))
                                .position(mLatLng).snippet(mAddressName));
                        // Converts the dp offsets to pixels and sets that screen point as the
                        // map's centre so the marker and its info window sit inside the small
                        // preview.
                        mAMap.setPointToCenter(DensityUtil.dp2px(getContext(), 167.5f), DensityUtil.dp2px(getContext(), 90));
                        if (!TextUtils.isEmpty(mAddressName)) {
                            // An empty address name would give an empty info window, so it is only
                            // shown when a name exists.
                            mMarker.showInfoWindow();
                        }
                    } else {
                        showMap(false);
                    }
                    binding.positionWorkAddress.edtInfoValue.setText(data.getAddress());
                    binding.positionContact.edtInfoValue.setText(data.getContact_name());
                    binding.positionPhone1.edtInfoValue.setText(data.getContact_mobile());
                    binding.positionPhone2.edtInfoValue.setText(data.getContact_phone());

                    mFreshGraduateCode = String.valueOf(data.getFresh_graduate());
                    // getSelectIndex returns 0 when the saved code is not 0 or 1, so such a value
                    // shows the first option while mFreshGraduateCode keeps the saved code.
                    binding.graduate.tvInfoValue.setText(mFreshGraduateBeans.get(getSelectIndex(mFreshGraduateCode, mFreshGraduateBeans)).getValue());

                    //福利
                    mWelfareIds = data.getWelfare();
                    mWelfares = SystemConst.getWelfare(data.getWelfare_value());
                    // Visibility follows the ids string: empty ids show the placeholder text even
                    // if welfare values came back.
                    if (TextUtils.isEmpty(mWelfareIds)) {
                        binding.positionWelfare.tvWelfareValue.setVisibility(View.VISIBLE);
                        binding.positionWelfare.lvWelfare.setVisibility(View.GONE);
                    } else {
                        binding.positionWelfare.lvWelfare.setLabels(mWelfares, (label, position, data1) -> data1.getValue());
                        binding.positionWelfare.tvWelfareValue.setVisibility(View.GONE);
                        binding.positionWelfare.lvWelfare.setVisibility(View.VISIBLE);
                    }

                    binding.email.edtInfoValue.setText(data.getContact_email());
                    binding.qq.edtInfoValue.setText(data.getQq());

                    // The saved code is fitted to the allowed list; if the company may no longer
                    // use it, the first allowed option replaces it.
                    mPrivacyCode = String.valueOf(data.getIs_privacy());
                    setPositionContractVisibleOrInvisible(mPrivacyCode);
                    // The tip uses the saved code as it came from the server, before fitting, so
                    // it can differ from the code kept after the call above.
                    binding.tvContractOpenTips.setVisibility(mPrivacyCode.equals("0") ? View.VISIBLE : View.GONE);
                    // Refresh settings are applied only when the refresh row is visible, which the
                    // company decides first.
                    if (binding.llJobRefresh.getVisibility() == View.VISIBLE) {
                        //查找刷新周期对应的下标
                        for (int i = 0; i < Common.AUTO_REFRESH_TIME.length; i++) {
                            if (Common.AUTO_REFRESH_TIME[i] == data.getRefresh_cron()) {
                                mRefreshCronIndex = i;
                            }
                        }
                        // A saved cycle of 0 sets the flag to 0 here, but the next line then sets
                        // the saved flag, so the saved value is what remains.
                        setRefreshCronText(data.getRefresh_cron());
                        setIsRefreshCron(data.getIs_refresh_cron());
                    }
                    // Checks that the saved region still belongs to one of the company's sites.
                    if (!TextUtils.isEmpty(mRegionId)) {
                        mViewModel.getCompanySubsite();
                    }
                }
            });
        });

        // This observer needs mReleasePositionDetailBean to fill the name; when editing, the prefix
        // list is requested from the detail callback, so the detail is already there.
        mViewModel.getPreTitlesLiveData().observe(this, listResource -> {
            listResource.handler(new OnCallback<List<String>>() {
                @Override
                public void onSuccess(List<String> data) {
                    // Stored even in create mode so the prefix picker can open; the title is split
                    // only in edit mode.
                    mPreTitles = data;
                    if (mReleasePositionDetailBean != null) {
                        String realName = mReleasePositionDetailBean.getTitle();
                        // Split on the colon: "Sales:Clerk" gives prefix "Sales" and name "Clerk",
                        // and a title with no colon becomes the name alone. The prefix is kept
                        // only when it is in the current list, otherwise it stays empty and submit
                        // asks for a new choice.
                        String[] title = realName.split("\\:");
                        if (title.length == 1) {
                            mName = title[0];
                            mPreTitle = "";
                        } else {
                            mName = title[1];
                            mPreTitle = "";
                            // All entries are compared and no loop break is used; any equal entry
                            // sets the same prefix.
                            for (String preTitle : mPreTitles) {
                                if (title[0].equals(preTitle)) {
                                    mPreTitle = title[0];
                                }
                            }
                        }
                        binding.positionName.edtInfoValue.setText(mName);
                        binding.positionCompany.tvInfoValue.setText(mPreTitle);
                    }

                }
            });
        });

        // Answers topJob from the promotion popup; success closes the form with RESULT_OK.
        mViewModel.getTopJobLiveData().observe(this, resource -> resource.handler(new OnCallback() {
            @Override
            public void onSuccess(Object data) {
                ToastUtils.showShort("置顶成功");
                setResult(RESULT_OK);
                finish();
            }
        }));

        // A job that is not validated yet is topped once it passes, so it is published for now.
        mViewModel.getPreTopJobLiveData().observe(this, resource -> resource.handler(new OnCallback() {
            @Override
            public void onSuccess(Object data) {
                ToastUtils.showShort("职位已发布!");
                setResult(RESULT_OK);
                finish();
            }
        }));

        // After authentication succeeds, the company info gives the balance and VIP state for the
        // top-promotion popup of the job just published.
        mViewModel.getCompanyInfoLiveData().observe(this, companyInfoBeanResource -> {
            // Shows the promotion popup for the job just released, with the company's coin balance
            // and VIP state.
            companyInfoBeanResource.handler(new OnCallback<CompanyInfoBean>() {
                @Override
                public void onSuccess(CompanyInfoBean bean) {
                    DialogUtils.INSTANCE.showTopCompanyReleasePopup(CompanyPositionReleaseActivity.this, String.valueOf(mAuthenticationJobId),
                            bean.getE_balance(), bean.isIs_vip(), new OnTopCompanyReleasePopupListener() {
                                // Fires when the user publishes without buying promotion.
                                @Override
                                public void onOnlyRelease() {
                                    // RESULT_OK lets the caller refresh its job list even when no
                                    // promotion is bought.
                                    ToastUtils.showShort("发布成功");
                                    setResult(RESULT_OK);
                                    finish();
                                }

                                @Override
                                public void onReleaseAndTop(String topType, String day) {
                                    String jobId = String.valueOf(mAuthenticationJobId);
                                    if (mPreTop) {
                                        mViewModel.preTopJob(jobId, day, topType);
                                    } else {
                                        mViewModel.topJob(jobId, day, topType);
                                    }
                                }
                            });
                }
            });
        });

        // Answers companyAuthenticationCenter, which is called only after a release with a
        // positive top price.
        mViewModel.getCompanyAuthenticationCenterLiveData().observe(this, resource -> resource.handler(new OnCallback() {
            @Override
            public void onSuccess(Object data) {
                // The type is checked and then cleared, so a later authentication answer does not
                // open the promotion popup again.
                if (mAuthenticationJobType.equals(TYPE_AUTHENTICATION_TOP_JOB)) {
                    mViewModel.getCompanyInfo();
                }
                mAuthenticationJobType = "";
            }

            @Override
            public void onFailure(String code, String msg) {
                // For failure code 800400 a message dialog is shown instead of the base failure
                // handling, and closing it returns RESULT_OK.
                if ("800400".equals(code)) {
                    DialogUtils.INSTANCE.showMessage(getContext(), "提示", "请等待客服审核", "好的", () -> {
                        setResult(RESULT_OK);
                        finish();
                    });
                } else {
                    // The job was already released, so any other failure still returns RESULT_OK
                    // after the base failure handling so the caller refreshes.
                    super.onFailure(code, msg);
                    setResult(RESULT_OK);
                    finish();
                }
            }
        }));
    }

    /**
     * Finds the option whose code equals privacyCode and writes its code and label back. An empty
     * code or one not in the list falls back to index 0: with options from "1,2" and code "0",
     * mPrivacyCode becomes "1". With no options nothing changes except the log line.
     */
    final void setPositionContractVisibleOrInvisible(String privacyCode) {
        if (mPrivacyBeans != null && mPrivacyBeans.size() > 0) {
            int selectIndex = 0;
            if (!TextUtils.isEmpty(privacyCode)) {
                for (int i = 0; i < mPrivacyBeans.size(); i++) {
                    String code = mPrivacyBeans.get(i).getCode();
                    if (code.equals(privacyCode)) {
                        selectIndex = i;
                        break;
                    }
                }
            }
            mPrivacyCode = mPrivacyBeans.get(selectIndex).getCode();
            binding.hide.tvInfoValue.setText(mPrivacyBeans.get(selectIndex).getValue());
        }
        LogUtils.v("mPrivacyCode : " + mPrivacyCode + "   value : " + binding.hide.tvInfoValue.getText().toString());
    }

    /**
     * Sets labels and hints for each form row; setEditOrText with false makes a row an editable
     * text box with no arrow.
     */
    private void initView() {
        //职位名称
        binding.positionName.tvInfoName.setText("职位名称");
        setEditOrText(binding.positionName, false, "请输入职位名称+亮点");
        //招聘公司
        binding.positionCompany.tvInfoName.setText("招聘公司");
        binding.positionCompany.tvInfoValue.setHint("请选择招聘公司");
        //职位类别
        binding.positionType.tvInfoName.setText("职位类别");
        binding.positionType.tvInfoValue.setHint("请选择职位类别");
        //职位性质
        binding.positionNature.tvInfoName.setText("职位性质");
        binding.positionNature.tvInfoValue.setHint("请选择职位性质");
        //薪资
        binding.salaryRange.tvInfoName.setText("薪资待遇");
        binding.salaryRange.tvInfoValue.setHint("请输入薪资待遇");
        //职位信息描述
        binding.positionDescription.tvInfoName.setText("职位描述");
        binding.positionDescription.tvInfoValue.setHint("请输入职位具体要求");
        binding.positionDescription.tvInfoValue.setMaxLines(3);
        //工作区域
        binding.positionArea.tvInfoName.setText("工作区域");
        binding.positionArea.tvInfoValue.setHint("请选择工作区域");
        //商圈名称
        binding.positionTrade.tvInfoName.setText("所在商圈");
        binding.positionTrade.tvInfoNeed.setVisibility(View.GONE);
        binding.positionTrade.tvInfoValue.setHint("请选择所在商圈");
        // The whole trade-area row starts hidden; the trade callback only toggles its inner menu.
        binding.positionTrade.getRoot().setVisibility(View.GONE);
        //工作地址
        binding.tvMapTips.setVisibility(View.VISIBLE);
        binding.positionWorkAddress.tvInfoName.setText("工作地点");
        setEditOrText(binding.positionWorkAddress, false, "请填写工作地点");
        //联系人
        binding.positionContact.tvInfoName.setText("联系人");
        setEditOrText(binding.positionContact, false, "请输入联系人");

        //联系方式1
        binding.positionPhone1.tvInfoName.setText("联系方式一");
        setEditOrText(binding.positionPhone1, false, "请输入");
        //联系方式2
        binding.positionPhone2.tvInfoName.setText("联系方式二");
        binding.positionPhone2.tvInfoNeed.setVisibility(View.GONE);
        setEditOrText(binding.positionPhone2, false, "请输入");

        // The optional section starts expanded, and showOptions reads this "收起" label to know its
        // state.
        binding.tvTitle.setText("选填信息");
        binding.tvOptionClose.setText("收起");
        Glide.with(this).load(R.drawable.option_up).into(binding.ivOptionClose);
        binding.cslOption.setVisibility(View.VISIBLE);
        //应届毕业生
        binding.graduate.tvInfoName.setText("可接受应届毕业生");
        binding.graduate.tvInfoValue.setHint("请选择");
        //福利
        binding.positionWelfare.tvWelfareName.setText("职位福利");
        binding.positionWelfare.tvInfoNeed.setVisibility(View.GONE);

        //邮箱
        binding.email.tvInfoName.setText("联系邮箱");
        setEditOrText(binding.email, false, "请输入邮箱");
        // Email keyboard for the email field; submit still lowercases the text and checks it
        // against SystemConst.EMAIL_REGEX.
        binding.email.edtInfoValue.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        binding.email.tvInfoNeed.setVisibility(View.GONE);
        //qq
        binding.qq.tvInfoName.setText("微信/QQ");
        setEditOrText(binding.qq, false, "请输入微信或QQ");
        binding.qq.tvInfoNeed.setVisibility(View.GONE);

        binding.hide.tvInfoName.setText("联系方式显示");
        binding.hide.tvInfoValue.setHint("请选择");

        // Hidden until the company answer decides whether this company may use auto refresh.
        binding.llJobRefresh.setVisibility(View.GONE);
        binding.refreshCron.tvInfoName.setText("自动刷新");
        // Shows the initial 5-hour cycle before any saved value is known.
        setRefreshCronText(mRefreshCron);
        // For one fixed app package name the coin-refresh toggle row is hidden; its value is still
        // sent on submit.
        if (AppUtils.getAppPackageName().equals("com.echuzhou.job")) {
            binding.isRefreshCron.cslMenu.setVisibility(View.GONE);
        } else {
            binding.isRefreshCron.cslMenu.setVisibility(View.VISIBLE);
            binding.isRefreshCron.tvInfoName.setText("开启后当刷新次数不足时使用虚拟币自动刷新");
            setIsRefreshCron(mIsRefreshCron);
            binding.isRefreshCron.tvInfoNeed.setVisibility(View.GONE);
        }

    }

    /**
     * Stores the cycle in hours and updates the label; 12 shows as 每12小时刷新. A cycle of 0 shows the
     * closed label and also forces the coin flag to 0.
     */
    final void setRefreshCronText(int refreshCron) {
        mRefreshCron = refreshCron;
        if (refreshCron == 0) {
            binding.refreshCron.tvInfoValue.setText("关闭自动刷新");
            setIsRefreshCron(0);
        } else {
            binding.refreshCron.tvInfoValue.setText(String.format("每%d小时刷新", refreshCron));
        }
    }


    /**
     * Only 1 shows 是; 0 and any other value show 否.
     */
    final void setIsRefreshCron(int isRefreshCron) {
        mIsRefreshCron = isRefreshCron;
        String value = mIsRefreshCron == 1 ? "是" : "否";
        binding.isRefreshCron.tvInfoValue.setText(value);
    }

    /**
     * Switches a shared row layout between a text with an arrow (asText true) and an editable box.
     * INVISIBLE keeps the hidden view's space so the row height stays the same.
     */
    private void setEditOrText(ItemBasicInfoBinding item, boolean asText, String hint) {
        if (asText) {
            item.tvInfoValue.setHint(hint);
            item.tvInfoValue.setVisibility(View.VISIBLE);
            item.edtInfoValue.setVisibility(View.INVISIBLE);
            item.ivInfoMore.setVisibility(View.VISIBLE);
        } else {
            item.edtInfoValue.setHint(hint);
            item.tvInfoValue.setVisibility(View.INVISIBLE);
            item.edtInfoValue.setVisibility(View.VISIBLE);
            item.ivInfoMore.setVisibility(View.GONE);
        }
    }

    /**
     * The label text itself is the state: "收起" means expanded, so a click collapses the section,
     * swaps the arrow image and sets the label to "展开", and the other way round.
     */
    public void showOptions() {
        if (getStringByUI(binding.tvOptionClose).equals("收起")) {
            binding.tvOptionClose.setText("展开");
            Glide.with(this).load(R.drawable.option_down).into(binding.ivOptionClose);
            binding.cslOption.setVisibility(View.GONE);
        } else {
            binding.tvOptionClose.setText("收起");
            Glide.with(this).load(R.drawable.option_up).into(binding.ivOptionClose);
            binding.cslOption.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Only the company is requested here; its callback goes on to fetch everything else in the
     * chain.
     */
    @Override
    public void loadData() {
        //获取公司信息
        mViewModel.getMyCompany();
    }


    /**
     * Each block checks its own request code and RESULT_OK and then reads data, so an OK result
     * must come with an intent.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_POSITION) {
            if (resultCode == Activity.RESULT_OK) {
                Bundle bundle = data.getExtras();
                // The chooser returns one serializable bean that holds both the subarea and the
                // category.
                MultiChooseRightBean rightBean = (MultiChooseRightBean) bundle.getSerializable("result");
                mPositionLeftName = rightBean.getLeftName();
                mPositionLeftId = String.valueOf(rightBean.getLeftId());
                mPositionRightName = rightBean.getName();
                mPositionRightId = String.valueOf(rightBean.getId());
                binding.positionType.tvInfoValue.setText(mPositionLeftName + "-" + mPositionRightName);
            }
        }

        if (requestCode == REQUEST_SALARY) {
            if (resultCode == Activity.RESULT_OK) {
                // The salary screen reports which mode it returned: part-time with model, amount
                // and unit, or full-time with a face flag and a range.
                if (data.getBooleanExtra("partTime", false)) {
                    //小时工或兼职
                    mType = data.getStringExtra("type");
                    mLow = data.getStringExtra("low");
                    mHigh = data.getStringExtra("low");
                    mUnit = data.getIntExtra("unit", 0);
                    binding.salaryRange.tvInfoValue.setText(getSalaryUnit());
                } else {
                    //全职或面议
                    mFace = data.getBooleanExtra("face", false);
                    mLow = data.getStringExtra("low");
                    mHigh = data.getStringExtra("high");
                    // Full-time salaries carry no unit, and submit adds the unit only for
                    // part-time jobs.
                    mUnit = 0;
                    if (mFace) {
                        mLow = null;
                        mHigh = null;
                        binding.salaryRange.tvInfoValue.setText("薪资面议");
                    } else {
                        // For example low 4000 and high 6000 show as 4000-6000元/月.
                        binding.salaryRange.tvInfoValue.setText(String.format("%s-%s元/月", mLow, mHigh));
                    }
                }

            }
        }

        if (requestCode == REQUEST_DESC) {
            if (resultCode == Activity.RESULT_OK) {
                mPositionDesc = data.getStringExtra("content");
                binding.positionDescription.tvInfoValue.setText(mPositionDesc);
            }
        }

        if (requestCode == REQUEST_AREA) {
            if (resultCode == Activity.RESULT_OK) {
                Bundle bundle = data.getExtras();
                String selectRightNames = bundle.getString("selectRightNames");
                String selectLeftIds = bundle.getString("selectLeftIds");
                // A new site makes the old trade area invalid, so it is cleared before the new
                // site is stored.
                if (!selectLeftIds.equals(mSiteId)) {
                    mTradeId = "";
                    mTradeName = "";
                    binding.positionTrade.tvInfoValue.setText(mTradeName);
                }
                mSiteId = selectLeftIds;
                mRegionId = bundle.getString("selectRightIds");
                binding.positionArea.tvInfoValue.setText(selectRightNames);
                // Fetches trade areas for the new site; the trade callback shows or clears the
                // trade picker.
                mViewModel.getTradeArea(mSiteId);
            }
        }

        if (requestCode == REQUEST_TRADE) {
            if (resultCode == Activity.RESULT_OK) {
                mTradeId = data.getStringExtra("id");
                mTradeName = data.getStringExtra("name");
                binding.positionTrade.tvInfoValue.setText(mTradeName);
            }
        }

        // Each new pick replaces the earlier marker.
        if (requestCode == REQUEST_ADDRESS_MAP) {
            //选择地址
            if (resultCode == Activity.RESULT_OK) {
                showMap(true);
                Bundle bundle = data.getExtras();
                mAddressId = bundle.getInt("addressId");
                mAddressName = bundle.getString("addressName");
                mLat = bundle.getDouble("lat");
                mLng = bundle.getDouble("lng");
                // mLat and mLng are stored separately, but the marker is built from this LatLng.
                mLatLng = new LatLng(bundle.getDouble("lat"), bundle.getDouble("lng"));
                mAMap.moveCamera(CameraUpdateFactory.newLatLngZoom(mLatLng, 14));
                // Clearing after the camera move removes the previous marker, so only the new one
                // is left.
                mAMap.clear();
                mMarker = mAMap.addMarker(new MarkerOptions()
                        .icon(BitmapDescriptorFactory.fromResource(R.drawable.marker_loc))
                        .position(mLatLng).snippet(mAddressName));
                mAMap.setPointToCenter(DensityUtil.dp2px(getContext(), 167.5f), DensityUtil.dp2px(getContext(), 90));
                if (!TextUtils.isEmpty(mAddressName)) {
                    mMarker.showInfoWindow();
                }
            }

        }

        if (requestCode == REQUEST_WELFARE) {
            //职位福利
            if (resultCode == Activity.RESULT_OK) {
                Bundle bundle = data.getExtras();
                mWelfareIds = bundle.getString("ids");
                mWelfares = bundle.getParcelableArrayList("welfare");
                // Empty ids show the placeholder text; otherwise the returned welfare list fills
                // the label view.
                if (TextUtils.isEmpty(mWelfareIds)) {
                    binding.positionWelfare.tvWelfareValue.setVisibility(View.VISIBLE);
                    binding.positionWelfare.lvWelfare.setVisibility(View.GONE);
                } else {
                    binding.positionWelfare.lvWelfare.setLabels(mWelfares, (label, position, data1) -> data1.getValue());
                    binding.positionWelfare.tvWelfareValue.setVisibility(View.GONE);
                    binding.positionWelfare.lvWelfare.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Builds the part-time salary label from mLow, a unit suffix and a settlement suffix. Unit 2,
     * low 150 and model "week" give 150元/天(周结). An unknown unit leaves the amount and unit out,
     * and an unknown model adds no suffix.
     */
    public String getSalaryUnit() {
        String salary = "";
        switch (mUnit) {
            case 1:
                salary = mLow + "元/时";
                break;
            case 2:
                salary = mLow + "元/天";
                break;
            case 3:
                salary = mLow + "元/次";
                break;
        }
        switch (mType) {
            case "day":
                salary = salary + "(日结)";
                break;
            case "week":
                salary = salary + "(周结)";
                break;
            case "month":
                salary = salary + "(月结)";
                break;
            case "endAll":
                salary = salary + "(完工结算)";
                break;
        }
        return salary;
    }

    /**
     * Wires every row, picker and button; the map click listener also needs mAMap, which initData
     * sets first.
     */
    @Override
    protected void setListener() {
        binding.titleRelease.ivLeft.setOnClickListener(v -> {
            finish();
        });

        // Opens only once prefixes have loaded; the default position is the current prefix, or 0
        // when none matches.
        binding.positionCompany.cslMenu.setOnClickListener(v -> {
            if (mPreTitles != null) {
                OptionPicker optionPicker = getOptionPicker("选择招聘公司");
                optionPicker.setData(mPreTitles);
                int selectIndex = getPreTitleIndex(mPreTitle, mPreTitles);
                optionPicker.setDefaultPosition(selectIndex);
                optionPicker.setOnOptionPickedListener((position, item) -> {
                    mPreTitle = mPreTitles.get(position);
                    binding.positionCompany.tvInfoValue.setText(mPreTitle);
                });
                optionPicker.show();

            }
        });

        binding.positionType.cslMenu.setOnClickListener(v -> {
            // Passes the current category id so the chooser opens at the present choice; the
            // result comes back under REQUEST_POSITION.
            CompanyChooseCategoryActivity.skipTo(CompanyPositionReleaseActivity.this, 2, mPositionRightId, CompanyPositionReleaseActivity.REQUEST_POSITION);
        });

        //职位性质
        binding.positionNature.cslMenu.setOnClickListener(v -> {
            showWorkTypeOptions();
        });

        //薪资范围
        binding.salaryRange.cslMenu.setOnClickListener(v -> {
            // The salary screen gets different arguments per mode: settlement model, amount and
            // unit for part-time, the face flag and range for full-time.
            if (mPartTime) {
                CompanyReleaseSalaryActivity.skipTo(CompanyPositionReleaseActivity.this, mType, mLow, mUnit, REQUEST_SALARY);
            } else {
                CompanyReleaseSalaryActivity.skipTo(CompanyPositionReleaseActivity.this, mFace, mLow, mHigh, REQUEST_SALARY);
            }

        });

        //选择人数
        binding.peoples.cslOne.setOnClickListener(v -> {
            // The three rows open the same popup on tabs 0, 1 and 2 with the current values; the
            // choice comes back as a BottomChooseReleaseEvent, not through onActivityResult.
            mPopupView = new XPopup.Builder(getContext())
                    .enableDrag(true)
                    .isViewMode(true)
                    .asCustom(new BottomChooseReleasePopup(CompanyPositionReleaseActivity.this, 0, mPeoples, mEduCode, mWorkExpCode)).show();
        });

        //选择职位要求
        binding.peoples.cslTwo.setOnClickListener(v -> {
            mPopupView = new XPopup.Builder(getContext())
                    .enableDrag(true)
                    .isViewMode(true)
                    .asCustom(new BottomChooseReleasePopup(CompanyPositionReleaseActivity.this, 1, mPeoples, mEduCode, mWorkExpCode)).show();
        });

        binding.peoples.cslThree.setOnClickListener(v -> {
            mPopupView = new XPopup.Builder(getContext())
                    .enableDrag(true)
                    .isViewMode(true)
                    .asCustom(new BottomChooseReleasePopup(CompanyPositionReleaseActivity.this, 2, mPeoples, mEduCode, mWorkExpCode)).show();
        });

        // Passes the current description, a bullet template and the category id to the editor; the
        // text comes back under REQUEST_DESC.
        binding.positionDescription.cslMenu.setOnClickListener(v -> {
            //选择信息详情
            EditContentActivity.skipTo(CompanyPositionReleaseActivity.this, "职位描述",
                    "详细清晰的职位描述能获得更多求职者的关注", mPositionDesc, "· 岗位职责\n" +
                            "· 任职要求\n" +
                            "· 亮点说明", mPositionRightId, REQUEST_DESC);
        });

        binding.positionArea.cslMenu.setOnClickListener(v -> {
            // Passes the current region; the site ids, region ids and names come back under
            // REQUEST_AREA.
            MultiChooseActivity.skipTo(CompanyPositionReleaseActivity.this, 6, mRegionId, REQUEST_AREA);
        });

        binding.positionTrade.cslMenu.setOnClickListener(v -> {
            // Trade areas are chosen within the current site; the id and name come back under
            // REQUEST_TRADE.
            CompanyLabelFilterActivity.skipTo(CompanyPositionReleaseActivity.this, 3, mSiteId, mTradeId, REQUEST_TRADE);
        });


        // The tip text, a tap on the map and the edit button all open the same address picker with
        // the current address id.
        binding.tvMapTips.setOnClickListener(v -> {
            //选择地址
            MapAddressSelectActivity.skipTo(CompanyPositionReleaseActivity.this, mAddressId, REQUEST_ADDRESS_MAP);
        });
        mAMap.setOnMapClickListener(latLng -> {
            MapAddressSelectActivity.skipTo(CompanyPositionReleaseActivity.this, mAddressId, REQUEST_ADDRESS_MAP);
        });
        binding.tvMapEdit.setOnClickListener(v -> {
            //选择地址
            MapAddressSelectActivity.skipTo(CompanyPositionReleaseActivity.this, mAddressId, REQUEST_ADDRESS_MAP);
        });

        // After confirmation the address id goes back to 0, so submit sends an empty address_id;
        // the marker is removed and the map preview hidden.
        binding.tvMapClear.setOnClickListener(v -> {
            DialogUtils.INSTANCE.showMessage(getContext(),"提示", "确认清除地图位置", () -> {
                mAddressId = 0;
                mAddressName = "";
                mLatLng = null;
                if (mMarker != null) {
                    mMarker.hideInfoWindow();
                    mMarker.remove();
                    mMarker = null;
                }
                showMap(false);
            });
        });

        //自动刷新
        binding.refreshCron.cslMenu.setOnClickListener(v -> {
            // Builds options from two arrays read at the same index, so AUTO_REFRESH_TIME must
            // have at least as many entries as AUTO_REFRESH_TIME_CONTENT.
            List<CodeValueBean> list = new ArrayList<>();
            for (int i = 0; i < Common.AUTO_REFRESH_TIME_CONTENT.length; i++) {
                String code = String.valueOf(Common.AUTO_REFRESH_TIME[i]);
                list.add(new CodeValueBean(code, Common.AUTO_REFRESH_TIME_CONTENT[i]));

            }
            // The picker opens at the stored index; a pick stores the new index and applies its
            // hours, and 0 hours also forces the coin flag off.
            DialogUtils.INSTANCE.showCustomSingleSelectPopup(this, "选择自动刷新周期", list, mRefreshCronIndex, position -> {
                mRefreshCronIndex = position;
                setRefreshCronText(Common.AUTO_REFRESH_TIME[position]);
            });
        });
        //是否自动刷新
        binding.isRefreshCron.cslMenu.setOnClickListener(v -> {
            // With auto refresh off the coin option cannot be changed, which keeps the flag at 0.
            if (mRefreshCron == 0) {
                ToastUtils.showShort("您已关闭自动刷新");
                return;
            }
            List<CodeValueBean> list = new ArrayList<>();
            list.add(new CodeValueBean("1", "是"));
            list.add(new CodeValueBean("0", "否"));
            // The picker always opens at index 0 ("是"), whatever the current value.
            DialogUtils.INSTANCE.showCustomSingleSelectPopup(this, "刷新次数不足是否使用虚拟币", list, 0, position -> {
                String code = list.get(position).getCode();
                int value = Integer.parseInt(code);
                setIsRefreshCron(value);

            });
        });

        binding.tvOptionClose.setOnClickListener(v -> {
            showOptions();
        });
        binding.ivOptionClose.setOnClickListener(v -> {
            showOptions();
        });

        binding.graduate.cslMenu.setOnClickListener(v -> {
            showFreshGraduate();
        });

        binding.positionWelfare.csl.setOnClickListener(v -> {
            //选择职位福利
            CompanyWelfareActivity.skipTo(CompanyPositionReleaseActivity.this, mWelfareIds, REQUEST_WELFARE);
        });

        binding.hide.cslMenu.setOnClickListener(v -> {
            showPrivacy();
        });


        // Submit checks run in order and the first failure shows a toast and returns, so nothing
        // is sent until every check passes.
        ClickUtils.viewClick(binding.btConfirm, view -> {
            mName = binding.positionName.edtInfoValue.getText().toString().trim();
            String workAddress = getStringByUI(binding.positionWorkAddress.edtInfoValue);
            String contact = getStringByUI(binding.positionContact.edtInfoValue);
            String contactPhone1 = getStringByUI(binding.positionPhone1.edtInfoValue);
            String contactPhone2 = getStringByUI(binding.positionPhone2.edtInfoValue);
            String email = getStringByUI(binding.email.edtInfoValue);
            String qq = getStringByUI(binding.qq.edtInfoValue);

            if (TextUtils.isEmpty(mName)) {
                ToastUtils.showShort("请输入职位名称");
                return;
            }
            // The name must be 2 to 50 characters after trimming; the prefix is not counted.
            if (mName.length()<2 || mName.length() > 50) {
                ToastUtils.showShort("职位名称长度在2-50个字符");
                return;
            }

            // A prefix is required only when the prefix row is visible, which happens for service
            // companies.
            if (binding.positionCompany.cslMenu.getVisibility() == View.VISIBLE && TextUtils.isEmpty(mPreTitle)) {
                ToastUtils.showShort("请选择招聘公司");
                return;
            }
            if (TextUtils.isEmpty(mPositionLeftId) || TextUtils.isEmpty(mPositionRightId)) {
                ToastUtils.showShort("请选择职位类别");
                return;
            }

            if (TextUtils.isEmpty(mWorkTypeCode)) {
                ToastUtils.showShort("请选择职位性质");
                return;
            }

            // The salary is checked by its shown text, which is empty after the work type changes
            // or when a saved range was 0 to 0, so those cases must pick a salary again.
            String salaryStr = getStringByUI(binding.salaryRange.tvInfoValue);

            if (TextUtils.isEmpty(salaryStr)) {
                ToastUtils.showShort("请输入薪资待遇");
                return;
            }

            if (TextUtils.isEmpty(mEduCode)) {
                ToastUtils.showShort("请选择学历");
                return;
            }

            if (TextUtils.isEmpty(mWorkExpCode)) {
                ToastUtils.showShort("请选择工作经验");
                return;
            }

            if (TextUtils.isEmpty(mPositionDesc)) {
                ToastUtils.showShort("请输入职位具体要求");
                return;
            }

            String area = getStringByUI(binding.positionArea.tvInfoValue);
            // Both the id and the shown text are needed, because the subsite check clears both
            // when the region does not match a company site.
            if (TextUtils.isEmpty(mRegionId) || TextUtils.isEmpty(area)) {
                ToastUtils.showShort("请选择工作区域");
                return;
            }

            if (TextUtils.isEmpty(workAddress)) {
                ToastUtils.showShort("请填写工作地点");
                return;
            } else {
                // The address limit is 200 characters.
                if (workAddress.length() > 200) {
                    ToastUtils.showShort("工作地点不能超过200个字");
                    return;
                }
            }

            if (TextUtils.isEmpty(contact)) {
                ToastUtils.showShort("请输入联系人");
                return;
            }

            // Contact names are 2 to 10 characters, and verifyName then allows only Chinese
            // characters and middle dots.
            if (contact.length()<2 || contact.length() > 10) {
                ToastUtils.showShort("联系人名称，请输入2-10个字符");
                return;
            }

            //判断是否包含汉字和“·”
            if (!verifyName(contact)) {
                ToastUtils.showShort("联系人名称，请输入汉字或者\"·\"");
                return;
            }

            if (TextUtils.isEmpty(contactPhone1)) {
                ToastUtils.showShort("请输入联系方式一");
                return;
            }

            // The first contact number must match either phone pattern; the second is optional but
            // must match when it is filled in.
            if (!contactPhone1.matches(SystemConst.PHONE_REGEX) && !contactPhone1.matches(SystemConst.PHONE_REGEX2)) {
                ToastUtils.showShort("联系方式一，请输入正确的手机号或座机号");
                return;
            }

            if (!TextUtils.isEmpty(contactPhone2) && !contactPhone2.matches(SystemConst.PHONE_REGEX) && !contactPhone2.matches(SystemConst.PHONE_REGEX2)) {
                ToastUtils.showShort("联系方式二，请输入正确的手机号或座机号");
                return;
            }

            if (!TextUtils.isEmpty(email)) {
                // The email is lowercased before matching, and the lowercased text is what gets
                // sent.
                email = email.toLowerCase();
                if (!email.matches(SystemConst.EMAIL_REGEX)) {
                    ToastUtils.showShort("请输入正确的邮箱");
                    return;
                }
            }
            // The WeChat/QQ field is optional; when filled it must match
            // SystemConst.WECHAT_QQ_REGEX.
            if (!TextUtils.isEmpty(qq) && !qq.matches(SystemConst.WECHAT_QQ_REGEX)) {
                ToastUtils.showShort("请输入正确的微信或QQ");
                return;
            }

            if (TextUtils.isEmpty(mFreshGraduateCode)) {
                ToastUtils.showShort("请选择您是否接受应届毕业生");
                return;
            }
            if (TextUtils.isEmpty(mPrivacyCode)) {
                ToastUtils.showShort("请选择联系方式显示");
                return;
            }

            // Builds the request body shared by release and edit.
            Map<String, Object> map = new HashMap<>();
            //合成新的标题
            if (!TextUtils.isEmpty(mPreTitle)) {
                //包含公司的名称
                map.put("title", mPreTitle + ":" + mName);
            } else {
                map.put("title", mName);
            }

            map.put("subarea_id", mPositionLeftId);
            map.put("category_id", mPositionRightId);
            //工作类型
            map.put("work_type", Integer.parseInt(mWorkTypeCode));
            // Part-time jobs send face 0, the settlement model and both amounts, plus the unit
            // only when it is not 0. Negotiable full-time jobs send face 1 and no amounts.
            if (mPartTime) {
                map.put("salary_face", 0);
                map.put("salary_model", mType);
                map.put("salary_low", mLow);
                map.put("salary_high", mHigh);
                if (mUnit != 0) {
                    map.put("salary_unit", mUnit);
                }
            } else {
                if (mFace) {
                    map.put("salary_face", 1);
                } else {
                    map.put("salary_face", 0);
                    map.put("salary_low", mLow);
                    map.put("salary_high", mHigh);
                }

            }
            map.put("peoples", mPeoples);
            map.put("edu", Integer.parseInt(mEduCode));
            map.put("work_years", mWorkExpCode);

            map.put("content", mPositionDesc);
            map.put("region", mRegionId);
            map.put("trading_area_id", mTradeId);
            // 0 means no map address, so an empty string is sent instead of 0.
            map.put("address_id", mAddressId == 0 ? "" : mAddressId);
            map.put("address", workAddress);
            map.put("contact_name", contact);
            map.put("contact_mobile", contactPhone1);
            map.put("contact_phone", contactPhone2);
            map.put("fresh_graduate", Integer.parseInt(mFreshGraduateCode));
            map.put("welfare", mWelfareIds);


            map.put("contact_email", email);
            map.put("qq", qq);

            map.put("is_privacy", Integer.parseInt(mPrivacyCode));

            map.put("refresh_cron", mRefreshCron);
            map.put("is_refresh_cron", mIsRefreshCron);

            // The loading dialog is closed in the release and edit success callbacks.
            showLoading("发布中...");
            // Create mode sends releaseJob and edit mode sends editReleasePosition with the id;
            // their observers were chosen in initData.
            if (TextUtils.isEmpty(mId)) {
                mViewModel.releaseJob(map);
            } else {
                mViewModel.editReleasePosition(mId, map);
            }
        });
    }

    /**
     * 验证姓名：支持汉字包含“·”
     */
    public static boolean verifyName(String name) {
        // Names with a middle dot are split on runs of dots and each piece must be Chinese, so
        // "阿卜杜·热合曼" passes as two pieces. Trailing dots give no piece, because Java's split drops
        // trailing empty strings.
        if (name.contains("·")) {
            String[] split = name.split("·+");
            for (String regexName : split) {
                if (!RegexUtils.isZh(regexName)) {
                    return false;
                }
            }
            return true;
        }
        // Without a dot the whole name must be Chinese.
        return RegexUtils.isZh(name);
    }


    @Override
    protected ActivityPositionReleaseBinding getViewBinding() {
        return ActivityPositionReleaseBinding.inflate(getLayoutInflater());
    }

    /**
     * Two fixed states: with a location the map and its edit and clear controls are shown; without
     * one only the tip and the arrow are shown.
     */
    public void showMap(boolean show) {
        if (show) {
            binding.tvMapClear.setVisibility(View.VISIBLE);
            binding.tvMapEdit.setVisibility(View.VISIBLE);
            binding.ivMapLine.setVisibility(View.VISIBLE);
            binding.tvMapTips.setVisibility(View.GONE);
            binding.mapView.setVisibility(View.VISIBLE);
            binding.ivMapMore.setVisibility(View.GONE);
        } else {
            binding.tvMapClear.setVisibility(View.GONE);
            binding.tvMapEdit.setVisibility(View.GONE);
            binding.ivMapLine.setVisibility(View.GONE);
            binding.tvMapTips.setVisibility(View.VISIBLE);
            binding.mapView.setVisibility(View.GONE);
            binding.ivMapMore.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The picker opens at the current work type. Moving between full-time and part-time clears the
     * salary fields and their text, so submit asks for a salary again; a pick within the same kind
     * keeps the salary.
     */
    private void showWorkTypeOptions() {
        showSinglePicker("选择职位性质", mWorkTypeBeans, getSelectIndex(mWorkTypeCode, mWorkTypeBeans),
                (position, item) -> {
                    mWorkTypeCode = mWorkTypeBeans.get(position).getCode();
                    binding.positionNature.tvInfoValue.setText(mWorkTypeBeans.get(position).getValue());
                    if (mWorkTypeCode.equals(mWorkTypeBeans.get(0).getCode())) {
                        //全职
                        if (mPartTime) {
                            mType = "";
                            mLow = "";
                            mHigh = "";
                            binding.salaryRange.tvInfoValue.setText("");
                            mPartTime = false;
                            mUnit = 0;
                        }
                    } else {
                        if (!mPartTime) {
                            //兼职
                            mFace = false;
                            mLow = "";
                            mHigh = "";
                            binding.salaryRange.tvInfoValue.setText("");
                            mPartTime = true;
                            mUnit = 0;
                        }
                    }

                });
    }

    /**
     * Opens at the current fresh-graduate code and stores the picked code and label.
     */
    public void showFreshGraduate() {
        showSinglePicker("选择可接受应届毕业生", mFreshGraduateBeans, getSelectIndex(mFreshGraduateCode, mFreshGraduateBeans), (position, item) -> {
            mFreshGraduateCode = mFreshGraduateBeans.get(position).getCode();
            binding.graduate.tvInfoValue.setText(mFreshGraduateBeans.get(position).getValue());
        });
    }

    /**
     * Opens at the current privacy code. Picking "0" (fully public) shows the tip and scrolls to
     * the bottom; the scroll is posted so it runs after the tip has been laid out.
     */
    public void showPrivacy() {
        showSinglePicker("选择联系方式显示", mPrivacyBeans, getSelectIndex(mPrivacyCode, mPrivacyBeans), (position, item) -> {
            if (mPrivacyBeans == null || mPrivacyBeans.size() <= 0) {
                return;
            }
            mPrivacyCode = mPrivacyBeans.get(position).getCode();
            binding.hide.tvInfoValue.setText(mPrivacyBeans.get(position).getValue());
            if (mPrivacyCode.equals("0")) {
                //完全公开：显示提示并滚动到底部
                binding.tvContractOpenTips.setVisibility(View.VISIBLE);
                binding.constraintOut.post(() -> {
                    binding.constraintOut.fullScroll(View.FOCUS_DOWN);
                });
            } else {
                binding.tvContractOpenTips.setVisibility(View.GONE);
            }

        });
    }

    /**
     * Returns the index of the item whose code equals selectValue. Every match overwrites the
     * result, so the last match wins, and no match gives 0: code "1" in [0, 1] gives 1, code "5"
     * gives 0.
     */
    public int getSelectIndex(String selectValue, List<CodeValueBean> list) {
        int selectIndex = 0;
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getCode().equals(selectValue)) {
                selectIndex = i;
            }
        }
        return selectIndex;
    }

    /**
     * Same search for plain strings, used for the prefix picker; no match, including a null value,
     * gives 0.
     */
    public int getPreTitleIndex(String selectValue, List<String> list) {
        int selectIndex = 0;
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).equals(selectValue)) {
                selectIndex = i;
            }
        }
        return selectIndex;
    }


    /**
     * Detaches the map view from its parent, adds it to the view with id container, calls
     * onDestroy on it and detaches it again; any exception during these steps is caught and
     * ignored.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            if (mMapView != null) {
                removeFromSuperview(mMapView);
                ViewGroup viewGroup = findViewById(R.id.container);
                viewGroup.addView(mMapView);
                mMapView.onDestroy();
                removeFromSuperview(mMapView);
            }

        } catch (Exception e) {

        }
    }

    /**
     * Passes resume to the map view as its lifecycle requires.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (mMapView != null)
            mMapView.onResume();
    }


    /**
     * Passes pause to the map view as its lifecycle requires.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (mMapView != null)
            mMapView.onPause();
    }

    /**
     * Lets the map view write its own state into the same bundle that initData later passes to
     * mMapView.onCreate.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (mMapView != null)
            mMapView.onSaveInstanceState(outState);
    }
}
