/*
 * Holds the interview invitations a job seeker received. Each row joins the job title, the
 * inviting company, the date, the address, a video flag and a status code with its display label.
 */
package com.zendetor.job.bean;

import java.util.List;

/** Interview invitations received by the job seeker. */
public class CompanyInterviewListBean {
    public List<InterviewBean> items;

    public static class InterviewBean {
        public int id;
        public String date;
        public String address;
        public boolean isVideo;
        public Info info;
        public Company company;
        public StatusValue status_value;
    }

    public static class Info {
        public String title;
    }

    public static class Company {
        public int id;
        public String name;
        public String logo;
        /**
         * Chat account id of the company, kept as a string beside its numeric id.
         */
        public String im_user_id;
    }

    /** value: "0", "1-1".."1-3", "2", "3-0".."3-2"; label: text shown. */
    public static class StatusValue {
        public String value;
        public String label;
    }
}
