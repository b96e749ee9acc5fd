/*
 * Holds a total count string and a list of GalleyPhotosBean photos, with getters and setters;
 * total_count starts empty and photos starts null.
 */
package com.velvaria.entity;

import com.velvaria.base.BaseEntity;

import java.util.List;

public class DirectGealleySlingDetail extends BaseEntity{
	
	private String total_count = "";
	
	private List<GalleyPhotosBean> photos;

	public String getTotal_count() {
		return total_count;
	}

	public void setTotal_count(String total_count) {
		this.total_count = total_count;
	}

	public List<GalleyPhotosBean> getPhotos() {
		return photos;
	}

	public void setPhotos(List<GalleyPhotosBean> photos) {
		this.photos = photos;
	}
}
