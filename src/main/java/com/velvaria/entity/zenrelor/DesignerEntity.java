/*
 * Pairs total_count, an int that reads 0 until filled, with planerList of DesignerDetailsBean
 * items; both have getters only.
 */
package com.velvaria.entity.zenrelor;

import java.util.List;

/** One page of the planner/designer list (mijwed/planer/list). */
public class DesignerEntity {
    private int total_count;
    private List<DesignerDetailsBean> planerList;

    public int getTotal_count() {
        return total_count;
    }

    public List<DesignerDetailsBean> getPlanerList() {
        return planerList;
    }
}
