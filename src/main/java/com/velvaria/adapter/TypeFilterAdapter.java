package com.velvaria.adapter;

import android.content.Context;

import com.velvaria.entity.QueryConditionType;
import com.velvaria.utils.PickerDialog;

/**
 * Type filter of the shop list. Both indexes are the row's position (0 is the "all" row); itemText is the type's id and
 * conditionId the row's title.
 */
public class TypeFilterAdapter extends ConditionListAdapter<QueryConditionType> {

    private final PickerDialog.OnPickListener listener;

    public TypeFilterAdapter(Context context, PickerDialog.OnPickListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    protected String titleOf(QueryConditionType condition) {
        return condition.getTitle();
    }

    @Override
    protected boolean isChosen(QueryConditionType condition) {
        return condition.getBusinessesSelect();
    }

    @Override
    protected void onPick(int position, QueryConditionType condition) {
        if (listener != null) {
            listener.onPick(position, position, condition.getAttr_value_id(), condition.getTitle());
        }
    }
}
