/*
 * Lists photo albums for a picker, one row per AlbumInfo showing its cover, its name with the
 * image count, and, on one row, a selected mark and a different background. It holds the caller's
 * list rather than a copy, and selectAlbum moves the mark and redraws.
 */
package com.velvaria.ui.editorinvitations.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.velvaria.R;
import com.velvaria.photo.util.AlbumInfo;

import java.util.List;

/**
 * The device's albums in the invitation album picker: cover, "name (count)" and a mark on the
 * selected album. Keeps the caller's list itself, so the caller's changes show after
 * notifyDataSetChanged().
 */
public class AlbumAdapter extends BaseAdapter {

    private final Context context;
    private final List<AlbumInfo> albums;
    /**
     * Starts on the first album; it is not range-checked, so a position past the end marks no row.
     */
    private int selectedPosition = 0;

    public AlbumAdapter(Context context, List<AlbumInfo> albums) {
        this.context = context;
        this.albums = albums;
    }

    /** Marks the album at position as the selected one and redraws. */
    public void selectAlbum(int position) {
        selectedPosition = position;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list shows no rows and getItem and getView are not
        // asked for any position.
        return albums == null ? 0 : albums.size();
    }

    @Override
    public Object getItem(int position) {
        return albums.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses a recycled row when given one; every view is set below, so nothing from the album
        // it showed before carries over.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.invitation_album_select_item, parent, false);
        }
        AlbumInfo album = albums.get(position);
        ImageView cover = convertView.findViewById(R.id.album_list_item_cover);
        TextView name = convertView.findViewById(R.id.album_list_item_name);
        View item = convertView.findViewById(R.id.album_list_item);
        ImageView selectedMark = convertView.findViewById(R.id.selected_image);
        if (album.cover != null) {
            Glide.with(context).load(album.cover).into(cover);
        } else {
            // Clearing the image keeps a recycled row from showing another album's cover.
            cover.setImageDrawable(null);
        }
        // An album named "Camera" with 12 images reads "Camera (12) "; a null image list counts as
        // 0.
        name.setText(album.name + " (" + (album.images == null ? 0 : album.images.size()) + ") ");
        boolean selected = position == selectedPosition;
        selectedMark.setVisibility(selected ? View.VISIBLE : View.GONE);
        // Background and mark both come from the same selected test, so exactly the row at
        // selectedPosition is highlighted.
        item.setBackgroundColor(context.getResources().getColor(selected ? R.color.albumback : R.color.backgroud_common_bg));
        return convertView;
    }
}
