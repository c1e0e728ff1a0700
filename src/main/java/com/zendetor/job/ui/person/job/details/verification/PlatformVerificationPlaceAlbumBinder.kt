/*
 * Renders one site verification photo per item in the dialog's photo strip. onCreateViewBinding
 * inflates the item layout, and convert loads the bean's url into that item's image view through
 * ImgUtils.
 */
package com.zendetor.job.ui.person.job.details.verification

import android.view.LayoutInflater
import android.view.ViewGroup
import com.chad.library.adapter.base.binder.QuickViewBindingItemBinder
import com.zendetor.job.bean.SiteVerificationBean
import com.zendetor.job.databinding.ItemPlaceVerificationAlbumBinding
import com.zendetor.job.utils.ImgUtils

class PlatformVerificationPlaceAlbumBinder :
    QuickViewBindingItemBinder<SiteVerificationBean, ItemPlaceVerificationAlbumBinding>() {
    override fun convert(
        holder: BinderVBHolder<ItemPlaceVerificationAlbumBinding>,
        data: SiteVerificationBean
    ) {
        ImgUtils.load(
            context, data.url, holder.viewBinding.ivItemPlaceVerification
        )
    }

    override fun onCreateViewBinding(
        layoutInflater: LayoutInflater, parent: ViewGroup, viewType: Int
    ): ItemPlaceVerificationAlbumBinding {
        // Passing false leaves attaching the item view to the RecyclerView, which adds it itself.
        return ItemPlaceVerificationAlbumBinding.inflate(layoutInflater, parent, false)
    }
}
