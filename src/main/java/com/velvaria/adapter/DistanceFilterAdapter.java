package com.velvaria.adapter;

import android.content.Context;

import com.velvaria.entity.QueryConditionDistance;
import com.velvaria.utils.PickerDialog;

/**
 * Distance filter of the shop list. Both indexes are the row's position (0 is the "all" row); itemText is the title ("200米以内") and
 * conditionId the row's title.
 */
public class DistanceFilterAdapter extends ConditionListAdapter<QueryConditionDistance> {

    private final PickerDialog.OnPickListener listener;

    public DistanceFilterAdapter(Context context, PickerDialog.OnPickListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    protected String titleOf(QueryConditionDistance condition) {
        return condition.getTitle();
    }

    @Override
    protected boolean isChosen(QueryConditionDistance condition) {
        return condition.isSelected();
    }

    @Override
    protected void onPick(int position, QueryConditionDistance condition) {
        if (listener != null) {
            listener.onPick(position, position, condition.getTitle(), condition.getTitle());
        }
    }
}
