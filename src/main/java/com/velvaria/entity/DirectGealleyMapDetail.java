/*
 * Holds a total count string and a list of GalleyPhotosBean albums, with getters and setters;
 * total_count starts empty and albums starts null.
 */
package com.velvaria.entity;

import com.velvaria.base.BaseEntity;

import java.util.List;

public class DirectGealleyMapDetail extends BaseEntity {
	
	private String total_count = "";
	
	private List<GalleyPhotosBean> albums;

	public String getTotal_count() {
		return total_count;
	}

	public void setTotal_count(String total_count) {
		this.total_count = total_count;
	}

	public List<GalleyPhotosBean> getAlbums() {
		return albums;
	}

	public void setAlbums(List<GalleyPhotosBean> albums) {
		this.albums = albums;
	}
}
