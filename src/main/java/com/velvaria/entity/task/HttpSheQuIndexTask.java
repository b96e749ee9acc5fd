/*
 * Parses a response carrying a cases value into a list of ShopCase entries. responDataParse reads
 * error, message and cases as strings and replaces shopsData with the list that ShopCase.parse
 * builds from the cases text, and callers read the results through the getters.
 */
package com.velvaria.entity.task;

import android.os.Handler;

import com.velvaria.http.HttpTask;
import com.velvaria.entity.ShopCase;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class HttpSheQuIndexTask extends HttpTask {

    String cases = "";
    private String error = "";

    private String message = "";
    
    /**
     * Starts empty, so getShopsData returns a list rather than null before any response is parsed.
     */
    private ArrayList<ShopCase> shopsData = new ArrayList<ShopCase>();

    public HttpSheQuIndexTask(Handler handler, int responCode) {
        super(handler, responCode);
    }

    public String getCases() {
        return cases;
    }

    public void setCases(String cases) {
        this.cases = cases;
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

    public ArrayList<ShopCase> getShopsData() {
        return shopsData;
    }

    public void setShopsData(ArrayList<ShopCase> shopsData) {
        this.shopsData = shopsData;
    }

    @Override
    public void responDataParse(Object... params) {
        String json = (String) params[1];
        try {
            JSONObject jsonObjectshop = new JSONObject(json);
            if (jsonObjectshop != null && !jsonObjectshop.equals("[]")) {
                // Keys are read in order and each getString throws when its key is missing;
                // without "cases", error and message are updated while shopsData keeps its earlier
                // list.
                this.error = jsonObjectshop.getString("error");
                this.message = jsonObjectshop.getString("message");
                this.cases = jsonObjectshop.getString("cases");
                shopsData = ShopCase.parse(cases);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

}
