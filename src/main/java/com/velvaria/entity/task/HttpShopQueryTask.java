/*
 * Parses a response listing query conditions into QueryHotleType entries using json-lib instead of
 * org.json. responDataParse reads error, message and conditions as strings and replaces qTypeList
 * only when the conditions text is non-empty, so callers keep the earlier list when a response
 * brings none.
 */
package com.velvaria.entity.task;

import android.os.Handler;

import com.velvaria.http.HttpTask;
import com.velvaria.entity.QueryHotleType;
import com.zenmerel.wkxannotationlib.utils.Utils;

import java.util.ArrayList;

import net.sf.json.JSONException;
import net.sf.json.JSONObject;

public class HttpShopQueryTask extends HttpTask{
    
    String conditions = "";
    private String error = "";  
    private String message = "";
    /**
     * Starts empty, so getqTypeList returns a list rather than null before any response is parsed.
     */
    private ArrayList<QueryHotleType> qTypeList = new ArrayList<QueryHotleType>();  
    
    public HttpShopQueryTask(Handler handler, int responCode) {
        super(handler, responCode);
    }
    
    public ArrayList<QueryHotleType> getqTypeList() {
    return qTypeList;
    }

    public void setqTypeList(ArrayList<QueryHotleType> qTypeList) {
        this.qTypeList = qTypeList;
    }

    public String getConditions() {
        return conditions;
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
                // json-lib's fromObject parses the string, and its JSONException is unchecked; the
                // catch below still handles malformed text and missing keys from getString.
                JSONObject jsonObject = JSONObject.fromObject(json);
                error = jsonObject.getString("error"); 
                message = jsonObject.getString("message");
                conditions = jsonObject.getString("conditions");
                // qTypeList is replaced only when conditions is non-empty per Utils.isEmpty;
                // otherwise the earlier list is kept.
                if (!Utils.isEmpty(conditions)) {
                    qTypeList = QueryHotleType.parse(conditions);
                }
            } catch (JSONException e)
            {
                e.printStackTrace();
            }
        }
    }

}
