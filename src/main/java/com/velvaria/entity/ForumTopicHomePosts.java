/*
 * Holds a forum post's content, photo paths and embedded ads read from a JSON object.
 * parseJsonData stores the raw strings, splits the two comma-separated photo lists into arrays and
 * hands the pics text to ForumTopicGuanggao to fill a new ad list. Each derived field is built
 * only when its source string is non-empty, and otherwise keeps its previous value.
 */
package com.velvaria.entity;

import com.velvaria.callback.JsonInterface;
import com.velvaria.utils.StringUtil;
import com.velvaria.utils.JsonFieldReader;

import java.io.Serializable;
import java.util.ArrayList;

import org.apache.commons.lang.StringUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class ForumTopicHomePosts implements JsonInterface, Serializable {

	String content;
	ArrayList<ForumTopicGuanggao> guanggaos;
	String photo_path;
	String yuan_photo;
	String pics;
	String recommands;

	String[] photo_paths; // 小图
	String[] yuan_photos; // 大图

	/**
	 * Fills the given instance in place; on a JSONException the error is printed and the instance
	 * is left as it was.
	 */
	public static void parse(String json, ForumTopicHomePosts homePosts) {
		JSONObject jsonObject;
		try {
			jsonObject = new JSONObject(json);
			homePosts.parseJsonData(jsonObject);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public String getContent() {
		return content;
	}

	public ArrayList<ForumTopicGuanggao> getGuanggaos() {
		return guanggaos;
	}

	public String getPhoto_path() {
		return photo_path;
	}

	public String[] getPhoto_paths() {
		return photo_paths;
	}

	public String getPics() {
		return pics;
	}

	public String getRecommands() {
		return recommands;
	}

	public String getYuan_photo() {
		return yuan_photo;
	}

	public String[] getYuan_photos() {
		return yuan_photos;
	}

	@Override
	public String pageJsonData(JSONObject jsonObject) {
		return null;
	}

	/**
	 * The raw strings are always overwritten with what the reader returns, while the arrays and ad
	 * list are replaced only when their source is non-empty.
	 */
	@Override
	public void parseJsonData(JSONObject jsonObject) {
		recommands = JsonFieldReader.getInstance().readString(jsonObject,
				"recommands");
		content = JsonFieldReader.getInstance().readString(jsonObject,
				"content");
		photo_path = JsonFieldReader.getInstance().readString(jsonObject,
				"photo_path");
		yuan_photo = JsonFieldReader.getInstance().readString(jsonObject,
				"yuan_photo");
		pics = JsonFieldReader.getInstance().readString(jsonObject, "pics");
		// Commons-lang split drops empty tokens, so "a.jpg,,b.jpg" gives two entries and a
		// trailing comma adds none.
		if (StringUtil.isNotEmpty(photo_path)) {
			photo_paths = StringUtils.split(photo_path == null ? "" : photo_path, ",");
		}
		if (StringUtil.isNotEmpty(yuan_photo)) {
			yuan_photos = StringUtils.split(yuan_photo == null ? "" : yuan_photo, ",");
		}
		// A fresh list is created before ForumTopicGuanggao.parse fills it, so ads from an earlier
		// parse are not carried over.
		if (StringUtil.isNotEmpty(pics)) {
			guanggaos = new ArrayList<ForumTopicGuanggao>();
			ForumTopicGuanggao.parse(pics, guanggaos);
		}

	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setGuanggaos(ArrayList<ForumTopicGuanggao> guanggaos) {
		this.guanggaos = guanggaos;
	}

	public void setPhoto_path(String photo_path) {
		this.photo_path = photo_path;
	}

	public void setPhoto_paths(String[] photo_paths) {
		this.photo_paths = photo_paths;
	}

	public void setPics(String pics) {
		this.pics = pics;
	}

	public void setRecommands(String recommands) {
		this.recommands = recommands;
	}

	public void setYuan_photo(String yuan_photo) {
		this.yuan_photo = yuan_photo;
	}

	public void setYuan_photos(String[] yuan_photos) {
		this.yuan_photos = yuan_photos;
	}

}
