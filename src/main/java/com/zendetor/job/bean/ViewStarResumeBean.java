package com.zendetor.job.bean;

import java.util.List;

/** Résumés the company viewed, starred or follows. */
public class ViewStarResumeBean {
    private int pageIndex;
    private List<Items> items;

    public int getPageIndex() { return pageIndex; }
    public List<Items> getItems() { return items; }

    public static class Items {
        private int resume_id;
        private String created_at;
        /**
         * Reuses ReceiveResumeBean's Resume, so its gender codes are 1 and 2.
         */
        private ReceiveResumeBean.Items.Resume resume;
        /** Set on the client: the list shows viewed (true) or starred résumés. */
        private boolean view;

        public int getResume_id() { return resume_id; }
        public String getCreated_at() { return created_at; }
        public ReceiveResumeBean.Items.Resume getResume() { return resume; }
        public boolean isView() { return view; }
        /**
         * view is not in the answer. It stays false until this is called for each item.
         */
        public void setView(boolean view) { this.view = view; }
    }
}
