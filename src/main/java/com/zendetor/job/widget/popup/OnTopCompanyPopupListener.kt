/*
 * Callback interface that reports a top type and a day count, both passed as strings.
 */
package com.zendetor.job.widget.popup

interface OnTopCompanyPopupListener {
    fun onCompanyTop(topType: String, days: String)
}
