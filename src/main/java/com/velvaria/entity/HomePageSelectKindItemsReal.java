/*
 * Holds the product or shop details of a home page featured item, filled from the real_data JSON
 * of HomePageSecletKindItems. parseJsonData reads each field as a string through JsonFieldReader.
 * attr_values and photo_items arrive as JSON array texts, and each is also decoded into a list of
 * strings, so every one of these values exists both raw and as a list.
 */
package com.velvaria.entity;

import com.velvaria.callback.JsonInterface;
import com.velvaria.utils.JsonFieldReader;
import com.velvaria.utils.StringUtils2;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HomePageSelectKindItemsReal implements JsonInterface, Serializable{
		private String title;
		private String market_price;
		private String logo;
		private String pid;
		private String min_price;
		private String views;
		private String cat_title;
		private String attr_values;
		/**
		 * The decoded form of attr_values. It is null when attr_values is empty, and it is set
		 * only by parseJsonData or its setter.
		 */
		private List<String> att_values;
		private String photo_items;
		/**
		 * The decoded form of photo_items. It is null when photo_items is empty, and it is set
		 * only by parseJsonData or its setter.
		 */
		private List<String> phot_items;
		private String nick_name;
		
		private String content;
		private String url;       //店铺入口
		private String is_direct;
		
		private String is_favorite;  //是否收藏
		
		
		private String shop_name; //店铺名
		private String photo_count;//图片总数
		public String getShop_name() {
			return shop_name;
		}
		public void setShop_name(String shop_name) {
			this.shop_name = shop_name;
		}
		public String getPhoto_count() {
			return photo_count;
		}
		public void setPhoto_count(String photo_count) {
			this.photo_count = photo_count;
		}
		public String getUrl() {
			return url;
		}
		public void setUrl(String url) {
			this.url = url;
		}
		public String getIs_direct() {
			return is_direct;
		}
		public void setIs_direct(String is_direct) {
			this.is_direct = is_direct;
		}
		public String getMarket_price() {
			return market_price;
		}
		public void setMarket_price(String market_price) {
			this.market_price = market_price;
		}
		public String getIs_favorite() {
			return is_favorite;
		}
		public void setIs_favorite(String is_favorite) {
			this.is_favorite = is_favorite;
		}
		public List<String> getPhot_items() {
			return phot_items;
		}
		public void setPhot_items(List<String> phot_items) {
			this.phot_items = phot_items;
		}
		public String getNick_name() {
			return nick_name;
		}
		public void setNick_name(String nick_name) {
			this.nick_name = nick_name;
		}
		public String getContent() {
			return content;
		}
		public void setContent(String content) {
			this.content = content;
		}
		public String getPid() {
			return pid;
		}
		public void setPid(String pid) {
			this.pid = pid;
		}
		
		public String getPhoto_items() {
			return photo_items;
		}
		public void setPhoto_items(String photo_items) {
			this.photo_items = photo_items;
		}
		public List<String> getAtt_values() {
			return att_values;
		}
		public void setAtt_values(List<String> att_values) {
			this.att_values = att_values;
		}
		public String getTitle() {
			return title;
		}
		public void setTitle(String title) {
			this.title = title;
		}
		public String getLogo() {
			return logo;
		}
		public void setLogo(String logo) {
			this.logo = logo;
		}
		
		
		public String getMin_price() {
			return min_price;
		}
		public void setMin_price(String min_price) {
			this.min_price = min_price;
		}
		public String getViews() {
			return views;
		}
		public void setViews(String views) {
			this.views = views;
		}
		
		public String getCat_title() {
			return cat_title;
		}
		public void setCat_title(String cat_title) {
			this.cat_title = cat_title;
		}
		public String getAttr_values() {
			return attr_values;
		}
		public void setAttr_values(String attr_values) {
			this.attr_values = attr_values;
		}
		@Override
		public String pageJsonData(JSONObject data) {
			
			return null;
		}
		@Override
		public void parseJsonData(JSONObject data) {
			
			// When this guard fails, every field stays null, including both lists.
			if(StringUtils2.isNotEmpty(data)){	
				title=JsonFieldReader.getInstance().getString(data, "title");
				market_price=JsonFieldReader.getInstance().getString(data, "market_price");
				logo=JsonFieldReader.getInstance().getString(data, "logo");
				pid=JsonFieldReader.getInstance().getString(data, "pid");
				min_price=JsonFieldReader.getInstance().getString(data, "min_price");
				views=JsonFieldReader.getInstance().getString(data, "views");
				cat_title=JsonFieldReader.getInstance().getString(data, "cat_title");
				attr_values=JsonFieldReader.getInstance().getString(data, "attr_values");
				photo_items=JsonFieldReader.getInstance().getString(data, "photo_items");
				content=JsonFieldReader.getInstance().getString(data, "content"); 
				
				nick_name=JsonFieldReader.getInstance().getString(data, "nick_name");
				
				
				is_favorite=JsonFieldReader.getInstance().getString(data, "is_favorite");
				is_direct=JsonFieldReader.getInstance().getString(data, "is_direct");
				url=JsonFieldReader.getInstance().getString(data, "url"); 
				photo_count=JsonFieldReader.getInstance().getString(data, "photo_count"); 
				shop_name=JsonFieldReader.getInstance().getString(data, "shop_name"); 
				
				
				// The list is created before the text is parsed, so invalid JSON leaves an empty
				// or partly filled list instead of null. For example, attr_values ["red","L"]
				// gives att_values with "red" and "L".
				if(StringUtils2.isNotEmpty(attr_values)){						
					try{
					att_values=new ArrayList<String>();
					JSONArray mJsonArray=new JSONArray(attr_values);
					for(int i=0;i<mJsonArray.length();i++){
						String mString=mJsonArray.getString(i);
						att_values.add(mString);
					}
					}catch(JSONException e){
						e.printStackTrace();
					}
				}
				// This works the same way as attr_values. A parse error is printed and leaves
				// phot_items holding whatever was added before the failure.
				if(StringUtils2.isNotEmpty(photo_items)){					
					try{
						phot_items=new ArrayList<String>();
						JSONArray mJsonArray2=new JSONArray(photo_items);
						for(int i=0;i<mJsonArray2.length();i++){
							String mString=mJsonArray2.getString(i);
							phot_items.add(mString);
						}
						}catch(JSONException e){
							e.printStackTrace();
						}
				}
			}
		}
	
}
