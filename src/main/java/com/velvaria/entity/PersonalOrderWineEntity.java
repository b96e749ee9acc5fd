/*
 * Parses order records from JSON. Each order has text ids and totals, an int amount, a check flag
 * and a list of PersonalOrderWineNum lines. The static parse methods walk a JSON array text and
 * call parseJsonData for each element, which in turn parses each POWNEntity line through that
 * type's own parseJsonData.
 */
package com.velvaria.entity;

import com.velvaria.callback.JsonInterface;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PersonalOrderWineEntity implements JsonInterface, Serializable {
    private static final long serialVersionUID = 1L;
    private String order_id;
    private boolean check;
    private ArrayList<PersonalOrderWineNum> POWNEntity;
    private String total_amout;
    private String numbers;
    private String status;
    private String order_no;
    private int amount;

    public String getOrder_id() {
        return order_id;
    }

    public boolean isCheck() {
        return check;
    }

    /**
     * check is the only field with a setter, so it can change after parsing without touching the
     * parsed values.
     */
    public void setCheck(boolean check) {
        this.check = check;
    }

    public ArrayList<PersonalOrderWineNum> getPOWNEntity() {
        return POWNEntity;
    }

    public String getTotal_amout() {
        return total_amout;
    }

    public String getNumbers() {
        return numbers;
    }

    public String getStatus() {
        return status;
    }

    public String getOrder_no() {
        return order_no;
    }

    public int getAmount() {
        return amount;
    }

    @Override
    public String pageJsonData(JSONObject json) {
        return null;
    }

    @Override
    public void parseJsonData(JSONObject json) {
        order_id = json.optString("order_id");
        // optBoolean gives false and optInt gives 0 for a missing key; optInt also accepts numeric
        // text, so "3" yields 3.
        check = json.optBoolean("check");
        JSONArray POWNEntityArray = json.optJSONArray("POWNEntity");
        // The list is created before the null check, so after parsing getPOWNEntity returns an
        // empty list, never null, even when the key is missing.
        POWNEntity = new ArrayList<PersonalOrderWineNum>();
        if (POWNEntityArray != null) {
            for (int i = 0; i < POWNEntityArray.length(); i++) {
                // Elements that are not objects are skipped; for example in [{...}, 3] only the
                // first becomes a line, so the list can be shorter than the array.
                JSONObject item = POWNEntityArray.optJSONObject(i);
                if (item != null) {
                    PersonalOrderWineNum bean = new PersonalOrderWineNum();
                    bean.parseJsonData(item);
                    POWNEntity.add(bean);
                }
            }
        }
        total_amout = json.optString("total_amout");
        numbers = json.optString("numbers");
        status = json.optString("status");
        order_no = json.optString("order_no");
        amount = json.optInt("amount");
    }

    public static void parse(String json, List<PersonalOrderWineEntity> list) {
        try {
            JSONArray array = new JSONArray(json);
            for (int i = 0; i < array.length(); i++) {
                PersonalOrderWineEntity item = new PersonalOrderWineEntity();
                item.parseJsonData(array.getJSONObject(i));
                list.add(item);
            }
        } catch (JSONException e) {
            // A parse error prints the trace and stops the loop; orders added earlier stay in the
            // list.
            e.printStackTrace();
        }
    }

    public static ArrayList<PersonalOrderWineEntity> parse(String json) {
        ArrayList<PersonalOrderWineEntity> list = new ArrayList<PersonalOrderWineEntity>();
        parse(json, list);
        return list;
    }
}
