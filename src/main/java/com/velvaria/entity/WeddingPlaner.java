/*
 * Represents a wedding planner as ten string fields read from JSON. parseJsonDatas walks a JSON
 * array, builds one instance per element through parseJsonData, and appends each to the caller's
 * list. There are no setters, so within this class only parseJsonData assigns the fields.
 */
package com.velvaria.entity;

import com.velvaria.callback.JsonInterface;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.List;

public class WeddingPlaner implements JsonInterface, Serializable {
    private static final long serialVersionUID = 1L;
    private String userId;
    private String name;
    private String telPhone;
    private String icon;
    private String id;
    private String desc;
    private String services;
    private String ups;
    private String workDate;
    private String type;

    public String getUserId() {
        return userId;
    }

    public String getName() {
        return name;
    }

    public String getTelPhone() {
        return telPhone;
    }

    public String getIcon() {
        return icon;
    }

    public String getId() {
        return id;
    }

    public String getDesc() {
        return desc;
    }

    public String getServices() {
        return services;
    }

    public String getUps() {
        return ups;
    }

    public String getWorkDate() {
        return workDate;
    }

    public String getType() {
        return type;
    }

    @Override
    public String pageJsonData(JSONObject json) {
        return null;
    }

    @Override
    public void parseJsonData(JSONObject json) {
        // Every field is overwritten on each call, and optString turns missing keys into empty
        // strings, so the getters never return null once an instance has been parsed.
        userId = json.optString("userId");
        name = json.optString("name");
        telPhone = json.optString("telPhone");
        icon = json.optString("icon");
        id = json.optString("id");
        desc = json.optString("desc");
        services = json.optString("services");
        ups = json.optString("ups");
        workDate = json.optString("workDate");
        type = json.optString("type");
    }

    /** Appends the planners of a JSON array to list. */
    public static void parseJsonDatas(List<WeddingPlaner> list, String json) {
        try {
            // Invalid JSON throws before the loop. A non-object element throws at getJSONObject,
            // which keeps the planners already appended and drops the rest. The catch only prints
            // the trace.
            JSONArray array = new JSONArray(json);
            for (int i = 0; i < array.length(); i++) {
                WeddingPlaner planer = new WeddingPlaner();
                planer.parseJsonData(array.getJSONObject(i));
                list.add(planer);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
