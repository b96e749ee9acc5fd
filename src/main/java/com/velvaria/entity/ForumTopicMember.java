/*
 * Holds one post of a forum thread as strings parsed from JSON, either the opening post or a
 * reply, and builds the ordered list of posts for the thread. The static parse has two modes. With
 * num 0 it turns one JSON object into the opening post and puts it at the head of the list.
 * Otherwise it first loads each member's face, name and dateline into the shared static map, keyed
 * by uid, and then parses each reply in array order. Each reply takes its author's name and face
 * from that map. It takes the quoted post's content, floor and author from postMap, which holds
 * every post parsed so far under its pid, so a member batch and any quoted post must be parsed
 * before the replies that use them.
 */
package com.velvaria.entity;

import com.velvaria.callback.JsonInterface;
import com.velvaria.utils.StringUtils2;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ForumTopicMember implements JsonInterface, Serializable{
	
	String title = "";
	String post = "";
	String reconmmands = "";
	String content = "";
	String member = "";
	String views = "";
	/**
	 * Shared across all instances. Keys are "<uid>_uname", "<uid>_face" and "<uid>_dateline",
	 * written by parse from the member array and read by parseJsonDatas.
	 */
	public static Map<String, String> map = new HashMap<String, String>();
	
	
	String uname = "";
	String face = "";
	String replies = "";
	String rela_id = "";
	/**
	 * Has no default, so it stays null for an opening post; only parseJsonDatas sets it.
	 */
	String floor;//本层数
	String userId = "";
	String pid = "";
	String replies_channel = "";
	String rela_channel = "";
	
	
	//引用
	public static Map<String, ForumTopicMember> postMap = new HashMap<String, ForumTopicMember>();
	String rela_uname = "" ; //引用ID的名字
	String rela_content = "";//应用的post
	String dateline = "";
	String rela_floor;//被引用的楼层
	String thread_recommands = ""; //文章顶次数
	String is_uped; //是否点赞
	/**
	 * Defaults to the literal text "null", not a null reference, and parseJsonDatas keeps this
	 * value when the reply has no photo_path key.
	 */
	String  photo_path ="null";
	String channel = "";
	
	
	String threads_is_uped;//主贴是否已经点赞
	String yuan_photo;//原图
	public String getYuan_photo() {
		return yuan_photo;
	}
	public void setYuan_photo(String yuan_photo) {
		this.yuan_photo = yuan_photo;
	}
	public String getThreads_is_uped() {
		return threads_is_uped;
	}
	public void setThreads_is_uped(String threads_is_uped) {
		this.threads_is_uped = threads_is_uped;
	}
	public String getIs_uped() {
		return is_uped;
	}
	public void setIs_uped(String is_uped) {
		this.is_uped = is_uped;
	}
	public String getDateline() {
		return dateline;
	}
	public void setDateline(String dateline) {
		this.dateline = dateline;
	}
	public String getPid() {
		return pid;
	}
	public void setPid(String pid) {
		this.pid = pid;
	}
	public String getRela_uname() {
		return rela_uname;
	}
	public void setRela_uname(String rela_uname) {
		this.rela_uname = rela_uname;
	}
	public String getRela_content() {
		return rela_content;
	}
	public void setRela_content(String rela_content) {
		this.rela_content = rela_content;
	}
	public String getRela_id() {
		return rela_id;
	}
	public void setRela_id(String rela_id) {
		this.rela_id = rela_id;
	}
	public String getReplies() {
		return replies;
	}
	public void setReplies(String replies) {
		this.replies = replies;
	}
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public String getReconmmands() {
		return reconmmands;
	}
	public void setReconmmands(String reconmmands) {
		this.reconmmands = reconmmands;
	}
	
	public String getContent() {
		return content;
	}
	public void setContent(String content) {
		this.content = content;
	}
	
	public String getUname() {
		return uname;
	}
	public void setUname(String uname) {
		this.uname = uname;
	}
	public String getFace() {
		return face;
	}
	public void setFace(String face) {
		this.face = face;
	}
	public String getUserId() {
		return userId;
	}
	public void setUserId(String userId) {
		this.userId = userId;
	}
	
	public String getPhoto_path() {
		return photo_path;
	}
	public void setPhoto_path(String photo_path) {
		this.photo_path = photo_path;
	}
	
	public String getChannel() {
		return channel;
	}
	public void setChannel(String channel) {
		this.channel = channel;
	}
	public String getRela_channel() {
		return rela_channel;
	}
	public void setRela_channel(String rela_channel) {
		this.rela_channel = rela_channel;
	}
	public String getViews() {
		return views;
	}
	public void setViews(String views) {
		this.views = views;
	}
	
	public String getFloor() {
		return floor;
	}

	public void setFloor(String floor) {
		this.floor = floor;
	}

	public String getRela_floor() {
		return rela_floor;
	}

	public void setRela_floor(String rela_floor) {
		this.rela_floor = rela_floor;
	}


	/*主贴*/
	@Override
	public void parseJsonData(JSONObject jsonData) {
		// Parses an opening post. A missing required key throws JSONException, which is printed
		// and ends parsing, so later fields keep their defaults.
		try {
			title = jsonData.getString("title");
			userId=jsonData.getString("uid");
			channel = jsonData.getString("channel");
			post = jsonData.getString("post");
			dateline = jsonData.getString("dateline");
			reconmmands = jsonData.getString("recommands");
			views = jsonData.getString("views");
			replies = jsonData.getString("replies");
			
			
			// The "post" field is JSON text carried inside a string, so it needs a second parse
			// before is_uped, content and the photo fields can be read.
			JSONObject jsonData1 = new JSONObject(post);/*下面的是post的内容*/
			threads_is_uped=jsonData1.getString("is_uped");
			content = jsonData1.getString("content");
			// member and pid come from the outer object, not from the nested post.
			member = jsonData.getString("member");
			pid = jsonData.getString("pid");
		    if(jsonData1.has("photo_path")){
		    	photo_path = jsonData1.getString("photo_path");
		    }
		    
		    
		    if(jsonData1.has("yuan_photo")){
		    	yuan_photo = jsonData1.getString("yuan_photo");
		    }
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Parses a reply. The uid argument, not the JSON field, is the key for the author's name and
	 * face, and parse passes the same "uid" value for both.
	 */
	public void parseJsonDatas(JSONObject jsonData,String uid) {
		try {
			floor = jsonData.getString("floor");
			reconmmands = jsonData.getString("recommands");
			content = jsonData.getString("content");
			userId = jsonData.getString("uid");
		    dateline = jsonData.getString("dateline");
		    rela_id = jsonData.getString("rela_id");
		    pid = jsonData.getString("pid");
		    // optString falls back to the current value when the key is absent, so photo_path
		    // stays "null" and yuan_photo stays null.
		    photo_path = jsonData.optString("photo_path", photo_path);
		    yuan_photo=jsonData.optString("yuan_photo", yuan_photo);
		    
		    is_uped=jsonData.getString("is_uped");
			
			// The reply's "channel" is stored in rela_channel, while the channel field keeps its
			// default "".
			rela_channel = jsonData.getString("channel");
			
			// map.get returns null when the member array had no entry for this uid, so uname and
			// face can be null.
			uname = map.get(uid+"_uname");//会员用户名字
			face = map.get(uid+"_face");
			// The quoted post is found by rela_id among posts already in postMap. When rela_id is
			// "0" or names a post not yet parsed, the quote fields become "". For example, rela_id
			// "12" that matches an earlier post with pid "12" at floor "3" gives rela_floor "3".
			rela_content = postMap.get(rela_id) == null?"":postMap.get(rela_id).getContent(); 
			rela_floor = postMap.get(rela_id) == null?"":postMap.get(rela_id).getFloor(); 
			// This can still be null when the quoted post's author uid has no "_uname" entry in
			// map.
			rela_uname = postMap.get(rela_id) == null?"":map.get(postMap.get(rela_id).getUserId()+"_uname");
		} catch (JSONException e) {
			e.printStackTrace();
		} 
	}

	@Override
	public String pageJsonData(JSONObject jsonData) {
		
		return null;
	}	
   
	/*主贴member引用贴*/
	 public static void parse( ArrayList<ForumTopicMember> list, String jsonDataPost, String jsonDatember,int num){
	    // With num 0, jsonDataPost is a single JSON object and jsonDatember is not read. With any
	    // other value, both strings are JSON arrays.
	    if (num == 0)  {
	    	try {
	    		JSONObject jsonData=new JSONObject(jsonDataPost);
	    		
				ForumTopicMember object = new ForumTopicMember();
				object.parseJsonData(jsonData);
				// Inserted at index 0 so the opening post leads the list even if replies were
				// added to it first.
				list.add(0, object);
				// Registered by pid so that replies quoting the opening post can resolve its
				// content and floor.
				postMap.put(object.getPid(), object);
			} catch (JSONException e) {
				e.printStackTrace();
			} 
	    } else {
	    	try {//member
				// Members are stored before any reply is parsed because parseJsonDatas reads names
				// and faces from map. A repeated uid overwrites the earlier entries.
				JSONArray mJsonArray=new JSONArray(jsonDatember);
				for (int index =0; index<mJsonArray.length(); index++) {
					JSONObject jsonData=mJsonArray.getJSONObject(index);
					//添加到MAP 中
				    String member_uid = jsonData.getString("uid");//member uid
				    String member_face = jsonData.getString("face");//member face
				    String member_uname = jsonData.getString("uname");//member uname
				    String stre_dateline=jsonData.getString("dateline");
				    
				    String member_key_dateline = member_uid + "_dateline";
				    map.put(member_key_dateline, stre_dateline);
				    
				    String member_key_face = member_uid + "_face";
				    map.put(member_key_face, member_face);
				    String member_key_uname = member_uid + "_uname";
				    map.put(member_key_uname, member_uname);//取得会员用户名字			  
				}
				
				JSONArray strrJsonArray = new JSONArray(jsonDataPost); //post
				for(int indexs =0; indexs<strrJsonArray.length(); indexs++){
					JSONObject jsonDatas = strrJsonArray.getJSONObject(indexs);
					
					String uid = jsonDatas.getString("uid");
					String rela_id = jsonDatas.getString("rela_id");
					
					// Quoted and unquoted replies are handled alike. parseJsonDatas resolves the
					// quote itself and leaves the quote fields empty when nothing matches.
					if (StringUtils2.isNotEmpty(rela_id)  && (!rela_id.equals("0"))){
						//被引用的处理		
						ForumTopicMember object = new ForumTopicMember();
						object.parseJsonDatas(jsonDatas,uid);
						list.add(object);
						// Each reply is registered by pid as it is parsed, so a reply can resolve
						// a quote only of a post that comes earlier in this array or in an earlier
						// batch.
						postMap.put(object.getPid(), object);
					} else {
						ForumTopicMember object = new ForumTopicMember();
					    object.parseJsonDatas(jsonDatas,uid);
						list.add(object);
						postMap.put(object.getPid(), object);
					}				
				}
			} catch (JSONException e) {
				e.printStackTrace();
			} 
	     }
	}	 
	    
}
