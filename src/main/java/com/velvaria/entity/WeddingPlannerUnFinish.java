/*
 * Models a task with an id, sort order, name and a list of AchievedUnWeddingPlanner entries, all
 * parsed from JSON. parse turns a JSON array into instances. Each parseJsonData call then builds
 * the nested list by passing every object element to AchievedUnWeddingPlanner.parseJsonData.
 * Setters let callers build or adjust instances without JSON.
 */
package com.velvaria.entity;

import com.velvaria.callback.JsonInterface;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class WeddingPlannerUnFinish implements JsonInterface, Serializable {
    private static final long serialVersionUID = 1L;
    private String id;
    private int sortOrder;
    /**
     * Null on a fresh instance until parseJsonData or setUnplanners runs; after parseJsonData it
     * is always non-null.
     */
    private List<AchievedUnWeddingPlanner> unplanners;
    private String taskName;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getSortOrder() {
        return sortOrder;
    }

    public void setSortOrder(int sortOrder) {
        this.sortOrder = sortOrder;
    }

    public List<AchievedUnWeddingPlanner> getUnplanners() {
        return unplanners;
    }

    public void setUnplanners(List<AchievedUnWeddingPlanner> unplanners) {
        this.unplanners = unplanners;
    }

    public String getTaskName() {
        return taskName;
    }

    public void setTaskName(String taskName) {
        this.taskName = taskName;
    }

    @Override
    public String pageJsonData(JSONObject json) {
        return null;
    }

    @Override
    public void parseJsonData(JSONObject json) {
        id = json.optString("id");
        // optInt gives 0 when sortOrder is missing or not numeric.
        sortOrder = json.optInt("sortOrder");
        JSONArray unplannersArray = json.optJSONArray("unplanners");
        // A new list is made on each call. A missing or non-array unplanners key therefore gives
        // an empty list rather than null, and reparsing drops earlier entries.
        unplanners = new ArrayList<AchievedUnWeddingPlanner>();
        if (unplannersArray != null) {
            for (int i = 0; i < unplannersArray.length(); i++) {
                JSONObject item = unplannersArray.optJSONObject(i);
                // Elements that are not objects are skipped without notice. Example: [{...}, 5,
                // {...}] yields two planners.
                if (item != null) {
                    AchievedUnWeddingPlanner bean = new AchievedUnWeddingPlanner();
                    bean.parseJsonData(item);
                    unplanners.add(bean);
                }
            }
        }
        taskName = json.optString("taskName");
    }

    public static void parse(String json, List<WeddingPlannerUnFinish> list) {
        try {
            JSONArray array = new JSONArray(json);
            for (int i = 0; i < array.length(); i++) {
                WeddingPlannerUnFinish item = new WeddingPlannerUnFinish();
                item.parseJsonData(array.getJSONObject(i));
                list.add(item);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
