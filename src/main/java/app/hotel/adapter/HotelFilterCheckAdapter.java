/*
 * Binds a list of filter values to list rows, each showing the value's name, a divider line, and a
 * check mark with a highlight text color when the value's selected flag equals 1. Callers can
 * change the list returned by getItems or replace it with setItems, then call refresh so the list
 * widget rebinds its rows, because setItems itself does not notify. Each row keeps a ViewHolder in
 * its tag, so a recycled row skips the view lookups.
 */
package app.hotel.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.velvaria.R;
import com.velvaria.entity.hotel.HotelFilterValueBean;

import java.util.ArrayList;
import java.util.List;

public class HotelFilterCheckAdapter extends BaseAdapter {

    private Context context;
    private List<HotelFilterValueBean> items;

    public HotelFilterCheckAdapter(Context cxt) {
        this.context = cxt;
        items = new ArrayList<HotelFilterValueBean>();
    }

    public List<HotelFilterValueBean> getItems() {
        return items;
    }

    public void refresh() {
        notifyDataSetChanged();
    }

    /**
     * Only swaps the reference without notifying, so call refresh afterwards; the list must not be
     * null, because getCount calls size on it.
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
        // The position serves as the id, so ids follow row order and change when the list is
        // reordered.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        // Inflate and look up children only for a new row; a recycled row brings its ViewHolder
        // back through getTag.
        if(convertView==null){
            convertView= LayoutInflater.from(context).inflate(R.layout.item_distance_right_txt_line, null);
            holder=new ViewHolder(convertView);
            convertView.setTag(holder);
        }else{
            holder=(ViewHolder)convertView.getTag();
        }
        HotelFilterValueBean info= items.get(position);
        if (info!=null){
            holder.title.setText(info.getName());

            // The divider is shown on every bound row, whatever its selection state.
            holder.line.setVisibility(View.VISIBLE);

            // The selected flag is a boxed number, so the null check must come before unboxing
            // against 1; null or any value other than 1 counts as unselected, e.g. 0 or 2 hides
            // the check mark.
            if(info.isSelected() != null &&  1 == info.isSelected()){
                holder.checkIcon.setVisibility(View.VISIBLE);
                holder.title.setTextColor(context.getResources().getColor(R.color.hotel_search_header_selected));
            }else{
                holder.checkIcon.setVisibility(View.GONE);
                holder.title.setTextColor(context.getResources().getColor(R.color.color_333333));
            }
        }
        return convertView;
    }

    public class ViewHolder {
        public TextView title;
        public View line;
        public ImageView checkIcon;

        public ViewHolder(View view) {
            title = (TextView) view.findViewById(butterknife.R.id.text);
            line = view.findViewById(R.id.view_line);
            checkIcon = (ImageView) view.findViewById(R.id.iv_gou);

        }
    }
}
