/*
 * Serializable music entry with id, URL, name and tag. Only the id and the name have setters, so
 * the URL and tag keep whatever was loaded.
 */
package com.velvaria.entity.invitition;

import java.io.Serializable;

public class MusicsBean implements Serializable {
    private static final long serialVersionUID = 1L;
    private String id;
    private String music_url;
    private String music_name;
    private String tag;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMusic_url() {
        return music_url;
    }

    public String getMusic_name() {
        return music_name;
    }

    public void setMusic_name(String music_name) {
        this.music_name = music_name;
    }

    public String getTag() {
        return tag;
    }
}
