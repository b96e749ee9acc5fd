/*
 * Holds a user's profile data parsed from an org.json object: ids, name, gender, avatar, several
 * counters as strings, wedding date and link fields. parseJsonData reads required keys in a fixed
 * order and then two optional ones. Three counter getters turn an empty value into "0".
 */
package com.velvaria.entity;

import android.util.Log;

import com.velvaria.callback.JsonInterface;
import com.velvaria.utils.StringUtils2;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class PersonalCenterData implements JsonInterface,Serializable
{

	/**
	 * These fields default to "", but mallUrl and wedding_date start as null until parsed or set.
	 */
	String uid = "";
	String realname = "";
	String uname = "";
	String mobile = "";
	String gender="";
	String face="";
	String face_80="";
	String face_32="";
	String order_count="";
	String accu_count="";
	String coupon="";
	String youhui_count="";
	String hotel_count="";
	String shop_count="";
	String product_count="";
	String thread_count="";
	String phone="";
	/**
	 * The two URL fields have no setters, so parseJsonData is the only place that changes them.
	 */
	String cupponUrl="";
	String youhuiUrl="";
	
	private String mallUrl;
	
	@Override
	public String pageJsonData(JSONObject jsonObject)
	{
		
		return null;
	}
	public String getUid()
	{
		return uid;
	}
	public void setUid(String uid)
	{
		this.uid = uid;
	}
	public String getRealname()
	{
		return realname;
	}
	public void setRealname(String realname)
	{
		this.realname = realname;
	}
	public String getUname()
	{
		return uname;
	}
	public void setUname(String uname)
	{
		this.uname = uname;
	}
	public String getMobile()
	{
		return mobile;
	}
	public void setMobile(String mobile)
	{
		this.mobile = mobile;
	}
	public String getGender()
	{
		return gender;
	}
	public void setGender(String gender)
	{
		this.gender = gender;
	}
	public String getFace()
	{
		return face;
	}
	public void setFace(String face)
	{
		this.face = face;
	}
	public String getFace_80()
	{
		return face_80;
	}
	public void setFace_80(String face_80)
	{
		this.face_80 = face_80;
	}
	public String getFace_32()
	{
		return face_32;
	}
	public void setFace_32(String face_32)
	{
		this.face_32 = face_32;
	}
	public String getOrder_count()
	{
		return order_count;
	}
	public void setOrder_count(String order_count)
	{
		this.order_count = order_count;
	}
	public String getAccu_count()
	{
		// The check uses StringUtils2.isEmpty, so an empty count, for example "" before parsing,
		// is returned as "0". getCoupon and getYouhui_count below do the same.
		if(StringUtils2.isEmpty(accu_count)){
			return "0";
		}
		return accu_count;
	}
	public void setAccu_count(String accu_count)
	{
		this.accu_count = accu_count;
	}
	public String getCoupon()
	{
		if(StringUtils2.isEmpty(coupon)){
			return "0";
		}
		return coupon;
	}
	public void setCoupon(String coupon)
	{
		this.coupon = coupon;
	}
	public String getYouhui_count()
	{
		if(StringUtils2.isEmpty(youhui_count)){
			return "0";
		}
		return youhui_count;
	}
	public void setYouhui_count(String youhui_count)
	{
		this.youhui_count = youhui_count;
	}
	public String getHotel_count()
	{
		return hotel_count;
	}
	public void setHotel_count(String hotel_count)
	{
		this.hotel_count = hotel_count;
	}
	public String getShop_count()
	{
		return shop_count;
	}
	public void setShop_count(String shop_count)
	{
		this.shop_count = shop_count;
	}
	public String getProduct_count()
	{
		return product_count;
	}
	public void setProduct_count(String product_count)
	{
		this.product_count = product_count;
	}
	public String getThread_count()
	{
		return thread_count;
	}
	public void setThread_count(String thread_count)
	{
		this.thread_count = thread_count;
	}
	/**
	 * This field has no initializer, so it stays null until parseJsonData reads it or the setter
	 * is called.
	 */
	String wedding_date;
	
	
	
	public String getWedding_date()
	{
		return wedding_date;
	}
	public void setWedding_date(String wedding_date)
	{
		this.wedding_date = wedding_date;
	}
	
	
	public String getPhone()
	{
		return phone;
	}
	public void setPhone(String phone)
	{
		this.phone = phone;
	}
	
	
	
	/**
	 * There is no setter, so only a successful read of mall_url gives this a value.
	 */
	public String getMallUrl() {
		return mallUrl;
	}
	
	
	public String getCupponUrl() {
		return cupponUrl;
	}
	public String getYouhuiUrl() {
		return youhuiUrl;
	}
	
	@Override
	public void parseJsonData(JSONObject jsonObject)
	{
		try
		{
			// Each required key is read with getString, and the first missing one throws. The
			// fields after it keep their old values. realname, mobile, face_80 and face_32 are
			// never read here.
			this.phone = jsonObject.getString("phone");
			this.uid = jsonObject.getString("uid");
			this.uname=jsonObject.getString("uname");
			this.gender =jsonObject.getString("gender");
			this.face = jsonObject.getString("face");
			this.order_count = jsonObject.getString("order_count");
			this.accu_count = jsonObject.getString("accu_count");
			// The field named coupon is read from the key "coupon_count".
			this.coupon = jsonObject.getString("coupon_count");
			this.youhui_count = jsonObject.getString("youhui_count");
			this.hotel_count = jsonObject.getString("hotel_count");
			this.shop_count = jsonObject.getString("shop_count");
			this.product_count = jsonObject.getString("product_count");
			this.thread_count = jsonObject.getString("thread_count");
			this.wedding_date = jsonObject.getString("wedding_date");		
			this.mallUrl = jsonObject.getString("mall_url");	
			// The optional keys are checked with has, so leaving them out does not throw. They
			// come last, so they are read only after every required key is present.
			if (jsonObject.has("cuppon_url")) {
				this.cupponUrl = jsonObject.getString("cuppon_url");	
			}
			if (jsonObject.has("youhui_url")) {
				this.youhuiUrl = jsonObject.getString("youhui_url");	
			}
		} catch (JSONException e){
			// The error is logged and printed, then swallowed, leaving a partly filled object.
			Log.i("asgthjukiki",e.toString());
			e.printStackTrace();
		}
	}
	
	
	
}
