/*
 * Describes one item by its inst_id, a ShareBean share link, a music url, source and id, a
 * template id and a preview link. All seven fields are read-only through getters. Being
 * Serializable, it serializes only if the ShareBean it holds, when non-null, is Serializable too.
 */
package com.velvaria.entity.invitition;

import com.velvaria.entity.ShareBean;

import java.io.Serializable;

public class InstBean implements Serializable {
    private static final long serialVersionUID = 1L;
    private String inst_id;
    private ShareBean share_link;
    private String music_url;
    private String music_from;
    private String music_id;
    private String template_id;
    private String preview_link;

    public String getInst_id() {
        return inst_id;
    }

    public ShareBean getShare_link() {
        return share_link;
    }

    public String getMusic_url() {
        return music_url;
    }

    public String getMusic_from() {
        return music_from;
    }

    public String getMusic_id() {
        return music_id;
    }

    public String getTemplate_id() {
        return template_id;
    }

    public String getPreview_link() {
        return preview_link;
    }
}
