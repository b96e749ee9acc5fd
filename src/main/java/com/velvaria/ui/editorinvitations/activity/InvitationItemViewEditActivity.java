/*
 * Lets the user compose one invitation page: photos go into the frames of a template item, wedding
 * texts are drawn over a background, and a multi-photo item can be swapped for another item from a
 * horizontal strip. Values for each frame or text live in detailValueMap, keyed by detail id,
 * while picPathMap collects the local files to upload. onPreOnCreate reads the intent and resolves
 * the template item and wedding info, which update mode fetches asynchronously, and
 * layoutPhotoItems builds the views. Submitting runs UploadThread, which sends changed user info,
 * captures the composed views to PNG files and uploads them. Once every upload succeeds,
 * createInvitation or updateInvitation posts the serialized content and opens
 * InvitationItemsActivity.
 */
package com.velvaria.ui.editorinvitations.activity;

import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velvaria.R;
import com.velvaria.app.GaudetenetApplication;
import com.velvaria.callback.ShareCallback;
import com.velvaria.chatmgr.util.FileUtil;
import com.velvaria.comp.image.MatrixImageView;
import com.velvaria.entity.invitition.InvitationInst;
import com.velvaria.entity.invitition.InvitationItem;
import com.velvaria.entity.invitition.InvitationItemDetail;
import com.velvaria.entity.invitition.InvitationTemplate;
import com.velvaria.entity.invitition.InvitationTemplateItem;
import com.velvaria.entity.invitition.InvitationTemplateItemDetail;
import app.callback2.BitmapCallback;
import com.velvaria.photo.util.SelectedPhotos;
import com.velvaria.ui.BaseActivity;
import com.velvaria.ui.editorinvitations.config.EditorPaths;
import com.velvaria.ui.editorinvitations.request.ApiRequest;
import com.velvaria.ui.editorinvitations.request.InstDetailRequest;
import com.velvaria.ui.editorinvitations.util.GrapeGridview;
import com.velvaria.ui.editorinvitations.util.LoadingOverlay;
import app.util.AnalyticsUtil;
import com.velvaria.utils.AppConfig;
import com.velvaria.utils.DateFormatUtils;
import com.velvaria.utils.ImageCompressor;
import com.velvaria.utils.ImageLoader2;
import com.velvaria.utils.KeyboardUtil;
import com.velvaria.utils.LoadingDialogManager;
import com.velvaria.utils.LogUtil;
import app.util.ResourceUtils;
import com.velvaria.utils.ScreenUtils;
import com.velvaria.utils.StringUtil;
import com.velvaria.utils.ToastUtil;
import app.util.UserManager;
import com.velvaria.utils.UserUtil;
import com.velvaria.utils.newcomerguide.NewcomerGuide;
import com.zenmerel.wkxannotationlib.utils.Utils;
import com.zenmerel.wkxannotationlib.view.ViewUtils;
import com.zenmerel.wkxannotationlib.view.annotation.ContentView;
import com.zenmerel.wkxannotationlib.view.annotation.ViewInject;
import com.zenmerel.wkxannotationlib.view.annotation.event.OnClick;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.sf.json.JSONArray;

import org.json.JSONException;
import org.json.JSONObject;

// 编辑界面,适合选择图片后及编辑结婚信息后的查看效果。
@ContentView(R.layout.picture_home_synthetic)
public class InvitationItemViewEditActivity extends BaseActivity {

	/**
	 * Keys of the per-detail value maps read and written through putDetailValue and
	 * getDetailValue. CONTENT_KEY also prefixes the tag of each photo frame ("content_" plus the
	 * detail id), which captureViews uses to find the frame again.
	 */
	private static final String				CONTENT_KEY				= "content";
	private static final String				PIC_X_KEY				= "picX";
	private static final String				PIC_Y_KEY				= "picY";
	private static final String				SCALING_KEY				= "scaling";
	private static final String				MATRIX_KEY				= "matrix";
	/**
	 * Holds the server's instance detail id for a template detail. Only loadInvitationItem fills
	 * it, and resolveDetailId and buildResultString read it in update mode.
	 */
	private static final String				TEMP_INST_DETAIL_ID_KEY	= "tempInstDetailId";

	/**
	 * Key in picPathMap for the screenshot of the whole container. When this key's upload
	 * succeeds, its URL becomes screenshotUrl and its local path becomes localHomePath.
	 */
	public final static String			  SCREEN_SHOT_KEY		 = "screenShotsPic";
	/**
	 * Static, so it outlives this activity. Each successful upload appends its local path here,
	 * except entries whose key is in keptPathMap; the screenshot path is always appended.
	 */
	public static List<String> 				uploadedPaths 			= new ArrayList<String>();
	/**
	 * Holds, in drawing order, the photo frames, the pick placeholders, the background image, the
	 * dashed outlines, the change-photo overlays and the texts. layoutPhotoItems sets its size,
	 * and captureViews saves it whole as the screenshot.
	 */
	@ViewInject(R.id.picture_synthetic_layout)
	FrameLayout								pictureContainer;
	/**
	 * Photo view of the slot tapped last. onActivityResult shows the newly picked image in it,
	 * except in single-photo create mode, where the layout is rebuilt instead.
	 */
	private ImageView						currentPicView;
	/**
	 * Only the placeholder created last by layoutPhotoItems is kept here. onActivityResult hides
	 * it after a successful pick.
	 */
	private FrameLayout						overlayLayout;
	/**
	 * True while the template strip is shown. The editor button expands the strip only when this
	 * is false, and the strip header collapses it only when this is true.
	 */
	private boolean							panelExpanded;
	/**
	 * Created once, in the first setupTemplateGrid call that has a current item. Later calls only
	 * refresh it.
	 */
	private TemplateItemAdapter				templateAdapter;

	@ViewInject(R.id.template_items_grid)
	private GrapeGridview					templateGrid;
	@ViewInject(R.id.template_items_layout)
	private HorizontalScrollView			templateScroll;

	@ViewInject(R.id.header_view)
	private RelativeLayout					headerLayout;

	@ViewInject(R.id.picture_synthetic_editor)
	TextView								editorText;
	@ViewInject(R.id.edit_weddinginfo)
	ImageView								editInfoButton;
	@ViewInject(R.id.picture_synthetic_no)
	ImageView								noButton;
	@ViewInject(R.id.picture_synthetic_yes)
	ImageView								yesButton;

	/**
	 * Full capture of pictureContainer made in captureViews. onDestroy recycles it.
	 */
	public Bitmap			 				screenshotBitmap;
	/**
	 * Set only by loadInvitationItem in update mode. Its type "2" details are matched by position
	 * to the template's photo details in layoutPhotoItems, captureViews and buildResultString.
	 */
	private InvitationItem					invitationItem;
	/**
	 * Template item whose frames and texts are shown. A tap in the strip replaces it and rebuilds
	 * the layout.
	 */
	private InvitationTemplateItem			currentTemplateItem;

	/**
	 * Request codes that onActivityResult switches on: 0x01 for the gallery pick and 0x02 for the
	 * wedding info editor.
	 */
	private final int						PICK_REQUEST_CODE		= 0x01;
	private final int						INFO_REQUEST_CODE		= 0x02;

	/**
	 * Replaced in readIntentExtras by the template cached under templateId. layoutPhotoItems uses
	 * its id to choose the frame aspect ratio, and the create and update requests send it.
	 */
	private InvitationTemplate				templateInfo			= new InvitationTemplate();
	/**
	 * Path of the compressed temp copy of the photo handled last. Both saveSelectedPic and the
	 * multi-photo create branch of layoutPhotoItems overwrite it.
	 */
	private String							currentPicPath			= "";			// 当前选择的图片
	private String							addressText				= "";
	private String							addrLat					= "";
	private String							addrLng					= "";
	private String							groomName				= "";
	private String							brideName				= "";
	private String							weddingDate				= "";
	private String							weddingLunar			= "";			// 农历

	private String							recommendCode			= "";			// 推荐码code
	private String							giftId					= "";			// 礼品id

	/**
	 * Either "create" or "update". It decides how layoutPhotoItems fills the frames, how detail
	 * ids are resolved and which request uploadPictures sends at the end. onActivityResult may
	 * switch it to "update".
	 */
	private String							editType				= "";			// 编辑请求类型
	/**
	 * Keeps the type the activity was opened with, so that a later gallery pick can tell a new
	 * invitation from an existing one even after editType has changed.
	 */
	private String							originalType			= "";

	private String							instId					= "";
	private String							instItemId				= "";			// 修改时需要的
	private String							templateId				= "";
	private String							tempItemId				= "";
	/**
	 * Detail id of the slot tapped last. saveSelectedPic stores the picked photo under this id in
	 * picPathMap and detailValueMap.
	 */
	private String							currentDetailId			= "";			// 当前选中像框id
	/**
	 * "0" selects the single-photo layout, whose editor button opens the wedding info screen. Any
	 * other value enables the template strip. loadTemplateItem may append the photo count to it,
	 * for example "1" with three selected photos becomes "13".
	 */
	private String							templateItemType		= "";
	/**
	 * Used as the action of the broadcast sent when an upload starts.
	 */
	private String							parentActivityId		= "";

	// infoChanged个人信息是否修改， picChanged图片是否修改
	private boolean							infoChanged				= false, picChanged = false;
	/**
	 * Set to true on submit and to false when back is pressed during upload. uploadPictures checks
	 * it before each file and before finishing the batch.
	 */
	private boolean							uploading				= false;

	/**
	 * picPathMap keys are detail ids for picked photos, SCREEN_SHOT_KEY, and "photo_" or "text_"
	 * plus a detail id for captured views. Each value is a local file path. Entries whose key is
	 * also in keptPathMap are not added to uploadedPaths and are not deleted when changes are
	 * discarded.
	 */
	private Map<String, String>				picPathMap				= new HashMap<String, String>(),		// 需要上传的路径
																	keptPathMap			= new HashMap<String, String>();// 需要保留的路径
	/**
	 * Two-level map from a detail id to a key such as CONTENT_KEY or MATRIX_KEY and then to its
	 * string value. It carries positions, scales, matrices, content paths or URLs and instance
	 * detail ids from loading through to buildResultString.
	 */
	private Map<String, Map<String, String>>	detailValueMap			= new HashMap<String, Map<String, String>>();
	/**
	 * Items shown in the strip. buildTemplateItemList orders them with the current item first,
	 * then items of the same template with the same photo count, then the remaining matches.
	 */
	private List<InvitationTemplateItem>		templateItemList		= new ArrayList<InvitationTemplateItem>();
	/**
	 * Both lists are cleared and refilled on every layoutPhotoItems call, one entry per photo
	 * slot. Touch and click handlers iterate them to show one slot's helpers and hide the rest.
	 */
	List<View>								dashLineViews			= new ArrayList<View>();
	List<View>								changePicViews			= new ArrayList<View>();
	/**
	 * Started by submitInvitation; each submit creates a new thread.
	 */
	UploadThread							uploadThread;

	/**
	 * The activity is built on the main thread, so this handler runs on the main looper. The
	 * upload callbacks use it to touch views. Codes: 0 is a pick error, 1 is progress with
	 * arg2/arg1, 2 is done, 3 is a failed capture or upload. Every code except 1 re-enables the
	 * submit button.
	 */
	private Handler							uploadHandler			= new Handler() {
																		@Override
																		public void handleMessage(Message msg) {
																			switch (msg.what) {
																			case 0:
																				yesButton.setClickable(true);
																				ToastUtil.show("请重新选择图片", 1);
																				break;
																			case 1:
																				LoadingOverlay.getInstance().updateProgress(msg.arg2 + "/" + msg.arg1);
																				break;
																			case 2:
																				yesButton.setClickable(true);
																				LoadingOverlay.getInstance().hide();
																				break;
																			case 3:
																				yesButton.setClickable(true);
																				LoadingOverlay.getInstance().hide();
																				ToastUtil.show("上传失败,请重试", 1);
																				break;
																			}
																		}
																	};

	/**
	 * Position of the tapped slot among the photo details; -1 until a slot is tapped.
	 * onActivityResult uses it to replace the matching entry in selectedPicPaths.
	 */
	private int currentSelectIndex = -1;

	/**
	 * Paths copied from the shared SelectedPhotos selection. In multi-photo create mode, slot i
	 * shows entry i, and loadTemplateItem may use the count to pick the template item.
	 */
	List<String> selectedPicPaths = new ArrayList<String>();

	// 生成合成图片后返回，延时关闭界面
		public int FINISH_MSG = 0x0b;
		/**
		 * Runs on the main thread. It hides the overlay and closes the activity; removing any
		 * queued FINISH_MSG first keeps a second finish from being handled.
		 */
		Handler finishHandler = new Handler(){
			@Override
			public void handleMessage(Message msg) {
				if (msg.what == FINISH_MSG) {
					LoadingOverlay.getInstance().hide();
					finishHandler.removeMessages(FINISH_MSG);
					finish();
				}
			}
		};
		/**
		 * Used when there is nothing to upload. The overlay then stays visible for 1000 ms before
		 * finishHandler closes the activity.
		 */
		Runnable finishRunnable = new Runnable() {
			@Override
			public void run() {
				Message m = new Message();
				m.what = FINISH_MSG;
				finishHandler.sendMessageDelayed(m, 1000L);
			}
		};

	/**
	 * Reset to 0 at the start of each upload batch and incremented by each success callback.
	 * screenshotUrl and localHomePath are filled when the screenshot's upload succeeds.
	 */
	int doneCount = 0;
	String screenshotUrl = null;
	String localHomePath = "";
	/**
	 * Raw gallery path before compression. saveSelectedPic compresses from it into a temp file.
	 */
	String pickedPicPath = "";

	/**
	 * Update mode maps a template detail id to the instance detail id stored by
	 * loadInvitationItem, or "" for a detail it did not load. Create mode returns the template id
	 * itself. Any other edit type returns "".
	 */
	private String resolveDetailId(InvitationTemplateItemDetail tempItemDetail) {
		String retId = "";
		if ("update".equals(editType)) {
			retId = getDetailValue(tempItemDetail.getDetailId(), TEMP_INST_DETAIL_ID_KEY, "");
		}
		else if ("create".equals(editType)) {
			retId = tempItemDetail.getDetailId();
		}
		return retId;
	}
	
	/**
	 * Builds a one-step guide that can only be closed by tapping its step, because it is not
	 * cancelable. onPreOnCreate calls this only in single-photo mode, and only when this activity
	 * was not the last one recorded.
	 */
	private void showNewcomerGuide()
	{
		final NewcomerGuide guide = new NewcomerGuide(this);
		NewcomerGuide.GuideStep guidestep1 = new NewcomerGuide.GuideStep(R.drawable.invtation_guide1, 85, new View[0]);
		guide.setSteps(new NewcomerGuide.GuideStep[] { guidestep1 });
		guidestep1.setClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				guide.dismiss();
			}
			
		});
		guide.setCancelable(false);
	}

	/**
	 * Compresses the picked image at quality 80 into a new PNG in the temp directory. The result
	 * is stored under currentDetailId both in picPathMap, for upload, and as CONTENT_KEY, for the
	 * layout. If compression throws, an empty path is stored under that id instead.
	 */
	private void saveSelectedPic(String picPath) {
		pickedPicPath = picPath;

		try {
			String newPhotoName = UserUtil.createFileName(".png");
			currentPicPath = ImageCompressor.compress(this, pickedPicPath, null, EditorPaths.tempDir + newPhotoName, 80);
		} catch (Exception e) {
			ToastUtil.show("请重新选择图片", 1);
			this.currentPicPath = "";
		}
		picPathMap.put(currentDetailId, currentPicPath);// 使用详细id作为key值
		putDetailValue(currentDetailId, CONTENT_KEY, currentPicPath);// 更新数据表
	}

	// 在此处读取后续所需的数据
	private void readIntentExtras() {
		// Clearing all three maps first means values from an earlier intent cannot leak into this
		// editing session.
		picPathMap.clear();
		detailValueMap.clear();
		keptPathMap.clear();
		// getExtras is dereferenced for every extra, so the starting intent must carry a bundle.
		templateId = this.getIntent().getExtras().getString("templateId");
		templateInfo = UserManager.getTemplate(templateId);
		editType = this.getIntent().getExtras().getString("type");
		originalType = editType;// 上一个编辑请求
		instId = this.getIntent().getExtras().getString("instId");
		instItemId = this.getIntent().getExtras().getString("instItemId");
		tempItemId = this.getIntent().getExtras().getString("tempItemId"); // 产品id
		templateItemType = this.getIntent().getExtras().getString("templateItemType");
		parentActivityId = this.getIntent().getExtras().getString("parentActivityId");
		// When the caller marks the picture as changed, a create submit is accepted without a new
		// pick, because submitInvitation checks picChanged.
		picChanged = this.getIntent().getExtras().getBoolean("isPicInfoChange", false);// 如果图片有变更

		// Copies every selected image path in selection order. The loop runs only when the shared
		// selection is not empty.
		if(StringUtil.isNotEmpty(SelectedPhotos.selectedImages)){
			for (int i = 0; i < SelectedPhotos.selectedImages.size();i++) {
				this.selectedPicPaths.add(SelectedPhotos.selectedImages.get(i).getImagePath());
			}
		}  // 所有选择的图片
	}

	/**
	 * Resolves currentTemplateItem in one of three ways. Type "0" asks the template for that item.
	 * A given tempItemId is matched against the cached template items. Otherwise the type is
	 * suffixed with the photo count. If no template was cached, it only looks the template up
	 * again and leaves currentTemplateItem unset.
	 */
	private void loadTemplateItem() {
		if (templateInfo != null) {
			if ("0".equals(templateItemType)) {
				currentTemplateItem = templateInfo.getItem(templateItemType); // 新建获得模板产品
			}
			else {
				if (StringUtil.isNotEmpty(tempItemId)) {
					List<InvitationTemplateItem> itemlist = UserManager.getTemplateItems();
					if(StringUtil.isNotEmpty(itemlist)){
						for (InvitationTemplateItem t : itemlist) {
							// The first item whose id equals tempItemId wins. If none matches,
							// currentTemplateItem stays null, and the strip and frames are then
							// left empty.
							if (t.getItemId().equals(tempItemId)) {
								currentTemplateItem = t;
								break;
							}
						}
					}
				} else {
					// Example: with templateItemType "1" and two selected photos, the key becomes
					// "12", and the template returns the item stored under that key.
					int selectedFlag = this.selectedPicPaths.size();
					templateItemType = this.templateItemType + selectedFlag;
					currentTemplateItem = templateInfo.getItem(templateItemType);
				}
			} // 其他的编辑获得模板产品
		}
		else {
			templateInfo = UserManager.getTemplate(templateId);
		}
	}

	/**
	 * Only non-"0" types relabel the editor button and swap its background, because there it opens
	 * the template strip instead of the wedding info screen.
	 */
	private void updateTemplateViews() {
		if (!"0".equals(templateItemType)) {
			editorText.setText("模板");
			editInfoButton.setBackgroundResource(R.drawable.huanmuban);
		}
	}

	/**
	 * Update mode with a real instance id fetches the saved item, and the layout waits for that
	 * response. Create mode copies the shared wedding info, derives the lunar date if it is
	 * missing and lays out at once. In any other case neither happens here.
	 */
	private void initWeddingInfo() {
		if (StringUtil.isNotEmpty(instId) && !"0".equals(instId) && "update".equals(editType)) {
			loadInvitationItem();
		}
		else {
			// 从create入口进入编辑页面
			if ("create".equals(editType)) {
				if(UserManager.getWeddingInfo() != null) {
					recommendCode = UserManager.getWeddingInfo().getWeddingRecommendCode();
					giftId = UserManager.getWeddingInfo().getGiftId();
					addressText = UserManager.getWeddingInfo().getAddress();
					addrLat = UserManager.getWeddingInfo().getAddrLat();
					addrLng = UserManager.getWeddingInfo().getAddrLng();
					groomName = UserManager.getWeddingInfo().getXlName();
					brideName = UserManager.getWeddingInfo().getXnName();
					weddingDate = UserManager.getWeddingInfo().getWedDate();
					weddingLunar = UserManager.getWeddingInfo().getWeddingNL();
				}
				//如果农历是空的话需要赋值
				if(StringUtil.isEmpty(weddingLunar) && StringUtil.isNotEmpty(weddingDate)){
					try {
						String formater = "yyyy年MM月dd日HH时mm分";
						if(StringUtil.isNotEmpty(weddingDate) && weddingDate.contains("  ")){
							formater = "yyyy年MM月dd日  HH时mm分";
						}
						// The result is the formatted date followed by the lunar date in
						// parentheses. It is written back into the shared wedding info so other
						// screens see the same value.
						weddingLunar = DateFormatUtils.formatDate(weddingDate,formater)+"("+DateFormatUtils.getLunarDate(weddingDate,formater)+")";
						UserManager.getWeddingInfo().setWeddingNL(weddingLunar);
					} catch (ParseException e) {
						e.printStackTrace();
					}
				}
				// In create mode the user info is always marked changed, so the first submit also
				// sends it through updateInstInfo.
				infoChanged = "create".equals(editType) ? true : infoChanged;
				layoutPhotoItems();
			}
		}
		
		
		// Create requests send instId, so an empty id is replaced by "0".
		if (StringUtil.isEmpty(instId)) {
			instId = "0";
		}
	}

	/**
	 * Fills the strip from the cached template items using the current item's photo count. An item
	 * with the current id and count becomes the header. Items of the same template with the same
	 * count come next. Other items are added when their count is contained in the current count
	 * string and both template ids fall on the same side of 20.
	 */
	private void buildTemplateItemList() {
		List<InvitationTemplateItem> list = UserManager.getTemplateItems();
		if ((StringUtil.isNotEmpty(list)) && currentTemplateItem != null) {
			String photoSize = currentTemplateItem.getPhotoCount();
			InvitationTemplateItem headeritem = null;
			templateItemList.clear();
			List<InvitationTemplateItem> tmplist = new ArrayList<InvitationTemplateItem>();
			for (InvitationTemplateItem item : list) {
				if (currentTemplateItem.getItemId().equals(item.getItemId())
						&& photoSize.equals(item.getPhotoCount())) {
					headeritem = item;
				}
				else {
					if (templateId.equals(item.getTemplateId())
							&& photoSize.equals(item.getPhotoCount())) {

						tmplist.add(item);
					}
					else {
						// This is a string containment test. With photo count "3", an item whose
						// count is "3" passes, and then the template ids must both be at least 20
						// or both be below 20.
						if (photoSize.contains(item.getPhotoCount())) {

							// Integer.parseInt throws NumberFormatException on a non-numeric id,
							// so both template ids must be numeric strings.
							if (Integer.parseInt(templateId) >= 20
									&& Integer.parseInt(item.getTemplateId()) >= 20) {
								templateItemList.add(item);
							}
							else if (Integer.parseInt(templateId) < 20
									&& Integer.parseInt(item.getTemplateId()) < 20) {
								templateItemList.add(item);
							}
						}
					}
				}

			}

			// The header is inserted at index 0 after the scan, so it comes first no matter where
			// it appeared in the cached list.
			templateItemList.add(0, headeritem);

			// Same-template items are inserted from index 1 in their original order. This pushes
			// the cross-template items collected earlier behind them.
			if (StringUtil.isNotEmpty(tmplist)) {
				int i = 1;
				for (InvitationTemplateItem item : tmplist) {
					if (item != headeritem) {
						templateItemList.add(i, item);
						i++;
					}
				}
			}
		}
	}

	/**
	 * Sizes the strip as one row with one column per item. The grid is 67 dp per item but never
	 * narrower than the screen, and each column is 62 dp wide. Example: five items at density 2
	 * give 670 px, so a 1080 px wide screen uses 1080.
	 */
	private void setupTemplateGrid() {
		int size = templateItemList.size();// 数据的长度

		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		float density = dm.density;// 得到屏幕的密度

		int allWidth = (int) (67 * size * density);
		int screenWidth = KeyboardUtil.getScreenWidth(this);
		allWidth = allWidth >= screenWidth ? allWidth : screenWidth;

		int itemWidth = (int) (62 * density);

		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(allWidth, LinearLayout.LayoutParams.MATCH_PARENT);

		templateGrid.setLayoutParams(params);
		templateGrid.setColumnWidth(itemWidth);
		templateGrid.setStretchMode(GridView.NO_STRETCH);
		templateGrid.setNumColumns(size);
		// The adapter is created with the current item marked as selected. Later calls keep that
		// adapter and only tell it the list has changed.
		if (templateAdapter == null && currentTemplateItem != null) {
			templateAdapter = new TemplateItemAdapter(InvitationItemViewEditActivity.this,
					currentTemplateItem.getItemId());
			templateGrid.setAdapter(templateAdapter);
		}
		else if (templateAdapter != null) {
			templateAdapter.notifyDataSetChanged();
		}

		// A tap rebuilds the editing area for the chosen item. Existing photo values in
		// detailValueMap stay keyed by detail id, and picChanged is set so that submitting uploads
		// again.
		templateGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				pictureContainer.removeAllViews();
				currentTemplateItem = templateItemList.get(position);
				templateAdapter.setSelectedItemId(currentTemplateItem.getItemId());
				if (templateAdapter != null) {
					templateAdapter.notifyDataSetChanged();
				}
				picChanged = true;

				if (currentTemplateItem != null) {
					layoutPhotoItems();
				}
			}
		});
	}

	/**
	 * Rebuilds every child of pictureContainer for currentTemplateItem. The frame height is the
	 * screen height minus 137 dp, and the width keeps a 750:1334 ratio for template ids of 20 or
	 * more, otherwise 750:1206. Example: 1920 px high at density 3 gives 1920 − 411 = 1509 px, so
	 * the width is 1509·750/1334 = 848 px, or 938 px with 1206.
	 */
	private void layoutPhotoItems() {

		int screenHeight = KeyboardUtil.getScreenHeight(InvitationItemViewEditActivity.this);
		int frameHeight = screenHeight - ScreenUtils.dp2px(137.0F);
		int frameWidth = 0;
		if (templateInfo.getId() >= 20) {
			frameWidth = frameHeight * 750 / 1334;
		}
		else {
			frameWidth = frameHeight * 750 / 1206;
		}
		RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) pictureContainer.getLayoutParams();

		layoutParams.width = frameWidth;
		layoutParams.height = frameHeight;

		pictureContainer.setLayoutParams(layoutParams);
		pictureContainer.setVisibility(View.VISIBLE);

		pictureContainer.removeAllViews();

		// The helper lists are emptied before the loop refills them, so old views from the
		// previous layout are not shown or iterated again.
		if (StringUtil.isNotEmpty(dashLineViews)) {
			dashLineViews.clear();
		}
		if (StringUtil.isNotEmpty(changePicViews)) {
			changePicViews.clear();
		}
		List<InvitationTemplateItemDetail> photoItemDetails = new ArrayList<InvitationTemplateItemDetail>();

		if (currentTemplateItem != null) {
			photoItemDetails = currentTemplateItem.getPhotoItemDetails();
		}

		// Only photo-type ("2") details of the loaded item are kept. They are matched by position
		// to the template's photo details, so when this list is not empty it must hold at least as
		// many entries as there are photo slots.
		List<InvitationItemDetail> itemDetails = new ArrayList<InvitationItemDetail>();
		if (invitationItem != null) {
			List<InvitationItemDetail> items = invitationItem.getInvitationItemDetails();
			if (StringUtil.isNotEmpty(items)) {
				for (InvitationItemDetail item : items) {
					if (item.getType().equals("2")) {// 是图片类型
						itemDetails.add(item);
					}
				}
			}
		}

		if (StringUtil.isNotEmpty(photoItemDetails)) {
			int size = photoItemDetails.size();
			for (int i = 0; i < size; i++) {

				InvitationItemDetail itemDetail = null;
				if (StringUtil.isNotEmpty(itemDetails)) {
					itemDetail = itemDetails.get(i);
				}
				final InvitationTemplateItemDetail photoDetail = photoItemDetails.get(i);
				// A loaded detail supplies its own template detail id, otherwise the template's id
				// is used. This id keys the frame and photo tags and the content lookups below.
				// The touch and transform values, by contrast, are keyed by the template photo
				// detail's id.
				String templateDetailId = "";
				if (itemDetail != null) {
					// template detail id
					templateDetailId = itemDetail.getTemplateItemDetailId();
				}
				else {
					templateDetailId = photoDetail.getDetailId();
				}

				// Positions and sizes are fractions of the frame. Example: x 0.1 and W 0.5 with a
				// 848 px wide frame give a left margin of 84 px and a width of 424 px.
				final float x = photoDetail.getPointX();
				final float y = photoDetail.getPointY();
				final float W = photoDetail.getWidth();
				final float H = photoDetail.getHeight();
				final float rotation = photoDetail.getRate();

				final FrameLayout frameLayout = new FrameLayout(this);

				final String detailId = templateDetailId;
				// These tags let captureViews find the frame and photo view of each slot again by
				// detail id.
				frameLayout.setTag(CONTENT_KEY + "_" + detailId);
				final int photoIndex = i;
				final MatrixImageView photoView = new MatrixImageView(InvitationItemViewEditActivity.this);
				photoView.setTag("photo_" + detailId);
				// The photo view reports gestures. setPicChange stores the new scale, offsets and
				// a JSON array of the nine matrix values. actionDown shows only this slot's dashed
				// outline and hides every change overlay. actionUp hides all outlines and
				// overlays.
				photoView.setCommonListener(new ShareCallback() {
					
					@Override
					public void callBack(Map<String, Object> data) {
						String methodFlag = data.get("callback_operation_key").toString();
						if ("setPicChange".equals(methodFlag)) {
							picChanged = true;
							putDetailValue(photoDetail.getDetailId(), SCALING_KEY, data.get(SCALING_KEY)
									.toString());
							putDetailValue(photoDetail.getDetailId(), PIC_X_KEY, data.get(PIC_X_KEY)
									.toString());
							putDetailValue(photoDetail.getDetailId(), PIC_Y_KEY, data.get(PIC_Y_KEY)
									.toString());

							// The float array is serialized with net.sf.json, for example
							// "[1.0,0.0,0.0,0.0,1.0,0.0,0.0,0.0,1.0]". A null or empty array is
							// stored as an empty string.
							float[] floats = (float[]) data.get(MATRIX_KEY);
							String matrixStr = "";
							if (floats != null) {
								try {
									JSONArray array = JSONArray.fromObject(floats);
									if (array != null && array.size() > 0) {
										matrixStr = array.toString();
									}
									else {
										matrixStr = "";
									}
								} catch (Exception e) {
									e.printStackTrace();
								}
							}
							else {
								matrixStr = "";
							}

							putDetailValue(photoDetail.getDetailId(), MATRIX_KEY, matrixStr);
						}
						else if ("actionDown".equals(methodFlag)) {
							View dashLineView = pictureContainer.findViewWithTag("dashline_"
									+ photoDetail.getDetailId());
							if (StringUtil.isNotEmpty(dashLineViews)) {
								for (View v : dashLineViews) {
									if (v != dashLineView) {
										v.setVisibility(View.GONE);
									}
								}
							}
							if (dashLineView != null && dashLineView.getVisibility() == View.GONE) {
								dashLineView.setVisibility(View.VISIBLE);
							}
							if (StringUtil.isNotEmpty(changePicViews)) {
								for (View v : changePicViews) {
									v.setVisibility(View.GONE);
								}
							}

						}
						else if ("actionUp".equals(methodFlag)) {
							if (StringUtil.isNotEmpty(dashLineViews)) {
								for (View v : dashLineViews) {
									v.setVisibility(View.GONE);
								}
							}
							if (StringUtil.isNotEmpty(changePicViews)) {
								for (View v : changePicViews) {
									v.setVisibility(View.GONE);
								}
							}
						}
					}
				});

				// The same params object is shared by the frame, its dashed outline and its change
				// overlay, so the three overlap exactly.
				FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT,
						Gravity.TOP);
				params.width = (int) (W * frameWidth);
				params.height = (int) (H * frameHeight);
				
				params.setMargins((int) (x * frameWidth), (int) (y * frameHeight), 0, 0);

				frameLayout.setLayoutParams(params);
				frameLayout.setBackgroundColor(Color.WHITE);
				// With the pivot at the top-left corner, the rotation turns the frame around its
				// margin point instead of its centre.
				frameLayout.setPivotX(0);
				frameLayout.setPivotY(0);
				frameLayout.setRotation(rotation);

				// Each outline is stored in dashLineViews and added to the container after the
				// background, so it is drawn above it.
				View dashLineView = new View(InvitationItemViewEditActivity.this);
				dashLineView.setPivotX(0);
				dashLineView.setPivotY(0);
				dashLineView.setRotation(rotation);
				dashLineView.setLayoutParams(params);
				dashLineView.setBackgroundDrawable(getResources().getDrawable(R.drawable.invitation_select_area_dashed_boader));
				dashLineView.setTag("dashline_" + photoDetail.getDetailId());
				dashLineView.setVisibility(View.GONE);
				dashLineViews.add(dashLineView);

				// Change overlay holding the replace-photo button for this slot. It starts hidden
				// and is added after the background, so it is drawn above it.
				FrameLayout changePicViewGroup = (FrameLayout) Utils.LoadXmlView(InvitationItemViewEditActivity.this, R.layout.invitation_picture_change_item);
				changePicViewGroup.setLayoutParams(params);
				changePicViewGroup.setVisibility(View.GONE);
				changePicViewGroup.setTag("change_pic_" + photoDetail.getDetailId());
				changePicViewGroup.setPivotX(0);
				changePicViewGroup.setPivotY(0);
				changePicViewGroup.setRotation(rotation);
				changePicViews.add(changePicViewGroup);

				// 内容图片
				FrameLayout.LayoutParams paramsImageView = new FrameLayout.LayoutParams(
						FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP);
				paramsImageView.width = (int) (W * frameWidth);
				paramsImageView.height = (int) (H * frameHeight);
				paramsImageView.gravity = Gravity.CENTER;
				paramsImageView.setMargins(0, 0, 0, 0);
				photoView.setLayoutParams(paramsImageView);

				// A stored scale that fails to parse falls back to 1. The offsets below are parsed
				// without a fallback and default to "0" only when missing or empty.
				float scaling = 1f;
				try {
					scaling = (float) Double.parseDouble(getDetailValue(photoDetail.getDetailId(), SCALING_KEY, "1"));
				} catch (Exception e) {
					scaling = 1f;
				}
				

				float picX = (float) Double.parseDouble(getDetailValue(photoDetail.getDetailId(), PIC_X_KEY,
						"0"));
				float picY = (float) Double.parseDouble(getDetailValue(photoDetail.getDetailId(), PIC_Y_KEY,
						"0"));

				Matrix pictureImageMatrix = new Matrix();

				// Picks the photo transform. Phone type "2" uses a centre crop and resets the
				// stored transform. A stored matrix string other than a single space is parsed
				// into nine floats. Default values use a centre crop. Otherwise the scale is
				// applied first and then the offset.
				if(itemDetail != null && StringUtil.isNotEmpty(itemDetail.getPhoneType()) && "2".equals(itemDetail.getPhoneType())) {

					photoView.setScaleType(ImageView.ScaleType.CENTER_CROP);
					putDetailValue(photoDetail.getDetailId(), SCALING_KEY, "1");
					putDetailValue(photoDetail.getDetailId(), PIC_X_KEY, "0");
					putDetailValue(photoDetail.getDetailId(), PIC_Y_KEY, "0");
					putDetailValue(photoDetail.getDetailId(), MATRIX_KEY,"");

				}else if (itemDetail != null && StringUtil.isNotEmpty(itemDetail.getMatrix()) && !" ".equals(itemDetail.getMatrix()))
				{
					pictureImageMatrix.set(photoView.getImageMatrix());
					photoView.setScaleType(ImageView.ScaleType.MATRIX);
					
					JSONArray array = JSONArray.fromObject(itemDetail.getMatrix());
					Object[] matrixValues = array.toArray();
					
					float[] pictureImageMatrixValues = new float[9];
					// The matrix array has nine slots, so the stored JSON must hold at most nine
					// numbers. Any slot not supplied stays 0.
					for (int i1 = 0; i1 < matrixValues.length; i1++) {
						pictureImageMatrixValues[i1] = Float.parseFloat(matrixValues[i1].toString());
					}
					
					pictureImageMatrix.setValues(pictureImageMatrixValues);
					photoView.setImageMatrix(pictureImageMatrix);
				}
				else if (scaling == 1 && picX == 0 && picY == 0) {
					photoView.setScaleType(ImageView.ScaleType.CENTER_CROP);
				}
				else {
					pictureImageMatrix.set(photoView.getImageMatrix());
					photoView.setScaleType(ImageView.ScaleType.MATRIX);
					pictureImageMatrix.postScale(scaling, scaling);
					pictureImageMatrix.postTranslate(picX, picY);
					photoView.setImageMatrix(pictureImageMatrix);
				}
				
				
				// The frame goes into the container before the background image, so the
				// background, which is added later, is drawn on top of it.
				frameLayout.addView(photoView);
				pictureContainer.addView(frameLayout);
				
				// 如果是新建
				if ("create".equals(editType) && "0".equals(templateItemType)) {

					// Single-photo create mode. The lookup uses currentDetailId, the slot tapped
					// last, not this slot's id. With no picked path, the photo is hidden and a
					// placeholder that opens the gallery is shown in its place.
					String selectedPath = "";
					if (picPathMap != null && picPathMap.size() > 0) {
						selectedPath = picPathMap.get(currentDetailId);
					}
					if (StringUtil.isEmpty(selectedPath)) {// 没有选择图片
						photoView.setVisibility(View.GONE);
						overlayLayout = (FrameLayout) Utils.LoadXmlView(InvitationItemViewEditActivity.this, R.layout.invitation_home_pic_select_item);
						overlayLayout.setLayoutParams(params);
						final String picDetailId = detailId;
						overlayLayout.setOnClickListener(new View.OnClickListener() {

							@Override
							public void onClick(View v) {
								currentDetailId = picDetailId; // 得到当前详细点击id信息
								currentPicView = photoView;
								currentSelectIndex = photoIndex;
								// The picker targets external image storage and starts only when
								// some activity can handle it. If the start still throws, a toast
								// tells the user the phone has no usable gallery.
								Intent intent = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
								if (intent.resolveActivity(getPackageManager()) != null) {
									try {
										startActivityForResult(intent, PICK_REQUEST_CODE);
									} catch (Throwable th) {
										ToastUtil.show("很抱歉，当前您的手机不支持相册选择功能，请安装相册软件",
												1);
									}
								}
							}
						});

						// The placeholder is added right after its frame, so it is drawn under the
						// background image that follows the loop.
						pictureContainer.addView(overlayLayout);
					}
					else {
						photoView.setVisibility(View.VISIBLE);
						ImageLoader2.loadImage(selectedPath, "loadImageFromLocalPath",
								new BitmapCallback() {

									@Override
									public void callback(Bitmap bitmap) {
										if (bitmap != null) {
											photoView.setImageBitmap(bitmap);
										}

									}
								});

					}
				}
				else if ("update".equals(editType)) {
					// In update mode a newly picked local file wins over the saved content.
					// Otherwise the image is loaded from the content stored for the slot, which
					// holds the server URL after loadInvitationItem.
					String selectedPath = "";
					if (picPathMap != null && picPathMap.size() > 0) {
						selectedPath = picPathMap.get(templateDetailId);// 使用的模板的详细id作为key值
					}

					String localOrNet = "";
					if (StringUtil.isNotEmpty(selectedPath)) {
						localOrNet = "loadImageFromLocalPath";
					}
					else {
						localOrNet = "loadImageFromNetwork";
						selectedPath = getDetailValue(templateDetailId, CONTENT_KEY, "");// 从网络取得图片数据
					}
					ImageLoader2.loadImage(selectedPath, localOrNet, new BitmapCallback() {

						@Override
						public void callback(Bitmap bitmap) {
							if (bitmap != null) {
								photoView.setImageBitmap(bitmap);
							}

						}
					});

				}
				else if (!"0".equals(templateItemType) && "create".equals(editType)) { // 多图新建
					// Multi-photo create mode. Slot i takes selection entry i and compresses it to
					// a temp PNG whose name includes i. When the selection is shorter than the
					// slots, the path passed to compression is empty.
					photoView.setScaleType(ImageView.ScaleType.CENTER_CROP);
					String selectedPath = "";
					if (i < selectedPicPaths.size()) {
						selectedPath = selectedPicPaths.get(i); // 选择图片的路径
					}
					try {
						currentPicPath = ImageCompressor.compress(InvitationItemViewEditActivity.this, selectedPath, null, EditorPaths.tempDir + UserUtil.createFileName(i + ".png"), 80);
					} catch (Exception e) {
						ToastUtil.show("请重新选择第" + i + "图片", 1);
						this.currentPicPath = "";
					}
					// Clearing at the first slot leaves picPathMap with exactly this layout's
					// slots, even when the layout is rebuilt.
					if (i == 0) {
						picPathMap.clear();
					} // 保证picPathMap不出现多余数据
					// The compressed image is shown only when the selection count equals the slot
					// count, but the path is stored for upload in either case.
					if (selectedPicPaths.size() > 0&&selectedPicPaths.size() == photoItemDetails.size()) {
						ImageLoader2.displayImage(currentPicPath, photoView);
					}
					picPathMap.put(templateDetailId, currentPicPath);
					putDetailValue(templateDetailId, CONTENT_KEY, currentPicPath);
				}

				// The replace button is visible only after the photo was tapped, and that tap
				// already set currentDetailId and currentPicView. So it can start the picker
				// directly, and it resets the slot's stored transform to the default.
				ImageView changePicImage = (ImageView) changePicViewGroup.findViewById(R.id.invitation_pic_change_image);
				changePicImage.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						Intent intent = new Intent(Intent.ACTION_PICK,
								android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);

						try {
							startActivityForResult(intent, PICK_REQUEST_CODE);

						} catch (Throwable tx) {
							tx.printStackTrace();
						}

						if (StringUtil.isNotEmpty(changePicViews)) {
							for (View view : changePicViews) {
								view.setVisibility(View.GONE);
							}
						}
						if (StringUtil.isNotEmpty(dashLineViews)) {
							for (View view : dashLineViews) {
								view.setVisibility(View.GONE);
							}
						}
						putDetailValue(photoDetail.getDetailId(), SCALING_KEY, "1");
						putDetailValue(photoDetail.getDetailId(), PIC_X_KEY, "0");
						putDetailValue(photoDetail.getDetailId(), PIC_Y_KEY, "0");
						putDetailValue(photoDetail.getDetailId(), MATRIX_KEY, "");

					}
				});

				// A tap records this slot as current for the next gallery result. It then toggles
				// this slot's dashed outline and change overlay and hides those of every other
				// slot.
				final String finalDetailId = templateDetailId;
				// 选择图片
				photoView.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {

						currentDetailId = finalDetailId; // 得到当前详细点击id信息
						currentPicView = photoView;
						currentSelectIndex = photoIndex;

						View dashLineView = pictureContainer.findViewWithTag("dashline_"
								+ photoDetail.getDetailId());

						if (StringUtil.isNotEmpty(dashLineViews)) {
							for (View view : dashLineViews) {
								if (view != dashLineView) {
									view.setVisibility(View.GONE);
								}
							}
						}
						if (dashLineView != null) {
							if (dashLineView.getVisibility() == View.GONE) {
								dashLineView.setVisibility(View.VISIBLE);
							}
							else {
								dashLineView.setVisibility(View.GONE);
							}

						}

						View changePicRelativeLayout = pictureContainer.findViewWithTag("change_pic_"
								+ photoDetail.getDetailId());

						if (StringUtil.isNotEmpty(changePicViews)) {
							for (View view : changePicViews) {
								if (view != changePicRelativeLayout) {
									view.setVisibility(View.GONE);
								}
							}
						}
						if (changePicRelativeLayout != null) {
							if (changePicRelativeLayout.getVisibility() == View.GONE) {
								changePicRelativeLayout.setVisibility(View.VISIBLE);
							}
							else {
								changePicRelativeLayout.setVisibility(View.GONE);
							}

						}
					}
				});

			}
		}

		// Background of the template item, drawn over the photo frames added above. It is scaled
		// with CENTER_INSIDE to fit the container.
		ImageView backgroundImageView = new ImageView(InvitationItemViewEditActivity.this);
		backgroundImageView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
				FrameLayout.LayoutParams.MATCH_PARENT));
		backgroundImageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
		pictureContainer.addView(backgroundImageView);

		// The outlines and change overlays are added after the background so that they appear
		// above it.
		if (StringUtil.isNotEmpty(dashLineViews)) {
			for (View v : dashLineViews) {
				pictureContainer.addView(v);
			}
		}

		if (StringUtil.isNotEmpty(changePicViews)) {
			for (View v : changePicViews) {
				pictureContainer.addView(v);
			}
		}
		// The text views are created only when the item has a background image. captureViews and
		// buildResultString read the item's text details either way.
		if (currentTemplateItem != null) {
			if (StringUtil.isNotEmpty(currentTemplateItem.getBackgroundImg())) {
				ImageLoader2.displayImage(ToastUtil.createColorDrawable(R.color.white, 0), backgroundImageView,
						currentTemplateItem.getBackgroundImg(), null);
				// detail of other type
				List<InvitationTemplateItemDetail> otherItemDetails = currentTemplateItem.getOtherItemDetails();
				if (StringUtil.isNotEmpty(otherItemDetails)) {
					for (InvitationTemplateItemDetail textItemDetail : otherItemDetails) {
						
						// Text types map to fields: 1 the groom name, 2 the bride name, 3 the
						// date, 4 the lunar date, 5 the address. Any other type still gets a
						// TextView, with no text set.
						String textType = textItemDetail.getTextType();
						// 条件恒不成立，所有文字项都会被渲染
						if("8".equals(textType) && "7".equals(textType) && "6".equals(textType)){
							continue;
						}
						
						final float x = textItemDetail.getPointX();
						final float y = textItemDetail.getPointY();
						float W = textItemDetail.getWidth();
						final float H = textItemDetail.getHeight();
						float rotation = textItemDetail.getRate();

						final TextView textView = new TextView(InvitationItemViewEditActivity.this);
						textView.setBackgroundColor(getResources().getColor(R.color.none_color));
						textView.setTag("text_" + textItemDetail.getDetailId());
						FrameLayout.LayoutParams textLp = new FrameLayout.LayoutParams(
								FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
						// The width is a fraction of the frame width and the height wraps the
						// text. The margins use the same fractional mapping as the photo frames.
						textLp.width = (int) (W * frameWidth);
						textLp.setMargins((int) (x * frameWidth), (int) (y * frameHeight), 0, 0);
						textView.setLayoutParams(textLp);

						// The size scales the template's 750-wide text size to the screen width
						// and then to the frame's share of the screen height. Example: width 1080
						// and size 30 give 43.2 px, and multiplying by 1509/1920 gives about 34
						// px.
						textView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
								KeyboardUtil.getScreenWidth(InvitationItemViewEditActivity.this) * textItemDetail.getTextSize() / 750F * frameHeight / screenHeight);
						
						// Only colour strings containing "#" are applied. Color.parseColor throws
						// IllegalArgumentException on any other malformed value.
						if(StringUtil.isNotEmpty(textItemDetail.getTextColor()) && textItemDetail.getTextColor().contains("#")) {
							textView.setTextColor(Color.parseColor(textItemDetail.getTextColor()));
						}
						// 1 aligns left, 2 centres and 3 aligns right. Other values keep the
						// default gravity.
						int textAlign = textItemDetail.getTextAlign();
						if (1 == textAlign) {
							textView.setGravity(Gravity.LEFT);
						}
						else if (2 == textAlign) {
							textView.setGravity(Gravity.CENTER);
						}
						else if (3 == textAlign) {
							textView.setGravity(Gravity.RIGHT);
						}
						
						if ("1".equals(textType)) {

							// Per-template vertical offsets are fractions of the frame height.
							// Example: y − 0.009 with a 1509 px frame moves the text about 13 px
							// up.
							if("19".equals(templateId)){
								
								textLp.setMargins((int) (x * frameWidth), (int) ((y-0.009) * frameHeight), 0, 0);
								textView.setLayoutParams(textLp);
								
							}else if("18".equals(templateId)){
								
								textLp.setMargins((int) (x * frameWidth), (int) ((y-(0.003)) * frameHeight), 0, 0);
								textView.setLayoutParams(textLp);
								
							}else if("17".equals(templateId)){
								textLp.setMargins((int) (x * frameWidth), (int) ((y-0.009) * frameHeight), 0, 0);
								textView.setLayoutParams(textLp);
							}else if("16".equals(templateId)){
								textLp.setMargins((int) (x * frameWidth), (int) ((y-(0.003)) * frameHeight), 0, 0);
								textView.setLayoutParams(textLp);
							}else if("14".equals(templateId)){
								textLp.setMargins((int) (x * frameWidth), (int) ((y-0.009) * frameHeight), 0, 0);
								textView.setLayoutParams(textLp);
							}else if("8".equals(templateId)){
								textLp.setMargins((int) (x * frameWidth), (int) ((y-0.009) * frameHeight), 0, 0);
								textView.setLayoutParams(textLp);
							}
							
							textView.setText(groomName);
							
						}
						else if ("2".equals(textType)) {

							if("19".equals(templateId)){
								
								textLp.setMargins((int) (x * frameWidth), (int) ((y-0.009) * frameHeight), 0, 0);
								textView.setLayoutParams(textLp);
								
							}else if("18".equals(templateId)){
								
								textLp.setMargins((int) (x * frameWidth), (int) ((y-(0.003)) * frameHeight), 0, 0);
								textView.setLayoutParams(textLp);
								
							}else if("17".equals(templateId)){
								textLp.setMargins((int) (x * frameWidth), (int) ((y-0.009) * frameHeight), 0, 0);
								textView.setLayoutParams(textLp);
							}else if("16".equals(templateId)){
								textLp.setMargins((int) (x * frameWidth), (int) ((y-(0.004)) * frameHeight), 0, 0);
								textView.setLayoutParams(textLp);
							}else if("14".equals(templateId)){
								textLp.setMargins((int) (x * frameWidth), (int) ((y-0.009) * frameHeight), 0, 0);
								textView.setLayoutParams(textLp);
							}else if("8".equals(templateId)){
								textLp.setMargins((int) (x * frameWidth), (int) ((y-0.009) * frameHeight), 0, 0);
								textView.setLayoutParams(textLp);
							}else if("11".equals(templateId)){
								// For this template the bride text is moved right by 0.015 of the
								// frame width instead of up or down.
								textLp.setMargins((int) ((x+0.015) * frameWidth), (int) (y * frameHeight), 0, 0);
								textView.setLayoutParams(textLp);
							}
							
							textView.setText(brideName);
							
						}
						else if ("3".equals(textType)) { // 日期
							if("13".equals(templateId)){
								textLp.setMargins((int) (x * frameWidth), (int) ((y-0.003) * frameHeight), 0, 0);
								textView.setLayoutParams(textLp);
							}
							textView.setSingleLine(true);
							if(StringUtil.isNotEmpty(weddingDate)) {
								// All whitespace is removed so that the date fits on a single
								// line.
								String _date = weddingDate.replaceAll("\\s*", "");
								if(_date == null) {
									_date = "";
								}
								textView.setText(_date);
							}
						}
						else if ("4".equals(textType)) {// 农历
							if("13".equals(templateId)){
								textLp.setMargins((int) (x * frameWidth), (int) ((y-(0.003)) * frameHeight), 0, 0);
								textView.setLayoutParams(textLp);
							}
							textView.setText(weddingLunar==null?"":weddingLunar);
							textView.setSingleLine(true);
						}
						else if ("5".equals(textType)) {
							if("10".equals(templateId)){
								textLp.setMargins((int) (x * frameWidth), (int) ((y+0.009) * frameHeight), 0, 0);
								textView.setLayoutParams(textLp);
							}else if("13".equals(templateId)){
								textLp.setMargins((int) (x * frameWidth), (int) ((y+0.014) * frameHeight), 0, 0);
								textView.setLayoutParams(textLp);
							}
							textView.setText(addressText);
						}
						// The text keeps its default pivot, so it rotates around its centre,
						// unlike the photo frames, which rotate around their top-left corner.
						textView.setRotation(rotation);
						pictureContainer.addView(textView);
					}
				}
			}
		}
	}

	/**
	 * Hides the outlines and change overlays so they do not appear in the captures. Create mode
	 * uploads only when a picture changed, and update mode when the info or a picture changed. A
	 * create without a picture only shows a hint. Anything else shows the overlay and closes after
	 * a delay.
	 */
	private void submitInvitation()
	{
		if (StringUtil.isNotEmpty(changePicViews)) {
			for (View v : changePicViews) {
				v.setVisibility(View.GONE);
			}
		}
		if (StringUtil.isNotEmpty(dashLineViews)) {
			for (View v : dashLineViews) {
				v.setVisibility(View.GONE);
			}
		}
		uploading = true;
		if (("create".equals(editType) && picChanged)
				|| ("create".equals(editType) == false && (infoChanged || picChanged))) {
			LoadingOverlay.getInstance().show(this, ResourceUtils.getString(R.string.tips_commiting), true);
			// The "createInvitation" analytics flag is removed only when its value is "0" and this
			// is a single-photo create.
			Map<String,String> maps = AnalyticsUtil.getFlags();
			if (StringUtil.isNotEmpty(maps)) {
				if (maps.containsKey("createInvitation")) {
					if ("0".equals(maps.get("createInvitation"))) {
						if ("create".equals(editType) && "0".equals(templateItemType)) {
							AnalyticsUtil.removeFlag("createInvitation");
						}
					}
				}
			}
			uploadThread = new UploadThread();
			uploadThread.start();
			// The broadcast uses parentActivityId as its action and is sent as soon as the thread
			// starts, before any upload has finished.
			GaudetenetApplication.getInstance().sendBroadcast(new Intent(parentActivityId));// 通知其他activity刷新数据

		}
		else if ("create".equals(editType) && !picChanged) {
			yesButton.setClickable(true);
			ToastUtil.show("请选择图片后再提交", 1);
		}
		else {
			yesButton.setClickable(true);
			LoadingOverlay.getInstance().show(this, ResourceUtils.getString(R.string.tips_commiting), false);
			// No changes to send. The submit button is re-enabled, the overlay is shown, and
			// finishRunnable schedules the close one second later.
			finishHandler.post(finishRunnable);
		}
	}

	/**
	 * Sends the info update first, then captures and uploads the pictures. Any exception escaping
	 * either step posts code 3, which hides the overlay and shows the failure toast.
	 */
	class UploadThread extends Thread {
		@Override
		public void run() {
			try {
				updateInstInfo();// 更新用户信息
				saveAllPictures(); // 生成新的图片资源并上传

			} catch (Exception e) {
				e.printStackTrace();
				Message m = new Message();
				m.what = 3;
				uploadHandler.sendMessage(m);
			}

		}
	}

	private void saveAllPictures() {
		captureViews();
		uploadPictures();
	}

	/**
	 * Writes three kinds of PNG into the temp directory and records each in picPathMap. The whole
	 * container is saved under SCREEN_SHOT_KEY, each photo view is drawn at its frame's measured
	 * size under "photo_" plus its id, and each text view's drawing cache is saved under "text_"
	 * plus its id.
	 */
	private void captureViews() {
		String filename = UserUtil.createFileName(".png");
		String path = EditorPaths.tempDir + filename;
		screenshotBitmap = KeyboardUtil.captureView(pictureContainer);
		UserUtil.saveBitmap(screenshotBitmap, EditorPaths.tempDir, filename, Bitmap.CompressFormat.PNG);
		picPathMap.put(SCREEN_SHOT_KEY, path);

		List<InvitationTemplateItemDetail> photoItemDetails = new ArrayList<InvitationTemplateItemDetail>();

		if (currentTemplateItem != null) {
			photoItemDetails = currentTemplateItem.getPhotoItemDetails();
		}

		List<InvitationItemDetail> itemDetails = new ArrayList<InvitationItemDetail>();

		if (invitationItem != null) {
			List<InvitationItemDetail> items2 = invitationItem.getInvitationItemDetails();
			if (StringUtil.isNotEmpty(items2)) {
				for (InvitationItemDetail item2 : items2) {
					if (item2.getType().equals("2")) {// 是图片类型
						itemDetails.add(item2);
					}
				}
			}
		}

		if (StringUtil.isNotEmpty(photoItemDetails)) {
			for (int i = 0; i < photoItemDetails.size(); i++) {
				InvitationItemDetail itemDetail = null;
				if(StringUtil.isNotEmpty(itemDetails)){
					itemDetail = itemDetails.get(i);
				}
				InvitationTemplateItemDetail photoDetail = photoItemDetails.get(i);
				String templateDetailId = "";
				if (itemDetail != null) {
					// template detail id
					templateDetailId = itemDetail.getTemplateItemDetailId();
				}
				else {
					templateDetailId = photoDetail.getDetailId();
				}

				FrameLayout f = (FrameLayout) pictureContainer.findViewWithTag(CONTENT_KEY + "_"
						+ templateDetailId);

				ImageView imageView = (ImageView) pictureContainer.findViewWithTag("photo_"
						+ templateDetailId);
				try {
					// The bitmap takes the frame's measured size, and the photo view draws into
					// it, clipped to that size.
					Bitmap b = Bitmap.createBitmap(f.getMeasuredWidth(), f.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
					
					imageView.draw(new Canvas(b));
					String fi = UserUtil.createFileName(".png");
					path = EditorPaths.tempDir + fi;
					UserUtil.saveBitmap(b, EditorPaths.tempDir, fi, Bitmap.CompressFormat.PNG);

					LogUtil.d("", b.getWidth()+"<===width===Height===>"+b.getHeight());

				} catch (Exception e) {
					e.printStackTrace();
				}
				// The key uses the template photo detail id, which is the same id
				// buildResultString uses to look up the uploaded photo URL.
				picPathMap.put("photo_" + photoDetail.getDetailId(), path);
			}
		}

		List<InvitationTemplateItemDetail> otherItemDetails = currentTemplateItem.getOtherItemDetails();
		Bitmap bitmap = null;

		if (StringUtil.isNotEmpty(otherItemDetails)) {
			for (int i = 0; i < otherItemDetails.size(); i++) {
				InvitationTemplateItemDetail textItemDetail = otherItemDetails.get(i);
				// The text is found by the tag that layoutPhotoItems set from its detail id, and
				// its drawing cache is copied at the measured size.
				TextView textView = (TextView) pictureContainer.findViewWithTag("text_"
						+ textItemDetail.getDetailId());

				textView.setDrawingCacheEnabled(true);
				textView.buildDrawingCache();
				bitmap = Bitmap.createBitmap(textView.getDrawingCache(), 0, 0, textView.getMeasuredWidth(),
						textView.getMeasuredHeight());
				textView.destroyDrawingCache();

				String fileName = UserUtil.createFileName(".png");
				String picPath = EditorPaths.tempDir + fileName;
				UserUtil.saveBitmap(bitmap, EditorPaths.tempDir, fileName, Bitmap.CompressFormat.PNG);

				picPathMap.put("text_" + textItemDetail.getDetailId(), picPath);
			}
			if (bitmap != null && !bitmap.isRecycled()) {
				bitmap.recycle();
			}
		}
	}

	private void uploadPictures() {

		// The total is taken once, before any upload starts. Each success callback adds one to
		// doneCount, and the batch finishes only when doneCount reaches this number. A failed file
		// never adds to the count, so the create or update request is never sent for that batch;
		// the next submit counts again from 0.
		final int total = picPathMap.size();
		// Reset for this batch so that progress starts from 0.
		doneCount = 0;

		if (total > 0 && uploading) {
			// Each file is handed to UserUtil.uploadFile in turn. If uploading turns false between
			// files, the loop returns early and no more files are started.
			for (Map.Entry<String, String> entry : picPathMap.entrySet()) {
				if (uploading) {
					final String key = entry.getKey();
					final String value = entry.getValue();
					UserUtil.uploadFile(this, entry.getValue(), new ShareCallback() {

						// The screenshot's URL and path are kept for the final request. Every
						// other key stores its URL as CONTENT_KEY under the same key, which is
						// where buildResultString later finds the photo URLs.
						public void onUploaded(String url) {
							if (SCREEN_SHOT_KEY.equals(key)) {
								screenshotUrl = url;
								localHomePath = value;
								uploadedPaths.add(value);
							}
							else {
								if (!keptPathMap.containsKey(key)) {
									uploadedPaths.add(value);
								}
								putDetailValue(key, CONTENT_KEY, url);
							}
							doneCount++;
							// On the last success, the request matching editType is sent, then the
							// maps and change flags are cleared and code 2 closes the overlay. The
							// request reads detailValueMap and screenshotUrl as they are at that
							// moment.
							if (total == doneCount && uploading) {
								if ("update".equals(editType)) {
									updateInvitation(screenshotUrl, localHomePath, instItemId);
								}
								else if ("create".equals(editType)) {
									createInvitation(screenshotUrl);
								}

								picPathMap.clear();
								keptPathMap.clear();
								infoChanged = false;
								picChanged = false;

								Message m = new Message();
								m.what = 2;
								uploadHandler.sendMessage(m);
							}
							else {
								// Progress is reported as done out of total. Example: 2 of 5
								// uploaded shows "2/5".
								Message m = new Message();
								m.what = 1;
								m.arg1 = total;
								m.arg2 = doneCount;
								uploadHandler.sendMessage(m);
							}

						}

						@Override
						public void callBack(Map<String, Object> maps) {
							// A stop signal from the uploader maps to code 3. A success carries
							// the URL in "filePath", which is passed to onUploaded, or an empty
							// string when missing.
							String methodFlag = maps.get("callback_operation_key").toString();
							if ("invalitation_stop_processing_dialog".equals(methodFlag)) {
								Message m = new Message();
								m.what = 3;
								uploadHandler.sendMessage(m);
							}
							else if ("invalitation_upload_file_success".equals(methodFlag)) {
								String url = maps.get("filePath") != null ? maps.get("filePath").toString()
										: "";
								onUploaded(url);
							}
						}

					}, null, uploading);
				}
				else {
					return;
				}
			}
		}
		else {
			ToastUtil.show("请重新选择图片", 1);
		}
	}

	/**
	 * Runs only when the wedding info changed. It posts the user, the instance id and every
	 * wedding field. The response handler runs on the main looper and only shows a toast when the
	 * server reports no data.
	 */
	private void updateInstInfo() {
		if (infoChanged) {
			Handler handler = new Handler(Looper.getMainLooper()) {
				@Override
				public void handleMessage(Message msg) {
					super.handleMessage(msg);
					ApiRequest http = (ApiRequest) msg.obj;
					switch (http.isDataExist()) {
					case -1:
						ToastUtil.show(ResourceUtils.getString(GaudetenetApplication.getAppContext(), R.string.tips_no_data), 1);
						break;
					case 0: {
						String msgData = http.getMessage();
						if (!Utils.isEmpty(msgData)) {
							String resultStatus = http.getResultStatus();
							if ("true".equals(resultStatus)) {
							}
						}
					} break;
					default:
						break;
					}
				}
			};
			ApiRequest req = new ApiRequest(handler, 1);
			try {
				req.sendRequest("invitation-inst_user_update.html", 1,
						new String[] { "uid", "inst_id", "xl_name", "xn_name", "wed_date", "wed_nl", "address", "addr_lat", "addr_lng" },
						new Object[] { UserUtil.getUid(), instId, groomName, brideName, weddingDate, weddingLunar, addressText, addrLat, addrLng }, null);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Serializes all details into one string. Texts appear as "id:value", with ":description"
	 * added when one exists. Photos appear as "instDetailId:content:picX:picY:scaling:matrix:1",
	 * and update mode adds the template photo id. Example in create mode with one text and one
	 * photo: "11:A#21:url:0:0:1::1".
	 */
	private String buildResultString() {
		String resultStr = "";
		List<InvitationTemplateItemDetail> otherItemDetails = currentTemplateItem.getOtherItemDetails();
		if (StringUtil.isNotEmpty(otherItemDetails)) {
			for (int i = 0; i < otherItemDetails.size(); i++) {
				InvitationTemplateItemDetail textItemDetail = otherItemDetails.get(i);
				String textType = textItemDetail.getTextType();
				// In update mode a detail that loadInvitationItem did not fill, such as one of
				// another template item chosen in the strip, gets an empty instance detail id.
				String detailId = resolveDetailId(textItemDetail);
				// Type 6 and 7 details send the longitude and latitude, which layoutPhotoItems
				// does not draw.
				if ("1".equals(textType)) {
					resultStr += detailId + ":" + groomName;
				}
				else if ("2".equals(textType)) {
					resultStr += detailId + ":" + brideName;
				}
				else if ("3".equals(textType)) {
					resultStr += detailId + ":" + weddingDate;
				}
				else if ("4".equals(textType)) {
					resultStr += detailId + ":" + weddingLunar;
				}
				else if ("5".equals(textType)) {
					resultStr += detailId + ":" + addressText;
				}
				else if ("6".equals(textType)) {
					resultStr += detailId + ":" + addrLng;
				}
				else if ("7".equals(textType)) {
					resultStr += detailId + ":" + addrLat;
				}
				String txtDesc = getDetailValue("text_" + textItemDetail.getDetailId(), CONTENT_KEY, "");
				if(StringUtil.isNotEmpty(txtDesc)) {
					resultStr += ":" + txtDesc; // 文本描述
				}
				
				// "#" goes between text entries only, so the last one gets no separator.
				if (i != otherItemDetails.size() - 1) {
					resultStr += "#";
				}
			}
		}

		List<InvitationItemDetail> itemDetails = new ArrayList<InvitationItemDetail>();
		if (invitationItem != null) {
			List<InvitationItemDetail> items = invitationItem.getInvitationItemDetails();
			if (StringUtil.isNotEmpty(items)) {
				for (InvitationItemDetail item : items) {
					if (item.getType().equals("2")) {// 是图片类型
						itemDetails.add(item);
					}
				}
			}
		}

		List<InvitationTemplateItemDetail> photoItemDetails = new ArrayList<InvitationTemplateItemDetail>();
		if (currentTemplateItem != null) {
			photoItemDetails = currentTemplateItem.getPhotoItemDetails();
		}

		if (StringUtil.isNotEmpty(photoItemDetails)) {
			for (int i = 0; i < photoItemDetails.size(); i++) {
				InvitationItemDetail itemDetail = null;
				if(StringUtil.isNotEmpty(itemDetails)){
					itemDetail = itemDetails.get(i);
				}
				// Each photo entry is preceded by "#" when something is already in the string, so
				// photos follow texts without a doubled separator.
				if (StringUtil.isNotEmpty(resultStr)) {
					resultStr += "#";
				}
				InvitationTemplateItemDetail photoDetail = photoItemDetails.get(i);
				String photoDetailId = photoDetail.getDetailId();
				String templateDetailId = "";
				if (itemDetail != null) {
					// template detail id
					templateDetailId = itemDetail.getTemplateItemDetailId();
				}
				else {
					templateDetailId = photoDetail.getDetailId();
				}

				String instDetailId = "";
				if ("update".equals(editType)) {
					// Update mode sends the saved instance detail id, empty for a slot not loaded.
					// Create mode sends the template detail id instead, because no instance
					// details exist yet.
					instDetailId += getDetailValue(templateDetailId, TEMP_INST_DETAIL_ID_KEY, "");
				}
				else if ("create".equals(editType)) {
					instDetailId += photoDetail.getDetailId();
				}

				// Content is the uploaded URL stored under the template detail id. The position,
				// scale and matrix come from the template photo id, where the touch callback
				// stored them, and default to 0, 0, 1 and empty.
				resultStr += instDetailId + ":" + getDetailValue(templateDetailId, CONTENT_KEY, "") + ":"
						+ getDetailValue(photoDetailId, PIC_X_KEY, "0") + ":"
						+ getDetailValue(photoDetailId, PIC_Y_KEY, "0") + ":"
						+ getDetailValue(photoDetailId, SCALING_KEY, "1") + ":"
						+ getDetailValue(photoDetailId, MATRIX_KEY, "") + ":1";

				if ("update".equals(editType)) {
					resultStr += ":" + photoDetail.getDetailId();
				}
				
				String txtDesc = getDetailValue("photo_"+ photoDetailId, CONTENT_KEY, "");
				if(StringUtil.isNotEmpty(txtDesc)) {
					resultStr += ":" + txtDesc; // 文本描述
				}
			}
			
		}
		LogUtil.d("bitmap", "resultStr===upload>" + resultStr);
		return resultStr;
	}

	/**
	 * Shows a loading dialog and requests the saved item. The handler stores every detail's
	 * content, offsets, scale, matrix and instance id under its template detail id. It also fills
	 * the text fields by type and then lays out again when a template item is known.
	 */
	public void loadInvitationItem() {
		LoadingDialogManager.getInstance().show(this, ResourceUtils.getString(R.string.tips_loadind));
		Handler handler = new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				// The dialog is dismissed only while the activity is not finishing.
				if(InvitationItemViewEditActivity.this != null && !InvitationItemViewEditActivity.this.isFinishing()) {
					LoadingDialogManager.getInstance().dismiss();
				}
				InstDetailRequest http = (InstDetailRequest) msg.obj;
				switch (http.isDataExist()) {
				case -1:
					ToastUtil.show(ResourceUtils.getString(GaudetenetApplication.getAppContext(), R.string.tips_no_data), 1);
					break;
				case 0: {
					String msgData = http.getMessage();
					if (!Utils.isEmpty(msgData)) {
						invitationItem = http.getInvitationItem();
						if (invitationItem != null) {
							recommendCode = invitationItem.getCode();
							giftId = invitationItem.getGiftId();
							addrLat = invitationItem.getAddrLat();
							addrLng = invitationItem.getAddrLng();
							List<InvitationItemDetail> items = invitationItem.getInvitationItemDetails();
							if (StringUtil.isNotEmpty(items)) {
								for (InvitationItemDetail item : items) {
									String content = item.getContent();
									String templateDetailId = item.getTemplateItemDetailId();
									// Every detail is stored, text or photo, so the content of
									// texts is also available under their template detail ids.
									putDetailValue(templateDetailId, CONTENT_KEY, content);//更新
									String picX = item.getPicX();
									String picY = item.getPicY();
									String scaling = item.getScaling();
									String matrix = item.getMatrix();
									
									// Missing values are stored as their defaults, "0" for the
									// offsets, "1" for the scale and "" for the matrix, matching
									// what the layout expects.
									putDetailValue(templateDetailId, PIC_X_KEY, StringUtil.isNotEmpty(picX) ? picX : "0");
									putDetailValue(templateDetailId, PIC_Y_KEY, StringUtil.isNotEmpty(picY) ? picY : "0");
									
									putDetailValue(templateDetailId, SCALING_KEY, StringUtil.isNotEmpty(scaling) ? scaling : "1");
									putDetailValue(templateDetailId, MATRIX_KEY, StringUtil.isNotEmpty(matrix) ? matrix: "");
									putDetailValue(templateDetailId, TEMP_INST_DETAIL_ID_KEY, item.getInstDetailId());
									String textType = item.getTextType();
									if ("1".equals(textType)) {
										groomName = content;
									}
									else if ("2".equals(textType)) {
										brideName = content;
									}
									else if ("3".equals(textType)) {
										weddingDate = content;
									}
									else if ("4".equals(textType)) {
										// The lunar date is replaced only by a non-empty value and
										// is then written back into the shared wedding info.
										if(StringUtil.isNotEmpty(content))
											weddingLunar = content; 
										if(UserManager.getWeddingInfo() != null) {
											UserManager.getWeddingInfo().setWeddingNL(weddingLunar);
										}
									}
									else if ("5".equals(textType)) {
										addressText = content;
									}
									else if ("6".equals(textType)) {
										addrLng = content;
									}
									else if ("7".equals(textType)) {
										addrLat = content;
									}
									
								}
								if (currentTemplateItem != null) {
									layoutPhotoItems();
								}
							}
						}
					}
				} break;
				default:
					break;
				}
			}
		};
		InstDetailRequest req = new InstDetailRequest(handler, 1);
		try {
			req.sendRequest("invitation-inst_detail.html", 1,
					new String[] { "inst_id", "item_id", "template_item_id" },
					new Object[] { instId, instItemId, tempItemId }, null);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Posts the new invitation with the screenshot URL as both the picture and the share photo,
	 * and buildResultString as content. On a "true" status it opens InvitationItemsActivity with
	 * the new instance id and preview link, caches the parsed instance and closes this screen.
	 */
	protected void createInvitation(final String picPath) {
		Handler handler = new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				ApiRequest http = (ApiRequest) msg.obj;
				switch (http.isDataExist()) {
				case -1:
					ToastUtil.show(ResourceUtils.getString(GaudetenetApplication.getAppContext(), R.string.tips_no_data), 1);
					break;
				case 0: {
					String msgData = http.getMessage();
					if (!Utils.isEmpty(msgData)) {
						String resultStatus = http.getResultStatus();
						if ("true".equals(resultStatus)) {
							Intent intent = new Intent(InvitationItemViewEditActivity.this, InvitationItemsActivity.class);
							intent.putExtra("templateId", "" + templateInfo.getId());
							intent.putExtra("instId", http.getInstId());
							intent.putExtra("type", editType);
							intent.putExtra("localHomePath", localHomePath);
							String json = http.getJsonData();
							if (StringUtil.isNotEmpty(json)) {
								try {
									InvitationInst inst = new InvitationInst();
									inst.parseJsonData(new JSONObject(json));
									// When the server sends no preview link, one is built from
									// AppConfig.baseUrl and the instance id.
									if(StringUtil.isEmpty(inst.getPreviewLink())){
										inst.setPreviewLink(AppConfig.baseUrl+"/index.php?invitation-display_card-"+inst.getId()+".html");
									}
									
									intent.putExtra("previewLink", inst.getPreviewLink());
									
									if(inst.getInvitationItems().size() > 0) {
										InvitationItem item = new InvitationItem();
										item.setItemId("testId");
										item.setImagePath("photo/201406/20140612_28622656119CEDF42328CB5F742B95D8.jpg");
										inst.getInvitationItems().add(item);
									}
									if (inst.getInvitationItems() != null && inst.getInvitationItems().size()>2) {
										intent.putExtra("currentInstItemId", inst.getInvitationItems().get(inst.getInvitationItems().size()-2).getItemId());	
										ImageLoader2.preload(inst.getInvitationItems().get(inst.getInvitationItems().size()-2).getImagePath());
									}
									// The parsed instance is cached twice, under the plain id and
									// under the "-items" suffix.
									UserManager.cacheInst(inst.getId(), "", "invitationInstNewCache", inst);
									UserManager.cacheInst(inst.getId(), "-items", "invitationInstNewCache", inst);
								} catch (JSONException e) {
									e.printStackTrace();
								}
							}
							startActivity(intent);
							finish();
						}
					}
				} break;
				default:
					break;
				}
			}
		};
		ApiRequest req = new ApiRequest(handler, 1);
		try {
			req.setInstIdKey("inst_id");
			req.setInstItemIdKey("inst_item_id");
			req.setInstInfoKey("inst_info");
			// The share title and text are built from the groom and bride names joined by "和".
			req.sendRequest("invitation-inst_create.html", 1,
					new String[] { "uid", "inst_id", "template_id", "template_item_id", "make_pic",
							"content", "address", "addr_lat", "addr_lng", "code", "gift_id", "share_photo",
							"share_title", "share_content" },
					new Object[] { UserUtil.getUid(), instId, templateInfo.getId(),
							currentTemplateItem.getItemId(), picPath, buildResultString(), addressText,
							addrLat, addrLng, recommendCode, giftId, picPath,
							groomName + "和" + brideName + "的婚礼邀请",
							groomName + "和" + brideName + "要结婚啦，诚挚邀请您光临。" }, null);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Same flow as createInvitation but against the update endpoint. It sends instItemId, passes
	 * localPath as localHomePath and does not preload any image.
	 */
	protected void updateInvitation(final String picPath, final String localPath,String updateInstItemId) {
		Handler handler = new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				ApiRequest http = (ApiRequest) msg.obj;
				switch (http.isDataExist()) {
				case -1:
					ToastUtil.show(ResourceUtils.getString(GaudetenetApplication.getAppContext(), R.string.tips_no_data), 1);
					break;
				case 0: {
					String msgData = http.getMessage();
					if (!Utils.isEmpty(msgData)) {
						String resultStatus = http.getResultStatus();
						if ("true".equals(resultStatus)) {
							Intent intent = new Intent(InvitationItemViewEditActivity.this, InvitationItemsActivity.class);
							intent.putExtra("templateId", "" + templateInfo.getId());
							intent.putExtra("instId", http.getInstId());
							intent.putExtra("type", editType);
							intent.putExtra("localHomePath", localPath);
							String json = http.getJsonData();
							if (StringUtil.isNotEmpty(json)) {
								try {
									InvitationInst inst = new InvitationInst();
									inst.parseJsonData(new JSONObject(json));
									if(StringUtil.isEmpty(inst.getPreviewLink())){
										inst.setPreviewLink(AppConfig.baseUrl+"/index.php?invitation-display_card-"+inst.getId()+".html");
									}
									
									intent.putExtra("previewLink", inst.getPreviewLink());
									
									if(inst.getInvitationItems().size() > 0) {
										InvitationItem item = new InvitationItem();
										item.setItemId("testId");
										item.setImagePath("photo/201406/20140612_28622656119CEDF42328CB5F742B95D8.jpg");
										inst.getInvitationItems().add(item);
									}
									if (inst.getInvitationItems() != null && inst.getInvitationItems().size()>2) {
										intent.putExtra("currentInstItemId", inst.getInvitationItems().get(inst.getInvitationItems().size()-2).getItemId());	
									}
									UserManager.cacheInst(inst.getId(), "", "invitationInstNewCache", inst);
									UserManager.cacheInst(inst.getId(), "-items", "invitationInstNewCache", inst);
								} catch (JSONException e) {
									e.printStackTrace();
								}
							}
							startActivity(intent);
							finish();
						}
					}
				} break;
				default:
					break;
				}
			}
		};
		ApiRequest req = new ApiRequest(handler, 1);
		try {
			req.setInstIdKey("inst_id");
			req.setInstInfoKey("inst_info");
			req.sendRequest("invitation-inst_update.html", 1,
					new String[] { "uid", "inst_id", "inst_item_id", "template_item_id", "make_pic",
							"content", "code", "gift_id", "share_photo", "share_title", "share_content" },
					new Object[] { UserUtil.getUid(), instId, instItemId,
							currentTemplateItem.getItemId(), picPath, buildResultString(), recommendCode,
							giftId, picPath, groomName + "和" + brideName + "的婚礼邀请",
							groomName + "和" + brideName + "要结婚啦，诚挚邀请您光临。" }, null);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Creates the inner map for a detail id on first use and then overwrites the value for the
	 * key.
	 */
	public void putDetailValue(String detailId, String key, String value) {
		Map<String, String> values;
		if (!detailValueMap.containsKey(detailId)) {
			values = new HashMap<String, String>();
		}
		else {
			values = detailValueMap.get(detailId);
		}
		values.put(key, value);
		if (!detailValueMap.containsKey(detailId)) {
			detailValueMap.put(detailId, values);
		}
	}

	/**
	 * A missing detail id, a missing key, or a null or empty value all give the default. Example:
	 * a scale stored as "" is read as "1" when "1" is the default.
	 */
	public String getDetailValue(String detailId, String key, String defaultValue) {
		String content = defaultValue;
		if (detailValueMap.containsKey(detailId)) {
			content = detailValueMap.get(detailId).get(key);
		}
		if (StringUtil.isEmpty(content)) {
			content = defaultValue;
		}
		return content;
	}

	/**
	 * Strip adapter reading the activity's templateItemList directly. The cell for the selected
	 * item id shows the selected image view, and every other cell shows the plain one.
	 */
	class TemplateItemAdapter extends BaseAdapter {

		private Context	context;
		private String	selectedItemId;

		public TemplateItemAdapter(Context context, String selectedItemId) {
			super();
			this.context = context;
			this.selectedItemId = selectedItemId;
		}

		public void setSelectedItemId(String id) {
			selectedItemId = id;
		}

		@Override
		public int getCount() {
			return templateItemList.size();
		}

		@Override
		public Object getItem(int position) {
			return templateItemList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			TemplateViewHolder holder;
			// Recycled cells reuse the holder injected on first inflation, so the lookups run once
			// per cell.
			if (convertView == null) {
				holder = new TemplateViewHolder();
				convertView = LayoutInflater.from(context).inflate(R.layout.invitation_template_item, null);
				ViewUtils.inject(holder, convertView);
				convertView.setTag(holder);
			}
			else {
				holder = (TemplateViewHolder) convertView.getTag();
			}

			// Each cell is 62 by 94 dp. The 62 dp width matches the column width set in
			// setupTemplateGrid.
			int width = UserUtil.dpToPx(context, 62);
			int height = UserUtil.dpToPx(context, 94);
			convertView.setLayoutParams(new AbsListView.LayoutParams(width, height));

			InvitationTemplateItem item = templateItemList.get(position);

			if (item.getItemId().equals(selectedItemId)) {
				holder.selectedImage.setVisibility(View.VISIBLE);
				holder.templateImage.setVisibility(View.GONE);
				ImageLoader2.displayImage(ToastUtil.getDefaultPlaceholder(), holder.selectedImage,
						item.getPhoto(), null);
			}
			else {
				holder.selectedImage.setVisibility(View.GONE);
				holder.templateImage.setVisibility(View.VISIBLE);
				ImageLoader2.displayImage(ToastUtil.getDefaultPlaceholder(), holder.templateImage,
						item.getPhoto(), null);
			}

			return convertView;
		}

		class TemplateViewHolder {
			@ViewInject(R.id.invitation_temp_select_image)
			ImageView	selectedImage;
			@ViewInject(R.id.invitation_temp_image)
			ImageView	templateImage;
		}
	}

	/**
	 * Handles the two results started from this screen. A gallery pick is saved and shown in its
	 * slot. A return from the info editor reloads the wedding fields and redraws, whatever the
	 * result code.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		case PICK_REQUEST_CODE:
			if (data != null && data.getData() != null) {

				String[] filePathColumns = { MediaStore.Images.Media.DATA };

				Uri uri = data.getData();
				ContentResolver cr = this.getContentResolver();

				Cursor c;
				/** 因为两种方式Uri的使用方式不一样 */
				if (!TextUtils.isEmpty(uri.getAuthority())) {
					// A URI with an authority is queried for the image's DATA column, and a cursor
					// of null ends handling with a toast. A URI without an authority is used
					// directly as a file path.
					c = cr.query(data.getData(), filePathColumns, null, null, null);
					if (c == null) {
						ToastUtil.show("图片没找到", 1);
						break;
					}
					else {
						try {
							// Reads the DATA column of the first row and then saves the picture
							// from that path.
							c.moveToFirst();
							String picturePath = c.getString(c.getColumnIndex(filePathColumns[0]));

							saveSelectedPic(picturePath);

							c.close();
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}
				else if (!TextUtils.isEmpty(uri.getPath())) {
					saveSelectedPic(uri.getPath());
				}

				if (overlayLayout != null) {
					overlayLayout.setVisibility(View.GONE);
				}
				// Any successful pick marks the picture as changed, so submitting always uploads
				// afterwards.
				picChanged = true;

				// A new invitation stays in create mode. For a multi-photo item, the picked path
				// replaces the selection entry at the clicked index; a slot beyond the selection
				// keeps it only under its detail id. Any other invitation switches to update mode.
				if (originalType.equals("create")) {
					editType = "create";
					if(selectedPicPaths.size() > 0 && currentSelectIndex < selectedPicPaths.size()) {
						selectedPicPaths.remove(currentSelectIndex);
						selectedPicPaths.add(currentSelectIndex,currentPicPath);
					}
					if ("0".equals(templateItemType)) {
						layoutPhotoItems();
					}
					else {
						ImageLoader2.displayImage(currentPicPath, currentPicView);
					}

				}
				else {
					editType = "update";
					ImageLoader2.displayImage(currentPicPath, currentPicView);
				}
			}
			break;
		case INFO_REQUEST_CODE:
			// The shared wedding info, updated by the editor, is copied back into the fields. The
			// lunar date is derived as in initWeddingInfo when it is missing.
			if (UserManager.getWeddingInfo() != null) {
				addressText = UserManager.getWeddingInfo().getAddress();
				addrLat = UserManager.getWeddingInfo().getAddrLat();
				addrLng = UserManager.getWeddingInfo().getAddrLng();
				groomName = UserManager.getWeddingInfo().getXlName();
				brideName = UserManager.getWeddingInfo().getXnName();
				weddingDate = UserManager.getWeddingInfo().getWedDate();
				weddingLunar = UserManager.getWeddingInfo().getWeddingNL();
				if(StringUtil.isEmpty(weddingLunar) && StringUtil.isNotEmpty(weddingDate)){
					try {
						String formater = "yyyy年MM月dd日HH时mm分";
						if(StringUtil.isNotEmpty(weddingDate) && weddingDate.contains("  ")){
							formater = "yyyy年MM月dd日  HH时mm分";
						}
						weddingLunar = DateFormatUtils.formatDate(weddingDate,formater)+"("+DateFormatUtils.getLunarDate(weddingDate,formater)+")";
						UserManager.getWeddingInfo().setWeddingNL(weddingLunar);
					} catch (ParseException e) {
						e.printStackTrace();
					}
				}
				recommendCode = UserManager.getWeddingInfo().getWeddingRecommendCode();
				giftId = UserManager.getWeddingInfo().getGiftId();
			}
			// The layout is redrawn and infoChanged is set whatever the result code, so the next
			// submit also sends the user info.
			layoutPhotoItems();
			infoChanged = true;
			break;
		}
	}

	@Override
	public void releaseMemory() {

	}

	/**
	 * Clears the shared photo selection and the pending file map, and recycles the screenshot
	 * bitmap, so a later editor does not see stale state.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (SelectedPhotos.selectedImages != null && SelectedPhotos.selectedImages.size() > 0) {
			SelectedPhotos.selectedImages.clear();
		}
		if (picPathMap != null) {
			picPathMap.clear();
		}
		
		if (screenshotBitmap != null && !screenshotBitmap.isRecycled()) {
			screenshotBitmap.recycle();
			screenshotBitmap = null;
		}

	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back while the overlay is showing cancels the upload and lets the user submit again. Back
		// with pending changes asks for confirmation. In both cases the activity stays open because
		// super is not called.
		boolean result = false;
		if (keyCode == KeyEvent.KEYCODE_BACK && LoadingOverlay.getInstance().isShowing()) {
			LoadingOverlay.getInstance().hide();
			uploading = false;
			yesButton.setClickable(true);
		}
		else if (keyCode == KeyEvent.KEYCODE_BACK && (infoChanged||picChanged)) {
			Map<String,Object> data = new HashMap<String,Object>();
			data.put("middleContent", "你确定要放弃修改吗？");
			ShareCallback shareCallback = new ShareCallback() {
				@Override
				public void callBack(Map<String, Object> data) {
					String methodFlag = data.get("operationResultKey").toString();
					if ("yes".equals(methodFlag)) {
						// Confirming discards the local files picked or captured in this session,
						// except those whose key is in keptPathMap, and then closes.
						if(StringUtil.isNotEmpty(picPathMap)){
							for (Map.Entry<String, String> entry : picPathMap.entrySet()) {
								String key = entry.getKey();
								String value = entry.getValue();
								if(!keptPathMap.containsKey(key)){
									FileUtil.delFile(value);
								}
							}
						}
						finish();
					}
				}
			};
			UserUtil.showConfirmDialog(shareCallback, data, this);
		}
		else {
			result = super.onKeyDown(keyCode, event);
		}
		return result;
	}

	/**
	 * Order matters here. The intent must be read before the template item is resolved, because
	 * that uses templateId and the selection count. The item must be known before wedding info is
	 * set up, because create mode lays out immediately. The strip is built only for non-"0" types.
	 */
	@Override
	@SuppressLint("NewApi")
	public void onPreOnCreate(Bundle savedInstanceState) {
		readIntentExtras();
		loadTemplateItem();
		updateTemplateViews();
		initWeddingInfo();
		if (!"0".equals(templateItemType)) {
			buildTemplateItemList();
			setupTemplateGrid();
		}else{
			String lastActivity = UserManager.getLastActivity();
			// The guide is shown only when this activity is not already the recorded last
			// activity, and the record is updated right after.
			if(StringUtil.isNotEmpty(lastActivity) && lastActivity.equals("InvitationItemViewEditActivity")) {
				
			} else {
				showNewcomerGuide();
				UserManager.setLastActivity("InvitationItemViewEditActivity");
			}
		}
	}

	@OnClick({ R.id.template_inst_item_layout, R.id.picture_synthetic_yes, R.id.edit_weddinginfo,
			R.id.picture_synthetic_editor, R.id.picture_synthetic_no })
	public void onclick(View v) {
		// Repeated taps are dropped. The submit button also stays unclickable until an upload
		// handler message, a no-change path or a cancel with the back key makes it clickable again.
		if (StringUtil.isFastDoubleClick()) {
			return;
		}
		switch (v.getId()) {
		case R.id.picture_synthetic_no:
			// With pending changes, a confirm dialog decides; on confirmation the temp files are
			// deleted as with the back key. Without changes, the screen closes at once.
			if(infoChanged||picChanged){
				Map<String,Object> data = new HashMap<String,Object>();
				data.put("middleContent", "你确定要放弃修改吗？");
				ShareCallback shareCallback = new ShareCallback() {
					@Override
					public void callBack(Map<String, Object> data) {
						String methodFlag = data.get("operationResultKey").toString();
						if ("yes".equals(methodFlag)) {
							if(StringUtil.isNotEmpty(picPathMap)){
								for (Map.Entry<String, String> entry : picPathMap.entrySet()) {
									String key = entry.getKey();
									String value = entry.getValue();
									if(!keptPathMap.containsKey(key)){
										FileUtil.delFile(value);
									}
								}
							}
							finish();
						}
					}
				};
				UserUtil.showConfirmDialog(shareCallback, data, this);
			}else{
				finish();
			}
			break;
		case R.id.picture_synthetic_yes:
			// Disabled before submitting. A handler message, the no-change path or the
			// create-without-picture hint makes it clickable again.
			yesButton.setClickable(false);
			submitInvitation();
			break;
		// Tapping the strip header does nothing in single-photo mode. When the strip is open it
		// collapses it. The buttons slide back in, the container margins return to 47 and 64 dp
		// with an animation, and the grid slides 104 dp down and is hidden when the slide ends.
		case R.id.template_inst_item_layout:
			if ("0".equals(templateItemType)) {
				return;
			}
			if (panelExpanded) {
				panelExpanded = false;
				int width = noButton.getWidth();
				TranslateAnimation ta1 = new TranslateAnimation(-width, 0, 0, 0);
				ta1.setDuration(300);
				ta1.setFillAfter(true);
				noButton.startAnimation(ta1);

				TranslateAnimation ta2 = new TranslateAnimation(width, 0, 0, 0);
				ta2.setDuration(300);
				ta2.setFillAfter(true);
				yesButton.startAnimation(ta2);

				RelativeLayout.LayoutParams pictureLayoutParams = (RelativeLayout.LayoutParams) pictureContainer.getLayoutParams();
				pictureLayoutParams.topMargin = UserUtil.dpToPx(this, 47);
				pictureLayoutParams.bottomMargin = UserUtil.dpToPx(this, 64);
				pictureContainer.setLayoutParams(pictureLayoutParams);

				int pictureTop = UserUtil.dpToPx(this, 45);
				TranslateAnimation ta3 = new TranslateAnimation(0, 0, -pictureTop, 0);
				ta3.setDuration(300);
				ta3.setFillAfter(true);
				pictureContainer.startAnimation(ta3);

				int gridHeight = UserUtil.dpToPx(this, 104);
				TranslateAnimation ta4 = new TranslateAnimation(0, 0, 0, gridHeight);
				ta4.setDuration(300);
				ta4.setFillAfter(true);
				templateGrid.startAnimation(ta4);
				headerLayout.setVisibility(View.VISIBLE);

				ta4.setAnimationListener(new Animation.AnimationListener() {

					@Override
					public void onAnimationStart(Animation animation) {

					}

					@Override
					public void onAnimationRepeat(Animation animation) {

					}

					@Override
					public void onAnimationEnd(Animation animation) {
						templateGrid.setVisibility(View.GONE);
						templateScroll.setVisibility(View.GONE);
					}
				});

			}

			break;
		case R.id.picture_synthetic_editor:
		case R.id.edit_weddinginfo:
			// In single-photo mode this opens the wedding info editor, with every current field
			// passed as an extra, for result code 0x02.
			if ("0".equals(templateItemType)) {
				Intent intent = new Intent(InvitationItemViewEditActivity.this, EditWeddingInfoActivity.class);
				intent.putExtra("type", editType);
				intent.putExtra("instId", instId);
				intent.putExtra("addrLng", addrLng);
				intent.putExtra("addrLat", addrLat);
				intent.putExtra("address", addressText);
				intent.putExtra("groomName", groomName);
				intent.putExtra("brideName", brideName);
				intent.putExtra("weddingTime", weddingDate);
				intent.putExtra("code", recommendCode);
				intent.putExtra("giftId", giftId);
				intent.putExtra("templateId", templateId);
				intent.putExtra("fromType", editType);

				startActivityForResult(intent, INFO_REQUEST_CODE);

			}
			else {
				// Otherwise it opens the strip once. The buttons slide out by their width, the
				// container slides up 45 dp and then gets margins of 2 and 109 dp, the grid slides
				// up 104 dp into view, and the header is hidden.
				if (panelExpanded) {
					return;
				}
				else {
					panelExpanded = true;
				}

				int width = noButton.getWidth();
				TranslateAnimation ta1 = new TranslateAnimation(0, -width, 0, 0);
				ta1.setDuration(300);
				ta1.setFillAfter(true);
				noButton.startAnimation(ta1);

				TranslateAnimation ta2 = new TranslateAnimation(0, width, 0, 0);
				ta2.setDuration(300);
				ta2.setFillAfter(true);
				yesButton.startAnimation(ta2);

				int pictureTop = UserUtil.dpToPx(this, 45);
				TranslateAnimation ta3 = new TranslateAnimation(0, 0, 0, -pictureTop);
				ta3.setDuration(300);
				ta3.setFillAfter(true);
				pictureContainer.startAnimation(ta3);

				ta3.setAnimationListener(new Animation.AnimationListener() {

					@Override
					public void onAnimationStart(Animation animation) {

					}

					@Override
					public void onAnimationRepeat(Animation animation) {

					}

					@Override
					public void onAnimationEnd(Animation animation) {
						RelativeLayout.LayoutParams pictureLayoutParams = (RelativeLayout.LayoutParams) pictureContainer.getLayoutParams();
						pictureLayoutParams.topMargin = UserUtil.dpToPx(InvitationItemViewEditActivity.this, 2);
						pictureLayoutParams.bottomMargin = UserUtil.dpToPx(InvitationItemViewEditActivity.this, 109);
						// The animation is cleared before the new margins are applied, so the
						// container is not shifted twice.
						pictureContainer.clearAnimation();
						pictureContainer.setLayoutParams(pictureLayoutParams);
					}
				});

				int gridHeight = UserUtil.dpToPx(this, 104);
				TranslateAnimation ta4 = new TranslateAnimation(0, 0, gridHeight, 0);
				ta4.setDuration(300);
				ta4.setFillAfter(true);
				templateGrid.startAnimation(ta4);
				templateGrid.setVisibility(View.VISIBLE);
				templateScroll.setVisibility(View.VISIBLE);

				headerLayout.setVisibility(View.GONE);
			}

			break;

		}
	}
}
