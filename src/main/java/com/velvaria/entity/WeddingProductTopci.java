/*
 * Parses a JSON array of ad-style topic entries into objects whose fields mirror the JSON keys one
 * to one. parse creates an instance per element, runs parseJsonData on it and appends it to the
 * caller's list. All seventeen values, including click counts, ordering and times, are kept as
 * strings, so callers convert them where needed.
 */
package com.velvaria.entity;

import com.velvaria.callback.JsonInterface;
import com.velvaria.utils.JsonFieldReader;
import com.velvaria.utils.StringUtils2;

import java.io.Serializable;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WeddingProductTopci implements JsonInterface, Serializable {

	/**
     * item_id
     */
	private String item_id;
	/**
     * 广告id
     */
	private String adv_id;
	/**
     * 广告城市id
     */
	private String city_ids;

	/**
     * 标题
     */
	private String title;
	/**
     * 图片
     */
	private String thumb;
	/**
     * 链接
     */
	private String link;
	/**
     * 脚本
     */
	private String script;
	/**
     * 点击次数
     */
	private String clicks;
	/**
     * 开始时间
     */
	private String stime;
	/**
     * 排序
     */
	private String orderby;
	/**
     * 关闭
     */
	private String closed;
	/**
     * 结束时间
     */
	private String ltime;
	/**
     * 描述
     */
	private String desc;
	/**
     * 链接目标
     */
	private String target;
	/**
     * Dateline
     */
	private String dateline;
	/**
     * 开始格式时间
     */
	private String stime_format;
	/**
     * 结束格式时间
     */
	private String ltime_format;
	
	
	
	/**
	 * Accessors return whatever parseJsonData or the setters stored; nothing is trimmed, converted
	 * or defaulted, so unset fields are null.
	 */
	public String getItem_id() {
		return item_id;
	}

	public void setItem_id(String item_id) {
		this.item_id = item_id;
	}

	public String getAdv_id() {
		return adv_id;
	}

	public void setAdv_id(String adv_id) {
		this.adv_id = adv_id;
	}

	public String getCity_ids() {
		return city_ids;
	}

	public void setCity_ids(String city_ids) {
		this.city_ids = city_ids;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getLink() {
		return link;
	}

	public void setLink(String link) {
		this.link = link;
	}

	public String getThumb() {
		return thumb;
	}

	public void setThumb(String thumb) {
		this.thumb = thumb;
	}

	public String getScript() {
		return script;
	}

	public void setScript(String script) {
		this.script = script;
	}

	public String getClicks() {
		return clicks;
	}

	public void setClicks(String clicks) {
		this.clicks = clicks;
	}

	public String getStime() {
		return stime;
	}

	public void setStime(String stime) {
		this.stime = stime;
	}

	public String getOrderby() {
		return orderby;
	}

	public void setOrderby(String orderby) {
		this.orderby = orderby;
	}

	public String getClosed() {
		return closed;
	}

	public void setClosed(String closed) {
		this.closed = closed;
	}

	public String getLtime() {
		return ltime;
	}

	public void setLtime(String ltime) {
		this.ltime = ltime;
	}

	public String getDesc() {
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public String getTarget() {
		return target;
	}

	public void setTarget(String target) {
		this.target = target;
	}

	public String getDateline() {
		return dateline;
	}

	public void setDateline(String dateline) {
		this.dateline = dateline;
	}

	public String getStime_format() {
		return stime_format;
	}

	public void setStime_format(String stime_format) {
		this.stime_format = stime_format;
	}

	public String getLtime_format() {
		return ltime_format;
	}

	public void setLtime_format(String ltime_format) {
		this.ltime_format = ltime_format;
	}

	@Override
	public String pageJsonData(JSONObject item) {
		
		// Always returns null; this class only reads JSON, it never writes it.
		return null;
	}

	@Override
	public void parseJsonData(JSONObject jsonObject) {
		// If StringUtils2.isValid rejects the object, no field is touched and earlier values
		// remain.
		if (StringUtils2.isValid(jsonObject)) {
		    this.item_id = JsonFieldReader.getInstance().readString(jsonObject, "item_id");
			
		    this.adv_id = JsonFieldReader.getInstance().readString(jsonObject, "adv_id");
			// city_ids is read as one string; any list it encodes is not split here.
			this.city_ids= JsonFieldReader.getInstance().readString(jsonObject, "city_ids");
		    this.title = JsonFieldReader.getInstance().readString(jsonObject, "title");
			this.link = JsonFieldReader.getInstance().readString(jsonObject, "link");
            this.thumb = JsonFieldReader.getInstance().readString(jsonObject, "thumb");
            this.script = JsonFieldReader.getInstance().readString(jsonObject, "script");
            this.clicks = JsonFieldReader.getInstance().readString(jsonObject, "clicks");
            // The raw start and end times and their formatted forms are read from separate keys;
            // neither is derived from the other here.
            this.stime = JsonFieldReader.getInstance().readString(jsonObject, "stime");
            this.orderby = JsonFieldReader.getInstance().readString(jsonObject, "orderby");
            // closed and orderby are kept as text, so any checks against them elsewhere compare
            // strings, not numbers or booleans.
            this.closed = JsonFieldReader.getInstance().readString(jsonObject, "closed");
            this.ltime = JsonFieldReader.getInstance().readString(jsonObject, "ltime");
            this.desc = JsonFieldReader.getInstance().readString(jsonObject, "desc");
            this.target = JsonFieldReader.getInstance().readString(jsonObject, "target");
            this.dateline = JsonFieldReader.getInstance().readString(jsonObject, "dateline");
            this.stime_format = JsonFieldReader.getInstance().readString(jsonObject, "stime_format");
            this.ltime_format = JsonFieldReader.getInstance().readString(jsonObject, "ltime_format");
        }
	}
	/**
	 * Appends to the supplied list without clearing it, keeping existing entries first.
	 */
	public static void parse(String jsonData2, List<WeddingProductTopci> weddingProducttopcilist) {
		try {
            // The text must be a JSON array; a top-level object or malformed text throws at once
            // and adds nothing.
            JSONArray weddingInterestarray = new JSONArray(jsonData2);
            for (int i = 0; i < weddingInterestarray.length(); i++) {
                JSONObject item = weddingInterestarray.getJSONObject(i);
                WeddingProductTopci entry = new WeddingProductTopci();
                entry.parseJsonData(item);
                weddingProducttopcilist.add(entry);
            }
        } catch (JSONException e) {
            // A failure on any element stops the loop, leaving the entries added before it in the
            // list.
            e.printStackTrace();
        }
	}


}
