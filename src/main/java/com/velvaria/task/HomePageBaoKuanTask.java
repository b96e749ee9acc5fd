/*
 * Parses a home-page JSON response that carries several sections at once: baokuan items, top and
 * middle DynamicPic lists, dts entries as HomeGuangGaoWei items, and an optional planer object.
 * responDataParse first copies each section's raw string into a field. It then turns every section
 * that passes the non-empty check into a freshly created list, and finally builds a WeddingPlaner
 * from the planer object. The sections are handled independently, so a missing section leaves its
 * earlier list untouched while the others are replaced.
 */
package com.velvaria.task;

import android.os.Handler;

import com.velvaria.entity.DynamicPic;
import com.velvaria.entity.HomeGuangGaoWei;
import com.velvaria.entity.HomePageBaoKuanItems;
import com.velvaria.entity.WeddingPlaner;
import com.velvaria.http.HttpDataConnet;
import com.velvaria.utils.ValidateUtil;
import com.velvaria.utils.json.JsonHelper;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class HomePageBaoKuanTask extends HttpDataConnet {
	private String baokuan;
	/**
	 * Stored as raw text only; no list is built from it here.
	 */
	private String ads;
	private String error;
	private String message;
	private String middle;
	private String top;
	private String dts;
	private ArrayList<HomePageBaoKuanItems> baokuanItems;
	private WeddingPlaner planer;
	/**
	 * Top and middle both go through DynamicPic.parse; they differ only in which JSON key feeds
	 * them.
	 */
	private ArrayList<DynamicPic> dynamicPicsTop;
	private ArrayList<DynamicPic> dynamicPicsMiddle;
	/**
	 * Built from the dts key, not from ads.
	 */
	private ArrayList<HomeGuangGaoWei> guangGaoWeis;
	public ArrayList<HomeGuangGaoWei> getGuangGaoWeis() {
		return guangGaoWeis;
	}
	public void setGuangGaoWeis(ArrayList<HomeGuangGaoWei> guangGaoWeis) {
		this.guangGaoWeis = guangGaoWeis;
	}
	public String getDts() {
		return dts;
	}
	public void setDts(String dts) {
		this.dts = dts;
	}
	public ArrayList<DynamicPic> getDynamicPicsMiddle() {
		return dynamicPicsMiddle;
	}
	public void setDynamicPicsMiddle(ArrayList<DynamicPic> dynamicPicsMiddle) {
		this.dynamicPicsMiddle = dynamicPicsMiddle;
	}
	public ArrayList<DynamicPic> getDynamicPicsTop() {
		return dynamicPicsTop;
	}
	public void setDynamicPicsTop(ArrayList<DynamicPic> dynamicPicsTop) {
		this.dynamicPicsTop = dynamicPicsTop;
	}
	public String getMiddle() {
		return middle;
	}
	public void setMiddle(String middle) {
		this.middle = middle;
	}
	public String getTop() {
		return top;
	}
	public void setTop(String top) {
		this.top = top;
	}
	public ArrayList<HomePageBaoKuanItems> getBaokuanItems() {
		return baokuanItems;
	}
	public void setBaokuanItems(ArrayList<HomePageBaoKuanItems> baokuanItems) {
		this.baokuanItems = baokuanItems;
	}
	public String getBaokuan() {
		return baokuan;
	}
	public void setBaokuan(String baokuan) {
		this.baokuan = baokuan;
	}
	public String getAds() {
		return ads;
	}
	public void setAds(String ads) {
		this.ads = ads;
	}
	public String getError() {
		return error;
	}
	public void setError(String error) {
		this.error = error;
	}
	public String getMessage() {
		return message;
	}
	public void setMessage(String message) {
		this.message = message;
	}

	
	
	public HomePageBaoKuanTask(Handler handler, int httpCmd) {
		super(handler, httpCmd);
	}
	
	public WeddingPlaner getPlaner() {
		return planer;
	}

	
	@Override
	public void responDataParse(Object... param) {
		String info = (String) param[1];
		try {
			JSONObject obj = new JSONObject(info);//创建一个JSONObject对象进行解析
			if(ValidateUtil.isNotEmptyOrgJsonObj(obj)){
				baokuan=JsonHelper.getOrgJsonDataService().getStringValue(obj, "baokuan");
				ads=JsonHelper.getOrgJsonDataService().getStringValue(obj, "ads");
				error=JsonHelper.getOrgJsonDataService().getStringValue(obj, "error");
				message=JsonHelper.getOrgJsonDataService().getStringValue(obj, "message");
				middle=JsonHelper.getOrgJsonDataService().getStringValue(obj, "middle");
				top=JsonHelper.getOrgJsonDataService().getStringValue(obj, "top");
				dts=JsonHelper.getOrgJsonDataService().getStringValue(obj, "dts");
				// Each list is created empty right before parse, so items never carry over from an
				// earlier response.
				if(ValidateUtil.isNotEmptyString(baokuan)){
					baokuanItems = new ArrayList<HomePageBaoKuanItems>();
					HomePageBaoKuanItems.parse(baokuan, baokuanItems);
				}
				if(ValidateUtil.isNotEmptyString(middle)){
					dynamicPicsMiddle = new ArrayList<DynamicPic>();
					DynamicPic.parse(middle, dynamicPicsMiddle);
				}
				if(ValidateUtil.isNotEmptyString(top)){
					dynamicPicsTop = new ArrayList<DynamicPic>();
					DynamicPic.parse(top, dynamicPicsTop);
				}
				if(ValidateUtil.isNotEmptyString(dts)){
					guangGaoWeis = new ArrayList<HomeGuangGaoWei>();
					HomeGuangGaoWei.parse(dts, guangGaoWeis);
				}
				// planer is read twice: first as a string to test that the key holds something,
				// then as an object for parsing.
				String planerStr = JsonHelper.getOrgJsonDataService().getStringValue(obj, "planer");
				if (ValidateUtil.isNotEmptyString(planerStr)) {
					planer = new WeddingPlaner();
					// getJSONObject throws JSONException when the planer value is not a JSON
					// object. By then planer already refers to the new WeddingPlaner, and
					// parseJsonData is not reached.
					JSONObject planerJson = obj.getJSONObject("planer");
					planer.parseJsonData(planerJson);
				}
			}
			
		} catch (JSONException e) {
			e.printStackTrace();
		}		
	}

}
