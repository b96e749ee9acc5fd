/*
 * Parses a member list response. It reads error and message from the JSON in the second argument
 * and stores the member text as usersStr. Unless that text is "[]", UserData.parse turns it into
 * entries of userDatas.
 */
package com.velvaria.entity.task;

import android.os.Handler;

import com.velvaria.http.HttpTask;
import com.velvaria.entity.UserData;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class RequestUserListTask extends HttpTask {

	String usersStr = "";

	String error = "";

	String message = "";

	/**
	 * The same list object is handed to UserData.parse on each response; this method never clears
	 * it, so earlier entries are not removed here.
	 */
	private List<UserData> userDatas = new ArrayList<UserData>();

	public RequestUserListTask(Handler handler,int what) {
		super(handler,what);
	}

	public String getUsersStr() {
		return usersStr;
	}

	public void setUsersStr(String usersStr) {
		this.usersStr = usersStr;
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

	public List<UserData> getUserDatas() {
		return userDatas;
	}

	public void setUserDatas(List<UserData> userDatas) {
		this.userDatas = userDatas;
	}

	@Override
	public void responDataParse(Object... paramArgs) {
		String JsonText = (String) paramArgs[1];
		try {
			JSONObject mainJson = new JSONObject(JsonText);
			if (mainJson != null && !mainJson.equals("[]")) {
				// Nothing is updated until all three keys have been read.
				String newError = mainJson.getString("error");

				String newMessage = mainJson.getString("message");

				// The JSON key is "member", though the field is named usersStr.
				usersStr = mainJson.getString("member");
				error = newError;
				message = newMessage;

				// Only a null usersStr or the exact text "[]" skips parsing.
				if (usersStr != null && !usersStr.equals("[]")) {
					UserData.parse(usersStr, userDatas);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
