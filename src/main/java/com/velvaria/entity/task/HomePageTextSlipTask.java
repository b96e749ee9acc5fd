/*
 * Turns the home page response text into fields that callers read back through the getters.
 * responDataParse takes the response text from values[1] and pulls seven top-level keys as raw
 * strings through JsonFieldReader. It then expands four of them: dynamics and dynamicslist become
 * HomePageTextSlipItems lists, dynamic_pic becomes one DynamicPic, and aditem becomes a DynamicPic
 * list. Each derived field is rebuilt only when its raw string is non-empty, so otherwise it keeps
 * what an earlier parse left, or null before the first.
 */
package com.velvaria.entity.task;

import android.os.Handler;

import com.velvaria.http.HttpTask;
import com.velvaria.entity.DynamicPic;
import com.velvaria.entity.HomePageTextSlipItems;
import com.velvaria.utils.StringUtils2;
import com.velvaria.utils.JsonFieldReader;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 首页文字滚动条数据
 *
 */
public class HomePageTextSlipTask extends HttpTask {
	/**
	 * Raw strings as read from the response. dynamics, dynamicslist, dynamic_pic and aditem are
	 * parsed again below into the typed fields, while error, message and count are only exposed as
	 * text.
	 */
	private String dynamics;
	private String dynamicslist;
	private String error;
	private String message;
	/**
	 * Null until a response carries a non-empty dynamics value, since no field in this class has
	 * an initializer.
	 */
	private ArrayList<HomePageTextSlipItems> textSlipItems;
	private ArrayList<HomePageTextSlipItems> textSlipItemsList;
	private String dynamic_pic;
	private String aditem;
	private String count;

	private DynamicPic dynamicPic;

	private ArrayList<DynamicPic> dynamicAditems;
	
	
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


	public void setTextSlipItems(ArrayList<HomePageTextSlipItems> textSlipItems) {
		this.textSlipItems = textSlipItems;
	}


	public HomePageTextSlipTask(Handler baseHandler, int taskId) {
		super(baseHandler, taskId);
	}

	@Override
	public void responDataParse(Object... values) {
		// The response text is read from the second argument; values[0] is not used here.
		String httpResult = (String) values[1];
		JSONObject jsonObject;
		try {
			jsonObject = new JSONObject(httpResult);
			if (StringUtils2.isNotEmpty(jsonObject)){
				dynamics = JsonFieldReader.getInstance().getString(jsonObject, "dynamics");
				dynamicslist = JsonFieldReader.getInstance().getString(jsonObject, "dynamicslist");
				error = JsonFieldReader.getInstance().getString(jsonObject, "error");
				message = JsonFieldReader.getInstance().getString(jsonObject, "message");
				dynamic_pic = JsonFieldReader.getInstance().getString(jsonObject, "dynamic_pic");
				aditem = JsonFieldReader.getInstance().getString(jsonObject, "aditem");
				count = JsonFieldReader.getInstance().getString(jsonObject, "count");
				// Each list is replaced by a new one rather than cleared, so a list a caller
				// already got from getTextSlipItems is not changed by a later parse.
				if (StringUtils2.isNotEmpty(dynamics)) {
					textSlipItems = new ArrayList<HomePageTextSlipItems>();
					HomePageTextSlipItems.parse(dynamics, textSlipItems);
				}
				
				if (StringUtils2.isNotEmpty(dynamicslist)) {
					textSlipItemsList = new ArrayList<HomePageTextSlipItems>();
					HomePageTextSlipItems.parse(dynamicslist, textSlipItemsList);
				}
				
				// dynamic_pic must itself be JSON object text. If it is not, the JSONObject
				// constructor throws, the catch only prints the trace, and the aditem block below
				// is skipped, leaving dynamicAditems as it was.
				if (StringUtils2.isNotEmpty(dynamic_pic)) {
					dynamicPic = new DynamicPic();
					dynamicPic.parseJsonData(new JSONObject(dynamic_pic));
				}
				if (StringUtils2.isNotEmpty(aditem)) {
					dynamicAditems = new ArrayList<DynamicPic>();
					DynamicPic.parse(aditem, dynamicAditems);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
}
