/*
 * Holds a list of HotelHomeListEntity hotels together with a total count, exposed through plain
 * getters and setters; both fields are null until set.
 */
package com.velvaria.entity.hotel;

import com.velvaria.base.BaseEntity;

import java.util.List;

public class HotelListEntify extends BaseEntity {
	private List<HotelHomeListEntity>hotels;
	/**
	 * Kept as a string, not a number, so callers must parse it themselves.
	 */
	private String total_count;
	/**
	 * @return hotels
	 */
	public List<HotelHomeListEntity> getHotels() {
		return hotels;
	}
	/**
	 * @param hotels 要设置的 hotels
	 */
	public void setHotels(List<HotelHomeListEntity> hotels) {
		this.hotels = hotels;
	}
	/**
	 * @return total_count
	 */
	public String getTotal_count() {
		return total_count;
	}
	/**
	 * @param total_count 要设置的 total_count
	 */
	public void setTotal_count(String total_count) {
		this.total_count = total_count;
	}
}
