/*
 * Wraps a Baidu map search result so one list entry can hold either a place (PoiInfo) or a city
 * (CityInfo). isCity tells callers which of the two to read. It defaults to false and is not
 * changed by either setter, so callers must set it themselves.
 */
package com.velvaria.ui.editorinvitations.domain;

import com.baidu.mapapi.search.core.CityInfo;
import com.baidu.mapapi.search.core.PoiInfo;

/**
 * 
 * @Description: Lexiwed自定义POI信息
 */
public class VelvariaPoiInfo {
	private PoiInfo baiduPoiInfo;
	private CityInfo cityInfo;
	private boolean isCity = false;

	public PoiInfo getBaiduPoiInfo() {
		return baiduPoiInfo;
	}

	public void setBaiduPoiInfo(PoiInfo baiduPoiInfo) {
		this.baiduPoiInfo = baiduPoiInfo;
	}

	public CityInfo getCityInfo() {
		return cityInfo;
	}

	public boolean isCity() {
		return isCity;
	}

	public void setCityInfo(CityInfo cityInfo) {
		this.cityInfo = cityInfo;
	}

	public void setCity(boolean isCity) {
		this.isCity = isCity;
	}

}
