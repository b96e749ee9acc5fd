/*
 * Serializable holder of three share strings (share_type, type_name, type_id) and a ShareBean.
 * Each is read and written through a plain getter and setter with no checks, and each stays null
 * until it is set.
 */
package com.velvaria.entity.shence;

import com.velvaria.entity.ShareBean;

import java.io.Serializable;

public class ShenceSharePage implements Serializable {
    /**
     * Fixed at 1L so that serialized copies stay readable while the fields match; changing it
     * makes older copies fail to deserialize.
     */
    private static final long serialVersionUID = 1L;
    private String share_type;
    private String type_name;
    private String type_id;
    private ShareBean shareBean;

    public String getShare_type() {
        return share_type;
    }

    public void setShare_type(String share_type) {
        this.share_type = share_type;
    }

    public String getType_name() {
        return type_name;
    }

    public void setType_name(String type_name) {
        this.type_name = type_name;
    }

    public String getType_id() {
        return type_id;
    }

    public void setType_id(String type_id) {
        this.type_id = type_id;
    }

    public ShareBean getShareBean() {
        return shareBean;
    }

    public void setShareBean(ShareBean shareBean) {
        // Stores the reference it is given, so later changes to that ShareBean show through this
        // object.
        this.shareBean = shareBean;
    }
}
