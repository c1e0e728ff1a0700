package com.zendetor.job.utils

/**
 * Confirm button of a DialogUtils message dialog.
 */
fun interface OnDialogListener {
    /**
     * A fun interface, so Kotlin callers can pass a lambda.
     */
    fun onConfirm()
}
