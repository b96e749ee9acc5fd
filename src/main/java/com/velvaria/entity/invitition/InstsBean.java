/*
 * Holds a template type number and a list of InstItemsBean entries. It has getters only, so
 * tempType stays 0 and inst_items stays null unless code outside this class fills them.
 */
package com.velvaria.entity.invitition;

import java.io.Serializable;
import java.util.List;

public class InstsBean implements Serializable {
    private static final long serialVersionUID = 1L;
    private int tempType;
    private List<InstItemsBean> inst_items;

    public int getTempType() {
        return tempType;
    }

    public List<InstItemsBean> getInst_items() {
        return inst_items;
    }
}
