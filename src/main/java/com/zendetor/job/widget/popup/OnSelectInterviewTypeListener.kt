/*
 * Callback interface that reports the InterviewType value the user selected.
 */
package com.zendetor.job.widget.popup

interface OnSelectInterviewTypeListener {
    fun onSelectInterviewType(interviewType: InterviewType)
}
