/*
 * Fills a chat conversation row from an instant-messaging conversation: avatar, display name, an
 * official tag, a preview of the last message with its time, and an unread badge. convert reads
 * only the conversation object and sets every view in each branch, so recycled rows keep no
 * leftover state. The preview text is chosen in two steps. A revoke tip is the default, and the
 * message's text replaces it unless the message was revoked locally. A placeholder then covers
 * messages that have no text element.
 */
package com.zendetor.job.ui.chat

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.chad.library.adapter.base.binder.QuickViewBindingItemBinder
import com.zendetor.job.R
import com.zendetor.job.databinding.ItemMsgConvBinding
import com.zendetor.job.utils.FormatDateUtils
import com.zendetor.job.utils.ImgUtils
import com.tencent.imsdk.v2.V2TIMConversation
import com.tencent.imsdk.v2.V2TIMMessage

//R.layout.item_msg_conv
class MsgConversationBinder : QuickViewBindingItemBinder<V2TIMConversation, ItemMsgConvBinding>() {
    override fun onCreateViewBinding(
        layoutInflater: LayoutInflater,
        viewGroup: ViewGroup,
        viewType: Int
    ): ItemMsgConvBinding {
        return ItemMsgConvBinding.inflate(layoutInflater, viewGroup, false)
    }

    override fun convert(holder: BinderVBHolder<ItemMsgConvBinding>, conversation: V2TIMConversation) {
        val viewBinding = holder.viewBinding

        // The default circle drawable is passed as the fallback for the avatar load.
        ImgUtils.loadCircle(context, conversation.faceUrl, viewBinding.ivConvIcon, R.drawable.avatat_default_circle)
        viewBinding.tvConvNickname.text = conversation.showName

        // Visibility depends only on IMUtils.isKefu for the conversation's user ID and is set in
        // both cases.
        viewBinding.ivTagGuanfang.root.visibility = if (IMUtils.isKefu(conversation.userID)) View.VISIBLE else View.GONE


        val lastMsg = conversation.lastMessage
        // With no last message the text and time views are cleared, so a recycled row does not keep
        // the previous conversation's values.
        if (lastMsg != null) {
            //pick message data -> text
            //获取一个显示的消息
            var lastMsgText = "${if (lastMsg.isSelf) '你' else "对方"}撤回了一条消息" //默认是撤回的显示内容

            // Only a non-revoked message replaces the default; if it has no text element the text
            // becomes empty here and is swapped for the placeholder below.
            if (lastMsg.status != V2TIMMessage.V2TIM_MSG_STATUS_LOCAL_REVOKED) {
                lastMsgText = lastMsg.textElem?.text ?: ""
            }
            var finaltext = lastMsgText
            // Any other message without a text element shows the custom-message placeholder; a
            // revoked one keeps the revoke tip.
            if (lastMsg.textElem == null && lastMsg.status != V2TIMMessage.V2TIM_MSG_STATUS_LOCAL_REVOKED) {
                finaltext = "[自定义消息]"
            }

            viewBinding.tvConvLastText.text = finaltext

            viewBinding.tvConvLastTime.text = FormatDateUtils.translateDate(lastMsg.timestamp)
        } else {
            viewBinding.tvConvLastText.text = ""
            viewBinding.tvConvLastTime.text = ""
        }

        //unread -> show
        val unreadCount = conversation.unreadCount
        // Zero or a negative count hides the badge; counts above 99 are capped, so 150 shows 99+
        // while 99 shows 99.
        if (unreadCount > 0) {
            viewBinding.tvConvUnreadCount.visibility = View.VISIBLE
            //判断是否大于99，是的话显示99+
            //更改显示消息的UI
            viewBinding.tvConvUnreadCount.text = if (unreadCount > 99) "99+" else unreadCount.toString()
        } else {
            viewBinding.tvConvUnreadCount.visibility = View.GONE
        }


    }

}
