package com.zendetor.job.widget.popup

/**
 * Callbacks of the résumé labels popup: open the label settings, or the labels were saved.
 */
interface OnResumeLabelsListener {
    /**
     * The host opens the label settings. Neither callback carries the labels themselves.
     */
    fun onSkipLabelPage()

    fun onSaveResumeLabels()
}
