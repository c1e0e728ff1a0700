/*
 * Shows one announcement fetched by id. skipTo puts the id in the intent, and loadData reads it
 * back and asks the shared MainViewModel for the detail. The observer registered in initData then
 * fills in the title, the formatted date and the HTML body. The observer is attached and the
 * loading indicator shown before the first request, and the indicator is dismissed in onSuccess.
 */
package com.zendetor.job.ui.home.announcement.details;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.core.text.HtmlCompat;

import com.zendetor.job.base.BaseActivity;
import com.zendetor.job.bean.AnnouncementBean;
import com.zendetor.job.databinding.ActivityAnnouncementDetailBinding;
import com.zendetor.job.ui.MainViewModel;
import com.zendetor.job.utils.FormatDateUtils;

/** One announcement: title, date and its (HTML) text. */
public class AnnouncementDetailActivity extends BaseActivity<MainViewModel, ActivityAnnouncementDetailBinding> {

    /**
     * Starting an activity from a context that is not an Activity (an application or service
     * context) needs FLAG_ACTIVITY_NEW_TASK, so the flag is added only in that case.
     */
    public static void skipTo(Context context, int id) {
        Intent intent = new Intent(context, AnnouncementDetailActivity.class).putExtra("id", id);
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected ActivityAnnouncementDetailBinding getViewBinding() {
        return ActivityAnnouncementDetailBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        binding.title.tvTitle.setText("公告详情");
        mViewModel.getAnnouncementDetailLiveData().observe(this, resource -> resource.handler(new OnCallback<AnnouncementBean.Items>() {
            @Override
            public void onSuccess(AnnouncementBean.Items data) {
                cancelLoading();
                binding.tvName.setText(data.getTitle());
                binding.tvDate.setText(FormatDateUtils.formatDate(FormatDateUtils.getDate(data.getCreated_at())));
                // A null body becomes an empty string so that fromHtml always gets non-null input;
                // legacy mode separates block-level elements with blank lines.
                binding.tvContent.setText(HtmlCompat.fromHtml(data.getContent() == null ? "" : data.getContent(), HtmlCompat.FROM_HTML_MODE_LEGACY));
            }
        }));
        showLoading();
        loadData();
    }

    @Override
    protected void setListener() {
        binding.title.ivLeft.setOnClickListener(v -> finish());
    }

    @Override
    protected void loadData() {
        // If the intent has no "id" extra, the request is sent with id 0.
        mViewModel.getAnnouncementDetail(getIntent().getIntExtra("id", 0));
    }
}
