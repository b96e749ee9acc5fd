/*
 * Read-only description of one template: a background image, a share flag, a preview link, an id
 * and a name. Every value is a string, including the share flag.
 */
package com.velvaria.entity.invitition;

public class TemplatesBean {
    private String img_background;
    private String is_share;
    private String preview_link;
    private String template_id;
    private String template_name;

    public String getImg_background() {
        return img_background;
    }

    public String getIs_share() {
        return is_share;
    }

    public String getPreview_link() {
        return preview_link;
    }

    public String getTemplate_id() {
        return template_id;
    }

    public String getTemplate_name() {
        return template_name;
    }
}
