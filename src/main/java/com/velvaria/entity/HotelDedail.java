/*
 * Extends Hotel with a detail page's sections (recommended hotels, halls, menus, a case, comments
 * and offers plus sale contact fields), filled from one JSON object per call. The caller picks a
 * section with setContentType before calling parseJsonData, which compares that string with the
 * HotelDetailActivity constants and fills only the matching fields. List fields are emptied on
 * every parse, so a list holds data only for the most recently parsed section. Getters hand out
 * the live fields and setters replace them.
 */
package com.velvaria.entity;

import com.velvaria.callback.JsonInterface;
import com.velvaria.ui.weddinghotels.HotelDetailActivity;
import com.velvaria.utils.StringUtil;
import com.velvaria.utils.JsonFieldReader;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class HotelDedail extends Hotel implements JsonInterface,Serializable{
	/**
	 * Pins the serialization identifier; changing it makes instances serialized earlier fail to
	 * deserialize.
	 */
	private static final long serialVersionUID = -6316785911290165782L;
	/**
	 * Shared selector between setContentType and parseJsonData; with it unset, none of the equals
	 * checks in parseJsonData match and the call only empties the lists.
	 */
	private String contentType;
	private List<Hotel> recommandHotels = new ArrayList<Hotel>();
	private int hallsNum;
	private List<HotelHalls> hotelHallsList = new ArrayList<HotelHalls>();
	private int menusNum;
	private List<Menus> hotelMenus = new ArrayList<Menus>();
	/**
	 * Created up front so the case branch can parse into it; parseJsonData never resets it, so
	 * earlier case data stays when another section is parsed.
	 */
	private HotelCase hotelCase = new HotelCase();
	private int youhuisNum ;
	private List<YouHui> youhuis = new ArrayList<YouHui>();
	private List<HotelComments> hotelComments = new ArrayList<HotelComments>();
	/**
	 * Both start as empty strings, so getters give non-null values until the base-info branch
	 * overwrites them with whatever JsonFieldReader returns.
	 */
	private String salePhone="";
	private String saveFace ="";
	
	public String getContentType() {
		return contentType;
	}

	public HotelCase getHotelCase() {
		return hotelCase;
	}

	/**
	 * Returns the field itself, so a caller that changes this list changes this object, and the
	 * next parseJsonData clears it.
	 */
	public List<HotelComments> getHotelComments() {
		return hotelComments;
	}

	public List<HotelHalls> getHotelHallsList() {
		return hotelHallsList;
	}

	public List<Menus> getHotelMenus() {
		return hotelMenus;
	}

	public List<Hotel> getRecommandHotels() {
		return recommandHotels;
	}

	public String getSalePhone() {
		return salePhone;
	}

	public String getSaveFace() {
		return saveFace;
	}

	public List<YouHui> getYouhuis() {
		return youhuis;
	}

	public int getYouhuisNum() {
		return youhuisNum;
	}

	// Only the section selected by contentType is parsed; the other lists are cleared.
	@Override
	public void parseJsonData(JSONObject jsonObject) {
		// Steps run in a fixed order inside one try, so a JSONException stops everything after the
		// failing step, including the later clears.
		try {
			this.recommandHotels.clear();
			// Example: with contentType equal to CONTENT_MENUS, the recommended, halls, comments
			// and offers lists end up empty, menus and menusNum come from "menus" and "menus_num",
			// and hotelCase, salePhone and saveFace keep their old values.
			if(HotelDetailActivity.CONTENT_RECOMMEND_HOTELS.equals(this.contentType)){
				String listString = JsonFieldReader.getInstance().getString(jsonObject, "recommend_hotel");
				// An empty or missing string skips parsing, leaving the just-cleared list empty.
				if(StringUtil.isNotEmpty(listString)){
					Hotel.parse(listString, this.recommandHotels);
				}
			}
			this.hotelHallsList.clear();
			if(HotelDetailActivity.CONTENT_HALLS.equals(this.contentType)){
				String listString = JsonFieldReader.getInstance().getString(jsonObject, "halls");
				if(StringUtil.isNotEmpty(listString)){
					HotelHalls.parse(listString, this.hotelHallsList);
				}
				// The count is read from its own key rather than taken from the list size, so it
				// can differ from hotelHallsList.size().
				this.hallsNum=JsonFieldReader.getInstance().getInt(jsonObject, "halls_num");
			}
			this.hotelMenus.clear();
			if(HotelDetailActivity.CONTENT_MENUS.equals(this.contentType)){
				String listString = JsonFieldReader.getInstance().getString(jsonObject, "menus");
				if(StringUtil.isNotEmpty(listString)){
					Menus.parse(listString, this.hotelMenus);
				}
				this.menusNum = JsonFieldReader.getInstance().getInt(jsonObject, "menus_num");
			}
			if(HotelDetailActivity.CONTENT_CASE.equals(this.contentType)){
				String objectJsonString = JsonFieldReader.getInstance().getString(jsonObject, "case");
				if(StringUtil.isNotEmpty(objectJsonString)){
					// Building a JSONObject from the string can throw JSONException, which skips
					// the comments and offers steps so those lists keep their previous contents.
					this.hotelCase.parseJsonData(new JSONObject(objectJsonString));
				}
			}
			this.hotelComments.clear();
			if(HotelDetailActivity.CONTENT_COMMENTS.equals(this.contentType)){
				String listString = JsonFieldReader.getInstance().getString(jsonObject, "comments");
				if(StringUtil.isNotEmpty(listString)){
					HotelComments.parse(listString, this.hotelComments);
				}
			}
			this.youhuis.clear();
			if(HotelDetailActivity.CONTENT_BASE_INFO.equals(this.contentType)){
				// Fills the inherited Hotel fields first, then the offers and contact fields
				// specific to this class.
				super.parseJsonData(jsonObject);
				String listString = JsonFieldReader.getInstance().getString(jsonObject, "youhuis");
				if(StringUtil.isNotEmpty(listString)){
					YouHui.parse(listString, this.youhuis);
				}
				this.youhuisNum = JsonFieldReader.getInstance().getInt(jsonObject, "youhuis_num");
				this.salePhone = JsonFieldReader.getInstance().getString(jsonObject, "sale_phone");
				this.saveFace = JsonFieldReader.getInstance().getString(jsonObject, "save_face");
			}
			
		} catch (JSONException e) {
			// The failure is only printed; the object stays in whatever partly filled state the
			// steps before it left.
			e.printStackTrace();
		}
		
	}

	public void setContentType(String contentType) {
		this.contentType = contentType;
	}

	public void setHallsNum(int hallsNum) {
		this.hallsNum = hallsNum;
	}

	public void setHotelCase(HotelCase hotelCase) {
		// Setters swap in the caller's object; a later parseJsonData clears or fills that same
		// object in place.
		this.hotelCase = hotelCase;
	}

	public void setHotelComments(List<HotelComments> hotelComments) {
		this.hotelComments = hotelComments;
	}

	public void setHotelHallsList(List<HotelHalls> hotelHallsList) {
		this.hotelHallsList = hotelHallsList;
	}

	public void setHotelMenus(List<Menus> hotelMenus) {
		this.hotelMenus = hotelMenus;
	}

	public void setMenusNum(int menusNum) {
		this.menusNum = menusNum;
	}

	public void setRecommandHotels(List<Hotel> recommandHotels) {
		this.recommandHotels = recommandHotels;
	}

	public void setSalePhone(String salePhone) {
		this.salePhone = salePhone;
	}

	public void setSaveFace(String saveFace) {
		this.saveFace = saveFace;
	}

	public void setYouhuis(List<YouHui> youhuis) {
		this.youhuis = youhuis;
	}

	public void setYouhuisNum(int youhuisNum) {
		this.youhuisNum = youhuisNum;
	}

}
