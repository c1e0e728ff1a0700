/*
 * Callback interface that hands one content string to whoever implements it.
 */
package com.zendetor.job.widget.popup

interface OnInputContentListener {
    fun onInputContent(content: String)
}
