/*
 * Turns a list of price-condition entries into selectable labels. getView inflates a row or reuses
 * a recycled one, then styles it as selected or unselected from the entry's flag. A tap passes the
 * entry's position, a mode flag, its attr value id and its title to the callback given at
 * construction. The adapter never changes an entry's selection itself, so the callback owner
 * updates the entries and passes a list back through updateList.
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
import com.velvaria.entity.QueryConditionPrice;
import com.velvaria.utils.ForumTopicInterface;
import com.zenmerel.wkxannotationlib.utils.Utils;
import com.zenmerel.wkxannotationlib.view.ViewUtils;
import com.zenmerel.wkxannotationlib.view.annotation.ViewInject;

import java.util.ArrayList;
import java.util.List;

public class ConditionPriceSectionAdapter extends BaseAdapter {

    /**
     * Starts empty, so getCount returns 0 until the first updateList call.
     */
    private List<QueryConditionPrice> list = new ArrayList<QueryConditionPrice>();
    Context mContext;
    private ForumTopicInterface.AdapterCallBack mCallBack;

    public ConditionPriceSectionAdapter(Context context, ForumTopicInterface.AdapterCallBack callBack){
        this.mContext = context;
        mCallBack = callBack;
    }

    /**
     * Only swaps in the caller's list by reference, so later changes the caller makes to that list
     * show through. Redrawing is left to the caller. A null list makes getCount throw.
     */
    public void updateList(List<QueryConditionPrice> list){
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
    public View getView(final int position, View convertView, ViewGroup viewParent) {
        final QueryConditionPrice data = list.get(position);
        HotThreadsHolder holder = null;
        // A recycled row already holds its holder in the tag, so only new rows are inflated and
        // bound to the holder.
        if(convertView == null){
            holder = new HotThreadsHolder();
            convertView = Utils.LoadXmlView(mContext,  R.layout.hotel_sort_condition_item);
            ViewUtils.inject(holder, convertView);
            convertView.setTag(holder);
        }else{
            holder = (HotThreadsHolder) convertView.getTag();
        }
        holder.condition_item.setText(data.getTitle());

        // Both branches set the text colour and the background because a recycled row still
        // carries the previous entry's style. setBackground needs API 16, which the annotations
        // above acknowledge to lint.
        if ( data.isSelected() ) {
            holder.condition_item.setTextColor(mContext.getResources().getColor(R.color.hotel_selected_header));
            holder.condition_item.setBackground(mContext.getResources().getDrawable(R.drawable.common_10dp_radius_selected_bg));
        } else {
            holder.condition_item.setTextColor(mContext.getResources().getColor(R.color.hotel_un_selected_header));
            holder.condition_item.setBackground(mContext.getResources().getDrawable(R.drawable.common_10dp_radius_unselected_bg));
        }

        holder.condition_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The id and title come from the entry captured for this row when it was bound.
                // Tapping row 0 sends callBack(0, 0, id, title), and tapping row 2 sends
                // callBack(2, 1, id, title).
                String id = data.getAttr_value_id();
                String content = data.getTitle();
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
