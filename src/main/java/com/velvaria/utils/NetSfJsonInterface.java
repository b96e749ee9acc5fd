/*
 * Turns a JSON object whose values are themselves objects into a list of entities, one per key,
 * and each entity's own parseJsonData parses its value. Both methods follow the same path and
 * differ only in the entity type.
 */
package com.velvaria.utils;

import com.velvaria.entity.HotelHallsPhotos;
import com.velvaria.entity.HotelPhotos;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import net.sf.json.JSONObject;

/**
 * 使用net.sf.json把JSON对象中每个键对应的值解析为实体列表
 *
 */
public class NetSfJsonInterface {
    public static ArrayList<HotelHallsPhotos> getDTOList(String jsonString) {
        ArrayList<HotelHallsPhotos> listData = new ArrayList<HotelHallsPhotos>();
        try {
            // The whole input must be a JSON object. If parsing it fails, the exception is logged
            // and an empty list is returned.
            JSONObject array = JSONObject.fromObject(jsonString);
            Map map = (Map) array;
            // 获取map中所有键的集合
            Set key = map.keySet();
            // 遍历key中所有元素
            Iterator iter = key.iterator();
            while (iter.hasNext()) {
                String jsonObject = (String) iter.next();
                HotelHallsPhotos areas = new HotelHallsPhotos();
                // Each value is turned back into text and parsed again as an object. A value that
                // is not an object throws, which stops the loop but keeps the entities already
                // added.
                areas.parseJsonData(JSONObject.fromObject(String.valueOf(map
                        .get(jsonObject))));
                listData.add(areas);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return listData;

    }

    public static ArrayList<HotelPhotos> getHotelPhotosList(String jsonString) {
        ArrayList<HotelPhotos> listData = new ArrayList<>();
        try {
            JSONObject array = JSONObject.fromObject(jsonString);
            Map map = (Map) array;
            // 获取map中所有键的集合
            Set key = map.keySet();
            // 遍历key中所有元素
            Iterator iter = key.iterator();
            while (iter.hasNext()) {
                String jsonObject = (String) iter.next();
                HotelPhotos areas = new HotelPhotos();
                // Parses each key's value the same way as getDTOList, and the list follows the key
                // set's iteration order.
                areas.parseJsonData(JSONObject.fromObject(String.valueOf(map
                        .get(jsonObject))));
                listData.add(areas);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return listData;
    }
}
