/*
 * Callback interface for a privacy dialog: open a linked page by url and title, or report cancel
 * or confirm.
 */
package com.zendetor.job.widget.popup

interface OnPrivacyPolicyListener {
    fun onSkipPage(url: String, title: String)

    fun onBtnCancel()

    fun onBtnConfirm()
}
