/*
 * Callback interface that reports a chosen refresh mode as an integer code.
 */
package com.zendetor.job.widget.popup

interface OnRefreshModeListener {
    fun onRefreshMode(refreshType: Int)
}
