/*
 * Loads the signed-in seeker's résumé when the screen opens and again after each successful
 * basic-info edit. It renders the résumé into summary text views and a six-row checklist.
 * showLoading and getResume start a load. The observer cancels the loading and passes the
 * ResumeBean to show, which fills every view and rebuilds the checklist from the same values it
 * displayed. A RESULT_OK from the edit screen is passed on to this screen's own caller before
 * reloading, so that caller can refresh too.
 */
package com.zendetor.job.ui.my.person.myresume;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.zendetor.job.adapter.BinderAdapter;
import com.zendetor.job.base.BaseActivity;
import com.zendetor.job.base.SystemConst;
import com.zendetor.job.bean.ResumeBean;
import com.zendetor.job.bean.ResumeScoreItem;
import com.zendetor.job.databinding.ActivityMyResumeBinding;
import com.zendetor.job.ui.MainViewModel;
import com.zendetor.job.ui.my.ResumeScoreBinder;
import com.zendetor.job.ui.my.person.myresume.basic.BasicPersonInfoActivity;
import com.zendetor.job.utils.ImgUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The job seeker's résumé from the API with its completeness rows; the basic info opens BasicPersonInfoActivity. */
public class MyResumeActivity extends BaseActivity<MainViewModel, ActivityMyResumeBinding> {
    /**
     * Request code for the edit screen; onActivityResult reacts only to this code paired with
     * RESULT_OK.
     */
    private static final int REQUEST_BASIC = 1;
    private final BinderAdapter mScoreAdapter = new BinderAdapter();

    public static void skipTo(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(activity, MyResumeActivity.class), requestCode);
    }

    public static void skipTo(Fragment fragment, int requestCode) {
        fragment.startActivityForResult(new Intent(fragment.getContext(), MyResumeActivity.class), requestCode);
    }

    @Override
    protected ActivityMyResumeBinding getViewBinding() {
        return ActivityMyResumeBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        binding.titleMyResume.tvTitle.setText("我的简历");
        mScoreAdapter.addItemBinder(ResumeScoreItem.class, new ResumeScoreBinder());
        binding.rvScore.setLayoutManager(new LinearLayoutManager(this));
        binding.rvScore.setAdapter(mScoreAdapter);
        mViewModel.getResumeLiveData().observe(this, resource -> resource.handler(new OnCallback<ResumeBean>() {
            @Override
            public void onSuccess(ResumeBean data) {
                cancelLoading();
                show(data);
            }
        }));
        loadData();
    }

    @Override
    protected void setListener() {
        binding.titleMyResume.ivLeft.setOnClickListener(v -> finish());
        // Both the info block and the edit link open the same editor with type 1 and this request
        // code.
        binding.llBasic.setOnClickListener(v -> BasicPersonInfoActivity.skipTo(this, 1, REQUEST_BASIC));
        binding.tvEdit.setOnClickListener(v -> BasicPersonInfoActivity.skipTo(this, 1, REQUEST_BASIC));
    }

    @Override
    protected void loadData() {
        showLoading();
        mViewModel.getResume();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_BASIC && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            loadData();
        }
    }

    private void show(ResumeBean r) {
        binding.tvName.setText(r.getName());
        // join drops empty parts, so with age 0 and an empty work-experience value the line holds
        // only the gender name and the education, joined by " · ".
        binding.tvInfo.setText(join(" · ", SystemConst.getGenderName(r.getGender()), r.getAge() > 0 ? r.getAge() + "岁" : "",
                r.getEdu_value(), r.getWork_exp_value()));
        binding.tvPhone.setText(r.getPhone());
        if (r.getUser_photo() != null) ImgUtils.load(this, r.getUser_photo().getUrl(), binding.ivPhoto);
        // A privacy of 100 means closed; every other value shows as public.
        binding.tvStatus.setText(r.getPrivacy() == 100 ? "简历状态：已关闭" : "简历状态：公开");
        // The score is scaled by 100 and rounded, so 0.756 shows as 76%.
        binding.tvScore.setText("简历完整度 " + Math.round(r.getScore() * 100) + "%");

        List<String> cats = new ArrayList<>(), regions = new ArrayList<>();
        if (r.getInfoCateforyArrObj() != null) for (ResumeBean.InfoCateforyArrObj c : r.getInfoCateforyArrObj()) cats.add(c.getName());
        if (r.getJob_regions() != null) for (Integer id : r.getJob_regions()) regions.add(SystemConst.getResumeRegionName(id));
        // Intention has up to three lines: categories, regions and salary, and an empty line is
        // skipped by join. A salary_from of 3000 with a negative salary_to looks up the key
        // 3000-0, while a salary_from of 0 drops the salary line.
        binding.tvIntention.setText(join("\n", TextUtils.join("、", cats), TextUtils.join("、", regions),
                r.getJob_salary_from() > 0 ? SystemConst.getSalaryName(r.getJob_salary_from() + "-" + Math.max(r.getJob_salary_to(), 0)) : ""));
        List<String> works = new ArrayList<>(), edus = new ArrayList<>();
        if (r.getWorks() != null) for (ResumeBean.Works w : r.getWorks()) works.add(w.company_name + " · " + w.position_name + "  " + w.start_time + "~" + w.end_time);
        if (r.getEducations() != null) for (ResumeBean.Educations e : r.getEducations()) edus.add(e.school + " · " + e.edu_value + "  " + e.start_time + "~" + e.end_time);
        binding.tvWorks.setText(TextUtils.join("\n", works));
        binding.tvEducations.setText(TextUtils.join("\n", edus));
        binding.tvDescription.setText(r.getDescription());

        // The checklist is derived from the loaded fields, not from getScore(). The six rows'
        // points add up to 100. Basic info counts only when name, gender, age, education and work
        // experience are all set.
        mScoreAdapter.setList(Arrays.asList(
                new ResumeScoreItem("完善基本信息", "30", !TextUtils.isEmpty(r.getName()) && r.getGender() > 0 && r.getAge() > 0
                        && !TextUtils.isEmpty(r.getEdu_value()) && !TextUtils.isEmpty(r.getWork_exp_value())),
                new ResumeScoreItem("填写求职意向", "20", !cats.isEmpty() && !regions.isEmpty()),
                new ResumeScoreItem("添加教育经历", "15", !edus.isEmpty()),
                new ResumeScoreItem("添加工作经历", "15", !works.isEmpty()),
                new ResumeScoreItem("上传头像", "10", r.getUser_photo() != null),
                new ResumeScoreItem("填写自我描述", "10", !TextUtils.isEmpty(r.getDescription()))));
    }

    /**
     * Keeps only non-empty parts, so no separator is doubled or left dangling; when every part is
     * empty the result is an empty string.
     */
    private static String join(String sep, String... parts) {
        List<String> list = new ArrayList<>();
        for (String p : parts) if (!TextUtils.isEmpty(p)) list.add(p);
        return TextUtils.join(sep, list);
    }
}
