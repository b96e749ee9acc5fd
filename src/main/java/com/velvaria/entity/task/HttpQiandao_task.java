/*
 * Parses a response about sign-in and points into plain string fields plus a list of reward items.
 * responDataParse reads eight values through JsonFieldReader when StringUtils2.isValid accepts the
 * object, then turns the reward text into mList through the shared item instance. Callers read the
 * results through the getters after parsing, and the reward list keeps its earlier contents
 * whenever a response carries no usable reward text.
 */
package com.velvaria.entity.task;

import android.os.Handler;

import com.velvaria.http.HttpTask;
import com.velvaria.entity.QiandaoItem;
import com.velvaria.utils.StringUtils2;
import com.velvaria.utils.JsonFieldReader;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class HttpQiandao_task extends HttpTask {

    private String error = "";

    private String message = "";

    private String signin_num; // 签到天数
    
    private String totoal_point; // 积分
    
    private String flag;
    
    private String reward; // 签到奖励
    
    private String rule_url; // 规则网页
    
    private String mallUrl; // 商城网页
    
    /**
     * Used as the parser for the reward text; replacing it through setItem changes which instance
     * parses later responses.
     */
    private QiandaoItem item = new QiandaoItem();
    
    /**
     * Starts empty, so getmList returns a list rather than null before any reward is parsed.
     */
    private List<QiandaoItem> mList = new ArrayList<QiandaoItem>();

    public HttpQiandao_task(Handler handler, int responCode) {
        super(handler, responCode);
        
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

    public String getSignin_num() {
        return signin_num;
    }

    public void setSignin_num(String signin_num) {
        this.signin_num = signin_num;
    }

    public String getRule_url() {
        return rule_url;
    }

    public void setRule_url(String rule_url) {
        this.rule_url = rule_url;
    }

    public String getTotoal_point() {
        return totoal_point;
    }

    public void setTotoal_point(String totoal_point) {
        this.totoal_point = totoal_point;
    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public String getReward() {
        return reward;
    }

    public void setReward(String reward) {
        this.reward = reward;
    }

    public QiandaoItem getItem() {
        return item;
    }

    public void setItem(QiandaoItem item) {
        this.item = item;
    }

    public List<QiandaoItem> getmList() {
        return mList;
    }

    public void setmList(List<QiandaoItem> mList) {
        this.mList = mList;
    }

    public String getMallUrl() {
        return mallUrl;
    }

    public void setMallUrl(String mallUrl) {
        this.mallUrl = mallUrl;
    }

    @Override
    public void responDataParse(Object... params) {
        String json = (String) params[1];
        try {
            JSONObject jsonObject = new JSONObject(json);
            // Fields are read only when StringUtils2.isValid accepts the object; otherwise every
            // field keeps its prior value.
            if (StringUtils2.isValid(jsonObject)) {
                this.flag =JsonFieldReader.getInstance().getString(jsonObject, "flag");
                this.error =JsonFieldReader.getInstance().getString(jsonObject, "error");
                this.message =JsonFieldReader.getInstance().getString(jsonObject, "message");
                this.signin_num =JsonFieldReader.getInstance().getString(jsonObject, "signin_num");
                this.rule_url =JsonFieldReader.getInstance().getString(jsonObject, "rule_url");
                // The JSON keys here are "mall_url" and, below, "total_point"; they differ from
                // the field names, so search by key when tracing a value from the response.
                this.mallUrl =JsonFieldReader.getInstance().getString(jsonObject, "mall_url");
                this.totoal_point =JsonFieldReader.getInstance().getString(jsonObject, "total_point");
                this.reward =JsonFieldReader.getInstance().getString(jsonObject, "reward");
                // Reward text that is empty or exactly "[]" leaves mList untouched, so the
                // previous response's items remain.
                if (StringUtils2.isNotEmpty(reward)) {
                    if (!reward.equals("[]")) {
                        // clear() empties the list object held so far, so a caller still holding
                        // an earlier getmList result sees it emptied; mList then refers to
                        // whatever item.parse returns.
                        mList.clear();
                        mList = item.parse(reward);
                    }
                }
            }
        } catch (JSONException e) {
            // Only JSONException is caught; fields read before the failure keep their new values.
            e.printStackTrace();
        }
    }

}
