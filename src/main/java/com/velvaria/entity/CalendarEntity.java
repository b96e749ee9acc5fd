/*
 * Holds one day's string values taken from JSON. getDTOList turns a JSON object of day entries
 * into CalendarEntity instances, each filled by parseJsonData and then read through getters.
 * Nothing is derived or checked; values are kept as the text the JSON supplied.
 */
package com.velvaria.entity;

import com.velvaria.callback.JsonInterface;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;

public class CalendarEntity implements JsonInterface, Serializable {
    private static final long serialVersionUID = 1L;
    private String yi_hunjia;
    private String jiri_date;
    private String gongli;
    private String nongli;
    private String week;
    private String yi;
    private String ji;

    public String getYi_hunjia() {
        return yi_hunjia;
    }

    public String getJiri_date() {
        return jiri_date;
    }

    public String getGongli() {
        return gongli;
    }

    public String getNongli() {
        return nongli;
    }

    public String getWeek() {
        return week;
    }

    public String getYi() {
        return yi;
    }

    public String getJi() {
        return ji;
    }

    @Override
    public String pageJsonData(JSONObject json) {
        return null;
    }

    @Override
    public void parseJsonData(JSONObject json) {
        // optString gives an empty string for an absent key, so a sparse day object yields an
        // entity with empty fields rather than an error.
        yi_hunjia = json.optString("yi_hunjia");
        jiri_date = json.optString("jiri_date");
        gongli = json.optString("gongli");
        nongli = json.optString("nongli");
        week = json.optString("week");
        yi = json.optString("yi");
        ji = json.optString("ji");
    }

    /**
     * The input is a JSON object whose values are day objects; the keys are dropped. Days parsed
     * before a failure are kept.
     */
    public static ArrayList<CalendarEntity> getDTOList(String json) {
        ArrayList<CalendarEntity> results = new ArrayList<CalendarEntity>();
        try {
            JSONObject object = new JSONObject(json);
            Iterator<String> keys = object.keys();
            while (keys.hasNext()) {
                // optJSONObject returns null for a value that is not an object. For
                // {"a":{...},"b":"x"}, only one entity is built and "b" is skipped silently. The
                // result follows whatever order keys() yields.
                JSONObject item = object.optJSONObject(keys.next());
                if (item != null) {
                    CalendarEntity day = new CalendarEntity();
                    day.parseJsonData(item);
                    results.add(day);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return results;
    }
}
