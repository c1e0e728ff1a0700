/*
 * Holds a page layout config: an open flag, a style, a minor colour, an action bar of untyped
 * buttons and the ordered list of content modules. Each ContentBean is one module with its type,
 * position, style, margin and display fields. It also carries a list of ListDataBean entries, each
 * pointing to a LinkBean with a url and an inner_link flag. ContentBean, ListDataBean and LinkBean
 * have setters, so the client can rewrite a module's type, position or list, or an entry's fields
 * and link, after loading.
 */
package com.zendetor.job.bean;

import java.util.List;

/** A page layout config (home page, job detail page). */
public class PageConfigData {
    private boolean is_open;
    private int style;
    private String minor_color;
    private ActionBar action_bar;
    private List<ContentBean> content;

    public boolean getIs_open() { return is_open; }
    public int getStyle() { return style; }
    public String getMinor_color() { return minor_color; }
    public ActionBar getAction_bar() { return action_bar; }
    public List<ContentBean> getContent() { return content; }

    public static class ActionBar {
        /**
         * Buttons are kept as plain Objects, so readers must cast or convert each one.
         */
        public List<Object> buttons;
    }

    /** One module: search, swipe, entry, stats, notice, ad, topic, cate, job, image... */
    public static class ContentBean {
        private String type;
        /** Ad or banner position id; -1 = none. */
        private int position;
        private int style;
        private float margin_bottom;
        private String icon;
        private String placeholder;
        private boolean is_show_viewmode;
        private String major_color;
        private List<ListDataBean> list;

        public String getType() { return type; }
        public void setType(String type) { this.type = type; }
        /**
         * The position is a primitive int, so an absent value reads 0, not the -1 that means none.
         */
        public int getPosition() { return position; }
        public void setPosition(int position) { this.position = position; }
        public int getStyle() { return style; }
        public float getMargin_bottom() { return margin_bottom; }
        public String getIcon() { return icon; }
        public String getPlaceholder() { return placeholder; }
        public boolean isIs_show_viewmode() { return is_show_viewmode; }
        public String getMajor_color() { return major_color; }
        public List<ListDataBean> getList() { return list; }
        public void setList(List<ListDataBean> list) { this.list = list; }

        /** A menu icon, image or job tab. */
        public static class ListDataBean {
            private String type;
            private boolean is_show;
            private String title;
            private String image;
            private LinkBean link;

            public String getType() { return type; }
            public void setType(String type) { this.type = type; }
            public boolean isIs_show() { return is_show; }
            /**
             * The setter lets an entry be hidden or shown after the config is loaded.
             */
            public void setIs_show(boolean is_show) { this.is_show = is_show; }
            public String getTitle() { return title; }
            public void setTitle(String title) { this.title = title; }
            public String getImage() { return image; }
            public void setImage(String image) { this.image = image; }
            public LinkBean getLink() { return link; }
            public void setLink(LinkBean link) { this.link = link; }

            public static class LinkBean {
                /** false = external link. */
                private Boolean inner_link;
                private String url;

                /**
                 * Returns a Boolean wrapper, so null is possible, and unboxing it in a condition
                 * throws NullPointerException.
                 */
                public Boolean getInner_link() { return inner_link; }
                public void setInner_link(Boolean inner_link) { this.inner_link = inner_link; }
                public String getUrl() { return url; }
                public void setUrl(String url) { this.url = url; }
            }
        }
    }
}
