/*
 * Shows table-count sort conditions as selectable labels and reports taps to the callback given at
 * construction. Each condition is looked up in the list by position, both while binding and again
 * at tap time. Every tap reports mode 1 with an empty content string. getItem and getItemId return
 * null and 0 for every position.
 */
package com.velvaria.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.velvaria.R;
import com.velvaria.entity.QueryConditionTableCount;
import com.velvaria.utils.ForumTopicInterface;
import com.zenmerel.wkxannotationlib.utils.Utils;
import com.zenmerel.wkxannotationlib.view.ViewUtils;
import com.zenmerel.wkxannotationlib.view.annotation.ViewInject;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("NewApi")
public class ConditionTableSortAdapter extends BaseAdapter {

    Context mcontext;
    /**
     * Starts empty, so getCount is 0 before the first updateList.
     */
    private List<QueryConditionTableCount> tableSortConds = new ArrayList<QueryConditionTableCount>();
    private ForumTopicInterface.AdapterCallBack mCallBack;

    public ConditionTableSortAdapter(Context context, ForumTopicInterface.AdapterCallBack callBack) {
        mcontext = context;
        mCallBack = callBack;
    }

    /**
     * Replaces the list by reference and leaves redrawing to the caller. The click handler reads
     * this field at tap time, so it sees whichever list was passed here most recently.
     */
    public void updateList(List<QueryConditionTableCount> sortConds) {
        this.tableSortConds = sortConds;
    }

    @Override
    public int getCount() {
        return tableSortConds.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @SuppressLint("NewApi")
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        Bcondition holder = null;
        // A new row is inflated and its holder stored as the tag. A recycled row reuses the holder
        // from its tag.
        if (convertView == null) {
            holder = new Bcondition();
            convertView = Utils.LoadXmlView(mcontext, R.layout.hotel_sort_condition_item);
            ViewUtils.inject(holder, convertView);
            convertView.setTag(holder);
        } else {
            holder = (Bcondition) convertView.getTag();
        }
        holder.condition_item.setText(tableSortConds.get(position).getTitle());

        // Colour and background are set in both branches, otherwise a recycled row would keep the
        // previous condition's look.
        if (tableSortConds.get(position).isSelected()) {
            holder.condition_item.setTextColor(mcontext.getResources().getColor(R.color.hotel_selected_header));
            holder.condition_item.setBackground(mcontext.getResources().getDrawable(R.drawable.common_10dp_radius_selected_bg));
        } else {
            holder.condition_item.setTextColor(mcontext.getResources().getColor(R.color.hotel_un_selected_header));
            holder.condition_item.setBackground(mcontext.getResources().getDrawable(R.drawable.common_10dp_radius_unselected_bg));
        }
        holder.condition_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (null != mCallBack) {
                    // Tapping position 4 sends callBack(4, 1, attr value id of entry 4, "").
                    mCallBack.callBack(position, 1, tableSortConds.get(position).getAttr_value_id(), "");
                }
            }
        });
        return convertView;
    }

    class Bcondition {
        @ViewInject(R.id.condition_item)
        public TextView condition_item;
    }
}
