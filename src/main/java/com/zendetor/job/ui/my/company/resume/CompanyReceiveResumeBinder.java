/*
 * Binds one received-resume row: the candidate's name, badges for real-name auth, unread,
 * blacklist and audit state, a joined info line, the job title, a circular avatar, a relative
 * time, a gender icon and a wrapped strip of labels. The visibility of each toggled view is set on
 * every bind, either up front or in both branches of a check, because the RecyclerView reuses
 * holders and a badge left over from another row would otherwise stay on screen. Labels are drawn
 * by a nested BinderAdapter that uses ReceiveResumeLabelBinder inside a Flexbox layout.
 */
package com.zendetor.job.ui.my.company.resume;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.binder.QuickViewBindingItemBinder;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.zendetor.job.R;
import com.zendetor.job.adapter.BinderAdapter;
import com.zendetor.job.base.SystemConst;
import com.zendetor.job.bean.ReceiveResumeBean;
import com.zendetor.job.databinding.ItemResumeBinding;
import com.zendetor.job.utils.FormatDateUtils;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import java.util.List;

public class CompanyReceiveResumeBinder extends QuickViewBindingItemBinder<ReceiveResumeBean.Items, ItemResumeBinding> {
    @Override
    public void convert(@NotNull BinderVBHolder<ItemResumeBinding> holder, ReceiveResumeBean.Items data) {
        holder.getViewBinding().tvResumeName.setText(data.getResume().getName());
        // Both badges are hidden before the checks below, so a null user or a failed check leaves
        // them hidden on a recycled row.
        holder.getViewBinding().realNameAuth.getRoot().setVisibility(View.GONE);
        holder.getViewBinding().tvResumeState.setVisibility(View.GONE);
        if (data.getUser() != null) {
            // Only real_name_auth equal to 1 shows the badge; any other value hides it.
            holder.getViewBinding().realNameAuth.getRoot().setVisibility(
                    data.getUser().getReal_name_auth() == 1 ? View.VISIBLE : View.GONE);
            if (data.getUser().getStatus() == 1) {
                // Only a user with status 1 can show the unread badge; it starts hidden on each
                // bind. getViewed_status() is called on the string itself, so a null there throws.
                if (data.getViewed_status().equals("已查看")) {
                    holder.getViewBinding().tvResumeState.setVisibility(View.GONE);
                } else {
                    holder.getViewBinding().tvResumeState.setVisibility(View.VISIBLE);
                    holder.getViewBinding().tvResumeState.setText("未读");
                    holder.getViewBinding().tvResumeState.setTextColor(getContext().getResources().getColor(R.color.color_00B389));
                    holder.getViewBinding().tvResumeState.setBackgroundResource(R.drawable.shape_receive_resume_unread_bg);
                }
            }
        }
        // The blacklist and audit badges are set both ways on each bind; only an audit value of 3
        // shows the audit badge.
        holder.getViewBinding().tvBlackState.setVisibility(data.isIs_black() ? View.VISIBLE : View.GONE);
        holder.getViewBinding().tvAuditState.setVisibility(data.getResume().getAudit() == 3 ? View.VISIBLE : View.GONE);
        // Collects age, education, experience and region in that order, skipping a zero age and
        // any empty string.
        List<String> infoList = new ArrayList<>();
        if (data.getResume().getAge() != 0) {
            // The age is suffixed with 岁, so an age of 25 becomes "25岁".
            infoList.add(data.getResume().getAge() + "岁");
        }
        if (!TextUtils.isEmpty(data.getResume().getEdu_value())) {
            infoList.add(data.getResume().getEdu_value());
        }
        if (!TextUtils.isEmpty(data.getResume().getWork_exp_value())) {
            infoList.add(data.getResume().getWork_exp_value());
        }
        // The region text comes from SystemConst for the job_region value, and an empty lookup
        // result is left out.
        String resumeRegionName = SystemConst.getResumeRegionName(data.getResume().getJob_region());
        if (!TextUtils.isEmpty(resumeRegionName)) {
            infoList.add(resumeRegionName);
        }
        String resumeInfoContent = "";
        // Joins the parts with a middle dot and no leading separator: age 25, education "A", empty
        // experience and region "B" give "25岁·A·B". If every part is skipped, the text is empty.
        for (String info : infoList) {
            if (TextUtils.isEmpty(resumeInfoContent)) {
                resumeInfoContent += info;
            } else {
                resumeInfoContent += "·" + info;
            }
        }
        holder.getViewBinding().tvResumeInfo.setText(resumeInfoContent);

        // The job-intent icon is a fixed drawable; only the title beside it comes from the item.
        Glide.with(getContext()).load(R.drawable.receive_resume).into(holder.getViewBinding().ivJobIntent);
        holder.getViewBinding().tvJobIntent.setText(data.getInfo().getTitle());
        // The avatar URL is loaded with a circle crop.
        Glide.with(getContext()).load(data.getResume().getUser_photo().getUrl()).apply(new RequestOptions().circleCrop())
                .into(holder.getViewBinding().ivResumeAvatar);

        // FormatDateUtils turns created_at into a relative time string.
        holder.getViewBinding().tvResumeTime.setText(FormatDateUtils.getRelativeTime(data.getCreated_at()));

        // Gender 1 and 2 select the two icons, and any other value hides the icon.
        if (data.getResume().getGender() == 1) {
            holder.getViewBinding().ivResumeGender.setVisibility(View.VISIBLE);
            Glide.with(getContext()).load(R.drawable.sex_man).into(holder.getViewBinding().ivResumeGender);
        } else if (data.getResume().getGender() == 2) {
            holder.getViewBinding().ivResumeGender.setVisibility(View.VISIBLE);
            Glide.with(getContext()).load(R.drawable.sex_woman).into(holder.getViewBinding().ivResumeGender);
        } else {
            holder.getViewBinding().ivResumeGender.setVisibility(View.GONE);
        }
        if (data.getLabelValue() != null) {
            //标签列表
            holder.getViewBinding().rlLabel.setVisibility(View.VISIBLE);
            // A new adapter and FlexboxLayoutManager are built on every bind. Rows wrap left to
            // right, and the list is handed over only after the adapter is attached.
            BinderAdapter binderAdapter = new BinderAdapter();
            binderAdapter.addItemBinder(ReceiveResumeBean.Items.LabelValue.class, new ReceiveResumeLabelBinder());
            FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(getContext());
            flexboxLayoutManager.setFlexDirection(FlexDirection.ROW);
            flexboxLayoutManager.setFlexWrap(FlexWrap.WRAP);
            holder.getViewBinding().rlLabel.setLayoutManager(flexboxLayoutManager);
            holder.getViewBinding().rlLabel.setAdapter(binderAdapter);
            binderAdapter.setList(data.getLabelValue());
        } else {
            // A null label list hides the strip. An empty but non-null list still leaves it
            // visible.
            holder.getViewBinding().rlLabel.setVisibility(View.GONE);
        }

    }


    @NotNull
    @Override
    public ItemResumeBinding onCreateViewBinding(@NotNull LayoutInflater layoutInflater, @NotNull ViewGroup viewGroup, int type) {
        // attachToRoot is false so that the RecyclerView attaches the row itself.
        return ItemResumeBinding.inflate(layoutInflater, viewGroup, false);
    }
}
