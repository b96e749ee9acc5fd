/*
 * Adapts a list of LocationItem values to list rows that show each item's title and icon. Each
 * LocationItem also carries an opaque attachment that getView never reads, so callers can map a
 * chosen row back to their own data.
 */
package app.chat.session.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.velvaria.R;

import java.util.List;

public class LocationListAdapter extends ArrayAdapter<LocationListAdapter.LocationItem> {
    /**
     * One layout is both handed to ArrayAdapter and inflated in getView, so both paths build
     * identical rows.
     */
    private final static int itemLayout = R.layout.item_amap_list;

    public LayoutInflater inflater;

    public LocationListAdapter(Context context, List<LocationItem> data) {
        super(context, itemLayout, data);
        inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycled rows are reused as they are, and only a null convertView costs an inflation;
        // false keeps the parent from attaching the row, which the list does itself.
        if (convertView == null) {
            convertView = inflater.inflate(itemLayout, parent, false);
        }

        // Views are looked up on every bind, with no holder cached on the row.
        TextView title = (TextView) convertView.findViewById(R.id.text1);
        title.setText(getItem(position).getTitle());
        ImageView icon = (ImageView) convertView.findViewById(R.id.icon);
        // The drawable is set as the view's background, not as its image source.
        icon.setBackgroundDrawable(getItem(position).getIcon());

        return convertView;
    }

    public static class LocationItem {
        private final String title;
        private final Drawable icon;
        /**
         * Never read by the adapter; callers retrieve it through getAttachment.
         */
        private final Object attachment;

        public LocationItem(String title, Drawable icon, Object attachment) {
            this.icon = icon;
            this.title = title;
            this.attachment = attachment;
        }

        public Object getAttachment() {
            return attachment;
        }

        public Drawable getIcon() {
            return icon;
        }

        public String getTitle() {
            return title;
        }
    }
}
