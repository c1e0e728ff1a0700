/*
 * Five public text fields set by the constructor and changeable afterwards; a null leaveTime
 * stands for a job held until now, so check it before showing an end date.
 */
package com.zendetor.job.bean;

/** Work entry typed in the complete-your-résumé dialog; leaveTime null = until now. */
public class WorkExperiencedBean {
    public String companyName;
    public String positionName;
    public String joinTime;
    public String leaveTime;
    public String content;

    public WorkExperiencedBean(String companyName, String positionName, String joinTime, String leaveTime, String content) {
        this.companyName = companyName;
        this.positionName = positionName;
        this.joinTime = joinTime;
        this.leaveTime = leaveTime;
        this.content = content;
    }
}
