/*
 * Turns a JSON advertising response into plain strings and three lists, which callers read through
 * getters once responDataParse has run. The raw strings error, message, advItems, retdts and
 * retphoto are read first. Each non-empty list string is then handed to its entity parser. A list
 * whose source string is empty keeps its previous value, which for a new task is an empty list. A
 * malformed response is caught and logged, and any fields already read keep their new values.
 */
package com.velvaria.entity.task;

import android.os.Handler;

import com.velvaria.entity.AdvItems;
import com.velvaria.entity.HomeGuangGaoWei;
import com.velvaria.http.HttpTask;
import com.velvaria.utils.StringUtil;
import com.velvaria.utils.JsonFieldReader;
import com.zenmerel.wkxannotationlib.utils.Utils;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class HttpAdvItemsTask extends HttpTask{

	/**
	 * Raw JSON text of the advertisement array, kept alongside the parsed advItem list.
	 */
	String advItems = "";
	String error = "";
	String message = "";
	String retdts = "";
	String retphoto = "";
	private ArrayList<AdvItems> advItem = new ArrayList<AdvItems>();
	private ArrayList<HomeGuangGaoWei> guangGaoWeis = new ArrayList<HomeGuangGaoWei>();
	private ArrayList<AdvItems> retPhotos = new ArrayList<AdvItems>();
	
	public HttpAdvItemsTask(Handler mHandler, int requestType) {
		super(mHandler, requestType);
	}

	public ArrayList<AdvItems> getAdvItem() {
		return advItem;
	}
	public String getAdvItems() {
		return advItems;
	}


	public String getError() {
		return error;
	}


	public ArrayList<HomeGuangGaoWei> getGuangGaoWeis() {
		return guangGaoWeis;
	}


	public String getMessage() {
		return message;
	}

	public ArrayList<AdvItems> getRetPhotos() {
		return retPhotos;
	}

	public String getRetdts() {
		return retdts;
	}


	public String getRetphoto() {
		return retphoto;
	}


	@Override
	public void responDataParse(Object... params) {
		// Only the second argument is used, and it must be the response body as a String or the
		// cast fails.
		String data = (String) params[1];
		try {
			JSONObject jsonObject = new JSONObject(data);
			// optString yields an empty string when the key is absent, so the remaining fields
			// are still parsed.
			error = jsonObject.optString("error");
			message = jsonObject.optString("message");
			advItems = jsonObject.optString("advItems");
			retdts = JsonFieldReader.getInstance().getString(jsonObject, "retdts");
			retphoto = JsonFieldReader.getInstance().getString(jsonObject, "retphoto");
			
			// An empty string or the literal empty array "[]" skips parsing, so advItem stays the
			// empty list it was created with.
			if(!Utils.isEmpty(advItems)&&!advItems.equals("[]")){
				advItem = AdvItems.parse(advItems);
			}
			
			if(StringUtil.isNotEmpty(retphoto)){
				retPhotos = AdvItems.parse(retphoto);
			}
			
			if(StringUtil.isNotEmpty(retdts)){
				// Unlike the other two lists, this one is not replaced: the existing guangGaoWeis
				// list is passed to the parser instead.
				HomeGuangGaoWei.parse(retdts, guangGaoWeis);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	public void setAdvItem(ArrayList<AdvItems> advItem) {
		this.advItem = advItem;
	}
	public void setAdvItems(String advItems) {
		this.advItems = advItems;
	}
	public void setError(String error) {
		this.error = error;
	}
	public void setGuangGaoWeis(ArrayList<HomeGuangGaoWei> guangGaoWeis) {
		this.guangGaoWeis = guangGaoWeis;
	}
	public void setMessage(String message) {
		this.message = message;
	}
	public void setRetPhotos(ArrayList<AdvItems> retPhotos) {
		this.retPhotos = retPhotos;
	}
	public void setRetdts(String retdts) {
		this.retdts = retdts;
	}
	public void setRetphoto(String retphoto) {
		this.retphoto = retphoto;
	}

	

}
