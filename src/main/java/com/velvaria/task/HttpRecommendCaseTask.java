/*
 * Turns a JSON response string into error and message text plus a list of BlockItems, which
 * callers read through the getters once responDataParse has run. The response body is taken from
 * the second argument, and the getters return the fields it filled, or their initial empty values
 * when parsing stopped early.
 */
package com.velvaria.task;

import android.os.Handler;

import com.velvaria.entity.BlockItems;
import com.velvaria.http.HttpDataConnet;
import com.zenmerel.wkxannotationlib.utils.Utils;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class HttpRecommendCaseTask extends HttpDataConnet{
	String blockItems = "";
	String error = "";
	String message = "";
	private ArrayList<BlockItems> block = new ArrayList<BlockItems>();

	public HttpRecommendCaseTask(Handler handler, int cmd) {
		super(handler, cmd);
	}

	@Override
	public void responDataParse(Object... object) {
		// Index 1 holds the response body; a value there that is not a String throws
		// ClassCastException, which the JSONException handler below does not catch.
		String info = (String) object[1];
		
		try {
			JSONObject json = new JSONObject(info);
			// Each getString throws JSONException when its key is missing, which ends parsing;
			// fields set before that point keep their new values and the rest keep their old ones.
			error = json.getString("error");
			message = json.getString("message");
			blockItems = json.getString("blockItems");
			// BlockItems.parse is skipped when the blockItems text is empty per Utils.isEmpty or
			// is the literal empty array "[]", so block keeps the list it already held.
			if(!Utils.isEmpty(blockItems)&&!blockItems.equals("[]")){
				block = BlockItems.parse(blockItems);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		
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

	public ArrayList<BlockItems> getBlock() {
		return block;
	}

	public void setBlock(ArrayList<BlockItems> block) {
		this.block = block;
	}
}
