/*
 * Feeds a grid of up to nine thumbnails for one dynamic post and opens a full-size gallery when a
 * thumbnail is tapped. The constructor builds a second list of large-image URLs next to the photo
 * list. getCount caps the cell count through getSize. getView loads each thumbnail and attaches a
 * click handler that turns the adapter position into an index in the large-image list before
 * starting the gallery activity.
 */
package com.velvaria.adapter;
import com.velvaria.utils.Tools;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.velvaria.R;
import com.velvaria.entity.HomePageDynamicPhoto;
import com.velvaria.ui.forum.ForumTopicPhotoGellery;
import com.velvaria.utils.ImageUtils;
import com.velvaria.utils.ValidateUtil;
import com.zenmerel.wkxannotationlib.utils.Utils;
import com.zenmerel.wkxannotationlib.view.ViewUtils;
import com.zenmerel.wkxannotationlib.view.annotation.ViewInject;

import java.util.ArrayList;
import java.util.List;

/**
 * 描    述: 动态图片,九宫格形式
 */
class HomePageDynamicPicAdapter extends BaseAdapter {
	private int size;
	List<HomePageDynamicPhoto> photoArrayList;
	private Context mContext;
	/**
	 * Large-image URLs, added only for photos whose thumbnail path is non-empty, so this list can
	 * be shorter than photoArrayList and its indices can fall behind adapter positions.
	 */
	List<String> photos = new ArrayList<>(4);

	public HomePageDynamicPicAdapter(ArrayList<HomePageDynamicPhoto> photoArrayList, Context mContext){
		this.photoArrayList = photoArrayList;
		if(ValidateUtil.isNotEmptyCollection(photoArrayList)) {
			for(HomePageDynamicPhoto photo : photoArrayList){
				if(ValidateUtil.isNotEmptyString(photo.getImage_path())){
					photos.add(photo.getBig_img());
				}
			}
		}
		this.mContext = mContext;
	}
	
	@Override
	public int getCount() {
		return getSize();
	}

	@Override
	public Object getItem(int position) {
		return photoArrayList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		MyRealholder holder;
		// A recycled cell keeps its holder in the tag; only a fresh cell is inflated and injected.
		if (convertView == null) {
			holder = new MyRealholder();
			convertView = Utils.LoadXmlView(mContext,R.layout.homepage_select_luntan_items);
			ViewUtils.inject(holder, convertView);
			convertView.setTag(holder);
		} else {
			holder = (MyRealholder) convertView.getTag();
		}
		// The grid cell shows the thumbnail path, while the gallery opened on tap receives the
		// big-image URLs.
		ImageUtils.loadImage(Tools.getPhotoOption(), holder.image, photoArrayList.get(position).getImage_path(), null);
		holder.image.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(mContext,ForumTopicPhotoGellery.class);
				intent.putExtra("picture_list", photos.toArray(new String[0]));
				// The tapped cell's position is mapped to its index in the photos array, skipping
				// entries without a thumbnail, and passed as the gallery's starting index.
				int index = 0;
				// Example: entries 0 and 2 have thumbnails and entry 1 does not; tapping position
				// 2 counts only entry 0, so the gallery starts at index 1.
				for (int i = 0; i < position; i++) {
					if (ValidateUtil.isNotEmptyString(photoArrayList.get(i).getImage_path())) {
						index++;
					}
				}
				intent.putExtra("picture_position", index);
				mContext.startActivity(intent);
			}
		});
		return convertView;
	}

	/**
	 * Limits the grid to nine cells and stores the result in size: 5 photos give 5 cells, 12
	 * photos give 9.
	 */
	private int getSize() {
		if (photoArrayList.size() < 9) {
			size = photoArrayList.size();
		} else {
			size = 9;
		}
		return size;
	}

	class MyRealholder {
		@ViewInject(R.id.luntan_image)
		public ImageView image;
	}
}
