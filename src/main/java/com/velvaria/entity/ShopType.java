/*
 * Holds one shop category as strings and fills it from JSON. getDTOList turns a JSON object whose
 * values are per-category objects into a list: each value is reparsed with org.json and handed to
 * parseJsonData, which copies thirteen known keys into the fields.
 */
package com.velvaria.entity;

import com.velvaria.callback.JsonInterface;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class ShopType implements Serializable,JsonInterface{
	private static final long serialVersionUID = -125815461917510923L;

	/*
	 * cat_id: 分类ID
	 * title: 标题
	 * parent_id: 所属父级分类ID
	 * brand_ids: 品牌ID
	 * seo_title: SEO标题
	 * seo_keywords: SEO关键词
	 * seo_description: SEO描述
	 * orderby: 排序
	 * audit: 是否开启审核
	 * closed: 分类是否关闭
	 * dateline: 发布时间
	 * brands存在的话: 品牌列表
	 * attrs存在的话: 属性列表
	 */
	String cat_id="";
	String title="";
	String parent_id="";
	String brand_ids="";
	String seo_title="";
	String seo_keywords="";
	String seo_description="";
	String orderby="";
	String audit="";
	String closed="";
	String dateline="";
	/**
	 * optString returns a nested object or array under brands or attrs as its JSON text, so these
	 * two fields hold that text rather than parsed objects.
	 */
	String brands="";
	String attrs="";
	
	
	
	public String getCat_id() {
		return cat_id;
	}

	public void setCat_id(String cat_id) {
		this.cat_id = cat_id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getParent_id() {
		return parent_id;
	}

	public void setParent_id(String parent_id) {
		this.parent_id = parent_id;
	}

	public String getBrand_ids() {
		return brand_ids;
	}

	public void setBrand_ids(String brand_ids) {
		this.brand_ids = brand_ids;
	}

	public String getSeo_title() {
		return seo_title;
	}

	public void setSeo_title(String seo_title) {
		this.seo_title = seo_title;
	}

	public String getSeo_keywords() {
		return seo_keywords;
	}

	public void setSeo_keywords(String seo_keywords) {
		this.seo_keywords = seo_keywords;
	}

	public String getSeo_description() {
		return seo_description;
	}

	public void setSeo_description(String seo_description) {
		this.seo_description = seo_description;
	}

	public String getOrderby() {
		return orderby;
	}

	public void setOrderby(String orderby) {
		this.orderby = orderby;
	}

	public String getAudit() {
		return audit;
	}

	public void setAudit(String audit) {
		this.audit = audit;
	}

	public String getClosed() {
		return closed;
	}

	public void setClosed(String closed) {
		this.closed = closed;
	}

	public String getDateline() {
		return dateline;
	}

	public void setDateline(String dateline) {
		this.dateline = dateline;
	}

	public String getBrands() {
		return brands;
	}

	public void setBrands(String brands) {
		this.brands = brands;
	}

	public String getAttrs() {
		return attrs;
	}

	public void setAttrs(String attrs) {
		this.attrs = attrs;
	}

	@Override
	public String pageJsonData(JSONObject jo) {
		return null;
	}

	@Override
	public void parseJsonData(JSONObject jo) {
		// Keys are read in this order. A missing key leaves only that field at its earlier value,
		// which starts as an empty string.
		cat_id=jo.optString("cat_id", cat_id);
		title=jo.optString("title", title);
		parent_id=jo.optString("parent_id", parent_id);
		brand_ids=jo.optString("brand_ids", brand_ids);
		seo_title=jo.optString("seo_title", seo_title);
		seo_keywords=jo.optString("seo_keywords", seo_keywords);
		seo_description=jo.optString("seo_description", seo_description);
		orderby=jo.optString("orderby", orderby);
		audit=jo.optString("audit", audit);
		closed=jo.optString("closed", closed);
		dateline=jo.optString("dateline", dateline);
		brands=jo.optString("brands", brands);
		attrs=jo.optString("attrs", attrs);
		
		
		
	}

	/**
	 * Builds one ShopType per top-level value of jsonString; the keys themselves are not stored,
	 * and list order follows the map's key iteration. Example:
	 * {"1":{"cat_id":"1","title":"A"},"2":"x"} yields a single ShopType with cat_id "1" and title
	 * "A", because "x" is not JSON object text.
	 */
	@SuppressWarnings("rawtypes")
	public static ArrayList<ShopType> getDTOList(String jsonString) {

		// Parsed with json-lib outside the try, so a failure here is not caught by this method.
		net.sf.json.JSONObject demoJson = net.sf.json.JSONObject.fromObject(jsonString);

		// json-lib's JSONObject implements Map, which gives direct access to the key set.
		Map map = (Map) demoJson;
		Set<Object> key = map.keySet();
		
		ArrayList<ShopType> listData = new ArrayList<ShopType>();
		 try {
			 
				// 遍历每个key，把对应的值转成 json 对象
				Iterator<Object> iter = key.iterator();
				while (iter.hasNext()) {
				  String jsonObject = (String)iter.next();   
				  ShopType areas = new ShopType();
	 
				  JSONObject job;
				  try {
					  // String.valueOf turns the json-lib value back into text for org.json; a
					  // value that is not JSON object text makes this constructor throw.
					  job = new JSONObject(String.valueOf(map.get(jsonObject)));
				  } catch (JSONException e) {
					  e.printStackTrace();
					  // Skips only this entry; later keys are still processed.
					  continue;
				  }
				 
				  areas.parseJsonData(job);
				  listData.add(areas);
				}
		} catch (Exception e) {
			// Any other exception ends the loop, and the entries added before it are still
			// returned.
			e.printStackTrace();
		}
		return listData;
	  }
	
	
	
}
