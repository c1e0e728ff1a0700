/*
 * Binds one interview entry per list row: job title, company name and logo, the formatted date,
 * and either a video marker with a fixed online label or the entry's address. The status code in
 * status_value then picks a background and text color pair for the status tag. Separately, it
 * decides whether the join-video row is shown. The private TextView and LinearLayout extensions do
 * all the styling, and setVideoJoinTag calls setVideoApplyStatus only when the row becomes
 * visible.
 */
package com.zendetor.job.ui.chat.receiveinterview

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.chad.library.adapter.base.binder.QuickViewBindingItemBinder
import com.zendetor.job.R
import com.zendetor.job.bean.CompanyInterviewListBean
import com.zendetor.job.databinding.ItemReceiveInterviewBinding
import com.zendetor.job.utils.DialogUtils
import com.zendetor.job.utils.FormatDateUtils
import com.zendetor.job.utils.ImgUtils

class ReceiveInterviewBinder :
    QuickViewBindingItemBinder<CompanyInterviewListBean.InterviewBean, ItemReceiveInterviewBinding>() {
    override fun onCreateViewBinding(
        layoutInflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int
    ): ItemReceiveInterviewBinding {
        // The row is not attached here, because the RecyclerView adds it to the parent itself.
        return ItemReceiveInterviewBinding.inflate(layoutInflater, parent, false)
    }


    override fun convert(
        holder: BinderVBHolder<ItemReceiveInterviewBinding>,
        data: CompanyInterviewListBean.InterviewBean
    ) {
        val viewBinding = holder.viewBinding
        // A null info, address or logo becomes an empty string, so a recycled row never keeps the
        // previous entry's text.
        viewBinding.tvJobName.text = data.info?.title ?: ""
        viewBinding.tvCompanyName.text = data.company.name
        // The raw date is first parsed by getDate and then formatted by formatDate for display.
        viewBinding.tvTime.text = FormatDateUtils.formatDate(FormatDateUtils.getDate(data.date))
        ImgUtils.load(context, data.company.logo ?: "", viewBinding.ivLogo)
        // Both branches set the marker visibility, the icon and the address text, so a recycled
        // row is fully reset whichever kind of interview it held before.
        if (data.isVideo) {
            viewBinding.tvVideoState.setVideoTag(true)
            viewBinding.ivAddress.setImageResource(R.drawable.ic_video_gray)
            viewBinding.tvAddress.text = "线上视频面试"
        } else {
            viewBinding.tvVideoState.setVideoTag(false)
            viewBinding.ivAddress.setImageResource(R.drawable.lable_address_gray)
            viewBinding.tvAddress.text = data.address ?: ""
        }


        // Only the codes "0", "1-1" to "1-3", "3-0" to "3-2" and "2" set the tag; any other code,
        // or a null status_value, leaves tvState as it was.
        data.status_value?.let { st ->

            when (st.value) {
                "0" -> {
                    viewBinding.tvState.setSatausTag(
                        st.label,
                        R.color.color_F1F8FF,
                        R.color.color_0078FF
                    )
                }

                "1-1", "1-2", "1-3" -> {
                    viewBinding.tvState.setSatausTag(
                        st.label,
                        R.color.color_E9F9F0,
                        R.color.color_00B389
                    )
                }

                "3-0", "3-1", "3-2" -> {
                    viewBinding.tvState.setSatausTag(
                        st.label,
                        R.color.color_F5F5F5,
                        R.color.color_4D4D4D
                    )
                }

                "2" -> {
                    viewBinding.tvState.setSatausTag(
                        st.label,
                        R.color.color_FEF3E3,
                        R.color.color_FF6000
                    )
                }
            }

        }
        // Runs only when both status_value and its value are non-null, and makes the join row
        // non-clickable on every bind before showing or hiding it.
        data.status_value?.value?.let { value ->
            viewBinding.llJoinVideo.root.isClickable=false
            when (value) {
                "1-3" -> {
                    // Only "1-3" shows the join row, and always in its enabled style; any other
                    // code such as "1-2" hides it.
                    viewBinding.llJoinVideo.root.setVideoJoinTag(
                        viewBinding.llJoinVideo.tvVideo,
                        viewBinding.llJoinVideo.ivVideo,
                        true,
                        true
                    )

                }

                else -> {
                    viewBinding.llJoinVideo.root.setVideoJoinTag(
                        viewBinding.llJoinVideo.tvVideo,
                        viewBinding.llJoinVideo.ivVideo,
                        false,
                        false
                    )

                }


            }

        }


    }

    /**
     * The background takes the color resource id directly, while the text color is first resolved
     * to a color int, because setTextColor expects a color value rather than a resource id.
     */
    private fun TextView.setSatausTag(text: String, bgColorId: Int, textColorId: Int) {
        this.text = text
        this.setBackgroundResource(bgColorId)
        this.setTextColor(ContextCompat.getColor(context, textColorId))
    }

    private fun TextView.setVideoTag(isShow: Boolean) {
        if (isShow) {
            this.visibility = View.VISIBLE

        } else {
            this.visibility = View.GONE

        }
    }

    /**
     * canJoin is passed on only when isShow is true; a hidden row keeps whatever style it was last
     * given.
     */
    private fun LinearLayout.setVideoJoinTag(
        textView: TextView,
        ivVideo: ImageView,
        isShow: Boolean,
        canJoin: Boolean,
    ) {
        if (isShow) {
            this.visibility = View.VISIBLE
            this.setVideoApplyStatus(textView, ivVideo, canJoin)
        } else {
            this.visibility = View.GONE
        }
    }

    private fun LinearLayout.setVideoApplyStatus(
        textView: TextView,
        icon: ImageView,
        isEnabled: Boolean,
    ) {
        // Both branches show the same label; only the background drawable changes, and the text
        // and the icon are always tinted with the same color resource.
        if (isEnabled) {

            this.setBackgroundResource(R.drawable.shape_resume_delivery_apply_join_tag_bg)
            textView.text = "进入面试间"
            textView.setTextColor(ContextCompat.getColor(context, R.color.color_0078FF))

            icon.setColorFilter(ContextCompat.getColor(context, R.color.color_0078FF))

        } else {

            this.setBackgroundResource(R.drawable.shape_resume_delivery_apply_end_tag_bg)
            textView.text = "进入面试间"
            textView.setTextColor(ContextCompat.getColor(context, R.color.color_CCCCCC))

            icon.setColorFilter(ContextCompat.getColor(context, R.color.color_CCCCCC))
        }
    }

    private fun showMessageDialog(msg: String) {
        DialogUtils.showMessage(context, "提示", msg, null)
    }

}
