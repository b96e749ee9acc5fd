/*
 * Parses a shop search response: error, message, shops and shopcount are read as strings, and the
 * shops text becomes the shopsData list through Shops.parse. Callers read the list and the count
 * through the getters.
 */
package com.velvaria.entity.task;

import android.os.Handler;

import com.velvaria.http.HttpTask;
import com.velvaria.entity.Shops;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class HttpShopQueryDataTask extends HttpTask{
    
    String shops = "";
    private String error = "";
    private String message = "";
    /**
     * Starts empty, so getShopsData returns a list rather than null before any response is parsed.
     */
    private ArrayList<Shops> shopsData = new ArrayList<Shops>();
    String shopcount = "";

    public HttpShopQueryDataTask(Handler handler, int responCode) {
        super(handler, responCode);
        
    }

    public String getShopcount() {
        return shopcount;
    }

    public void setShopcount(String shopcount) {
        this.shopcount = shopcount;
    }

    public String getShops() {
        return shops;
    }

    public void setShops(String shops) {
        this.shops = shops;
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

    public ArrayList<Shops> getShopsData() {
        return shopsData;
    }

    public void setShopsData(ArrayList<Shops> shopsData) {
        this.shopsData = shopsData;
    }

    @Override
    public void responDataParse(Object... params) {
        String json = (String) params[1];
        try {
            
            JSONObject jsonObjectshop = new JSONObject(json);
            if (jsonObjectshop != null && !jsonObjectshop.equals("[]")) {
                this.error = jsonObjectshop.getString("error");
                this.message = jsonObjectshop.getString("message");
                this.shops = jsonObjectshop.getString("shops");
                // shopsData is replaced before shopcount is read, so a response missing
                // "shopcount" updates the list while shopcount keeps its previous value, and the
                // two can disagree.
                shopsData = Shops.parse(shops);
                this.shopcount = jsonObjectshop.getString("shopcount");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        
    }

}
