/*
 * Parses a wine order response into four values: error, message, the raw orderItems JSON text and
 * a PersonalOrderWineEntity list. Each value is parsed into a local first, and the fields are
 * written together only after all of them succeed. A failure partway therefore leaves every field
 * from the previous response except error.
 */
package com.velvaria.task;

import android.os.Handler;
import android.util.Log;

import com.velvaria.entity.PersonalOrderWineEntity;
import com.velvaria.http.HttpDataConnet;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class HttpPersonalOrderWineTask extends HttpDataConnet{
	
	String message = "";
	String error = "";
	String orderItems = "";
	private ArrayList<PersonalOrderWineEntity> POWEntity = new ArrayList<PersonalOrderWineEntity>();
	
	public HttpPersonalOrderWineTask(Handler handler, int httpCmd) {
		super(handler, httpCmd);
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public String getError() {
		return error;
	}

	public void setError(String error) {
		this.error = error;
	}

	public ArrayList<PersonalOrderWineEntity> getPOWEntity() {
		return POWEntity;
	}

	public void setPOWEntity(ArrayList<PersonalOrderWineEntity> pOWEntity) {
		POWEntity = pOWEntity;
	}

	@Override
	public void responDataParse(Object... param) {
		String info = (String)param[1];
		try {
			Log.i("sadgergrthtyh", info);
			JSONObject json = new JSONObject(info);
			// Reading into locals means a missing key cannot leave the fields half updated.
			String newError = json.getString("error");
			String newMessage = json.getString("message");
			String newOrderItems = json.getString("orderItems");
			// Parsed before any field is written, so the entity list and the string fields always
			// come from the same response.
			ArrayList<PersonalOrderWineEntity> newEntity = PersonalOrderWineEntity.parse(newOrderItems);
			error = newError;
			message = newMessage;
			orderItems = newOrderItems;
			POWEntity = newEntity;
		} catch (JSONException e) {
			e.printStackTrace();
			// String.valueOf turns a null exception message into the text "null" instead of
			// storing null. message and POWEntity stay untouched.
			error = String.valueOf(e.getMessage());
		}
	}

}
