/*
 * Parses a response describing one shop. responDataParse reads error, message and the shop value
 * as strings, parses the shop text again as an object and fills a new Shop from it, which callers
 * read through getShopData.
 */
package com.velvaria.entity.task;

import android.os.Handler;

import com.velvaria.http.HttpTask;
import com.velvaria.entity.Shop;

import org.json.JSONException;
import org.json.JSONObject;

public class HttpShopDedailTask extends HttpTask{
    
    String error = "";
    String message = "";
    /**
     * Starts as an empty Shop, so getShopData returns an object rather than null before any
     * response is parsed.
     */
    private Shop shopData = new Shop();
    String shop = "";

    public HttpShopDedailTask(Handler handler, int responCode) {
        super(handler, responCode);
        
    }

    public Shop getShopData() {
        return shopData;
    }

    public void setShopData(Shop shopData) {
        this.shopData = shopData;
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

    public String getShop() {
        return shop;
    }

    public void setShop(String shop) {
        this.shop = shop;
    }

    @Override
    public void responDataParse(Object... params) {
        String json = (String) params[1];
        try {
            JSONObject jsonObjectshop = new JSONObject(json);
            if (jsonObjectshop != null && !jsonObjectshop.equals("[]")) {  
                this.error = jsonObjectshop.getString("error");
                this.message = jsonObjectshop.getString("message");  
                this.shop = jsonObjectshop.getString("shop");
                // Filling a separate Shop and assigning it only afterwards means that if new
                // JSONObject(shop) or parseJsonData throws, shopData keeps the earlier Shop rather
                // than a partly filled one.
                Shop sho = new Shop();
                sho.parseJsonData(new JSONObject(shop));
                this.shopData = sho;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        
    }

}
