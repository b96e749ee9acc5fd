/*
 * Holds one advertisement record as plain strings and builds lists of them from JSON. getDTOList
 * reads an object whose values are ad objects and ignores its keys. parse reads a JSON array of ad
 * objects. Both create a new instance per entry and fill it through parseJsonData, which copies
 * every field by its same-named key. Getters and setters simply expose the fields.
 */
package com.velvaria.entity;

import com.velvaria.callback.JsonInterface;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Set;

import net.sf.json.JSONObject;

import org.json.JSONArray;
import org.json.JSONException;

public class AdvItems implements JsonInterface, Serializable {
    private static final long serialVersionUID = -7723923235752663494L;
    /**
     * Every field starts as an empty string, so a record that was never parsed, or only partly
     * parsed, returns "" rather than null from its getters, unless a setter stored null.
     */
    String item_id = "";
    String adv_id = "";
    String city_ids = "";
    String title = "";
    String link = "";
    String thumb = "";
    String script = "";
    String clicks = "";
    String stime = "";
    String orderby = "";
    String closed = "";
    String ltime = "";
    String desc = "";
    String target = "";
    String dateline = "";
    String stime_format = "";
    String ltime_format = "";

    /**
     * Takes an object such as {"a":{...},"b":{...}}, ignores its keys and returns one AdvItems per
     * value, in the key-set's iteration order.
     */
    @SuppressWarnings("unchecked")
    public static ArrayList<AdvItems> getDTOList(String json) {
        JSONObject jsonObject = null;
        // This call sits outside the try block, so malformed outer JSON is not caught here and
        // reaches the caller.
        jsonObject = JSONObject.fromObject(json);
        Set<String> set = jsonObject.keySet();
        ArrayList<AdvItems> list = new ArrayList<AdvItems>();
        try {
            for (Iterator<String> iter = set.iterator(); iter.hasNext();) {
                String key = iter.next();
                // Each value is turned back into text and re-read as an org.json object, because
                // parseJsonData takes that library's type rather than net.sf.json's.
                org.json.JSONObject jObject = new org.json.JSONObject(String.valueOf(jsonObject.get(key)));
                AdvItems profile = new AdvItems();
                profile.parseJsonData(jObject);
                list.add(profile);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * Expects a top-level JSON array of ad objects. For example, "[{...},{...}]" yields two items
     * in array order.
     */
    public static ArrayList<AdvItems> parse(String json) {
        ArrayList<AdvItems> list = new ArrayList<AdvItems>();
        try {
            JSONArray data = new JSONArray(json);
            for (int i = 0; i < data.length(); i++) {
                org.json.JSONObject jsonObject = data.getJSONObject(i);
                AdvItems profile = new AdvItems();
                profile.parseJsonData(jsonObject);
                list.add(profile);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return list;
    }

    public String getAdv_id() {
        return adv_id;
    }

    public String getCity_ids() {
        return city_ids;
    }

    public String getClicks() {
        return clicks;
    }

    public String getClosed() {
        return closed;
    }

    public String getDateline() {
        return dateline;
    }

    public String getDesc() {
        return desc;
    }

    public String getItem_id() {
        return item_id;
    }

    public String getLink() {
        return link;
    }

    public String getLtime() {
        return ltime;
    }

    public String getLtime_format() {
        return ltime_format;
    }

    public String getOrderby() {
        return orderby;
    }

    public String getScript() {
        return script;
    }

    public String getStime() {
        return stime;
    }

    public String getStime_format() {
        return stime_format;
    }

    public String getTarget() {
        return target;
    }

    public String getThumb() {
        return thumb;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Serialization back to JSON is not provided; the method always returns null.
     */
    @Override
    public String pageJsonData(org.json.JSONObject jsonObject) {
        return null;
    }

    /**
     * getString throws on the first missing key. Fields assigned before that key keep their new
     * values, and the rest keep their previous ones, so a partial record can still be added to a
     * list.
     */
    @Override
    public void parseJsonData(org.json.JSONObject jsonObject) {
        try {

            item_id = jsonObject.getString("item_id");
            adv_id = jsonObject.getString("adv_id");
            city_ids = jsonObject.getString("city_ids");
            title = jsonObject.getString("title");
            link = jsonObject.getString("link");
            thumb = jsonObject.getString("thumb");
            script = jsonObject.getString("script");
            clicks = jsonObject.getString("clicks");
            stime = jsonObject.getString("stime");
            orderby = jsonObject.getString("orderby");
            closed = jsonObject.getString("closed");
            ltime = jsonObject.getString("ltime");
            desc = jsonObject.getString("desc");
            target = jsonObject.getString("target");
            dateline = jsonObject.getString("dateline");
            stime_format = jsonObject.getString("stime_format");
            ltime_format = jsonObject.getString("ltime_format");
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    public void setAdv_id(String adv_id) {
        this.adv_id = adv_id;
    }

    public void setCity_ids(String city_ids) {
        this.city_ids = city_ids;
    }

    public void setClicks(String clicks) {
        this.clicks = clicks;
    }

    public void setClosed(String closed) {
        this.closed = closed;
    }

    public void setDateline(String dateline) {
        this.dateline = dateline;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setItem_id(String item_id) {
        this.item_id = item_id;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setLtime(String ltime) {
        this.ltime = ltime;
    }

    public void setLtime_format(String ltime_format) {
        this.ltime_format = ltime_format;
    }

    public void setOrderby(String orderby) {
        this.orderby = orderby;
    }

    public void setScript(String script) {
        this.script = script;
    }

    public void setStime(String stime) {
        this.stime = stime;
    }

    public void setStime_format(String stime_format) {
        this.stime_format = stime_format;
    }

    public void setTarget(String target) {
        this.target = target;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public void setTitle(String title) {
        this.title = title;
    }

}
