package com.velvaria.entity;

import java.io.Serializable;

public class LiveShowQuestionEntity implements Serializable {
    private static final long serialVersionUID = 1L;
    private String details;
    private String total_count;

    public String getDetails() {
        return details;
    }

    public String getTotal_count() {
        return total_count;
    }
}
