/*
 * Holds one hotel order read from an org.json object. It has string fields, three int amounts and
 * a boolean selection flag. parse turns JSON array text into a new list, calling parseJsonData on
 * each element.
 */
package com.velvaria.entity;

import com.velvaria.callback.JsonInterface;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PersonalOrderHotelEntity implements JsonInterface,Serializable
{

	String order_id="";
	String order_no="";
	String hotel_id="";
	String status_title="";
	String status="";
	String hotel_name="";
	String hall_id="";
	String hall_title="";
	String photo = "";
	String real_shoude_price = "";
	String pay_hotel_status = "";
	/**
	 * These int fields default to 0, and parseJsonData fills them with getInt.
	 */
	int promo_price ; //单张台面价
	int order_discount ;//优惠
	int number ; //张
	
	
	 /**
	  * The selection flag is not read from JSON. parseJsonData sets it to false only after every
	  * key has been read.
	  */
	 boolean  isCheck = false; //用于处理选择

	

	@Override
	public String pageJsonData(JSONObject jsonObject)
	{

		return null;
	}

	public String getOrder_id()
	{
		return order_id;
	}

	public void setOrder_id(String order_id)
	{
		this.order_id = order_id;
	}

	public String getOrder_no()
	{
		return order_no;
	}

	public void setOrder_no(String order_no)
	{
		this.order_no = order_no;
	}

	public String getHotel_id()
	{
		return hotel_id;
	}

	public void setHotel_id(String hotel_id)
	{
		this.hotel_id = hotel_id;
	}

	public String getStatus_title()
	{
		return status_title;
	}

	public void setStatus_title(String status_title)
	{
		this.status_title = status_title;
	}

	public String getStatus()
	{
		return status;
	}

	public void setStatus(String status)
	{
		this.status = status;
	}

	public String getHotel_name()
	{
		return hotel_name;
	}

	public void setHotel_name(String hotel_name)
	{
		this.hotel_name = hotel_name;
	}

	public String getHall_id()
	{
		return hall_id;
	}

	public void setHall_id(String hall_id)
	{
		this.hall_id = hall_id;
	}

	public String getHall_title()
	{
		return hall_title;
	}

	public void setHall_title(String hall_title)
	{
		this.hall_title = hall_title;
	}

	
	
	public boolean isCheck() {
		return isCheck;
	}

	public void setCheck(boolean isCheck) {
		this.isCheck = isCheck;
	}
	
	
	public String getPhoto() {
		return photo;
	}

	public void setPhoto(String photo) {
		this.photo = photo;
	}

	public String getReal_shoude_price() {
		return real_shoude_price;
	}

	public void setReal_shoude_price(String real_shoude_price) {
		this.real_shoude_price = real_shoude_price;
	}

	
	
	public int getPromo_price() {
		return promo_price;
	}

	public void setPromo_price(int promo_price) {
		this.promo_price = promo_price;
	}

	
	
	public int getOrder_discount() {
		return order_discount;
	}

	public void setOrder_discount(int order_discount) {
		this.order_discount = order_discount;
	}
	
	public int getNumber() {
		return number;
	}

	public void setNumber(int number) {
		this.number = number;
	}
	
	
	public String getPay_hotel_status() {
		return pay_hotel_status;
	}

	public void setPay_hotel_status(String pay_hotel_status) {
		this.pay_hotel_status = pay_hotel_status;
	}

	@Override
	public void parseJsonData(JSONObject jsonObject)
	{
		// Keys are read in this order, and the first missing or non-convertible value throws. For
		// example, a bad order_discount leaves real_shoude_price, photo, promo_price, number and
		// pay_hotel_status unchanged.
		try
		{
			this.order_id = jsonObject.getString("order_id");
			this.order_no = jsonObject.getString("order_no");
			this.hotel_id = jsonObject.getString("hotel_id");
			this.status_title = jsonObject.getString("status_title");
			this.status = jsonObject.getString("status");
			this.hotel_name = jsonObject.getString("hotel_name");
			this.hall_id = jsonObject.getString("hall_id");
			this.hall_title = jsonObject.getString("hall_title");
			this.order_discount = jsonObject.getInt("order_discount");
			this.real_shoude_price = jsonObject.getString("real_shoude_price");
			this.photo = jsonObject.getString("photo");
			this.promo_price = jsonObject.getInt("promo_price");
			this.number = jsonObject.getInt("number");
			this.pay_hotel_status = jsonObject.getString("pay_hotel_status");
			// This reset runs only when all keys parsed. After a failure, isCheck keeps its
			// previous value.
			this.isCheck = false;
		} catch (JSONException e)
		{
			e.printStackTrace();
		}
	}
	


	/**
	 * Always returns a new list, never null. Text that is not an array gives an empty list, and an
	 * error part way keeps the orders parsed before the failing element.
	 */
	public static ArrayList<PersonalOrderHotelEntity> parse(String data)
	{
		ArrayList<PersonalOrderHotelEntity> dtoList = new ArrayList<PersonalOrderHotelEntity>();
		JSONArray array;

		try
		{
			array = new JSONArray(data);
			for (int i = 0; i < array.length(); i++)
			{
				JSONObject jsonObject = array.getJSONObject(i);
				PersonalOrderHotelEntity data_dto = new PersonalOrderHotelEntity();
				data_dto.parseJsonData(jsonObject);
				dtoList.add(data_dto);
			}
		} catch (JSONException e)
		{
			e.printStackTrace();
		}
		return dtoList;
	}
}
