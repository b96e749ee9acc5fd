/*
 * Pairs an int shuo_count with a list of LiveShowDetailsBean entries; the count is stored apart
 * from the list and is not computed from its size.
 */
package com.velvaria.entity.home;

import com.velvaria.entity.LiveShowDetailsBean;

import f.g.model.SerialPlaceholder;

import java.util.List;

public class HomeNewPeopleNoteEntity extends SerialPlaceholder {

	/**
	 * Being a primitive, it reads 0 until setShuo_count runs.
	 */
	private int shuo_count;

	private List<LiveShowDetailsBean> shuos;

	public int getShuo_count() {
		return shuo_count;
	}

	public List<LiveShowDetailsBean> getShuos() {
		return shuos;
	}

	public void setShuo_count(int shuo_count) {
		this.shuo_count = shuo_count;
	}

	public void setShuos(List<LiveShowDetailsBean> shuos) {
		this.shuos = shuos;
	}
}
