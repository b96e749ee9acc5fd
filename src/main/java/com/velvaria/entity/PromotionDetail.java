/*
 * Holds one promotion's detail record built from a JSON object. parseJsonData copies string fields
 * through JsonFieldReader, appends each entry of the "partarks" array to supportors, and builds a
 * nested WeddingPlaner from "planer" when that key reads as non-empty. The static parse turns raw
 * text into a JSONObject, creates a fresh instance and delegates to parseJsonData. A JSONException
 * inside parseJsonData is printed and swallowed. Fields assigned before the failing step keep
 * their values, and later ones stay null.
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

public class PromotionDetail implements JsonInterface, Serializable{

	private String id;
	private String title;
	private String banner;
	private String type;
	private String stimeFormat;
	private String ltimeFormat;
	private String timeFormat;
	private String contentUrl;
	private String telephone;
	
	private String isEnd;
	/**
	 * Starts empty with capacity 4. parseJsonData appends to this list instead of replacing it, so
	 * parsing twice into the same instance repeats the entries.
	 */
	private List<String> supportors = new ArrayList<String>(4);
	/**
	 * Stored as the raw "partarks_count" string; it is not derived from the size of supportors.
	 */
	private String supportorCount;
	private String isSupport;
	
	private String shareUrl;
	
	private WeddingPlaner planerInfo;
	
	public String getId() {
		return id;
	}
	public String getTitle() {
		return title;
	}
	public String getBanner() {
		return banner;
	}
	public String getType() {
		return type;
	}
	public String getStimeFormat() {
		return stimeFormat;
	}
	public String getLtimeFormat() {
		return ltimeFormat;
	}
	public String getTimeFormat() {
		return timeFormat;
	}
	public String getContentUrl() {
		return contentUrl;
	}
	public String getIsEnd() {
		return isEnd;
	}
	public List<String> getSupportors() {
		return supportors;
	}
	public String getSupportorCount() {
		return supportorCount;
	}
	public String getIsSupport() {
		return isSupport;
	}
	public String getShareUrl() {
		return shareUrl;
	}
	
	public String getTelephone() {
		return telephone;
	}
	
	public WeddingPlaner getPlanerInfo() {
		return planerInfo;
	}
	public void setId(String id) {
		this.id = id;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public void setBanner(String banner) {
		this.banner = banner;
	}
	public void setType(String type) {
		this.type = type;
	}
	public void setStimeFormat(String stimeFormat) {
		this.stimeFormat = stimeFormat;
	}
	public void setLtimeFormat(String ltimeFormat) {
		this.ltimeFormat = ltimeFormat;
	}
	public void setTimeFormat(String timeFormat) {
		this.timeFormat = timeFormat;
	}
	public void setContentUrl(String contentUrl) {
		this.contentUrl = contentUrl;
	}
	public void setTelephone(String telephone) {
		this.telephone = telephone;
	}
	public void setIsEnd(String isEnd) {
		this.isEnd = isEnd;
	}
	public void setSupportors(List<String> supportors) {
		this.supportors = supportors;
	}
	public void setSupportorCount(String supportorCount) {
		this.supportorCount = supportorCount;
	}
	public void setIsSupport(String isSupport) {
		this.isSupport = isSupport;
	}
	public void setShareUrl(String shareUrl) {
		this.shareUrl = shareUrl;
	}
	public void setPlanerInfo(WeddingPlaner planerInfo) {
		this.planerInfo = planerInfo;
	}
	/**
	 * Always returns null: this class does not write itself back to JSON.
	 */
	@Override
	public String pageJsonData(JSONObject itemobj) {
		return null;
	}
	@Override
	public void parseJsonData(JSONObject jsonObject) {
		// When the guard rejects the object, nothing is parsed and every field keeps its prior
		// value.
		if (StringUtils2.isNotEmpty(jsonObject)) {
			try {
				this.id = JsonFieldReader.getInstance().getString(jsonObject, "id");
				this.title = JsonFieldReader.getInstance().getString(jsonObject, "title");
				this.banner = JsonFieldReader.getInstance().getString(jsonObject, "banner");
				
				this.type = JsonFieldReader.getInstance().getString(jsonObject, "type");
				this.stimeFormat = JsonFieldReader.getInstance().getString(jsonObject, "stime_format");
				this.ltimeFormat = JsonFieldReader.getInstance().getString(jsonObject, "ltime_format");
				// timeFormat is filled from the "activity_format" key, which does not match the
				// field's name.
				this.timeFormat = JsonFieldReader.getInstance().getString(jsonObject, "activity_format");
				this.contentUrl = JsonFieldReader.getInstance().getString(jsonObject, "content_url");
				this.isEnd = JsonFieldReader.getInstance().getString(jsonObject, "is_end");
				this.supportorCount = JsonFieldReader.getInstance().getString(jsonObject, "partarks_count");
				this.telephone = JsonFieldReader.getInstance().getString(jsonObject, "phone");
				this.isSupport = JsonFieldReader.getInstance().getString(jsonObject, "ispartark");
				
				this.shareUrl = JsonFieldReader.getInstance().getString(jsonObject, "share_url");
				
				// getJSONArray throws JSONException when "partarks" is absent or is not an array.
				// Control then jumps to the catch, so supportors is unchanged and planerInfo is
				// never set. A record without this key therefore also loses its planner.
				JSONArray tempJsonArray = jsonObject.getJSONArray("partarks");
				
				for (int i = 0; i < tempJsonArray.length(); i++) {
					String tempStr = tempJsonArray.getString(i);
					this.supportors.add(tempStr);
				}
				
				// The planner value is first read as a string only to test whether it is empty.
				// The object itself is then fetched with getJSONObject, which throws if the value
				// is not a JSON object.
				String tempTempPlanerInfo = JsonFieldReader.getInstance().getString(jsonObject, "planer");
				if (StringUtils2.isNotEmpty(tempTempPlanerInfo)) {
					this.planerInfo = new WeddingPlaner();
					JSONObject tempInfoObj = jsonObject.getJSONObject("planer");
					this.planerInfo.parseJsonData(tempInfoObj);
				}
				
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * Returns null only when the text cannot be parsed as a JSON object. Field errors inside
	 * parseJsonData are swallowed, so the returned instance may be only partly filled.
	 */
	public static PromotionDetail parse(String json) {
		try {
			JSONObject jsonObject = new JSONObject(json);
			PromotionDetail tempObj = new PromotionDetail();
			tempObj.parseJsonData(jsonObject);
			return tempObj;
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}
}
