/*
 * Renders either hotel reviews or question-and-answer (问答) entries in one shared row layout. The
 * type string "Comment" or "Wenda" chooses the list, the visible section and the row count. Any
 * other type hides both sections and takes its count from the home list. A review with a photo
 * gets a nested grid driven by ForumTopicPictureAdapter, and tapping a cell opens
 * ForumTopicPhotoGellery with the whole picture array and the tapped index. updateList and
 * updateType only replace fields and do not refresh the list themselves.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velvaria.R;
import com.velvaria.entity.HotelComments;
import com.velvaria.entity.StraightWeddingWenDa;
import com.velvaria.ui.forum.ForumTopicPhotoGellery;
import com.velvaria.utils.ImageUtils;
import com.velvaria.utils.ValidateUtil;
import com.zenmerel.wkxannotationlib.utils.Utils;
import com.zenmerel.wkxannotationlib.view.ViewUtils;
import com.zenmerel.wkxannotationlib.view.annotation.ViewInject;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>Title:StraightWeddingCommentAdapter</p> 
 * <p>Description: 婚嫁页评论适配器</p>
 */
public class StraightWeddingCommentAdapter extends BaseAdapter{
	
	/**
	 * Values of getEvaluate: "1" lights five stars, "2" lights three, and anything else, "0"
	 * included, lights none.
	 */
	private final String badComment = "0";
	private final String goodComment = "1";
	private final String midComment = "2";
	private final String Comment = "Comment";
	private final String Wenda = "Wenda";//问答
	private List<HotelComments> hotelComments;
	private ArrayList<StraightWeddingWenDa> wenDas;
	/**
	 * Only its size is used, as the row count when type is neither "Comment" nor "Wenda".
	 */
	private ArrayList<String> home;
	/**
	 * Compared with equals in getView and getSize, so it must be non-null.
	 */
	private String type;
	
	Context mContext;

	/**
	 * The list matching the initial type must be non-null, since getSize calls size() on it
	 * directly.
	 */
	public StraightWeddingCommentAdapter(List<HotelComments> hotelComments,ArrayList<StraightWeddingWenDa> wenDas,ArrayList<String> home,Context mContext,String type){
		this.hotelComments = hotelComments;
		this.wenDas = wenDas;
		this.mContext = mContext;
		this.type = type;
		this.home = home;
	}
	
	/**
	 * Swaps both data lists without changing type or home.
	 */
	public void updateList(List<HotelComments> hotelComments,ArrayList<StraightWeddingWenDa> wenDas){
		this.hotelComments = hotelComments;
		this.wenDas = wenDas;
	}
	
	/**
	 * Switches which section and list the rows use from the next getView on.
	 */
	public void updateType(String type){
		this.type = type;
	}

	@Override
	public int getCount() {
		
		return getSize();
	}

	@Override
	public Object getItem(int position) {
		// Reads hotelComments for every type, including "Wenda" rows.
		return hotelComments.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		MyHolder holder;
		// Only new rows are inflated and injected; recycled rows reuse the holder in the tag.
		if(convertView==null){
			
			holder = new MyHolder();
			convertView = Utils.LoadXmlView(mContext, R.layout.straight_wedding_comment_items_layout);
			ViewUtils.inject(holder, convertView);
			convertView.setTag(holder);
			
		}
		
		 holder = (MyHolder)convertView.getTag();
		
		if(type.equals(Comment)){
			
			holder.commentLayout.setVisibility(View.VISIBLE);
			holder.wendaLayout.setVisibility(View.GONE);
			
			// With an empty review list the section is shown but its views keep their recycled
			// contents.
			if(ValidateUtil.isNotEmptyCollection(hotelComments)){
				
				HotelComments hotelComment = hotelComments.get(position);
				
				String[] appsArr = hotelComment.getAppsArr();
				
				// The grid is shown only when getPhoto is non-empty, but its cells come from
				// getAppsArr.
				if(ValidateUtil.isNotEmptyString(hotelComment.getPhoto())){
					
					// A fresh picture adapter is built on every bind, so a recycled grid never
					// keeps the previous review's images.
					ForumTopicPictureAdapter forumTopicPictureadapter = new ForumTopicPictureAdapter(appsArr, mContext);
					
					holder.forum_topic_content_image.setAdapter(forumTopicPictureadapter);
					
					holder.forum_topic_content_image.setVisibility(View.VISIBLE);
					
				}else{
					
					holder.forum_topic_content_image.setVisibility(View.GONE);
					
				}
				
				// A missing logo clears the image so a recycled row does not show the previous
				// reviewer's avatar.
				if(ValidateUtil.isNotEmptyString(hotelComment.getLogo()))
					ImageUtils.loadIconImage(Tools.getIconOption(100), holder.logo, hotelComment.getLogo(), null);
				else
					holder.logo.setImageDrawable(null);
				if(ValidateUtil.isNotEmptyString(hotelComment.getNick_name()))
					holder.tagName.setText(hotelComment.getNick_name());
				else
					holder.tagName.setText("");
				if(ValidateUtil.isNotEmptyString(hotelComment.getContent()))
					holder.deSc.setText(""+hotelComment.getContent());
				else
					holder.deSc.setText("");
				// getEvaluate must be non-null. For example, "2" sets stars 1 to 3 to chs_wuxing02
				// and stars 4 and 5 to chs_wuxing.
				if(hotelComment.getEvaluate().equals(goodComment)){
					
					holder.star2_1.setImageResource(R.drawable.chs_wuxing02);
					holder.star2_2.setImageResource(R.drawable.chs_wuxing02);
					holder.star2_3.setImageResource(R.drawable.chs_wuxing02);
					holder.star2_4.setImageResource(R.drawable.chs_wuxing02);
					holder.star2_5.setImageResource(R.drawable.chs_wuxing02);
					
				}else if(hotelComment.getEvaluate().equals(midComment)){
					
					holder.star2_1.setImageResource(R.drawable.chs_wuxing02);
					holder.star2_2.setImageResource(R.drawable.chs_wuxing02);
					holder.star2_3.setImageResource(R.drawable.chs_wuxing02);
					holder.star2_4.setImageResource(R.drawable.chs_wuxing);
					holder.star2_5.setImageResource(R.drawable.chs_wuxing);
					
				}else{
					
					holder.star2_1.setImageResource(R.drawable.chs_wuxing);
					holder.star2_2.setImageResource(R.drawable.chs_wuxing);
					holder.star2_3.setImageResource(R.drawable.chs_wuxing);
					holder.star2_4.setImageResource(R.drawable.chs_wuxing);
					holder.star2_5.setImageResource(R.drawable.chs_wuxing);
					
				}
				// The date goes to daTe; the tiMe view is never set here.
				if(ValidateUtil.isNotEmptyString(hotelComment.getDateline()))
					holder.daTe.setText(hotelComment.getDateline());
				else
					holder.daTe.setText("");
			
			}
			
		}else if (type.equals(Wenda)) {
			
			holder.commentLayout.setVisibility(View.GONE);
			holder.wendaLayout.setVisibility(View.VISIBLE);
			
			if(ValidateUtil.isNotEmptyCollection(wenDas)){
				
				// The answer fields each fall back to an empty string or a cleared image when
				// blank.
				StraightWeddingWenDa wenDa = wenDas.get(position);
				
				if(ValidateUtil.isNotEmptyString(wenDa.getFace()))
					ImageUtils.loadIconImage(Tools.getIconOption(100), holder.logoWenda, wenDa.getFace(), null);
				else
					holder.logoWenda.setImageDrawable(null);
				if(ValidateUtil.isNotEmptyString(wenDa.getNick_name()))
					holder.tagNameWenda.setText(wenDa.getNick_name());
				else
					holder.tagNameWenda.setText("");
				if(ValidateUtil.isNotEmptyString(wenDa.getDateline()))
					holder.timeWenda.setText(wenDa.getDateline());
				else
					holder.timeWenda.setText("");
				if(ValidateUtil.isNotEmptyString(wenDa.getContent()))
					holder.textContentWenda.setText(wenDa.getContent());
				else
					holder.textContentWenda.setText("");
				
				StraightWeddingWenDa waDa = new StraightWeddingWenDa();
				// The quoted entry from getQutoe fills the quote views, so it must be non-null for
				// every answer.
				waDa = wenDa.getQutoe();
				
				if(ValidateUtil.isNotEmptyString(waDa.getNick_name()))
					holder.quoteName.setText(waDa.getNick_name());
				else
					holder.quoteName.setText("");
				if(ValidateUtil.isNotEmptyString(waDa.getContent()))
					holder.quoteContent.setText(waDa.getContent());
				else
					holder.quoteContent.setText("");
				
			}
			
		}else{
			
			// Unknown types leave an empty row, one per entry of the home list.
			holder.commentLayout.setVisibility(View.GONE);
			holder.wendaLayout.setVisibility(View.GONE);
			
		}
		return convertView;
	}
	
	private int getSize(){

			// For example, type "Wenda" with 5 answers gives 5; type "Comment" with 3 reviews
			// gives 3; any other type gives home.size().
			return type.equals(Comment)?hotelComments.size():type.equals(Wenda)?wenDas.size():home.size();
		
	}
	
	/**
	 * Declared as an inner class so it can use the outer mContext for inflation and for starting
	 * the gallery.
	 */
	public class ForumTopicPictureAdapter extends BaseAdapter {

		Context context;
		
		String[] list;

		public ForumTopicPictureAdapter(String[] list,Context context) {
			this.list = list;
			this.context = context;
		}

		@Override
		public int getCount() {

			// The array from getAppsArr must be non-null here, or the grid fails when measured.
			return list.length;
		}

		@Override
		public Object getItem(int position) {

			return list[position];
		}

		@Override
		public long getItemId(int position) {

			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			ForumTopicPicture holder;
			// New cells are inflated and injected once; recycled cells reuse the tagged holder.
			if(convertView==null){
				holder = new ForumTopicPicture();
				convertView = Utils.LoadXmlView(mContext, R.layout.straight_comment_picture_item);
				ViewUtils.inject(holder, convertView);
				convertView.setTag(holder);
			}
			holder = (ForumTopicPicture)convertView.getTag();

			// Every cell reloads its image from the array entry at the same position.
			ImageUtils.loadImage(Tools.getPhotoOption(), holder.forum_topic_picture_item_img, list[position], null);
			// A new listener is attached on each bind, and it captures the final position of this
			// cell.
			holder.forum_topic_picture_item_img.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {

					// The gallery receives the full array under "picture_list" and the tapped
					// index under "picture_position".
					Intent intent = new Intent(mContext, ForumTopicPhotoGellery.class);
	            	intent.putExtra("picture_list", list);
	            	intent.putExtra("picture_position", position);
	            	mContext.startActivity(intent);
				}
			});

			return convertView;
		}

		class ForumTopicPicture {

			@ViewInject(R.id.forum_topic_picture_item_img)
			public ImageView forum_topic_picture_item_img;

		}
		
	}
	
	/**
	 * Holds both the review and the answer views; getView toggles commentLayout and wendaLayout to
	 * choose one.
	 */
	class MyHolder{
		
		//评论
		@ViewInject(R.id.comment_layout)
		LinearLayout commentLayout;
		@ViewInject(R.id.image_logo)
		ImageView logo;
		@ViewInject(R.id.tag_name)
		TextView tagName;
		@ViewInject(R.id.desc)
		TextView deSc;
		@ViewInject(R.id.star2_1)
    	ImageView star2_1;
    	@ViewInject(R.id.star2_2)
    	ImageView star2_2;
    	@ViewInject(R.id.star2_3)
    	ImageView star2_3;
    	@ViewInject(R.id.star2_4)
    	ImageView star2_4;
    	@ViewInject(R.id.star2_5)
    	ImageView star2_5;
    	@ViewInject(R.id.time)
    	TextView tiMe;
    	@ViewInject(R.id.date)
    	TextView daTe;
    	@ViewInject(R.id.forum_topic_content_image)
		public
		GridView forum_topic_content_image;
    	
    	//问答
    	@ViewInject(R.id.wenda_layout)
    	LinearLayout wendaLayout;
    	@ViewInject(R.id.image_logo_wenda)
    	ImageView logoWenda;
    	@ViewInject(R.id.tag_name_wenda)
    	TextView tagNameWenda;
    	@ViewInject(R.id.text_content_wenda)
    	TextView textContentWenda;
    	@ViewInject(R.id.time_wenda)
    	TextView timeWenda;
    	@ViewInject(R.id.quote_name)
    	TextView quoteName;
    	@ViewInject(R.id.quote_content)
    	TextView quoteContent;
    	@ViewInject(R.id.star2_1_wenda)
    	ImageView star2_1_wenda;
    	@ViewInject(R.id.star2_2_wenda)
    	ImageView star2_2_wenda;
    	@ViewInject(R.id.star2_3_wenda)
    	ImageView star2_3_wenda;
    	@ViewInject(R.id.star2_4_wenda)
    	ImageView star2_4_wenda;
    	@ViewInject(R.id.star2_5_wenda)
    	ImageView star2_5_wenda;
		
	}

}
