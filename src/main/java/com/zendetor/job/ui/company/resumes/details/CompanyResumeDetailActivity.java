/*
 * Shows one job seeker's resume to the viewer and offers company actions on it: call, chat, labels
 * and remarks, interview invites, invitations to complete the resume, download, collect and
 * report. initData reads the intent extras and builds the list adapter with a separate header and
 * footer. It then registers the LiveData observers in initCallback and calls loadData. loadData
 * starts a request chain chosen by the entry type, and the chain ends in getResumeDetail; in
 * receive mode the chain is apply record, then company, then resume detail. The detail observer
 * fills the header, section list and footer, then places a lock overlay after layout according to
 * the server's mask layer. The action buttons call view-model methods whose observers open dialogs
 * or chain further requests, and several of them call loadData again to refresh the screen.
 */
package com.zendetor.job.ui.company.resumes.details;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.zendetor.job.R;
import com.zendetor.job.adapter.BinderAdapter;
import com.zendetor.job.base.BaseActivity;
import com.zendetor.job.base.SystemConst;
import com.zendetor.job.bean.CheckShowBean;
import com.zendetor.job.bean.CompanyBean;
import com.zendetor.job.bean.CompanyInfoBean;
import com.zendetor.job.bean.ConfigBean;
import com.zendetor.job.bean.CustomerFieldBean;
import com.zendetor.job.bean.DownloadResumeBean;
import com.zendetor.job.bean.IMChatConvBean;
import com.zendetor.job.bean.IMUserIdBean;
import com.zendetor.job.bean.InnerJumpBean;
import com.zendetor.job.bean.InterviewBean;
import com.zendetor.job.bean.InviteCompleteResumeBean;
import com.zendetor.job.bean.ResumeApplyBean;
import com.zendetor.job.bean.ResumeBean;
import com.zendetor.job.bean.ResumeContactBean;
import com.zendetor.job.bean.ResumeTitleBean;
import com.zendetor.job.databinding.ActivityCompanyResumeDetailBinding;
import com.zendetor.job.databinding.DialogJobDetailPrivacyCallBinding;
import com.zendetor.job.databinding.FooterResumeDetailBinding;
import com.zendetor.job.databinding.HeaderResumeDetailBinding;
import com.zendetor.job.ui.MainViewModel;
import com.zendetor.job.ui.chat.chatdetails.ChatActivity;
import com.zendetor.job.ui.company.resumes.details.adapter.CustomFieldBinder;
import com.zendetor.job.ui.company.resumes.details.adapter.ResumeDetailEduBinder;
import com.zendetor.job.ui.company.resumes.details.adapter.ResumeDetailLabelBinder;
import com.zendetor.job.ui.company.resumes.details.adapter.ResumeDetailProjectBinder;
import com.zendetor.job.ui.company.resumes.details.adapter.ResumeDetailTitleBinder;
import com.zendetor.job.ui.company.resumes.details.adapter.ResumeDetailTrainBinder;
import com.zendetor.job.ui.company.resumes.details.adapter.ResumeDetailWorkBinder;
import com.zendetor.job.ui.company.resumes.details.remark.ResumeLabelRemarkActivity;
import com.zendetor.job.ui.company.resumes.invitecomplete.InviteCompleteResumeActivity;
import com.zendetor.job.ui.login.LoginActivity;
import com.zendetor.job.ui.my.company.resumelabel.ResumeLabelSettingActivity;
import com.zendetor.job.ui.my.person.myresume.MyResumeActivity;
import com.zendetor.job.ui.person.report.ReportActivity;
import com.zendetor.job.utils.CallPhoneUtils;
import com.zendetor.job.utils.DensityUtil;
import com.zendetor.job.utils.DialogUtils;
import com.zendetor.job.utils.FormatDateUtils;
import com.zendetor.job.utils.MyThemeUtils;
import com.zendetor.job.utils.MyUtils;
import com.zendetor.job.widget.popup.InterviewType;
import com.zendetor.job.widget.popup.OnResumeLabelsListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Implements the pull-to-refresh callback, but initData disables the refresh layout; onRefresh
 * simply reruns loadData.
 */
public class CompanyResumeDetailActivity extends BaseActivity<MainViewModel, ActivityCompanyResumeDetailBinding> implements SwipeRefreshLayout.OnRefreshListener {


    /**
     * Log tag read only by the header-height debug log inside the detail observer's layout
     * listener.
     */
    private static final String TAG = "ResumeDetailActivity";
    /**
     * Request codes for screens started for a result. onActivityResult reloads after login,
     * interview or remark only when the result is RESULT_OK, always reopens the labels popup after
     * the label settings page, and forwards the my-resume result before finishing.
     */
    private static final int REQUEST_LOGIN = 1;
    private static final int REQUEST_INVITE_COMPLETE = 2;
    private static final int REQUEST_INVITE_INTERVIEW = 3;
    private static final int REQUEST_REMARK = 4;
    private static final int REQUEST_RESUME_LABEL = 5;
    private static final int REQUEST_MY_RESUME = 6;

    /**
     * Entry types that pick the loadData branch; TYPE_RESUME_RECEIVE also shows the apply row and
     * swaps the normal bottom bar for the receive-mode bar.
     */
    public static final int TYPE_RESUME_CENTER = 1;
    public static final int TYPE_RESUME_RECEIVE = 2;
    public static final int TYPE_RESUME_VIEW_STAR = 3;


    /**
     * Resume id from the extras; it is sent to the detail, contact, conversation, follow and
     * authentication requests and is compared with the current user's id in resume-center mode.
     */
    String mId;
    int mType;
    /**
     * Optional IM user id from the extras; when it is set, chat opens ChatActivity directly and
     * the chat button starts with the continue label, otherwise the id is fetched through
     * getIMUserId first.
     */
    String mToIMUserId;
    /**
     * Flattened section list rebuilt on each detail response: a title item followed by that
     * section's entries, or a single title flagged as empty.
     */
    List<Object> mList;
    /**
     * Copy of the split skill labels from the last detail response, cleared before each refill.
     */
    ArrayList<String> mSkills;
    BinderAdapter mAdapter;
    /**
     * Adapter for the custom-field rows inside the header; it is kept for the activity's lifetime
     * and only its list is replaced.
     */
    BinderAdapter mCustomFieldAdapter;

    /**
     * Rebuilt for each privacy-number contact response, so the dialog always shows the latest
     * phone, extension and expiry.
     */
    DialogJobDetailPrivacyCallBinding mPrivacyCallBinding;
    HeaderResumeDetailBinding mHeaderResumeDetailBinding;
    FooterResumeDetailBinding mFooterResumeDetailBinding;

    /**
     * Decides what the to_open_vip lock button does: show the buy-VIP dialog, or post a jump event
     * and finish. Three of the skipTo overloads put true; only the one taking a type lets the
     * caller choose, and a missing extra reads as false.
     */
    boolean mIsShowBuyVIPDialog;
    /**
     * Null until the first detail response arrives; most click handlers and follow-up requests
     * read the id, name, phone and photo from it.
     */
    ResumeBean mResumeBean;
    ConfigBean mConfigBean;
    /**
     * Set by loadData for each entry type and passed as-is to getResumeDetail.
     */
    boolean resumeCenter;//是否为简历中心
    /**
     * True only in receive mode and passed to getResumeDetail together with resumeCenter.
     */
    boolean isDeliverResume;
    /**
     * Receive-mode extras: the apply id feeds getResumeApply and the remark page, and the time and
     * position name are shown in the header.
     */
    private String mApplyId;
    private String mTime;
    /**
     * Stays 0 outside receive mode because only that branch reads it; it is sent to both
     * downloadResume and createInterview.
     */
    int mPositionId;
    private String mPositionName;
    /**
     * Reassigned for every privacy contact response; the dialog's button lambdas dismiss whichever
     * dialog this field holds when they are clicked.
     */
    AlertDialog mCallDialog;

    /**
     * Opens resume-center mode from any Context. FLAG_ACTIVITY_NEW_TASK is required when the
     * context is not an Activity, so no result can come back to the caller.
     */
    public static void skipTo(Context context, String id) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", TYPE_RESUME_CENTER);
        bundle.putString("id", id);
        bundle.putBoolean("isShowBuyVIPDialog",true);
        Intent intent = new Intent(context, CompanyResumeDetailActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * Opens any entry type for a result, with the caller deciding whether the lock button shows
     * the buy-VIP dialog.
     */
    public static void skipTo(Activity activity, String id, int type, boolean isShowBuyVIPDialog,int requestCode) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putString("id", id);
        bundle.putBoolean("isShowBuyVIPDialog", isShowBuyVIPDialog);
        Intent intent = new Intent(activity, CompanyResumeDetailActivity.class);
        intent.putExtras(bundle);
        activity.startActivityForResult(intent,requestCode);
    }

    /**
     * Passes a known IM user id so the chat buttons can skip the getIMUserId lookup; it is started
     * without a result.
     */
    public static void skipTo(Context context, String id, String imUserId, int type) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putString("id", id);
        bundle.putString("imUserId", imUserId);
        bundle.putBoolean("isShowBuyVIPDialog", true);
        Intent intent = new Intent(context, CompanyResumeDetailActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * Opens receive mode for a result, with the apply record's id, target position and time; the
     * position id is later used for downloads and interview invites.
     */
    public static void skipTo(Activity activity, String id, String applyId, int positionId, String positionName, String time,int requestCode) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", TYPE_RESUME_RECEIVE);
        bundle.putString("id", id);
        bundle.putString("applyId", applyId);
        bundle.putInt("positionId", positionId);
        bundle.putString("positionName", positionName);
        bundle.putString("time", time);
        bundle.putBoolean("isShowBuyVIPDialog",true);
        Intent intent = new Intent(activity, CompanyResumeDetailActivity.class);
        intent.putExtras(bundle);
        activity.startActivityForResult(intent,requestCode);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // All setup sits inside this null check; with no extras nothing is built and loadData is
        // not called, so mAdapter stays null, and setListener checks for that.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            mType = bundle.getInt("type");
            mId = bundle.getString("id");
            mToIMUserId = bundle.getString("imUserId");
            mIsShowBuyVIPDialog = bundle.getBoolean("isShowBuyVIPDialog",false);
            mConfigBean = SystemConst.getConfig();
            // Pull-to-refresh is switched off; reloads come only from loadData calls in observers,
            // listeners and onActivityResult.
            binding.srl.setEnabled(false);
            mAdapter = new BinderAdapter();
            // The adapter chooses a binder by each item's runtime class, so mList can mix title
            // beans with the four kinds of experience entries.
            mAdapter.addItemBinder(ResumeTitleBean.class, new ResumeDetailTitleBinder());
            mAdapter.addItemBinder(ResumeBean.Works.class, new ResumeDetailWorkBinder());//工作经历
            mAdapter.addItemBinder(ResumeBean.Educations.class, new ResumeDetailEduBinder());//教育经历
            mAdapter.addItemBinder(ResumeBean.Projects.class, new ResumeDetailProjectBinder());//项目经历
            mAdapter.addItemBinder(ResumeBean.Trains.class, new ResumeDetailTrainBinder());//培训经历

            // Header and footer are inflated once here and attached to the adapter again on every
            // detail response.
            mHeaderResumeDetailBinding = HeaderResumeDetailBinding.inflate(getLayoutInflater());
            mFooterResumeDetailBinding = FooterResumeDetailBinding.inflate(getLayoutInflater());
            binding.rl.setLayoutManager(new LinearLayoutManager(getContext()));
            binding.rl.setAdapter(mAdapter);

            mCustomFieldAdapter = new BinderAdapter();
            mCustomFieldAdapter.addItemBinder(CustomerFieldBean.class, new CustomFieldBinder());
            mHeaderResumeDetailBinding.customField.rlCustom.setLayoutManager(new LinearLayoutManager(getContext()));
            mHeaderResumeDetailBinding.customField.rlCustom.setAdapter(mCustomFieldAdapter);
            // Hides the divider line inside the custom-field block of the header.
            mHeaderResumeDetailBinding.customField.ivLineRl.setVisibility(View.GONE);

            mList = new ArrayList<>();
            mSkills = new ArrayList<>();
            isDeliverResume = false;
            // Receive mode reads its extra fields and sets up the icons and labels of the receive
            // bottom bar; the bar itself becomes visible only when the detail arrives.
            if (mType == TYPE_RESUME_RECEIVE) {
                isDeliverResume = true;
                mApplyId = bundle.getString("applyId");
                mPositionId = bundle.getInt("positionId");
                mPositionName = bundle.getString("positionName");
                mTime = bundle.getString("time");
                mHeaderResumeDetailBinding.tvApplyPosition.setText(mPositionName);
                mHeaderResumeDetailBinding.tvApplyTime.setText(mTime);
                mHeaderResumeDetailBinding.apply.setVisibility(View.VISIBLE);
                Glide.with(getContext()).load(R.drawable.job_call).into(binding.bottomBtReceive.call.ivMenu);
                binding.bottomBtReceive.call.tvMenu.setText("打电话");
                Glide.with(getContext()).load(R.drawable.edit).into(binding.bottomBtReceive.marker.ivMenu);
                binding.bottomBtReceive.marker.tvMenu.setText("标签/备注");
                Glide.with(getContext()).load(R.drawable.job_chat).into(binding.bottomBtReceive.chat.ivMenu);
                binding.bottomBtReceive.chat.tvMenu.setText("在线聊");
                Glide.with(getContext()).load(R.drawable.resume_invite_interview).into(binding.bottomBtReceive.interview.ivMenu);
                binding.bottomBtReceive.interview.tvMenu.setText("约面试");
                Glide.with(getContext()).load(R.drawable.resume_invite_complete).into(binding.bottomBtReceive.complete.ivMenu);
                binding.bottomBtReceive.complete.tvMenu.setText("邀请完善");
            }

            // initCallback has to run before loadData, because these observers carry out the rest
            // of the request chain that loadData starts.
            initCallback();
            loadData();
        }
    }

    /**
     * Each observer unwraps its resource through handler into an OnCallback. Overriding onFailure
     * replaces the default failure handling, and the calls to super.onFailure hand back the codes
     * that are not handled here.
     */
    private void initCallback() {
        // Receive chain, step two: after the apply record arrives, fetch the company, and show the
        // remark banner only when the remark is non-empty.
        mViewModel.getResumeApplyLiveData().observe(this, resumeApplyBeanResource -> resumeApplyBeanResource.handler(new OnCallback<ResumeApplyBean>() {
            @Override
            public void onSuccess(ResumeApplyBean data) {
                mViewModel.getMyCompany();
                if (TextUtils.isEmpty(data.getRemark())) {
                    binding.remark.setVisibility(View.GONE);
                } else {
                    binding.remark.setVisibility(View.VISIBLE);
                    binding.tvRemark.setText("备注：" + data.getRemark());
                }
            }
        }));
        // Copies the company's VIP flag into the cached user info before requesting the detail;
        // the download button reads that flag later.
        mViewModel.getMyCompanyLiveData().observe(this, companyBeanResource -> companyBeanResource.handler(new OnCallback<CompanyBean>() {
            @Override
            public void onSuccess(CompanyBean data) {
                SystemConst.getUserInfoBean().setIs_vip(data.isIs_vip());
                mViewModel.getResumeDetail(mId, resumeCenter, isDeliverResume);
            }
        }));
        // A failed detail request closes the screen after the default failure handling, because
        // there is nothing to show.
        mViewModel.getResumeDetailLiveData().observe(this, resumeBeanResource -> resumeBeanResource.handler(new OnCallback<ResumeBean>() {
            @Override
            public void onFailure(String code, String msg) {
                super.onFailure(code, msg);
                finish();
            }

            @Override
            public void onSuccess(ResumeBean data) {
                // Hides the loading indicator that loadData showed; this is where most request
                // chains end.
                cancelLoading();
                mResumeBean = data;
                mHeaderResumeDetailBinding.tvResumeName.setText(data.getName());
                // The real-name badge shows only when the flag equals 1.
                mHeaderResumeDetailBinding.realNameAuth.getRoot().setVisibility(data.getRealNameAuth() == 1 ? View.VISIBLE : View.GONE);
                Glide.with(getContext()).load(data.getUser_photo().getUrl()).apply(new RequestOptions().circleCrop()).into(mHeaderResumeDetailBinding.ivResumeAvatar);
                mHeaderResumeDetailBinding.ivResumeAvatar.setOnClickListener(v -> DialogUtils.INSTANCE.showImageViewer(CompanyResumeDetailActivity.this,mHeaderResumeDetailBinding.ivResumeAvatar,data.getUser_photo().getUrl()));
                // Gender 0 hides the icon, 1 shows the male icon, and any other value shows the
                // female icon.
                if (data.getGender() == 0) {
                    mHeaderResumeDetailBinding.ivResumeGender.setVisibility(View.GONE);
                } else if (data.getGender() == 1) {
                    mHeaderResumeDetailBinding.ivResumeGender.setVisibility(View.VISIBLE);
                    Glide.with(getContext()).load(R.drawable.sex_man).into(mHeaderResumeDetailBinding.ivResumeGender);
                } else {
                    mHeaderResumeDetailBinding.ivResumeGender.setVisibility(View.VISIBLE);
                    Glide.with(getContext()).load(R.drawable.sex_woman).into(mHeaderResumeDetailBinding.ivResumeGender);
                }
                String gender = SystemConst.getGenderName(data.getGender());
                // Joins gender name, age with the 岁 suffix, education and experience with middle
                // dots; for example an age of 25 contributes "25岁" between the gender name and the
                // education text.
                mHeaderResumeDetailBinding.tvBasic.setText(gender + "·" + data.getAge() + "岁" + "·" + data.getEdu_value() + "·" + data.getWork_exp_value());

                // A new label adapter with a wrapping row-flex layout is built per response; a
                // null label list hides the row, and an empty list shows an empty row.
                if (data.getLabelValue() != null) {
                    mHeaderResumeDetailBinding.rlLabel.setVisibility(View.VISIBLE);
                    BinderAdapter labelAdapter = new BinderAdapter();
                    labelAdapter.addItemBinder(ResumeBean.LabelValue.class, new ResumeDetailLabelBinder());
                    FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(getContext());
                    layoutManager.setFlexDirection(FlexDirection.ROW);
                    layoutManager.setFlexWrap(FlexWrap.WRAP);
                    mHeaderResumeDetailBinding.rlLabel.setLayoutManager(layoutManager);
                    mHeaderResumeDetailBinding.rlLabel.setAdapter(labelAdapter);
                    labelAdapter.setList(data.getLabelValue());
                } else {
                    mHeaderResumeDetailBinding.rlLabel.setVisibility(View.GONE);
                }

                // Copies only the custom fields that have a value; for example three fields with
                // one blank value give two rows, and if none remain the whole block is hidden.
                List<CustomerFieldBean> customFieldList = new ArrayList<>();
                List<ResumeBean.CustomFieldsBean> custom_fields = data.getCustom_fields();
                if (custom_fields != null && custom_fields.size() > 0) {
                    for (ResumeBean.CustomFieldsBean item : custom_fields) {
                        if (TextUtils.isEmpty(item.getValue())) continue;
                        CustomerFieldBean entity = new CustomerFieldBean();
                        entity.setLabel(item.getLabel());
                        entity.setValue(item.getValue());
                        customFieldList.add(entity);
                    }
                }
                if (customFieldList.size() > 0) {
                    mCustomFieldAdapter.setList(customFieldList);
                    mHeaderResumeDetailBinding.customField.getRoot().setVisibility(View.VISIBLE);
                } else {
                    mHeaderResumeDetailBinding.customField.getRoot().setVisibility(View.GONE);
                }

                mHeaderResumeDetailBinding.tvState.setText(data.getJob_instant_value());

                String category = "";
                // Joins the category names with commas and no leading comma; for example names A,
                // B and C give "A,B,C".
                for (ResumeBean.InfoCateforyArrObj item : data.getInfoCateforyArrObj()) {
                    if (TextUtils.isEmpty(category)) {
                        category += item.getName();
                    } else {
                        category += "," + item.getName();
                    }
                }
                mHeaderResumeDetailBinding.tvPositionContent.setText(category);
                // Builds a "from-to" key with -1 bounds replaced by "0" and looks up its display
                // name; for example from -1 to 8000 gives the key "0-8000", and from 5000 to -1
                // gives "5000-0".
                String salary = SystemConst.getSalaryName((data.getJob_salary_from() == -1 ? "0" : data.getJob_salary_from()) + "-" + (data.getJob_salary_to() != -1 ? data.getJob_salary_to() : "0"));
                String salaryName;
                // An empty lookup shows the 不限 label; a name containing 面议 gets the 薪资 prefix
                // instead of the /月 suffix that any other name gets.
                if (TextUtils.isEmpty(salary)) {
                    salaryName = "不限";
                } else {
                    if (salary.contains("面议")) {
                        salaryName = "薪资" + salary;
                    } else {
                        salaryName = salary + "/月";
                    }
                }
                // Maps each region id to its name and joins the names with commas, in the same way
                // as the categories above.
                List<Integer> regions = data.getJob_regions();
                String region = "";
                for (int item : regions) {
                    if (TextUtils.isEmpty(region)) {
                        region += SystemConst.getResumeRegionName(item);
                    } else {
                        region += "," + SystemConst.getResumeRegionName(item);
                    }
                }
                String jobWorkType = data.getWork_type_value();
                String work_type_value;
                // An empty work type, or one containing 不限, is shown as 全职/兼职.
                if (TextUtils.isEmpty(jobWorkType) || jobWorkType.contains("不限")) {
                    work_type_value = "全职/兼职";
                } else {
                    work_type_value = jobWorkType;
                }
                // The second position line is salary, regions and work type joined with middle
                // dots.
                mHeaderResumeDetailBinding.tvPositionOther.setText(salaryName + "·" + region + "·" + work_type_value);

                mHeaderResumeDetailBinding.ivState.setVisibility(View.VISIBLE);
                mHeaderResumeDetailBinding.tvState.setVisibility(View.VISIBLE);
                mHeaderResumeDetailBinding.tvPositionContent.setVisibility(View.VISIBLE);
                mHeaderResumeDetailBinding.tvPositionOther.setVisibility(View.VISIBLE);


                // Rebuilds the sections in a fixed order: works (1), educations (2), projects (3)
                // and trains (4). Each section adds ResumeTitleBean(section, isEmpty); for example
                // two works and no educations give Title(1,false), W1, W2, Title(2,true), and so
                // on.
                mList.clear();
                if (data.getWorks() != null && data.getWorks().size() > 0) {
                    mList.add(new ResumeTitleBean(1, false));
                    mList.addAll(data.getWorks());
                } else {
                    mList.add(new ResumeTitleBean(1, true));
                }
                if (data.getEducations() != null && data.getEducations().size() > 0) {
                    mList.add(new ResumeTitleBean(2, false));
                    mList.addAll(data.getEducations());
                } else {
                    mList.add(new ResumeTitleBean(2, true));
                }
                if (data.getProjects() != null && data.getProjects().size() > 0) {
                    mList.add(new ResumeTitleBean(3, false));
                    mList.addAll(data.getProjects());
                } else {
                    mList.add(new ResumeTitleBean(3, true));
                }

                if (data.getTrains() != null && data.getTrains().size() > 0) {
                    mList.add(new ResumeTitleBean(4, false));
                    mList.addAll(data.getTrains());
                } else {
                    mList.add(new ResumeTitleBean(4, true));
                }

                if (TextUtils.isEmpty(data.getSkill())) {
                    mFooterResumeDetailBinding.tvSkillEmpty.setVisibility(View.VISIBLE);
                    mFooterResumeDetailBinding.lvSkill.setVisibility(View.GONE);
                } else {
                    // split takes a regex, so the pipe is escaped to split on a literal "|"; for
                    // example "Java|SQL" gives ["Java","SQL"]. Arrays.asList returns a fixed-size
                    // view, so mSkills holds a separate copy.
                    List<String> skills = Arrays.asList(data.getSkill().split("\\|"));
                    mSkills.clear();
                    mSkills.addAll(skills);
                    mFooterResumeDetailBinding.lvSkill.setLabels(skills);
                    mFooterResumeDetailBinding.tvSkillEmpty.setVisibility(View.GONE);
                    mFooterResumeDetailBinding.lvSkill.setVisibility(View.VISIBLE);
                }

                if (TextUtils.isEmpty(data.getDescription())) {
                    mFooterResumeDetailBinding.tvDescEmpty.setVisibility(View.VISIBLE);
                    mFooterResumeDetailBinding.tvDescContent.setVisibility(View.GONE);
                } else {
                    mFooterResumeDetailBinding.tvDescContent.setText(data.getDescription());
                    mFooterResumeDetailBinding.tvDescEmpty.setVisibility(View.GONE);
                    mFooterResumeDetailBinding.tvDescContent.setVisibility(View.VISIBLE);
                }

                // Removing the header and footer before adding them again keeps reloads from
                // stacking duplicate header and footer views.
                mAdapter.removeAllHeaderView();
                mAdapter.removeAllFooterView();
                mAdapter.addHeaderView(mHeaderResumeDetailBinding.getRoot());
                mAdapter.addFooterView(mFooterResumeDetailBinding.getRoot());
                mAdapter.setList(mList);
                // The header's height is known only after layout, so the overlay is placed from a
                // global layout listener. The listener removes itself on its first call, so each
                // response positions the overlay once.
                mHeaderResumeDetailBinding.getRoot().getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        Log.d(TAG, "onGlobalLayout: " + mHeaderResumeDetailBinding.getRoot().getMeasuredHeight());
                        mHeaderResumeDetailBinding.getRoot().getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        // The lock overlay's top margin is the header height plus 0.5dp in pixels,
                        // so the overlay starts just below the header.
                        int top = mHeaderResumeDetailBinding.getRoot().getMeasuredHeight() + DensityUtil.dp2px(getContext(), 0.5f);
                        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) binding.lock.getRoot().getLayoutParams();
                        // Only when custom fields are shown, the margin is capped at 1200 px; for
                        // example a 1500 px header gives about 1500 without custom fields but 1200
                        // with them.
                        if (customFieldList.size() > 0 && top > 1200) {
                            top = 1200;
                        }
                        layoutParams.topMargin = top;
                        binding.lock.getRoot().setLayoutParams(layoutParams);
                        // Download and collect are hidden first; only hideLock, reached when there
                        // is no mask, shows them again.
                        binding.titleResumeDetail.ivRight1.setVisibility(View.GONE);
                        binding.titleResumeDetail.ivRight2.setVisibility(View.GONE);
                        MyThemeUtils.setButtonBackground(binding.lock.btLock);
                        MyThemeUtils.setTextViewColor(binding.lock.tvLockKefuPhone);
                        // An empty mask layer means the resume is fully visible, so the overlay is
                        // removed and the title actions are restored.
                        if (TextUtils.isEmpty(data.getMaskLayer())) {
                            hideLock();
                        } else {
                            // Returning true consumes every touch, so the list under the overlay
                            // cannot scroll; hideLock puts back a listener that returns false.
                            binding.rl.setOnTouchListener((v, event) -> true);
                            binding.lock.getRoot().setVisibility(View.VISIBLE);
                            binding.lock.tvLockMsg.setVisibility(View.GONE);
                            binding.lock.tvLockTips.setText(data.getPrivacy_description());
                            binding.lock.tvLockKefuPhone.setText(mConfigBean.getKefu_mobile());
                            binding.lock.tvLockKefuPhone.setOnClickListener(v -> CallPhoneUtils.callDial(CompanyResumeDetailActivity.this, getStringByUI(binding.lock.tvLockKefuPhone)));
                            // The empty click listener makes the overlay take clicks, so views
                            // beneath it get none.
                            binding.lock.getRoot().setOnClickListener(v -> {
                            });
                            // The five closed or blocked states give a back button and hide the
                            // customer-service line. not_login_to_open_vip opens login for a
                            // result. to_open_vip either shows the buy dialog or jumps to the
                            // company page. Any other value shows the overlay with the button's
                            // existing text and listener.
                            switch (data.getMaskLayer()) {
                                case "resume_secret":
                                case "resume_close":
                                case "resume_audit_not_pass":
                                case "blocked_by_resume":
                                case "user_be_disabled":
                                    binding.lock.btLock.setText("返回");
                                    binding.lock.btLock.setOnClickListener(v -> finish());
                                    binding.lock.tvLockKefuTips.setVisibility(View.GONE);
                                    binding.lock.tvLockKefuPhone.setVisibility(View.GONE);
                                    break;
                                case "not_login_to_open_vip":
                                    binding.lock.btLock.setText("立即登录");
                                    // Login is started for a result, and a RESULT_OK return
                                    // reloads the whole chain through onActivityResult.
                                    binding.lock.btLock.setOnClickListener(v -> LoginActivity.skipTo(CompanyResumeDetailActivity.this, "", REQUEST_LOGIN));
                                    break;
                                case "to_open_vip":
                                    binding.lock.btLock.setText("立即成为会员");
                                    binding.lock.btLock.setOnClickListener(v -> {
                                        if(mIsShowBuyVIPDialog){
                                            DialogUtils.INSTANCE.showBuyVipPromptDialog(CompanyResumeDetailActivity.this);
                                        }else {
                                            // Posts a jump event on LiveEventBus for whichever
                                            // subscriber handles "/companyMine", then closes this
                                            // screen.
                                            LiveEventBus.get(InnerJumpBean.class).post(new InnerJumpBean("/companyMine"));
                                            finish();
                                        }
                                    });
                                    break;
                                case "person_to_open_vip":
                                    // The switch button is set up only when the resume's id
                                    // differs from the current user's id; otherwise the button
                                    // keeps its previous text and listener.
                                    if (data.getId() != SystemConst.getUserInfoBean().getId()) {
                                        binding.lock.btLock.setText("立即切换");
                                        binding.lock.btLock.setOnClickListener(v -> {
                                            LiveEventBus.get(InnerJumpBean.class).post(new InnerJumpBean("/companyMine"));
                                            finish();
                                        });
                                    }
                                    break;
                            }
                        }
                    }
                });


                // Receive mode shows only the receive bar; every other mode shows the normal bar
                // with call, chat and label buttons styled to the theme.
                if (mType == TYPE_RESUME_RECEIVE) {
                    binding.bottomBtReceive.getRoot().setVisibility(View.VISIBLE);
                    binding.bottomBt.csl.setVisibility(View.GONE);
                } else {
                    binding.bottomBt.csl.setVisibility(View.VISIBLE);
                    MyThemeUtils.setShapeColorAndAlpha(binding.bottomBt.btCall.getBackground(), 0.1f);
                    MyThemeUtils.setTextViewColor(binding.bottomBt.tvPhoneHide);
                    MyThemeUtils.setTextViewColor(binding.bottomBt.tvPhoneView);
                    MyThemeUtils.setTextViewColor(binding.bottomBt.tvCall);
                    // A phone containing "*" is treated as masked: the masked number and the view
                    // prompt show, and the direct call label is hidden.
                    if (data.getPhone().contains("*")) {
                        binding.bottomBt.tvPhoneHide.setText(data.getPhone());
                        binding.bottomBt.tvPhoneHide.setVisibility(View.VISIBLE);
                        binding.bottomBt.tvPhoneView.setVisibility(View.VISIBLE);
                        binding.bottomBt.tvCall.setVisibility(View.GONE);
                    } else {
                        binding.bottomBt.tvPhoneHide.setVisibility(View.GONE);
                        binding.bottomBt.tvPhoneView.setVisibility(View.GONE);
                        binding.bottomBt.tvCall.setVisibility(View.VISIBLE);
                    }
                    MyThemeUtils.setButtonBackground(binding.bottomBt.btChat);
                    // The chat label starts from whether an IM user id was passed in; the
                    // conversation observer can later switch it to the continue label.
                    binding.bottomBt.btChat.setText(TextUtils.isEmpty(mToIMUserId) ? "在线聊" : "继续沟通");
                    binding.bottomBtReceive.getRoot().setVisibility(View.GONE);
                }
                // After each detail load the conversation state is checked, and the resume is
                // followed only when someone is logged in.
                mViewModel.getImConvInfo(mId);
                if (isLogin()) {
                    mViewModel.followUser(mId);
                }

            }
        }));
        // The follow response needs no UI change, so success does nothing.
        mViewModel.getFollowUserLiveData().observe(this, resource -> resource.handler(new OnCallback() {
            @Override
            public void onSuccess(Object data) {
            }
        }));
        // A privacy number gets a custom dialog that shows either the plain number or the number
        // with an extension, plus an expiry; any other number goes to the standard call dialog.
        mViewModel.getResumeContactLiveData().observe(this, resumeContactBeanResource -> resumeContactBeanResource.handler(new OnCallback<ResumeContactBean>() {
            @Override
            public void onSuccess(ResumeContactBean data) {
                if (data.isPrivacyNumber()) {
                    mPrivacyCallBinding = DialogJobDetailPrivacyCallBinding.inflate(getLayoutInflater());
                    if (TextUtils.isEmpty(data.getExtension())) {
                        mPrivacyCallBinding.tvPrivacyPhone.setVisibility(View.VISIBLE);
                        mPrivacyCallBinding.tvPrivacyPhone.setText(data.getPhone());
                    } else {
                        mPrivacyCallBinding.tvPrivacyPhoneExtension.setVisibility(View.VISIBLE);
                        mPrivacyCallBinding.tvPrivacyTitleExtension.setVisibility(View.VISIBLE);
                        mPrivacyCallBinding.tvPrivacyExtension.setVisibility(View.VISIBLE);
                        mPrivacyCallBinding.ivPrivacyExtension.setVisibility(View.VISIBLE);
                        mPrivacyCallBinding.tvPrivacyPhoneExtension.setText(data.getPhone());
                        mPrivacyCallBinding.tvPrivacyExtension.setText(data.getExtension());
                    }
                    // The expiry time from the response is formatted by FormatDateUtils and shown
                    // after the 有效期至 prefix.
                    mPrivacyCallBinding.tvPrivacyExpire.setText("有效期至 " + FormatDateUtils.formatExpireTime(data.getExpire_time()));
                    mPrivacyCallBinding.btDialogCall.setOnClickListener(v -> {
                        CallPhoneUtils.callDial(CompanyResumeDetailActivity.this, data.getPhone());
                        mCallDialog.dismiss();
                    });
                    mPrivacyCallBinding.ivDialogClose.setOnClickListener(v -> mCallDialog.dismiss());
                    mCallDialog = new AlertDialog.Builder(getContext())
                            .setView(mPrivacyCallBinding.getRoot())
                            .create();
                    // A transparent window background lets the dialog layout's own shaped
                    // background show through.
                    mCallDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                    mCallDialog.show();
                } else {
                    DialogUtils.INSTANCE.showJobDetailCallDialog(CompanyResumeDetailActivity.this, "", data.getPhone());
                }
            }
        }));
        // An existing conversation switches the chat button to the continue label; failures are
        // ignored by the empty onFailure override.
        mViewModel.getImConvInfoLiveData().observe(this, imChatConvBeanResource -> imChatConvBeanResource.handler(new OnCallback<IMChatConvBean>() {
            @Override
            public void onSuccess(IMChatConvBean data) {
                if (data.getImConv() != null) {
                    binding.bottomBt.btChat.setText("继续沟通");
                }
            }

            @Override
            public void onFailure(String code, String msg) {
            }
        }));
        // A resolved IM user id opens the chat. Code 501 offers payment through buyRecordByUserId,
        // and the purchase observer then calls getIMUserId again.
        mViewModel.getIMUserIdLiveData().observe(this, imUserIdResource -> imUserIdResource.handler(new OnCallback<IMUserIdBean>() {
            @Override
            public void onSuccess(IMUserIdBean data) {
                onSkipChat(data.getImUserId());
            }

            @Override
            public void onFailure(String code, String msg) {
                if ("501".equals(code)) {
                    DialogUtils.INSTANCE.showMessage(getContext(), "提示", msg, "立即支付", "取消", () -> mViewModel.buyRecordByUserId(String.valueOf(mResumeBean.getId())));
                } else {
                    super.onFailure(code, msg);
                }
            }
        }));
        // Success retries the IM user id lookup. Code 800200 chains two dialogs, the second of
        // which offers to call the configured customer-service number.
        mViewModel.getBuyRecordLiveData().observe(this, resource -> resource.handler(new OnCallback() {
            @Override
            public void onSuccess(Object data) {
                mViewModel.getIMUserId(String.valueOf(mResumeBean.getId()), "");
            }

            @Override
            public void onFailure(String code, String msg) {
                if ("800200".equals(code)) {
                    DialogUtils.INSTANCE.showMessage(getContext(), "提示", msg, "去充值", "取消", () -> {
                        DialogUtils.INSTANCE.showMessage(getContext(), "提示", String.format("平台暂不支持自助购买E币，请联系您的客户经理或者客服 -- %s", mConfigBean.getKefu_mobile()), getString(R.string.str_contract_kefu), "取消", () -> {
                            MyUtils.callPhone(getContext(), mConfigBean.getKefu_mobile());
                        });
                    });
                } else {
                    super.onFailure(code, msg);
                }
            }
        }));
        // Reached from call(): success fetches the contact. Code 800100 shows the message and
        // fetches the contact once it is confirmed; code 800400 offers to call customer service.
        mViewModel.getCompanyAuthenticationCenterLiveData().observe(this, resource -> resource.handler(new OnCallback() {
            @Override
            public void onSuccess(Object data) {
                mViewModel.getResumeContact(mId);
            }

            @Override
            public void onFailure(String code, String msg) {
                if (code.equals("800100")) {
                    DialogUtils.INSTANCE.showMessage(getContext(), "提示", msg, () -> mViewModel.getResumeContact(mId));
                } else if ("800400".equals(code)) {
                    DialogUtils.INSTANCE.showMessage(getContext(), "提示", msg, getString(R.string.str_contract_kefu), "取消", () -> {
                        MyUtils.callPhone(getContext(), mConfigBean.getKefu_mobile());
                    });
                } else {
                    super.onFailure(code, msg);
                }
            }
        }));
        // Collect and uncollect both reload the detail, so hideLock redraws the collect icon from
        // the new is_collected flag.
        mViewModel.getCollectResumeLiveData().observe(this, resource -> resource.handler(new OnCallback() {
            @Override
            public void onSuccess(Object data) {
                ToastUtils.showShort("已收藏");
                loadData();
            }
        }));
        mViewModel.getDeleteCollectResumeLiveData().observe(this, resource -> resource.handler(new OnCallback() {
            @Override
            public void onSuccess(Object data) {
                ToastUtils.showShort("取消收藏");
                loadData();
            }
        }));
        // The result is handled in onSuccessFull because the server message is needed. When the
        // show flag is set, the message is confirmed before downloading; otherwise the download
        // starts at once, with mPositionId as the position.
        mViewModel.getCheckDownloadResumeNumLiveData().observe(this, checkShowBeanResource -> checkShowBeanResource.handler(new OnCallback<CheckShowBean>() {
            @Override
            public void onSuccessFull(CheckShowBean data, String msg) {
                cancelLoading();
                if (data.isShow()) {
                    DialogUtils.INSTANCE.showMessage(getContext(), "提示", msg, "继续", "取消", () -> mViewModel.downloadResume(String.valueOf(mResumeBean.getId()), String.valueOf(mPositionId)));
                } else {
                    mViewModel.downloadResume(String.valueOf(mResumeBean.getId()), String.valueOf(mPositionId));
                }
            }

            @Override
            public void onSuccess(CheckShowBean data) {

            }

            @Override
            public void onFailure(String code, String msg) {
                cancelLoading();
                // Codes 10005 and 10007 offer to dial customer service; other codes get the
                // default handling.
                if (code.equals("10005") || code.equals("10007")) {
                    DialogUtils.INSTANCE.showMessage(getContext(), "提示", msg, getString(R.string.str_contract_kefu), "取消", () -> {
                        CallPhoneUtils.callDial(CompanyResumeDetailActivity.this, mConfigBean.getKefu_mobile());
                    });
                } else {
                    super.onFailure(code, msg);
                }
            }
        }));
        // Hands the returned URL and file name to MyUtils.downloadFile together with a progress
        // label.
        mViewModel.getDownloadResumeLiveData().observe(this, downloadResumeBeanResource -> downloadResumeBeanResource.handler(new OnCallback<DownloadResumeBean>() {
            @Override
            public void onSuccess(DownloadResumeBean data) {
                MyUtils.downloadFile(CompanyResumeDetailActivity.this, data.getUrl(), "简历下载中", data.getName());
            }

            @Override
            public void onFailure(String code, String msg) {
                // Code 400 shows the message in a dialog with only an acknowledge button.
                if (code.equals("400")) {
                    DialogUtils.INSTANCE.showMessage(getContext(), "提示", msg, "知道了", () -> {
                    });
                } else {
                    super.onFailure(code, msg);
                }
            }
        }));
        // When the config enables video interviews, the user picks the interview type first;
        // otherwise the invite popup opens directly in offline mode.
        mViewModel.getCompanyInfoLiveData().observe(this, companyInfoBeanResource -> companyInfoBeanResource.handler(new OnCallback<CompanyInfoBean>() {
            @Override
            public void onSuccess(CompanyInfoBean data) {
                if(mConfigBean.isVip_company_video_interview_enable_flag()){
                    DialogUtils.INSTANCE.showSelectInterviewTypePopup(CompanyResumeDetailActivity.this,interviewType -> showInterviewInvitePopup(data,interviewType));
                }else{
                    showInterviewInvitePopup(data, InterviewType.offline);
                }
            }
        }));
        mViewModel.getCreateInterviewLiveData().observe(this, interviewBeanResource -> interviewBeanResource.handler(new OnCallback<InterviewBean>() {
            @Override
            public void onSuccess(InterviewBean data) {
                // A successful interview creation only shows a toast; the screen is not reloaded.
                ToastUtils.showShort("面试邀请已发送");
            }
        }));

    }


    /**
     * Listener for the resume-labels popup. The settings page is started for a result, and its
     * return reopens the popup; saving reloads the detail and sets RESULT_OK so the caller knows
     * the labels changed.
     */
    private final OnResumeLabelsListener onResumeLabelsListener = new OnResumeLabelsListener() {
        @Override
        public void onSkipLabelPage() {
            ResumeLabelSettingActivity.skipTo(CompanyResumeDetailActivity.this,REQUEST_RESUME_LABEL);
        }

        @Override
        public void onSaveResumeLabels() {
            loadData();
            ToastUtils.showShort("保存成功");
            setResult(RESULT_OK);
        }
    };

    /**
     * Fills the invite popup with the candidate name, the position name, the company address and
     * SMS count, and the chosen interview type; the confirm callback sends createInterview with
     * the time, address and note entered.
     */
    final void showInterviewInvitePopup(CompanyInfoBean data, InterviewType interviewType) {
        DialogUtils.INSTANCE.showInterviewInvitePopup(CompanyResumeDetailActivity.this, mResumeBean.getName(), mPositionName, data.getAddress(), data.getSms_count(), interviewType,(time, address, node) ->
                mViewModel.createInterview(address, time, node, mPositionId, mResumeBean.getId(), mResumeBean.getId(),interviewType));
    }

    /**
     * Reloads only for the three codes that can change what this screen shows, and only when the
     * result is RESULT_OK.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_LOGIN && resultCode == RESULT_OK) {
            loadData();
        }
        if (requestCode == REQUEST_INVITE_INTERVIEW && resultCode == RESULT_OK) {
            loadData();
        }
        if (requestCode == REQUEST_REMARK && resultCode == RESULT_OK) {
            loadData();
        }
        // Returning from label settings reopens the labels popup whatever the result, so the user
        // can pick from the updated labels.
        if(requestCode == REQUEST_RESUME_LABEL){
            showResumeLabelsPopup();
        }
        // This screen only redirected the user to their own resume, so it passes that screen's
        // result code back to its caller and closes.
        if(requestCode == REQUEST_MY_RESUME){
            setResult(resultCode);
            finish();
        }
    }

    @Override
    protected void setListener() {
        binding.titleResumeDetail.ivLeft.setOnClickListener(v -> finish());
        // The report button works only after a resume has loaded, and it passes the basic fields
        // shown in the header.
        binding.titleResumeDetail.ivRight3.setImageResource(R.drawable.resume_report);
        binding.titleResumeDetail.ivRight3.setOnClickListener(v -> {
            if (mResumeBean != null) ReportActivity.skipToPerson(this, mResumeBean.getId(), mResumeBean.getName(), mResumeBean.getGender(),
                    mResumeBean.getAge(), mResumeBean.getEdu_value(), mResumeBean.getWork_exp_value());
        });
        // Download needs login and the VIP flag, which the company observer refreshes. VIP users
        // trigger a quota check with loading shown; other users are offered a VIP purchase.
        binding.titleResumeDetail.ivRight1.setOnClickListener(v -> {
            if (!isLogin()) {
                showLoginDialog();
                return;
            }
            if (SystemConst.getUserInfoBean().isIs_vip()) {
                showLoading();
                mViewModel.checkDownloadResumeNum(String.valueOf(mResumeBean.getId()));
            } else {
                DialogUtils.INSTANCE.showMessage(getContext(), "提示", "仅会员企业可下载简历，是否开通", "开通会员", "取消", () -> DialogUtils.INSTANCE.showBuyVipPromptDialog(CompanyResumeDetailActivity.this));
            }
        });
        // Toggles collect from the flag of the last loaded resume; the collect observers then
        // reload the detail to show the new state.
        binding.titleResumeDetail.ivRight2.setOnClickListener(v -> {
            if (!isLogin()) {
                showLoginDialog();
                return;
            }
            if (mResumeBean.isIs_collected()) {
                mViewModel.deleteCollectResume(String.valueOf(mResumeBean.getId()));
            } else {
                mViewModel.collectResume(String.valueOf(mResumeBean.getId()));
            }
        });

        // The label icon and the label text open the same login-gated popup.
        binding.bottomBt.ivMenuLabel.setOnClickListener(v -> showResumeLabelsPopup());
        binding.bottomBt.tvMenuLabel.setOnClickListener(v -> showResumeLabelsPopup());
        // In the normal bar, calling needs login; call() then decides between dialing directly and
        // the authentication request.
        binding.bottomBt.btCall.setOnClickListener(v -> {
            if (!isLogin()) {
                showLoginDialog();
                return;
            }
            call();
        });
        // With a known IM user id the chat opens at once; otherwise the id is fetched and the IM
        // user id observer opens the chat.
        binding.bottomBt.btChat.setOnClickListener(v -> {
            if (!isLogin()) {
                showLoginDialog();
                return;
            }
            if (!TextUtils.isEmpty(mToIMUserId)) {
                onSkipChat(mToIMUserId);
            } else {
                mViewModel.getIMUserId(String.valueOf(mResumeBean.getId()), "");
            }
        });

        binding.bottomBtReceive.call.csl.setOnClickListener(v -> call());
        // Opens the label and remark page with the apply id and resume id, and reloads on
        // RESULT_OK.
        binding.bottomBtReceive.marker.csl.setOnClickListener(v -> ResumeLabelRemarkActivity.skipTo(this, mApplyId,mId,REQUEST_REMARK));
        binding.bottomBtReceive.chat.csl.setOnClickListener(v -> {
            if (!TextUtils.isEmpty(mToIMUserId)) {
                onSkipChat(mToIMUserId);
            } else {
                mViewModel.getIMUserId(String.valueOf(mResumeBean.getId()), "");
            }
        });
        binding.bottomBtReceive.complete.csl.setOnClickListener(v -> inviteComplete());
        // Interview invites start by fetching company info; the company info observer then opens
        // the type picker or the invite popup.
        binding.bottomBtReceive.interview.csl.setOnClickListener(v -> mViewModel.getCompanyInfo());

        // mAdapter is null when initData had no extras, so the child-click setup stops here in
        // that case.
        if (mAdapter == null) return;
        // The invite views in section title rows open the complete-resume invitation, after a
        // login check.
        mAdapter.addChildClickViewIds(R.id.tv_title_invite, R.id.iv_title_invite);
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.tv_title_invite || view.getId() == R.id.iv_title_invite) {
                if (!isLogin()) {
                    showLoginDialog();
                    return;
                }
                inviteComplete();
            }
        });
    }

    /**
     * Dials directly only when the resume allows calls and the phone is non-empty and unmasked. In
     * every other case the authentication-center request runs, and its observer leads to the
     * contact dialog.
     */
    private void call() {
        if (mResumeBean != null && mResumeBean.isCallPhone() && !TextUtils.isEmpty(mResumeBean.getPhone()) && !mResumeBean.getPhone().contains("*")) {
            String phone = mResumeBean.getPhone();
            DialogUtils.INSTANCE.showJobDetailCallDialog(CompanyResumeDetailActivity.this, "", phone);
        } else {
            mViewModel.companyAuthenticationCenterResume(mId);
        }
    }

    /**
     * Gate shared by the label buttons and the label-settings return; logged-out users get the
     * login prompt instead.
     */
    private void showResumeLabelsPopup(){
        if (!isLogin()) {
            showLoginDialog();
            return;
        }
        DialogUtils.INSTANCE.showResumeLabelsPopup(this,mResumeBean,onResumeLabelsListener);
    }

    /**
     * 显示登录框
     */
    public void showLoginDialog() {
        // Confirming starts login for REQUEST_LOGIN, so a successful login reloads the screen.
        DialogUtils.INSTANCE.showMessage(getContext(), "提示", "请先登录后再进行此操作", "去登录", "取消", () -> LoginActivity.skipTo(CompanyResumeDetailActivity.this, "", REQUEST_LOGIN));
    }

    /**
     * Undoes the lock: the list takes touches again, the overlay is hidden, and the download and
     * collect icons are shown, with the collect icon chosen from is_collected.
     */
    public void hideLock() {
        binding.rl.setOnTouchListener((v, event) -> false);
        binding.lock.getRoot().setVisibility(View.GONE);
        Glide.with(getContext()).load(R.drawable.resume_download).into(binding.titleResumeDetail.ivRight1);
        Glide.with(getContext()).load(mResumeBean.isIs_collected() ? R.drawable.collect_select : R.drawable.collect).into(binding.titleResumeDetail.ivRight2);
        binding.titleResumeDetail.ivRight1.setVisibility(View.VISIBLE);
        binding.titleResumeDetail.ivRight2.setVisibility(View.VISIBLE);
    }


    /**
     * Opens ChatActivity with the resume's name and photo as the peer.
     */
    final void onSkipChat(String imUserId) {
        String photo = mResumeBean.getUser_photo().getUrl();
        ChatActivity.skipTo(CompanyResumeDetailActivity.this, imUserId, "", mResumeBean.getName(), "", photo);
    }

    /**
     * Builds the section checklist for the invite screen. Basic info and intent are always added
     * with (false, true); every later section gets (!has, has), for example no works gives
     * ("工作经历","work",true,false). The skill section counts as present only when both skill and
     * description are non-empty.
     */
    public void inviteComplete() {
        ArrayList<InviteCompleteResumeBean> list = new ArrayList<>();
        list.add(new InviteCompleteResumeBean("基本信息", "basic", false, true));
        list.add(new InviteCompleteResumeBean("求职意向", "intent", false, true));
        boolean works = mResumeBean.getWorks() != null && mResumeBean.getWorks().size() > 0;
        list.add(new InviteCompleteResumeBean("工作经历", "work", !works, works));
        boolean edu = mResumeBean.getEducations() != null && mResumeBean.getEducations().size() > 0;
        list.add(new InviteCompleteResumeBean("教育经历", "edu", !edu, edu));
        boolean projects = mResumeBean.getProjects() != null && mResumeBean.getProjects().size() > 0;
        list.add(new InviteCompleteResumeBean("项目经历", "project", !projects, projects));
        boolean certs = mResumeBean.getTrains() != null && mResumeBean.getTrains().size() > 0;
        list.add(new InviteCompleteResumeBean("培训经历", "cert", !certs, certs));
        boolean skill = !TextUtils.isEmpty(mResumeBean.getSkill()) && !TextUtils.isEmpty(mResumeBean.getDescription());
        list.add(new InviteCompleteResumeBean("技能与自我描述", "skill", !skill, skill));
        InviteCompleteResumeActivity.skipTo(CompanyResumeDetailActivity.this, mResumeBean.getId(), mResumeBean.getName(), list,REQUEST_INVITE_COMPLETE);
    }

    @Override
    protected ActivityCompanyResumeDetailBinding getViewBinding() {
        return ActivityCompanyResumeDetailBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void loadData() {
        // Shows loading; the detail observer and the download-check observer are where it is
        // cancelled.
        showLoading();
        switch (mType) {
            // Receive mode starts at the apply record, and its observer chains to the company and
            // then the detail.
            case TYPE_RESUME_RECEIVE://收到的简历
                resumeCenter = false;
                mViewModel.getResumeApply(mApplyId);
                break;
            // Resume center. A logged-in person viewing their own id is sent to MyResumeActivity;
            // any other person gets the detail directly; a company account goes through
            // getMyCompany first; logged-out viewers get the detail directly. String.valueOf keeps
            // the id comparison from throwing when mId is null.
            case TYPE_RESUME_CENTER://简历中心
                resumeCenter = true;
                if (isLogin()) {
                    if(isPersonAccount()){
                        if(String.valueOf(mId).equals(SystemConst.getUserId())){
                            MyResumeActivity.skipTo(CompanyResumeDetailActivity.this,REQUEST_MY_RESUME);
                        }else{
                            mViewModel.getResumeDetail(mId, resumeCenter, isDeliverResume);
                        }
                    }else{
                        mViewModel.getMyCompany();
                    }
                }else{
                    mViewModel.getResumeDetail(mId, resumeCenter, isDeliverResume);
                }
                break;
            // Viewed and starred resumes always go through getMyCompany, which refreshes the VIP
            // flag before the detail request.
            case TYPE_RESUME_VIEW_STAR://看过的、收藏的简历
                resumeCenter = false;
                mViewModel.getMyCompany();
                break;
        }
    }


    @Override
    public void onRefresh() {
        loadData();
    }
}
