package com.zendetor.job.widget.popup

/**
 * Adding a chat partner to the blacklist, optionally reporting them with a reason.
 */
interface OnBlackListAddListener {
    /**
     * reason is a non-null String even when isReport is false.
     */
    fun onBlackInfo(isReport: Boolean, reason: String)
}
