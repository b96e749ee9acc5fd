/*
 * Holds a total count string and a list of DirectTagsBean entries in the cates field, which
 * getStyles and setStyles read and write; cates starts null.
 */
package com.velvaria.entity;

import com.velvaria.base.BaseEntity;

import java.util.List;

public class DirectGeatlleySlingTagsDetail extends BaseEntity{
	
	private String total_count = "";
	
	private List<DirectTagsBean> cates;

	public String getTotal_count() {
		return total_count;
	}

	public void setTotal_count(String total_count) {
		this.total_count = total_count;
	}

	public List<DirectTagsBean> getStyles() {
		return cates;
	}

	public void setStyles(List<DirectTagsBean> cates) {
		this.cates = cates;
	}
}
