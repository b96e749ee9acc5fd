/*
 * Extends City with a raw areas string and the Area list parsed from it, and builds lists of these
 * from a JSON array. citiesParse creates one instance per array element and calls parseJsonData,
 * which first fills the inherited city fields and then the area data.
 */
package com.velvaria.entity;

import com.velvaria.callback.JsonInterface;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Cities extends City implements JsonInterface, Serializable {

    private static final long serialVersionUID = -9082218447762394204L;
    String areas = "";
    ArrayList<Area> areaData = new ArrayList<>();

    public String getAreas() {
        return areas;
    }

    public void setAreas(String areas) {
        this.areas = areas;
    }

    public ArrayList<Area> getAreaData() {
        return areaData;
    }

    public void setAreaData(ArrayList<Area> areaData) {
        this.areaData = areaData;
    }

    @Override
    public void parseJsonData(JSONObject obj) {
        // Runs first, and City catches its own JSONException, so a missing city key does not stop
        // the areas read below.
        super.parseJsonData(obj);
        try {
            areas = obj.getString("areas");
            // Runs only when the areas key was read; otherwise areaData keeps its previous list.
            areaData = Area.parse(areas);

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    public static
    ArrayList<Cities> citiesParse(String jsonData) {
        ArrayList<Cities> citiesData = new ArrayList<>();
        try {
            JSONArray jsonArray = new JSONArray(jsonData);

            JSONObject jsonObject = null;
            for (int i = 0; i < jsonArray.length(); i++) {
                jsonObject = jsonArray.getJSONObject(i);
                Cities cities = new Cities();
                cities.parseJsonData(jsonObject);
                citiesData.add(cities);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return citiesData;
    }

}
