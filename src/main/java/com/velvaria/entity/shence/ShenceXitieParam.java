package com.velvaria.entity.shence;

import java.io.Serializable;

public class ShenceXitieParam implements Serializable {
    private static final long serialVersionUID = 1L;
    private String xitieType;
    private String templateId;
    private String templateName;
    private String templateType;
    private String xitieId;
    private int pageNum;
    private String pageName;

    public ShenceXitieParam() {
    }

    public ShenceXitieParam(String pageName) {
        this.pageName = pageName;
    }

    public void setXitieType(String xitieType) {
        this.xitieType = xitieType;
    }

    public void setTemplateId(String templateId) {
        this.templateId = templateId;
    }

    public void setTemplateName(String templateName) {
        this.templateName = templateName;
    }

    public void setTemplateType(String templateType) {
        this.templateType = templateType;
    }

    public void setXitieId(String xitieId) {
        this.xitieId = xitieId;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }
}
