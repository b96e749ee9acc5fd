/*
 * Wraps a Baidu map search result that is either a point of interest or a city, with isCity
 * telling which of the two fields the caller should read.
 */
package com.velvaria.entity.invitition;

import com.baidu.mapapi.search.core.CityInfo;
import com.baidu.mapapi.search.core.PoiInfo;

/**
 * 百度 地点
 * 
 */
public class VelvariaPoiInfo {
	private PoiInfo baiduPoiInfo;

	private CityInfo cityInfo;

	public PoiInfo getBaiduPoiInfo() {
		return baiduPoiInfo;
	}

	public CityInfo getCityInfo() {
		return cityInfo;
	}

	public boolean isCity() {
		return isCity;
	}

	public void setBaiduPoiInfo(PoiInfo baiduPoiInfo) {
		this.baiduPoiInfo = baiduPoiInfo;
	}

	public void setCity(boolean isCity) {
		this.isCity = isCity;
	}

	public void setCityInfo(CityInfo cityInfo) {
		this.cityInfo = cityInfo;
	}

	/**
	 * Defaults to false, so a new instance is treated as a point of interest until setCity(true)
	 * is called.
	 */
	private boolean isCity = false;

}
