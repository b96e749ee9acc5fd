/*
 * Represents one forum reply read field by field through JsonFieldReader, with is_uped and replies
 * held as ints. The comma-separated photo_path and yuan_photo texts are also split into arrays for
 * display. The static parse turns a JSON array string into instances and appends them to the
 * caller's list.
 */
package com.velvaria.entity;

import com.velvaria.callback.JsonInterface;
import com.velvaria.utils.JsonFieldReader;
import com.velvaria.utils.StringUtils2;

import java.io.Serializable;
import java.util.ArrayList;

import org.apache.commons.lang.StringUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings("serial")
public class ForumTopicPosts implements JsonInterface, Serializable{
	
	String recommands;
	String content;
	String uid;
	String dateline;
	String rela_id;
	String pid;
	int is_uped;
	String floor;
	String photo_path;
	
	String yuan_photo;
	
	String channel;
	int replies;
		
	/**
	 * Stays null unless photo_path is non-empty. It holds the pieces of photo_path split on
	 * commas.
	 */
	String[] photo_paths;
	
	
	/**
	 * Stays null unless yuan_photo is non-empty. It holds the pieces of yuan_photo split on
	 * commas.
	 */
	String[] yuan_photos;
	public String[] getPhoto_paths() {
		return photo_paths;
	}
	public void setPhoto_paths(String[] photo_paths) {
		this.photo_paths = photo_paths;
	}
	public String[] getYuan_photos() {
		return yuan_photos;
	}
	public void setYuan_photos(String[] yuan_photos) {
		this.yuan_photos = yuan_photos;
	}
	public String getContent() {
		return content;
	}
	public void setContent(String content) {
		this.content = content;
	}
	public String getRecommands() {
		return recommands;
	}
	public void setRecommands(String recommands) {
		this.recommands = recommands;
	}
	public String getUid() {
		return uid;
	}
	public void setUid(String uid) {
		this.uid = uid;
	}
	public String getDateline() {
		return dateline;
	}
	public void setDateline(String dateline) {
		this.dateline = dateline;
	}
	public String getRela_id() {
		return rela_id;
	}
	public void setRela_id(String rela_id) {
		this.rela_id = rela_id;
	}
	public String getPid() {
		return pid;
	}
	public void setPid(String pid) {
		this.pid = pid;
	}
	public int getIs_uped() {
		return is_uped;
	}
	public void setIs_uped(int is_uped) {
		this.is_uped = is_uped;
	}
	
	public String getFloor() {
		return floor;
	}
	public void setFloor(String floor) {
		this.floor = floor;
	}
	
	public String getPhoto_path() {
		return photo_path;
	}
	public void setPhoto_path(String photo_path) {
		this.photo_path = photo_path;
	}
	
	public String getYuan_photo() {
		return yuan_photo;
	}
	public void setYuan_photo(String yuan_photo) {
		this.yuan_photo = yuan_photo;
	}
	
	
	public String getChannel() {
		return channel;
	}
	public void setChannel(String channel) {
		this.channel = channel;
	}
	
	public int getReplies() {
		return replies;
	}
	public void setReplies(int replies) {
		this.replies = replies;
	}
	@Override
	public String pageJsonData(JSONObject jsonData) {
		return null;
	}

	@Override
	public void parseJsonData(JSONObject jsonData) {
		// Each key is read through the shared JsonFieldReader instance. is_uped and replies are
		// read as ints, and every other field is read as a string.
		recommands = JsonFieldReader.getInstance().getString(jsonData, "recommands");
		content=JsonFieldReader.getInstance().getString(jsonData, "content");
		uid=JsonFieldReader.getInstance().getString(jsonData, "uid");
		dateline=JsonFieldReader.getInstance().getString(jsonData, "dateline");
		rela_id=JsonFieldReader.getInstance().getString(jsonData, "rela_id");
		pid=JsonFieldReader.getInstance().getString(jsonData, "pid");
		is_uped=JsonFieldReader.getInstance().getInt(jsonData, "is_uped");
		floor=JsonFieldReader.getInstance().getString(jsonData, "floor");
		photo_path=JsonFieldReader.getInstance().getString(jsonData, "photo_path");
		yuan_photo=JsonFieldReader.getInstance().getString(jsonData, "yuan_photo");
		
		channel=JsonFieldReader.getInstance().getString(jsonData, "channel");
		replies=JsonFieldReader.getInstance().getInt(jsonData, "replies");
		// Commons Lang split treats adjacent commas as one separator and drops empty pieces. For
		// example, "a.jpg,,b.jpg" becomes ["a.jpg", "b.jpg"].
		if(StringUtils2.isNotEmpty(photo_path)){
			photo_paths=StringUtils.split(photo_path==null?"":photo_path, ",");
		}
		if(StringUtils2.isNotEmpty(yuan_photo)){
			yuan_photos=StringUtils.split(yuan_photo==null?"":yuan_photo, ",");
		}
		
		
	}
	
	/**
	 * Appends to the given list without clearing it. If the text is not a valid array, or an
	 * element is not an object, the exception is printed and the elements already added stay in
	 * the list.
	 */
	public static void parse(String jsonDatas,ArrayList<ForumTopicPosts> list){
		try {
			JSONArray jsonArray = new JSONArray(jsonDatas);
			ForumTopicPosts fb;
			for (int i = 0; i < jsonArray.length(); i++) {
				JSONObject jsonData=jsonArray.getJSONObject(i);
				fb=new ForumTopicPosts();
			    fb.parseJsonData(jsonData);
			    list.add(fb);
			   }
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

}
