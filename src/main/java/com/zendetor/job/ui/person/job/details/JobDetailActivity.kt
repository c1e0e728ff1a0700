/*
 * Shows one job to a job seeker and runs every action on it. initData registers one observer per
 * view-model LiveData, and each hands its response to its own callback object holding this
 * activity. It then starts with getJobPageData, and later steps are triggered from those
 * callbacks. The public fields and methods are the shared state and hooks those callbacks read and
 * call. Star, contact, chat, apply and report each begin with a login check, and chat and apply
 * share one résumé request.
 */
package com.zendetor.job.ui.person.job.details

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.ViewTreeObserver
import android.widget.Button
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.impl.ConfirmPopupView
import com.zendetor.job.R
import com.zendetor.job.adapter.BinderAdapter
import com.zendetor.job.base.BaseActivity
import com.zendetor.job.base.SystemConst
import com.zendetor.job.bean.CompanyVerificationStatusBean
import com.zendetor.job.bean.ConfigBean
import com.zendetor.job.bean.JobBean
import com.zendetor.job.bean.JobDetailBean
import com.zendetor.job.bean.JobDetailInterestBean
import com.zendetor.job.bean.PageConfigData
import com.zendetor.job.bean.SiteVerificationBean
import com.zendetor.job.databinding.ActivityJobDetailBinding
import com.zendetor.job.ui.MainViewModel
import com.zendetor.job.ui.map.MapShowActivity
import com.zendetor.job.ui.person.company.details.CompanyDetailActivity
import com.zendetor.job.ui.person.company.details.CompanyJobBinder
import com.zendetor.job.ui.person.job.details.verification.PlatformVerificationDialog
import com.zendetor.job.ui.person.report.ReportActivity
import com.zendetor.job.utils.ImgUtils

/** A job for job seekers: page config → detail → related jobs, ads, badges; star, contact, chat, apply, report. */
class JobDetailActivity : BaseActivity<MainViewModel, ActivityJobDetailBinding>() {
    companion object {
        fun skipTo(context: Context, id: Int) {
            context.startActivity(Intent(context, JobDetailActivity::class.java).putExtra("id", id))
        }

        fun skipTo(activity: Activity, id: Int, requestCode: Int) {
            activity.startActivityForResult(Intent(activity, JobDetailActivity::class.java).putExtra("id", id), requestCode)
        }

        fun skipTo(fragment: Fragment, id: Int, requestCode: Int) {
            fragment.startActivityForResult(Intent(fragment.context, JobDetailActivity::class.java).putExtra("id", id), requestCode)
        }
    }

    /**
     * Bottom bar and content style, 1 to 3; any other value shows none of the three styled bars.
     */
    var mStyle = 1
    var mId = 0
    var mPageType = 0
    var mJobPageData: PageConfigData? = null
    var mJobDetailBean: JobDetailBean? = null
    var mConfigBean = ConfigBean()
    /**
     * chat() sets 1001 and apply() sets 1002 before the same getResume call, so this value tells
     * the two apart when the résumé arrives.
     */
    var mGetResumeTarget = 0
    /**
     * Job id of the pending refresh check, set by applyJobRefreshResumeCheck.
     */
    var mApplyJobCheckId = 0
    /**
     * hasStar chooses between collecting and cancelling in star(); hasApply makes apply() do
     * nothing.
     */
    var hasStar = false
    var hasApply = false
    var listSite: List<SiteVerificationBean>? = null
    var companyVerificationStatusBean: CompanyVerificationStatusBean? = null

    /**
     * The setter is renamed on the JVM because its default name would be setConfirmPopupView
     * itself, and the call inside would then recurse instead of reaching the other
     * setConfirmPopupView.
     */
    @set:JvmName("keepConfirmPopupView")
    var confirmPopupView: ConfirmPopupView? = null
        set(value) {
            field = value
            setConfirmPopupView(value)
        }

    private val mInterestAdapter = BinderAdapter()
    private var mCustomApply: Button? = null

    /**
     * Shortcuts into the style-3 layout for the callbacks that fill ads and verification badges.
     */
    val bodyAd get() = binding.jobStyle3.ad
    val bottomyAd get() = binding.adBottom
    val flVerification get() = binding.jobStyle3.flJobVerification
    val tvQualificationVerification get() = binding.jobStyle3.includePositionDetailVerification.tvCompanyVerification
    val tvRealNameVerification get() = binding.jobStyle3.includePositionDetailVerification.tvRealNameVerification
    val tvOnSiteVerification get() = binding.jobStyle3.includePositionDetailVerification.tvOnSiteVerification

    override fun getViewBinding() = ActivityJobDetailBinding.inflate(layoutInflater)

    override fun initData(savedInstanceState: Bundle?) {
        // 0 when no id extra was passed.
        mId = intent.getIntExtra("id", 0)
        // A missing config falls back to an empty ConfigBean so later reads need no null check.
        mConfigBean = SystemConst.getConfig() ?: ConfigBean()
        binding.titleJobDetail.tvTitle.text = "职位详情"
        val vm = mViewModel
        vm.jobPageDataLiveData.observe(this) { it.handler(PageConfigCallback(this)) }
        // The callbacks that build views also receive savedInstanceState.
        vm.jobDetailLiveData.observe(this) { it.handler(JobDetailCallback(this, savedInstanceState)) }
        vm.jobDetailInterestLiveData.observe(this) { it.handler(InterestCallback(this, savedInstanceState)) }
        vm.bannerLiveData.observe(this) { it.handler(BannerAdCallback(this)) }
        vm.jobStatusLiveData.observe(this) { it.handler(JobStatusCallback(this)) }
        vm.collectJobLiveData.observe(this) { it.handler(CollectCallback(this)) }
        vm.cancelCollectJobLiveData.observe(this) { it.handler(CancelCollectCallback(this)) }
        vm.jobContactLiveData.observe(this) { it.handler(ContactCallback(this)) }
        vm.companyVerificationStatusLiveData.observe(this) { it.handler(VerificationStatusCallback(this)) }
        vm.siteVerificationLiveData.observe(this) { it.handler(SiteListCallback(this)) }
        vm.imUserIdLiveData.observe(this) { it.handler(jobDetailChatCallback()) }
        vm.resumeLiveData.observe(this) { it.handler(ResumeCallback(this)) }
        vm.applyJobRefreshCheckLiveData.observe(this) { it.handler(RefreshCheckCallback(this)) }
        vm.applyJobIsBanLiveData.observe(this) { it.handler(BanCheckCallback(this)) }
        vm.applyJobLiveData.observe(this) { it.handler(ApplyCallback(this)) }
        vm.resumeMissInfoLiveData.observe(this) { it.handler(MissInfoCallback(this)) }
        vm.uploadImageLiveData.observe(this) { it.handler(AvatarUploadCallback(this)) }
        vm.addResumeWorksLiveData.observe(this) { it.handler(AddWorkCallback(this)) }
        vm.addResumeEduLiveData.observe(this) { it.handler(AddEduCallback(this)) }
        vm.changeResumeLiveData.observe(this) { it.handler(InfoSaveCallback(this)) }
        // Only the page-config request starts here; loadData stays empty.
        showLoading()
        vm.getJobPageData()
    }

    override fun setListener() {
        binding.titleJobDetail.ivLeft.setOnClickListener { finish() }
    }

    override fun loadData() {
    }

    /** A login (LoginActivity answers RESULT_OK) brings the account's apply and star state of the job. */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // requestCode is not checked, so any child that returns RESULT_OK refreshes the status,
        // and only for a person account.
        if (resultCode == RESULT_OK && isPersonAccount()) mViewModel.getJobStatus(mId)
    }

    /** The open page config with action buttons replaces the styled bottom bars by its own buttons. */
    fun isShowCustomBottom(): Boolean {
        // No page config yet counts as no custom bar.
        val page = mJobPageData ?: return false
        return page.is_open && !page.action_bar?.buttons.isNullOrEmpty()
    }

    fun setStyleTypeView() {
        val bottom = binding.bottomJobDetail
        val custom = isShowCustomBottom()
        // Exactly one bar shows: the custom one when the config supplies buttons, otherwise the
        // one matching mStyle.
        bottom.style1.visibility = if (!custom && mStyle == 1) View.VISIBLE else View.GONE
        bottom.style2.visibility = if (!custom && mStyle == 2) View.VISIBLE else View.GONE
        bottom.style3.visibility = if (!custom && mStyle == 3) View.VISIBLE else View.GONE
        bottom.styleCustom.visibility = if (custom) View.VISIBLE else View.GONE
        if (!custom) return
        // Cleared first so a second call does not duplicate the buttons.
        bottom.styleCustom.removeAllViews()
        val color = mJobPageData?.minor_color
        for (button in mJobPageData!!.action_bar.buttons) {
            // Entries that are not maps are skipped; a type other than chat, call or apply gets a
            // button with no click action.
            val map = button as? Map<*, *> ?: continue
            val bt = Button(this)
            bt.text = map["title"]?.toString()
            if (!color.isNullOrEmpty()) bt.setTextColor(Color.parseColor(color))
            when (map["type"]) {
                "chat" -> bt.setOnClickListener { chat() }
                "call" -> bt.setOnClickListener { contact() }
                "apply" -> {
                    // Remembered for setCustomBottomApplyJob; with several apply buttons the last
                    // one is kept.
                    mCustomApply = bt
                    bt.setOnClickListener { apply() }
                }
            }
            // Width 0 with weight 1 splits the row equally, so three buttons take a third each.
            bottom.styleCustom.addView(bt, LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f))
        }
    }

    fun setCustomBottomApplyJob(applied: Boolean) {
        // Does nothing without a custom apply button. Passing false re-enables the button but
        // leaves its text and background as they are.
        val bt = mCustomApply ?: return
        bt.isEnabled = !applied
        if (applied) {
            bt.text = "已申请"
            bt.background = ContextCompat.getDrawable(this, R.drawable.shape_button_job_expired_bg)
        }
    }

    fun setViewListener() {
        val title = binding.titleJobDetail
        title.ivRight2.setImageResource(R.drawable.report)
        title.ivRight2.setOnClickListener { report() }
        title.ivRight3.setImageResource(R.drawable.collect)
        title.ivRight3.setOnClickListener { star() }
        val b = binding.bottomJobDetail
        b.ivJobBottomCall.setImageResource(R.drawable.job_call)
        b.ivJobBottomChat.setImageResource(R.drawable.job_chat)
        // Each action has one view per bottom style, all bound to the same handler.
        for (v in listOf(b.cslDial, b.btJobBottomDial2, b.btJobBottomDial3)) v.setOnClickListener { contact() }
        for (v in listOf(b.cslChat, b.btJobChat, b.cslChat3)) v.setOnClickListener { chat() }
        for (v in listOf(b.btJobBottom, b.btJobBottomSend2, b.btJobBottomSend3)) v.setOnClickListener { apply() }
        // The label reads 收起 while expanded, so a tap collapses; any other label expands.
        binding.jobStyle3.tvJobContentAll.setOnClickListener { showAllContent(binding.jobStyle3.tvJobContentAll.text != "收起") }
        // Does nothing until the detail has loaded.
        binding.jobStyle3.cslJobCompany.setOnClickListener { mJobDetailBean?.let { CompanyDetailActivity.skipTo(this, it.company_id) } }
        binding.jobStyle3.tvShowMap.setOnClickListener {
            val job = mJobDetailBean ?: return@setOnClickListener
            MapShowActivity.skipTo(this, job.id, job.company_id, job.company_name, job.address, job.lat, job.lng)
        }
        flVerification.setOnClickListener {
            // Passes the current status and site list, which may still be null.
            XPopup.Builder(this).asCustom(PlatformVerificationDialog(this, companyVerificationStatusBean, listSite)).show()
        }
        mInterestAdapter.setOnItemClickListener { _, _, position ->
            skipTo(this, (mInterestAdapter.data[position] as JobBean.Items).id)
        }
    }

    fun initJobStyleLayout() {
        // Style 3 gets a light gray page background; the other styles get white.
        binding.jobStyle3.root.setBackgroundColor(if (mStyle == 3) Color.parseColor("#F5F5F5") else Color.WHITE)
        mInterestAdapter.addItemBinder(JobDetailInterestBean.Items::class.java, CompanyJobBinder())
        binding.rvJobInterest.layoutManager = LinearLayoutManager(this)
        binding.rvJobInterest.adapter = mInterestAdapter
    }

    fun setJobInfoLayout(savedInstanceState: Bundle?, interest: JobDetailInterestBean?) {
        // mJobDetailBean must be set before this is called; otherwise nothing is filled.
        val job = mJobDetailBean ?: return
        val s = binding.jobStyle3
        s.tvJobName.text = job.title
        s.tvJobSalary.text = job.salary_display
        s.tvJobRegion.text = SystemConst.getResumeRegionName(job.region)
        s.tvJobWork.text = job.work_years_value
        s.tvJobEdu.text = job.edu_value
        s.lvWelfare.setLabels(job.welfare_value?.values?.toList() ?: emptyList())
        s.tvJobContent.text = job.content
        // As the company intro: four lines or fewer fit and hide 展开全部; longer text starts collapsed at four lines.
        s.tvJobContent.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // lineCount is 0 until the text is laid out, so the listener waits for that and
                // then removes itself to run only once.
                if (s.tvJobContent.lineCount == 0) return
                s.tvJobContent.viewTreeObserver.removeOnGlobalLayoutListener(this)
                s.tvJobContentAll.visibility = if (s.tvJobContent.lineCount > 4) View.VISIBLE else View.GONE
                if (s.tvJobContent.lineCount > 4) showAllContent(false)
            }
        })
        s.tvJobCompanyName.text = job.company_name
        ImgUtils.load(this, job.company?.logo?.url, s.ivJobCompanyLogo)
        // A service job shows only that badge; otherwise a VIP company shows 认证 (as the map's job cards do).
        s.service.root.visibility = if (job.is_service == 1) View.VISIBLE else View.GONE
        s.auth.root.visibility = if (job.is_service != 1 && job.company?.is_vip == true) View.VISIBLE else View.GONE
        // The label row is hidden when the company has no labels or they map to an empty string.
        val labels = job.company?.labels?.let { SystemConst.getLabel(it) } ?: ""
        s.company.tvLabel.text = labels
        s.company.root.visibility = if (labels.isEmpty()) View.GONE else View.VISIBLE
        // Missing parts stay empty, so with only a subarea the text starts with " · ".
        s.tvJobCompanyInfo.text = "${job.company?.scale_value ?: ""} · ${job.company?.subarea?.name ?: ""}"
        s.tvJobAddress.text = job.address
        // The current job is removed from the related list, and the section title hides when
        // nothing remains.
        val related = interest?.items?.filter { it.id != job.id } ?: emptyList()
        s.tvJobInterestTitle.visibility = if (related.isEmpty()) View.GONE else View.VISIBLE
        mInterestAdapter.setList(related)
        // Job status is fetched only for person accounts, after the layout is filled.
        if (isPersonAccount()) mViewModel.getJobStatus(mId)
    }

    private fun showAllContent(all: Boolean) {
        val s = binding.jobStyle3
        // Collapsed shows four lines; expanded removes the limit.
        s.tvJobContent.maxLines = if (all) Int.MAX_VALUE else 4
        s.tvJobContentAll.text = if (all) "收起" else "展开全部"
        s.ivJobContentAll.setImageResource(if (all) R.drawable.job_content_up else R.drawable.job_content_down)
    }

    fun applyJobRefreshResumeCheck(id: Int) {
        mApplyJobCheckId = id
        showLoading()
        mViewModel.applyJobRefreshCheck(id)
    }

    private fun loggedIn(): Boolean {
        // Shows the login prompt when signed out; the result is then read again from isLogin().
        if (!isLogin()) showLogin("提示", JobDetailNotLoginTips())
        return isLogin()
    }

    private fun star() {
        if (!loggedIn()) return
        // Toggles according to hasStar.
        if (hasStar) mViewModel.cancelCollectJob(mId) else mViewModel.collectJob(mId)
    }

    private fun contact() {
        if (!loggedIn()) return
        showLoading()
        mViewModel.getJobContact(mId)
    }

    private fun chat() {
        if (!loggedIn()) return
        mGetResumeTarget = 1001
        showLoading()
        mViewModel.getResume()
    }

    private fun apply() {
        // An already applied job ignores the tap before any request is made.
        if (!loggedIn() || hasApply) return
        mGetResumeTarget = 1002
        showLoading()
        mViewModel.getResume()
    }

    private fun report() {
        // Report needs the loaded detail first, then a login.
        val job = mJobDetailBean ?: return
        if (loggedIn()) ReportActivity.skipTo(this, job.title, job.id, job.company_name, job.company_id)
    }
}
