/*
 * On confirm, posts an in-app jump to /mine on the LiveEventBus and closes the company page;
 * whatever observes InnerJumpBean does the navigation.
 */
package com.zendetor.job.ui.person.company.details

import com.jeremyliao.liveeventbus.LiveEventBus
import com.zendetor.job.bean.InnerJumpBean
import com.zendetor.job.utils.OnDialogListener

class SwitchToPersonListener(private val activity: CompanyDetailActivity) : OnDialogListener {
    override fun onConfirm() {
        LiveEventBus.get(InnerJumpBean::class.java).post(InnerJumpBean("/mine",""))
        activity.finish()
    }
}
