package com.velvaria.entity;

import java.util.List;

public class DirectCaseDetailEntity {
    private List<DirectCaseDetailEntity.AreasBean> areas;

    public List<DirectCaseDetailEntity.AreasBean> getAreas() {
        return areas;
    }

    public static class AreasBean {
    }
}
