/*
 * Wraps a single list of AreasBean, exposed through one getter.
 */
package com.velvaria.entity;

import java.util.List;

public class DirectCaseDetailEntity {
    private List<AreasBean> areas;

    public List<AreasBean> getAreas() {
        return areas;
    }
}
