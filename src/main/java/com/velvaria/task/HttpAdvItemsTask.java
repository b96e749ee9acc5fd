/*
 * Parses the home page carousel and ad response into three entity lists: ad items, retphoto
 * pictures and retdts ad slots. responDataParse takes the body from param[1], stores the raw
 * strings, then converts each one that has content. Raw strings start as empty strings and
 * collections as empty lists, so before any parse the getters return empty values rather than
 * null.
 */
package com.velvaria.task;

import android.os.Handler;

import com.velvaria.entity.AdvItems;
import com.velvaria.entity.HomeGuangGaoWei;
import com.velvaria.http.HttpDataConnet;
import com.velvaria.utils.ValidateUtil;
import com.velvaria.utils.json.JsonHelper;
import com.zenmerel.wkxannotationlib.utils.Utils;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取首页轮播图，广告位,大家都在看等retdts，retphoto
 * 
 */
public class HttpAdvItemsTask extends HttpDataConnet {

	String advItems = "";
	String error = "";
	String message = "";
	String retdts = "";
	String retphoto = "";
	private ArrayList<AdvItems> advItem = new ArrayList<AdvItems>();
	private ArrayList<HomeGuangGaoWei> guangGaoWeis = new ArrayList<HomeGuangGaoWei>();
	private ArrayList<AdvItems> retPhotos = new ArrayList<AdvItems>();

	public ArrayList<AdvItems> getRetPhotos() {
		return retPhotos;
	}

	public void setRetPhotos(ArrayList<AdvItems> retPhotos) {
		this.retPhotos = retPhotos;
	}

	public ArrayList<HomeGuangGaoWei> getGuangGaoWeis() {
		return guangGaoWeis;
	}

	public void setGuangGaoWeis(ArrayList<HomeGuangGaoWei> guangGaoWeis) {
		this.guangGaoWeis = guangGaoWeis;
	}

	public String getRetphoto() {
		return retphoto;
	}

	public void setRetphoto(String retphoto) {
		this.retphoto = retphoto;
	}

	public String getRetdts() {
		return retdts;
	}

	public void setRetdts(String retdts) {
		this.retdts = retdts;
	}

	public String getAdvItems() {
		return advItems;
	}

	public void setAdvItems(String advItems) {
		this.advItems = advItems;
	}

	public ArrayList<AdvItems> getAdvItem() {
		return advItem;
	}

	public void setAdvItem(ArrayList<AdvItems> advItem) {
		this.advItem = advItem;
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

	public HttpAdvItemsTask(Handler mHandler, int httpCmd) {
		super(mHandler, httpCmd);

	}

	@Override
	public void responDataParse(Object... param) {
		String info = (String) param[1];
		try {
			JSONObject json = new JSONObject(info);
			// optString yields an empty string when the key is absent, so the remaining fields
			// are still parsed.
			error = json.optString("error");
			message = json.optString("message");
			advItems = json.optString("advItems");
			retdts=JsonHelper.getOrgJsonDataService().getStringValue(json, "retdts");
			retphoto=JsonHelper.getOrgJsonDataService().getStringValue(json, "retphoto");
			// An advItems of exactly "[]" is treated like an empty string, so advItem is left
			// unchanged instead of being replaced by a freshly parsed list.
			if(!Utils.isEmpty(advItems)&&!advItems.equals("[]")){
				advItem = AdvItems.parse(advItems);
			}
			 if(ValidateUtil.isNotEmptyString(retphoto)){
				 retPhotos=AdvItems.parse(retphoto);
			 }
			 // advItem and retPhotos are replaced by the list that parse returns. guangGaoWeis is
			 // different: the same list object is passed into parse on every call, so repeated
			 // parses on one task instance work on that shared list.
			 if(ValidateUtil.isNotEmptyString(retdts)){
				 HomeGuangGaoWei.parse(retdts, guangGaoWeis);
			 }
		} catch (JSONException e) {
			// Only logged. If the top-level constructor or a nested parse throws JSONException,
			// the remaining steps are skipped, so advItem may already be updated while retPhotos
			// and guangGaoWeis are not.
			e.printStackTrace();
		}

	}

}
