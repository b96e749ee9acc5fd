/*
 * Holds a total count string and a list of DirectTagsBean styles, with getters and setters;
 * total_count starts empty and styles starts null.
 */
package com.velvaria.entity;

import com.velvaria.base.BaseEntity;

import java.util.List;

public class DirectGeatlleyMapTagsDetail extends BaseEntity{
	
	private String total_count = "";
	
	private List<DirectTagsBean> styles;

	public String getTotal_count() {
		return total_count;
	}

	public void setTotal_count(String total_count) {
		this.total_count = total_count;
	}

	public List<DirectTagsBean> getStyles() {
		return styles;
	}

	public void setStyles(List<DirectTagsBean> styles) {
		this.styles = styles;
	}
}
