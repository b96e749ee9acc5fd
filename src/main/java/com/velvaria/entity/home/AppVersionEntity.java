/*
 * Serializable version record: an int force-update value, an update version and description, and a
 * hotfix apk string. The int reads 0 when never set.
 */
package com.velvaria.entity.home;

import java.io.Serializable;

public class AppVersionEntity implements Serializable {
    private static final long serialVersionUID = 1L;
    private int force_update;
    private String hotfix_apk;
    private String update_version;
    private String update_desc;

    public int getForce_update() {
        return force_update;
    }

    public String getHotfix_apk() {
        return hotfix_apk;
    }

    public String getUpdate_version() {
        return update_version;
    }

    public String getUpdate_desc() {
        return update_desc;
    }
}
