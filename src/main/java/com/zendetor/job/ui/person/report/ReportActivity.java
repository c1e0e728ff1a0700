/*
 * Lets the user report either a job and its company, or a person, with the mode decided by the
 * extras written by skipTo or skipToPerson. initData reads those extras, fills the list header,
 * builds the fixed list of reasons and attaches a header, the list and a footer to one adapter. It
 * also registers observers for user info and for the report result, then requests the user info.
 * setListener uses the adapter and the footer created in initData, so it depends on initData
 * having run with non-null extras. Pressing the footer button joins the selected reasons and sends
 * them, with the description and the fetched name and phone, through the view model.
 */
package com.zendetor.job.ui.person.report;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.ToastUtils;
import com.zendetor.job.adapter.BinderAdapter;
import com.zendetor.job.base.BaseActivity;
import com.zendetor.job.bean.CodeValueBean;
import com.zendetor.job.bean.UserInfoBean;
import com.zendetor.job.databinding.ActivityReportBinding;
import com.zendetor.job.databinding.FooterReportBinding;
import com.zendetor.job.databinding.HeaderReportBinding;
import com.zendetor.job.ui.MainViewModel;
import com.zendetor.job.utils.MyThemeUtils;

import java.util.ArrayList;
import java.util.List;

public class ReportActivity extends BaseActivity<MainViewModel, ActivityReportBinding> {

    private BinderAdapter mBinderAdapter;
    private HeaderReportBinding mHeaderReportBinding;
    FooterReportBinding mFooterReportBinding;

    private List<CodeValueBean> mValueBeans;
    private String mJobName;
    private String mCompanyName;
    private int mJobId;
    private int mCompanyId;
    private int mUserId;
    String mName;
    String mPhone;

    /**
     * Starts the screen in job/company mode; a positive jobId or companyId is what selects that
     * mode.
     */
    public static void skipTo(BaseActivity activity, String jobName, int jobId, String companyName, int companyId) {
        Bundle bundle = new Bundle();
        bundle.putString("jobName", jobName);
        bundle.putInt("jobId", jobId);
        bundle.putString("companyName", companyName);
        bundle.putInt("companyId", companyId);
        activity.skipIntent(ReportActivity.class, bundle);
    }

    /**
     * Starts the screen in person mode. No job or company ids are passed, so both read back as 0.
     */
    public static void skipToPerson(BaseActivity activity, int userId, String name, int gender, int age, String edu, String workYear) {
        Bundle bundle = new Bundle();
        bundle.putInt("userId", userId);
        bundle.putString("name", name);
        bundle.putInt("gender", gender);
        bundle.putInt("age", age);
        bundle.putString("edu", edu);
        bundle.putString("workYear", workYear);
        activity.skipIntent(ReportActivity.class, bundle);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        Intent intent = getIntent();

        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            mJobName = bundle.getString("jobName");
            mCompanyName = bundle.getString("companyName");
            mJobId = bundle.getInt("jobId");
            mCompanyId = bundle.getInt("companyId");
            mUserId = bundle.getInt("userId");

            binding.titleReport.tvTitle.setText("举报信息");

            mHeaderReportBinding = HeaderReportBinding.inflate(getLayoutInflater());
            mFooterReportBinding = FooterReportBinding.inflate(getLayoutInflater());

            MyThemeUtils.setButtonBackground(mFooterReportBinding.btFooterReport);
            mValueBeans = new ArrayList<>();

            // Bundle.getInt returns 0 for a missing key, so a launch from skipToPerson falls
            // through to the person branch, and there mJobId and mCompanyId are sent as 0.
            if (mJobId > 0 || mCompanyId > 0) {
                mHeaderReportBinding.tvHeaderReportJob.setText(mJobName);
                mHeaderReportBinding.tvHeaderReportCompany.setText(mCompanyName);

                // The codes are left empty; only the value text is shown and later sent as the
                // reason.
                mValueBeans.add(new CodeValueBean("", "薪资福利虚假"));
                mValueBeans.add(new CodeValueBean("", "招聘职位虚假"));
                mValueBeans.add(new CodeValueBean("", "企业信息虚假"));
                mValueBeans.add(new CodeValueBean("", "非招聘信息"));
                mValueBeans.add(new CodeValueBean("", "涉黄/非法/欺诈"));
                mValueBeans.add(new CodeValueBean("", "变相收费"));
                mValueBeans.add(new CodeValueBean("", "侵犯隐私"));
                mValueBeans.add(new CodeValueBean("", "其他"));

            } else {
                String name = bundle.getString("name");
                // Any gender other than 1, including a missing value of 0, is shown as "女".
                String gender = bundle.getInt("gender") == 1 ? "男" : "女";
                int age = bundle.getInt("age");
                String edu = bundle.getString("edu");
                String workYear = bundle.getString("workYear");
                // Missing parts drop out. For example, gender 1, age 25, edu E and an empty
                // workYear give "男 · 25岁 · E".
                String person = gender + formatAge(age) + formatStr(edu) + formatStr(workYear);

                mHeaderReportBinding.tvHeaderReportJobLabel.setText("举报对象：");
                mHeaderReportBinding.tvHeaderReportJob.setText(name);
                mHeaderReportBinding.tvHeaderReportCompanyLabel.setText("个人信息：");
                mHeaderReportBinding.tvHeaderReportCompany.setText(person);

                mValueBeans.add(new CodeValueBean("", "个人简历不真实"));
                mValueBeans.add(new CodeValueBean("", "发布广告和招商信息"));
                mValueBeans.add(new CodeValueBean("", "涉黄/非法/欺诈"));
                mValueBeans.add(new CodeValueBean("", "面试爽约"));
                mValueBeans.add(new CodeValueBean("", "人身攻击"));
                mValueBeans.add(new CodeValueBean("", "侵犯隐私"));
                mValueBeans.add(new CodeValueBean("", "其他"));

            }

            mBinderAdapter = new BinderAdapter();
            mBinderAdapter.addItemBinder(CodeValueBean.class, new ReportBinder());

            binding.rl.setLayoutManager(new LinearLayoutManager(getContext()));
            binding.rl.setAdapter(mBinderAdapter);
            mBinderAdapter.setHeaderView(mHeaderReportBinding.getRoot());
            mBinderAdapter.setFooterView(mFooterReportBinding.getRoot());

            mBinderAdapter.setList(mValueBeans);

            // The fetched name and phone fill the footer and are kept for the report request.
            // Until the fetch succeeds, both stay null and are sent as null.
            mViewModel.getUserInfoLiveData().observe(this, userInfoBeanResource -> {
                userInfoBeanResource.handler(new OnCallback<UserInfoBean>() {
                    @Override
                    public void onSuccess(UserInfoBean data) {
                        mFooterReportBinding.tvFooterReportName.setText(data.getUsername());
                        mFooterReportBinding.tvFooterReportPhone.setText(data.getPhone());
                        mName = data.getUsername();
                        mPhone = data.getPhone();
                    }
                });
            });

            // A successful report shows a thank-you toast and closes the screen.
            mViewModel.getReportLiveData().observe(this, resource -> {
                resource.handler(new OnCallback() {
                    @Override
                    public void onSuccess(Object data) {
                        ToastUtils.showShort("我们已收到您的举报，感谢您的反馈");
                        finish();
                    }
                });
            });

            // The request is made only after both observers are registered, so its result is
            // handled by them.
            mViewModel.getUserInfo();
        }
    }

    @Override
    protected ActivityReportBinding getViewBinding() {
        return ActivityReportBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void setListener() {
        binding.titleReport.ivLeft.setOnClickListener(view -> finish());

        // Reasons can be selected together: a tap flips the item's flag, and the same list is set
        // again so ReportBinder redraws the check marks.
        mBinderAdapter.setOnItemClickListener((baseQuickAdapter, view, position) -> {
            CodeValueBean codeValueBean = mValueBeans.get(position);
            codeValueBean.setSelect(!codeValueBean.isSelect());
            mBinderAdapter.setList(mValueBeans);
        });

        //解决EditText滑动冲突
        mFooterReportBinding.etFooterReportDesc.setOnTouchListener((v, event) -> {
            // When the description field can scroll in either direction, the parent list is told
            // not to take the gesture until ACTION_UP. Returning false still lets the EditText
            // handle the touch itself.
            if (mFooterReportBinding.etFooterReportDesc.canScrollVertically(1) || mFooterReportBinding.etFooterReportDesc.canScrollVertically(-1)) {
                v.getParent().requestDisallowInterceptTouchEvent(true);
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    v.getParent().requestDisallowInterceptTouchEvent(false);
                }

            }
            return false;
        });

        mFooterReportBinding.btFooterReport.setOnClickListener(view -> {
            // Selected reasons are joined with "、" in list order; selecting the first and third
            // reasons gives "A、C".
            String reason = "";
            for (CodeValueBean cv:mValueBeans) {
                if(cv.isSelect()){
                    if(TextUtils.isEmpty(reason)){
                        reason = cv.getValue();
                    }else{
                        reason += "、"+cv.getValue();
                    }
                }
            }

            // The checks run in order: at least one reason first, then a non-empty description.
            // Only when both pass is the report sent.
            if(TextUtils.isEmpty(reason)){
                ToastUtils.showShort("请选择举报原因");
                return;
            }

            String desc = getStringByUI(mFooterReportBinding.etFooterReportDesc);

            if(TextUtils.isEmpty(desc)){
                ToastUtils.showShort("请输入举报说明");
                return;
            }

            mViewModel.report(mJobId,mCompanyId,mUserId,reason,desc,mName,mPhone);
        });
    }

    /**
     * Nothing is loaded here; the user info request is made at the end of initData.
     */
    @Override
    protected void loadData() {

    }

    /**
     * Turns a non-empty value into a " · "-prefixed segment of the person summary, and returns an
     * empty string otherwise.
     */
    private String formatStr(String text) {
        if (TextUtils.isEmpty(text)) {
            return "";
        } else {
            return " · " + text;
        }
    }

    /**
     * A non-positive age, including a missing one read as 0, is left out of the summary.
     */
    private String formatAge(int age) {
        if (age > 0) {
            return " · " + age + "岁";
        } else {
            return "";
        }
    }
}
