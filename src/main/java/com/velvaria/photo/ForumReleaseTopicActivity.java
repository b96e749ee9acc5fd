/*
 * Lets the user write a forum topic with a title, a body and photos, then publishes it. Photos
 * live in the shared static list SelectedPhotos.items. The camera result adds to that list, the
 * grid adapter reads it on every redraw, and it is cleared on entry, on back and after a
 * successful publish. Publishing first checks both text fields. It then either posts at once with
 * an empty path string, or uploads each photo, joins the returned server paths with commas and
 * posts when the count of successful upload responses reaches the number of photos.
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
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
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

import com.velvaria.R;
import com.velvaria.entity.ImageItem;
import com.velvaria.photo.listener.VelvariaPhotoListener;
import com.velvaria.photo.util.ActivityUtil;
import com.velvaria.photo.util.BitmapSaver;
import com.velvaria.photo.util.SelectedPhotos;
import com.velvaria.ui.editorinvitations.activity.InvitationAlbumActivity;
import com.velvaria.utils.ScreenUtils;
import com.velvaria.ui.editorinvitations.request.ApiRequest;
import com.velvaria.utils.CallbackHolder;
import app.util.AnalyticsUtil;
import com.velvaria.utils.AppConfig;
import com.velvaria.utils.ImageCompressor;
import com.velvaria.utils.ImageUtils;
import com.velvaria.utils.KeyboardUtil;
import com.velvaria.utils.LoadingDialogManager;
import com.velvaria.utils.StringUtil;
import com.velvaria.utils.ToastUtil;
import com.velvaria.utils.UserUtil;
import com.zenmerel.wkxannotationlib.http.AsyncHttpClient;
import com.zenmerel.wkxannotationlib.http.AsyncHttpResponseHandler;
import com.zenmerel.wkxannotationlib.http.RequestParams;

import java.io.File;
import java.util.Timer;
import java.util.TimerTask;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class ForumReleaseTopicActivity extends Activity {
	/**
	 * Decoded from the add-picture drawable each time the screen is created; being static, it
	 * outlives the instance that set it.
	 */
	public static Bitmap addIcon;
	/**
	 * Request code passed to the camera intent and matched again in onActivityResult.
	 */
	private final static int imageCaptureRequest = 1;
	private View rootView;
	private GridView photoGrid;
	private LinearLayout popupContent;
	private ImageGridAdapter gridAdapter;
	private PopupWindow popupWindow = null;
	private EditText contentInput;
	private EditText titleInput;
	private TextView backButton;
	private TextView publishButton;
	private String topicId;
	/**
	 * Comma-joined server paths built up by the upload callbacks; reset to null at the start of
	 * each upload batch.
	 */
	private String uploadedPaths;
	/**
	 * Successful upload responses counted so far in the current batch; it is compared with the
	 * batch size to decide when to publish.
	 */
	int uploadCount = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Must run before setContentView, which the platform enforces by throwing if the content
		// is already set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		ActivityUtil.init(this);
		addIcon = BitmapFactory.decodeResource(getResources(),
				R.drawable.icon_addpic_unfocused);
		rootView = getLayoutInflater()
				.inflate(R.layout.activity_selectimg, null);
		setContentView(rootView);
		// The launching intent must carry extras, because getExtras returns null without them;
		// topic_id is later sent as forum_id.
		topicId = getIntent().getExtras().getString("topic_id");
		// The photo list is static, so photos left from an earlier screen are dropped before the
		// grid is built.
		if ((SelectedPhotos.items != null) && (SelectedPhotos.items.size() > 0)) {
			SelectedPhotos.items.clear();
		}
		initViews();
		KeyboardUtil.attach(titleInput);
	}

	public boolean onKeyDown(int paramInt, KeyEvent paramKeyEvent) {
		// 4 is KEYCODE_BACK. Only the back key is reported as handled here; other keys go to the
		// default handling.
		if (paramInt == 4) {
			// Clearing here means the next time the screen opens it starts with an empty grid.
			if ((SelectedPhotos.items != null)
					&& (SelectedPhotos.items.size() > 0)) {
				SelectedPhotos.items.clear();
			}
			finish();
			return true;
		}
		return super.onKeyDown(paramInt, paramKeyEvent);
	}

	protected void onResume() {
		super.onResume();
		// onActivityResult runs before onResume, so a photo just taken is already in the list when
		// the grid redraws here.
		this.gridAdapter.notifyDataSetChanged();
	}

	/**
	 * Binds the views, builds the source-choice popup and the photo grid; it needs the content
	 * view already set by onCreate.
	 */
	public void initViews() {
		contentInput = (EditText) findViewById(R.id.forum_topic_release_content);
		titleInput = (EditText) findViewById(R.id.forum_topic_release_title);
		backButton = (TextView) findViewById(R.id.forum_release_back);
		backButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View paramAnonymousView) {
				SelectedPhotos.items.clear();
				finish();
			}
		});
		publishButton = (TextView) findViewById(R.id.forum_release_topic);
		publishButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View paramAnonymousView) {
				final String title = titleInput.getText().toString();
				String content = contentInput.getText().toString();
				// getText().toString() yields an empty string rather than null, and the literal
				// text "null" is also rejected; either failure shows a toast and stops before the
				// dialog appears.
				if ((title == null) || (title.length() == 0)
						|| title.equals("null")) {
					ToastUtil.show("标题不能为空", 1);
					return;
				}
				if ((content == null) || (content.length() == 0)
						|| content.equals("null")) {
					ToastUtil.show("内容不能为空", 1);
					return;
				}
				LoadingDialogManager.getInstance().show(
						ForumReleaseTopicActivity.this, "正在发布...");
				AnalyticsUtil.trackEvent("createThread");
				// With no photos the topic is posted directly with an empty path list; otherwise
				// posting waits for the uploads.
				if(SelectedPhotos.items.size() > 0){
					uploadImages();
				}else{
					publishTopic("");
				}
			}
		});
		popupWindow = new PopupWindow(this);
		View popView = getLayoutInflater().inflate(
				R.layout.item_popupwindows, null);
		popupContent = (LinearLayout) popView.findViewById(R.id.ll_popup);
		popupWindow
				.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		popupWindow
				.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		// Giving the popup a background lets taps outside it and the back key dismiss it on older
		// platform versions.
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		popupWindow.setFocusable(true);
		popupWindow.setOutsideTouchable(true);
		popupWindow.setContentView(popView);
		// Tapping the popup's parent layout closes it in the same way as the cancel button.
		RelativeLayout part = (RelativeLayout) popView
				.findViewById(R.id.parent);
		Button openCameraButton = (Button) popView
				.findViewById(R.id.item_popupwindows_camera);
		Button photoButton = (Button) popView
				.findViewById(R.id.item_popupwindows_Photo);
		Button cancelButton = (Button) popView
				.findViewById(R.id.item_popupwindows_cancel);
		part.setOnClickListener(new View.OnClickListener() {
			public void onClick(View paramAnonymousView) {
				ForumReleaseTopicActivity.this.popupWindow.dismiss();
				ForumReleaseTopicActivity.this.popupContent.clearAnimation();
			}
		});
		openCameraButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View paramAnonymousView) {
				ForumReleaseTopicActivity.this.openCamera();
				ForumReleaseTopicActivity.this.popupWindow.dismiss();
				ForumReleaseTopicActivity.this.popupContent.clearAnimation();
			}
		});
		photoButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View paramAnonymousView) {
				// Started without a request code, so nothing comes back through onActivityResult
				// from this screen; the grid is redrawn in onResume when the user returns.
				Intent localIntent = new Intent(
						ForumReleaseTopicActivity.this,
						InvitationAlbumActivity.class)
						.putExtra("photo_picture", 0);
				ForumReleaseTopicActivity.this.startActivity(localIntent);
				ForumReleaseTopicActivity.this.overridePendingTransition(
						R.anim.activity_translate_in,
						R.anim.activity_translate_out);
				ForumReleaseTopicActivity.this.popupWindow.dismiss();
				ForumReleaseTopicActivity.this.popupContent.clearAnimation();
			}
		});
		cancelButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View paramAnonymousView) {
				ForumReleaseTopicActivity.this.popupWindow.dismiss();
				ForumReleaseTopicActivity.this.popupContent.clearAnimation();
			}
		});
		photoGrid = ((GridView) findViewById(R.id.noScrollgridview));
		// A transparent selector removes the default highlight drawn on tapped cells.
		photoGrid.setSelector(new ColorDrawable(0));
		gridAdapter = new ImageGridAdapter(this,
				new CallbackHolder.ItemActionListener() {
					@Override
					public void onDelete(int position, int id) {
						// position is the grid cell index, which matches the list index for photo
						// cells; the empty check stops a get on an empty list.
						if (SelectedPhotos.items.size() == 0) {
							return;
						}
						SelectedPhotos.items.remove(SelectedPhotos.items
								.get(position));
						gridAdapter.notifyDataSetChanged();
					}

				});
		photoGrid.setAdapter(gridAdapter);
		// refresh() calls notifyDataSetChanged on the outer gridAdapter field, so it only works
		// once that field has been assigned above.
		gridAdapter.refresh();
		photoGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Only the trailing add cell, whose index equals the list size, opens the popup.
				// With nine photos the grid has cells 0 to 8, so no cell matches and taps do
				// nothing.
				if (position == SelectedPhotos.items.size()) {
					// After a 200 ms delay on a Timer thread the keyboard is hidden first. The
					// popup is then animated and shown through runOnUiThread, because views may
					// only be touched on the UI thread.
					new Timer().schedule(new TimerTask() {
						public void run() {
							InputMethodManager inputMethodManager = (InputMethodManager) titleInput
									.getContext().getSystemService(
											Context.INPUT_METHOD_SERVICE);
							if (inputMethodManager.isActive()) {
								inputMethodManager.hideSoftInputFromWindow(
										titleInput.getApplicationWindowToken(),
										0);
							}
							runOnUiThread(new Runnable() {
								public void run() {
									ForumReleaseTopicActivity.this.popupContent
											.startAnimation(AnimationUtils
													.loadAnimation(
															ForumReleaseTopicActivity.this,
															R.anim.activity_translate_in));
									// Gravity 80 is Gravity.BOTTOM, so the panel appears along the
									// bottom edge of the window.
									ForumReleaseTopicActivity.this.popupWindow
											.showAtLocation(
													ForumReleaseTopicActivity.this.rootView,
													80, 0, 0);
								}
							});
						}
					}, 200L);
				}
			}
		});
	}

	public void openCamera() {
		// Without an output URI the camera returns a small bitmap under the "data" extra, which
		// onActivityResult reads.
		Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
		startActivityForResult(intent, imageCaptureRequest);
	}
	
	private void uploadImages(){
		// The batch size is fixed before the loop; each upload runs asynchronously and reports
		// back to the callbacks below.
		final int total = SelectedPhotos.items.size();
		uploadCount = 0;
		uploadedPaths = null;
		for(int i=0; i<SelectedPhotos.items.size(); i++){
		    try {
		    	// The loop index goes into the cache file name, so each photo in the batch gets
		    	// its own compressed file.
		    	String cachePath = ScreenUtils.cacheDir + UserUtil.generateFileName(i + ".png");
				String compresspath = ImageCompressor.compress(this,
						SelectedPhotos.items.get(i).getImagePath(), SelectedPhotos.items.get(i).getThumbnailPath(), cachePath, 40);
				File file = new File(compresspath);
				// A missing or empty compression result shows a toast for this photo and starts no
				// upload for it.
				if (file.exists()&&(file.length()>0)) {
					AsyncHttpClient client = new AsyncHttpClient();
					RequestParams params = new RequestParams();
					params.put("uploadfile", file);
					client.post(AppConfig.serverUrl + "shequ/data-uploadFile.html",
							params, new AsyncHttpResponseHandler() {
								
								@Override
								public void onSuccess(int paramInt, Header[] paramArrayOfHeader, String result2) {
									try {
										JSONObject jsonObject = new JSONObject(result2);
										JSONObject result = jsonObject.getJSONObject("result");
										String targetPath = result.getString("target_path");
                                        // The first response sets the string and later ones append
                                        // with a comma, so the order is that of arrival, not of
                                        // selection. For three photos, the third response yields
                                        // "a,b,c" and triggers the post.
                                        if(ForumReleaseTopicActivity.this.uploadCount == 0){
                                        	ForumReleaseTopicActivity.this.uploadedPaths = targetPath;
                                        }else{
                                        	ForumReleaseTopicActivity.this.uploadedPaths += "," + targetPath;
                                        }
                                        ForumReleaseTopicActivity.this.uploadCount++;
                                        // publish once every selected image has been uploaded
                                        if(ForumReleaseTopicActivity.this.uploadCount == total){
                                        	publishTopic(uploadedPaths);
                                        }
									} catch (JSONException e) {
										e.printStackTrace();
										LoadingDialogManager.getInstance().dismiss();
										ToastUtil.show("上传失败", 1);
									}
									
								}
	
								@Override
								public void onProgress(long downloadSize, long downloadProgress, long i) {
									super.onProgress(downloadSize, downloadProgress, i);
									final int progress = (int) (downloadProgress * 1.0 / downloadSize * 100);
								}
	
								@Override
								public void onFailure(Throwable arg0, String arg1) {
									// A failed upload dismisses the dialog; uploadCount then
									// cannot reach total for this batch, so publishTopic is not
									// called.
									LoadingDialogManager.getInstance().dismiss();
									ToastUtil.show("上传失败", 1);
									super.onFailure(arg0, arg1);
								}
	
							});
				}else{
					LoadingDialogManager.getInstance().dismiss();
					ToastUtil.show("文件不存在", 1);
				}
		    } catch (Exception e) {
		    	LoadingDialogManager.getInstance().dismiss();
		    	ToastUtil.show("上传失败", 1);
		    }
		}
	}

	/**
	 * 发布话题
	 */
	protected void publishTopic(final String paths) {
		// The fields are read again here, so edits made while uploads were running are what gets
		// posted.
		final String content = contentInput
				.getText().toString();
		final String title = titleInput.getText().toString();
		// The handler uses the main looper, so the result is handled on the UI thread; msg.obj
		// carries the finished ApiRequest.
		ApiRequest request = new ApiRequest(new Handler(
				Looper.getMainLooper()) {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				
				ApiRequest request = (ApiRequest) msg.obj;

				LoadingDialogManager.getInstance().dismiss();
				
				// A code of -1 reports failure, 0 clears the photos, closes the screen and reports
				// success, and any other value reports a network error.
				switch (request.isDataExist()) {
				case -1:
					ToastUtil.show("发布失败", 1);
					break;
				case 0:
					LoadingDialogManager.getInstance().dismiss();
					if ((SelectedPhotos.items != null)&&(SelectedPhotos.items.size() > 0)) {
						SelectedPhotos.items.clear();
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
			// Parameter names and values are paired by position; paths is the comma-joined upload
			// result, or empty when no photos were chosen.
			request.sendRequest("shequ/data-createThread.html",
					2, new String[] { "city_id", "uid",
							"realname", "forum_id", "content", "photopath", "title" },
					new Object[] { UserUtil.getCityId(), UserUtil.getUid(), UserUtil.getRealName(), topicId, content, paths, title }, null);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	protected void onActivityResult(int paramInt1, int paramInt2,
			Intent paramIntent) {
		switch (paramInt1) {
		case imageCaptureRequest:
			// A photo is added only while fewer than nine are held and the camera returned
			// RESULT_OK (-1). The bitmap is saved to a cache file whose path serves as both image
			// and thumbnail, so the uploader can compress from it later.
			if ((SelectedPhotos.items.size() < 9) && (paramInt2 == -1)) {
				String timeStamp = String.valueOf(System.currentTimeMillis());
				Bitmap localBitmap = (Bitmap) paramIntent.getExtras().get("data");
				String filePath = ScreenUtils.cacheDir + UserUtil.generateFileName(".png");
	    		BitmapSaver.save(localBitmap, filePath);
	    		ImageItem localImageItem = new ImageItem();
	    		localImageItem.setBitmap(localBitmap);
	    		localImageItem.setImagePath(filePath);
	    		localImageItem.setThumbnailPath(filePath);
				SelectedPhotos.items.add(localImageItem);
			}
			break;
		default:
			break;
		}
	}

	@SuppressLint("HandlerLeak")
	public class ImageGridAdapter extends BaseAdapter {
		private boolean editMode;
		private int selectedPosition = -1;
		private LayoutInflater inflater;
		private CallbackHolder.ItemActionListener deleteListener;

		public ImageGridAdapter(Context context, CallbackHolder.ItemActionListener deleteListener) {
			inflater = LayoutInflater.from(context);
			this.deleteListener = deleteListener;
		}

		public void setSelectedPosition(int position) {
			selectedPosition = position;
		}

		public void setEditMode(boolean editMode) {
			this.editMode = editMode;
		}

		public boolean isEditMode() {
			return editMode;
		}

		public void refresh() {
			gridAdapter.notifyDataSetChanged();
		}

		public int getSelectedPosition() {
			return selectedPosition;
		}

		public int getCount() {
			// With three photos there are four cells, the last being the add cell; with nine
			// photos there are exactly nine cells and no add cell.
			if (SelectedPhotos.items.size() == 9) {
				return 9;
			}
			return SelectedPhotos.items.size() + 1;
		}

		public Object getItem(int position) {
			return null;
		}

		public long getItemId(int position) {
			return 0;
		}

		public View getView(final int position, View convertView, ViewGroup parent) {
			ViewHolder holder = null;
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.item_published_grida, parent, false);
				holder = new ViewHolder();
				holder.thumbnail = (ImageView) convertView.findViewById(R.id.item_grida_image);
				holder.chooseButton = ((Button) convertView.findViewById(R.id.choosedbt));
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			// The listener is set on every bind rather than once per view, so a recycled view
			// deletes the position it now shows.
			holder.chooseButton.setOnClickListener(new View.OnClickListener() {
				public void onClick(View paramAnonymousView) {
					if (deleteListener != null) {
						deleteListener.onDelete(position,0);
					}
				}
			});
			// The cell at index equal to the list size is the add cell: it shows the add icon and
			// hides the delete button.
			if (position == SelectedPhotos.items.size()) {
				holder.thumbnail.setImageBitmap(BitmapFactory.decodeResource(
						getResources(),
						R.drawable.icon_addpic_unfocused));
				holder.chooseButton.setVisibility(View.GONE);
				if (position == 9) {
					holder.thumbnail.setVisibility(View.GONE);
				}
			} else {
				holder.chooseButton.setVisibility(View.VISIBLE);
				String imageUrl;
				// The thumbnail path is preferred when valid; otherwise the full image path is
				// loaded.
				if(StringUtil.isValid(SelectedPhotos.items.get(position).getThumbnailPath())){
					imageUrl = SelectedPhotos.items.get(position).getThumbnailPath();
				}else{
					imageUrl = SelectedPhotos.items.get(position).getImagePath();
				}
				// The holder's view is captured so the asynchronous load can set the bitmap when
				// it arrives.
				final ImageView thumbnailView = holder.thumbnail;
				ImageUtils.loadImageBitmap(imageUrl, "loadImageFromLocalPath", new VelvariaPhotoListener()
			    {
			      public void callback(Bitmap bitmap)
			      {
			    	  thumbnailView.setImageBitmap(bitmap);
			      }
			    }); 

			}
			return convertView;
		}

		public class ViewHolder {
			public ImageView thumbnail;
			public Button chooseButton;
		}
	}
	
	/**
	 * Returns an empty string for null and the input itself otherwise.
	 */
	public String nullToEmpty(String input) {
        String output = input;
        if (input == null) {
            output = "";
        } else {
            for (int i = input.length() - 1; i > 0; i--) {
                input.charAt(i);
            }
        }
        return output;
    }

}
