/*
 * Declares a BaseEntity holding a private list of CaseInfo cases, with no getters or setters.
 */
package com.velvaria.entity.hotel;

import com.velvaria.base.BaseEntity;
import com.velvaria.entity.CaseInfo;

import java.util.List;

/**
 * HotelDetailHomePageEntity(酒店首页)
 */
public class HotelDetailHomePageEntity extends BaseEntity{
	
	private List<CaseInfo> cases;
}
