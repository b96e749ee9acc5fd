package com.velvaria.adapter;

import android.content.Context;

import com.velvaria.entity.QueryConditionPrice;
import com.velvaria.utils.PickerDialog;

/**
 * Price filter of the shop list. Both indexes are the row's position (0 is the "all" row); itemText is the price range's id and
 * conditionId the row's title.
 */
public class PriceFilterAdapter extends ConditionListAdapter<QueryConditionPrice> {

    private final PickerDialog.OnPickListener listener;

    public PriceFilterAdapter(Context context, PickerDialog.OnPickListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    protected String titleOf(QueryConditionPrice condition) {
        return condition.getTitle();
    }

    @Override
    protected boolean isChosen(QueryConditionPrice condition) {
        return condition.getBusinessesSelect();
    }

    @Override
    protected void onPick(int position, QueryConditionPrice condition) {
        if (listener != null) {
            listener.onPick(position, position, condition.getAttr_value_id(), condition.getTitle());
        }
    }
}
