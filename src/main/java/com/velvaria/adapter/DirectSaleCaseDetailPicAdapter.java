/*
 * Shows a list of photo sources as thumbnails. A tap opens the photo gallery activity with the
 * whole list and the tapped index.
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
import com.velvaria.ui.forum.ForumTopicPhotoGellery;
import com.velvaria.utils.ImageUtils;
import com.zenmerel.wkxannotationlib.utils.Utils;
import com.zenmerel.wkxannotationlib.view.ViewUtils;
import com.zenmerel.wkxannotationlib.view.annotation.ViewInject;

import java.util.List;

public class DirectSaleCaseDetailPicAdapter extends BaseAdapter {
	private Context mContext;
	/**
	 * Held by reference and replaced through upDataList.
	 */
	private List<String> photos;
	
	
	public DirectSaleCaseDetailPicAdapter(Context mContext, List<String> photos) {
		this.mContext = mContext;
		this.photos = photos;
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

		ForumTopicPicture holder = null;
		if (convertView == null) {
			holder = new ForumTopicPicture();
			convertView = Utils.LoadXmlView(mContext, R.layout.straight_comment_picture_item);
			ViewUtils.inject(holder, convertView);
			convertView.setTag(holder);
		} else {
			holder = (ForumTopicPicture) convertView.getTag();
		}

		// The image is loaded on every bind, so a recycled view switches to this row's photo.
		ImageUtils.loadImage(Tools.getPhotoOption(), holder.forum_topic_picture_item_img, photos.get(position), null);
		
		holder.forum_topic_picture_item_img.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
			
				Intent intent = new Intent(mContext,ForumTopicPhotoGellery.class);
				// The whole list is sent as a String array along with the index. With five photos,
				// tapping the third sends index 2.
				intent.putExtra("picture_list",photos.toArray(new String[] {}));
				intent.putExtra("picture_position", position);
				mContext.startActivity(intent);
			}
		});
		return convertView;
	}
	
	/**
	 * Swaps the list and notifies observers, so both the thumbnails and later gallery launches use
	 * the new photos.
	 */
	public void upDataList(List<String> list){
		this.photos=list;
		this.notifyDataSetChanged();
	}
	
	class ForumTopicPicture {
		@ViewInject(R.id.forum_topic_picture_item_img)
		public ImageView forum_topic_picture_item_img;
	}
}
