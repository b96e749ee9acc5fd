/*
 * Parses a reply-list response. It stores error, message, count and the raw ret_messages string,
 * and expands a non-empty ret_messages into StraightQestionReply objects. The Handler and what
 * code go straight to HttpTask. Each getter reflects the last parse or setter call, and is null
 * before either.
 */
package com.velvaria.entity.task;

import android.os.Handler;

import com.velvaria.http.HttpTask;
import com.velvaria.entity.StraightQestionReply;
import com.velvaria.utils.JsonFieldReader;
import com.velvaria.utils.StringUtils2;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class StraightQuestionReplyTask extends HttpTask {


	/**
	 * 点直播的直播回答
	 */

	public List<StraightQestionReply> getStraightQestionReplies() {
		return straightQestionReplies;
	}

	public void setStraightQestionReplies(List<StraightQestionReply> straightQestionReplies) {
		this.straightQestionReplies = straightQestionReplies;
	}

	/**
	 * Filled only when ret_messages is non-empty. Otherwise the list from an earlier response, or
	 * null, remains.
	 */
	private List<StraightQestionReply> straightQestionReplies;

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

	private String error;
	/** 描述  */
	private String message;
	/**
	 * Raw text of the reply array, kept alongside the parsed list.
	 */
	private String ret_messages;

	public String getCount() {
		return count;
	}

	public void setCount(String count) {
		this.count = count;
	}

	/**
	 * Kept as the server's string, with no numeric conversion.
	 */
	private String count;


	public StraightQuestionReplyTask(Handler handler, int what) {
		super(handler, what);
	}

	@Override
	public void responDataParse(Object... datas) {
		// The second argument must be a String body. A wrong type or short array throws before the
		// try.
		String json = (String) datas[1];
		try {
			JSONObject joObject = new JSONObject(json);
			if (StringUtils2.isNotEmpty(joObject)) {
				error = JsonFieldReader.getInstance().getString(joObject, "error");
				message = JsonFieldReader.getInstance().getString(joObject, "message");
				ret_messages = JsonFieldReader.getInstance().getString(joObject, "ret_messages");
				count = JsonFieldReader.getInstance().getString(joObject, "count");
				if (StringUtils2.isNotEmpty(ret_messages)) {
					// The list is created before parse runs, so the getter returns this list even
					// if parse throws partway.
					straightQestionReplies = new ArrayList<StraightQestionReply>();
					StraightQestionReply.parse(ret_messages, straightQestionReplies);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

}
