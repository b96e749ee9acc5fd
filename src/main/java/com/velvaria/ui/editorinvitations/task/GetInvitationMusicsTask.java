/*
 * Parses the recommended music response: reads error and message, then the template_music text,
 * which is handed with the held list to InvitationMusic.parse unless it is empty or an empty JSON
 * array.
 */
package com.velvaria.ui.editorinvitations.task;

import android.os.Handler;

import com.velvaria.entity.invitition.InvitationMusic;
import com.velvaria.http.HttpDataConnet;
import com.zenmerel.wkxannotationlib.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取推荐音乐
 *
 */
public class GetInvitationMusicsTask extends HttpDataConnet {
    /**错误码**/
    String error;
    /**错误信息**/
    String message;
    /**推荐音乐**/
    String musicStr;
    /**推荐音乐集合**/
    private List<InvitationMusic> musics = new ArrayList<>();

    public GetInvitationMusicsTask(Handler uiHandler, int what) {
        super(uiHandler, what);
    }

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public List<InvitationMusic> getMusics() {
        return musics;
    }

    public void setMusics(List<InvitationMusic> musics) {
        this.musics = musics;
    }

    @Override
    public void responDataParse(Object... param) {
        String info = (String) param[1];
        JSONObject json;
        try {
            json = new JSONObject(info);
            error = json.getString("error");
            message = json.getString("message");
            musicStr = json.getString("template_music");
            // Nothing clears musics before parsing, so a reused task passes a list that may still
            // hold a previous result.
            if (!Utils.isEmpty(musicStr) && !(musicStr.equals("[]"))) {
                InvitationMusic.parse(musicStr, musics);
            }
        } catch (JSONException e) {
            // Failure clears error, the raw text and the list, so callers see a null error and no
            // music; message keeps any value already read.
            e.printStackTrace();
            error = null;
            musicStr = null;
            musics.clear();
        }
    }

}
