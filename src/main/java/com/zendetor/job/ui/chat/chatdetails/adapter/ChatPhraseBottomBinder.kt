/*
 * Binds phrase beans into rows of a multi-type list: each row gets a freshly inflated view
 * binding, and its single text view shows the phrase content.
 */
package com.zendetor.job.ui.chat.chatdetails.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import com.chad.library.adapter.base.binder.QuickViewBindingItemBinder
import com.zendetor.job.bean.IMChatPhraseBean
import com.zendetor.job.databinding.ItemChatBottomPhraseBinding

class ChatPhraseBottomBinder : QuickViewBindingItemBinder<IMChatPhraseBean.ChatPhraseBean?, ItemChatBottomPhraseBinding>() {

    override fun onCreateViewBinding(
        layoutInflater: LayoutInflater, parent: ViewGroup, viewType: Int
    ): ItemChatBottomPhraseBinding {
        return ItemChatBottomPhraseBinding.inflate(layoutInflater, parent, false);
    }

    override fun convert(
        holder: BinderVBHolder<ItemChatBottomPhraseBinding>, data: IMChatPhraseBean.ChatPhraseBean?
    ) {
        // A null item returns early, so a recycled row keeps whatever phrase text it showed
        // before.
        if (data == null) return;
        holder.viewBinding.tvContent.text = data.content
    }
}
