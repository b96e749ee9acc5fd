/*
 * Lists Baidu map place suggestions in invitation_map_search_result rows, showing the suggestion's
 * key as the place and its city joined to its district as the address. setData replaces the list
 * and notifies, so the rows redraw.
 */
package com.velvaria.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.baidu.mapapi.search.sug.SuggestionResult;
import com.velvaria.R;

import java.util.List;

/**
 * Place suggestions of the invitation's address search: the place name and its city/district.
 */
public class SuggestionAdapter extends BaseAdapter {

    private final Context context;
    private List<SuggestionResult.SuggestionInfo> suggestions;

    public SuggestionAdapter(Context context, List<SuggestionResult.SuggestionInfo> suggestions) {
        this.context = context;
        this.suggestions = suggestions;
    }

    /**
     * Held by reference; passing null leaves the list empty, because getCount treats a null list
     * as 0.
     */
    public void setData(List<SuggestionResult.SuggestionInfo> suggestions) {
        this.suggestions = suggestions;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return suggestions == null ? 0 : suggestions.size();
    }

    @Override
    public Object getItem(int position) {
        return suggestions.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.invitation_map_search_result, parent, false);
        }
        SuggestionResult.SuggestionInfo info = suggestions.get(position);
        ((TextView) convertView.findViewById(R.id.result_place)).setText(info.key);
        // Null parts become empty strings, so the address never reads "null". The parts are joined
        // with no separator: city "A市" and district "B区" give "A市B区", and a null district gives
        // just "A市".
        String city = info.city == null ? "" : info.city;
        String district = info.district == null ? "" : info.district;
        ((TextView) convertView.findViewById(R.id.result_addr)).setText(city + district);
        return convertView;
    }
}
