/*
 * Renders one entry of the viewed, starred or followed résumé lists in the shared résumé row
 * layout, hiding its real-name badge and job-intent views. Name, age, region, gender and avatar
 * come from the nested résumé, while the time line comes from the entry itself. Education and work
 * experience become coloured chips in a nested flex-wrapping list that is rebuilt on every bind.
 */
package com.zendetor.job.ui.my.company.viewstar;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.chad.library.adapter.base.binder.QuickViewBindingItemBinder;
import com.zendetor.job.R;
import com.zendetor.job.adapter.BinderAdapter;
import com.zendetor.job.base.SystemConst;
import com.zendetor.job.bean.CodeValueBean;
import com.zendetor.job.bean.ReceiveResumeBean;
import com.zendetor.job.bean.ViewStarResumeBean;
import com.zendetor.job.databinding.ItemResumeBinding;
import com.zendetor.job.utils.FormatDateUtils;

import java.util.ArrayList;
import java.util.List;

/** A viewed / starred / following résumé row: name, age and region, education and experience chips, time. */
public class CompanyViewStarResumeBinder extends QuickViewBindingItemBinder<ViewStarResumeBean.Items, ItemResumeBinding> {
    @Override
    public void convert(BinderVBHolder<ItemResumeBinding> holder, ViewStarResumeBean.Items data) {
        ItemResumeBinding b = holder.getViewBinding();
        ReceiveResumeBean.Items.Resume resume = data.getResume();
        b.tvResumeName.setText(resume.getName());
        b.realNameAuth.getRoot().setVisibility(View.GONE);
        // Audit status 3 shows the audit label; any other value hides it.
        b.tvAuditState.setVisibility(resume.getAudit() == 3 ? View.VISIBLE : View.GONE);
        String region = SystemConst.getResumeRegionName(resume.getJob_region());
        // The separator and region are added only when a region name resolves. For example, age 28
        // with a region name gives "28岁·" followed by that name, and without one gives just "28岁".
        b.tvResumeInfo.setText(resume.getAge() + "岁" + (TextUtils.isEmpty(region) ? "" : "·" + region));
        // Genders 1 and 2 show the icon. The image loads even when the icon is hidden, with 1
        // choosing the male drawable and any other value the female one.
        b.ivResumeGender.setVisibility(resume.getGender() == 1 || resume.getGender() == 2 ? View.VISIBLE : View.GONE);
        Glide.with(getContext()).load(resume.getGender() == 1 ? R.drawable.sex_man : R.drawable.sex_woman).into(b.ivResumeGender);
        // A missing photo passes null to Glide instead of calling getUrl on null.
        Glide.with(getContext()).load(resume.getUser_photo() == null ? null : resume.getUser_photo().getUrl())
                .apply(new RequestOptions().circleCrop()).into(b.ivResumeAvatar);
        b.ivJobIntent.setVisibility(View.GONE);
        b.tvJobIntent.setVisibility(View.GONE);
        // The viewed prefix appears only when isView is true; the rest is the relative time of the
        // entry.
        b.tvResumeTime.setText((data.isView() ? "查看于 " : "") + FormatDateUtils.getRelativeTime(data.getCreated_at()));
        List<Object> chips = new ArrayList<>();
        // A chip is added only for a non-empty value, so a row has zero, one or two chips. Each
        // chip gets its colour as a hex string.
        if (!TextUtils.isEmpty(resume.getEdu_value())) chips.add(new CodeValueBean("#0078FF", resume.getEdu_value()));
        if (!TextUtils.isEmpty(resume.getWork_exp_value())) chips.add(new CodeValueBean("#00B389", resume.getWork_exp_value()));
        // A new adapter and layout manager are created on each bind, so a recycled row never keeps
        // the previous row's chips.
        BinderAdapter adapter = new BinderAdapter();
        adapter.addItemBinder(CodeValueBean.class, new ViewResumeLabelBinder());
        FlexboxLayoutManager lm = new FlexboxLayoutManager(getContext());
        lm.setFlexWrap(FlexWrap.WRAP);
        b.rlLabel.setLayoutManager(lm);
        b.rlLabel.setAdapter(adapter);
        adapter.setList(chips);
    }

    @Override
    public ItemResumeBinding onCreateViewBinding(LayoutInflater inflater, ViewGroup parent, int viewType) {
        return ItemResumeBinding.inflate(inflater, parent, false);
    }
}
