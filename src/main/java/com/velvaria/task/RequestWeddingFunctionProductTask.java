/*
 * Loads the wedding product categories. Once ValidateUtil accepts the JSON object, "error",
 * "message" and "retCat" are stored as text, and a non-empty retCat is parsed into
 * WeddingProductFunction items. The list is rebuilt on each such reply. A reply with empty retCat
 * keeps the earlier list, and a failed JSON parse changes nothing.
 */
package com.velvaria.task;

import android.os.Handler;

import com.velvaria.entity.WeddingProductFunction;
import com.velvaria.http.HttpDataConnet;
import com.velvaria.utils.ValidateUtil;
import com.velvaria.utils.json.JsonHelper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * <ul>
 * Result
 * <li>"error":Error</li>
 * <li>"message": "Message",</li>
 * <li>retCat":"ID", "cat_id":"产品ID", "name":"产品名称", "add_time":"添加时间",</li>
 * <li>"status":"状态", "is_home":"魂门状态", "img":"图片"}]}"</li>

 * </ul>
 */
public class RequestWeddingFunctionProductTask extends HttpDataConnet {
	private String error;// 错误码
	private String message;// 错误信息，若为空字符串则没错误
	/**
	 * Raw text of the "retCat" value, the source of functions.
	 */
	private String retCat;// 结果
	/**
	 * Null until the first reply with retCat text; since a new list is made per reply, a list
	 * taken earlier from getFunctions is not updated.
	 */
	private List<WeddingProductFunction> functions;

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

	public RequestWeddingFunctionProductTask(Handler main_handler, int what) {
		super(main_handler, what);
	}

	@Override
	public void responDataParse(Object... param) {

		String jsonString = (String) param[1];
		JSONObject jobj;
		try {
			jobj = new JSONObject(jsonString);
			if (ValidateUtil.isNotEmptyOrgJsonObj(jobj)) {
				error = JsonHelper.getOrgJsonDataService().getStringValue(jobj,
						"error");
				message = JsonHelper.getOrgJsonDataService().getStringValue(
						jobj, "message");
				retCat = JsonHelper.getOrgJsonDataService().getStringValue(jobj,
						"retCat");
				if (ValidateUtil.isNotEmptyString(retCat)) {
					// A fresh list is made rather than clearing the old one, so the parsed items
					// never mix with those of a previous reply.
					functions = new ArrayList<WeddingProductFunction>();
					WeddingProductFunction.parse(retCat, functions);
					
				}

			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

}
