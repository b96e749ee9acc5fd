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
    private String viewUrl;     // 样例预览页地址

    public String getSampleId() {
        return sampleId;
    }

    public String getXitieName() {
        return xitieName;
    }

    public String getCover() {
        return cover;
    }

    public String getViewUrl() {
        return viewUrl;
    }
}
