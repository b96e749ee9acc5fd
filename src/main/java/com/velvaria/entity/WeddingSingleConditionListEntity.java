/*
 * Wraps one WeddingConditionListEntity under conditions; getConditions returns null until
 * setConditions has been called.
 */
package com.velvaria.entity;

import f.g.model.SerialPlaceholder;

public class WeddingSingleConditionListEntity extends SerialPlaceholder {
	private WeddingConditionListEntity conditions;

	public WeddingConditionListEntity getConditions() {
		return conditions;
	}

	public void setConditions(WeddingConditionListEntity conditions) {
		this.conditions = conditions;
	}
}
