/*
 * Shows the photos picked so far as thumbnails, each with a delete mark. The adapter keeps its own
 * copy of the selection, replaced as a whole by refreshSelected, and removes nothing itself: a
 * delete tap only reports the row's position to the OnRemoveListener, whose owner must change the
 * selection and call refreshSelected.
 */
package com.velvaria.ui.editorinvitations.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.velvaria.R;
import com.velvaria.entity.ImageItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The strip of photos picked in the invitation album picker; a tap on a photo's delete mark
 * reports its position to the OnRemoveListener.
 */
public class SelectedPhotoAdapter extends BaseAdapter {

    public interface OnRemoveListener {
        /**
         * position is an index into the adapter's copy as it stood when the row was bound.
         */
        void onRemove(int position);
    }

    private final Context context;
    /**
     * A copy, so changes to the caller's list show only after refreshSelected.
     */
    private final List<ImageItem> photos = new ArrayList<ImageItem>();
    private OnRemoveListener onRemoveListener;

    public SelectedPhotoAdapter(Context context, List<ImageItem> selected) {
        this.context = context;
        if (selected != null) {
            photos.addAll(selected);
        }
    }

    /** Shows the current selection (a copy of it) and redraws. */
    public void refreshSelected(List<ImageItem> selected) {
        // Cleared before adding, so the copy matches the given list exactly; null leaves it empty.
        photos.clear();
        if (selected != null) {
            photos.addAll(selected);
        }
        notifyDataSetChanged();
    }

    public void setOnRemoveListener(OnRemoveListener listener) {
        onRemoveListener = listener;
    }

    @Override
    public int getCount() {
        return photos.size();
    }

    @Override
    public Object getItem(int position) {
        return photos.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.liveshow_selected_image_item, parent, false);
        }
        ImageItem photo = photos.get(position);
        ImageView image = convertView.findViewById(R.id.iv_selected_image);
        // Prefers the thumbnail and falls back to the full image path when there is no thumbnail.
        String path = photo.getThumbnailPath() != null ? photo.getThumbnailPath() : photo.getImagePath();
        Glide.with(context).load(path).into(image);
        // A new click listener is set on each bind, so a recycled row reports the position it now
        // shows rather than the one it was first built for.
        convertView.findViewById(R.id.iv_selected_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, the tap does nothing.
                if (onRemoveListener != null) {
                    onRemoveListener.onRemove(position);
                }
            }
        });
        return convertView;
    }
}
