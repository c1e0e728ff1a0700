package com.zendetor.job.bean.request;

/** Body of a subscribe / unsubscribe request for a company. */
public class SubscribeCompanyRequest {
    /**
     * A false subscribe asks to unsubscribe. Set both fields before sending.
     */
    public int company_id;
    public boolean subscribe;
}
