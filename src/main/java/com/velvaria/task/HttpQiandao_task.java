/*
 * Parses a daily sign-in response. When the object is not empty, eight strings are read through
 * JsonHelper's getStringValue. The reward JSON is turned into mList by the parse method of the
 * item instance. The key total_point is stored in totoal_point, and mall_url is stored in mallUrl.
 * A JSONException resets every field to its starting value: error and message to empty strings,
 * the other strings to null, and mList to a new empty list.
 */
package com.velvaria.task;

import android.os.Handler;

import com.velvaria.entity.QiandaoItem;
import com.velvaria.http.HttpDataConnet;
import com.velvaria.utils.ValidateUtil;
import com.velvaria.utils.json.JsonHelper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class HttpQiandao_task extends HttpDataConnet {

	public HttpQiandao_task(Handler handler, int httpCmd) {
		super(handler, httpCmd);
	}

	private String error = "";
	private String message = "";
	/**
	 * Like the other fields without an initializer, this is null until a response is parsed.
	 */
	private String signin_num;
	private String rule_url;//	签到规则页面地址
	private String flag;// 	是否已经签到
	private String totoal_point;//	签到获得的积分
	private String reward;//json			兑换商品
	private String mallUrl;//积分商城url
	/**
	 * Acts only as the parser for reward, and its parse result replaces mList.
	 */
	private QiandaoItem item = new QiandaoItem();

	/**
	 * Its reference changes whenever reward is parsed, so a list obtained earlier from getmList
	 * may no longer be the current one.
	 */
	private List<QiandaoItem> mList = new ArrayList<QiandaoItem>();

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
	public void responDataParse(Object... param) {
		String info = (String) param[1];
		try {
			JSONObject object = new JSONObject(info);
			// If the validator treats the object as empty, every field keeps its previous value.
			if (ValidateUtil.isNotEmptyOrgJsonObj(object)) {
				this.flag= JsonHelper.getOrgJsonDataService().getStringValue(object, "flag");
				this.error = JsonHelper.getOrgJsonDataService().getStringValue(
						object, "error");
				this.message = JsonHelper.getOrgJsonDataService().getStringValue(
						object, "message");
				this.signin_num = JsonHelper.getOrgJsonDataService().getStringValue(
						object, "signin_num");
				this.rule_url = JsonHelper.getOrgJsonDataService().getStringValue(
						object, "rule_url");
				this.mallUrl = JsonHelper.getOrgJsonDataService().getStringValue(
						object, "mall_url");
				// The JSON key total_point fills the field spelled totoal_point. Changing either
				// spelling alone breaks the mapping.
				this.totoal_point = JsonHelper.getOrgJsonDataService().getStringValue(
						object, "total_point");
				this.reward = JsonHelper.getOrgJsonDataService().getStringValue(
						object, "reward");
				// Skipped when reward is empty or the literal text "[]". In that case mList keeps
				// the entries from the previous response.
				if (ValidateUtil.isNotEmptyString(reward)&&!reward.equals("[]")) {
					// The old list is emptied before the reference is replaced by item.parse's
					// result, so any holder of the old list now sees it empty.
					mList.clear();
					mList = item.parse(reward);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
			this.flag = null;
			// Unlike the other fields, error and message go back to empty strings, which matches
			// their initializers.
			this.error = "";
			this.message = "";
			this.signin_num = null;
			this.rule_url = null;
			this.mallUrl = null;
			this.totoal_point = null;
			this.reward = null;
			mList = new ArrayList<QiandaoItem>();
		}
	}
}
