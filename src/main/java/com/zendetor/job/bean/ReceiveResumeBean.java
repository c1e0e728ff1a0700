/*
 * Read-only tree for one page of received applications. The outer object gives the page index and
 * the items. Each item nests the job applied for (Info), the applicant's résumé, the applicant's
 * account (User) and the labels the company put on it. Every field has only a getter, so nothing
 * is changed through this class.
 */
package com.zendetor.job.bean;

import java.util.List;

/** Applications (résumés) a company received. */
public class ReceiveResumeBean {
    private int pageIndex;
    private List<Items> items;

    public int getPageIndex() { return pageIndex; }
    public List<Items> getItems() { return items; }

    /**
     * One application; its own id is held apart from resume.id and info.id, so the three must not
     * be swapped when calling other screens.
     */
    public static class Items {
        private int id;
        private String created_at;
        /** "已查看" once the company opened it. */
        private String viewed_status;
        private boolean is_black;
        private Info info;
        private Resume resume;
        private User user;
        private List<LabelValue> labelValue;

        public int getId() { return id; }
        public String getCreated_at() { return created_at; }
        public String getViewed_status() { return viewed_status; }
        public boolean isIs_black() { return is_black; }
        public Info getInfo() { return info; }
        public Resume getResume() { return resume; }
        public User getUser() { return user; }
        public List<LabelValue> getLabelValue() { return labelValue; }

        /** The job applied for. */
        public static class Info {
            private int id;
            private String title;

            public int getId() { return id; }
            public String getTitle() { return title; }
        }

        /**
         * Also used by ViewStarResumeBean.Items, so a field change here changes both lists.
         */
        public static class Resume {
            private int id;
            private String name;
            private int age;
            /** 1 male, 2 female. */
            private int gender;
            /** 3 = failed review. */
            private int audit;
            private int job_region;
            private String edu_value;
            private String work_exp_value;
            private UploadImageBean user_photo;

            public int getId() { return id; }
            public String getName() { return name; }
            public int getAge() { return age; }
            /**
             * Coded 1 male, 2 female, unlike ResumeBean.gender where 0 is male, so each needs its
             * own mapping.
             */
            public int getGender() { return gender; }
            public int getAudit() { return audit; }
            public int getJob_region() { return job_region; }
            public String getEdu_value() { return edu_value; }
            public String getWork_exp_value() { return work_exp_value; }
            public UploadImageBean getUser_photo() { return user_photo; }
        }

        public static class User {
            private int real_name_auth;
            private int status;

            public int getReal_name_auth() { return real_name_auth; }
            public int getStatus() { return status; }
        }

        /** A company label put on the résumé. */
        public static class LabelValue {
            private String name;
            /** "#RRGGBB" */
            private String icon_color;

            public String getName() { return name; }
            /**
             * Returned as the "#RRGGBB" text; it is not turned into a color int here.
             */
            public String getIcon_color() { return icon_color; }
        }
    }
}
