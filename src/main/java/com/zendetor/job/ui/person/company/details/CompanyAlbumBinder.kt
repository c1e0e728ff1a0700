/*
 * Binds one company album photo as a fixed-size tile. On each bind it resizes the row to a share
 * of the screen width, hides the video overlay and loads the photo url through ImgUtils.
 */
package com.zendetor.job.ui.person.company.details

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.blankj.utilcode.util.ScreenUtils
import com.chad.library.adapter.base.binder.QuickViewBindingItemBinder
import com.zendetor.job.bean.CompanyDetailBean
import com.zendetor.job.databinding.ItemCompanyAlbumBinding
import com.zendetor.job.utils.ImgUtils

class CompanyAlbumBinder : QuickViewBindingItemBinder<CompanyDetailBean.CompanyAlbumBean, ItemCompanyAlbumBinding>() {
    override fun onCreateViewBinding(layoutInflater: LayoutInflater, parent: ViewGroup, viewType: Int): ItemCompanyAlbumBinding {
        return ItemCompanyAlbumBinding.inflate(layoutInflater, parent, false)
    }

    override fun convert(holder: BinderVBHolder<ItemCompanyAlbumBinding>, data: CompanyDetailBean.CompanyAlbumBean) {
        val binding = holder.viewBinding
        val params = binding.root.layoutParams
        // Integer division runs first. On a 1080 px screen, 1080/11 gives 98, and times 4 gives a
        // width of 392 and a height of 196. The height is always half the width.
        params.width = ScreenUtils.getScreenWidth() / 11* 4
        params.height = params.width / 2
        binding.root.layoutParams = params
        binding.flVideo.visibility = View.GONE
        ImgUtils.load(context,data.url,binding.image)
    }

}
