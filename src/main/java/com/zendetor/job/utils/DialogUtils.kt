/*
 * Routes its confirm-style dialogs through one helper that blocks outside-touch dismissal and
 * rounds the corners; several showMessage overloads adapt Java listener interfaces and Kotlin
 * lambdas to it. The other entry points show popups from other classes or the private ones defined
 * here: a bottom single-choice list, a swipeable image preview, an interview invitation form and a
 * résumé-label picker. Most use the default builder, while the rest turn off dragging or outside
 * touches. optionRow builds the rows of the list popups and of MultiChooseActivity. Sharing
 * becomes a dialog that copies text, and saving labels sends one request on a background thread
 * and reports back on the main thread.
 */
package com.zendetor.job.utils

import android.app.Activity
import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.luck.picture.lib.entity.LocalMedia
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.core.BottomPopupView
import com.lxj.xpopup.core.CenterPopupView
import com.zendetor.job.R
import com.zendetor.job.base.SystemConst
import com.zendetor.job.bean.CodeValueBean
import com.zendetor.job.bean.InfoContactBean
import com.zendetor.job.bean.ResumeBean
import com.zendetor.job.bean.ResumeMissInfoBean
import com.zendetor.job.bean.VipMealBean
import com.zendetor.job.databinding.UtilsPopupImagePreviewBinding
import com.zendetor.job.databinding.UtilsPopupInterviewBinding
import com.zendetor.job.databinding.UtilsPopupListBinding
import com.zendetor.job.ui.MainViewModel
import com.zendetor.job.ui.my.vip.BuyVipActivity
import com.zendetor.job.ui.my.vip.details.OnVipMealDetailsPopupListener
import com.zendetor.job.ui.my.vip.details.VipMealDetailsPopup
import com.zendetor.job.ui.person.company.details.SubscribeSuccessDialog
import com.zendetor.job.ui.person.job.details.PerfectResumeInfoDialog
import com.zendetor.job.widget.popup.InputContentPopup
import com.zendetor.job.widget.popup.InterviewType
import com.zendetor.job.widget.popup.JobDetailCallPopup
import com.zendetor.job.widget.popup.JobDetailPrivacyCallPopup
import com.zendetor.job.widget.popup.OnInputContentListener
import com.zendetor.job.widget.popup.OnResumeLabelsListener
import com.zendetor.job.widget.popup.OnSelectInterviewTypeListener
import com.zendetor.job.widget.popup.OnTopCompanyReleasePopupListener
import com.zendetor.job.widget.popup.PicMessagePopup
import com.zendetor.job.widget.popup.SelectInterviewTypePopup
import com.zendetor.job.widget.popup.TopCompanyReleasePopup

import java.net.HttpURLConnection
import java.net.URL
import java.util.Calendar
import java.util.Locale
import kotlin.concurrent.thread

/**
 * Interview invitation filled in: time as "yyyy-MM-dd HH:mm", address (empty for video) and note.
 */
fun interface OnInterviewInviteListener {
    /**
     * Called only once a time is chosen and, for offline interviews, an address is entered; node
     * may be empty.
     */
    fun onInvite(time: String, address: String, node: String)
}

/**
 * The app's dialogs and popups, all shown through XPopup.
 */
object DialogUtils {

    /**
     * Uses the builder's defaults. Callers that need dragging or outside touches turned off build
     * their own XPopup.Builder instead.
     */
    private fun show(context: Context, popup: BasePopupView) {
        XPopup.Builder(context).asCustom(popup).show()
    }

    /**
     * Null callbacks become empty lambdas, so XPopup always receives listeners. XPopup's asConfirm
     * takes the cancel text before the confirm text, which is why the order here is swapped.
     * hideCancel removes the cancel button for single-button dialogs.
     */
    private fun confirm(
        context: Context, title: String?, msg: String?, confirmText: String?, cancelText: String?,
        onConfirm: (() -> Unit)?, onCancel: (() -> Unit)?, hideCancel: Boolean
    ) {
        XPopup.Builder(context)
            .dismissOnTouchOutside(false)
            .borderRadius(DensityUtil.dp2px(context, 8f))
            .asConfirm(title, msg, cancelText, confirmText, { onConfirm?.invoke() }, { onCancel?.invoke() }, hideCancel)
            .show()
    }

    /** Confirm / cancel. */
    fun showMessage(context: Context, title: String?, msg: String?, listener: OnDialogListener?) {
        // Two buttons with the default texts and no cancel callback.
        showMessage(context, title, msg, "确定", "取消", listener, null)
    }

    /** One button. */
    fun showMessage(context: Context, title: String?, msg: String?, btnText: String?, listener: OnDialogListener?) {
        // One button: the cancel text is empty and hidden.
        confirm(context, title, msg, btnText, "", { listener?.onConfirm() }, null, true)
    }

    fun showMessage(context: Context, title: String?, msg: String?, confirmText: String?, cancelText: String?, listener: OnDialogListener?) {
        showMessage(context, title, msg, confirmText, cancelText, listener, null)
    }

    fun showMessage(
        context: Context, title: String?, msg: String?, confirmText: String?, cancelText: String?,
        listener: OnDialogListener?, cancelListener: OnCancelListener?
    ) {
        // Both Java listeners are called null-safely, so either may be omitted.
        confirm(context, title, msg, confirmText, cancelText, { listener?.onConfirm() }, { cancelListener?.onCancel() }, false)
    }

    fun showMessage(
        context: Context, title: String?, msg: String?, confirmText: String?, cancelText: String?,
        onConfirm: Function0<Unit>?, onCancel: Function0<Unit>?
    ) {
        // Kotlin function types, used by Kotlin callers and by Java code passing method
        // references.
        confirm(context, title, msg, confirmText, cancelText, onConfirm, onCancel, false)
    }

    fun showBuyVipPromptDialog(activity: Activity) {
        // Only confirm opens BuyVipActivity; cancel just closes the dialog.
        showMessage(activity, "提示", "该功能仅限会员企业使用，是否开通会员？", "开通会员", "取消", OnDialogListener {
            activity.startActivity(Intent(activity, BuyVipActivity::class.java))
        })
    }

    fun showBuyVipMealDetailsPopup(activity: Activity, bean: VipMealBean, listener: OnVipMealDetailsPopupListener) {
        show(activity, VipMealDetailsPopup(activity, bean, listener))
    }

    fun showCustomSingleSelectPopup(context: Context, title: String, list: List<CodeValueBean>, selected: Int, listener: OnSelectPickedListener) {
        show(context, SingleSelectPopup(context, title, list, selected, listener))
    }

    fun showInputContentDialog(context: Context, title: String, hint: String, preContent: String?, maxLength: Int, onInput: (String) -> Unit) {
        show(context, InputContentPopup(context, title, hint, preContent, maxLength, object : OnInputContentListener {
            override fun onInputContent(content: String) = onInput(content)
        }))
    }

    fun showImageList(activity: Activity, position: Int, list: List<LocalMedia>) {
        // Each item uses availablePath, else path, else an empty string, and the preview opens at
        // position.
        show(activity, ImagePreviewPopup(activity, list.map { it.availablePath ?: it.path ?: "" }, position))
    }

    fun showImageViewer(context: Context, imageView: ImageView, url: String?) {
        // Shows one picture; a null url becomes an empty string.
        show(context, ImagePreviewPopup(context, listOf(url ?: ""), 0))
    }

    fun showSaveImageDialog(activity: FragmentActivity, url: String?) {
        // Does nothing for a null or empty url; on confirm the save is handed to
        // ImgUtils.downloadImage.
        if (url.isNullOrEmpty()) return
        showMessage(activity, "提示", "保存图片到相册？", "保存", "取消", OnDialogListener { ImgUtils.downloadImage(activity, url, null) })
    }

    fun showIMChatVideoCallResumeDetailPopup(activity: Activity, resume: ResumeBean) {
        // Gender, age (only when above 0), education and experience, skipping empty values and
        // joined with " | ". An age of 0 with no education gives "gender | experience".
        val info = listOf(
            SystemConst.getGenderName(resume.gender), if (resume.age > 0) "${resume.age}岁" else "",
            resume.edu_value, resume.work_exp_value
        ).filter { !it.isNullOrEmpty() }.joinToString(" | ")
        // A non-empty description is separated from the summary by a blank line.
        val desc = if (resume.description.isNullOrEmpty()) "" else "\n\n${resume.description}"
        confirm(activity, resume.name, info + desc, "知道了", "", null, null, true)
    }

    fun showInterviewInvitePopup(
        activity: Activity, name: String?, positionName: String?, address: String?, smsCount: Int,
        interviewType: InterviewType, listener: OnInterviewInviteListener
    ) {
        // Dragging is off, so a downward swipe does not close the form while it is being filled
        // in.
        XPopup.Builder(activity).enableDrag(false)
            .asCustom(InterviewInvitePopup(activity, name, positionName, address, smsCount, interviewType, listener)).show()
    }

    fun showSelectInterviewTypePopup(activity: Activity, listener: OnSelectInterviewTypeListener) {
        show(activity, SelectInterviewTypePopup(activity, listener))
    }

    fun showJobDetailCallDialog(activity: Activity, mobile: String?, phone: String?) {
        show(activity, JobDetailCallPopup(activity, mobile, phone))
    }

    fun showJobDetailPrivacyCallDialog(activity: Activity, data: InfoContactBean) {
        // Outside touches are ignored, so only the popup's own controls close it.
        XPopup.Builder(activity).dismissOnTouchOutside(false).asCustom(JobDetailPrivacyCallPopup(activity, data)).show()
    }

    fun showPerfectResumeInfoDialog(context: Context, data: ResumeMissInfoBean, callBack: PerfectResumeInfoDialog.PerfectResumeInfoDialogCallBack) {
        // Neither an outside touch nor a drag closes this dialog.
        XPopup.Builder(context).dismissOnTouchOutside(false).enableDrag(false)
            .asCustom(PerfectResumeInfoDialog(context, data, callBack)).show()
    }

    fun showPicDialog(context: Context, imgRes: Int, title: String?, message: String?, btnText: String, onClick: View.OnClickListener) {
        show(context, PicMessagePopup(context, imgRes, title, message, btnText, onClick))
    }

    fun showResumeLabelsPopup(activity: FragmentActivity, resume: ResumeBean, listener: OnResumeLabelsListener) {
        show(activity, ResumeLabelsPopup(activity, resume, listener))
    }

    fun showSubscribeSuccessDialog(activity: FragmentActivity) {
        show(activity, SubscribeSuccessDialog(activity))
    }

    fun showTopCompanyReleasePopup(activity: FragmentActivity, jobId: String, eBalance: Int, isVip: Boolean, listener: OnTopCompanyReleasePopupListener) {
        // Dragging is off for this bottom popup.
        XPopup.Builder(activity).enableDrag(false).asCustom(TopCompanyReleasePopup(activity, jobId, eBalance, isVip, listener)).show()
    }

    // Sharing has no SDK here: the popups show the text and link and offer to copy the link.
    private fun companyLink(id: String) = "${SystemConst.getApiBaseUrl()}company/$id"

    private fun share(activity: Activity, title: String?, text: String) {
        // The whole text is copied, including title and intro, with the dialog title as the clip
        // label; a toast confirms it.
        confirm(activity, title, text, "复制链接", "关闭", {
            val cm = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            cm.setPrimaryClip(ClipData.newPlainText(title, text))
            ToastUtils.showShort("链接已复制")
        }, null, false)
    }

    fun showShareDetailPopup(activity: Activity, id: String, path: String, title: String?, intro: String?, logo: String, isCompany: Boolean) {
        // Title, intro and link, dropping null or empty ones, one per line; with no intro the text
        // is the title line followed by the link line.
        share(activity, "分享", listOf(title, intro, companyLink(id)).filter { !it.isNullOrEmpty() }.joinToString("\n"))
    }

    fun showSharePosterPopup(activity: Activity, id: String, path: String) {
        // The poster share carries only the link.
        share(activity, "分享海报", companyLink(id))
    }

    fun shareUrl(activity: Activity, id: String, path: String, title: String?, intro: String?, logo: String) {
        // Title and link, one per line, with an empty title dropped.
        share(activity, "分享链接", listOf(title, companyLink(id)).filter { !it.isNullOrEmpty() }.joinToString("\n"))
    }

    /** A tappable row of a list popup, in the theme colour when selected. */
    fun optionRow(parent: LinearLayout, text: String?, selected: Boolean, onClick: () -> Unit) {
        // Rows span the parent's width with 14dp padding on every side. Callers clear the parent
        // before re-adding rows, as MultiChooseActivity.show does.
        val pad = DensityUtil.dp2px(parent.context, 14f)
        parent.addView(TextView(parent.context).apply {
            this.text = text
            gravity = Gravity.CENTER
            textSize = 15f
            // Selected rows use the theme colour from MyThemeUtils; the others use dark grey.
            setTextColor(if (selected) MyThemeUtils.mMainColorRes else Color.parseColor("#333333"))
            setPadding(pad, pad, pad, pad)
            setOnClickListener { onClick() }
        }, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
    }

    /**
     * Bottom sheet listing every value. The row at index selected is highlighted, and tapping a
     * row reports its index and closes the sheet.
     */
    private class SingleSelectPopup(
        context: Context, val title: String, val list: List<CodeValueBean>, val selected: Int, val listener: OnSelectPickedListener
    ) : BottomPopupView(context) {
        override fun getImplLayoutId() = R.layout.utils_popup_list

        /**
         * Capped at 60% of the screen height; on a 2400-pixel-high screen that is 1440 pixels, and
         * longer lists scroll.
         */
        override fun getMaxHeight() = (resources.displayMetrics.heightPixels * 0.6f).toInt()

        override fun onCreate() {
            super.onCreate()
            val binding = UtilsPopupListBinding.bind(popupImplView)
            binding.utilsTvTitle.text = title
            // INVISIBLE hides the unused OK button but keeps its space in the layout.
            binding.utilsTvOk.visibility = View.INVISIBLE
            binding.utilsTvCancel.setOnClickListener { dismiss() }
            list.forEachIndexed { i, bean ->
                optionRow(binding.utilsLlItems, bean.value, i == selected) {
                    listener.onSelectPicked(i)
                    dismiss()
                }
            }
        }
    }

    /** Pictures side by side, swiped one at a time; a tap closes. */
    private class ImagePreviewPopup(context: Context, val urls: List<String>, val position: Int) : CenterPopupView(context) {
        override fun getImplLayoutId() = R.layout.utils_popup_image_preview

        override fun onCreate() {
            super.onCreate()
            val binding = UtilsPopupImagePreviewBinding.bind(popupImplView)
            val rv = binding.utilsRvImages
            // A horizontal list with PagerSnapHelper settles on one picture per swipe.
            val lm = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            rv.layoutManager = lm
            PagerSnapHelper().attachToRecyclerView(rv)
            rv.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
                override fun getItemCount() = urls.size

                // Each page is an ImageView created in code that fills the pager and closes the
                // popup when tapped.
                override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(ImageView(parent.context).apply {
                    layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                    scaleType = ImageView.ScaleType.FIT_CENTER
                    setOnClickListener { dismiss() }
                }) {}

                override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                    // Glide.with(view) ties each load to the page view's lifecycle.
                    Glide.with(holder.itemView).load(urls[position]).into(holder.itemView as ImageView)
                }
            }
            // Shows "2/5" for index 1 of 5 pictures, and nothing when there is a single picture.
            val index = { p: Int -> binding.utilsTvIndex.text = if (urls.size > 1) "${p + 1}/${urls.size}" else "" }
            rv.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    // Updated only when scrolling settles. No fully visible page gives -1, which
                    // is raised to 0.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) index(lm.findFirstCompletelyVisibleItemPosition().coerceAtLeast(0))
                }
            })
            // Clamps the start page: position 7 with 3 pictures opens page 2. The inner
            // coerceAtLeast keeps the range valid for an empty list, because coerceIn(0, -1) would
            // throw.
            val start = position.coerceIn(0, (urls.size - 1).coerceAtLeast(0))
            rv.scrollToPosition(start)
            index(start)
        }
    }

    private class InterviewInvitePopup(
        context: Context, val name: String?, val positionName: String?, val address: String?, val smsCount: Int,
        val type: InterviewType, val listener: OnInterviewInviteListener
    ) : BottomPopupView(context) {
        /**
         * Empty until both pickers finish; Send refuses to continue while it is empty.
         */
        private var time = ""

        override fun getImplLayoutId() = R.layout.utils_popup_interview

        override fun onCreate() {
            super.onCreate()
            val b = UtilsPopupInterviewBinding.bind(popupImplView)
            b.utilsIvInfo.text = "面试者：${name ?: ""}\n面试职位：${positionName ?: ""}\n面试方式：${if (type == InterviewType.video) "视频面试" else "线下面试"}"
            b.utilsIvSms.text = "发送后将以短信通知求职者（剩余短信 $smsCount 条）"
            b.utilsIvSend.setTextColor(MyThemeUtils.mMainColorRes)
            // Video interviews hide the address field entirely; offline ones prefill it with the
            // given address.
            if (type == InterviewType.video) {
                b.utilsIvAddressLabel.visibility = View.GONE
                b.utilsIvAddress.visibility = View.GONE
            } else {
                b.utilsIvAddress.setText(address ?: "")
            }
            b.utilsIvTime.setOnClickListener {
                // A date picker opens first, then a 24-hour time picker that starts at 9:00.
                val c = Calendar.getInstance()
                DatePickerDialog(context, { _, y, m, d ->
                    TimePickerDialog(context, { _, h, min ->
                        time = String.format(Locale.CHINA, "%d-%02d-%02d %02d:%02d", y, m + 1, d, h, min)
                        b.utilsIvTime.text = time
                    }, 9, 0, true).show()
                }, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH)).apply {
                    // Earlier days cannot be picked; subtracting a second keeps today selectable.
                    datePicker.minDate = c.timeInMillis - 1000
                }.show()
            }
            b.utilsIvCancel.setOnClickListener { dismiss() }
            b.utilsIvSend.setOnClickListener {
                // For video the address is always empty, whatever the hidden field holds.
                val addr = if (type == InterviewType.video) "" else b.utilsIvAddress.text.toString().trim()
                // The time is checked before the address, and the listener is called and the form
                // closed only after both checks pass.
                when {
                    time.isEmpty() -> ToastUtils.showShort("请选择面试时间")
                    type == InterviewType.offline && addr.isEmpty() -> ToastUtils.showShort("请输入面试地点")
                    else -> {
                        listener.onInvite(time, addr, b.utilsIvNote.text.toString().trim())
                        dismiss()
                    }
                }
            }
        }
    }

    /** The company's résumé labels as checkboxes, the résumé's own ones ticked. */
    private class ResumeLabelsPopup(val activity: FragmentActivity, val resume: ResumeBean, val listener: OnResumeLabelsListener) :
        BottomPopupView(activity) {
        /**
         * Pairs each label id with its checkbox in display order; save reads the ticked ones from
         * here.
         */
        private val checks = mutableListOf<Pair<Int, CheckBox>>()

        override fun getImplLayoutId() = R.layout.utils_popup_list

        override fun getMaxHeight() = (resources.displayMetrics.heightPixels * 0.6f).toInt()

        override fun onCreate() {
            super.onCreate()
            val binding = UtilsPopupListBinding.bind(popupImplView)
            binding.utilsTvTitle.text = "简历标签"
            // The cancel button is reused as the way to the label settings: it closes the popup,
            // then notifies the listener.
            binding.utilsTvCancel.text = "设置标签"
            binding.utilsTvCancel.setOnClickListener {
                dismiss()
                listener.onSkipLabelPage()
            }
            binding.utilsTvOk.text = "保存"
            binding.utilsTvOk.setTextColor(MyThemeUtils.mMainColorRes)
            binding.utilsTvOk.setOnClickListener { save() }
            // Labels are matched by name, so a label counts as ticked when the résumé lists one
            // with the same name.
            val own = resume.labelValue?.map { it.name }?.toSet() ?: emptySet()
            // ViewModelProviders.of(activity) returns the activity's MainViewModel, and the popup
            // itself is the observing lifecycle owner.
            val vm = ViewModelProviders.of(activity).get(MainViewModel::class.java)
            vm.resumeLabelLiveData.observe(this) { res ->
                val items = res?.data?.items ?: return@observe
                binding.utilsLlItems.removeAllViews()
                checks.clear()
                val pad = DensityUtil.dp2px(context, 14f)
                for (item in items) {
                    val cb = CheckBox(context).apply {
                        text = item.name
                        textSize = 15f
                        setTextColor(MyUtils.parseColor(item.icon_color))
                        isChecked = item.name in own
                        setPadding(pad, pad, pad, pad)
                    }
                    binding.utilsLlItems.addView(cb)
                    checks.add(item.id to cb)
                }
                // An empty label list shows a single row that leads to the label settings instead.
                if (items.isEmpty()) optionRow(binding.utilsLlItems, "暂无标签，点击去设置", false) {
                    dismiss()
                    listener.onSkipLabelPage()
                }
            }
            // The reply reaches the observer above.
            vm.getResumeLabel(1, 100)
        }

        // MainViewModel has no route for a résumé's labels, so this one request is sent here, the same way.
        private fun save() {
            val body = JsonObject().apply {
                addProperty("resume_id", resume.id)
                // Ticked ids are comma-joined: ids 4 and 9 give "4,9", and none give an empty
                // string.
                addProperty("label_ids", checks.filter { it.second.isChecked }.joinToString(",") { "${it.first}" })
            }
            // The request runs on a background thread, so results are posted back to the main
            // looper before touching views.
            val main = Handler(Looper.getMainLooper())
            thread {
                val error = try {
                    val conn = URL(SystemConst.getApiBaseUrl() + "api/setResumeLabels").openConnection() as HttpURLConnection
                    conn.requestMethod = "POST"
                    conn.doOutput = true
                    conn.setRequestProperty("Content-Type", "application/json; charset=utf-8")
                    conn.setRequestProperty("token", SystemConst.getToken() ?: "")
                    conn.outputStream.use { it.write(body.toString().toByteArray()) }
                    // Replies of 400 and above are read from errorStream, so the server's msg can
                    // still be shown.
                    val stream = if (conn.responseCode < 400) conn.inputStream else conn.errorStream
                    val reply = stream.bufferedReader().use { JsonParser.parseString(it.readText()).asJsonObject }
                    conn.disconnect()
                    // Succeeds only when code is the string "200"; otherwise the reply's msg is
                    // shown, or a fallback text. Any exception, including a parse failure, gives
                    // the network-error text.
                    if (reply.get("code")?.asString == "200") null else reply.get("msg")?.asString ?: "保存失败"
                } catch (e: Exception) {
                    "网络异常，请稍后重试"
                }
                main.post {
                    // Success closes the popup and notifies the listener. A failure only shows a
                    // toast and keeps the popup open with the ticks unchanged.
                    if (error == null) {
                        dismiss()
                        listener.onSaveResumeLabels()
                    } else {
                        ToastUtils.showShort(error)
                    }
                }
            }
        }
    }
}
