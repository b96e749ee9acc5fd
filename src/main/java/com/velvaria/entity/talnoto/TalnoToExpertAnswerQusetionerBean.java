/*
 * Read-only record of three strings, face, name and title, each exposed by a getter with no
 * setter.
 */
package com.velvaria.entity.talnoto;

public class TalnoToExpertAnswerQusetionerBean {
    private String face;
    private String name;
    private String title;

    public String getFace() {
        return face;
    }

    public String getName() {
        return name;
    }

    public String getTitle() {
        return title;
    }
}
