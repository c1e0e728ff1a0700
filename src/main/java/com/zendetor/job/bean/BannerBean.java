package com.zendetor.job.bean;

import java.util.List;

/** Ad slots by position id: ad0 = home carousel, ad8/ad9 = home ads, ad32 = daily ad, ad36 = body, ad37 = bottom. */
public class BannerBean {
    public Ads ads;

    public static class Ads {
        /**
         * A slot absent from the reply stays null, so check each one before use.
         */
        public List<Ad> ad0;
        public List<Ad> ad8;
        public List<Ad> ad9;
        public List<Ad> ad32;
        public List<Ad> ad36;
        public List<Ad> ad37;

        public static class Ad {
            private String title;
            private String image;
            private String url;

            public String getTitle() { return title; }
            public String getImage() { return image; }
            public String getUrl() { return url; }
        }
    }
}
