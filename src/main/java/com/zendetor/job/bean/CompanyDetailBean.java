/*
 * Holds the data of a company detail page as public fields, with small nested holders for the
 * address, the default video and the album pictures. It has no logic. The auth, is_service and
 * is_vip fields are wrapper types, so readers must handle null themselves.
 */
package com.zendetor.job.bean;

import java.util.List;
import java.util.Map;

/** Company detail page data. */
public class CompanyDetailBean {
    public int id;
    public String name;
    public UploadImageBean logo;
    public String scale_value;
    public CompanySubareaBean subarea;
    /** 1 = verified, 0 or 3 = being checked. */
    public Integer auth;
    public Integer is_service;
    public Boolean is_vip;
    public Map<String, String> welfare_value;
    public String intro;
    public String address;
    public String contact_name;
    /**
     * Structured address, kept beside the plain address string; its location list holds longitude
     * first, then latitude.
     */
    public AddressInfo addressInfo;
    public DefaultVideoBean default_video;
    public List<CompanyAlbumBean> elegantDemeanour;
    /** The company's account, the chat target. */
    public UserInfoBean userInfo;

    public static class AddressInfo {
        public String display_name;
        public String display_address;
        public String address;
        /** [lng, lat] */
        public List<Double> location;
    }

    public static class DefaultVideoBean {
        public String url;
        public String cover;
    }

    public static class CompanyAlbumBean {
        public String url;
    }
}
