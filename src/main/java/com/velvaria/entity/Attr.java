package com.velvaria.entity;

import com.velvaria.callback.JsonInterface;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds one attribute with its values, parsed from JSON in two shapes as Area does. parse reads an
 * array; getDTOList reads an object through json-lib and parses each value again with org.json.
 * parseJsonData reads the scalar fields, then passes the values text to AttrValues.parse to
 * rebuild attrValues.
 */
public class Attr implements JsonInterface, Serializable {
    
    private static final long serialVersionUID = 3050258597099779056L;
    String attr_id = "";
    String title = "";
    String from_id = "";
    String multi = "";
    String filter = "";
    String orderby = "";
    String values = "";
    /**
     * Starts as an empty list; replaced by the result of AttrValues.parse on each parse that gets
     * as far as the values key.
     */
    private ArrayList<AttrValues> attrValues = new ArrayList<AttrValues>();  
    
    public String getAttr_id() {
        return attr_id;
    }
    public void setAttr_id(String attr_id) {
        this.attr_id = attr_id;
    }
    public String getTitle() {
        return title;
    }
    public void setTitle(String title) {
        this.title = title;
    }
    public String getFrom_id() {
        return from_id;
    }
    public void setFrom_id(String from_id) {
        this.from_id = from_id;
    }
    public String getMulti() {
        return multi;
    }
    public void setMulti(String multi) {
        this.multi = multi;
    }
    public String getFilter() {
        return filter;
    }
    public void setFilter(String filter) {
        this.filter = filter;
    }
    public String getOrderby() {
        return orderby;
    }
    public void setOrderby(String orderby) {
        this.orderby = orderby;
    }
    public String getValues() {
        return values;
    }
    public void setValues(String values) {
        this.values = values;
    }
    public ArrayList<AttrValues> getAttrValues() {
        return attrValues;
    }
    public void setAttrValues(ArrayList<AttrValues> attrValues) {
        this.attrValues = attrValues;
    }
    @Override
    public String pageJsonData(JSONObject modelJson) {
        return null;
    }
    @Override
    public void parseJsonData(JSONObject modelJson) {
        try {
            // A missing key throws and skips every later line, including the rebuild of
            // attrValues, which then keeps its earlier content. from_id is not among the keys
            // read, so it keeps its value.
            attr_id =  modelJson.getString("attr_id");
            title =  modelJson.getString("title");
            multi =  modelJson.getString("multi");
            filter =  modelJson.getString("filter");
            orderby =  modelJson.getString("orderby");
            values =  modelJson.getString("values");
            // values is stored both as raw text and as the parsed list.
            attrValues = AttrValues.parse(values);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    
    public static ArrayList<Attr> parse(String jsonArray) {
        ArrayList<Attr> returnObj = new ArrayList<Attr>();
        Attr model = null ;
        JSONObject jsonob ;
        try {
            // Text that is not an array throws here, and an empty list is returned.
            JSONArray array = new JSONArray(jsonArray);
            for(int x=0,len = array.length(); x<len; x++) {
                jsonob = array.getJSONObject(x);
                model= new Attr();
                // Errors are caught inside parseJsonData, so each element is added even when only
                // partly filled.
                model.parseJsonData(jsonob);
                returnObj.add(model);
            }
        } catch (JSONException e) {
            // The loop stops at the first element that is not an object; attributes before it are
            // kept.
            e.printStackTrace();
        }
        return returnObj;
    }
    
    public static ArrayList<Attr> getDTOList(String json) {
        net.sf.json.JSONObject opj = net.sf.json.JSONObject.fromObject(json);
           Set key  = opj.keySet();
           ArrayList<Attr> results = new ArrayList<Attr>();
        try  
        {
            for (Object object : key)
            {
             // Each value is turned to text and parsed again with org.json, the type parseJsonData
             // takes.
             JSONObject item = new JSONObject(String.valueOf(opj.get(object)));
              Attr record = new Attr();
              record.parseJsonData(item);
              results.add(record);
            }
        }  
        catch (Exception e)
        {  
        // Any failure ends the loop; the attributes built so far are returned.
        e.printStackTrace(); } 
        return results;
    }

}
