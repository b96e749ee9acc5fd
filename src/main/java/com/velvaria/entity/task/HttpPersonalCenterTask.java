/*
 * Reads the response's "member" value as text, parses that text again as an object and hands it to
 * PCData.parseJsonData, so callers read the result through getPCData. The same PCData instance is
 * filled on every call unless it is swapped through setPCData.
 */
package com.velvaria.entity.task;

import android.os.Handler;

import com.velvaria.http.HttpTask;
import com.velvaria.entity.PersonalCenterData;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings("rawtypes")
public class HttpPersonalCenterTask extends HttpTask{

    private PersonalCenterData PCData = new PersonalCenterData();
    
    String member;
    
    public PersonalCenterData getPCData() {
        return PCData;
    }

    public void setPCData(PersonalCenterData pCData) {
        PCData = pCData;
    }

    public HttpPersonalCenterTask(Handler handler, int responCode) {
        super(handler, responCode);
        
    }

    @Override
    public void responDataParse(Object... params) {
        String jsonStr = (String) params[1];
        
        try {
            JSONObject json = new JSONObject(jsonStr);
            // getString throws JSONException when "member" is missing, and PCData is then left as
            // it was.
            member = json.getString("member");
            JSONObject jsonObject = new JSONObject(member);
            PCData.parseJsonData(jsonObject);
            
        } catch (JSONException e) {
            e.printStackTrace();
        }
        
        
        
    }

}
