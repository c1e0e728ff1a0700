/*
 * Static screen that explains the platform verification service, opened through skipTo from any
 * Context. initData sets the title, makes the back arrow call finish, and fills the body text with
 * the app name taken from R.string.name. setListener and loadData are empty, because nothing is
 * fetched or wired beyond initData.
 */
package com.zendetor.job.ui.person.job.details.verification

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.zendetor.job.R
import com.zendetor.job.base.BaseActivity
import com.zendetor.job.databinding.ActivityPlatformVerificationServiceBinding
import com.zendetor.job.ui.MainViewModel

class PlatformVerificationServiceActivity :
    BaseActivity<MainViewModel, ActivityPlatformVerificationServiceBinding>() {
    companion object {
        fun skipTo(context: Context) {
            // No extras are passed, so the screen's content comes only from string resources and
            // literals.
            context.startActivity(
                Intent(
                context,
                PlatformVerificationServiceActivity::class.java
            )
            )
        }
    }

    override fun getViewBinding(): ActivityPlatformVerificationServiceBinding {
        return ActivityPlatformVerificationServiceBinding.inflate(layoutInflater)
    }

    override fun initData(savedInstanceState: Bundle?) {
        binding.titlePlatformVerificationService.tvTitle.text = "平台核验服务"
        binding.titlePlatformVerificationService.ivLeft.setOnClickListener {
            finish()
        }
        val name = getString(R.string.name)
        // The body text is built here rather than in the layout so that the app name can be placed
        // inside it.
        binding.tvVerificationContent.text =
            "为了向求职者提供更加真实、可靠的求职体验，${name}从企业核验、实名核验以及实地核验几个信息，对平台内企业的合法性、合规性，以及职位的真实性、可靠性进行查验，并在第一时间对违规企业及职位进行删除处理，最大程度保障用户的求职体验。"
    }

    override fun setListener() {

    }

    override fun loadData() {

    }

}
