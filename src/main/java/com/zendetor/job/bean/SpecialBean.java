package com.zendetor.job.bean;

import java.util.List;

/** Job topics (specials) on the home page. */
public class SpecialBean {
    private List<Items> items;

    public List<Items> getItems() { return items; }

    public static class Items {
        private String name;
        /** Picture URL. */
        private String special_url;
        /** Pictures per screen width. */
        private int pic_type;
        private String h5_url;

        public String getName() { return name; }
        public String getSpecial_url() { return special_url; }
        /**
         * For example, 2 puts two pictures side by side, each half the screen width.
         */
        public int getPic_type() { return pic_type; }
        public String getH5_url() { return h5_url; }
    }
}
