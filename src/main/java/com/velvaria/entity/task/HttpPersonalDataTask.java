package com.velvaria.entity.task;

import android.os.Handler;

import com.velvaria.http.HttpTask;
import com.velvaria.entity.PersonalDataEntity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads the nested "memberinfo" object into a fresh entity that replaces pDEntity only when
 * parsing succeeds.
 */
public class HttpPersonalDataTask extends HttpTask{

    public PersonalDataEntity getpDEntity() {
        return pDEntity;
    }

    public void setpDEntity(PersonalDataEntity pDEntity) {
        this.pDEntity = pDEntity;
    }

    String memberinfo = "";
    PersonalDataEntity pDEntity = new PersonalDataEntity();
    
    public HttpPersonalDataTask(Handler handler, int responCode) {
        super(handler, responCode);
    }

    @Override
    public void responDataParse(Object... params) {
        String json = (String) params[1];
        try {
            JSONObject jsonObject = new JSONObject(json);
            // The nested object is read as text and parsed again. A missing key throws, and
            // pDEntity is reset to an empty entity.
            memberinfo = jsonObject.getString("memberinfo");
            JSONObject json2 = new JSONObject(memberinfo);
            PersonalDataEntity parsed = new PersonalDataEntity();
            parsed.parseJsonData(json2);
            pDEntity = parsed;
            
        } catch (JSONException e) {
            e.printStackTrace();
            memberinfo = "";
            pDEntity = new PersonalDataEntity();
        }
    }

}
