/*
 * Renders job listings as cards in a banner carousel. onCreateHolder inflates one card per page,
 * and onBindView fills the card's nested body layout with the job's badges, title, salary, a
 * joined info line, relative update time, welfare chips and a company row. The company name's
 * maximum width is computed last, after the service, VIP and company-label badges have been styled
 * and shown or hidden. setLabelStyle gives those badges their shared padding, border and text
 * colour. getContext hands back the context given to the constructor, for the bind code and the
 * welfare-chip callback.
 */
package com.zendetor.job.ui.person.job.list.map;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.zendetor.job.R;
import com.zendetor.job.base.SystemConst;
import com.zendetor.job.bean.CodeValueBean;
import com.zendetor.job.bean.JobBean;
import com.zendetor.job.databinding.ItemJobMapBinding;
import com.zendetor.job.databinding.ItemPosition2Binding;
import com.zendetor.job.utils.CompanyWidthUtils;
import com.zendetor.job.utils.DensityUtil;
import com.zendetor.job.utils.FormatDateUtils;
import com.youth.banner.adapter.BannerAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class JobMapListAdapter extends BannerAdapter<JobBean.Items, JobMapListAdapter.ItemJobMapHolder> {

    private Context mContext;

    public JobMapListAdapter(Context context, List<JobBean.Items> datas) {
        super(datas);

        mContext = context;
    }

    @Override
    public ItemJobMapHolder onCreateHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_job_map, parent, false);

        // The inflated card is forced to MATCH_PARENT in both directions so it fills the whole
        // banner page instead of keeping the root size from the layout file.
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        view.setLayoutParams(layoutParams);

        ItemJobMapBinding binding = ItemJobMapBinding.bind(view);
        return new ItemJobMapHolder(view, binding);
    }

    @Override
    public void onBindView(ItemJobMapHolder holder, JobBean.Items data, int position, int size) {
        // The card's fields live in the included body layout, so every view below is reached
        // through this nested binding.
        ItemPosition2Binding binding = holder.binding.body;

        binding.ivLine2.setVisibility(View.GONE);
        binding.ivLine2White.setVisibility(View.VISIBLE);
        boolean isNew = data.isNewly();
        // A work_type of 2 drives the labelPartTime badge.
        boolean isPart = data.getWork_type() == 2;

        // The label container is hidden only when neither flag is set; otherwise each of the two
        // badges inside it is shown or hidden on its own.
        if (!isNew && !isPart) {
            binding.label.cslLabel.setVisibility(View.GONE);
        } else {
            binding.label.cslLabel.setVisibility(View.VISIBLE);
            binding.label.labelNew.cslLabel.setVisibility(isNew ? View.VISIBLE : View.GONE);
            binding.label.labelPartTime.cslLabel.setVisibility(isPart ? View.VISIBLE : View.GONE);
        }

        binding.tvTitle.setText(data.getTitle());
        binding.tvSalary.setText(data.getSalary_display());
        // The info line is built by appending segments joined with "·". For example, region R,
        // trading area T, work years "不限" and education E give "R·T·经验不限·E". Empty or null
        // segments are skipped, and a trading area with an empty name adds nothing.
        String work_area = SystemConst.getResumeRegionName(data.getRegion());

        if (data.getTrading_area() != null) {
            if (!TextUtils.isEmpty(data.getTrading_area().getName())) {
                work_area += "·" + data.getTrading_area().getName();
            }
        }

        String work_years = data.getWork_years_value();
        if (!TextUtils.isEmpty(work_years)) {
            // A bare "不限" is prefixed with "经验" so that, inside the joined line, it reads as the
            // experience requirement rather than standing alone.
            if (work_years.equals("不限")) {
                work_years = "经验" + work_years;
            }
            work_area += "·" + work_years;
        }

        String education = data.getEdu_value();
        if (!TextUtils.isEmpty(education)) {
            // The same bare value is prefixed with "学历" here so it reads as the education
            // requirement.
            if (education.equals("不限")) {
                education = "学历" + education;
            }
            work_area += "·" + education;
        }
        binding.tvInfo.setText(work_area);

        binding.tvTime.setText(FormatDateUtils.getRelativeTime(data.getInfo_updated_at()));

        List<CodeValueBean> mCodeValueBeans = new ArrayList<>();

        // Each welfare map entry becomes one key/value chip, in the map's own iteration order. A
        // null map is treated the same as an empty one, and both hide the chip row.
        Map<String, String> welfareValue = data.getWelfare_value();
        if (welfareValue != null) {
            for (Map.Entry<String, String> entry : welfareValue.entrySet()) {
                mCodeValueBeans.add(new CodeValueBean(entry.getKey(), entry.getValue()));
            }
        }

        if (mCodeValueBeans.size() == 0) {
            binding.lvWelfare.setVisibility(View.GONE);
        } else {
            binding.lvWelfare.setVisibility(View.VISIBLE);
            // The callback styles each chip with a thin rounded border and grey text, and returns
            // the entry's value as the chip's text.
            binding.lvWelfare.setLabels(mCodeValueBeans, (label, index, welfare) -> {
                label.setPadding(DensityUtil.dp2px(getContext(), 4), DensityUtil.dp2px(getContext(), 2), DensityUtil.dp2px(getContext(), 4), DensityUtil.dp2px(getContext(), 2));

                GradientDrawable drawable = new GradientDrawable();
                drawable.setCornerRadius(DensityUtil.dp2px(getContext(), 2));
                drawable.setStroke(DensityUtil.dp2px(getContext(), 1), getContext().getResources().getColor(R.color.color_DCDFE6));
                label.setBackground(drawable);

                label.setTextColor(getContext().getResources().getColor(R.color.color_666666));
                return welfare.getValue();
            });
        }

        // The logo gets its own rounded border, and Glide shows the default company image as a
        // placeholder while the logo loads.
        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadius(DensityUtil.dp2px(getContext(), 2));
        drawable.setStroke(DensityUtil.dp2px(getContext(), 1), getContext().getResources().getColor(R.color.color_E5E5E5));
        binding.ivCompany.setBackground(drawable);
        Glide.with(getContext()).load(data.getCompany().getLogo()).placeholder(R.drawable.avatat_default_company).into(binding.ivCompany);

        binding.tvCompany.setText(data.getCompany_name());
        // Both badges are restyled on every bind because holders are reused between cards.
        setLabelStyle(binding.tvService, 1);
        setLabelStyle(binding.tvAuth, 2);
        // An is_service value of 1 shows the service badge and always hides the VIP badge;
        // otherwise the VIP badge appears only for VIP companies. At most one of the two is ever
        // visible.
        if (data.getIs_service() == 1) {
            binding.tvService.setVisibility(View.VISIBLE);
            binding.tvAuth.setVisibility(View.GONE);
        } else {
            binding.tvService.setVisibility(View.GONE);
            binding.tvAuth.setVisibility(data.getCompany().isIs_vip() ? View.VISIBLE : View.GONE);
        }

        String labels = data.getCompany().getLabels();
        if (!TextUtils.isEmpty(labels)) {
            // Non-empty raw labels are mapped through SystemConst.getLabel. The result is checked
            // again below, so an empty mapped value also hides the label badge.
            labels = SystemConst.getLabel(labels);
        }

        if (TextUtils.isEmpty(labels)) {
            binding.tvLabel.setVisibility(View.GONE);
        } else {
            setLabelStyle(binding.tvLabel, 3);
            binding.tvLabel.setText(labels);
            binding.tvLabel.setVisibility(View.VISIBLE);
        }

        Log.d("TAG", "convert: " + binding.tvLabel.getWidth());
        // The badges are measured here, during bind, since their last layout may be missing or
        // belong to another card; a hidden badge takes no room.
        binding.tvCompany.setMaxWidth(CompanyWidthUtils.getMaxWidth(getContext(), badgeWidth(binding.tvService), badgeWidth(binding.tvAuth), badgeWidth(binding.tvLabel)));
    }

    /**
     * Returns the width a badge would take at its natural size. It measures with no size limit so
     * the value does not depend on an earlier layout pass, and it returns 0 for a GONE badge.
     */
    private static int badgeWidth(View badge) {
        if (badge.getVisibility() == View.GONE) return 0;
        badge.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        return badge.getMeasuredWidth();
    }

    /**
     * Sets shared padding and a 2dp-radius background whose stroke and text colour match. The
     * callers use mode 1 for the service badge, 2 for the VIP badge and 3 for the company label;
     * any other mode sets only the padding.
     */
    public void setLabelStyle(TextView tv, int mode) {
        tv.setPadding(DensityUtil.dp2px(getContext(), 4), DensityUtil.dp2px(getContext(), 2), DensityUtil.dp2px(getContext(), 4), DensityUtil.dp2px(getContext(), 2));

        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadius(DensityUtil.dp2px(getContext(), 2));
        switch (mode) {
            case 1:
                drawable.setStroke(DensityUtil.dp2px(getContext(), 1), getContext().getResources().getColor(R.color.color_0078FF));
                tv.setBackground(drawable);
                tv.setTextColor(getContext().getResources().getColor(R.color.color_0078FF));
                break;
            case 2:
                drawable.setStroke(DensityUtil.dp2px(getContext(), 1), getContext().getResources().getColor(R.color.color_DBA849));
                tv.setBackground(drawable);
                tv.setTextColor(getContext().getResources().getColor(R.color.color_DBA849));
                break;
            case 3:
                drawable.setStroke(DensityUtil.dp2px(getContext(), 1), getContext().getResources().getColor(R.color.color_12ADA9));
                tv.setBackground(drawable);
                tv.setTextColor(getContext().getResources().getColor(R.color.color_12ADA9));
                break;
        }
    }

    private Context getContext() {
        return mContext;
    }

    /**
     * onCreateHolder always uses the two-argument constructor, and onBindView relies on binding
     * having been set by it.
     */
    static class ItemJobMapHolder extends RecyclerView.ViewHolder {

        ItemJobMapBinding binding;

        public ItemJobMapHolder(View itemView) {
            super(itemView);

        }

        public ItemJobMapHolder(View itemView, ItemJobMapBinding binding) {
            super(itemView);

            this.binding = binding;
        }
    }
}
