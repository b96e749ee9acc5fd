/*
 * Holds one message record whose public string fields start as "". The list adapter reads these
 * fields directly. parseJsonData fills them from an org.json object, and pageJsonData returns
 * null.
 */
package com.velvaria.entity;

import com.velvaria.callback.JsonInterface;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class MessageInfo implements JsonInterface,Serializable
{

	
	private static final long serialVersionUID = -713532097562823466L;
	
	/**
	 * The fields are public so callers can read them without the getters, and they default to ""
	 * rather than null.
	 */
	public String id = "";
	public String tjid = "";
	public String msgtype = "";
	public String conent = "";
	public String readflag = "";
	public String createtime = "";
	public String params = "";
	public String dtype = "";
	
	
	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getTjid() {
		return tjid;
	}

	public void setTjid(String tjid) {
		this.tjid = tjid;
	}

	public String getMsgtype() {
		return msgtype;
	}

	public void setMsgtype(String msgtype) {
		this.msgtype = msgtype;
	}

	public String getConent() {
		return conent;
	}

	public void setConent(String conent) {
		this.conent = conent;
	}

	public String getReadflag() {
		return readflag;
	}

	public void setReadflag(String readflag) {
		this.readflag = readflag;
	}

	public String getCreatetime() {
		return createtime;
	}

	public void setCreatetime(String createtime) {
		this.createtime = createtime;
	}

	public String getParams() {
		return params;
	}

	public void setParams(String params) {
		this.params = params;
	}

	public String getDtype() {
		return dtype;
	}

	public void setDtype(String dtype) {
		this.dtype = dtype;
	}

	@Override
	public String pageJsonData(JSONObject jsonObject) {
		return null;
	}

	@Override
	public void parseJsonData(JSONObject jsonObject) {
		
		// Keys are read in this order. The first missing key throws, so every field after it keeps
		// its previous value (empty for a new object) while earlier fields keep their parsed values.
		try {
			this.id = jsonObject.getString("id");
			this.tjid = jsonObject.getString("tjid");
			this.msgtype = jsonObject.getString("msgtype");
			this.conent = jsonObject.getString("conent");
			this.readflag = jsonObject.getString("readflag");
			this.createtime = jsonObject.getString("createtime");
			this.params = jsonObject.getString("params");	
			this.dtype = jsonObject.getString("dtype");	
		} catch (JSONException e) {
			// The exception is printed and swallowed. The caller gets a partly filled object with
			// no sign that parsing failed.
			e.printStackTrace();
		}
	}	
}
