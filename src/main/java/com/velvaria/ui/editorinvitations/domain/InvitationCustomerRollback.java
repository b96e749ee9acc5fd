/*
 * Holds one guest reply to an invitation and turns a JSON array of replies into per-status lists
 * and head counts. The static parse reads each array element through parseJsonData, then files it
 * by its attend code "0", "1" or "2" under the feast, undetermined or busy key of the caller's
 * list map. It also adds the reply's numbers to a running total for that status. The caller must
 * supply a list map that already holds a list under each of those three keys, because parse only
 * looks the lists up and appends to them.
 */
package com.velvaria.ui.editorinvitations.domain;

import com.velvaria.callback.JsonInterface;
import com.velvaria.utils.json.JsonHelper;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 宾客回执信息Domain
 */
public class InvitationCustomerRollback implements Serializable, JsonInterface {

    private static final long serialVersionUID = 1L;

    /**
     * These three values are the keys that parse uses in both the caller's list map and its count
     * map.
     */
    public static final String CUSTOMER_ATTEND_FEAST = "feast"; // 愿出席
    public static final String CUSTOMER_ATTEND_UNDETERMINED = "undetermined"; // 未确定
    public static final String CUSTOMER_ATTEND_BUSY = "busy";

    private String id;
    private String attend; // 0: 愿出席；1: 未确定；2: 无法出席
    private String name; // 备注名称
    private String attendName; // 宾客姓名
    /**
     * Head count for this reply; parse sums it per attend status rather than counting replies.
     */
    private int numbers; // 出席人数
    private String desc; // 备注说明
    private String instId;
    private String createDate; // 宾客回执创建时间

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getAttend() {
        return attend;
    }

    public void setAttend(String attend) {
        this.attend = attend;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAttendName() {
        return attendName;
    }

    public void setAttendName(String attendName) {
        this.attendName = attendName;
    }

    public int getNumbers() {
        return numbers;
    }

    public void setNumbers(int numbers) {
        this.numbers = numbers;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getInstId() {
        return instId;
    }

    public void setInstId(String instId) {
        this.instId = instId;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    @Override
    public void parseJsonData(JSONObject jo) {
        // Each field is read from the snake_case JSON key, so "attend_name" fills attendName and
        // "inst_id" fills instId.
        id = JsonHelper.getOrgJsonDataService().getStringValue(jo, "id");
        name = JsonHelper.getOrgJsonDataService().getStringValue(jo, "name");
        desc = JsonHelper.getOrgJsonDataService().getStringValue(jo, "desc");
        attend = JsonHelper.getOrgJsonDataService().getStringValue(jo, "attend");
        attendName = JsonHelper.getOrgJsonDataService().getStringValue(jo, "attend_name");
        numbers = JsonHelper.getOrgJsonDataService().getIntValue(jo, "numbers");
        instId = JsonHelper.getOrgJsonDataService().getStringValue(jo, "inst_id");
        createDate = JsonHelper.getOrgJsonDataService().getStringValue(jo, "create_date");
    }

    @Override
    public String pageJsonData(JSONObject jo) {

        return null;
    }

    /**
     * Fills the caller's maps in place and returns nothing; a reply is a JSON object inside the
     * top-level array string.
     */
    public static void parse(String jsonString, Map<String, List<InvitationCustomerRollback>> invitationCustomerRollback, Map<String, String> customerCountMap) {
        try {
            JSONArray jsonarray = new JSONArray(jsonString);
            int feastCount = 0;
            int undeterminedCount = 0;
            int busyCount = 0;
            for (int i = 0; i < jsonarray.length(); i++) {
                JSONObject json = jsonarray.getJSONObject(i);
                InvitationCustomerRollback data = new InvitationCustomerRollback();
                data.parseJsonData(json);
                // A reply whose attend code is anything other than "0", "1" or "2", null included,
                // is skipped: it goes into no list and adds to no total.
                if ("0".equals(data.getAttend())) {
                    // If the map has no list under this key, get returns null and add throws a
                    // NullPointerException, which the JSONException handler does not catch.
                    invitationCustomerRollback.get(CUSTOMER_ATTEND_FEAST).add(data);
                    feastCount += data.getNumbers();
                } else if ("1".equals(data.getAttend())) {
                    invitationCustomerRollback.get(CUSTOMER_ATTEND_UNDETERMINED).add(data);
                    undeterminedCount += data.getNumbers();
                } else if ("2".equals(data.getAttend())) {
                    invitationCustomerRollback.get(CUSTOMER_ATTEND_BUSY).add(data);
                    busyCount += data.getNumbers();
                }
            }
            // Totals are stored as strings. For example, replies coded "0" with numbers 3 and 2
            // plus one coded "2" with numbers 1 give feast "5", undetermined "0" and busy "1".
            customerCountMap.put(CUSTOMER_ATTEND_FEAST, feastCount + "");
            customerCountMap.put(CUSTOMER_ATTEND_UNDETERMINED, undeterminedCount + "");
            customerCountMap.put(CUSTOMER_ATTEND_BUSY, busyCount + "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
