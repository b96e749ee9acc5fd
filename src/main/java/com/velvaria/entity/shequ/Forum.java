/*
 * Holds one record of seventeen string fields read from a JSON object with matching keys, and
 * turns JSON text into lists of such records. parse expects a JSON array of objects, while
 * getDTOList expects an object whose values are themselves record objects and drops the keys. Both
 * build a new Forum per element and fill it through parseJsonData. Parse errors are printed rather
 * than thrown, so callers get whatever records and fields were read before the failure.
 * pageJsonData returns null.
 */
package com.velvaria.entity.shequ;

import com.velvaria.callback.JsonInterface;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Forum implements JsonInterface, Serializable{
	
	private static final long serialVersionUID = -7723923235752663494L;
	/**
	 * Every field starts as an empty string, so a field the parser never reached reads as ""
	 * rather than null.
	 */
	String item_id = "";
	String adv_id = "";
	String city_ids = "";
	String title = "";
	String link = "";
	String thumb ="";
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
	public String pageJsonData(JSONObject jsonObject) {
		return null;
	}
	/**
	 * Reads the keys in the order listed through org.json getString, which throws JSONException
	 * for a missing key, and the catch stops the sequence there. Fields before the missing key
	 * hold new values and the rest keep what they had. For example, with "link" absent, item_id,
	 * adv_id, city_ids and title are set, while link through ltime_format keep their earlier
	 * values, which are "" on a fresh instance.
	 */
	@Override
	public void parseJsonData(JSONObject jsonObject) {
		try {
			item_id=jsonObject.getString("item_id");
			adv_id=jsonObject.getString("adv_id");
			city_ids=jsonObject.getString("city_ids");
			title=jsonObject.getString("title");
			link=jsonObject.getString("link");
			thumb=jsonObject.getString("thumb");
			script=jsonObject.getString("script");
			clicks=jsonObject.getString("clicks");
			stime=jsonObject.getString("stime");
			orderby=jsonObject.getString("orderby");
			closed=jsonObject.getString("closed");
			ltime=jsonObject.getString("ltime");
			desc=jsonObject.getString("desc");
			target=jsonObject.getString("target");
			dateline=jsonObject.getString("dateline");
			stime_format=jsonObject.getString("stime_format");
			ltime_format=jsonObject.getString("ltime_format");
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Each array element must be a JSON object. A bad element or malformed text ends the loop, and
	 * the returned list holds the records added before it, possibly none; the list itself is never
	 * null.
	 */
	public static ArrayList<Forum> parse(String json){
		ArrayList<Forum> list =new ArrayList<Forum>();
		try {
			JSONArray jsonArray=new JSONArray(json);
			for(int i=0;i<jsonArray.length();i++){
				JSONObject jsonObject=jsonArray.getJSONObject(i);
				Forum forum=new Forum();
				forum.parseJsonData(jsonObject);
				list.add(forum);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return list;
	} 
	
	/**
	 * Walks every key of the top-level object, renders its value back to text with String.valueOf
	 * and reparses it with org.json, so each value must itself be an object with the record keys.
	 * The key names are not kept, and list order follows the key set's iteration.
	 */
	@SuppressWarnings("unchecked")
	public static ArrayList<Forum> getDTOList(String result) {
		net.sf.json.JSONObject json = net.sf.json.JSONObject.fromObject(result);
		Set<String> key = json.keySet();
		ArrayList<Forum> items=null;
		try {
			// The list exists before the loop, so a failure part way returns the records collected
			// so far. An error thrown by fromObject above happens outside the try and is not
			// caught here.
			items = new ArrayList<Forum>();
			for(Iterator<String> it = key.iterator();it.hasNext();) {
				String kname = it.next() ; // get key    
				Forum dto = new Forum();
				dto.parseJsonData(new JSONObject(String.valueOf(json.get(kname))));
				items.add(dto);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return items;
	}
}
