package com.velvaria.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the adapters of a MyListView: holds the rows' data, the inflater and the list the rows
 * go into; subclasses build the row views.
 */
public abstract class BaseFootviewAdapter<T> extends BaseAdapter {

    protected Context mContext;
    protected LayoutInflater inflater;
    protected MyListView listView;
    protected List<T> data = new ArrayList<T>();

    public BaseFootviewAdapter(Context mContext, MyListView listView) {
        this.mContext = mContext;
        this.listView = listView;
        this.inflater = LayoutInflater.from(mContext);
    }

    public void setData(List<T> data) {
        this.data = data == null ? new ArrayList<T>() : data;
        notifyDataSetChanged();
    }

    public List<T> getData() {
        return data;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public T getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
