/*
 * Serializable pair of question id and title strings. The accessors store and return them as
 * given.
 */
package com.velvaria.entity.shence;

import java.io.Serializable;

public class ShenceQuestionParam implements Serializable {
    private static final long serialVersionUID = 1L;
    private String question_id;
    private String question_title;

    public String getQuestion_id() {
        return question_id;
    }

    public void setQuestion_id(String question_id) {
        this.question_id = question_id;
    }

    public String getQuestion_title() {
        return question_title;
    }

    public void setQuestion_title(String question_title) {
        this.question_title = question_title;
    }
}
