package com.zendetor.job.bean;

import java.util.List;

/**
 * Payload of a custom chat message (JSON in the IM message), also the conversation info answer.
 * type: JOB, CONFIRM_INTERVIEW, IMAGE, LOCATION, VIDEO_CALL, INVITE_APPLY, APPLY_JOB,
 * INVITE_VIDEO_INTERVIEW, INVITE_INTERVIEW.
 */
public class IMChatConvBean {
    /**
     * type is a plain string; match the names listed above exactly, as no enum guards them.
     */
    public String type;
    /**
     * Both flags default to false when not set.
     */
    public boolean isRevoked;
    public boolean isReceiveInvitation;
    /** Id of the message this one answers. */
    public String fromMsgNum;
    /**
     * Only the parts matching type are expected to be filled; check each for null before reading
     * it.
     */
    public JobInfo jobInfo;
    public Resume resume;
    public InterviewLog interviewLog;
    public VideoCallBean videoCallBean;
    /** IMAGE: picture URL. */
    public String url;
    /** LOCATION: place name and address. */
    public String name;
    public String address;
    /** Conversation info answer: existing conversation (null if none) and job-change flags. */
    public Object imConv;
    /**
     * These are ints, not booleans, so test them against numbers.
     */
    public int needUpdate;
    public int newUpdated;
    public int updated;
    /** Conversation info answer: the company of the conversation. */
    public int company_id;

    public JobInfo getJobInfo() { return jobInfo; }
    public Resume getResume() { return resume; }
    public Object getImConv() { return imConv; }
    public int getNeedUpdate() { return needUpdate; }
    public int getNewUpdated() { return newUpdated; }
    public int getUpdated() { return updated; }

    public static class JobInfo {
        public int id;
        public int company_id;
        public String title;
        public String salary_display;
        public String company_name;
        public String region;
        public String work_years;
        public String edu;

        public String getTitle() { return title; }
    }

    public static class Resume {
        public int id;
        public String name;
        /**
         * age is boxed and may be null; the other résumé values are strings.
         */
        public Integer age;
        public String work_exp_value;
        public String edu_value;
        public String job_instant_value;
        /** Wanted job category names. */
        public List<String> infoCateforyArrObj;
        public EduInfo resumeEduInfo;
        public String catalog;

        public int getId() { return id; }
    }

    public static class EduInfo {
        public String school;
        public String major;
    }

    public static class InterviewLog {
        public int id;
        public String date;
        public String address;
        public String contact_name;
        public String mobile;
        public String phone;
        public String remark;
    }

    public static class VideoCallBean {
        public String message;
    }
}
