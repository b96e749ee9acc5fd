/*
 * Holds one task's id, item name, alarm time and finish time as plain strings. Its JSON hooks do
 * nothing: parseJsonData leaves every field untouched, so values arrive only through the setters.
 */
package com.velvaria.entity;

import com.velvaria.callback.JsonInterface;

import java.io.Serializable;

import org.json.JSONObject;

public class WeddingPlannerDefine implements JsonInterface, Serializable {

    private String task_id;

    private String task_item_name;

    private String alarm_time;

    private String finish_time;

    public String getTask_id() {
        return task_id;
    }

    public void setTask_id(String task_id) {
        this.task_id = task_id;
    }

    public String getTask_item_name() {
        return task_item_name;
    }

    public void setTask_item_name(String task_item_name) {
        this.task_item_name = task_item_name;
    }

    public String getAlarm_time() {
        return alarm_time;
    }

    public void setAlarm_time(String alarm_time) {
        this.alarm_time = alarm_time;
    }

    public String getFinish_time() {
        return finish_time;
    }

    public void setFinish_time(String finish_time) {
        this.finish_time = finish_time;
    }

    @Override
    public String pageJsonData(JSONObject object) {

        // Always returns null; this class never writes JSON.
        return null;
    }

    /**
     * Reads nothing from the object; fields keep their current values, which are null on a fresh
     * instance.
     */
    @Override
    public void parseJsonData(JSONObject jsonObject) {


    }
}
