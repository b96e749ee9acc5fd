/*
 * Serializable pair of strings, xinrenshuo_id and xinrenshuo_title, each with a getter and setter.
 * Both start null, and nothing checks their values.
 */
package com.velvaria.entity.shence;

import java.io.Serializable;

public class ShenceShuoParam implements Serializable {
    /**
     * Keep this at 1L while the fields stay the same, or older serialized copies will no longer
     * deserialize.
     */
    private static final long serialVersionUID = 1L;
    private String xinrenshuo_id;
    private String xinrenshuo_title;

    public String getXinrenshuo_id() {
        return xinrenshuo_id;
    }

    public void setXinrenshuo_id(String xinrenshuo_id) {
        this.xinrenshuo_id = xinrenshuo_id;
    }

    public String getXinrenshuo_title() {
        return xinrenshuo_title;
    }

    public void setXinrenshuo_title(String xinrenshuo_title) {
        this.xinrenshuo_title = xinrenshuo_title;
    }
}
