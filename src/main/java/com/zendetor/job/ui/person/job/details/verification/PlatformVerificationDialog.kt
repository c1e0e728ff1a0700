/*
 * Bottom popup that shows which checks a company has passed, with any site photos. onCreate binds
 * the inflated layout and fills the heading texts with the app name string. It then runs
 * setVerificationStatus for the company, real-name and field checks, and hides each row whose flag
 * is not true. The site list feeds a horizontal photo strip, and tapping a photo opens an image
 * viewer over the whole list. Tapping the service title or description opens
 * PlatformVerificationServiceActivity and dismisses the popup shortly after.
 */
package com.zendetor.job.ui.person.job.details.verification

import android.os.Handler
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.luck.picture.lib.entity.LocalMedia
import com.lxj.xpopup.core.BottomPopupView
import com.zendetor.job.R
import com.zendetor.job.adapter.BinderAdapter
import com.zendetor.job.bean.CompanyVerificationStatusBean
import com.zendetor.job.bean.SiteVerificationBean
import com.zendetor.job.databinding.DialogPlatformVerificationBinding
import com.zendetor.job.utils.DialogUtils

class PlatformVerificationDialog(
    private var mFragmentActivity: FragmentActivity,
    private var mVerificationStatusBean: CompanyVerificationStatusBean?,
    private var mListSite: List<SiteVerificationBean>?
) : BottomPopupView(mFragmentActivity) {

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_platform_verification
    }

    override fun onCreate() {
        super.onCreate()

        // Binds the views of popupContentView, the view built from the layout returned by
        // getImplLayoutId.
        val binding = DialogPlatformVerificationBinding.bind(popupContentView)

        val name = context.getString(R.string.name)

        binding.topTips.text = "${name}平台核验"

        binding.tvDes1.text = "${name}联合求职者，共同完成对职位信息的查验。"

        binding.tvTitle5.text = "${name}平台核验服务"

        // Comparing with true turns a null bean or a null flag into not verified, so that row is
        // hidden.
        setVerificationStatus(
            mVerificationStatusBean?.isCompanyAuth == true,
            binding.ivIcon1, binding.tvTitle2, binding.tvDes2
        )

        setVerificationStatus(
            mVerificationStatusBean?.isRealNameAuth == true,
            binding.ivIcon3, binding.tvTitle3, binding.tvDes3
        )

        setVerificationStatus(
            mVerificationStatusBean?.isFieldAuth == true,
            binding.ivIcon4, binding.tvTitle4, binding.tvDes4
        )

        // A null list and an empty list both hide the photo strip; only a non-empty list gets a
        // layout manager and an adapter.
        mListSite?.apply {
            if (isNotEmpty()) {
                binding.rvPlaceVerification.visibility = View.VISIBLE
                binding.rvPlaceVerification.layoutManager =
                    LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
                val adapter = BinderAdapter()
                binding.rvPlaceVerification.adapter = adapter
                adapter.addItemBinder(SiteVerificationBean::class.java, PlatformVerificationPlaceAlbumBinder())
                adapter.setList(this)
                adapter.setOnItemClickListener { _, _, position ->
                    val imageList: () -> ArrayList<LocalMedia> = {
                        val newList = mListSite?.map {
                            LocalMedia().apply {
                                path = it.url
                            }
                        }
                        ((newList as? ArrayList<LocalMedia>) ?: arrayListOf<LocalMedia>())
                    }
                    // position comes from the adapter, which was given the same mListSite, so the
                    // viewer opens at the tapped photo.
                    DialogUtils.showImageList(
                        this@PlatformVerificationDialog.mFragmentActivity,
                        position,
                        imageList()
                    )
                }
            } else {
                binding.rvPlaceVerification.visibility = View.GONE
            }
        } ?: run {
            binding.rvPlaceVerification.visibility = View.GONE
        }

        binding.tvKnow.setOnClickListener {
            dismiss()
        }

        binding.tvTitle5.setOnClickListener {
            PlatformVerificationServiceActivity.skipTo(context)
            // Dismisses 300 ms after starting the activity rather than at once; the title and
            // description listeners behave the same way.
            Handler().postDelayed({ dismiss() }, 300)
        }

        binding.tvDes5.setOnClickListener {
            PlatformVerificationServiceActivity.skipTo(context)
            Handler().postDelayed({ dismiss() }, 300)
        }
    }

    /**
     * When authStatus is true, shows the icon, title and description with the verified icon and
     * colours; otherwise it hides all three, so no unverified state is ever displayed.
     */
    private fun setVerificationStatus(
        authStatus: Boolean,
        iv: ImageView,
        tvTitle: TextView,
        tvDes: TextView
    ) {
        if (authStatus) {
            iv.visibility = View.VISIBLE
            tvTitle.visibility = View.VISIBLE
            tvDes.visibility = View.VISIBLE
            iv.setImageResource(R.drawable.ic_dialog_verification_icon)
            tvTitle.setTextColor(resources.getColor(R.color.color_262626))
            tvDes.setTextColor(resources.getColor(R.color.color_6d94a2))
        } else {
            iv.visibility = View.GONE
            tvTitle.visibility = View.GONE
            tvDes.visibility = View.GONE
        }
    }
}
