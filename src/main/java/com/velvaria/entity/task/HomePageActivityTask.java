/*
 * Parses one response into a list of activity items plus the error and message strings.
 * responDataParse reads ret_activity_list, error and message as strings through JsonFieldReader.
 * When the list text is non-empty, it hands that text to HomePageActivityItems.parse, which fills
 * a new ArrayList. Each call overwrites the three strings, but replaces the list only when new
 * list text arrives.
 */
package com.velvaria.entity.task;
import com.velvaria.utils.JsonFieldReader;

import android.os.Handler;

import com.velvaria.http.HttpTask;
import com.velvaria.entity.HomePageActivityItems;
import com.velvaria.utils.StringUtils2;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class HomePageActivityTask extends HttpTask {
    private String ret_activity_list;
    /**
     * Stays null until a response with a non-empty ret_activity_list is parsed.
     */
    private ArrayList<HomePageActivityItems> activityItemses;
    private String error;
    private String message;

    public ArrayList<HomePageActivityItems> getActivityItemses() {
        return activityItemses;
    }

    public void setActivityItemses(ArrayList<HomePageActivityItems> activityItemses) {
        this.activityItemses = activityItemses;
    }

    public String getRet_activity_list() {
        return ret_activity_list;
    }

    public void setRet_activity_list(String ret_activity_list) {
        this.ret_activity_list = ret_activity_list;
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

    public HomePageActivityTask(Handler handler, int taskId) {
        super(handler, taskId);
    }

    /**
     * Reads the body as a String from params[1]. Invalid JSON makes the constructor throw, and the
     * catch leaves all fields untouched.
     */
    @Override
    public void responDataParse(Object... params) {
        String content = (String) params[1];
        JSONObject object = null;
        try {
            object = new JSONObject(content);
            if (StringUtils2.isNotEmpty(object)) {
                ret_activity_list = JsonFieldReader.getInstance().getString(object, "ret_activity_list");
                error = JsonFieldReader.getInstance().getString(object, "error");
                message = JsonFieldReader.getInstance().getString(object, "message");
                if (StringUtils2.isNotEmpty(ret_activity_list)) {
                    // The list is assigned before parse runs, so the getter returns this new list
                    // even if parse stops partway.
                    activityItemses = new ArrayList<HomePageActivityItems>();
                    HomePageActivityItems.parse(ret_activity_list, activityItemses);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
