/*
 * Holds one calendar day as ten string fields and builds lists of days from a JSON object whose
 * values are day objects. getDTOList splits the input by key and passes each value to
 * parseJsonData. parseJsonData reads every field through the shared JsonFieldReader instance.
 */
package com.velvaria.entity;

import com.velvaria.callback.JsonInterface;
import com.velvaria.utils.JsonFieldReader;
import com.velvaria.utils.StringUtils2;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Set;

import org.json.JSONObject;

public class ChinaCalendarEntity implements JsonInterface ,Serializable{
	private static final long serialVersionUID = 1278684687968563532L;
	
	/**
	 * Fields start as empty strings and are overwritten by parseJsonData with whatever readString
	 * returns.
	 */
	String jiri_date = "";
	String gongli = "";
	String nongli = "";
	String yi = "";
	String ji = "";
	String chong = "";
	String wuxing = "";
	String suici = "";
	String pengzu = "";
	String yi_hunjia = "";

	
	public String getWuxing() {
		return wuxing;
	}

	public void setWuxing(String wuxing) {
		this.wuxing = wuxing;
	}

	public String getJiri_date() {
		return jiri_date;
	}

	public void setJiri_date(String jiri_date) {
		this.jiri_date = jiri_date;
	}

	public String getGongli() {
		return gongli;
	}

	public void setGongli(String gongli) {
		this.gongli = gongli;
	}

	public String getNongli() {
		return nongli;
	}

	public void setNongli(String nongli) {
		this.nongli = nongli;
	}

	public String getYi() {
		return yi;
	}

	public void setYi(String yi) {
		this.yi = yi;
	}

	public String getJi() {
		return ji;
	}

	public void setJi(String ji) {
		this.ji = ji;
	}

	public String getChong() {
		return chong;
	}

	public void setChong(String chong) {
		this.chong = chong;
	}

	public String getSuici() {
		return suici;
	}

	public void setSuici(String suici) {
		this.suici = suici;
	}

	public String getPengzu() {
		return pengzu;
	}

	public void setPengzu(String pengzu) {
		this.pengzu = pengzu;
	}

	public String getYi_hunjia() {
		return yi_hunjia;
	}

	public void setYi_hunjia(String yi_hunjia) {
		this.yi_hunjia = yi_hunjia;
	}

	@Override
	public String pageJsonData(JSONObject jsonObject) {
		// Always returns null.
		return null;
	}
	
	@Override
	public void parseJsonData(JSONObject jsonObject) {
		// No exception is caught here, so how an absent key is handled depends entirely on
		// readString.
		this.jiri_date = JsonFieldReader.getInstance().readString(jsonObject, "jiri_date");
		this.gongli = JsonFieldReader.getInstance().readString(jsonObject, "gongli");
		this.nongli = JsonFieldReader.getInstance().readString(jsonObject, "nongli");
		this.yi = JsonFieldReader.getInstance().readString(jsonObject, "yi");
		this.ji = JsonFieldReader.getInstance().readString(jsonObject, "ji");
		this.chong = JsonFieldReader.getInstance().readString(jsonObject, "chong");
		this.wuxing = JsonFieldReader.getInstance().readString(jsonObject, "wuxing");
		this.suici = JsonFieldReader.getInstance().readString(jsonObject, "suici");
		this.pengzu = JsonFieldReader.getInstance().readString(jsonObject, "pengzu");
		this.yi_hunjia = JsonFieldReader.getInstance().readString(jsonObject, "yi_hunjia");

	}

	public static ArrayList<ChinaCalendarEntity> getDTOList(String json){
		// Both branches assign a new list, so the method returns an empty list rather than null
		// when the input is rejected.
		ArrayList<ChinaCalendarEntity> dtoList=null;
		// The colon test turns away input that cannot be an object with keys before fromObject
		// sees it; "[]" takes the else branch and gives an empty list.
		if (StringUtils2.isNotEmpty(json)&&json.contains(":")) {
			// fromObject sits outside the try, so text that contains a colon but is not a JSON
			// object throws to the caller.
			net.sf.json.JSONObject jsonRoot = net.sf.json.JSONObject.fromObject(json);
			Set<?> keys = jsonRoot.keySet();
			dtoList = new ArrayList<ChinaCalendarEntity>();
			try {
				// Each value is parsed again as an org.json object, so {"d1":{...},"d2":{...}}
				// returns two days. An exception ends the loop and keeps the days already added.
				for (String key : (Set<String>)keys) {
					ChinaCalendarEntity dto = new ChinaCalendarEntity();
					dto.parseJsonData(new JSONObject(String.valueOf(jsonRoot.get(key))));
					dtoList.add(dto);
				}
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}else {
			dtoList=new ArrayList<ChinaCalendarEntity>();
		}
		return dtoList;
	}
	
		

}
