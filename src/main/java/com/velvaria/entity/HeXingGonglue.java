/*
 * Holds a guide entry's article id, title and tag instance id, and parses a JSON array of such
 * entries. parse is an instance method that adds each new entry to this object's own mList and
 * returns that same list, so calling it twice on one instance accumulates both results.
 */
package com.velvaria.entity;

import com.velvaria.callback.JsonInterface;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 婚行攻略
 *
 */
public class HeXingGonglue implements JsonInterface,Serializable{

	private static final long serialVersionUID = 3747511603496016296L;

	private String article_id;
	
	private String title;
	
	private String tag_inst_id;
	
	/**
	 * The result list for parse. It is never replaced by parse, only added to.
	 */
	private List<HeXingGonglue> mList=new ArrayList<HeXingGonglue>();
	
	public String getTag_inst_id() {
		return tag_inst_id;
	}

	public void setTag_inst_id(String tag_inst_id) {
		this.tag_inst_id = tag_inst_id;
	}

	public List<HeXingGonglue> getmList() {
		return mList;
	}

	public void setmList(List<HeXingGonglue> mList) {
		this.mList = mList;
	}

	public String getArticle_id() {
		return article_id;
	}

	public void setArticle_id(String article_id) {
		this.article_id = article_id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	/**
	 * 
	 * @param data  jsonArray
	 * @return list
	 */
	public List<HeXingGonglue>  parse(String data){
		// Any exception, such as a missing key, stops the loop. Entries already added are kept,
		// and the list is still returned.
		try{
			JSONArray mJsonArray=new JSONArray(data);
			for (int i=0;i<mJsonArray.length();i++) {
				JSONObject mJsonObject=mJsonArray.getJSONObject(i);
				HeXingGonglue mGonglue=new HeXingGonglue();
				mGonglue.article_id=mJsonObject.getString("article_id");
				mGonglue.title=mJsonObject.getString("title");
				mGonglue.tag_inst_id=mJsonObject.getString("tag_inst_id");
				mList.add(mGonglue);
			}
		}catch(Exception e){
			e.printStackTrace();
		}
		return mList;
	}
	@Override
	public String pageJsonData(JSONObject jsonData) {
		return null;
	}

	@Override
	public void parseJsonData(JSONObject jsonData) {
		
	}

	

}
