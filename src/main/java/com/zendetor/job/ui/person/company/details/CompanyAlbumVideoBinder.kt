/*
 * Binds a company's default video as an album tile with the same layout as the photos. It uses the
 * same screen-based size, shows the video overlay and loads the cover image.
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

class CompanyAlbumVideoBinder : QuickViewBindingItemBinder<CompanyDetailBean.DefaultVideoBean, ItemCompanyAlbumBinding>() {
    override fun onCreateViewBinding(layoutInflater: LayoutInflater, parent: ViewGroup, viewType: Int): ItemCompanyAlbumBinding {
        return ItemCompanyAlbumBinding.inflate(layoutInflater, parent, false)
    }

    override fun convert(holder: BinderVBHolder<ItemCompanyAlbumBinding>, data: CompanyDetailBean.DefaultVideoBean) {
        val binding = holder.viewBinding
        val params = binding.root.layoutParams
        // This is the same sizing as the photo tile: the width is screen width / 11 * 4 with
        // integer division and the height is half of that, so both kinds of tile come out the same
        // size.
        params.width = ScreenUtils.getScreenWidth() / 11 * 4
        params.height = params.width / 2
        binding.root.layoutParams = params
        // The overlay marks the tile as a video; CompanyAlbumBinder hides this same view for
        // photos.
        binding.flVideo.visibility = View.VISIBLE
        ImgUtils.load(context,data.cover,binding.image)
    }
}
