package com.velvaria.adapter;

import android.content.Context;

import com.velvaria.entity.QueryConditionArea;
import com.velvaria.utils.PickerDialog;

/**
 * Area filter of the shop list. Both indexes are the row's position (0 is the "all" row); itemText is the area's id and
 * conditionId the row's title.
 */
public class AreaFilterAdapter extends ConditionListAdapter<QueryConditionArea> {

    private final PickerDialog.OnPickListener listener;

    public AreaFilterAdapter(Context context, PickerDialog.OnPickListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    protected String titleOf(QueryConditionArea condition) {
        return condition.getTitle();
    }

    @Override
    protected boolean isChosen(QueryConditionArea condition) {
        return condition.isSelected();
    }

    @Override
    protected void onPick(int position, QueryConditionArea condition) {
        if (listener != null) {
            listener.onPick(position, position, condition.getAttr_value_id(), condition.getTitle());
        }
    }
}
