/*
 * Holds a total count string and a list of GalleyPhotosBean favorites, with getters and setters;
 * total_count starts empty and favorites starts null.
 */
package com.velvaria.entity;

import com.velvaria.base.BaseEntity;

import java.util.List;

public class DirectGealleyMyFavoriteMapDetail extends BaseEntity{
	
	private String total_count = "";
	
	private List<GalleyPhotosBean> favorites;

	public String getTotal_count() {
		return total_count;
	}

	public void setTotal_count(String total_count) {
		this.total_count = total_count;
	}

	public List<GalleyPhotosBean> getFavorites() {
		return favorites;
	}

	public void setFavorites(List<GalleyPhotosBean> favorites) {
		this.favorites = favorites;
	}
}
