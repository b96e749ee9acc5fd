package com.velvaria.adapter;

import android.content.Context;

import com.velvaria.entity.QueryConditionDistrict;
import com.velvaria.utils.CallbackHolder.ItemActionListener;

/**
 * District filter of the hotel list. Type 0 is the first ("all") row; condition is the district's id, cityName the row's title.
 */
public class DistrictConditionAdapter extends ConditionListAdapter<QueryConditionDistrict> {

    private final ItemActionListener listener;

    public DistrictConditionAdapter(Context context, ItemActionListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    protected String titleOf(QueryConditionDistrict condition) {
        return condition.getTitle();
    }

    @Override
    protected boolean isChosen(QueryConditionDistrict condition) {
        return condition.isSelected();
    }

    @Override
    protected void onPick(int position, QueryConditionDistrict condition) {
        if (listener != null) {
            listener.onItemAction(position, position == 0 ? 0 : 1, condition.getAttr_value_id(), condition.getTitle());
        }
    }
}
