/*
 * Lists marriage registry offices from a RetDataBean list using the view-holder pattern, and
 * routes two kinds of tap to one OperationCallback as a key-value map. A tap on the address text
 * sends the office's coordinates and navigation fields, while a tap anywhere else on the row sends
 * its tag, so the callback can tell the two apart by the keys present. Both listeners are set
 * again on every bind, so a recycled row always reports the office it currently shows.
 */
package com.velvaria.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.velvaria.R;
import com.velvaria.entity.weddingtools.MarriageRegistryEntity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.callback.OperationCallback;

/**
 * Marriage registry offices: name, address, phone and opening hours. A tap on the address hands
 * the callback the office's map data (registry_isdaohang, registry_lng/lat,
 * registry_daohang_lat/lng, registry_address); a tap on the row hands it the office's tag.
 */
public class MarriageRegistryAdapter extends BaseAdapter {

    private final List<MarriageRegistryEntity.RetDataBean> registryList;
    private final Context context;
    private final OperationCallback callback;

    public MarriageRegistryAdapter(List<MarriageRegistryEntity.RetDataBean> registryList, Context context,
            OperationCallback callback) {
        this.registryList = registryList;
        this.context = context;
        this.callback = callback;
    }

    @Override
    public int getCount() {
        return registryList == null ? 0 : registryList.size();
    }

    @Override
    public Object getItem(int position) {
        return registryList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The holder is stored as the row's tag on first inflation, so later binds of a recycled
        // row reuse its four TextViews without calling findViewById.
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.marriage_registry_item, parent, false);
            holder = new ViewHolder();
            holder.name = (TextView) convertView.findViewById(R.id.registry_name);
            holder.address = (TextView) convertView.findViewById(R.id.registry_address);
            holder.tel = (TextView) convertView.findViewById(R.id.registry_tel);
            holder.workTime = (TextView) convertView.findViewById(R.id.registry_work_time);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Final so that both click listeners below can capture this row's office.
        final MarriageRegistryEntity.RetDataBean bean = registryList.get(position);
        holder.name.setText(bean.getName());
        holder.address.setText(bean.getAddr());
        holder.tel.setText(bean.getTel());
        holder.workTime.setText(bean.getWork_time());
        // Setting a click listener makes the address view clickable, so a tap on it is handled
        // here and does not reach the row's own listener.
        holder.address.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    // The map is built fresh on each tap from the bean's getters; its keys carry
                    // the registry_ prefix, for example registry_lat for getLat and
                    // registry_daohang_lat for getDaohang_lat.
                    Map<String, Object> params = new HashMap<String, Object>();
                    params.put("registry_isdaohang", bean.getIsdaohang());
                    params.put("registry_lng", bean.getLng());
                    params.put("registry_lat", bean.getLat());
                    params.put("registry_daohang_lat", bean.getDaohang_lat());
                    params.put("registry_daohang_lng", bean.getDaohang_lng());
                    params.put("registry_address", bean.getAddr());
                    callback.callBack(params);
                }
            }
        });
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    Map<String, Object> params = new HashMap<String, Object>();
                    // The registry_isdaohang key is present in both maps (here as an empty
                    // string), so a callback reading that key always finds it; only this map
                    // carries tag.
                    params.put("registry_isdaohang", "");
                    params.put("tag", bean.getTag());
                    callback.callBack(params);
                }
            }
        });
        return convertView;
    }

    /**
     * Holds the row's four text views; one is created per inflated row and kept as that row's tag.
     */
    static class ViewHolder {
        TextView name;
        TextView address;
        TextView tel;
        TextView workTime;
    }
}
