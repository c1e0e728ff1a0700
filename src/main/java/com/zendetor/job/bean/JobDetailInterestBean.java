package com.zendetor.job.bean;

import java.util.List;

/** Jobs related to the one shown. */
public class JobDetailInterestBean {
    public List<Items> items;

    /** A job row plus display state set on the client. */
    public static class Items extends JobBean.Items {
        /**
         * isFirst and isLast mark the list ends; both default to false.
         */
        public int style;
        public boolean isFirst;
        public boolean isLast;
    }
}
