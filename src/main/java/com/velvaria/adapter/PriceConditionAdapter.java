package com.velvaria.adapter;

import android.content.Context;

import com.velvaria.entity.QueryConditionPrice;
import com.velvaria.utils.CallbackHolder.ItemActionListener;

/**
 * Price filter of the hotel list. Type 0 is the first ("all") row; condition is the option's id, cityName the row's title.
 */
public class PriceConditionAdapter extends ConditionListAdapter<QueryConditionPrice> {

    private final ItemActionListener listener;

    public PriceConditionAdapter(Context context, ItemActionListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    protected String titleOf(QueryConditionPrice condition) {
        return condition.getTitle();
    }

    @Override
    protected boolean isChosen(QueryConditionPrice condition) {
        return condition.isSelected();
    }

    @Override
    protected void onPick(int position, QueryConditionPrice condition) {
        if (listener != null) {
            listener.onItemAction(position, position == 0 ? 0 : 1, condition.getAttr_value_id(), condition.getTitle());
        }
    }
}
