/*
 * Parses a member-list reply: "error" and "message" are stored, the "member" text is kept in
 * usersStr, and UserData.parse fills userDatas from it unless that text is "[]". The getters
 * return empty strings before any reply because the fields start as "".
 */
package com.velvaria.task;

import android.os.Handler;

import com.velvaria.entity.UserData;
import com.velvaria.http.HttpDataConnet;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * <ul>
 * Result
 * <li>"error":Error</li>
 * <li>"message": "Message",</li>
 * <li>"member": "会员信息", "result":会员</li>
 * <li>"[{"id": "用户ID",</li>
 * <li>"username": "用户名",</li>
 * <li>"sex": "性别",head_picture:用户头像}]"</li>

 * </ul>
 */
public class RequestUserListTask extends HttpDataConnet{
	String usersStr = "";
	String error = "";
	String message = "";

	/**
	 * One list for the life of the task; responDataParse passes it to UserData.parse each time
	 * without clearing it first.
	 */
	private List<UserData> userDatas = new ArrayList<UserData>();

	public RequestUserListTask(Handler main_handler, int what) {
		super(main_handler, what);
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
	public void responDataParse(Object... param) {
		String jsonString = (String) param[1];
		JSONObject json;

		try {
			json = new JSONObject(jsonString);

			if (json == null || json.equals("[]")) {
				return;
			}
			// getString throws when a key is absent. Nothing is updated until all three keys
			// have been read.
			String newError = json.getString("error");

			String newMessage = json.getString("message");
			
			String newUsersStr = json.getString("member");
			error = newError;
			message = newMessage;
			usersStr = newUsersStr;
			// "[]" means no members, so the list is left as it was; for example
			// {"error":"0","message":"","member":"[]"} updates the three strings and stops here.
			if (usersStr == null || usersStr.equals("[]")) {
				return;
			}

			UserData.parse(usersStr, userDatas);
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}
}
