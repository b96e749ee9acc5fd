/*
 * Parses the home page response into text-slip lists, a single picture entry and a list of ad
 * pictures. responDataParse takes the response text from param[1] and copies seven raw string
 * fields out of the top-level object. It then turns each non-empty string into entity objects.
 * Getters expose both the raw strings and the parsed results. All fields start null and are
 * written only by responDataParse or the setters, so a getter returns null until a response
 * carrying that key has been parsed.
 */
package com.velvaria.task;

import android.os.Handler;

import com.velvaria.entity.DynamicPic;
import com.velvaria.entity.HomePageTextSlipItems;
import com.velvaria.http.HttpDataConnet;
import com.velvaria.utils.ValidateUtil;
import com.velvaria.utils.json.JsonHelper;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class HomePageTextSlipTask extends HttpDataConnet {
	private String dynamics;
	private String dynamicslist;
	private String error;
	private String message;
	private String aditem;
	private String count;
	private String dynamic_pic;
	private DynamicPic dynamicPic;
	private ArrayList<DynamicPic> dynamicAditems;
	private ArrayList<HomePageTextSlipItems> textSlipItems;
	private ArrayList<HomePageTextSlipItems> textSlipItemsList;

	
	public ArrayList<HomePageTextSlipItems> getTextSlipItemsList() {
		return textSlipItemsList;
	}


	public String getCount() {
		return count;
	}


	public void setCount(String count) {
		this.count = count;
	}


	public ArrayList<DynamicPic> getDynamicAditems() {
		return dynamicAditems;
	}


	public void setDynamicAditems(ArrayList<DynamicPic> dynamicAditems) {
		this.dynamicAditems = dynamicAditems;
	}

	public void setTextSlipItemsList(
			ArrayList<HomePageTextSlipItems> textSlipItemsList) {
		this.textSlipItemsList = textSlipItemsList;
	}


	public String getAditem() {
		return aditem;
	}


	public void setAditem(String aditem) {
		this.aditem = aditem;
	}


	public DynamicPic getDynamicPic() {
		return dynamicPic;
	}


	public void setDynamicPic(DynamicPic dynamicPic) {
		this.dynamicPic = dynamicPic;
	}


	public String getDynamic_pic() {
		return dynamic_pic;
	}


	public void setDynamic_pic(String dynamic_pic) {
		this.dynamic_pic = dynamic_pic;
	}


	public String getDynamicslist() {
		return dynamicslist;
	}


	public void setDynamicslist(String dynamicslist) {
		this.dynamicslist = dynamicslist;
	}


	public String getDynamics() {
		return dynamics;
	}

	public void setDynamics(String dynamics) {
		this.dynamics = dynamics;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public String getError() {
		return error;
	}

	public void setError(String error) {
		this.error = error;
	}

	public ArrayList<HomePageTextSlipItems> getTextSlipItems() {
		return textSlipItems;
	}

	public void setTextSlipItems(
			ArrayList<HomePageTextSlipItems> textSlipItems) {
		this.textSlipItems = textSlipItems;
	}

	public HomePageTextSlipTask(Handler mHandler, int httpCmd) {
		super(mHandler, httpCmd);
	}

	@Override
	public void responDataParse(Object... param) {
		String info = (String) param[1];
		try {
			JSONObject obj = new JSONObject(info);
			// When ValidateUtil judges the object empty, nothing is overwritten, so the results of
			// an earlier parse survive such a response.
			if (ValidateUtil.isNotEmptyOrgJsonObj(obj)) {
				 dynamics = JsonHelper.getOrgJsonDataService().getStringValue(
						 obj, "dynamics");
				 dynamicslist = JsonHelper.getOrgJsonDataService().getStringValue(
						 obj, "dynamicslist");
				 error = JsonHelper.getOrgJsonDataService().getStringValue(obj, "error");
				 message = JsonHelper.getOrgJsonDataService().getStringValue(
						 obj, "message");
				 dynamic_pic = JsonHelper.getOrgJsonDataService().getStringValue(
						 obj, "dynamic_pic");
				 aditem = JsonHelper.getOrgJsonDataService().getStringValue(obj, "aditem");
				 count = JsonHelper.getOrgJsonDataService().getStringValue(obj, "count");
				// Each list is rebuilt from scratch only when its raw string is non-empty;
				// otherwise the old list, or null, stays. For example, a response without
				// dynamicslist leaves getTextSlipItemsList() returning whatever the previous parse
				// produced, so callers must null-check.
				if(ValidateUtil.isNotEmptyString(dynamics)){
					textSlipItems =new ArrayList<HomePageTextSlipItems>();
					HomePageTextSlipItems.parse(dynamics, textSlipItems);
				}
				if(ValidateUtil.isNotEmptyString(dynamicslist)){
					textSlipItemsList =new ArrayList<HomePageTextSlipItems>();
					HomePageTextSlipItems.parse(dynamicslist, textSlipItemsList);
				}
				// dynamic_pic must hold a JSON object. If it does not, new JSONObject throws,
				// control jumps to the catch, and the aditem step below is skipped, leaving
				// dynamicAditems from the previous parse.
				if(ValidateUtil.isNotEmptyString(dynamic_pic)){
					dynamicPic=new DynamicPic();
					dynamicPic.parseJsonData(new JSONObject(dynamic_pic));
				}
				if(ValidateUtil.isNotEmptyString(aditem)){
					dynamicAditems=new ArrayList<DynamicPic>();
					DynamicPic.parse(aditem, dynamicAditems);
				}
			}
		} catch (JSONException e) {
		
			// Parse errors are only logged. Fields assigned before the failing step keep their new
			// values while later ones keep their old values, so a failed parse can leave a mix of
			// both.
			e.printStackTrace();
		}
	}
}
