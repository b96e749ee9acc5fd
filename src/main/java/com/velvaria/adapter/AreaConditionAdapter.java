package com.velvaria.adapter;

import android.content.Context;

import com.velvaria.entity.QueryConditionArea;
import com.velvaria.utils.CallbackHolder.ItemActionListener;

/**
 * Area filter of the hotel list. Type 0 is the first ("all") row; condition is the area's id, cityName the row's title.
 */
public class AreaConditionAdapter extends ConditionListAdapter<QueryConditionArea> {

    private final ItemActionListener listener;

    public AreaConditionAdapter(Context context, ItemActionListener listener) {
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
            listener.onItemAction(position, position == 0 ? 0 : 1, condition.getAttr_value_id(), condition.getTitle());
        }
    }
}
