/*
 * Wraps the business_area value, a ConditionAreaListEntity, as a BaseEntity; it stays null until
 * setBusiness_area is called.
 */
package com.velvaria.entity.hotel;

import com.velvaria.base.BaseEntity;

/**
 * ConditionBuisinessAreaEntity(商圈)
 */
public class ConditionBuisinessAreaEntity extends BaseEntity{
	private ConditionAreaListEntity business_area;

	public ConditionAreaListEntity getBusiness_area() {
		return business_area;
	}

	public void setBusiness_area(ConditionAreaListEntity business_area) {
		this.business_area = business_area;
	}
}
