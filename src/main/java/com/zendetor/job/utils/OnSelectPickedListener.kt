package com.zendetor.job.utils

/**
 * Row picked in DialogUtils.showCustomSingleSelectPopup, by its index in the list.
 */
fun interface OnSelectPickedListener {
    /**
     * A fun interface, so Kotlin callers can pass a lambda.
     */
    fun onSelectPicked(position: Int)
}
