/*
 * Callback asking the caller to join an interview's room.
 */
package com.zendetor.job.widget.popup

import com.zendetor.job.bean.CompanyInterviewListBean

interface OnCompanyInterviewDetailsPopupListener {

    fun joinInterviewRoom(interviewBean: CompanyInterviewListBean.InterviewBean)

}
