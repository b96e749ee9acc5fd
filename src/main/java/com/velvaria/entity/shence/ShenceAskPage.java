package com.velvaria.entity.shence;

import java.io.Serializable;

public class ShenceAskPage implements Serializable {
    private static final long serialVersionUID = 1L;
    private ShenceShuoParam shuoParam;
    private ShenceAskParam askParam;
    private ShenceQuestionParam questionParam;
    private ShenceHuatiParam huatiParam;
    private String pageName;

    public ShenceAskPage() {
    }

    public ShenceAskPage(String pageName) {
        this.pageName = pageName;
    }

    public void setShuoParam(ShenceShuoParam shuoParam) {
        this.shuoParam = shuoParam;
    }

    public void setAskParam(ShenceAskParam askParam) {
        this.askParam = askParam;
    }

    public void setQuestionParam(ShenceQuestionParam questionParam) {
        this.questionParam = questionParam;
    }

    public void setHuatiParam(ShenceHuatiParam huatiParam) {
        this.huatiParam = huatiParam;
    }
}
