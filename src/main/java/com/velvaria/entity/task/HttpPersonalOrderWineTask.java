/*
 * Turns a wine-order response into a list. responDataParse logs the raw text, reads error, message
 * and orderItems as strings, and passes orderItems to PersonalOrderWineEntity.parse, whose list
 * replaces POWEntity. When a JSONException is thrown, error holds the exception message and
 * POWEntity becomes a new empty list, so getPOWEntity does not return the previous response's
 * orders after such a failure.
 */
package com.velvaria.entity.task;

import android.os.Handler;
import android.util.Log;

import com.velvaria.http.HttpTask;
import com.velvaria.entity.PersonalOrderWineEntity;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class HttpPersonalOrderWineTask extends HttpTask{
    
    String message = "";
    String error = "";
    String orderItems = "";
    /**
     * Starts empty, so the getter returns a list rather than null before any response is parsed.
     */
    private ArrayList<PersonalOrderWineEntity> POWEntity = new ArrayList<PersonalOrderWineEntity>();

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

    public HttpPersonalOrderWineTask(Handler handler, int responCode) {
        super(handler, responCode);
    }

    @Override
    public void responDataParse(Object... params) {
        String json = (String) params[1];
        try {
            // Logs the full response body at info level before parsing.
            Log.i("sadgergrthtyh", json);
            JSONObject jsonObject = new JSONObject(json);
            // All three keys are required. A missing one stops the parse at that key, and
            // POWEntity is emptied with the parse error set in error.
            error = jsonObject.getString("error");
            message = jsonObject.getString("message");
            orderItems = jsonObject.getString("orderItems");
            POWEntity = PersonalOrderWineEntity.parse(orderItems);
            
        } catch (JSONException e) {
            e.printStackTrace();
            // String.valueOf turns a null exception message into the text "null", so error is
            // never left null by this branch.
            error = String.valueOf(e.getMessage());
            POWEntity = new ArrayList<PersonalOrderWineEntity>();
        }
        
    }

}
