package com.zendetor.job.bean;

import com.google.gson.JsonObject;

import java.util.List;

/** Site dictionaries. */
public class DictBean {
    /**
     * This is DictBean.SITELIST, not CompanySubsiteBean.SITELIST; the two share a name but differ.
     */
    private List<SITELIST> SITE_LIST;
    /** Company label id -> label text. Public as Kotlin reads it as a field. */
    public JsonObject cOMPANY_LABEL_LIST;
    /** Regions {code, name, site_id}; job categories {id, name, subarea_id} and their subareas {id, name}. */
    private List<JsonObject> REGION_LIST, CATEGORY_LIST, SUBAREA_LIST;

    public List<SITELIST> getSITE_LIST() { return SITE_LIST; }
    public JsonObject getcOMPANY_LABEL_LIST() { return cOMPANY_LABEL_LIST; }
    public List<JsonObject> getREGION_LIST() { return REGION_LIST; }
    public List<JsonObject> getCATEGORY_LIST() { return CATEGORY_LIST; }
    public List<JsonObject> getSUBAREA_LIST() { return SUBAREA_LIST; }

    /** A city site. */
    public static class SITELIST {
        private int id;
        private String name;

        public int getId() { return id; }
        public String getName() { return name; }
    }
}
