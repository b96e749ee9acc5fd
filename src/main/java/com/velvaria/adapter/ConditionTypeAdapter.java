/*
 * Shows condition-type entries as selectable labels in the businesses distance row layout. Each
 * row is styled by the entry's businesses-select flag. A tap passes the position, a mode flag, the
 * entry's attr value id and its title to the callback given at construction. Selection state lives
 * in the entries and is never changed here, so the callback owner updates them and hands the list
 * back through updateList.
 */
package com.velvaria.adapter;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.velvaria.R;
import com.velvaria.entity.QueryConditionType;
import com.velvaria.utils.ForumTopicInterface;
import com.zenmerel.wkxannotationlib.utils.Utils;
import com.zenmerel.wkxannotationlib.view.ViewUtils;
import com.zenmerel.wkxannotationlib.view.annotation.ViewInject;

import java.util.ArrayList;

public class ConditionTypeAdapter extends BaseAdapter {

    /**
     * Starts empty, so getCount returns 0 until updateList supplies data.
     */
    private ArrayList<QueryConditionType> list = new ArrayList<QueryConditionType>();
    Context mContext;
    private ForumTopicInterface.AdapterCallBack mCallBack;

    public ConditionTypeAdapter(Context context, ForumTopicInterface.AdapterCallBack callBack){
        this.mContext = context;
        mCallBack = callBack;
    }

    /**
     * Swaps the list by reference without notifying observers, so the caller triggers the redraw.
     * A null list makes getCount throw.
     */
    public void updateList(ArrayList<QueryConditionType> list){
        this.list = list;
    }
    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @SuppressLint("NewApi")
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // The entry is captured as final so the click listener below reports this row's data even
        // though it runs later.
        final QueryConditionType HotThreads = list.get(position);
        HotThreadsHolder holder = null;
        // Inflation and holder binding happen only for new rows, and recycled rows get their
        // holder back from the tag.
        if(convertView == null){
            holder = new HotThreadsHolder();
            convertView = Utils.LoadXmlView(mContext,  R.layout.businesses_distance_item);
            ViewUtils.inject(holder, convertView);
            convertView.setTag(holder);
        }else{
            holder = (HotThreadsHolder) convertView.getTag();
        }
        // Every bind sets both the colour and the background, because a recycled row would
        // otherwise keep the last entry's selected or unselected style.
        if ( HotThreads.getBusinessesSelect() ) {
            holder.condition_item.setTextColor(mContext.getResources().getColor(R.color.hotel_selected_header));
            holder.condition_item.setBackground(mContext.getResources().getDrawable(R.drawable.common_10dp_radius_selected_bg));
        } else {
            holder.condition_item.setTextColor(mContext.getResources().getColor(R.color.hotel_un_selected_header));
            holder.condition_item.setBackground(mContext.getResources().getDrawable(R.drawable.common_10dp_radius_unselected_bg));
        }




        holder.condition_item.setText(HotThreads.getTitle());
        holder.condition_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping position 0 sends callBack(0, 0, id, title), and tapping position 3 sends
                // callBack(3, 1, id, title).
                String id = HotThreads.getAttr_value_id();
                String content = HotThreads.getTitle();
                if (null != mCallBack) {



                    // the first entry is reported as single selection, the others as multiple selection
                    if ( position == 0 ) {
                        mCallBack.callBack(position, 0, id, content);

                    } else {
                        mCallBack.callBack(position, 1, id, content);
                    }
                }


            }
        });
        return convertView;
    }


    class HotThreadsHolder {
        @ViewInject(R.id.condition_item)
        public TextView condition_item;

    }
}
