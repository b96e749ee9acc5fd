/*
 * Lists the comments for one hotel's banquet and opens a separate screen for writing a new one.
 * onPreOnCreate reads the hotel id from the intent, binds CommentAdapter to the list, shows the
 * loading dialog and calls loadComments. loadComments posts a request whose result comes back to a
 * main-looper handler, which fills the shared comments list that the adapter reads on every
 * redraw. The static instance field is set in onPreOnCreate and cleared in releaseMemory. onResume
 * reloads with refresh set, so coming back from the writing screen fetches the list again.
 */
package com.velvaria.ui.weddinghotels;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.velvaria.R;
import com.velvaria.entity.HotelComments;
import com.velvaria.entity.task.HttpHotelCommentTask;
import com.velvaria.ui.BaseActivity;
import com.velvaria.utils.ImageLoader2;
import com.velvaria.utils.LoadingDialogManager;
import com.velvaria.utils.StringUtil;
import com.velvaria.utils.ToastUtil;
import com.zenmerel.wkxannotationlib.exception.BaseException;
import com.zenmerel.wkxannotationlib.exception.HttpException;
import com.zenmerel.wkxannotationlib.utils.Utils;
import com.zenmerel.wkxannotationlib.view.ViewUtils;
import com.zenmerel.wkxannotationlib.view.annotation.ContentView;
import com.zenmerel.wkxannotationlib.view.annotation.ViewInject;
import com.zenmerel.wkxannotationlib.view.annotation.event.OnClick;

import java.io.FileNotFoundException;
import java.util.ArrayList;

@ContentView(R.layout.wedding_banquet_review_view)
public class HotelBanquetReview extends BaseActivity {
	
    /**
     * Non-null only between onPreOnCreate and releaseMemory, so any caller reaching the screen
     * through it must check for null first.
     */
    public static HotelBanquetReview instance = null;
	@ViewInject(R.id.wedding_banquet_list_view)
    ListView listView;
	@ViewInject(R.id.ban_comment)
	TextView banCommentView;
	CommentAdapter adapter;
	private String hotelId;
	/**
	 * Shared by the load handler, addComment and CommentAdapter; the adapter has no copy, so every
	 * change here must be followed by notifyDataSetChanged to keep row counts in step.
	 */
	private ArrayList<HotelComments> comments = new ArrayList<HotelComments>();
	/**
	 * Overwritten by each getView call, so it only ever holds the comment of the row bound most
	 * recently.
	 */
	HotelComments currentComment;

    @SuppressWarnings("deprecation")
	@SuppressLint("NewApi") @TargetApi(16)
	private void setStarBackground(ImageView imageView,boolean bool){
		if(bool){
			imageView.setBackground(getResources().getDrawable(R.drawable.hunq_xingji));
		}else{
			imageView.setBackground(getResources().getDrawable(R.drawable.hunq_xingji02));
		}
    }

    /**
     * Needs adapter, which is only created in onPreOnCreate, so calling this earlier throws; it
     * should run on the main thread because it notifies the list adapter.
     */
    public void addComment(HotelComments comment) {
        comments.add(comment);
        adapter.notifyDataSetChanged();
    }

    private void onLoadFailed() {
        LoadingDialogManager.getInstance().dismiss();
        Toast.makeText(this, "加载失败", Toast.LENGTH_SHORT).show();
    }
     
	/**
	 * Does nothing while hotelId is null. With refresh true the list is emptied before the new
	 * batch is appended; with false the batch is added after what is already shown. The request
	 * asks for at most 20 comments.
	 */
	public void loadComments(final boolean refresh) {
		if(hotelId!=null){
			// The handler runs on the main looper, so the list changes and adapter notification
			// below happen on the UI thread. The loading dialog is dismissed for every result
			// code, not just success.
			HttpHotelCommentTask task = new HttpHotelCommentTask(new Handler(Looper.getMainLooper()){
				@Override
				public void handleMessage(Message msg) {
					super.handleMessage(msg);
					LoadingDialogManager.getInstance().dismiss();
					// The finished task comes back as msg.obj, and the comment list and status are
					// read from it.
					HttpHotelCommentTask task = (HttpHotelCommentTask)msg.obj;
					switch (task.isDataExist()) {
					case 0:
                        if(!Utils.isEmpty(task.getError())){
    						if(refresh&&comments!=null){
    							comments.clear();
    						}


                            comments.addAll(task.getCommentsList());


                        }

						
						break;
					default:
						break;
					}
					// Runs for every result code, so the list is redrawn even when nothing was
					// added.
					if(adapter!=null){
						adapter.notifyDataSetChanged();
					}
				}
			}, 1);
			// Send failures are logged, the loading dialog is closed and a short message is shown.
			// The list keeps its current contents.
			try {
				// Parameter names and values pair up by index: hotel_id with hotelId, limit with
				// "20".
				task.sendRequest("hotel-getComments.html",1, new String[]{"hotel_id","limit"}, new Object[]{this.hotelId,"20"}, null);
			} catch (HttpException e) {
				e.printStackTrace();
				onLoadFailed();
			} catch (FileNotFoundException e) {
				e.printStackTrace();
				onLoadFailed();
			} catch (BaseException e) {
				e.printStackTrace();
				onLoadFailed();
			}
		}
	}
	
	@Override
	public void onPreOnCreate(Bundle paramBundle) {
		    instance = this;
			// getExtras() must not be null here or this line throws; the "hotelId" extra may be
			// missing, leaving hotelId null.
			hotelId = getIntent().getExtras().getString("hotelId");
			adapter = new CommentAdapter();
			listView.setAdapter(adapter);
			LoadingDialogManager.getInstance().show(this, "正在加载中...");
			loadComments(true);
	}
	
	@Override
	public void releaseMemory() {
		instance = null;
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Each return to the foreground refetches and replaces the list, since refresh is true.
		loadComments(true);
		adapter.notifyDataSetChanged();
	}
	
	@OnClick({R.id.my_back,R.id.ban_comment})
	public void onclick(View v) {
		switch (v.getId()) {
		case R.id.my_back:
			finish();
			break;
		case R.id.ban_comment:
			Bundle bundle = new Bundle();
			// Passes the id under the key "hotelId" to HotelCommentCreateActivity.
			bundle.putSerializable("hotelId", hotelId);
			openActivity(HotelCommentCreateActivity.class, bundle);
			break;
		}
	}
      
    /**
     * Reads the outer comments list directly, so count and items always reflect its current
     * contents.
     */
    class CommentAdapter extends BaseAdapter{

		@Override
		public int getCount() {
            return comments.size();
		}

		@Override
		public Object getItem(int position) {
			return comments.get(position);
		}

		@Override
		public long getItemId(int position) {
			// The row id is just the position, so ids are not stable across reloads.
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			currentComment = comments.get(position);
			CommentViewHolder holder = null;
			// A fresh row inflates the item layout and injects its views into a new holder stored
			// as the tag; a recycled row reuses that holder, so every field must be reset below.
			if(convertView==null){
				holder = new CommentViewHolder();
				convertView = Utils
				.LoadXmlView(HotelBanquetReview.this,
						R.layout.wedding_banquet_review_view_item);
				ViewUtils.inject(holder, convertView);
				convertView.setTag(holder);
			}else
			{
				holder = (CommentViewHolder)convertView.getTag();
			}
			holder.userName.setText(currentComment.getMemberIf().getUname());
			holder.content.setText(currentComment.getContent());
			// An empty face URL falls back to the default face image at face/face_w.png under the
			// face base URL.
			String url =currentComment.getMemberIf().getFace();
		 if(StringUtil.isNotEmpty(url)){
			 ImageLoader2.displayUrl(ToastUtil.getImagePath(100), holder.userFace, url,null);
		 }else{
			 ImageLoader2.display(ToastUtil.getFaceBaseUrl(),holder.userFace,"face/face_w.png",null);
		 }
			
			// The score string "0" to "5" fills that many of the five stars in order, e.g. "3"
			// fills star1 to star3 and clears star4 and star5. Any other string leaves the stars
			// as the recycled row last had them.
			if(currentComment.getScore().equals("0")){
				setStarBackground(holder.star1,false);
				setStarBackground(holder.star2,false);
				setStarBackground(holder.star3,false);
				setStarBackground(holder.star4,false);
				setStarBackground(holder.star5,false);
			}else if(currentComment.getScore().equals("1")){
				setStarBackground(holder.star1,true);
				setStarBackground(holder.star2,false);
				setStarBackground(holder.star3,false);
				setStarBackground(holder.star4,false);
				setStarBackground(holder.star5,false);
			}else if(currentComment.getScore().equals("2")){
				setStarBackground(holder.star1,true);
				setStarBackground(holder.star2,true);
				setStarBackground(holder.star3,false);
				setStarBackground(holder.star4,false);
				setStarBackground(holder.star5,false);
			}else if (currentComment.getScore().equals("3")){
				setStarBackground(holder.star1,true);
				setStarBackground(holder.star2,true);
				setStarBackground(holder.star3,true);
				setStarBackground(holder.star4,false);
				setStarBackground(holder.star5,false);
			}else if(currentComment.getScore().equals("4")){
				setStarBackground(holder.star1,true);
				setStarBackground(holder.star2,true);
				setStarBackground(holder.star3,true);
				setStarBackground(holder.star4,true);
				setStarBackground(holder.star5,false);
			}else if(currentComment.getScore().equals("5")){
				setStarBackground(holder.star1,true);
				setStarBackground(holder.star2,true);
				setStarBackground(holder.star3,true);
				setStarBackground(holder.star4,true);
				setStarBackground(holder.star5,true);
			}
			return convertView;
		}
		   
		   /**
		    * Fields are filled by ViewUtils.inject from the item layout by their ViewInject ids.
		    */
		   class CommentViewHolder{
			   @ViewInject(R.id.hotel_detail_comment_user_name_001)
			   public TextView userName;
			   @ViewInject(R.id.hotel_detail_comment_user_imge_001)
			   public ImageView userFace;
			   @ViewInject(R.id.hotel_detail_comment_content_001)
			   public TextView content;
			   @ViewInject(R.id.star01_1)
			   ImageView star1;
			   @ViewInject(R.id.star01_2)
			   ImageView star2;
			   @ViewInject(R.id.star01_3)
			   ImageView star3;
			   @ViewInject(R.id.star01_4)
			   ImageView star4;
			   @ViewInject(R.id.star01_5)
			   ImageView star5;
		   }
    }
}
