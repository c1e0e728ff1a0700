/*
 * Holds one education entry as five public strings: school, professional name, degree, join time
 * and leave time.
 */
package com.zendetor.job.bean;

/** Education entry typed in the complete-your-résumé dialog. */
public class EducateExperiencedBean {
    public String schoolName;
    public String professionalName;
    public String degree;
    public String joinTime;
    public String leaveTime;

    /**
     * Arguments follow the field order. Nothing is checked, so empty or null values pass straight
     * through.
     */
    public EducateExperiencedBean(String schoolName, String professionalName, String degree, String joinTime, String leaveTime) {
        this.schoolName = schoolName;
        this.professionalName = professionalName;
        this.degree = degree;
        this.joinTime = joinTime;
        this.leaveTime = leaveTime;
    }
}
