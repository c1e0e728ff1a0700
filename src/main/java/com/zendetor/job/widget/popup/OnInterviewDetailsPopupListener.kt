/*
 * Callback interface for an interview popup: confirm or reject an interview by its id, or join its
 * room with the full interview bean.
 */
package com.zendetor.job.widget.popup

import com.zendetor.job.bean.CompanyInterviewListBean

interface OnInterviewDetailsPopupListener {
    fun confirmInterview(interviewId: String)

    fun rejectInterview(interviewId: String)

    fun joinInterviewRoom(interviewBean: CompanyInterviewListBean.InterviewBean)
}
