/*
 * Serializable list of LiveShowDetailsBean entries with a total_count string that nothing here
 * checks against the list size.
 */
package com.velvaria.entity;

import java.io.Serializable;
import java.util.List;

public class LiveShowQuestionEntity implements Serializable {
    private static final long serialVersionUID = 1L;
    private List<LiveShowDetailsBean> details;
    private String total_count;

    public List<LiveShowDetailsBean> getDetails() {
        return details;
    }

    public String getTotal_count() {
        return total_count;
    }
}
