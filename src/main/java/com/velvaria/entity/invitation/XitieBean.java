package com.velvaria.entity.invitation;

import java.io.Serializable;
import java.util.List;

public class XitieBean implements Serializable {
    private static final long serialVersionUID = 1L;
    private String sampleId;
    private String xitieName;
    private String tagId;
    private String xitieType;
    private String xitieId;
    private List<Object> pages;

    public String getSampleId() {
        return sampleId;
    }

    public String getXitieName() {
        return xitieName;
    }

    public String getTagId() {
        return tagId;
    }

    public String getXitieType() {
        return xitieType;
    }

    public String getXitieId() {
        return xitieId;
    }

    public List<Object> getPages() {
        return pages;
    }
}
