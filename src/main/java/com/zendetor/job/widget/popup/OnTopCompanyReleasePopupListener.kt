/*
 * Callback interface offering two outcomes: release with a top type and days, or release only.
 */
package com.zendetor.job.widget.popup

interface OnTopCompanyReleasePopupListener {
    fun onReleaseAndTop(topType: String, days: String)

    fun onOnlyRelease()
}
