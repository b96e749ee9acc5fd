/*
 * Parses one response into several lists and an optional WeddingPlaner. responDataParse first
 * copies seven top-level values as strings through JsonFieldReader, then turns each non-empty one
 * into its own list: baokuan into HomePageBaoKuanItems, middle and top into two separate
 * DynamicPic lists, and dts into HomeGuangGaoWei. The ads string is stored but not turned into a
 * list. The planer value is read as a nested JSON object and handed to
 * WeddingPlaner.parseJsonData. Getters return whatever the last call left.
 */
package com.velvaria.entity.task;
import com.velvaria.utils.JsonFieldReader;

import android.os.Handler;

import com.velvaria.http.HttpTask;
import com.velvaria.entity.DynamicPic;
import com.velvaria.entity.HomeGuangGaoWei;
import com.velvaria.entity.HomePageBaoKuanItems;
import com.velvaria.entity.WeddingPlaner;
import com.velvaria.utils.StringUtils2;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class HomePageBaoKuanTask extends HttpTask {
    private String baokuan;
    private String ads;
    private String error;
    private String message;
    private String middle;
    private String top;
    private String dts;
    private WeddingPlaner planer;

    /**
     * Filled from the baokuan text and null until such text arrives.
     */
    private ArrayList<HomePageBaoKuanItems> baokuanItems;

    /**
     * middle and top go through the same DynamicPic.parse but into separate lists, so the two sets
     * never share entries.
     */
    private ArrayList<DynamicPic> dynamicPicsMiddle;

    private ArrayList<HomeGuangGaoWei> guangGaoWeis;

    public ArrayList<HomeGuangGaoWei> getGuangGaoWeis() {
        return guangGaoWeis;
    }

    public void setGuangGaoWeis(ArrayList<HomeGuangGaoWei> guangGaoWeis) {
        this.guangGaoWeis = guangGaoWeis;
    }

    public String getDts() {
        return dts;
    }

    public void setDts(String dts) {
        this.dts = dts;
    }

    public ArrayList<DynamicPic> getDynamicPicsMiddle() {
        return dynamicPicsMiddle;
    }

    public void setDynamicPicsMiddle(ArrayList<DynamicPic> dynamicPicsMiddle) {
        this.dynamicPicsMiddle = dynamicPicsMiddle;
    }

    public ArrayList<DynamicPic> getDynamicPicsTop() {
        return dynamicPicsTop;
    }

    public void setDynamicPicsTop(ArrayList<DynamicPic> dynamicPicsTop) {
        this.dynamicPicsTop = dynamicPicsTop;
    }

    /**
     * Declared after its getter and setter, which Java allows; it behaves like the other list
     * fields.
     */
    private ArrayList<DynamicPic> dynamicPicsTop;

    public String getMiddle() {
        return middle;
    }

    public void setMiddle(String middle) {
        this.middle = middle;
    }

    public String getTop() {
        return top;
    }

    public void setTop(String top) {
        this.top = top;
    }


    public ArrayList<HomePageBaoKuanItems> getBaokuanItems() {
        return baokuanItems;
    }

    public void setBaokuanItems(ArrayList<HomePageBaoKuanItems> baokuanItems) {
        this.baokuanItems = baokuanItems;
    }

    public String getBaokuan() {
        return baokuan;
    }

    public void setBaokuan(String baokuan) {
        this.baokuan = baokuan;
    }

    public String getAds() {
        return ads;
    }

    public void setAds(String ads) {
        this.ads = ads;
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

    public HomePageBaoKuanTask(Handler handler, int taskId) {
        super(handler, taskId);
    }

    public WeddingPlaner getPlaner() {
        return planer;
    }

    /**
     * Reads the body as a String from params[1]. All seven strings are stored before any list is
     * built, and the lists are built in a fixed order. A JSONException thrown while building one
     * list therefore skips the later lists and the planer step.
     */
    @Override
    public void responDataParse(Object... params) {
        String content = (String) params[1];
        JSONObject object = null;
        try {
            object = new JSONObject(content);
            if (StringUtils2.isNotEmpty(object)) {
                baokuan = JsonFieldReader.getInstance().getString(object, "baokuan");
                ads = JsonFieldReader.getInstance().getString(object, "ads");
                error = JsonFieldReader.getInstance().getString(object, "error");
                message = JsonFieldReader.getInstance().getString(object, "message");
                middle = JsonFieldReader.getInstance().getString(object, "middle");
                top = JsonFieldReader.getInstance().getString(object, "top");
                dts = JsonFieldReader.getInstance().getString(object, "dts");
                if (StringUtils2.isNotEmpty(baokuan)) {
                    baokuanItems = new ArrayList<HomePageBaoKuanItems>();
                    HomePageBaoKuanItems.parse(baokuan, baokuanItems);
                }
                if (StringUtils2.isNotEmpty(middle)) {
                    dynamicPicsMiddle = new ArrayList<DynamicPic>();
                    DynamicPic.parse(middle, dynamicPicsMiddle);
                }
                if (StringUtils2.isNotEmpty(top)) {
                    dynamicPicsTop = new ArrayList<DynamicPic>();
                    DynamicPic.parse(top, dynamicPicsTop);
                }
                if (StringUtils2.isNotEmpty(dts)) {
                    guangGaoWeis = new ArrayList<HomeGuangGaoWei>();
                    HomeGuangGaoWei.parse(dts, guangGaoWeis);
                }
                // The planer value is read as a string only to test that it is present and
                // non-empty. getJSONObject then throws a JSONException if that value is not a JSON
                // object.
                if (StringUtils2.isNotEmpty(JsonFieldReader.getInstance().getString(object, "planer"))) {
                    // planer is assigned before the nested object is fetched, so if getJSONObject
                    // throws, the getter returns a WeddingPlaner that received no data from this
                    // response.
                    planer = new WeddingPlaner();
                    JSONObject jsonObject = object.getJSONObject("planer");
                    planer.parseJsonData(jsonObject);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }


    }
}
