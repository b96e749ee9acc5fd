/*
 * Serializable holder pairing a ShareBean with a type string and a string-to-string params map;
 * each accessor reads or writes its field directly, without copying.
 */
package com.velvaria.entity;

import java.io.Serializable;
import java.util.Map;

public class JumpBean implements Serializable {
    private static final long serialVersionUID = 1L;
    private ShareBean share;
    private String type;
    private Map<String,String> params;

    public ShareBean getShare() {
        return share;
    }

    public void setShare(ShareBean share) {
        this.share = share;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Returns the stored map itself, so edits made by a caller change this bean's params.
     */
    public Map<String,String> getParams() {
        return params;
    }

    public void setParams(Map<String,String> params) {
        this.params = params;
    }
}
