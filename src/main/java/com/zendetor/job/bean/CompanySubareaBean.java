package com.zendetor.job.bean;

/** A job category (subarea): id and name. */
public class CompanySubareaBean {
    private Integer id;
    private String name;

    /**
     * id is boxed, so a subarea with no id keeps null.
     */
    public CompanySubareaBean(Integer id, String name) {
        this.id = id;
        this.name = name;
    }

    public Integer getId() { return id; }
    public String getName() { return name; }
}
