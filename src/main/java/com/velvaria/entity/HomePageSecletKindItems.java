/*
 * Represents one featured item on the home page. parseJsonData reads type, cover, description,
 * type name, rela_id and a real_data string, and that string is itself JSON decoded into a
 * HomePageSelectKindItemsReal. The static parse applies this to each object of a JSON array and
 * appends the results to the caller's list.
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

/**
 * 首页精选
 *
 */
public class HomePageSecletKindItems implements JsonInterface, Serializable{
	
	/**
	 * parseJsonData does not fill title, url, is_direct, logo, replies, recommands or is_favorite,
	 * so they stay null unless set through their setters.
	 */
	private String title;
	private String url; 
	/*是否直供*/
	private String is_direct;
	private String logo;
	public String type_name;
	private String replies;
	private String recommands;
	public String is_favorite;
	public String type;
	public HomePageSelectKindItemsReal real;
	public String cover_url;
	public String desc;
	public String rela_id;
	/**
	 * The raw nested JSON text, kept alongside its parsed form in real.
	 */
	public String real_data;
	  
	public String getIs_direct() {
		return is_direct;
	}
	public void setIs_direct(String is_direct) {
		this.is_direct = is_direct;
	}
	public String getLogo() {
		return logo;
	}
	public void setLogo(String logo) {
		this.logo = logo;
	}
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public String getUrl() {
		return url;
	}
	public void setUrl(String url) {
		this.url = url;
	}

	public String getType_name() {
		return type_name;
	}
	public void setType_name(String type_name) {
		this.type_name = type_name;
	}
	public String getReplies() {
		return replies;
	}
	public void setReplies(String replies) {
		this.replies = replies;
	}
	public String getRecommands() {
		return recommands;
	}
	public void setRecommands(String recommands) {
		this.recommands = recommands;
	}
	public String getIs_favorite() {
		return is_favorite;
	}
	public void setIs_favorite(String is_favorite) {
		this.is_favorite = is_favorite;
	}
	public HomePageSelectKindItemsReal getReal() {
		return real;
	}
	public void setReal(HomePageSelectKindItemsReal real) {
		this.real = real;
	}
	public String getType() {
		return type;
	}
	public void setType(String type) {
		this.type = type;
	}
	public String getCover_url() {
		return cover_url;
	}
	public void setCover_url(String cover_url) {
		this.cover_url = cover_url;
	}
	public String getDesc() {
		return desc;
	}
	public void setDesc(String desc) {
		this.desc = desc;
	}
	public String getRela_id() {
		return rela_id;
	}
	public void setRela_id(String rela_id) {
		this.rela_id = rela_id;
	}
	public String getReal_data() {
		return real_data;
	}
	public void setReal_data(String real_data) {
		this.real_data = real_data;
	}
	@Override
	public String pageJsonData(JSONObject data) {
		return null;
	}
	@Override
	public void parseJsonData(JSONObject data) {
		
		// When this guard fails, every field stays null.
		if(StringUtils2.isNotEmpty(data)){
			type=JsonFieldReader.getInstance().getString(data, "type");
			cover_url=JsonFieldReader.getInstance().getString(data, "cover_url");
			desc=JsonFieldReader.getInstance().getString(data, "desc");
			type_name = JsonFieldReader.getInstance().getString(
					data, "type_name");
			rela_id = JsonFieldReader.getInstance().getString(
					data, "rela_id");
			real_data = JsonFieldReader.getInstance().getString(
					data, "real_data");
			// real is created before its text is parsed. If real_data is not valid JSON, the
			// exception is printed and real remains an object with null fields rather than null.
			if(StringUtils2.isNotEmpty(real_data)){
				real=new HomePageSelectKindItemsReal();
				try{
					JSONObject real_dataObject=new JSONObject(real_data);
					real.parseJsonData(real_dataObject);
				}catch(JSONException e){
					e.printStackTrace();
				}
			}		
		}		
	}
	
	/**
	 * Appends to the given list without clearing it. A malformed array or element stops the loop,
	 * and the items already added are kept.
	 */
	public static void parse(String data,List<HomePageSecletKindItems> list){
		try {
			JSONArray mJsonArray = new JSONArray(data);
			for (int i = 0; i < mJsonArray.length(); i++) {	
				JSONObject mJsonObject = mJsonArray.getJSONObject(i);
				HomePageSecletKindItems object = new HomePageSecletKindItems();
				object.parseJsonData(mJsonObject);
				list.add(object);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

}
