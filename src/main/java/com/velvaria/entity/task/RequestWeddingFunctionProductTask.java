/*
 * Parses wedding product function categories. If the JSON object from the second argument passes
 * StringUtils2.isValid, error, message and the retCat text are read through JsonFieldReader. A
 * valid retCat is parsed into a new list of WeddingProductFunction by
 * WeddingProductFunction.parse.
 */
package com.velvaria.entity.task;

import android.os.Handler;

import com.velvaria.http.HttpTask;
import com.velvaria.entity.WeddingProductFunction;
import com.velvaria.utils.JsonFieldReader;
import com.velvaria.utils.StringUtils2;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class RequestWeddingFunctionProductTask extends HttpTask {
	private String error;
	private String message;
	private String retCat;

	/**
	 * Null until a valid retCat arrives; kept from the previous response if the next retCat fails
	 * the check.
	 */
	private List<WeddingProductFunction> functions;

	public RequestWeddingFunctionProductTask(Handler handler, int what) {
		super(handler, what);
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

	public String getRetCat() {
		return retCat;
	}

	public void setRetCat(String retCat) {
		this.retCat = retCat;
	}

	public List<WeddingProductFunction> getFunctions() {
		return functions;
	}

	public void setFunctions(List<WeddingProductFunction> functions) {
		this.functions = functions;
	}

	@Override
	public void responDataParse(Object... paramArgs) {
		String json = (String) paramArgs[1];
		try {
			JSONObject mainObj = new JSONObject(json);
			if (StringUtils2.isValid(mainObj)) {
				this.error = JsonFieldReader.getInstance().getString(mainObj, "error");
				this.message = JsonFieldReader.getInstance().getString(mainObj, "message");
				// retCat is assigned before the check, so getRetCat reflects this response even
				// when functions was left unchanged.
				this.retCat = JsonFieldReader.getInstance().getString(mainObj, "retCat");
				if (StringUtils2.isValid(retCat)) {
					// A new list per response, so a list a caller got earlier keeps its entries.
					functions = new ArrayList<WeddingProductFunction>();
					WeddingProductFunction.parse(retCat, functions);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

}
