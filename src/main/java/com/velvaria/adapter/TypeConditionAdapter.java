package com.velvaria.adapter;

import android.content.Context;

import com.velvaria.entity.QueryConditionType;
import com.velvaria.utils.CallbackHolder.ItemActionListener;

/**
 * Type filter of the hotel list. Type 0 is the first ("all") row; condition is the type's id, cityName the row's title.
 */
public class TypeConditionAdapter extends ConditionListAdapter<QueryConditionType> {

    private final ItemActionListener listener;

    public TypeConditionAdapter(Context context, ItemActionListener listener) {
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
            listener.onItemAction(position, position == 0 ? 0 : 1, condition.getAttr_value_id(), condition.getTitle());
        }
    }
}
