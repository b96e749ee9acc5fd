/*
 * Builds MarriageRegistrationOffice objects from a JSON array text through JsonInterface. The
 * list-returning parse makes a new ArrayList and passes it to the filling parse, which creates one
 * object per element, hands it to parseJsonData and appends it in array order.
 */
package com.velvaria.entity;

import com.velvaria.callback.JsonInterface;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class MarriageRegistrationOffice implements JsonInterface {

    @Override
    public String pageJsonData(JSONObject json) {
        return null;
    }

    @Override
    public void parseJsonData(JSONObject json) {
    }

    public static void parse(String json, List<MarriageRegistrationOffice> list) {
        try {
            JSONArray array = new JSONArray(json);
            for (int i = 0; i < array.length(); i++) {
                MarriageRegistrationOffice item = new MarriageRegistrationOffice();
                item.parseJsonData(array.getJSONObject(i));
                list.add(item);
            }
        } catch (JSONException e) {
            // A malformed text or a non-object element ends the loop with a printed trace, and the
            // items already appended stay in the list.
            e.printStackTrace();
        }
    }

    public static ArrayList<MarriageRegistrationOffice> parse(String json) {
        ArrayList<MarriageRegistrationOffice> list = new ArrayList<MarriageRegistrationOffice>();
        parse(json, list);
        return list;
    }
}
