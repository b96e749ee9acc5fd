/*
 * Fills one member's string fields from an org.json object through parseJsonData; pageJsonData is
 * a stub that returns null.
 */
package com.velvaria.entity;

import com.velvaria.callback.JsonInterface;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 会员信息实体类
 *
 */
public class MemberInfo implements JsonInterface,Serializable {

	private static final long serialVersionUID = 204732059249189891L;
	
	/**
	 * The fields are package-private and default to "", so code in this package can read or write
	 * them directly without going through the setters.
	 */
	String uid="";
	String uname="";
	String gender="";
	String face="";
	String face_80="";
	String face_32="";
	String format_gender="";
	public String getUid() {
		return uid;
	}
	public void setUid(String uid) {
		this.uid = uid;
	}
	public String getUname() {
		return uname;
	}
	public void setUname(String uname) {
		this.uname = uname;
	}
	public String getGender() {
		return gender;
	}
	public void setGender(String gender) {
		this.gender = gender;
	}
	public String getFace() {
		return face;
	}
	public void setFace(String face) {
		this.face = face;
	}
	public String getFace_80() {
		return face_80;
	}
	public void setFace_80(String face_80) {
		this.face_80 = face_80;
	}
	public String getFace_32() {
		return face_32;
	}
	public void setFace_32(String face_32) {
		this.face_32 = face_32;
	}
	public String getFormat_gender() {
		return format_gender;
	}
	public void setFormat_gender(String format_gender) {
		this.format_gender = format_gender;
	}
	@Override
	public String pageJsonData(JSONObject jsonObject) {
		return null;
	}
	@Override
	public void parseJsonData(JSONObject jsonObject) {
		// Keys are read in the order shown, and any getString that fails ends the sequence. For
		// example, with "face_80" missing, uid, uname, gender and face are set, while face_80,
		// face_32 and format_gender keep their prior values.
		try {
			uid=jsonObject.getString("uid");
			uname=jsonObject.getString("uname");
			gender=jsonObject.getString("gender");
			face=jsonObject.getString("face");
			face_80=jsonObject.getString("face_80");
			face_32=jsonObject.getString("face_32");
			format_gender=jsonObject.getString("format_gender");
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

}
