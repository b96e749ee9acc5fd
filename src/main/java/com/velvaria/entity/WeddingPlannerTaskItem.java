/*
 * Turns a JSON array of task items into objects, where each item may carry a nested block of
 * recommendations. parse builds one instance per array element, fills it through parseJsonData and
 * appends it to the caller's list. parseJsonData copies eleven string fields, then, when
 * block_items is present, decodes it into one of two recommendation lists chosen by block_from:
 * "article" fills the list-view list, "hotel" fills the gallery list. On a fresh instance at most
 * one of the two lists is filled; the other stays null.
 */
package com.velvaria.entity;

import com.velvaria.callback.JsonInterface;
import com.velvaria.utils.JsonFieldReader;
import com.velvaria.utils.StringUtils2;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WeddingPlannerTaskItem implements JsonInterface, Serializable {

    private static final long serialVersionUID = 1L;
    private String instance_id;
    private String task_id;
    /**
     * task_item_id, task_item_name and group_id are public, so other code can read or write them
     * without the accessors.
     */
    public String task_item_id;
    public String task_item_name;
    private String item_name;
    private String is_custom;
    private String has_tuijian;
    private String tuijian_id;
    private String block_name;
    /**
     * Raw JSON text of the recommendation block; it is kept as a string and also decoded into one
     * of the two lists below.
     */
    private String block_items;
    private String block_from;
    /**
     * Filled only when block_from is "article"; otherwise null.
     */
    private List<WeddingPlannerTuiJian> tuijians_listview;
    /**
     * Filled only when block_from is "hotel"; otherwise null.
     */
    private List<WeddingPlannerTuiJian> tuijians_gallery;
    /**
     * Not read by parseJsonData; it is set only through setGroup_id or direct field access.
     */
    public String group_id;
    
    public String getGroup_id() {
        return group_id;
    }

    public void setGroup_id(String group_id) {
        this.group_id = group_id;
    }

    public String getBlock_from() {
        return block_from;
    }

    public void setBlock_from(String block_from) {
        this.block_from = block_from;
    }

    public String getBlock_items() {
        return block_items;
    }

    public void setBlock_items(String block_items) {
        this.block_items = block_items;
    }

    public String getInstance_id() {
        return instance_id;
    }

    public void setInstance_id(String instance_id) {
        this.instance_id = instance_id;
    }

    public String getTask_id() {
        return task_id;
    }

    public void setTask_id(String task_id) {
        this.task_id = task_id;
    }

    public String getTask_item_id() {
        return task_item_id;
    }

    public void setTask_item_id(String task_item_id) {
        this.task_item_id = task_item_id;
    }

    public String getTask_item_name() {
        return task_item_name;
    }

    public void setTask_item_name(String task_item_name) {
        this.task_item_name = task_item_name;
    }

    public String getItem_name() {
        return item_name;
    }

    public void setItem_name(String item_name) {
        this.item_name = item_name;
    }

    public String getIs_custom() {
        return is_custom;
    }

    public void setIs_custom(String is_custom) {
        this.is_custom = is_custom;
    }

    public String getHas_tuijian() {
        return has_tuijian;
    }

    public void setHas_tuijian(String has_tuijian) {
        this.has_tuijian = has_tuijian;
    }

    public String getTuijian_id() {
        return tuijian_id;
    }

    public void setTuijian_id(String tuijian_id) {
        this.tuijian_id = tuijian_id;
    }

    public String getBlock_name() {
        return block_name;
    }

    public void setBlock_name(String block_name) {
        this.block_name = block_name;
    }

    public List<WeddingPlannerTuiJian> getTuijians_listview() {
        return tuijians_listview;
    }

    public void setTuijians_listview(List<WeddingPlannerTuiJian> tuijians_listview) {
        this.tuijians_listview = tuijians_listview;
    }

    public List<WeddingPlannerTuiJian> getTuijians_gallery() {
        return tuijians_gallery;
    }

    public void setTuijians_gallery(List<WeddingPlannerTuiJian> tuijians_gallery) {
        this.tuijians_gallery = tuijians_gallery;
    }

    @Override
    public String pageJsonData(JSONObject jsonObject) {

        return null;
    }

    @Override
    public void parseJsonData(JSONObject jsonObject) {

        // Input rejected by StringUtils2.isValid leaves every field unchanged.
        if (StringUtils2.isValid(jsonObject)) {
            this.instance_id = JsonFieldReader.getInstance().readString(jsonObject, "instance_id");
            this.task_id = JsonFieldReader.getInstance().readString(jsonObject, "task_id");
            this.task_item_id = JsonFieldReader.getInstance().readString(jsonObject, "task_item_id");
            this.task_item_name = JsonFieldReader.getInstance().readString(jsonObject, "task_item_name");
            this.item_name = JsonFieldReader.getInstance().readString(jsonObject, "item_name");
            this.is_custom = JsonFieldReader.getInstance().readString(jsonObject, "is_custom");
            this.has_tuijian = JsonFieldReader.getInstance().readString(jsonObject, "has_tuijian");
            this.tuijian_id = JsonFieldReader.getInstance().readString(jsonObject, "tuijian_id");
            this.block_name = JsonFieldReader.getInstance().readString(jsonObject, "block_name");
            this.block_items = JsonFieldReader.getInstance().readString(jsonObject, "block_items");
            this.block_from = JsonFieldReader.getInstance().readString(jsonObject, "block_from");
            // Example: block_from "hotel" with block_items holding a JSON array builds
            // tuijians_gallery via WeddingPlannerTuiJian.parse and leaves tuijians_listview null;
            // any block_from other than the two names leaves both lists null. The block_items
            // check runs before block_from is compared.
            if (StringUtils2.isValid(block_items)) {
                if (block_from.equals("article")) {
                    // A fresh list is created before parsing, so the list reference is replaced
                    // each time this branch runs.
                    tuijians_listview = new ArrayList<WeddingPlannerTuiJian>();
                    WeddingPlannerTuiJian.parse(block_items, tuijians_listview);
                }
            }
            if (StringUtils2.isValid(block_items)) {
                if (block_from.equals("hotel")) {
                    tuijians_gallery = new ArrayList<WeddingPlannerTuiJian>();
                    WeddingPlannerTuiJian.parse(block_items, tuijians_gallery);
                }
            }
        }
    }

    /**
     * Appends to the supplied list rather than clearing it, so existing entries are kept ahead of
     * the new ones.
     */
    public static void parse(String jsonData, List<WeddingPlannerTaskItem> weddingPlannerInspirationlist) {
        try {
            JSONArray weddingTopicarray = new JSONArray(jsonData);
            for (int i = 0; i < weddingTopicarray.length(); i++) {
                JSONObject item = weddingTopicarray.getJSONObject(i);
                WeddingPlannerTaskItem entry = new WeddingPlannerTaskItem();
                entry.parseJsonData(item);
                weddingPlannerInspirationlist.add(entry);
            }
        } catch (JSONException e) {
            // A parse error stops the loop; items appended before it remain in the caller's list,
            // so the list may be partial.
            e.printStackTrace();
        }
    }

}
