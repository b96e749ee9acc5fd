/*
 * Describes one piece of music: id, name, an audition flag and a URL. The static parse turns a
 * JSON array string into instances and appends them to a caller-supplied list. Name, id and flag
 * can be changed later, but the URL is only set by parsing.
 */
package com.velvaria.entity.invitition;

import com.velvaria.callback.JsonInterface;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.List;

public class InvitationMusic implements JsonInterface, Serializable {
    private static final long serialVersionUID = 1L;
    private String musicId;
    private String musicName;
    private boolean canAudition;
    private String musicUrl;

    public String getMusicId() {
        return musicId;
    }

    public void setMusicId(String musicId) {
        this.musicId = musicId;
    }

    public String getMusicName() {
        return musicName;
    }

    public void setMusicName(String musicName) {
        this.musicName = musicName;
    }

    public boolean isCanAudition() {
        return canAudition;
    }

    public void setCanAudition(boolean canAudition) {
        this.canAudition = canAudition;
    }

    public String getMusicUrl() {
        return musicUrl;
    }

    @Override
    public String pageJsonData(JSONObject json) {
        return null;
    }

    @Override
    public void parseJsonData(JSONObject json) {
        musicId = json.optString("musicId");
        musicName = json.optString("musicName");
        // optBoolean yields false when the key is absent or its value cannot be read as a boolean,
        // so missing data means no audition.
        canAudition = json.optBoolean("canAudition");
        musicUrl = json.optString("musicUrl");
    }

    /**
     * Appends to the given list without clearing it, so calling it twice on the same list
     * duplicates entries.
     */
    public static void parse(String json, List<InvitationMusic> list) {
        try {
            JSONArray array = new JSONArray(json);
            for (int i = 0; i < array.length(); i++) {
                InvitationMusic item = new InvitationMusic();
                // getJSONObject throws if an element is not an object, which ends the loop. Items
                // added before that element remain in the list and later ones are skipped.
                item.parseJsonData(array.getJSONObject(i));
                list.add(item);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
