/*
 * Parses a reply-list response: error, message, count and ret_messages come off the top-level
 * object, and a non-empty ret_messages is expanded by StraightQestionReply.parse into a new list.
 * Count stays the raw string as sent, with no number conversion here. The list getter returns null
 * until a response with non-empty ret_messages has been parsed.
 */
package com.velvaria.task;

import android.os.Handler;

import com.velvaria.entity.StraightQestionReply;
import com.velvaria.http.HttpDataConnet;
import com.velvaria.utils.ValidateUtil;
import com.velvaria.utils.json.JsonHelper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class StraightQuestionReplyTask  extends HttpDataConnet{

	private  String error;
	private  String message;
	private  String count;
	private  String ret_messages;
	/**
	 * Replaced wholesale on each parse that has content; left untouched when ret_messages is
	 * empty, so it may still hold the prior response's replies.
	 */
	private List<StraightQestionReply> straightQestionReplies;
	
	
	public List<StraightQestionReply> getStraightQestionReplies() {
		return straightQestionReplies;
	}
	public void setStraightQestionReplies(
			List<StraightQestionReply> straightQestionReplies) {
		this.straightQestionReplies = straightQestionReplies;
	}
	public String getRet_messages() {
		return ret_messages;
	}
	public void setRet_messages(String ret_messages) {
		this.ret_messages = ret_messages;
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
	public String getCount() {
		return count;
	}
	public void setCount(String count) {
		this.count = count;
	}
	public StraightQuestionReplyTask(Handler handler, int cmd) {
		super(handler, cmd);
	}

	@Override
	public void responDataParse(Object... param) {
		String info = (String) param[1];
		try {
			JSONObject  obj   = new JSONObject(info);
			// Fields are written only when the object passes this check; otherwise all keep their
			// previous values.
			if(ValidateUtil.isNotEmptyOrgJsonObj(obj)){
				error   = JsonHelper.getOrgJsonDataService().getStringValue(obj, "error");
				message   = JsonHelper.getOrgJsonDataService().getStringValue(obj, "message");
				ret_messages   = JsonHelper.getOrgJsonDataService().getStringValue(obj, "ret_messages");
				count   = JsonHelper.getOrgJsonDataService().getStringValue(obj, "count");
				if(ValidateUtil.isNotEmptyString(ret_messages)){
					straightQestionReplies = new ArrayList<StraightQestionReply>();
					StraightQestionReply.parse(ret_messages, straightQestionReplies);
				}
			}
		} catch (JSONException e) {
			
			// A parse failure is only logged; the caller sees whatever fields were set before the
			// exception.
			e.printStackTrace();
		}
	}
}
