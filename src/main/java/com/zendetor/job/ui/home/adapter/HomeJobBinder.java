/*
 * Fills one job row of the home list from a JobBean.Items. The static bind is shared with
 * JobImmediateBinder, so urgent and plain jobs look the same. It sets the new and part-time
 * badges, title and salary, and a dot-joined line of place, experience and education. It also sets
 * the welfare labels, the company logo and name, the service or VIP badge, the company labels and
 * the relative update time.
 */
package com.zendetor.job.ui.home.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.binder.QuickViewBindingItemBinder;
import com.zendetor.job.R;
import com.zendetor.job.base.SystemConst;
import com.zendetor.job.bean.CodeValueBean;
import com.zendetor.job.bean.JobBean;
import com.zendetor.job.databinding.ItemPosition2Binding;
import com.zendetor.job.utils.FormatDateUtils;
import com.zendetor.job.utils.MyUtils;

import java.util.List;

/** A job row under the home job tabs. */
public class HomeJobBinder extends QuickViewBindingItemBinder<JobBean.Items, ItemPosition2Binding> {

    @Override
    public ItemPosition2Binding onCreateViewBinding(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup viewGroup, int viewType) {
        return ItemPosition2Binding.inflate(layoutInflater, viewGroup, false);
    }

    @Override
    public void convert(BinderVBHolder<ItemPosition2Binding> holder, JobBean.Items item) {
        // Delegates to bind so other binders can fill the same layout.
        bind(getContext(), holder.getViewBinding(), item);
    }

    /** Title, salary (in the custom home's colour), place·experience·education, welfare, company and its badges. */
    static void bind(Context context, ItemPosition2Binding b, JobBean.Items job) {
        // Work type 2 marks a part-time job.
        boolean isNew = job.isNewly(), isPart = job.getWork_type() == 2;
        // The badge row shows when either badge applies, and each badge shows on its own flag.
        b.label.cslLabel.setVisibility(isNew || isPart ? View.VISIBLE : View.GONE);
        b.label.labelNew.cslLabel.setVisibility(isNew ? View.VISIBLE : View.GONE);
        b.label.labelPartTime.cslLabel.setVisibility(isPart ? View.VISIBLE : View.GONE);
        b.tvTitle.setText(job.getTitle());
        b.tvSalary.setText(job.getSalary_display());
        // The salary colour is only changed when the job carries a minor colour.
        if (!TextUtils.isEmpty(job.getMinor_color())) b.tvSalary.setTextColor(MyUtils.parseColor(job.getMinor_color()));
        // Starts with the region name and adds each non-empty part after a "·". For example, a
        // region with an empty area, "3-5年" and "本科" gives "Region·3-5年·本科". With an empty region
        // name there is no leading dot.
        StringBuilder info = new StringBuilder(SystemConst.getResumeRegionName(job.getRegion()));
        String area = job.getTrading_area() == null ? null : job.getTrading_area().getName();
        for (String part : new String[]{area, job.getWork_years_value(), job.getEdu_value()}) {
            if (!TextUtils.isEmpty(part)) info.append(info.length() > 0 ? "·" : "").append(part);
        }
        b.tvInfo.setText(info);
        // Maps the job's welfare codes to entries; with none, the label view is hidden.
        List<CodeValueBean> welfare = SystemConst.getWelfare(job.getWelfare_value());
        b.lvWelfare.setVisibility(welfare.isEmpty() ? View.GONE : View.VISIBLE);
        b.lvWelfare.setLabels(welfare, (label, position, data) -> data.getValue());
        JobBean.Company company = job.getCompany();
        // A missing company or logo loads null, and the default company image shows instead.
        Glide.with(context).load(company == null ? null : company.getLogo()).placeholder(R.drawable.avatat_default_company).into(b.ivCompany);
        b.tvCompany.setText(job.getCompany_name());
        // Service jobs show the service badge. The VIP badge shows only for non-service jobs of a
        // VIP company, so the two never show together.
        b.tvService.setVisibility(job.getIs_service() == 1 ? View.VISIBLE : View.GONE);
        b.tvAuth.setVisibility(job.getIs_service() != 1 && company != null && company.isIs_vip() ? View.VISIBLE : View.GONE);
        // Company labels are turned to text by SystemConst; with none, the label view is hidden.
        String labels = company == null || TextUtils.isEmpty(company.getLabels()) ? "" : SystemConst.getLabel(company.getLabels());
        b.tvLabel.setText(labels);
        b.tvLabel.setVisibility(labels.isEmpty() ? View.GONE : View.VISIBLE);
        b.tvTime.setText(FormatDateUtils.getRelativeTime(job.getInfo_updated_at()));
    }
}
