/*
 * Holds name-to-value parameters parsed from a JSON array of objects, each contributing its
 * "param_name" and "param_value" strings to one map. parse creates an instance and feeds every
 * array element through parseJsonData, which adds a single entry per call, so a later duplicate
 * name overwrites the earlier value.
 */
package com.velvaria.entity;

import com.velvaria.callback.JsonInterface;
import com.velvaria.utils.JsonFieldReader;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 
 * Filename: com.velvaria.entity.SystemParams.java 
 * @Description: 存储预定义的一些静态跟服务器一致的参数
 */
public class SystemParams implements  JsonInterface, Serializable{
    private static final long serialVersionUID = 1L;
    /**
     * Keys and values come straight from the parsed objects; the map starts empty and only grows
     * through setParamValue.
     */
    private Map<String, String> paramsMap = new HashMap<String, String>();

    @Override
    public String pageJsonData(JSONObject item) {
        return null;
    }
    
    /**
     * @param key 参数key
     * @return 参数value
     */
    public String getParamValue(String key)
    {
       // Returns null when the key was never stored.
       return paramsMap.get(key);
    }
    
    /**
     * @param key 参数key
     * @param value 参数value
     */
    public void setParamValue(String key, String value)
    {
       paramsMap.put(key, value);
    }

    @Override
    public void parseJsonData(JSONObject jsonObject) {
        // Adds to the map rather than replacing it, so calling this on an instance that already
        // has entries keeps them.
        setParamValue(JsonFieldReader.getInstance().readString(jsonObject, "param_name"), JsonFieldReader.getInstance().readString(jsonObject,"param_value"));
    }
    
    /**
     * @Description: 解析json文本
     * @param jsonData
     * @return SystemParams
     */
    public static SystemParams parse(String jsonData) {
        SystemParams list = new SystemParams();
        try {
            JSONArray dataarray = new JSONArray(jsonData);
            for (int i = 0; i < dataarray.length(); i++) {
                JSONObject item = dataarray.getJSONObject(i);
                list.parseJsonData(item);
            }
        } catch (JSONException e) {
            // Malformed input or a non-object element ends the loop; entries added before the
            // failure stay, and an unparseable string yields an empty instance.
            e.printStackTrace();
        }
        
        return list;
    }
}
