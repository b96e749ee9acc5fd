/*
 * Parses a response listing query conditions into QueryHotleType entries. responDataParse reads
 * error, message and conditions as strings and replaces qTypeList with the list that
 * QueryHotleType.parse builds from the conditions text, and callers read it through getqTypeList.
 */
package com.velvaria.entity.task;

import android.os.Handler;

import com.velvaria.http.HttpTask;
import com.velvaria.entity.QueryHotleType;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class HttpQueryConditionTask extends HttpTask{
     
    String conditions = "";
    private String error = "";  
    private String message = "";
    /**
     * Starts empty, so getqTypeList returns a list rather than null before any response is parsed.
     */
    private ArrayList<QueryHotleType> qTypeList = new ArrayList<QueryHotleType>();  
    
    public HttpQueryConditionTask(Handler handler, int responCode) {
        super(handler, responCode);
    }

    public String getConditions() {
        return conditions;
    }

    
     public ArrayList<QueryHotleType> getqTypeList() {
    return qTypeList;
    }

    public void setqTypeList(ArrayList<QueryHotleType> qTypeList) {
        this.qTypeList = qTypeList;
    }

    public void setConditions(String conditions) {
        this.conditions = conditions;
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

    @Override
    public void responDataParse(Object... params) {
        String json = (String) params[1];
        // A null body skips parsing entirely, so every field keeps its previous value.
        if (json != null) {
            try
            {
                JSONObject jsonObject = new JSONObject(json);
                // Keys are read in order and each getString throws when its key is missing;
                // without "conditions", error and message are updated but qTypeList stays as it
                // was.
                error = jsonObject.getString("error");
                message = jsonObject.getString("message");
                conditions = jsonObject.getString("conditions");
                // The conditions text is passed to the parser even when it is empty, with no check
                // before the call.
                qTypeList = QueryHotleType.parse(conditions);
            } catch (JSONException e)
            {
                e.printStackTrace();
            }
        }
    }

}
