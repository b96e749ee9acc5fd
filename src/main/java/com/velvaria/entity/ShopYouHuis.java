/*
 * Keeps four string fields read from one JSON object and turns a JSON array string into a list of
 * such objects. parse makes one instance per array element and fills it through parseJsonData;
 * StraightWeddingHome calls parse on its shop_youhuis text.
 */
package com.velvaria.entity;

import com.velvaria.callback.JsonInterface;
import com.velvaria.utils.JsonFieldReader;
import com.velvaria.utils.StringUtils2;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ShopYouHuis implements JsonInterface, Serializable {
    private String youhui_id;
    private String tag_type;
    private String title;
    private String content;

    public String getYouhui_id() {
        return youhui_id;
    }

    public void setYouhui_id(String youhui_id) {
        this.youhui_id = youhui_id;
    }

    public String getTag_type() {
        return tag_type;
    }

    public void setTag_type(String tag_type) {
        this.tag_type = tag_type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    @Override
    public String pageJsonData(JSONObject json) {
        return null;
    }

    @Override
    public void parseJsonData(JSONObject json) {
        // If isNotNull rejects the object, no field is touched, so a new instance keeps all four
        // as null.
        if(StringUtils2.isNotNull(json)){
            youhui_id  = JsonFieldReader.getInstance().getString(json,"youhui_id");
            tag_type  = JsonFieldReader.getInstance().getString(json,"tag_type");
            title  = JsonFieldReader.getInstance().getString(json,"title");
            content  = JsonFieldReader.getInstance().getString(json,"content");
        }
    }

    /**
     * Returns a new list rather than null when parsing fails. Bad array text, or an element that
     * is not an object, raises JSONException, which is printed and ends the loop with earlier
     * entries kept: for [{...}, 5, {...}] the result holds one entry.
     */
    public static ArrayList<ShopYouHuis> parse(String json){
        ArrayList<ShopYouHuis> list = new ArrayList<ShopYouHuis>();
        try {
            JSONArray arr = new JSONArray(json);
            for(int i = 0; i < arr.length(); i++){
                JSONObject object = arr.getJSONObject(i);
                ShopYouHuis hotCase = new ShopYouHuis();
                hotCase.parseJsonData(object);
                list.add(hotCase);
            }
        }catch (JSONException e){
            e.printStackTrace();
        }
        return list;
    }
}
