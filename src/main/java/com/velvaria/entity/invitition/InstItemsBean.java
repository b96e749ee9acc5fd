/*
 * Holds an item's id, type, image path, template item id, owner inst_id and a list of
 * InstItemsDetailBean details. Only details has a setter, so a caller can swap in a new list while
 * the other five fields stay as first set.
 */
package com.velvaria.entity.invitition;

import java.io.Serializable;
import java.util.List;

public class InstItemsBean implements Serializable {
    private static final long serialVersionUID = 1L;
    private String id;
    private String type;
    private String image_path;
    private String template_item_id;
    private List<InstItemsDetailBean> details;
    private String inst_id;

    public String getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public String getImage_path() {
        return image_path;
    }

    public String getTemplate_item_id() {
        return template_item_id;
    }

    public List<InstItemsDetailBean> getDetails() {
        return details;
    }

    /**
     * Stores the reference it is given, null included; it does not copy the list.
     */
    public void setDetails(List<InstItemsDetailBean> details) {
        this.details = details;
    }

    public String getInst_id() {
        return inst_id;
    }
}
