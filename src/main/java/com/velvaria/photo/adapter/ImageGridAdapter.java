/*
 * Grid cells for the album's pictures: each cell's views are looked up once and kept in a Holder
 * tag, the picture is loaded through a BitmapCache, and the check state is whether the selection
 * list contains the item. Clicks on a box go only to the listener, which decides what the
 * selection and the marks become; the adapter reads the selection but never changes it.
 */
package com.velvaria.photo.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ToggleButton;

import com.velvaria.R;
import com.velvaria.entity.ImageItem;
import com.velvaria.photo.util.BitmapCache;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid of the album's pictures with a check box on each. A tap on the box is handed to the
 * listener with the box, the position, its new state and the two marks (unchecked, checked), which
 * the listener shows or hides; the selection is the list given to the constructor.
 */
public class ImageGridAdapter extends BaseAdapter {

	public interface OnItemCheckListener {
		void onItemCheck(ToggleButton checkBox, int position, boolean isChecked, Button normalIcon,
						 Button checkedIcon, List<ImageItem> list);
	}

	private final Context context;
	private List<ImageItem> images;
	/**
	 * May be null; getView then treats every picture as unselected.
	 */
	private final List<ImageItem> selected;
	private final BitmapCache cache = new BitmapCache();
	private OnItemCheckListener listener;

	public ImageGridAdapter(Context context, List<ImageItem> images, List<ImageItem> selected) {
		this.context = context;
		// A null list becomes an empty one, so getCount returns 0 instead of throwing.
		this.images = images == null ? new ArrayList<ImageItem>() : images;
		this.selected = selected;
	}

	public void setImages(List<ImageItem> images) {
		this.images = images == null ? new ArrayList<ImageItem>() : images;
		notifyDataSetChanged();
	}

	public void setOnItemCheckListener(OnItemCheckListener listener) {
		this.listener = listener;
	}

	@Override
	public int getCount() {
		return images.size();
	}

	@Override
	public Object getItem(int position) {
		return images.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final Holder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.plugin_camera_select_imageview, parent, false);
			holder = new Holder();
			holder.image = (ImageView) convertView.findViewById(R.id.image_view);
			holder.toggle = (ToggleButton) convertView.findViewById(R.id.toggle_button);
			holder.normal = (Button) convertView.findViewById(R.id.choosedbt);
			holder.checked = (Button) convertView.findViewById(R.id.choosedbt_checked);
			convertView.setTag(holder);
		} else {
			holder = (Holder) convertView.getTag();
		}
		final ImageItem item = images.get(position);
		// The tag names the picture this cell now waits for, and the old bitmap is cleared so a
		// reused cell does not show the previous picture while loading.
		holder.image.setTag(item.getImagePath());
		holder.image.setImageBitmap(null);
		cache.displayBmp(holder.image, item.getThumbnailPath(), item.getImagePath(), new BitmapCache.ImageCallback() {
			@Override
			public void imageLoad(ImageView imageView, Bitmap bitmap, Object... params) {
				// Drops late loads: if a cell first bound to position 3 is reused for position 10,
				// the finished load for 3 carries 3's path, which no longer matches the tag, so it
				// is not shown.
				if (imageView != null && bitmap != null && params[0] != null && params[0].equals(imageView.getTag())) {
					imageView.setImageBitmap(bitmap);
				}
			}
		});
		boolean isSelected = selected != null && selected.contains(item);
		holder.toggle.setChecked(isSelected);
		holder.normal.setVisibility(isSelected ? View.GONE : View.VISIBLE);
		holder.checked.setVisibility(isSelected ? View.VISIBLE : View.GONE);
		// A new click listener is set on each bind, so a reused cell reports its current position.
		// The state passed is the box's state after the click toggled it, and the full image list
		// is passed, not the selection.
		holder.toggle.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (listener != null) {
					listener.onItemCheck(holder.toggle, position, holder.toggle.isChecked(), holder.normal,
							holder.checked, images);
				}
			}
		});
		return convertView;
	}

	private static class Holder {
		ImageView image;
		ToggleButton toggle;
		Button normal;
		Button checked;
	}
}
