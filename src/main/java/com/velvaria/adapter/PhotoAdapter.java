/*
 * Shows an array of photo URLs in whole rows of three, up to nine, by rounding the count down to
 * 0, 3, 6 or 9. getItem and getView index the array by position, which stays in range because the
 * count never exceeds the array length.
 */
package com.velvaria.adapter;
import com.velvaria.utils.Tools;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.velvaria.R;
import com.velvaria.entity.Photo;
import com.velvaria.utils.ImageUtils;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("InflateParams")
public class PhotoAdapter extends BaseAdapter {

	private String[] photos;
	private List<Photo> mList = new ArrayList<Photo>();
	private List<Photo> subList = new ArrayList<Photo>();
	private LayoutInflater mInflater;
	private Context mContext;

	/**
	 * The array is kept as given; null makes getCount throw.
	 */
	public PhotoAdapter(String[] photos,Context context) {
		this.photos = photos;
		mContext = context;
		mInflater = LayoutInflater.from(mContext);
	}
	@Override
	public int getCount() {
		return getSize();
	}

	@Override
	public Object getItem(int position) {
		return photos[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;
		if (null == convertView) {
			convertView = mInflater.inflate(R.layout.photo_item, null);
			viewHolder = new ViewHolder();
			viewHolder.imageView = (ImageView) convertView.findViewById(R.id.photo_item);
			convertView.setTag(viewHolder);
		}
		// The holder is read from the tag on both paths, which covers fresh and recycled views
		// alike.
		viewHolder = (ViewHolder) convertView.getTag();
		ImageUtils.loadImage(Tools.getPhotoOption(), viewHolder.imageView, photos[position], null);
		return convertView;
	}

	/**
	 * Worked values: 2 photos give 0, 5 give 3, 8 give 6 and 12 give 9, so fewer than three photos
	 * show nothing and photos past the last full row are dropped.
	 */
	private int getSize() {
		int size = 9;
		if (photos.length < 3) size = 0;
		else if (photos.length >= 3 && photos.length < 6) size = 3;
		else if (photos.length >= 6 && photos.length < 9) size = 6;
		else size = 9;
		return size;
	}
	
	class ViewHolder {
		ImageView imageView;
	}
	
}
