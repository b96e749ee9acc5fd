package com.velvaria.adapter;

import android.content.Context;

import com.velvaria.entity.QueryConditionDistance;
import com.velvaria.utils.CallbackHolder.ItemActionListener;

/**
 * Distance filter of the hotel list. Type 0 is the first ("all") row; condition is the row's title ("500米"), cityName the row's title.
 */
public class DistanceConditionAdapter extends ConditionListAdapter<QueryConditionDistance> {

    private final ItemActionListener listener;

    public DistanceConditionAdapter(Context context, ItemActionListener listener) {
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
            listener.onItemAction(position, position == 0 ? 0 : 1, condition.getTitle(), condition.getTitle());
        }
    }
}
