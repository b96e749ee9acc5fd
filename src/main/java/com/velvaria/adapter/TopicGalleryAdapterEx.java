/*
 * Pages through a list of image URLs. Each page loads its image with a progress bar, shows a
 * "current/total" caption and has a save button that passes the page's image view to
 * SavePicturePop. setData replaces the list and notifies the view, so the pages rebuild. getView
 * records each position it binds, so getPosition reports the last page that was bound, which is
 * not always the page on screen.
 */
package com.velvaria.adapter;
import com.velvaria.utils.Tools;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.velvaria.R;
import com.velvaria.utils.ForumTopicInterface;
import com.velvaria.utils.ImageUtils;
import com.velvaria.utils.SavePicturePop;
import com.velvaria.widget.ImageViewEx;
import com.zenmerel.wkxannotationlib.utils.Utils;
import com.zenmerel.wkxannotationlib.view.ViewUtils;
import com.zenmerel.wkxannotationlib.view.annotation.ViewInject;

import java.util.ArrayList;
import java.util.List;

public class TopicGalleryAdapterEx extends BaseAdapter {

	private List<String> mItems = new ArrayList<String>();

	private Context context;

	private int type = 0;

	private ForumTopicInterface.AdapterCallBack mCallBack;

	public TopicGalleryAdapterEx(Context context,ForumTopicInterface.AdapterCallBack adapterCallBack) {
		super();
		this.context = context;
		mCallBack = adapterCallBack;
	}

	public void setData(List<String> data) {
		this.mItems = data;
		notifyDataSetChanged();
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	private int position;

	public int getPosition() {
		return position;
	}

	public void setPosition(int position) {
		this.position = position;
	}

	@Override
	public int getCount() {
		// A null list gives zero pages rather than an error.
		return mItems != null ? mItems.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return mItems.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// The recorded position is overwritten on every bind, including binds for pages that are
		// not on screen.
		setPosition(position);
		final PhotoHolder holder;
		if (convertView == null) {
			holder = new PhotoHolder();
			convertView = Utils.LoadXmlView(context, R.layout.photo_pic_view);
			ViewUtils.inject(holder, convertView);
			convertView.setTag(holder);
		} else {
			holder = (PhotoHolder) convertView.getTag();
		}
		final PhotoHolder holderf = holder;
		// The listener is set again on every bind, and it captures this row's holder, so saving
		// always uses the image view of the row that was tapped.
		holder.save_picture.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				SavePicturePop.save(context, holderf.pic_image);
			}
		});
			// The caption is one-based. Position 0 of a five-item list reads "1/5".
			holder.topic_showpicture_gallery_position.setText((position + 1)
					+ "/" + mItems.size());
			String url = mItems.get(position);
			// The progress bar is passed to the loader, so it can track this image's load.
			ImageUtils.loadImage(Tools.getPicPhotoOption(), holder.pic_image,
					url, holder.pull_to_refresh_progress);
		return convertView;
	}

	class PhotoHolder {
		@ViewInject(R.id.save_picture)
		ImageView save_picture;
		@ViewInject(R.id.pic_image)
		ImageViewEx pic_image;
		@ViewInject(R.id.pull_to_refresh_progress)
		ProgressBar pull_to_refresh_progress;
		@ViewInject(R.id.topic_showpicture_gallery_position)
		TextView topic_showpicture_gallery_position;
	}
}
