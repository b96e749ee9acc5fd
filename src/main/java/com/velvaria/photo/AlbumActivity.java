/*
 * Shows every image from every device album in one grid and lets the user pick up to maxNum of
 * them into the static SelectedPhotos.selectedItems list, which the grid adapter reads too.
 * onCreate resolves the invitation identifiers, the caller type and the limit from intent extras,
 * with stored fallbacks, and only then builds the views, so the finish label is drawn with the
 * final limit. Check events from the adapter enforce the limit and rewrite the label. The finish
 * button forwards the incoming intent to a reply, new-topic or invitation edit screen chosen by
 * pictureMode and operType. A broadcast redraws the grid while the activity lives.
 */
package com.velvaria.photo;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.velvaria.R;
import com.velvaria.entity.ImageItem;
import com.velvaria.photo.adapter.ImageGridAdapter;
import com.velvaria.photo.util.AlbumHelper;
import com.velvaria.photo.util.AlbumInfo;
import com.velvaria.photo.util.SelectedPhotos;
import com.velvaria.ui.editorinvitations.activity.InvitationItemViewEditActivity;
import app.util.ResourceUtils;
import com.velvaria.utils.StringUtil;
import app.util.UserManager;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("ShowToast")
public class AlbumActivity extends Activity {

	// 是否是相册选取图片
	private int pictureMode = 0;

	/**
	 * Static, so it is replaced by each onCreate and shared by every instance.
	 */
	public static List<AlbumInfo> albumList;
	private AlbumHelper albumHelper;

	private TextView backButton;
	
	private ImageView cancelButton;
	private TextView emptyView;
	private Button okButton;
	/**
	 * All images of every album flattened into one list in album order; this is the grid's data.
	 */
	private ArrayList<ImageItem> imageItems;
	private ImageGridAdapter gridAdapter;
	private GridView gridView;
	/**
	 * The intent that started this activity, reused with its extras as the intent for the next
	 * screen.
	 */
	private Intent intent;
	private String operType;// 从哪里传过来的

	/**
	 * Static placeholder bitmap, decoded again on each onCreate.
	 */
	public static Bitmap defaultBitmap;
	/**
	 * Upper bound on selected images, settled in onCreate before any view reads it.
	 */
	private int maxNum = 0;
	private Context context;

	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.plugin_camera_album);
		context = this;
		// Registered here and unregistered in onDestroy; any broadcast with this action redraws
		// the grid.
		IntentFilter intentFilter = new IntentFilter("data.broadcast.action");
		registerReceiver(receiver, intentFilter);

		defaultBitmap = BitmapFactory.decodeResource(getResources(),
				R.drawable.plugin_camera_no_pictures);
		//从邀请函进来，判断哪个步骤
		templateItemType = getIntent().getExtras().getString("templateItemType");
		// Each of the four values read below comes from the intent extra first and falls back to
		// the stored value when the extra is empty. operType falls back to the stored key type,
		// not operType.
		if(StringUtil.isEmpty(templateItemType)){
			templateItemType = UserManager.getString("templateItemType", "");
		}
		//从邀请函进来，判断选择的模板
		templateId = getIntent().getExtras().getString("templateId");
		if(StringUtil.isEmpty(templateId)){
			templateId = UserManager.getString("templateId", "");
		}
		//从邀请函进来，判断是创建还是编辑
		instId = getIntent().getExtras().getString("instId");
		if(StringUtil.isEmpty(instId)){
			instId = UserManager.getString("instId", "");
		}
		operType = getIntent().getExtras().getString("operType");
		if(StringUtil.isEmpty(operType)){
			operType = UserManager.getString("type", "");
		}
		// Example: a stored totalNum of 3 gives 9 when pictureMode is 0, 3 when it is 1, and 5
		// when it is 1 and 0 was stored.
		maxNum=UserManager.getInt("totalNum");
		// 图片模式
		if (pictureMode == 0) {
			maxNum = 9;
		} else if (maxNum == 0) {
			maxNum = 5;
		}

		// initViews must run before initListeners and updateFinishButton, because both use the
		// gridAdapter and okButton it creates.
		initViews();
		initListeners();
		updateFinishButton();
	}

	/**
	 * The label is the finish text, the limit, the second finish text and (selected/limit), for
	 * example (3/9). The button is pressed and clickable only while at least one image is
	 * selected.
	 */
	public void updateFinishButton() {
		if (SelectedPhotos.selectedItems.size() > 0) {
			okButton.setText(ResourceUtils.getString(context, R.string.finish)
					+ maxNum + ResourceUtils.getString(context, R.string.finish1) + "("
					+ SelectedPhotos.selectedItems.size() + "/" + maxNum + ")");
			okButton.setPressed(true);
			okButton.setClickable(true);
		} else {
			okButton.setText(ResourceUtils.getString(context, R.string.finish)
					+ maxNum + ResourceUtils.getString(context, R.string.finish1) + "("
					+ SelectedPhotos.selectedItems.size() + "/" + maxNum + ")");
			okButton.setPressed(false);
			okButton.setClickable(false);
		}
	}

	/**
	 * Removes the item if it is selected and refreshes the label. It returns false when the item
	 * was not selected, and the caller uses that to tell a deselect from an over-limit pick.
	 */
	private boolean unselectItem(ImageItem item) {
		if (SelectedPhotos.selectedItems.contains(item)) {
			SelectedPhotos.selectedItems.remove(item);
			okButton.setText(ResourceUtils.getString(context, R.string.finish)
					+ maxNum + ResourceUtils.getString(context, R.string.finish1) + "("
					+ SelectedPhotos.selectedItems.size() + "/" + maxNum + ")");
			return true;
		}
		return false;
	}

	private void initViews() {
		albumHelper = AlbumHelper.getInstance();
		albumHelper.init(getApplicationContext());
		// init must come before this call; the result also replaces the static albumList.
		albumList = albumHelper.getAlbumList(false);
		imageItems = new ArrayList<ImageItem>();
		for (int i = 0; i < albumList.size(); i++) {
			imageItems.addAll(albumList.get(i).images);
		}

		backButton = (TextView) findViewById(R.id.back);
		cancelButton = (ImageView) findViewById(R.id.cancel);
		cancelButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		// This runs only on click, after initViews has assigned intent below, so the field is set
		// by then.
		backButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				intent.setClass(AlbumActivity.this, ImageFile.class);
				intent.putExtra("album_imgfile",
						pictureMode);
				startActivity(intent);
				finish();
			}
		});

		intent = getIntent();
		gridView = (GridView) findViewById(R.id.myGrid);
		// The adapter gets the same selection list, so its checked states and this activity's
		// count stay in step.
		gridAdapter = new ImageGridAdapter(this, imageItems,
				SelectedPhotos.selectedItems);
		gridView.setAdapter(gridAdapter);
		emptyView = (TextView) findViewById(R.id.myText);
		gridView.setEmptyView(emptyView);
		okButton = (Button) findViewById(R.id.ok_button);
		okButton.setText(ResourceUtils.getString(context, R.string.finish)
				+ maxNum + ResourceUtils.getString(context, R.string.finish1) + "("
				+ SelectedPhotos.selectedItems.size() + "/" + maxNum + ")");
	}

	private void initListeners() {
		gridAdapter
				.setOnItemCheckListener(new ImageGridAdapter.OnItemCheckListener() {
					@Override
					public void onItemCheck(ToggleButton checkBox,
									 int position, boolean isChecked,
									 Button normalIcon, Button checkedIcon,
									 List<ImageItem> list) {
						// At the limit every tap is undone visually. If the tapped image was
						// already selected it is deselected, so 9 of 9 becomes 8 of 9; otherwise
						// the toast explains the limit and the count stays at 9.
						if (SelectedPhotos.selectedItems.size() >= maxNum) {
							checkBox.setChecked(false);
							normalIcon.setVisibility(View.VISIBLE);
							checkedIcon.setVisibility(View.GONE);
							if (!unselectItem(list.get(position))) {
								Toast.makeText(AlbumActivity.this,
										R.string.only_choose_num,
										Toast.LENGTH_LONG).show();
							}
						} else {
							if (isChecked) {
								normalIcon.setVisibility(View.GONE);
								checkedIcon.setVisibility(View.VISIBLE);
								SelectedPhotos.selectedItems.add(list
										.get(position));
								okButton.setText(ResourceUtils
										.getString(context,
												R.string.finish)
										+ maxNum
										+ ResourceUtils
												.getString(context,
														R.string.finish1)
										+ "("
										+ SelectedPhotos.selectedItems.size()
										+ "/" + maxNum + ")");
							} else {
								SelectedPhotos.selectedItems.remove(list
										.get(position));
								normalIcon.setVisibility(View.VISIBLE);
								checkedIcon.setVisibility(View.GONE);
								okButton.setText(ResourceUtils
										.getString(context,
												R.string.finish)
										+ maxNum
										+ ResourceUtils
												.getString(context,
														R.string.finish1)
										+ "("
										+ SelectedPhotos.selectedItems.size()
										+ "/" + maxNum + ")");
							}
							// Recomputes the label and enables or disables the button after the
							// count changed.
							updateFinishButton();
						}
					}
				});

		okButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Both forum branches need pictureMode 0, and a pictureMode other than 0 or 1
				// makes the click do nothing.
				if (pictureMode == 0
						&& "reply_topic".equals(operType)) {
					// 跳转到发表评论
					overridePendingTransition(R.anim.activity_translate_in,
							R.anim.activity_translate_out);
					intent.setClass(context, ForumReplyTopicActivity.class);
					startActivity(intent);
					finish();
				} else if (pictureMode == 0
						&& !"reply_topic".equals(operType)) {
					// 跳转到发表帖子
					overridePendingTransition(R.anim.activity_translate_in,
							R.anim.activity_translate_out);
					intent.setClass(context, ForumReleaseTopicActivity.class);
					startActivity(intent);
					finish();
				} else if (pictureMode == 1) {
					overridePendingTransition(R.anim.activity_translate_in,
							R.anim.activity_translate_out);
					// The invitation editor receives the identifiers resolved in onCreate, plus
					// flags marking a newly picked picture set in create mode.
					intent.putExtra("picture_synthetic", 1);
					intent.putExtra("templateItemType", templateItemType);
					intent.putExtra("templateId", templateId);
					intent.putExtra("instId", instId);
					intent.putExtra("isPicInfoChange", true);
					intent.putExtra("type","create");//区别是创建还是修改
					intent.setClass(context, InvitationItemViewEditActivity.class);
					startActivity(intent);
					finish();
				}

			}
		});

	}

	

	/**
	 * The intent contents are ignored; each broadcast only makes the adapter redraw from its
	 * current data.
	 */
	BroadcastReceiver receiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			gridAdapter.notifyDataSetChanged();
		}
	};
	private String templateItemType;//用来判断是哪个步骤
	private String templateId;
	private String instId;
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Returns false for every key, including back after finishing, so the event is reported as
		// not consumed.
		if ((keyCode == KeyEvent.KEYCODE_BACK)) {
			finish();
		}
		return false;

	}

	@Override
	public void onDestroy() {
		// unregisterReceiver throws if the receiver is not registered; the catch lets onDestroy
		// still reach super.
		try {
			if (receiver != null)
				unregisterReceiver(receiver);
		} catch (Exception e) {
			e.printStackTrace();
		}
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onRestart() {
		// The selection list is static, so the label and button state are recomputed from it
		// whenever the activity returns.
		updateFinishButton();
		super.onRestart();
	}
}
