/*
 * Binds filter values to list rows in one of two display modes, which are fixed when the adapter
 * is built. The default mode marks a selected value (flag equal to 1) with a check icon and
 * highlight text color. The left style hides the icon and marks selection by row background
 * instead: white when selected, light grey otherwise. Callers fill the list through getItems or
 * setItems and then call refresh, since only refresh notifies the list widget. Rows are recycled
 * through a ViewHolder kept in each row's tag.
 */
package app.hotel.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velvaria.R;
import com.velvaria.entity.hotel.HotelFilterValueBean;

import java.util.ArrayList;
import java.util.List;

public class HotelFilterListAdapter extends BaseAdapter {

    private Context context;
    private List<HotelFilterValueBean> items;
    /**
     * Boxed flag that defaults to false; only the two-argument constructor sets it, and no method
     * changes it afterwards, so every row of one adapter takes the same branch in getView.
     */
    private Boolean leftStyle = false;


    public HotelFilterListAdapter(Context context) {
        this.context = context;
        items = new ArrayList<HotelFilterValueBean>();
    }

    public HotelFilterListAdapter(Context context,boolean leftStyle) {
        this.context = context;
        this.leftStyle = leftStyle;
        items = new ArrayList<HotelFilterValueBean>();
    }

    public List<HotelFilterValueBean> getItems() {
        return items;
    }

    public void refresh() {
        notifyDataSetChanged();
    }

    /**
     * Replaces the list reference without notifying; it must not be null, because getCount,
     * getItem and getView all read it.
     */
    public void setItems(List<HotelFilterValueBean> items) {
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position doubles as the id, so ids are not stable when items move.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        // A fresh row is inflated and its children looked up once; recycled rows reuse the
        // ViewHolder stored in their tag.
        if(convertView==null){
            convertView=LayoutInflater.from(context).inflate(R.layout.item_distance_right_txt_line, null);
            holder=new ViewHolder(convertView);
            convertView.setTag(holder);
        }else{
            holder=(ViewHolder)convertView.getTag();
        }
        HotelFilterValueBean info= items.get(position);
        if (info!=null){
            holder.title.setText(info.getName());
            // In left style the text color is never set, so rows keep the color from the layout;
            // the default-mode colors cannot leak in, because a single adapter never switches
            // modes.
            if(leftStyle){
                holder.checkIcon.setVisibility(View.GONE);
                // The null check guards the unboxing; only a flag equal to 1 counts as selected.
                if(info.isSelected() != null &&  1 == info.isSelected()){
                    holder.rootLayout.setBackgroundResource(R.color.white);
                }else{
                    holder.rootLayout.setBackgroundResource(R.color.color_f7f7f7);
                }
            }else{
                // Same rule as left style: a null flag or any value other than 1 shows the row as
                // unselected, with the check icon gone and normal text color.
                if(info.isSelected() != null &&  1 == info.isSelected()){
                    holder.checkIcon.setVisibility(View.VISIBLE);
                    holder.title.setTextColor(context.getResources().getColor(R.color.hotel_search_header_selected));
                }else{
                    holder.checkIcon.setVisibility(View.GONE);
                    holder.title.setTextColor(context.getResources().getColor(R.color.color_333333));
                }
            }
        }
        return convertView;
    }

    public class ViewHolder {
        public TextView title;
        public ImageView checkIcon;
        public LinearLayout rootLayout;

        public ViewHolder(View view) {
            title = (TextView) view.findViewById(butterknife.R.id.text);
            checkIcon = (ImageView) view.findViewById(R.id.iv_gou);
            // The view with this id must be a LinearLayout, or the cast throws when the holder is
            // built.
            rootLayout = (LinearLayout) view.findViewById(R.id.llRoot);
        }
    }

}
