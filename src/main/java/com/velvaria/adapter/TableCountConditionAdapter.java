package com.velvaria.adapter;

import android.content.Context;

import com.velvaria.entity.QueryConditionTableCount;
import com.velvaria.utils.CallbackHolder.ItemActionListener;

/**
 * Table-count filter of the hotel list. Type 0 is the first ("all") row; condition is the option's id, cityName the row's title.
 */
public class TableCountConditionAdapter extends ConditionListAdapter<QueryConditionTableCount> {

    private final ItemActionListener listener;

    public TableCountConditionAdapter(Context context, ItemActionListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    protected String titleOf(QueryConditionTableCount condition) {
        return condition.getTitle();
    }

    @Override
    protected boolean isChosen(QueryConditionTableCount condition) {
        return condition.isSelected();
    }

    @Override
    protected void onPick(int position, QueryConditionTableCount condition) {
        if (listener != null) {
            listener.onItemAction(position, position == 0 ? 0 : 1, condition.getAttr_value_id(), condition.getTitle());
        }
    }
}
