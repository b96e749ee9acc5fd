/*
 * Serializable page record that can carry four optional parameter objects and a page name. Callers
 * typically construct it with a name, then attach only the parameter objects that apply through
 * setters. Any slot left unset stays null.
 */
package com.velvaria.entity.shence;

import java.io.Serializable;

public class ShenceAskPage implements Serializable {
    private static final long serialVersionUID = 1L;
    private ShenceShuoParam shuoParam;
    private ShenceAskParam askParam;
    private ShenceQuestionParam questionParam;
    private ShenceHuatiParam huatiParam;
    private String pageName;

    /**
     * Leaves every field null, including pageName.
     */
    public ShenceAskPage() {
    }

    /**
     * Sets only the name. The four parameter objects still need their setters if they are wanted.
     */
    public ShenceAskPage(String pageName) {
        this.pageName = pageName;
    }

    public ShenceShuoParam getShuoParam() {
        return shuoParam;
    }

    public void setShuoParam(ShenceShuoParam shuoParam) {
        this.shuoParam = shuoParam;
    }

    public ShenceAskParam getAskParam() {
        return askParam;
    }

    public void setAskParam(ShenceAskParam askParam) {
        this.askParam = askParam;
    }

    public ShenceQuestionParam getQuestionParam() {
        return questionParam;
    }

    public void setQuestionParam(ShenceQuestionParam questionParam) {
        this.questionParam = questionParam;
    }

    public ShenceHuatiParam getHuatiParam() {
        return huatiParam;
    }

    public void setHuatiParam(ShenceHuatiParam huatiParam) {
        this.huatiParam = huatiParam;
    }

    public String getPageName() {
        return pageName;
    }

    public void setPageName(String pageName) {
        this.pageName = pageName;
    }
}
