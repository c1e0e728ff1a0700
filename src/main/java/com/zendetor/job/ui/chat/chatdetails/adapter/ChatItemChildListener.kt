/*
 * Callbacks for taps and long presses on the parts of a chat message. Each callback receives
 * either the message bean or the pressed view, along with the position.
 */
package com.zendetor.job.ui.chat.chatdetails.adapter

import android.view.View
import com.zendetor.job.bean.IMChatConvBean

/**
 * Taps on the parts of a chat message; position is the message's adapter position.
 */
interface ChatItemChildListener {
    fun onSkipJobDetailsListener(chatConvBean: IMChatConvBean, position: Int)

    /**
     * Only the resume and company callbacks take a nullable bean, so implementations of these two
     * must handle null.
     */
    fun onSkipResumeDetailsListener(chatConvBean: IMChatConvBean?, position: Int)

    fun onSkipCompanyDetailsListener(chatConvBean: IMChatConvBean?, position: Int)

    /**
     * Like the location one below, this returns whether the long press was consumed, as Android
     * long-click handlers do.
     */
    fun onTextLongClickListener(view: View, position: Int): Boolean

    fun onReceiveResumeSendListener(chatConvBean: IMChatConvBean, position: Int)

    fun onReceiveInvitationListener(chatConvBean: IMChatConvBean, position: Int)

    fun onSkipLocationDetailListener(chatConvBean: IMChatConvBean, position: Int)

    fun onLocationLongClickListener(view: View, position: Int): Boolean
}
