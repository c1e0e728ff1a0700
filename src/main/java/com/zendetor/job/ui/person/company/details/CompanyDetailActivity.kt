/*
 * Shows one company's detail screen in one of three layout styles picked from the server config,
 * and loads the company detail, its job list, banners and, for logged-in person accounts, the
 * subscription state through MainViewModel. initData calls setStyleTypeView first, which binds
 * every shared view field to the chosen style's include. It then builds the title bar, tabs and
 * job list, sets the bottom bars by login and ownership, registers the LiveData observers and
 * starts loading. Each response goes to a handler callback built with this activity. mCompanyBean,
 * mJobList and mCheckSubscribeCompanyBean are never assigned in this class, so those callbacks
 * must fill them, and the click handlers check mCompanyBean because the screen is interactive
 * before it arrives.
 */
package com.zendetor.job.ui.person.company.details

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewTreeObserver
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.content.Context
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.donkingliang.labels.LabelsView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.tabs.TabLayout
import com.luck.picture.lib.entity.LocalMedia
import com.zendetor.job.R
import com.zendetor.job.adapter.BinderAdapter
import com.zendetor.job.base.BaseActivity
import com.zendetor.job.base.BaseFragment
import com.zendetor.job.base.SystemConst
import com.zendetor.job.bean.CheckSubscribeCompanyBean
import com.zendetor.job.bean.CompanyDetailBean
import com.zendetor.job.bean.CompanyInfoAlipayBean
import com.zendetor.job.bean.JobBean
import com.zendetor.job.bean.request.SubscribeCompanyRequest
import com.zendetor.job.databinding.ActivityCompanyDetailBinding
import com.zendetor.job.databinding.LayoutCompanyAlipayInfoBinding
import com.zendetor.job.ui.MainViewModel
import com.zendetor.job.ui.map.MapShowActivity
import com.zendetor.job.ui.person.job.details.JobDetailActivity
import com.zendetor.job.utils.DensityUtil
import com.zendetor.job.utils.DialogUtils
import com.zendetor.job.utils.FormatDateUtils
import com.zendetor.job.utils.MyThemeUtils
import com.zendetor.job.widget.ad.AdView

/**
 * @Description 企业详情
 */
class CompanyDetailActivity : BaseActivity<MainViewModel, ActivityCompanyDetailBinding>() {
    /**
     * Company id read from the intent extra; it stays 0 when no extras are passed. initData also
     * compares it with the logged-in user's id to decide whether the viewer owns this company.
     */
    private var mId = 0;
    /**
     * Unset until a detail response is handled outside this class; reading it before then throws,
     * which is why the click handlers test ::mCompanyBean.isInitialized first.
     */
    lateinit var mCompanyBean: CompanyDetailBean
    private lateinit var myCompanyBottomLayout: LinearLayout
    private lateinit var companyBottomLayout: LinearLayout
    lateinit var cslTitle: ConstraintLayout
    lateinit var ivTitleLeft: ImageView
    lateinit var ivTitleRight1: ImageView
    lateinit var ivTitleRight2: ImageView
    /**
     * Subscription state; it stays null until the check response arrives, and is only requested
     * for logged-in person accounts. While it is null, tapping the subscribe icon does nothing.
     */
    var mCheckSubscribeCompanyBean: CheckSubscribeCompanyBean? = null
    /**
     * Value 2 or 3 selects that style's include; every other value, including the default 1 and
     * unknown numbers, falls back to style 1.
     */
    var mCompanyDetailStyle = 1
    var mJobAdapter: BinderAdapter? = null
    /**
     * Read only to build share titles, where the first item's title is used.
     */
    var mJobList: List<JobBean.Items>? = null

    private lateinit var tabLayout: TabLayout
    private lateinit var companyInfoLayout: LinearLayout
    private lateinit var rvCompanyJob: RecyclerView
    lateinit var adTop: AdView
    private lateinit var tvCompanyName: TextView
    lateinit var adBottom: AdView
    private lateinit var ivCompanyLogo: ImageView
    private lateinit var tvCompanyScale: TextView
    private lateinit var tagChecking: TextView
    private lateinit var tagService: TextView
    private lateinit var tagAuth: TextView
    private lateinit var tagVerified: TextView
    private lateinit var llTags: LinearLayout
    private lateinit var lvTags: LabelsView
    private lateinit var tvCompanyContent: TextView
    private lateinit var tvContentMore: TextView
    private lateinit var ivContentMore: ImageView
    private lateinit var llAlbum: LinearLayout
    private lateinit var rvAlbum: RecyclerView
    private lateinit var tvCompanyAddress: TextView
    private lateinit var tvShowMap: TextView
    private lateinit var llContentMore: LinearLayout
    private lateinit var layoutCompanyAlipay: FrameLayout
    private lateinit var layoutCompanyAlipayInfoBinding: LayoutCompanyAlipayInfoBinding
    private lateinit var llCompanyChat: LinearLayout
    private lateinit var btnPoster: Button
    private lateinit var btnShare: Button
    lateinit var nsv: NestedScrollView
    lateinit var btCompanyBottom: Button

    companion object {
        const val ID = "id"
        /**
         * FLAG_ACTIVITY_NEW_TASK lets this be started from a Context that is not an Activity, such
         * as an application or service context.
         */
        fun skipToNewTask(context: Context, id: Int) {
            val bundle = Bundle()
            bundle.putInt(ID, id)
            val intent = Intent(context, CompanyDetailActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            intent.putExtras(bundle)
            context.startActivity(intent)
        }

        fun skipTo(context: Context, id: Int) {
            val bundle = Bundle()
            bundle.putInt(ID, id)
            val intent = Intent(context, CompanyDetailActivity::class.java)
            intent.putExtras(bundle)
            context.startActivity(intent)
        }

        /**
         * The request code goes back to the calling fragment's result handling, not to this
         * activity's onActivityResult.
         */
        fun skipTo(fragment: BaseFragment<*, *>, id: Int, requestCode: Int) {
            val bundle = Bundle()
            bundle.putInt(ID, id)
            fragment.skipIntentForResult(CompanyDetailActivity::class.java, bundle, requestCode)
        }

        fun skipTo(activity: BaseActivity<*, *>, id: Int, requestCode: Int) {
            val bundle = Bundle()
            bundle.putInt(ID, id)
            activity.skipIntentForResult(CompanyDetailActivity::class.java, bundle, requestCode)
        }
    }

    override fun getViewBinding(): ActivityCompanyDetailBinding {
        return ActivityCompanyDetailBinding.inflate(layoutInflater)
    }

    /**
     * Order matters: setStyleTypeView must bind the lateinit view fields before setTitleLayout,
     * setTabLayout, setJobList or the visibility code below touch them. setListener reads the same
     * fields, so it must run after this method.
     */
    override fun initData(savedInstanceState: Bundle?) {
        intent.extras?.let {
            mId = it.getInt(ID)
        }
        // A missing config or a missing company_detail_style gives 1, the default layout.
        mCompanyDetailStyle = SystemConst.getConfig()?.system_app_layout?.company_detail_style ?: 1
        setStyleTypeView()
        setTitleLayout()
        setTabLayout()
        setJobList()
        // Hidden while loading; no code in this class sets it visible again.
        nsv.visibility = View.GONE
        llCompanyChat.visibility = View.VISIBLE
        // When the user is logged out, neither branch runs, so the bottom bars keep their layout
        // visibility and both title icons stay visible from setTitleLayout.
        if (isLogin()) {
            // Owner view: the company id equals the logged-in user's id and the style is not 3.
            // For example, user 12 opening company 12 in style 1 gets the poster/share bar and no
            // title icons. A missing user info gives 0, which matches an mId of 0.
            if (mId == (SystemConst.getUserInfoBean()?.id ?: 0) && mCompanyDetailStyle != 3) {
                myCompanyBottomLayout.visibility = View.VISIBLE
                companyBottomLayout.visibility = View.GONE
                ivTitleRight1.visibility = View.GONE
                ivTitleRight2.visibility = View.GONE
            } else {
                myCompanyBottomLayout.visibility = View.GONE
                companyBottomLayout.visibility = View.VISIBLE

                // The subscribe icon is hidden only when the id matches and the account is a
                // company account; this is the case a style 3 owner lands in.
                ivTitleRight2.visibility =
                    if (mId == (SystemConst.getUserInfoBean()?.id ?: 0) && isCompanyAccount()) View.GONE else View.VISIBLE
            }
        }

        // The observers are registered before loadData starts the requests.
        initLoadCallback()
        loadData()
    }

    /**
     * Only the chosen style's root is made visible here; the other includes keep the visibility
     * set in their layout.
     */
    private fun setStyleTypeView() {
        when (mCompanyDetailStyle) {
            2 -> {
                binding.style2.root.visibility = View.VISIBLE
            }

            3 -> {
                binding.style3.root.visibility = View.VISIBLE
            }

            else -> {
                binding.style1.root.visibility = View.VISIBLE
            }
        }

        // Style 3 has no bottom bars of its own, so both bar fields point at style 1's views, and
        // the visibility changes in initData and the tab listener act on those.
        myCompanyBottomLayout = if (mCompanyDetailStyle == 2) {
            binding.style2.myCompanyBottomLayout.root
        } else {
            binding.style1.myCompanyBottomLayout.root
        }
        companyBottomLayout = if (mCompanyDetailStyle == 2) {
            binding.style2.companyBottomLayout.root
        } else {
            binding.style1.companyBottomLayout.root
        }
        cslTitle = when (mCompanyDetailStyle) {
            2 -> {
                binding.style2.title.cslTitle
            }

            3 -> {
                binding.style3.title.cslTitle
            }

            else -> {
                binding.style1.title.cslTitle
            }
        }
        ivTitleLeft = when (mCompanyDetailStyle) {
            2 -> {
                binding.style2.title.ivLeft
            }

            3 -> {
                binding.style3.title.ivLeft
            }

            else -> {
                binding.style1.title.ivLeft
            }
        }
        ivTitleRight1 = when (mCompanyDetailStyle) {
            2 -> {
                binding.style2.title.ivRight1
            }

            3 -> {
                binding.style3.title.ivRight1
            }

            else -> {
                binding.style1.title.ivRight1
            }
        }
        ivTitleRight2 = when (mCompanyDetailStyle) {
            2 -> {
                binding.style2.title.ivRight2
            }

            3 -> {
                binding.style3.title.ivRight2
            }

            else -> {
                binding.style1.title.ivRight2
            }
        }

        // Style 3 has no tab layout and reuses style 1's. Its tab listener still toggles style 3's
        // companyInfoLayout and rvCompanyJob, because those fields are bound per style.
        tabLayout = when (mCompanyDetailStyle) {
            2 -> {
                binding.style2.tabLayout
            }

            else -> {
                binding.style1.tabLayout
            }
        }
        companyInfoLayout = when (mCompanyDetailStyle) {
            2 -> {
                binding.style2.companyInfoLayout.root
            }

            3 -> {
                binding.style3.companyInfoLayout.root
            }

            else -> {
                binding.style1.companyInfoLayout.root
            }
        }
        rvCompanyJob = when (mCompanyDetailStyle) {
            2 -> {
                binding.style2.rvCompanyJob
            }

            3 -> {
                binding.style3.rvCompanyJob
            }

            else -> {
                binding.style1.rvCompanyJob
            }
        }
        adTop = when (mCompanyDetailStyle) {
            2 -> {
                binding.style2.companyInfoLayout.adTop
            }

            3 -> {
                binding.style3.companyInfoLayout.adTop
            }

            else -> {
                binding.style1.companyInfoLayout.adTop
            }
        }
        adBottom = when (mCompanyDetailStyle) {
            2 -> {
                binding.style2.companyInfoLayout.adBottom
            }

            3 -> {
                binding.style3.companyInfoLayout.adBottom
            }

            else -> {
                binding.style1.companyInfoLayout.adBottom
            }
        }
        tvCompanyName = when (mCompanyDetailStyle) {
            2 -> {
                binding.style2.companyHeaderLayout.tvCompanyName
            }

            3 -> {
                binding.style3.companyHeaderLayout.tvCompanyName
            }

            else -> {
                binding.style1.companyHeaderLayout.tvCompanyName
            }
        }
        ivCompanyLogo = when (mCompanyDetailStyle) {
            2 -> {
                binding.style2.companyHeaderLayout.ivCompanyLogo
            }

            3 -> {
                binding.style3.companyHeaderLayout.ivCompanyLogo
            }

            else -> {
                binding.style1.companyHeaderLayout.ivCompanyLogo
            }
        }
        tvCompanyScale = when (mCompanyDetailStyle) {
            2 -> {
                binding.style2.companyHeaderLayout.tvCompanyScale
            }

            3 -> {
                binding.style3.companyHeaderLayout.tvCompanyScale
            }

            else -> {
                binding.style1.companyHeaderLayout.tvCompanyScale
            }
        }
        tagChecking = when (mCompanyDetailStyle) {
            2 -> {
                binding.style2.companyHeaderLayout.tagChecking.root
            }

            3 -> {
                binding.style3.companyHeaderLayout.tagChecking.root
            }

            else -> {
                binding.style1.companyHeaderLayout.tagChecking.root
            }
        }
        tagService = when (mCompanyDetailStyle) {
            2 -> {
                binding.style2.companyHeaderLayout.tagService.root
            }

            3 -> {
                binding.style3.companyHeaderLayout.tagService.root
            }

            else -> {
                binding.style1.companyHeaderLayout.tagService.root
            }
        }
        tagAuth = when (mCompanyDetailStyle) {
            2 -> {
                binding.style2.companyHeaderLayout.tagAuth.root
            }

            3 -> {
                binding.style3.companyHeaderLayout.tagAuth.root
            }

            else -> {
                binding.style1.companyHeaderLayout.tagAuth.root
            }
        }
        tagVerified = when (mCompanyDetailStyle) {
            2 -> {
                binding.style2.companyHeaderLayout.tagVerified.root
            }

            3 -> {
                binding.style3.companyHeaderLayout.tagVerified.root
            }

            else -> {
                binding.style1.companyHeaderLayout.tagVerified.root
            }
        }
        // The tag row comes from the header in style 1 but from the info section in styles 2 and
        // 3.
        llTags = when (mCompanyDetailStyle) {
            2 -> {
                binding.style2.companyInfoLayout.llTags
            }

            3 -> {
                binding.style3.companyInfoLayout.llTags
            }

            else -> {
                binding.style1.companyHeaderLayout.llTags
            }
        }
        lvTags = when (mCompanyDetailStyle) {
            2 -> {
                binding.style2.companyInfoLayout.lvTags
            }

            3 -> {
                binding.style3.companyInfoLayout.lvTags
            }

            else -> {
                binding.style1.companyHeaderLayout.lvTags
            }
        }
        tvCompanyContent = when (mCompanyDetailStyle) {
            2 -> {
                binding.style2.companyInfoLayout.tvCompanyContent
            }

            3 -> {
                binding.style3.companyInfoLayout.tvCompanyContent
            }

            else -> {
                binding.style1.companyInfoLayout.tvCompanyContent
            }
        }
        tvContentMore = when (mCompanyDetailStyle) {
            2 -> {
                binding.style2.companyInfoLayout.tvContentMore
            }

            3 -> {
                binding.style3.companyInfoLayout.tvContentMore
            }

            else -> {
                binding.style1.companyInfoLayout.tvContentMore
            }
        }
        ivContentMore = when (mCompanyDetailStyle) {
            2 -> {
                binding.style2.companyInfoLayout.ivContentMore
            }

            3 -> {
                binding.style3.companyInfoLayout.ivContentMore
            }

            else -> {
                binding.style1.companyInfoLayout.ivContentMore
            }
        }
        llAlbum = when (mCompanyDetailStyle) {
            2 -> {
                binding.style2.companyInfoLayout.llAlbum
            }

            3 -> {
                binding.style3.companyInfoLayout.llAlbum
            }

            else -> {
                binding.style1.companyInfoLayout.llAlbum
            }
        }
        rvAlbum = when (mCompanyDetailStyle) {
            2 -> {
                binding.style2.companyInfoLayout.rvAlbum
            }

            3 -> {
                binding.style3.companyInfoLayout.rvAlbum
            }

            else -> {
                binding.style1.companyInfoLayout.rvAlbum
            }
        }
        tvCompanyAddress = when (mCompanyDetailStyle) {
            2 -> {
                binding.style2.companyInfoLayout.tvCompanyAddress
            }

            3 -> {
                binding.style3.companyInfoLayout.tvCompanyAddress
            }

            else -> {
                binding.style1.companyInfoLayout.tvCompanyAddress
            }
        }
        llContentMore = when (mCompanyDetailStyle) {
            2 -> {
                binding.style2.companyInfoLayout.llContentMore
            }

            3 -> {
                binding.style3.companyInfoLayout.llContentMore
            }

            else -> {
                binding.style1.companyInfoLayout.llContentMore
            }
        }

        layoutCompanyAlipay = when (mCompanyDetailStyle) {
            2 -> {
                binding.style2.companyInfoLayout.layoutCompanyAlipayInfo
            }

            3 -> {
                binding.style3.companyInfoLayout.layoutCompanyAlipayInfo
            }

            else -> {
                binding.style1.companyInfoLayout.layoutCompanyAlipayInfo
            }
        }
        layoutCompanyAlipayInfoBinding = when (mCompanyDetailStyle) {
            2 -> {
                binding.style2.companyInfoLayout.llCompanyAlipayInfo
            }

            3 -> {
                binding.style3.companyInfoLayout.llCompanyAlipayInfo
            }

            else -> {
                binding.style1.companyInfoLayout.llCompanyAlipayInfo
            }
        }
        tvShowMap = when (mCompanyDetailStyle) {
            2 -> {
                binding.style2.companyInfoLayout.tvShowMap
            }

            3 -> {
                binding.style3.companyInfoLayout.tvShowMap
            }

            else -> {
                binding.style1.companyInfoLayout.tvShowMap
            }
        }

        // Style 3 has no bottom bar, so its chat entry stays in the hidden style 1 layout.
        llCompanyChat = if (mCompanyDetailStyle == 2) {
            binding.style2.companyBottomLayout.llCompanyChat
        } else {
            binding.style1.companyBottomLayout.llCompanyChat
        }

        btnPoster = if (mCompanyDetailStyle == 2) {
            binding.style2.myCompanyBottomLayout.btnPoster
        } else {
            binding.style1.myCompanyBottomLayout.btnPoster
        }
        btnShare = if (mCompanyDetailStyle == 2) {
            binding.style2.myCompanyBottomLayout.btnShare
        } else {
            binding.style1.myCompanyBottomLayout.btnShare
        }
        nsv = when (mCompanyDetailStyle) {
            2 -> {
                binding.style2.nsv
            }

            3 -> {
                binding.style3.nsv
            }

            else -> {
                binding.style1.nsv
            }
        }


        // In style 3 the job count view serves as the bottom button. setListener gives it the
        // bottom sheet action instead of tab switching.
        btCompanyBottom = when (mCompanyDetailStyle) {
            2 -> {
                binding.style2.companyBottomLayout.btCompanyBottom
            }

            3 -> {
                binding.style3.tvCompanyJobCount
            }

            else -> {
                binding.style1.companyBottomLayout.btCompanyBottom
            }
        }
        // Theming runs after binding, so it styles the buttons of whichever include was chosen.
        MyThemeUtils.setButton(btnPoster, 0.1f)
        MyThemeUtils.setButtonBackground(btnShare)
        MyThemeUtils.setButton(btCompanyBottom, 0.1f)

        MyThemeUtils.setTextViewColor(tvContentMore)
        MyThemeUtils.setImageViewColor(ivContentMore)

    }

    /**
     * Each observer is bound to this activity's lifecycle and hands the result wrapper to a
     * callback object that holds this activity.
     */
    private fun initLoadCallback() {
        mViewModel.companyDetailLiveData.observe(this) {
            it.handler(CompanyDetailHandleCallback(this))
        }
        mViewModel.alipayCompanyInfoLiveData.observe(this) {
            it.handler(AlipayInfoHandleCallback(this))
        }
        mViewModel.imUserIdLiveData.observe(this) {
            it.handler(IMUserIdHandleCallback(this))
        }
        mViewModel.companyJobListLiveData.observe(this) {
            it.handler(CompanyJobHandleCallback(this))
        }
        mViewModel.checkSubscribeCompanyLiveData.observe(this) {
            it.handler(CheckSubscribeHandleCallback(this))
        }
        mViewModel.subscribeCompanyResultLiveData.observe(this) {
            it.handler(SubscribeResultHandleCallback(this))
        }
        mViewModel.bannerLiveData.observe(this) {
            it.handler(BannerHandleCallback(this))
        }
    }

    /**
     * Public so it can be re-run after a result. It fires the detail, job list and banner requests
     * together, each with the id as a string, and adds the subscription check only for logged-in
     * person accounts.
     */
    public override fun loadData() {
        showLoading()
        mViewModel.getCompanyDetail(mId.toString())
        mViewModel.getCompanyJobList(mId.toString())
        mViewModel.getBanner("36,37")

        if (isLogin() && isPersonAccount()) {
            mViewModel.checkSubscribeCompany(mId.toString())
        }

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any screen started from here with request code 1 that returns RESULT_OK causes a full
        // reload, including showLoading.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            loadData()
        }
    }

    /**
     * Makes the title bar transparent with white icons and shows both right icons; initData may
     * hide them again afterwards.
     */
    private fun setTitleLayout() {
        cslTitle.setBackgroundResource(R.color.transparent)
        ivTitleLeft.setImageResource(R.drawable.back_white)
        ivTitleRight1.setImageResource(R.drawable.ic_share_white)
        ivTitleRight1.visibility = View.VISIBLE
        ivTitleRight2.setImageResource(R.drawable.ic_collect_white)
        ivTitleRight2.visibility = View.VISIBLE
    }

    private fun setTabLayout() {
        // The tab id, not its position, is the key the listener switches on. Id 1 sits at position
        // 0 and id 2 at position 1.
        fun newTab(id: Int, name: String): TabLayout.Tab {
            return tabLayout.newTab().apply {
                this.id = id
                contentDescription = name
                text = name
            }
        }
        tabLayout.addTab(newTab(1, "公司信息"))
        tabLayout.addTab(newTab(2, "在招职位"))
        // TabLayout selects the first tab it adds, and that happens before this listener is
        // attached. So the first content visibility comes from the layout, not from this listener.
        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                if (tab == null) return
                when (tab.id) {
                    1 -> {
                        companyInfoLayout.visibility = View.VISIBLE
                        rvCompanyJob.visibility = View.GONE
                        companyBottomLayout.visibility = View.VISIBLE
                    }
                    2 -> {
                        companyInfoLayout.visibility = View.GONE
                        rvCompanyJob.visibility = View.VISIBLE
                        companyBottomLayout.visibility = View.GONE
                    }
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {}
            override fun onTabReselected(tab: TabLayout.Tab?) {}
        })
    }

    /**
     * Takes a zero-based position; a position with no tab is silently ignored by the safe call.
     */
    fun setTabText(position: Int, title: String) {
        tabLayout.getTabAt(position)?.text = title
    }

    /**
     * Must be called only after mCompanyBean is assigned, because it reads the lateinit field
     * without a check. It fills the header, tags, intro, album, address, the collapse toggle and
     * the map link.
     */
    fun setCompanyInfoLayout() {
        val companyBean = mCompanyBean
        tvCompanyName.text = companyBean.name
        Glide.with(context).load(companyBean.logo?.url ?: "")
            .placeholder(R.drawable.avatat_default_company)
            .into(ivCompanyLogo)
        ivCompanyLogo.setOnClickListener {
            DialogUtils.showImageViewer(context, ivCompanyLogo, mCompanyBean.logo?.url ?: "")
        }
        // For example, scale "100-499" and subarea "X" give "100-499 · X"; a missing part leaves
        // an empty side around the dot.
        tvCompanyScale.text =
            "${companyBean.scale_value ?: ""} · ${companyBean.subarea?.name ?: ""}"
        // auth 0 or 3 shows the checking tag, and auth 1 shows the verified tag; any other value
        // shows neither.
        tagChecking.visibility = when (companyBean.auth) {
            3, 0 -> View.VISIBLE
            else -> View.GONE
        }
        tagService.visibility = if (companyBean.is_service == 1) View.VISIBLE else View.GONE
        // The auth tag appears only for VIP companies that are not service companies; comparing
        // with true treats a null is_vip as false.
        tagAuth.visibility =
            if (companyBean.is_service == 0 && companyBean.is_vip == true) View.VISIBLE
            else View.GONE
        tagVerified.visibility = if (companyBean.auth == 1) View.VISIBLE else View.GONE

        // The labels are the values of the welfare map, in the map's iteration order; a null or
        // empty map hides the whole row.
        val tags = companyBean.welfare_value?.values?.toList()
        if (tags.isNullOrEmpty()) {
            llTags.visibility = View.GONE
        } else {
            llTags.visibility = View.VISIBLE
            lvTags.setLabels(tags)
        }

        tvCompanyContent.text = companyBean.intro
        val config = SystemConst.getConfig()
        // The album shows for every company when the flag is 0, only for VIP companies when it is
        // 1, and never for any other flag value.
        if (config.company_photo_album_show == 1 && companyBean.is_vip == true ||
            config.company_photo_album_show == 0
        ) {
            llAlbum.visibility = View.VISIBLE
            // A new adapter is built on each call, and binders are registered only for the kinds
            // of item that are present.
            val binderAdapter = BinderAdapter()
            val defaultVideoBean = companyBean.default_video
            if (!TextUtils.isEmpty(defaultVideoBean?.url)) {
                binderAdapter.addItemBinder(
                    CompanyDetailBean.DefaultVideoBean::class.java,
                    CompanyAlbumVideoBinder()
                )
            }
            if ((companyBean.elegantDemeanour?.size ?: 0) > 0) {
                binderAdapter.addItemBinder(
                    CompanyDetailBean.CompanyAlbumBean::class.java,
                    CompanyAlbumBinder()
                )
            }
            rvAlbum.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            rvAlbum.adapter = binderAdapter

            // This list is filled in the same order as the adapter data, video first and then
            // photos, so a click position opens the same item in the viewer. With one video and
            // three photos, position 2 is the second photo in both.
            val localMediaList = mutableListOf<LocalMedia>()
            fun createLocalMedia(type: String, url: String) = LocalMedia().apply {
                realPath = url
                mimeType = type
                path = url
            }
            // The same empty-url check as above, so a video is added only with its binder.
            if (defaultVideoBean != null && !TextUtils.isEmpty(defaultVideoBean.url)) {
                binderAdapter.addData(defaultVideoBean)
                localMediaList.add(createLocalMedia("video/*", defaultVideoBean.url))
            }
            if (!companyBean.elegantDemeanour.isNullOrEmpty()) {
                binderAdapter.addData(companyBean.elegantDemeanour)
                companyBean.elegantDemeanour.forEach {
                    localMediaList.add(createLocalMedia("image/*", it.url))
                }
            }
            binderAdapter.setOnItemClickListener { adapter, view, position ->
                DialogUtils.showImageList(this, position, localMediaList)
            }

            // With neither a video nor any photos, the adapter stays empty and the section is
            // hidden even when the flag allows it.
            if (binderAdapter.data.size <= 0) {
                llAlbum.visibility = View.GONE
            }
        } else {
            llAlbum.visibility = View.GONE
        }

        //公司地址
        tvCompanyAddress.text =
            if (TextUtils.isEmpty(mCompanyBean.addressInfo?.display_name ?: "")) {
                // Uses the plain address when display_name is null or empty.
                companyBean.address
            } else {
                mCompanyBean.addressInfo?.display_name
            }

        // lineCount is 0 until the text has been laid out, so this waits for a layout pass with
        // lines. It then collapses text longer than 4 lines and shows the toggle, and removes
        // itself so it acts only once for each call of this method.
        tvCompanyContent.viewTreeObserver.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                if (tvCompanyContent.lineCount > 0) {
                    if(tvCompanyContent.lineCount<=4){
                        llContentMore.visibility = View.GONE
                    }else{
                        isShowPutAway(true)
                        llContentMore.visibility = View.VISIBLE
                    }

                    // 移除布局监听器
                    tvCompanyContent.viewTreeObserver.removeOnGlobalLayoutListener(this)
                }
            }
        })

        if (!SystemConst.isCheckFlag()) {
            // The map link needs an address with at least two location entries.
            if (mCompanyBean.addressInfo != null && (mCompanyBean.addressInfo?.location?.size ?: 0) > 1) {
                tvShowMap.visibility = View.VISIBLE
                tvShowMap.setOnClickListener {
                    // Passes location index 1 before index 0. The display address is preferred
                    // over the plain address, and an empty string is sent when both are null.
                    MapShowActivity.skipTo(
                        this@CompanyDetailActivity,
                        0,
                        mCompanyBean.id,
                        mCompanyBean.name,
                        mCompanyBean.addressInfo?.display_address
                            ?: mCompanyBean.addressInfo.address
                            ?: "",
                        mCompanyBean.addressInfo?.location?.get(1) ?: 0.0,
                        mCompanyBean.addressInfo?.location?.get(0) ?: 0.0,
                    )
                }
            } else {
                tvShowMap.visibility = View.GONE
            }
        } else {
            tvShowMap.visibility = View.GONE
        }
    }

    /**
     * Makes the block visible and fills it. The established time is parsed and reformatted with a
     * pattern whose month and day are not zero-padded.
     */
    fun setAlipayCompanyDetailsLayout(data: CompanyInfoAlipayBean) {
        layoutCompanyAlipay.visibility = View.VISIBLE
        layoutCompanyAlipayInfoBinding.tvName.text = data.epName
        layoutCompanyAlipayInfoBinding.tvChargeName.text = data.chargePersonName
        layoutCompanyAlipayInfoBinding.tvCreateTime.text = FormatDateUtils.formatDate(
            FormatDateUtils.getDate(data.establishedTime),
            "yyyy年M月d日"
        )
        layoutCompanyAlipayInfoBinding.tvRegisteredCapital.text = data.registeredCapital
        layoutCompanyAlipayInfoBinding.tvLocation.text = data.location
        layoutCompanyAlipayInfoBinding.tvCertNo.text = data.epCertNo
    }

    /**
     * The adapter binds only JobBean.Items, and its data is added outside this class; rows open
     * job details through the click listener set in setListener.
     */
    private fun setJobList() {
        mJobAdapter = BinderAdapter()
        mJobAdapter?.addItemBinder(JobBean.Items::class.java, CompanyJobBinder())
        rvCompanyJob.layoutManager = LinearLayoutManager(context)
        rvCompanyJob.adapter = mJobAdapter
    }

    override fun setListener() {
        ivTitleLeft.setOnClickListener {
            onBackPressed()
        }
        // The 107dp fold height is converted to pixels for the scroll listener, which also
        // receives this activity.
        val foldHeight =
            DensityUtil.dp2px(applicationContext, 107f)
        //滚动监听
        nsv.setOnScrollChangeListener(CompanyDetailScrollChangeListener(foldHeight, this))

        llContentMore.setOnClickListener {
            // The text "收起" means the intro is expanded, so the tap collapses it; any other text
            // means it is collapsed, so the tap expands it.
            isShowPutAway(tvContentMore.text == "收起")
        }
        mJobAdapter?.setOnItemClickListener { adapter, view, position ->
            val item = adapter.data[position]
            // Only job items navigate; any other item type in the adapter data is ignored.
            if (item is JobBean.Items) {
                JobDetailActivity.skipTo(context, item.id)
            }
        }
        llCompanyChat.setOnClickListener { chat() }

        // Style 3 shows its jobs in a bottom sheet instead of a tab. The height lambda rewrites
        // the sheet's CoordinatorLayout params, and the sheet and the job count view both run the
        // same action built from it.
        if (mCompanyDetailStyle == 3) {
            val bottomSheetBehavior = BottomSheetBehavior.from(binding.style3.bottomSheet)
            val setBottomSheetHeight = { height: Int ->
                val layoutParams =
                    binding.style3.bottomSheet.layoutParams as CoordinatorLayout.LayoutParams
                layoutParams.height = height
                binding.style3.bottomSheet.layoutParams = layoutParams
            }
            val targetExpandedAction =
                bottomSheetBehavior.targetExpandedAction(setBottomSheetHeight, this)
            binding.style3.bottomSheet.setOnClickListener {
                targetExpandedAction()
            }
            binding.style3.tvCompanyJobCount.setOnClickListener {
                targetExpandedAction()
            }
            bottomSheetBehavior.addBottomSheetCallback(
                BottomSheetStateCallback(
                    setBottomSheetHeight,
                    this
                )
            )
        } else {
            // In the other styles the bottom button selects position 1, the job tab with id 2.
            btCompanyBottom.setOnClickListener {
                tabLayout.selectTab(tabLayout.getTabAt(1))
            }
        }

        ivTitleRight1.setOnClickListener {
            if (::mCompanyBean.isInitialized) {
                val detailBean = mCompanyBean
                // With jobs loaded, company "A" whose first job is "Cook" gets the title
                // "A在招Cook等职位". Without jobs, the title is the plain name.
                val title = if (mJobList != null && (mJobList?.size ?: 0) > 0) {
                    "${detailBean.name}在招${mJobList?.get(0)?.title}等职位"
                } else {
                    detailBean.name
                }
                DialogUtils.showShareDetailPopup(
                    this@CompanyDetailActivity,
                    mCompanyBean.id.toString(),
                    "",
                    title,
                    detailBean.intro,
                    detailBean.logo?.url ?: "",
                    true
                )
            } else {
                ToastUtils.showShort("请等待公司详情加载完毕")
            }
        }

        //关注/取消订阅
        ivTitleRight2.setOnClickListener {
            // Logged-out users get a login prompt, company accounts get a dialog offering to
            // switch to a person account, and person accounts send a toggle once the subscription
            // state is known.
            if (isLogin()) {
                if (isCompanyAccount()) {
                    DialogUtils.showMessage(context, "提示", "您当前是企业用户无法订阅", "切换个人", "取消", SwitchToPersonListener(this))
                } else if (mCheckSubscribeCompanyBean != null) {
                    val request = SubscribeCompanyRequest().apply {
                        // Sends the opposite of the current state, so a subscribed company is
                        // unsubscribed. The outcome goes to SubscribeResultHandleCallback.
                        subscribe = !mCheckSubscribeCompanyBean!!.isSubscribe
                        company_id = mId
                    }
                    mViewModel.subscribeCompany(request)
                }
            } else {
                DialogUtils.showMessage(context, "提示", "请登录后再订阅该企业", LoginPromptListener(this))
            }
        }
        btnPoster.setOnClickListener {
            // The owner bar is shown before the detail loads, so a tap before it does nothing.
            if (::mCompanyBean.isInitialized) {
                DialogUtils.showSharePosterPopup(this@CompanyDetailActivity, mCompanyBean.id.toString(), "")
            }
        }
        btnShare.setOnClickListener {
            if (!::mCompanyBean.isInitialized) return@setOnClickListener
            // Same title rule as the title bar share, except that a null name becomes an empty
            // string.
            val title = if (mJobList != null && (mJobList?.size ?: 0) > 0) {
                "${mCompanyBean.name}在招${mJobList?.get(0)?.title}等职位"
            } else {
                mCompanyBean.name ?: ""
            }
            DialogUtils.shareUrl(
                this,
                mCompanyBean.id.toString(),
                "",
                title,
                mCompanyBean.intro,
                mCompanyBean.logo?.url ?: "",
            )
        }
    }

    /**
     * true collapses the intro to 4 lines with a down arrow; false lifts the limit to 99999 lines,
     * which no intro reaches, with an up arrow.
     */
    private fun isShowPutAway(isPutAway: Boolean) {
        if (isPutAway) {
            tvCompanyContent.maxLines = 4
            tvContentMore.text = "查看全部"
            ivContentMore.setImageResource(R.drawable.job_content_down)
        } else {
            tvCompanyContent.maxLines = 99999
            tvContentMore.text = "收起"
            ivContentMore.setImageResource(R.drawable.job_content_up)
        }
    }

    /**
     * Company accounts are told to log in as a person. Logged-out users get a generic prompt. A
     * logged-in person then requests the IM user id, whose result goes to IMUserIdHandleCallback.
     */
    fun chat() {
        if (isLogin()) {
            if (isCompanyAccount()) {
                showLogin("提示", getCompanyNotLoginTips())
            } else if (::mCompanyBean.isInitialized) {
                // This needs the loaded detail, because the chat target is the company's user id
                // and not the company id; the chat entry shows before it, and a tap then does nothing.
                mViewModel.getIMUserId(mCompanyBean.userInfo.id.toString(), "")
            }
        } else {
            showLogin("提示", "请先登录后再进行此操作")
        }
    }

    private fun getCompanyNotLoginTips(): String {
        // Names the stored company in the tip when one is known; otherwise it shows the generic
        // tip.
        val companyName = SystemConst.getCompanyBean()?.name
        return if (companyName.isNullOrEmpty()) {
            "当前为企业账号，请登录个人账号"
        } else {
            "您当前登录的是\"$companyName\"企业账号\n请登录个人账号进行操作"
        }
    }
}
