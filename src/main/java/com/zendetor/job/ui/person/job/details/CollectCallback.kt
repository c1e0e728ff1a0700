/*
 * Mirrors the un-favourite path for a favourite request. On any successful reply it sets hasStar,
 * shows a toast, loads the selected collect icon into ivRight3 and sets RESULT_OK, without ever
 * reading the returned data.
 */
package com.zendetor.job.ui.person.job.details

import android.app.Activity
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.zendetor.job.R
import com.zendetor.job.base.BaseActivity
import com.zendetor.job.databinding.ActivityJobDetailBinding
import com.zendetor.job.ui.MainViewModel

class CollectCallback(private val activity: JobDetailActivity) :
    BaseActivity.Callback<Any>(activity) {
    override fun onSuccess(data: Any) {
        activity.hasStar = true
        ToastUtils.showShort("已收藏")
        Glide.with(activity.context).load(R.drawable.collect_select).into(activity.binding.titleJobDetail.ivRight3)
        activity.setResult(Activity.RESULT_OK)
    }
}
