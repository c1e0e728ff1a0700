package com.zendetor.job.bean;

import com.google.gson.JsonObject;

import java.util.List;

/** Site dictionaries. */
public class DictBean {
    private List<SITELIST> SITE_LIST;
    /** Company label id -> label text. Public as Kotlin reads it as a field. */
    public JsonObject cOMPANY_LABEL_LIST;

    public List<SITELIST> getSITE_LIST() { return SITE_LIST; }
    public JsonObject getcOMPANY_LABEL_LIST() { return cOMPANY_LABEL_LIST; }

    /** A city site. */
    public static class SITELIST {
        private int id;
        private String name;

        public int getId() { return id; }
        public String getName() { return name; }
    }
}
