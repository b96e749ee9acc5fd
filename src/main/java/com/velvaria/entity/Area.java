package com.velvaria.entity;

import com.velvaria.callback.JsonInterface;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Set;

import net.sf.json.JSONObject;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Holds one area of a city and builds lists of areas from two JSON shapes. parse reads a JSON
 * array, while getDTOList reads an object with json-lib, takes each value's text and parses it
 * again with org.json. Each element goes through parseJsonData, which reads five fields with
 * getString. The returned list follows array order, or the key order json-lib gives for the object
 * form.
 */
public class Area implements JsonInterface, Serializable {
    
    private static final long serialVersionUID = 483298253151628137L;
    
    /**
     * Fields start as empty strings, so fields a failed parse did not reach stay empty text rather
     * than null.
     */
    String area_id = "";
    String city_id = "";
    String area_name = "";
    String orderby = "";
    String city_name = "";
    
    public String getArea_id() {
        return area_id;
    }
    public void setArea_id(String area_id) {
        this.area_id = area_id;
    }
    public String getCity_id() {
        return city_id;
    }
    public void setCity_id(String city_id) {
        this.city_id = city_id;
    }
    public String getArea_name() {
        return area_name;
    }
    public void setArea_name(String area_name) {
        this.area_name = area_name;
    }
    public String getOrderby() {
        return orderby;
    }
    public void setOrderby(String orderby) {
        this.orderby = orderby;
    }
    
    public String getCity_name() {
        return city_name;
    }
    public void setCity_name(String city_name) {
        this.city_name = city_name;
    }
    
    public static ArrayList<Area> getDTOList(String json) {
        // The whole text is read as an object, and its values are visited by key, not by position.
        JSONObject opj = JSONObject.fromObject(json);
           Set key  = opj.keySet();
           ArrayList<Area> results = new ArrayList<Area>();
        try  
        {
            for (Object object : key)
            {
             // Each value is turned to text and parsed again with org.json, the type parseJsonData
             // takes.
             org.json.JSONObject item = new org.json.JSONObject(String.valueOf(opj.get(object)));
              Area record = new Area();
              record.parseJsonData(item);
              results.add(record);
            }
        }  
        catch (Exception e)
        {  
        // Any failure ends the loop, and the areas built so far are returned.
        e.printStackTrace(); } 
        return results;
    }
    
    public static ArrayList<Area> parse(String jsonArray) {
        ArrayList<Area> returnObj = new ArrayList<Area>();
        Area model = null ;
        org.json.JSONObject jsonob ;
        try {
            // Text that is not an array throws here, and an empty list is returned.
            JSONArray array = new JSONArray(jsonArray);
            for(int x=0,len = array.length(); x<len; x++) {
                jsonob = array.getJSONObject(x);
                model= new Area();
                // parseJsonData catches its own errors, so each array element yields an area even
                // when some keys are missing.
                model.parseJsonData(jsonob);
                returnObj.add(model);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return returnObj;
    }
    
    @Override
    public String pageJsonData(org.json.JSONObject modelJson) {
        return null;
    }
    @Override
    public void parseJsonData(org.json.JSONObject modelJson) {
        try {
            // getString throws on a missing key; fields assigned before it keep the new values and
            // later ones keep their old values. Example: without city_name, area_id, city_id and
            // area_name are set while city_name and orderby are unchanged.
            area_id =  modelJson.getString("area_id");
            city_id =  modelJson.getString("city_id");
            area_name =  modelJson.getString("area_name");
            city_name =  modelJson.getString("city_name");
            orderby =  modelJson.getString("orderby");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}
