/*
 * Parses a response that carries two embedded JSON arrays plus status fields.
 * ValidateUtil.isNotEmptyOrgJsonObj gates the whole parse. After that, article_items,
 * thread_items, error, message and counts are all read through JsonHelper's getStringValue.
 * gonglueList is built from article_items by the parse method of the gonglue instance. tuijianList
 * is built from thread_items by the static ReMenTuijian.parse. Both lists start null and are
 * created only when their source string is non-empty, so callers must handle null until such a
 * response arrives.
 */
package com.velvaria.task;

import android.os.Handler;

import com.velvaria.entity.HeXingGonglue;
import com.velvaria.entity.ReMenTuijian;
import com.velvaria.http.HttpDataConnet;
import com.velvaria.utils.ValidateUtil;
import com.velvaria.utils.json.JsonHelper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 婚姻 HTTP请求类
 */
public class HttpMarriageTask extends HttpDataConnet {

	private String counts;//显示策略条数
	private String error;//结果
	private String message;//结果信息
    private String article_items;//策略json
    private String thread_items;//推荐json
	/**
	 * Used here as a parser: its instance parse method supplies the list stored in gonglueList.
	 */
	private HeXingGonglue gonglue = new HeXingGonglue();//合星攻略对象
	/**
	 * Stays null until a response with non-empty article_items has been parsed.
	 */
	private List<HeXingGonglue> gonglueList;//合星攻略列表
	/**
	 * Stays null until a response with non-empty thread_items has been parsed.
	 */
	private List<ReMenTuijian> tuijianList;//热门推荐列表
	/**
	 * 获取策略条数
	 * @return
	 */
	public String getCounts() {
		return counts;
	}
	/**
	 * 设置 策略条数 
	 * @param counts
	 */
	public void setCounts(String counts) {
		this.counts = counts;
	}
	/**
	 * 获取 策略json
	 * @return
	 */
	public String getArticle_items() {
		return article_items;
	}
	/**
	 * 设置 策略json 
	 * @param article_items
	 */
	public void setArticle_items(String article_items) {
		this.article_items = article_items;
	}
	/**
	 * 获取 推荐json
	 * @return
	 */
	public String getThread_items() {
		return thread_items;
	}
	/**
	 * 设置 推荐json
	 * @param thread_items
	 */
	public void setThread_items(String thread_items) {
		this.thread_items = thread_items;
	}
	/**
	 * 获取 结果
	 * @return
	 */
	public String getError() {
		return error;
	}
	/**
	 * 设置 结果
	 * @param error
	 */
	public void setError(String error) {
		this.error = error;
	}
	/**
	 * 获取 结果信息
	 * @return
	 */
	public String getMessage() {
		return message;
	}
	/**
	 * 设置 结果信息
	 * @param message
	 */
	public void setMessage(String message) {
		this.message = message;
	}
	
	public HttpMarriageTask(Handler handler, int httpCmd) {
		super(handler, httpCmd);
	}
	/**
	 * 获取合星攻略对象
	 * @return
	 */
	public HeXingGonglue getGonglue() {
		return gonglue;
	}
    /**
     * 设置合星攻略对象
     * @param gonglue
     */
	public void setGonglue(HeXingGonglue gonglue) {
		this.gonglue = gonglue;
	}


	/**
	 * 获取合星攻略列表
	 * @return
	 */
	public List<HeXingGonglue> getGonglueList() {
		return gonglueList;
	}
	/**
	 * 设置合星攻略列表
	 * @param gonglueList
	 */
	public void setGonglueList(List<HeXingGonglue> gonglueList) {
		this.gonglueList = gonglueList;
	}
	/**
	 * 获取热门推荐列表
	 * @return
	 */
	public List<ReMenTuijian> getTuijianList() {
		return tuijianList;
	}
	/**
	 * 设置热门推荐列表
	 * @param tuijianList
	 */
	public void setTuijianList(List<ReMenTuijian> tuijianList) {
		this.tuijianList = tuijianList;
	}


	@Override
	public void responDataParse(Object... param) {
		String info = (String)param[1];
		try {
			JSONObject object = new JSONObject(info);
			// If the validator treats the object as empty, every field keeps its value from before
			// this call.
			if (ValidateUtil.isNotEmptyOrgJsonObj(object)) {
				this.article_items = JsonHelper.getOrgJsonDataService().getStringValue(object, "article_items");
				this.thread_items = JsonHelper.getOrgJsonDataService().getStringValue(object, "thread_items");
				this.error = JsonHelper.getOrgJsonDataService().getStringValue(object, "error");
				this.message = JsonHelper.getOrgJsonDataService().getStringValue(object, "message");
				this.counts = JsonHelper.getOrgJsonDataService().getStringValue(object, "counts");
				// When article_items is empty, gonglueList keeps whatever the previous response
				// produced instead of being cleared.
				if (ValidateUtil.isNotEmptyString(article_items)) {
					
					this.gonglueList = new ArrayList<HeXingGonglue>();
					this.gonglueList = gonglue.parse(article_items);
				}
				if (ValidateUtil.isNotEmptyString(thread_items)) {
					// A fresh list is created each time, and ReMenTuijian.parse fills it from
					// thread_items, so entries never carry over from an earlier response.
					this.tuijianList = new ArrayList<ReMenTuijian>();
					ReMenTuijian.parse(thread_items, tuijianList);
					
					
				}
			}
		} catch (Exception e) {
			// The catch takes any Exception, not only JSONException. A failure inside either parse
			// method is therefore also swallowed, and fields assigned before it keep their new
			// values.
			e.printStackTrace();
		}
	}

}
