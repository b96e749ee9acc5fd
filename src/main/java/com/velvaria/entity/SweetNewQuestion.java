/*
 * Holds total_count as an Integer, which stays null when never set, and a list of title and
 * content details. Neither class is Serializable.
 */
package com.velvaria.entity;

import java.util.List;

public class SweetNewQuestion {
    private Integer total_count;
    private List<SweetNewQuestion.DetailsBean> details;

    public Integer getTotal_count() {
        return total_count;
    }

    public List<SweetNewQuestion.DetailsBean> getDetails() {
        return details;
    }

    public static class DetailsBean {
        private String title;
        private String content;

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }
    }
}
