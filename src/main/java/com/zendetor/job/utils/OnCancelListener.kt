package com.zendetor.job.utils

/**
 * Cancel button of a DialogUtils message dialog.
 */
fun interface OnCancelListener {
    /**
     * A fun interface, so Kotlin callers can pass a lambda.
     */
    fun onCancel()
}
