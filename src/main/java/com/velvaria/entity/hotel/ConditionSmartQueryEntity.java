/*
 * Wraps the smart_query value, a ConditionSmartListEntity, as a BaseEntity; the field is null
 * until setSmart_query assigns it.
 */
package com.velvaria.entity.hotel;

import com.velvaria.base.BaseEntity;

/**
 * ConditionSmartQueryEntity(智能查询)
 */
public class ConditionSmartQueryEntity extends BaseEntity{
	private ConditionSmartListEntity smart_query;

	public ConditionSmartListEntity getSmart_query() {
		return smart_query;
	}

	public void setSmart_query(ConditionSmartListEntity smart_query) {
		this.smart_query = smart_query;
	}
}
