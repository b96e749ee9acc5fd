package com.velvaria.entity.invitation;

import java.util.List;

public class XitieMusicListBean {
    private String total_count;
    private String myself;
    private List<Object> system;

    public String getTotal_count() {
        return total_count;
    }

    public String getMyself() {
        return myself;
    }

    public List<Object> getSystem() {
        return system;
    }
}
