/*
 * Groups four lists of ConditionEntity options under prices, shop_type, area and orderby, and only
 * stores and returns them.
 */
package com.velvaria.entity;

import com.velvaria.entity.hotel.ConditionEntity;

import f.g.model.SerialPlaceholder;

import java.util.List;

public class WeddingConditionListEntity extends SerialPlaceholder {

	/**
	 * The lists have no default, so each getter returns null until its setter runs; setters keep
	 * the caller's list object itself, not a copy.
	 */
	private List<ConditionEntity> prices;

	private List<ConditionEntity> shop_type;

	private List<ConditionEntity> area;

	private List<ConditionEntity> orderby;

	public List<ConditionEntity> getArea() {
		return area;
	}

	public List<ConditionEntity> getOrderby() {
		return orderby;
	}

	public List<ConditionEntity> getPrices() {
		return prices;
	}

	public List<ConditionEntity> getShop_type() {
		return shop_type;
	}

	public void setArea(List<ConditionEntity> area) {
		this.area = area;
	}

	public void setOrderby(List<ConditionEntity> orderby) {
		this.orderby = orderby;
	}

	public void setPrices(List<ConditionEntity> prices) {
		this.prices = prices;
	}

	public void setShop_type(List<ConditionEntity> shop_type) {
		this.shop_type = shop_type;
	}

}
