package com.zendetor.job.bean;

/** Result of applying for a job: the application id and the résumé card sent in chat. */
public class ApplyJobBean {
    private int id;
    /**
     * The résumé is in the chat conversation's shape, so it can be sent as a card.
     */
    private IMChatConvBean.Resume resume;

    public int getId() { return id; }
    public IMChatConvBean.Resume getResume() { return resume; }
}
