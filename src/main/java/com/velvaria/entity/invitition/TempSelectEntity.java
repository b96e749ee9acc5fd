/*
 * Read-only listing of templates: a string total count and a list of TemplatesBean. Unlike most
 * neighbours, it is not Serializable.
 */
package com.velvaria.entity.invitition;

import java.util.List;

public class TempSelectEntity {
    private String total_count;
    private List<TemplatesBean> templates;

    public String getTotal_count() {
        return total_count;
    }

    public List<TemplatesBean> getTemplates() {
        return templates;
    }
}
