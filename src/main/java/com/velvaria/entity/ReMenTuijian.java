/*
 * Models one recommended-thread entry read from JSON, and provides a static helper that parses a
 * JSON array string and appends one instance per element to a list the caller supplies.
 * parseJsonData copies string fields through JsonFieldReader and then derives two collections.
 * photoList gets one Photo for each comma-separated piece of photo_path. appsArr gets the elements
 * of the JSON array text held in photo_items. The instance field mList is separate from parse,
 * whose parameter of the same name receives the results.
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

/**
 * 操作热门推荐的数据model
 */
public class ReMenTuijian implements JsonInterface,Serializable {
	private static final long serialVersionUID = 5133251801656660998L;
	/**
	 * The static parse does not fill this list, because its parameter shadows the name. It changes
	 * only through setmList or through the returned reference.
	 */
	private  List<ReMenTuijian> mList = new ArrayList<ReMenTuijian>();
	private String thread_id;
	private String title;
	private String desc;
	private String nick_name;
	private String logo;
	private String content;
	private String views;
	private String photo_path;
	/**
	 * Remains null unless photo_items is non-empty and parses as a JSON array.
	 */
	private String[] appsArr;
	private String photo_items;
	private String is_favorite;
	private String pid;
	/**
	 * parseJsonData appends to this list and never clears it, so a second parse on the same
	 * instance adds duplicate photos.
	 */
	private List<Photo> photoList = new ArrayList<Photo>();
	public String[] getAppsArr() {
		return appsArr;
	}

	public void setAppsArr(String[] appsArr) {
		this.appsArr = appsArr;
	}

	public String getPhoto_items() {
		return photo_items;
	}

	public void setPhoto_items(String photo_items) {
		this.photo_items = photo_items;
	}

	public String getIs_favorite() {
		return is_favorite;
	}

	public void setIs_favorite(String is_favorite) {
		this.is_favorite = is_favorite;
	}

	public String getPid() {
		return pid;
	}

	public void setPid(String pid) {
		this.pid = pid;
	}

	public String getNick_name() {
		return nick_name;
	}

	public void setNick_name(String nick_name) {
		this.nick_name = nick_name;
	}

	public String getLogo() {
		return logo;
	}

	public void setLogo(String logo) {
		this.logo = logo;
	}

	public String getPhoto_path() {
		return photo_path;
	}

	public void setPhoto_path(String photo_path) {
		this.photo_path = photo_path;
	}

	public String getThread_id() {
		return thread_id;
	}

	public void setThread_id(String thread_id) {
		this.thread_id = thread_id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getDesc() {
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getViews() {
		return views;
	}

	public void setViews(String views) {
		this.views = views;
	}

	public List<ReMenTuijian> getmList() {
		return mList;
	}

	public void setmList(List<ReMenTuijian> mList) {
		this.mList = mList;
	}

	
	public List<Photo> getPhotoList() {
		return photoList;
	}

	public void setPhotoList(List<Photo> photoList) {
		this.photoList = photoList;
	}

	/**
	 * Appends to the given list rather than building a new one, so the list must be non-null. A
	 * JSONException at element i stops the loop, and the elements before i are already added.
	 */
	public static void parse(String json,List<ReMenTuijian> mList){
		try {
			JSONArray jarr = new JSONArray(json);
			for (int i = 0; i < jarr.length(); i++) {
				JSONObject jOj = jarr.getJSONObject(i);
				ReMenTuijian re = new ReMenTuijian();
				re.parseJsonData(jOj);
				mList.add(re);
				
			}
			
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public String pageJsonData(JSONObject itemobj) {
		return null;
	}

	@Override
	public void parseJsonData(JSONObject jsonObject) {
		// There is no surrounding try here; only the photo_items array parse further down catches
		// JSONException.
		if (StringUtils2.isNotEmpty(jsonObject)) {
				this.thread_id = JsonFieldReader.getInstance().getString(jsonObject, "thread_id");
				this.title = JsonFieldReader.getInstance().getString(jsonObject, "title");
				this.desc = JsonFieldReader.getInstance().getString(jsonObject, "desc");
				this.nick_name = JsonFieldReader.getInstance().getString(jsonObject, "nick_name");
				this.logo = JsonFieldReader.getInstance().getString(jsonObject, "logo");
				this.content = JsonFieldReader.getInstance().getString(jsonObject, "content");
				this.views = JsonFieldReader.getInstance().getString(jsonObject, "views");
				this.photo_path = JsonFieldReader.getInstance().getString(jsonObject, "photo_path");
				this.is_favorite = JsonFieldReader.getInstance().getString(jsonObject, "is_favorite");
				this.pid = JsonFieldReader.getInstance().getString(jsonObject, "pid");
				this.photo_items = JsonFieldReader.getInstance().getString(jsonObject, "photo_items");
				if (StringUtils2.isNotEmpty(photo_path)) {
					// Example: "a.jpg,b.jpg" gives two Photo objects with paths "a.jpg" and
					// "b.jpg". String.split drops trailing empty pieces, so "a.jpg," gives one.
					// Spaces next to commas stay in the paths.
					String  photo[]= this.photo_path.split(",");
					for (int j = 0; j < photo.length; j++) {
						Photo p = new Photo();
						p.setPhoto_path(photo[j]);
						photoList.add(p);
					}
				}
				if (StringUtils2.isNotEmpty(photo_items)) {
					JSONArray jarr;
					try {
						// photo_items holds JSON array text inside a string field. For example,
						// ["x","y"] parses into an appsArr of length 2.
						jarr = new JSONArray(photo_items);
						// The array is sized before it is filled. If getString throws partway, the
						// slots not yet reached stay null and the error is only printed.
						appsArr = new String[jarr.length()];
						for (int a = 0; 
								a < jarr.length(); 
								a++) {
							appsArr[a] = jarr.getString(a);
							
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
					
					
				}
		}
		
	}

}
