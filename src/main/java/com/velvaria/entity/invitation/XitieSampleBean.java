package com.velvaria.entity.invitation;

import java.io.Serializable;

/**
 * One sample (template) of an invitation or a wedding MV, as the sample lists give it.
 */
public class XitieSampleBean implements Serializable {
    private static final long serialVersionUID = 1L;
    private String sampleId;
    private String xitieName;
    private String cover;

    public String getSampleId() {
        return sampleId;
    }

    public String getXitieName() {
        return xitieName;
    }

    public String getCover() {
        return cover;
    }
}
