/*
 * Holds one city's name, pinyin, id, sort order, direct-city value and shop id, filled from a JSON
 * object by parseJsonData. parse builds the list from a JSON array, and getDTOList builds it from
 * a JSON object whose values are city objects; both create one City per entry and hand it to
 * parseJsonData.
 */
package com.velvaria.entity;

import com.velvaria.callback.JsonInterface;
import com.velvaria.utils.JsonFieldReader;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 城市
 */
public class City implements JsonInterface, Serializable {

    private static final long serialVersionUID = -1928437181778776241L;
    public String name = "";       //城市名称
    public String pinyi = "";      //拼音
    public String cityid = "";     //城市id
    public String address = "";
    /**
     * Latitude and longitude, like address, are not filled by parseJsonData and stay at their
     * defaults unless assigned directly.
     */
    public double laE6X;           // 纬度
    public double long6Y;          // 经度
    public String orderby = "";        // 排序
    public String direct_city = "";        // 直营城市
    public String shopId = "";             // 门店id

    public City() {
    }

    public City(String name, String pinyi, String cityid, String orderby, String direct_city, String shopId) {
        super();
        this.name = name;
        this.pinyi = pinyi;
        this.cityid = cityid;
        this.orderby = orderby;
        this.direct_city = direct_city;
        this.shopId = shopId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPinyi() {
        return pinyi;
    }

    public void setPinyi(String pinyi) {
        this.pinyi = pinyi;
    }

    public String getCityid() {
        return cityid;
    }

    public void setCityid(String cityid) {
        this.cityid = cityid;
    }

    public String getDirect_city() {
        return direct_city;
    }

    public void setDirect_city(String direct_city) {
        this.direct_city = direct_city;
    }

    public String getAddress() {
        return address;
    }

    public String getOrderby() {
        return orderby;
    }

    public String getShopId() {
        return shopId;
    }

    @Override
    public String pageJsonData(JSONObject obj) {
        return null;
    }

    @Override
    public void parseJsonData(JSONObject obj) {
        // Keys are read in order with getString, which throws when a key is missing, so a missing
        // pinyin leaves pinyi, orderby, direct_city and shopId at their previous values while name
        // and cityid are already set.
        try {
            name = obj.getString("city_name");
            cityid = obj.getString("city_id");
            pinyi = obj.getString("pinyin");
            orderby = obj.getString("orderby");
            direct_city = JsonFieldReader.get().readString(obj,"direct_city");
            shopId = obj.getString("shop_id");

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    public static
    ArrayList<City> parse(String jsonData) {
        ArrayList<City> citiesData = new ArrayList<>();
        try {
            // If the text is not a JSON array, or an element is not an object, the exception ends
            // the loop and the cities added so far are returned.
            JSONArray jsonArray = new JSONArray(jsonData);

            JSONObject jsonObject = null;
            for (int i = 0; i < jsonArray.length(); i++) {
                jsonObject = jsonArray.getJSONObject(i);
                City city = new City();
                city.parseJsonData(jsonObject);
                citiesData.add(city);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return citiesData;
    }
    public static ArrayList<City> getDTOList(String json) {

        // Parsed with json-lib rather than org.json; keys are ignored and only the values are
        // used, one City per value, so {"a":{...},"b":{...}} gives two cities in the key set's
        // iteration order.
        Map classMap = net.sf.json.JSONObject.fromObject(json);
        Set set = classMap.keySet();
        ArrayList<City> list = new ArrayList<City>();
        try {
            for (String it : (Set<String>) set) {
                City dto = new City();
                // Each value is turned back into text and reparsed as an org.json object so
                // parseJsonData can read it; any exception stops the loop and returns the partial
                // list.
                JSONObject jo = new JSONObject(String.valueOf(classMap.get(it)));
                dto.parseJsonData(jo);
                list.add(dto);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

}
