/*
 * Serializable result of a template item query: a total count as a string, plus two TempItemsBean
 * lists named sames and others.
 */
package com.velvaria.entity.invitition;

import java.io.Serializable;
import java.util.List;

public class TempItemsEntity implements Serializable {
    private static final long serialVersionUID = 1L;
    private String total_count;
    private List<TempItemsBean> sames;
    private List<TempItemsBean> others;

    public String getTotal_count() {
        return total_count;
    }

    public List<TempItemsBean> getSames() {
        return sames;
    }

    public List<TempItemsBean> getOthers() {
        return others;
    }
}
