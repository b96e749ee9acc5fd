package com.velvaria.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.velvaria.R;

import java.util.List;

/**
 * Base of the filter lists of the hotel and shop lists (distance, area, district, type, price,
 * table count): one row a condition, the chosen one in red. The first condition of each list is
 * the "all" entry. A tap goes to onPick with the row's position.
 */
public abstract class ConditionListAdapter<T> extends BaseAdapter {

    protected final Context context;
    protected List<T> conditions;

    protected ConditionListAdapter(Context context) {
        this.context = context;
    }

    public void setConditions(List<T> conditions) {
        this.conditions = conditions;
        notifyDataSetChanged();
    }

    protected abstract String titleOf(T condition);

    protected abstract boolean isChosen(T condition);

    protected abstract void onPick(int position, T condition);

    @Override
    public int getCount() {
        return conditions == null ? 0 : conditions.size();
    }

    @Override
    public Object getItem(int position) {
        return conditions.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.businesses_condition_item, parent, false);
        }
        final T condition = conditions.get(position);
        TextView label = (TextView) convertView.findViewById(R.id.condition_item);
        label.setText(titleOf(condition));
        label.setTextColor(isChosen(condition) ? Color.parseColor("#dc0000") : Color.parseColor("#333333"));
        label.setOnClickListener(v -> onPick(position, condition));
        return convertView;
    }
}
