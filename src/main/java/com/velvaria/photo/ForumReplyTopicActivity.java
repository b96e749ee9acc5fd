/*
 * Shows a reply screen for a forum thread, where the user types text and attaches up to nine
 * photos from the camera or an album. Chosen photos live in the static list
 * SelectedPhotos.selectedImages, which the grid adapter reads directly. That list is cleared on
 * entry, on back and after a successful post. Sending first compresses and uploads every photo and
 * gathers the returned server paths into photoPaths; only when the last upload succeeds does it
 * call replyPost, which sends the text and paths. Server replies arrive as messages to main-looper
 * handlers, which dismiss the loading dialog and finish the screen on success.
 */
package com.velvaria.photo;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velvaria.R;
import com.velvaria.entity.ForumMember;
import com.velvaria.entity.ForumTopicPosts;
import com.velvaria.entity.ImageItem;
import com.velvaria.photo.util.ActivityUtil;
import com.velvaria.photo.util.BitmapCache;
import com.velvaria.photo.util.SelectedPhotos;
import com.velvaria.ui.editorinvitations.activity.InvitationAlbumActivity;
import com.velvaria.utils.ScreenUtils;
import com.velvaria.ui.editorinvitations.request.ApiRequest;
import com.velvaria.ui.forum.ForumTopicActivity;
import com.velvaria.utils.CallbackHolder;
import com.velvaria.utils.AppConfig;
import app.util.AnalyticsUtil;
import com.velvaria.utils.ImageCompressor;
import com.velvaria.utils.LoadingDialogManager;
import com.velvaria.utils.StringUtil;
import com.velvaria.utils.ToastUtil;
import com.velvaria.utils.UserUtil;
import com.zenmerel.wkxannotationlib.http.AsyncHttpClient;
import com.zenmerel.wkxannotationlib.http.AsyncHttpResponseHandler;
import com.zenmerel.wkxannotationlib.http.RequestParams;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.util.Timer;
import java.util.TimerTask;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 论坛回复页面
 */
public class ForumReplyTopicActivity extends Activity {

	private TextView backView;
	private TextView releaseView;
	private EditText contentEdit ;
	private GridView imageGridView;
	public static Bitmap addPicBitmap = null;
	private static final int CAMERA_REQUEST_CODE = 1;
	private String operType ;
	private PopupWindow popupWindow = null;
	private LinearLayout popupLayout;
	private View contentView;
	/**
	 * This is the file the camera is asked to write to. It is kept across recreation through
	 * onSaveInstanceState, so onActivityResult can still find the photo.
	 */
	private String cameraImagePath = null;
	private String topicId ;
	private TextView titleView;
	/**
	 * Id of the post being replied to, sent as postId by replyPost.
	 */
	private String threadParentId;

	private GridAdapter imageGridAdapter;

	/**
	 * Number of successful uploads in the current batch, compared with the batch size to tell when
	 * every path has arrived.
	 */
	int uploadedCount = 0;
	/**
	 * Comma-joined server paths of the uploaded photos, sent as photopath by replyPost. It is
	 * reset to null at the start of each upload batch.
	 */
	private String photoPaths ;
	/**
	 * 上传图片
	 */
	private void uploadImages(){
		// The batch size is read once here, so every success callback compares against the photo
		// count at send time. With three photos, the paths build up as a, then a,b, then a,b,c,
		// and the third success calls replyPost.
		int count = SelectedPhotos.selectedImages.size();
		uploadedCount = 0;
		photoPaths = null;
		for(int i=0 ;i<SelectedPhotos.selectedImages.size();i++){
			try {
				String imagePath_original = ScreenUtils.imageCacheDir + UserUtil.buildFileName(i+".png");
				// The file to send is whatever path ImageCompressor.compress returns. Its target
				// name is built from the loop index under ScreenUtils.imageCacheDir.
				String imagePath = ImageCompressor.compress(this, SelectedPhotos.selectedImages.get(i).getImagePath(), SelectedPhotos.selectedImages.get(i).getThumbnailPath(), imagePath_original, 40);
				final File file = new File(imagePath);
				// A missing or empty output ends the loop, so later photos are not sent. Uploads
				// already posted still run and may report back.
				if(file.exists() && file.length()>0){
					AsyncHttpClient client = new AsyncHttpClient();
					RequestParams rp = new RequestParams();
					rp.put("uploadfile",file);
					client.post(AppConfig.serverUrl + "shequ/data-uploadFile.html", rp, new AsyncHttpResponseHandler() {

						@Override
						public void onFailure(Throwable paramThrowable, String paramString) {
							// A failed upload shows a failure toast and closes the loading dialog.
							// uploadedCount then never reaches count, so this batch does not call
							// replyPost.
							ToastUtil.show("上传失败", 1);
							LoadingDialogManager.getInstance().dismiss();
							super.onFailure(paramThrowable, paramString);
						}

						@Override
						public void onProgress(long total, long current, long headersSize) {
							super.onProgress(total, current, headersSize);
							double x_index = current * 1.0;
							double count = total * 1.0;
							double pro = x_index/count * 100;
							int result = (int) pro;

						}
						
						@Override
						public void onSuccess(int statusCode, Header[] headers,
								String responseString) {
							JSONObject jsonObject;
							try {
								jsonObject = new JSONObject(responseString);
								// Expects a JSON body holding result.target_path; a missing key or
								// a non-JSON body lands in the JSONException branch.
								String tagetPath = jsonObject.getJSONObject("result").getString("target_path");

								// Paths are joined in the order the responses come back, which
								// need not match the order of the photos.
								if(uploadedCount==0){
									photoPaths = tagetPath ;
								}else {
									photoPaths = photoPaths+","+tagetPath;
								}
								uploadedCount++;
								if(uploadedCount == count){
									replyPost();
								}
							} catch (JSONException e) {
								ToastUtil.show("上传失败", 1);
								LoadingDialogManager.getInstance().dismiss();
								e.printStackTrace();
							}
						}
					});
				}else {
					ToastUtil.show("文件不存在", 1);
					LoadingDialogManager.getInstance().dismiss();
					return;
				}
				
			} catch (Exception e) {
				// Any exception while compressing or queuing a photo stops the remaining photos
				// and closes the dialog.
				ToastUtil.show("上传失败", 1);
				LoadingDialogManager.getInstance().dismiss();
				return;
				
			}
		}
	}
	
	/**
	 * Returns the string as given, or an empty string for null.
	 */
	public String normalizeText(String str) {
		if (str == null) {
			return "";
		}
		for (int i = str.length() - 1; i > 0; i--) {
			str.charAt(i);
		}
		return str;
	}

	/**
	 * 初始化
	 */
	public void initViews(){
		//发布
		releaseView = (TextView) findViewById(R.id.forum_release_topic);
		contentEdit = (EditText) findViewById(R.id.forum_topic_release_content);
		titleView = (TextView) findViewById(R.id.forum_topic_release_title);
		// Only the reply_topic mode changes the title, to a reply-to-original-poster label; any
		// other operType keeps the layout's title.
		if("reply_topic".equals(operType)){
			titleView.setText("回复：楼主");
		}
		backView = (TextView) findViewById(R.id.forum_release_back);
		backView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The selection list is static and outlives this screen, so leaving clears it to
				// stop the photos from reappearing on the next visit.
				if (SelectedPhotos.selectedImages != null && SelectedPhotos.selectedImages.size()>0) {
					SelectedPhotos.selectedImages.clear();
				}
				finish();
			}
		});
		releaseView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Text is required even when photos are attached.
				if (StringUtil.isEmpty(contentEdit.getText().toString())) {
					ToastUtil.show("内容不能为空", 1);
				}else {
					// The loading dialog opened here is closed by replyPost's handler or by one of
					// the upload failure paths.
					LoadingDialogManager.getInstance().show(ForumReplyTopicActivity.this, "正在回复...");
					AnalyticsUtil.trackEvent("replyThread");
					// With photos, uploadImages calls replyPost itself once every upload has
					// succeeded; without photos, the reply is sent at once.
					if(SelectedPhotos.selectedImages.size()>0){
						uploadImages();
					}else {
						replyPost();
					}
				}
			}
		});
		popupWindow = new PopupWindow(this);
		View view = getLayoutInflater().inflate(R.layout.item_popupwindows,
				null);
		popupLayout = (LinearLayout) view.findViewById(R.id.ll_popup);
		popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		// A background drawable, together with focusable and outside-touchable, lets outside taps
		// and the back key dismiss the popup.
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		popupWindow.setFocusable(true);
		popupWindow.setOutsideTouchable(true);
		popupWindow.setContentView(view);
		RelativeLayout parent = (RelativeLayout) view.findViewById(R.id.parent);
		Button bt1 = (Button) view.findViewById(R.id.item_popupwindows_camera);
		Button bt2 = (Button) view.findViewById(R.id.item_popupwindows_Photo);
		Button bt3 = (Button) view.findViewById(R.id.item_popupwindows_cancel);
		parent.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				popupWindow.dismiss();
				popupLayout.clearAnimation();
			}
		});
		bt1.setOnClickListener(new View.OnClickListener() {// 照相

			@Override
			public void onClick(View v) {
				// The camera writes to cameraImagePath, and the photo joins the list in
				// onActivityResult.
				openCamera();
				popupWindow.dismiss();
				popupLayout.clearAnimation();
			}
		});
		bt2.setOnClickListener(new View.OnClickListener() {// 打开相册

			@Override
			public void onClick(View v) {

				// The album screen is started without waiting for a result. onResume redraws the
				// grid from the shared list when the user returns.
				Intent intent = new Intent(ForumReplyTopicActivity.this, InvitationAlbumActivity.class);
				intent.putExtra("photo_picture", 0);
				intent.putExtra("operType", operType);
				startActivity(intent);
				overridePendingTransition(R.anim.activity_translate_in, R.anim.activity_translate_out);
				popupWindow.dismiss();
				popupLayout.clearAnimation();
			}
		});
		bt3.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				popupWindow.dismiss();
				popupLayout.clearAnimation();
			}
		});
		imageGridView = (GridView) findViewById(R.id.noScrollgridview);
		imageGridView.setSelector(new ColorDrawable(0));
		// The delete button on a photo tile removes that photo from the shared list and redraws
		// the grid; the second argument is not used.
		imageGridAdapter = new GridAdapter(this, new CallbackHolder.ItemActionListener() {
			@Override
			public void onAction(int position, int index) {
				if(SelectedPhotos.selectedImages.size() != 0){
					SelectedPhotos.selectedImages.remove(SelectedPhotos.selectedImages.get(position));
					imageGridAdapter.notifyDataSetChanged();
				}
			}
		});
		// refresh goes through the imageGridAdapter field, so it must come after that field is
		// assigned just above.
		imageGridAdapter.refresh();
		imageGridView.setAdapter(imageGridAdapter);
		imageGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Only the trailing add tile opens the popup; its position equals the photo count,
				// for example 3 with three photos.
				if (position == SelectedPhotos.selectedImages.size()) {//最后一个加号
					// Waits 200 ms on a Timer thread whose task cancels the timer, so it runs
					// once. It then switches to the UI thread to animate and show the popup at the
					// bottom of contentView.
					final Timer timer = new Timer();
					timer.schedule(new TimerTask() {

						@Override
						public void run() {
							timer.cancel();
							runOnUiThread(new Runnable() {

								@Override
								public void run() {
									popupLayout.startAnimation(AnimationUtils.loadAnimation(ForumReplyTopicActivity.this, R.anim.activity_translate_in));
									popupWindow.showAtLocation(contentView, Gravity.BOTTOM, 0, 0);
								}
							});
						}
					}, 200);
				}
			}
		});
	}

	/**
	 * Returns true only when the view is an EditText and the touch lies strictly outside its
	 * bounds. The bounds are taken from getLocationInWindow plus the view's width and height. A
	 * null or non-EditText view, or a touch inside the bounds, gives false.
	 */
	public boolean isTouchOutsideEditText(View v, MotionEvent event) {

		boolean isEditTextClicked = false;
		if (v != null && v instanceof EditText) {

			int[] location = {0, 0};
			v.getLocationInWindow(location);

			int editTextLeft = location[0];
			int editTextTop = location[1];
			int editTextBottom = editTextTop + v.getHeight();
			int editTextRight = editTextLeft + v.getWidth();

			if ((event.getX() > editTextLeft && event.getX() < editTextRight)
					&& (event.getY() > editTextTop && event.getY() < editTextBottom)) {
				isEditTextClicked = false;
			} else {
				isEditTextClicked = true;
			}
		}

		return isEditTextClicked;
	}

	/**
	 * Serves the photo grid straight from SelectedPhotos.selectedImages, with one tile per photo
	 * plus a trailing add tile, up to nine tiles.
	 */
	@SuppressLint("HandlerLeak")
	public class GridAdapter extends BaseAdapter {
		/**
		 * The holder fields are filled by ButterKnife through the generated ViewHolder_ViewBinding
		 * class.
		 */
		public class ViewHolder {
			ViewHolder(View view) {
				ButterKnife.bind(this, view);
			}

			@BindView(R.id.item_grida_image)
			public ImageView image;
			@BindView(R.id.choosedbt)
			public Button choosetoggle;
		}
		private boolean selectMode;
		private LayoutInflater inflater;
		BitmapCache bitmapCache;
		private CallbackHolder.ItemActionListener deleteListener;

		public void setSelectMode(boolean selectMode) {
			this.selectMode = selectMode;
		}

		public boolean getSelectMode() {
			return selectMode;
		}


		public GridAdapter(Context context, CallbackHolder.ItemActionListener listener) {
			this.inflater = LayoutInflater.from(context);
			this.deleteListener = listener;
			bitmapCache = new BitmapCache();
		}

		public void refresh() {
			imageGridAdapter.notifyDataSetChanged();
		}

		/**
		 * Nine photos fill the grid with no add tile; fewer photos get one extra tile, so 4 photos
		 * give 5 tiles.
		 */
		public int getCount() {
			if (SelectedPhotos.selectedImages.size() == 9) {
				return 9;
			}
			return (SelectedPhotos.selectedImages.size() + 1);
		}

		public Object getItem(int arg0) {
			if (arg0 == SelectedPhotos.selectedImages.size()) {
				return null;
			} else {
				return SelectedPhotos.selectedImages.get(arg0);
			}
		}

		public long getItemId(int arg0) {
			return arg0;
		}

		@SuppressWarnings("deprecation")
		public View getView(final int position, View convertView, ViewGroup arg2) {
			ViewHolder holder = null;
			// Every call inflates a new view and leaves convertView unused, so each tile gets a
			// fresh holder and a click listener bound to its own position.
			View rootView = inflater.inflate(R.layout.item_published_grida, arg2, false);
			holder = new ViewHolder(rootView);
			rootView.setTag(holder);
			holder.choosetoggle.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View view) {
								if (deleteListener != null) {
									deleteListener.onAction(position, 0);
								}
							}
			});
			if (position == SelectedPhotos.selectedImages.size()) {
				holder.image.setBackgroundResource(0);
				holder.image.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.icon_addpic_unfocused));
				holder.choosetoggle.setVisibility(View.GONE);
				if (position == 9) {
					holder.image.setVisibility(View.GONE);
				}
			} else {
				holder.choosetoggle.setVisibility(View.VISIBLE);
				// The image path is stored as the view's tag, so imageLoadCallback can tell
				// whether a finished load still belongs to this view.
				holder.image.setTag(SelectedPhotos.selectedImages.get(position).getImagePath());
				bitmapCache.displayBmp(holder.image, SelectedPhotos.selectedImages.get(position).getThumbnailPath(), SelectedPhotos.selectedImages.get(position).getImagePath(), imageLoadCallback);
			}
			return rootView;
		}

		BitmapCache.ImageCallback imageLoadCallback = new BitmapCache.ImageCallback () {
			@Override
			public void imageLoad(ImageView img_head, Bitmap image, Object... params) {
				// Sets the bitmap only when the view and bitmap both exist and the first extra
				// argument equals the view's tag path. Otherwise it logs and leaves the view
				// unchanged.
				if(img_head != null && image != null){
					String path = (String)params[0];
					if(path != null && path.equals((String)img_head.getTag()))
					img_head.setImageBitmap(image);
					else
						Log.e("ContentValues", "callback, bmp not match");
				}else{
					Log.e("ContentValues", "callback, bmp null");
				}
			}
		};
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {

		// On a finger down, this hides the soft keyboard if the touch lands outside the focused
		// EditText, then dispatches as usual. Other actions go to the window first and fall back
		// to onTouchEvent.
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				View v = getCurrentFocus();
				if (isTouchOutsideEditText(v, event)) {
					InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
					if (imm != null) {
						imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
					}
				}
				return super.dispatchTouchEvent(event);
		}
		if (getWindow().superDispatchTouchEvent(event)) {
			return true;
		}
		return onTouchEvent(event);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
			case CAMERA_REQUEST_CODE:
				if (SelectedPhotos.selectedImages.size() < 9 && resultCode == RESULT_OK) {
					File file = new File(cameraImagePath);
					try {
						Uri uri = Uri.fromFile(file);
						BitmapFactory.Options opts = new BitmapFactory.Options();
						// The first pass reads only the bounds. The second decodes at inSampleSize
						// 4, a quarter of each side, so 4000x3000 becomes 1000x750.
						opts.inJustDecodeBounds = true;
						InputStream in = getContentResolver().openInputStream(uri);
						try {
							BitmapFactory.decodeStream(in, null, opts);
						} finally {
							in.close();
						}
						opts.inSampleSize = 4;
						opts.inJustDecodeBounds = false;
						Bitmap bitmap;
						in = getContentResolver().openInputStream(uri);
						try {
							bitmap = BitmapFactory.decodeStream(in, null, opts);
						} finally {
							in.close();
						}
						// The camera file serves as both the image path and the thumbnail path.
						ImageItem takePhoto = new ImageItem();
						takePhoto.setBitmap(bitmap);
						takePhoto.setImagePath(cameraImagePath);
						takePhoto.setThumbnailPath(cameraImagePath);
						SelectedPhotos.selectedImages.add(takePhoto);
					} catch (FileNotFoundException e) {
						// A failed open or decode is only logged, and the photo is not added.
						e.printStackTrace();
					} catch (Exception ex) {
						ex.printStackTrace();
					}
				}
				break;
			default:
				break;
		}
	}

	public void openCamera() {
		// Needs mounted external storage; otherwise a toast asks for an SD card and no camera is
		// launched.
		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
			Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			String dirPath = ScreenUtils.imageCacheDir;
			File file = new File(dirPath);
			if (!file.exists()) 
				file.mkdirs();
			// The path is set before launch so that onActivityResult, including in a recreated
			// activity through saved state, knows where the photo went.
			cameraImagePath = ScreenUtils.imageCacheDir + UserUtil.buildFileName(".png");
			// EXTRA_OUTPUT makes the camera app write the full image to this file.
			intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(cameraImagePath)));
			intent.putExtra("android.intent.extra.videoQuality", 1);
			startActivityForResult(intent, CAMERA_REQUEST_CODE);
		} else 
			Toast.makeText(getApplicationContext(), "请确认已经插入SD卡", Toast.LENGTH_LONG).show();
	}

	/**
	 * 发布新帖
	 */
	protected void createThread(String photoPath) {
		// Posts a new thread with the typed content and the title view's text, using topicId as
		// forum_id. Success clears the shared photo list and closes the screen; -1 reports a
		// publish failure and any other value a network error.
		String content = contentEdit.getText().toString();
		String title = titleView.getText().toString();
		ApiRequest request = new ApiRequest(new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				LoadingDialogManager.getInstance().dismiss();
				switch (((ApiRequest) msg.obj).isDataExist()) {
				case -1:
					ToastUtil.show("发布失败", 1);
					break;
				case 0:
					LoadingDialogManager.getInstance().dismiss();
					if (SelectedPhotos.selectedImages != null && SelectedPhotos.selectedImages.size()>0) {
						SelectedPhotos.selectedImages.clear();
					}
					finish();
					ToastUtil.show("发布成功", 1);
					break;
				default:
					ToastUtil.show("网络异常", 1);
					break;
				}
			}
		}, 2);
		try {
			request.sendRequest("shequ/data-createThread.html", 2,
					new String[]{"city_id", "uid", "realname", "forum_id", "content", "photopath", "title"},
					new Object[]{UserUtil.getCityId(), UserUtil.getUid(), UserUtil.getRealName(), topicId, content, photoPath, title}, null);
		}catch(Exception e)
		{
			e.printStackTrace();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		ActivityUtil.addActivity(this);
		ForumReplyTopicActivity.addPicBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.icon_addpic_unfocused);
		// The inflated root is kept in contentView because the photo popup is shown anchored to
		// it.
		contentView = getLayoutInflater().inflate(R.layout.forum_replay_activity_selectimg, null);
		setContentView(contentView);
		// The launching intent must carry extras, since topic_id, operType and thredParentId are
		// read from them.
		Bundle extras = getIntent().getExtras();
		topicId = extras.getString("topic_id");
		operType = extras.getString("operType");
		threadParentId = extras.getString("thredParentId");
		// Restores the camera target path if the activity was recreated while the camera was open.
		if (savedInstanceState != null) {
			cameraImagePath = savedInstanceState.getString("cameraImagePath");
		}
		// Each visit starts with an empty photo selection because the list is static.
		if (SelectedPhotos.selectedImages != null && SelectedPhotos.selectedImages.size()>0) {
			SelectedPhotos.selectedImages.clear();
		}
		// initViews runs last because it reads operType, which must already be set.
		initViews();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (SelectedPhotos.selectedImages != null && SelectedPhotos.selectedImages.size()>0) {
				SelectedPhotos.selectedImages.clear();
			}
			finish();
		}
			
		// The back key is consumed here; other keys go to the default Activity handling.
		return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putString("cameraImagePath", cameraImagePath);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Redraws the grid on every return, picking up photos that were added to or removed from
		// the shared list elsewhere.
		imageGridAdapter.notifyDataSetChanged();
	}
	/**
	 * 回复
	 */
	public void replyPost(){
		final String content ;
		if(contentEdit.getText() != null){
			content = contentEdit.getText().toString();
		}else {
			content = "";
		}
		ApiRequest request = new ApiRequest(new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				LoadingDialogManager.getInstance().dismiss();
				ApiRequest api = (ApiRequest) msg.obj;
				// An isDataExist of 0 means success, -1 shows a no-data toast, and any other value
				// shows a network error.
				switch (api.isDataExist()) {
				case -1:
					ToastUtil.show("暂无数据", 1);
					break;
				case 0:
					// On success, sets AppConfig.forumDataChanged and
					// ForumTopicActivity.pendingRefresh for other screens to read, then closes
					// this one.
					AppConfig.forumDataChanged = 1;
					ForumTopicPosts forumTopicPosts = new ForumTopicPosts();
					forumTopicPosts.setRecommands("0");
					forumTopicPosts.setContent(content);
					forumTopicPosts.setRela_id("0");
					forumTopicPosts.setPid(api.getResultValue("reply_post_id"));
					forumTopicPosts.setIs_uped(0);
					forumTopicPosts.setUid(UserUtil.getUid());
					forumTopicPosts.setDateline("刚刚");
					forumTopicPosts.setChannel("2");
					ForumMember member = new ForumMember();
					member.setUid(UserUtil.getUid());
					member.setUname(UserUtil.getRealName());
					member.setFace(UserUtil.getFace());
					ForumTopicActivity.pendingRefresh=true;
					ToastUtil.show("回复成功", 1);
					finish();
					break;
				default:
					ToastUtil.show("网络异常", 1);
					break;
				}
			}
		}, 2);
		try {
			// Registering reply_post_id here is what lets the success branch read it with
			// getResultValue.
			request.addResultKey("reply_post_id");
			// photopath carries photoPaths as left by the last upload batch, or null if none has
			// run; channel is fixed at 2.
			request.sendRequest("shequ/data-replyPost.html", 2,
					new String[]{"postId", "realname", "uid", "comment", "channel", "photopath"},
					new Object[]{threadParentId, UserUtil.getRealName(), UserUtil.getUid(), content, 2, photoPaths}, null);
		}catch(Exception e)
		{
			e.printStackTrace();
		}
	}

}
