package com.zendetor.job.bean;

import java.util.List;

/** Rows (modules) of the home page list, one class per module type. */
public class HomeData {

    /** Fields every module row has; filled from its page-config entry. */
    public static class Base {
        /** Bottom margin in dp. */
        public float margin_bottom;
        /**
         * style means something different for each module type; for Image it is images per row.
         */
        public int style;
    }

    /**
     * Counts and flags default to 0 or false, so absent values never read as null.
     */
    public static class Search extends Base {
        public String placeholder;
        public boolean is_show_viewmode;
        public String major_color;
    }

    public static class Banner extends Base {
        /**
         * Banner and Ad hold the same BannerBean.Ads.Ad items but stay separate classes, so each
         * row keeps its own type.
         */
        public List<BannerBean.Ads.Ad> list;
    }

    public static class Menu extends Base {
        public boolean is_show;
        public List<PageConfigData.ContentBean.ListDataBean> list;
    }

    public static class Stats extends Base {
        public String icon;
        public String minor_color;
        public int companyCount;
        public int infoCount;
        public int resumeCount;
    }

    public static class Notice extends Base {
        public String icon;
        public List<AnnouncementBean.Items> list;
    }

    public static class Ad extends Base {
        public List<BannerBean.Ads.Ad> list;
    }

    public static class Special extends Base {
        public List<SpecialBean.Items> list;
    }

    /** Job categories: HomeSubareaBean items, then one HomeSubareaAddBean. */
    public static class Subarea extends Base {
        public String major_color;
        /**
         * Holds two element types, so check each element with instanceof before casting.
         */
        public List<Object> list;
    }

    public static class CompaniesVip extends Base {
        public List<CompaniesVipBean.Items> list;
    }

    /** Image grid; style = images per row. */
    public static class Image extends Base {
        public List<PageConfigData.ContentBean.ListDataBean> list;
    }

    /** Job tabs header: the tabs and the seeker's wanted categories. */
    public static class JobTab extends Base {
        public List<PageConfigData.ContentBean.ListDataBean> list;
        public List<ResumeBean.InfoCateforyArrObj> infoCateforyArrObj;
    }
}
