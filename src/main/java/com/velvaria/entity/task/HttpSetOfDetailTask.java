/*
 * Parses a response whose productmore value holds set details, turning it through
 * SetOfDetail.parse into the list callers read with getSetOfDetail. The raw body is logged before
 * parsing.
 */
package com.velvaria.entity.task;

import android.os.Handler;
import android.util.Log;

import com.velvaria.http.HttpTask;
import com.velvaria.entity.SetOfDetail;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class HttpSetOfDetailTask extends HttpTask{

    public ArrayList<SetOfDetail> getSetOfDetail() {
        return setOfDetail;
    }

    public void setSetOfDetail(ArrayList<SetOfDetail> setOfDetail) {
        this.setOfDetail = setOfDetail;
    }

    /**
     * Starts empty, so the getter returns a list rather than null before any response is parsed.
     */
    private ArrayList<SetOfDetail> setOfDetail = new ArrayList<SetOfDetail>();
    
    String productmore;
    
    public HttpSetOfDetailTask(Handler handler, int responCode) {
        super(handler, responCode);
    }

    @Override
    public void responDataParse(Object... params) {
        String json=(String) params[1];
        Log.i("dasgwrgwrew", json);
        try {
            JSONObject jsonObject = new JSONObject(json);
            if (jsonObject != null && !jsonObject.equals("[]")) {
                // A missing "productmore" key throws JSONException, leaving setOfDetail unchanged.
                productmore = jsonObject.getString("productmore");
                setOfDetail = SetOfDetail.parse(productmore);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        
    }

}
