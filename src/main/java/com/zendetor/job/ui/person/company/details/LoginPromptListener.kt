/*
 * Opens the login screen when the user confirms the login prompt on the company page.
 */
package com.zendetor.job.ui.person.company.details

import com.zendetor.job.ui.login.LoginActivity
import com.zendetor.job.utils.OnDialogListener

class LoginPromptListener(private val activity: CompanyDetailActivity) : OnDialogListener {
    override fun onConfirm() {
        LoginActivity.skipTo(activity, "", 1)
    }
}
