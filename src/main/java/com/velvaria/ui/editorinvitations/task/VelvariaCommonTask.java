/*
 * Generic invitation request whose parser reads error and message, then the flag field and
 * whatever fields the caller named beforehand. Up to three single keys are set with setRequestKey,
 * setRequestKey1 and setRequestKey2, and their values come back through the matching getRetValue
 * methods; any number of further keys are registered with addParamKey and read back with
 * getKeyValue. All keys must be set before the response is parsed, since responDataParse looks
 * them up at that moment.
 */
package com.velvaria.ui.editorinvitations.task;

import android.os.Handler;

import com.velvaria.http.HttpDataConnet;
import com.velvaria.utils.ValidateUtil;
import com.velvaria.utils.json.JsonHelper;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 电子请柬通用请求
 *
 */
public class VelvariaCommonTask extends HttpDataConnet {
    /**错误码**/
    String error;
    /**错误信息**/
    String message;
    /**返回标志**/
    private String flag;

    private String retValue;
    private String retValue1;
    private String retValue2;
    private String requestKey;
    private String requestKey1;
    private String requestKey2;
    /**解析参数集合**/
    private Map<String, String> paramsKey2Value = new HashMap<>();
    /**
     * Holds only the registered keys; the empty-string values are placeholders, and registering a
     * key twice keeps a single entry.
     */
    Map<String, String> paramsKey2ValueTemp = new HashMap<>();


    public VelvariaCommonTask(Handler uiHandler, int what) {
        super(uiHandler, what);
    }

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public String getRetValue() {
        return retValue;
    }

    public void setRetValue(String retValue) {
        this.retValue = retValue;
    }

    public String getRequestKey() {
        return requestKey;
    }

    public void setRequestKey(String requestKey) {
        this.requestKey = requestKey;
    }

    public String getRetValue1() {
        return retValue1;
    }

    public void setRetValue1(String retValue1) {
        this.retValue1 = retValue1;
    }

    public String getRequestKey1() {
        return requestKey1;
    }

    public void setRequestKey1(String requestKey1) {
        this.requestKey1 = requestKey1;
    }

    public String getRequestKey2() {
        return requestKey2;
    }

    public void setRequestKey2(String requestKey2) {
        this.requestKey2 = requestKey2;
    }

    public String getRetValue2() {
        return retValue2;
    }

    public void setRetValue2(String retValue2) {
        this.retValue2 = retValue2;
    }

    @Override
    public void responDataParse(Object... param) {
        String info = (String) param[1];
        JSONObject json;
        try {
            json = new JSONObject(info);
            error = json.getString("error");
            message = json.getString("message");
            flag = JsonHelper.getOrgJsonDataService().getStringValue(json, "flag");
            retValue = JsonHelper.getOrgJsonDataService().getStringValue(json, getRequestKey());
            retValue1 = JsonHelper.getOrgJsonDataService().getStringValue(json, getRequestKey1());
            retValue2 = JsonHelper.getOrgJsonDataService().getStringValue(json, getRequestKey2());
            // With no registered keys the results map is neither cleared nor refilled, so earlier
            // values stay readable.
            if (ValidateUtil.isNotEmptyMap(paramsKey2ValueTemp)) {
                paramsKey2Value.clear();
                for (Map.Entry<String, String> entry : paramsKey2ValueTemp.entrySet()) {
                    // Each registered key gets the value getStringValue reads for it; for example
                    // after addParamKey("inst_id"), getKeyValue("inst_id") returns what was read
                    // from the inst_id field.
                    paramsKey2Value.put(entry.getKey(), JsonHelper.getOrgJsonDataService().getStringValue(json, entry.getKey()));
                }
            }
        } catch (JSONException e) {
            // A missing error or message stops parsing before flag and the requested keys are
            // read, leaving those fields as before.
            e.printStackTrace();
        }
    }

    public void addParamKey(String key) {
        paramsKey2ValueTemp.put(key, "");
    }

    /**
     * Returns null for a key never registered, or before the first parse that filled the map.
     */
    public String getKeyValue(String key) {
        return paramsKey2Value.get(key);
    }
}
