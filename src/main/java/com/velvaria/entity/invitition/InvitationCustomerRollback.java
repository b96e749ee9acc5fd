/*
 * Turns a JSON array of guest replies into InvitationCustomerRollback objects and groups them by
 * their attend code. The static parse builds one object per array element, fills it through
 * parseJsonData, files it into a caller-supplied map of lists, and adds its numbers to a running
 * head count for that group. After the loop it writes the three head counts into a second map as
 * decimal strings. Both maps use the same three constant keys.
 */
package com.velvaria.entity.invitition;

import com.velvaria.callback.JsonInterface;
import com.velvaria.utils.JsonFieldReader;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 宾客回执记录
 */
public class InvitationCustomerRollback implements JsonInterface, Serializable{

    private static final long serialVersionUID = 1L;


	private String id;
    private String name;
    private String desc;
    /**
     * Reply code exactly as sent in the data; parse recognises only "0", "1" and "2".
     */
    private String attend;
    /**
     * Head count carried by this reply. parse sums it per group, so a group's total is the number
     * of people, not the number of replies.
     */
    private int numbers;
    private String attendName;
    private String instId;
    private String createDate;



    /**
     * 赴宴
     */
    public final static  String CUSTOMER_ATTEND_FEAST="feast";

    /**
     * 还没定
     */
    public final static  String CUSTOMER_ATTEND_UNDETERMINED="undetermined";

    /**
     * 没时间
     */
    public final static  String CUSTOMER_ATTEND_BUSY="busy";



    /**
     * 数据解析
     */

    public static void parse(String jsonString,Map<String, List<InvitationCustomerRollback> > hashMap,Map<String, String > twoHashMap
    ){


       // hashMap must already hold a list under each of the three constant keys, because get is
       // followed directly by add. The text may fail to parse as a JSON array, or an element may
       // not be an object. In that case the exception is printed and parse returns: replies
       // already filed stay in the lists, and no totals are written to twoHashMap.
       try {
           JSONArray jsonArray=new JSONArray(jsonString);

           int feastPeople=0;
           int undeterminedPeople=0;
           int busyPeople=0;
           // Codes map as "0" to feast, "1" to undetermined and "2" to busy. A reply with any
           // other code, or none, is dropped and counts toward no total.
           for (int i = 0; i < jsonArray.length(); i++) {
               JSONObject jsonObject=jsonArray.getJSONObject(i);
               InvitationCustomerRollback rollback=new InvitationCustomerRollback();
               rollback.parseJsonData(jsonObject);
               if("0".equals(rollback.getAttend())){
                   hashMap.get(CUSTOMER_ATTEND_FEAST).add(rollback);
                   feastPeople+=rollback.getNumbers();
               }else if("1".equals(rollback.getAttend())){
                   hashMap.get(CUSTOMER_ATTEND_UNDETERMINED).add(rollback);
                   undeterminedPeople+=rollback.getNumbers();

               }else if("2".equals(rollback.getAttend())){
                   hashMap.get(CUSTOMER_ATTEND_BUSY).add(rollback);
                   busyPeople+=rollback.getNumbers();
               }
           }
           // For example, two feast replies with numbers 2 and 3 give "5". An empty array writes
           // "0" under all three keys.
           twoHashMap.put(CUSTOMER_ATTEND_FEAST,feastPeople+"");
           twoHashMap.put(CUSTOMER_ATTEND_UNDETERMINED,undeterminedPeople+"");
           twoHashMap.put(CUSTOMER_ATTEND_BUSY,busyPeople+"");
       } catch (JSONException e) {
           e.printStackTrace();
       }


    }


    @Override
    public String pageJsonData(JSONObject jsonObject) {
        return null;
    }

    @Override
    public void parseJsonData(JSONObject jsonObject) {
        id = JsonFieldReader.getInstance().getString(jsonObject, "id");
        name = JsonFieldReader.getInstance().getString(jsonObject, "name");
        desc = JsonFieldReader.getInstance().getString(jsonObject, "desc");
        attend = JsonFieldReader.getInstance().getString(jsonObject, "attend");
        attendName = JsonFieldReader.getInstance().getString(jsonObject, "attend_name");
        // Read as an int, unlike every other field, so that parse can sum it.
        numbers = JsonFieldReader.getInstance().getInt(jsonObject, "numbers");
        instId = JsonFieldReader.getInstance().getString(jsonObject,"inst_id");
        createDate = JsonFieldReader.getInstance().getString(jsonObject,"create_date");

    }


    public String getAttend() {
        return attend;
    }

    public String getAttendName() {
        return attendName;
    }

    public String getCreateDate() {
        return createDate;
    }

    public String getDesc() {
        return desc;
    }

    public String getId() {
        return id;
    }

    public String getInstId() {
        return instId;
    }

    public String getName() {
        return name;
    }

    public int getNumbers() {
        return numbers;
    }

    public void setAttend(String attend) {
        this.attend = attend;
    }

    public void setAttendName(String attendName) {
        this.attendName = attendName;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setInstId(String instId) {
        this.instId = instId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNumbers(int numbers) {
        this.numbers = numbers;
    }
}
