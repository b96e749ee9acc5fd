/*
 * Shows comments as rows with avatar, nickname, date and text, plus a photo grid when the comment
 * has photos. The grid is fed by a nested ForumTopicPictureAdapter that shows small thumbnails
 * and, when one is tapped, opens ForumTopicPhotoGellery with every large image URL and the tapped
 * index. Both adapters inflate through the annotation library and reuse rows through holder tags.
 */
package com.velvaria.adapter;
import com.velvaria.utils.Tools;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.velvaria.R;
import com.velvaria.entity.DirectCommentPhoto;
import com.velvaria.entity.HotelComments;
import com.velvaria.ui.forum.ForumTopicPhotoGellery;
import com.velvaria.utils.ImageUtils;
import com.velvaria.utils.ValidateUtil;
import com.zenmerel.wkxannotationlib.utils.Utils;
import com.zenmerel.wkxannotationlib.view.ViewUtils;
import com.zenmerel.wkxannotationlib.view.annotation.ViewInject;

import java.util.ArrayList;

public class StraightHomeCommentAdapter extends BaseAdapter {
	ArrayList<HotelComments> hotelComments;
	Context mContext;

	public StraightHomeCommentAdapter(ArrayList<HotelComments> hotelComments,
			Context mContext) {
		this.hotelComments = hotelComments;
		this.mContext = mContext;
	}

	@Override
	public int getCount() {
		return hotelComments.size();
	}

	@Override
	public Object getItem(int arg0) {
		return hotelComments.get(arg0);
	}

	@Override
	public long getItemId(int arg0) {
		return arg0;
	}

	@Override
	public View getView(int arg0, View convertView, ViewGroup arg2) {
	
		final int position = arg0;
		MyHolder holder;
		if (convertView == null) {
			holder = new MyHolder();
			convertView = Utils.LoadXmlView(mContext,
					R.layout.straight_wedding_home_comment_items);
			ViewUtils.inject(holder, convertView);
			convertView.setTag(holder);
		} else {
			holder = (MyHolder) convertView.getTag();
		}
		HotelComments item = hotelComments.get(position);
		ImageUtils.loadIconImage(Tools.getIconOption(100), holder.logo, item.getLogo(), null);
		holder.name.setText(item.getNick_name());
		holder.date.setText(item.getDateline());
		holder.content.setText(item.getContent());
		// The non-empty photo string decides whether the grid shows, while the images themselves
		// come from getCommentPhotos.
		if(ValidateUtil.isNotEmptyString(item.getPhoto())){
			// The new list is replaced right away by the item's own list.
			ArrayList<DirectCommentPhoto> imageList = new ArrayList<DirectCommentPhoto>();
			imageList = item.getCommentPhotos();
			// A fresh grid adapter per bind keeps a recycled row from showing the previous
			// comment's photos.
			ForumTopicPictureAdapter forumTopicPictureadapter= new ForumTopicPictureAdapter(imageList,mContext);
			holder.forum_topic_content_image.setAdapter(forumTopicPictureadapter);
			holder.forum_topic_content_image.setVisibility(View.VISIBLE);
		}else{
			// Hiding the grid for comments without photos stops a recycled row from showing
			// another comment's images.
			holder.forum_topic_content_image.setVisibility(View.GONE);
		}
		
		
		return convertView;
	}

	class MyHolder {
		@ViewInject(R.id.logos)
		ImageView logo;
		@ViewInject(R.id.name)
		TextView name;
		@ViewInject(R.id.date)
		TextView date;
		@ViewInject(R.id.content)
		TextView content;
		@ViewInject(R.id.forum_topic_content_image)
		public GridView forum_topic_content_image;
	
	}
	/**
	 * Inner, non-static class, so it can use the outer adapter's mContext to inflate cells and
	 * start the gallery.
	 */
	public class ForumTopicPictureAdapter extends BaseAdapter{
		 Context context;
		 private ArrayList<DirectCommentPhoto> commentPhotos;
		 /**
		  * Large image URLs in the same order as commentPhotos, built once in the constructor and
		  * passed whole to the gallery.
		  */
		 String[] list;
		 public  ForumTopicPictureAdapter(ArrayList<DirectCommentPhoto> commentPhotos,Context context){
			 this.commentPhotos = commentPhotos;
			 this.context = context;
			 // A null photo list throws here; an empty one gives an empty array and no cells.
			 list= new String[commentPhotos.size()];
				for (int i = 0; i < commentPhotos.size(); i++) {
					
					list[i]= commentPhotos.get(i).getBig_img();
				}
		 }
		@Override
		public int getCount() {
			return commentPhotos.size();
		}

		@Override
		public Object getItem(int arg0) {
			return commentPhotos.get(arg0);
		}

		@Override
		public long getItemId(int arg0) {
			return arg0;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup arg2) {
			ForumTopicPicture holder;
			if (convertView == null) {
				holder = new ForumTopicPicture();
				convertView = Utils.LoadXmlView(mContext, R.layout.straight_comment_picture_item);
				ViewUtils.inject(holder, convertView);
				convertView.setTag(holder);
			}else {
				holder = (ForumTopicPicture) convertView.getTag();
			}
			// Cells show the small image; the large URL is only passed on to the gallery.
			ImageUtils.loadImage(Tools.getPhotoOption(), holder.forum_topic_picture_item_img,commentPhotos.get(position).getSmall_img(),null);
			// The listener keeps the final position this cell was bound for and is replaced on
			// each rebind. Example: tapping the third thumbnail sends the full URL array and
			// position 2.
			holder.forum_topic_picture_item_img.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View arg0) {
					Intent intent = new Intent(mContext, ForumTopicPhotoGellery.class);
					intent.putExtra("picture_list", list);
					intent.putExtra("picture_position", position);
					mContext.startActivity(intent);
				} 
			});

		       
			return convertView;
		}
		class ForumTopicPicture{
			@ViewInject(R.id.forum_topic_picture_item_img)
			public ImageView forum_topic_picture_item_img;
			public ForumTopicPicture(){
				
			}
		}
	}
}
