/*
 * Turns a hotel-order response into a list. responDataParse logs the raw text, reads error,
 * message and hotelOrder as strings, and passes hotelOrder to PersonalOrderHotelEntity.parse,
 * whose list replaces POHEntity. When a JSONException is thrown, error holds the exception text
 * and POHEntity becomes a new empty list, so getPOHEntity does not return the previous response's
 * orders after such a failure.
 */
package com.velvaria.entity.task;

import android.os.Handler;
import android.util.Log;

import com.velvaria.http.HttpTask;
import com.velvaria.entity.PersonalOrderHotelEntity;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class HttpPersonalOrderHotelTask extends HttpTask{
    
    String message = "";
    String error = "";
    String hotelOrder = "";
    /**
     * Starts empty, so the getter returns a list rather than null before any response is parsed.
     */
    private ArrayList<PersonalOrderHotelEntity> POHEntity = new ArrayList<PersonalOrderHotelEntity>();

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

    public ArrayList<PersonalOrderHotelEntity> getPOHEntity() {
        return POHEntity;
    }

    public void setPOHEntity(ArrayList<PersonalOrderHotelEntity> pOHEntity) {
        POHEntity = pOHEntity;
    }

    public HttpPersonalOrderHotelTask(Handler handler, int responCode) {
        super(handler, responCode);
    }

    @Override
    public void responDataParse(Object... params) {
        String json = (String) params[1];
        try {
            // Logs the full response body at info level before parsing.
            Log.i("sadgergrddddthtyh", json);
            JSONObject jsonObject = new JSONObject(json);
            // All three keys are required. A missing one stops the parse at that key, error is
            // set and POHEntity is replaced with an empty list.
            error = jsonObject.getString("error");
            message = jsonObject.getString("message");
            hotelOrder = jsonObject.getString("hotelOrder");
            POHEntity = PersonalOrderHotelEntity.parse(hotelOrder);
            
        } catch (JSONException e) {
            e.printStackTrace();
            // error takes the exception's toString, which puts the exception class name before its
            // message.
            error = e.toString();
            POHEntity = new ArrayList<PersonalOrderHotelEntity>();
        }
        
    }

}
