/*
 * Shows and edits the signed-in user's profile: avatar, mobile, real name, nickname, gender, and
 * either a wedding date or, for users with a nonzero live role, a role, signature and intro. On
 * create it requests the profile and the role list. The profile reply fills the views through a
 * main-looper handler, and the role list builds a picker whose choice is saved through
 * messageHandler. Text fields are edited in other activities and come back through
 * onActivityResult, which also chains the avatar steps: pick or camera capture, then crop, then
 * upload, then a profile reload. Values changed here are kept in fields that back() returns to the
 * caller as the activity result.
 */
package com.velvaria.ui.personalcenter.ucenter;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.MediaStore;
import androidx.annotation.NonNull;
import androidx.core.content.FileProvider;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.growingio.android.sdk.agent.VdsAgent;
import com.velvaria.R;
import com.velvaria.app.GaudetenetApplication;
import com.velvaria.chatmgr.util.FileUtil;
import com.velvaria.network.ApiClient;
import com.velvaria.entity.VelvariaCommonTask;
import com.velvaria.entity.PersonalDataEntity;
import com.velvaria.entity.UserBaseBean;
import com.velvaria.entity.ZhiBoRoleEntity;
import com.velvaria.entity.task.HttpPersonalDataTask;
import com.velvaria.permission.PermissionCallback;
import com.velvaria.permission.PermissionHelper;
import com.velvaria.permission.PermissionRequest;
import com.velvaria.permission.PermissionRationaleListener;
import com.velvaria.ui.BaseActivity;
import com.velvaria.ui.liveshow.activity.LiveShowDetailsToWedTeamActivity;
import com.velvaria.utils.LoadingDialogManager;
import com.velvaria.utils.FilePathResolver;
import com.velvaria.utils.StatusBarUtils;
import com.velvaria.utils.ToastUtils;
import com.velvaria.utils.ActivityHandler;
import com.velvaria.utils.StringUtils2;
import com.velvaria.utils.ImagePathUtil;
import com.velvaria.utils.UserUtils;
import com.velvaria.utils.AppConfig;
import app.util.ResourceUtils;
import com.velvaria.utils.ScreenUtils;
import com.velvaria.utils.ImageLoader;
import com.velvaria.utils.json.JsonParser;
import com.velvaria.widget.CommonTitleView;
import com.velvaria.widget.OptionPicker;
import com.zenmerel.wkxannotationlib.http.AsyncHttpClient;
import com.zenmerel.wkxannotationlib.http.AsyncHttpResponseHandler;
import com.zenmerel.wkxannotationlib.http.RequestParams;
import com.zenmerel.wkxannotationlib.view.annotation.ContentView;
import com.zenmerel.wkxannotationlib.view.annotation.ViewInject;
import com.zenmerel.wkxannotationlib.view.annotation.event.OnClick;
import com.ralrafen.internal.utils.CaptureHelper;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 个人中心的个人资料
 * 
 */
@ContentView(R.layout.personal_data)
public class PersonalData extends BaseActivity {
	@ViewInject(R.id.personal_data_img)
	ImageView portraitImage;
	@ViewInject(R.id.personal_data_photo)
	TextView photoText;
	@ViewInject(R.id.personal_data_name)
	TextView realNameText;
	@ViewInject(R.id.personal_data_nickname)
	TextView nickNameText;
	@ViewInject(R.id.personal_data_banquet)
	TextView banquetText;
	@ViewInject(R.id.personal_data_sex)
	TextView sexText;
	@ViewInject(R.id.tv_personal_job)
	TextView jobText;
	@ViewInject(R.id.tv_personal_sign)
	TextView signText;
	@ViewInject(R.id.tv_personal_idea)
	TextView ideaText;
	/**
	 * Holds the profile rows. It is hidden from onPreOnCreate until fillPersonalData runs.
	 */
	@ViewInject(R.id.personal_data_linear)
	LinearLayout dataLinear;

	@ViewInject(R.id.personal_data_portrait)
	RelativeLayout portraitLayout;
	/**
	 * fillPersonalData shows either this wedding-date row or the job, sign and idea rows,
	 * depending on the live role.
	 */
	@ViewInject(R.id.personal_schedule_set_panel)
	RelativeLayout schedulePanel;
	@ViewInject(R.id.rlayout_personal_job)
	RelativeLayout jobLayout;
	@ViewInject(R.id.rlayout_personal_sign)
	RelativeLayout signLayout;
	@ViewInject(R.id.rlayout_personal_idea)
	RelativeLayout ideaLayout;

	@ViewInject(R.id.titlebar)
	CommonTitleView titleBar;
	/**
	 * Last completed profile task, set by loadPersonalData's handler; fillPersonalData reads its
	 * entity.
	 */
	private HttpPersonalDataTask personalDataTask;

	/**
	 * Bottom sheet from showSelectDialog. Its button listeners dismiss it through this field, so
	 * the field must point to the sheet last shown.
	 */
	private Dialog dialog;
	/**
	 * Local image that the crop step writes and uploadPhoto sends. The pick and camera branches of
	 * onActivityResult set it before a crop starts.
	 */
	private File photoFile;
	/**
	 * A final int with a constant initializer is a constant variable, which lets it serve as a
	 * case label in onActivityResult.
	 */
	private final int scheduleRequestCode = 2;
	/**
	 * onActivityResult tells results apart only by switching on request codes, so every request
	 * code declared here must be distinct.
	 */
	private final int REQUEST_PICK_IMAGE = 1001;
	private final int REQUEST_CAMERA = 1002;
	/**
	 * Base name of the gallery copy. The picked image is copied to the external storage root as
	 * photoName plus .jpg.
	 */
	private String photoName;
	/**
	 * Names typed in the edit screens during this visit. An empty string means unchanged, and
	 * onclick then falls back to the loaded entity.
	 */
	private String realNameEdited = "";
	private String nickNameEdited = "";
	/**
	 * Picker labels in server order, filled by parseRoleList.
	 */
	private ArrayList<String> roleNames = new ArrayList<>();
	/**
	 * Maps each role label to its id, so saveZhiboRole can turn the picked label back into an id.
	 * A repeated label keeps only the last id.
	 */
	private Map<String, String> roleIdMap = new HashMap<String, String>();
	private List<ZhiBoRoleEntity.RoleListBean> roleList;
	/**
	 * Stays null until the role list is parsed, so the job row does nothing before then.
	 */
	private OptionPicker roleDialog;
	/**
	 * Message codes that messageHandler uses to tell save replies from role-list replies.
	 */
	private static final int MSG_SAVE_INFO = 8454145;
	private static final int MSG_ROLE_LIST = 8454146;

	/** 更新选择性别 */
	private static final int SELECT_SEX = 0x0;
	/** 选择图片 */
	private static final int SELECT_PHOTO = 0x1;
	/** 修改签名 */
	public static final int REQUEST_DESC = 0x64;
	/** 修改心路 */
	public static final int REQUEST_INTRO = 0x65;
	/** 修改昵称 */
	public static final int REQUEST_NICK_NAME = 0x66;
	/** 修改真实名称 */
	public static final int REQUEST_REALNAME = 0x67;

	/** 修改剪裁 */
	public static final int REQUEST_CROP = 0x3EB;
	/** 裁减照片后的头像 */
	private Bitmap avatarBitmap;
	/**
	 * File Uri of photoFile. The crop result is read back from it when the crop activity returns
	 * no bitmap.
	 */
	private Uri cropUri;
	/**
	 * Capture target, created on the first granted camera request and reused afterwards, so each
	 * new shot writes the same file.
	 */
	private Uri cameraUri;
	/**
	 * Values for the personal_key extra, which tells PersonalModifyName which field it edits.
	 */
	private static final String KEY_REALNAME = "realname";
	private static final String KEY_NICK_NAME = "nick_name";
	private static final String KEY_PERSONAL_PHONE = "personal_phone";
	/**
	 * Starts as an empty entity so the name rows can read from it before the profile arrives;
	 * fillPersonalData replaces it.
	 */
	private PersonalDataEntity personalEntity = new PersonalDataEntity();
	private CaptureHelper matisseHelper;

	/**
	 * Receives ApiClient replies on the activity's handler. msg.obj carries the response, which is
	 * passed on in its string form.
	 */
	private ActivityHandler messageHandler = new ActivityHandler(this) {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case MSG_SAVE_INFO:
				parseSaveResult(msg.obj.toString());
				break;
			case MSG_ROLE_LIST:
				parseRoleList(msg.obj.toString());
				break;
			default:
				break;
			}
		}
	};

	@Override
	public void onPreOnCreate(Bundle savedInstanceState) {
		// Dismissed by loadPersonalData's handler once the profile reply arrives.
		LoadingDialogManager.getInstance().showLoading(this, "正在加载中...");
		initTitleBar();

		StatusBarUtils.setStatusBarAlpha(PersonalData.this, 40);
		dataLinear.setVisibility(View.GONE);
		// The two requests run independently and either reply may come first, since the role
		// picker needs only jobText and the labels.
		loadPersonalData();
		requestRoleList();
	}

	private void initTitleBar() {
		titleBar.setTitle("个人资料");

		titleBar.setvisible(0, 0, View.GONE, View.GONE);
		// The left button leaves through back(), so the edited values reach the caller.
		titleBar.setLeftOnclickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				back();
			}
		});
	}

	/**
	 * 选择图片，设置性别被选之后弹出的框
	 * 
	 * @param selectType
	 *            0：选择性别 1：选择照片来源
	 */
	private void showSelectDialog(int selectType) {
		// A new dialog is built on every call. One layout holds both the gender panel and the
		// photo-source panel, and selectType picks which one is visible.
		dialog = new Dialog(PersonalData.this, R.style.NobackDialog);
		dialog.setCanceledOnTouchOutside(true);
		dialog.setCancelable(true);
		View view = LayoutInflater.from(PersonalData.this).inflate(
				R.layout.item_popupwindows, null);
		dialog.setContentView(view);

		LinearLayout ll_popup_sex = (LinearLayout) dialog
				.findViewById(R.id.ll_popup_sex);
		LinearLayout ll_popup = (LinearLayout) dialog
				.findViewById(R.id.ll_popup);
		if (selectType == SELECT_PHOTO) {
			ll_popup_sex.setVisibility(View.GONE);
			ll_popup.setVisibility(View.VISIBLE);

			Button bt1 = (Button) dialog.findViewById(R.id.item_popupwindows_camera);
			Button bt2 = (Button) dialog.findViewById(R.id.item_popupwindows_Photo);
			Button bt3 = (Button) dialog.findViewById(R.id.item_popupwindows_cancel);
			bt1.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// Only asks for the camera permission. The camera opens from
					// permissionCallback once code 500 is granted, and the sheet is dismissed
					// without waiting.
					PermissionHelper.with(PersonalData.this).requestCode(500)
							.permissions(new String[]{Manifest.permission.CAMERA})
							.rationale(new PermissionRationaleListener() {
								@Override
								public void showRequestPermissionRationale(int requestCode, PermissionRequest rationale) {
									PermissionHelper.rationaleDialog(PersonalData.this, rationale).show();
								}
							}).request();
					dialog.dismiss();
				}
			});
			bt2.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// Picks any image type; the chosen Uri comes back under REQUEST_PICK_IMAGE.
					Intent intent = new Intent(Intent.ACTION_PICK);
					intent.setType("image/*");
					startActivityForResult(intent, REQUEST_PICK_IMAGE);
					dialog.dismiss();
				}
			});
			bt3.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					dialog.dismiss();
				}
			});
			// Tapping the sheet's background dismisses it as well.
			view.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					dialog.dismiss();
				}
			});
		} else if (selectType == SELECT_SEX) {
			ll_popup_sex.setVisibility(View.VISIBLE);
			ll_popup.setVisibility(View.GONE);

			Button bt1 = (Button) dialog.findViewById(R.id.item_male);
			Button bt2 = (Button) dialog.findViewById(R.id.item_famale);
			Button bt3 = (Button) dialog.findViewById(R.id.item_sex_cancel);
			bt1.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					// The gender is stored locally at once, while the label changes only when
					// updateSex's request succeeds.
					updateSex("man");
					ScreenUtils.putString("UserSex", "man");
					dialog.dismiss();
				}
			});
			bt2.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					updateSex("woman");
					ScreenUtils.putString("UserSex", "woman");
					dialog.dismiss();
				}
			});
			bt3.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					dialog.dismiss();
				}
			});
			view.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					dialog.dismiss();
				}
			});
		}
		// Width and gravity are set after show(), stretching the sheet to the screen width and
		// anchoring it at the bottom.
		dialog.show();

		Display d = this.getWindowManager().getDefaultDisplay(); //为获取屏幕宽、高
		WindowManager.LayoutParams p = dialog.getWindow().getAttributes(); //获取对话框当前的参数值
		p.width = d.getWidth();    //宽度设置为屏幕
		dialog.getWindow().setAttributes(p);
		dialog.getWindow().setGravity(Gravity.BOTTOM);
	}

	@Override
	public void releaseMemory() {

	}

	/**
	 * 加载个人数据
	 */
	public void loadPersonalData() {
		// The handler runs on the main looper, so it may touch views. It dismisses the loading
		// dialog on any reply and fills the views only when isDataExist returns 0; -1 gives a
		// no-data toast.
		HttpPersonalDataTask task = new HttpPersonalDataTask(
				new Handler(Looper.getMainLooper()) {
					@Override
					public void handleMessage(Message msg) {
						super.handleMessage(msg);
						LoadingDialogManager.getInstance().dismissLoading();
						personalDataTask = (HttpPersonalDataTask) msg.obj;
						switch (personalDataTask.isDataExist()) {
						case -1:
							ToastUtils.show(
									ResourceUtils.getString(GaudetenetApplication
											.getContext(), R.string.tips_no_data),
									Toast.LENGTH_LONG);
							break;

						case 0:
							fillPersonalData();
							break;
						}
					}
				}, 2);
		try {
			task.sendRequest("ucenter-memberinfo.html",
					2,
					new String[] { "uid" }, new Object[] { UserUtils.getUid() },
					null);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 将数据填充到控件中
	 */
	private void fillPersonalData() {

		// The rows are shown even if the entity turns out null; in that case they keep their
		// layout defaults.
		dataLinear.setVisibility(View.VISIBLE);
		personalEntity = personalDataTask.getpDEntity();
		if (null != personalEntity) {
			// A non-empty role other than "0" marks a live-role user, whose job, signature and
			// intro rows replace the wedding-date row. For example, role "0" or "" shows the date
			// row.
			if (StringUtils2.isNotEmpty(personalEntity.getZhibo_role()) && !personalEntity.getZhibo_role().equals("0")) {
				schedulePanel.setVisibility(View.GONE);
				jobLayout.setVisibility(View.VISIBLE);
				signLayout.setVisibility(View.VISIBLE);
				ideaLayout.setVisibility(View.VISIBLE);

				zhiboRole = personalEntity.getZhibo_role();
				desc = personalEntity.getDesc();
				intro = personalEntity.getIntro();

				jobText.setText(UserUtils.getRoleName(zhiboRole));
				signText.setText(desc);
				ideaText.setText(intro);
			} else {
				schedulePanel.setVisibility(View.VISIBLE);
				jobLayout.setVisibility(View.GONE);
				signLayout.setVisibility(View.GONE);
				ideaLayout.setVisibility(View.GONE);

				// A date saved locally from the schedule screen wins over the server's date, which
				// is used only when no local one exists. An empty result leaves the text as it
				// was.
				String schedule = ScreenUtils.getString("WeddingDate", "");
				if (StringUtils2.isEmpty(schedule)) {
					schedule = personalEntity.getScheduleDate();
				}
				if (StringUtils2.isNotEmpty(schedule)) {
					banquetText.setText(schedule);
				}
			}

			// faceUrl, nickName and gender are kept in fields because back() hands them to the
			// caller.
			faceUrl = personalEntity.getFace();
			ImageLoader.getInstance().loadAvatar(this, faceUrl, portraitImage);
			photoText.setText(personalEntity.getMobile());
			realNameText.setText(personalEntity.getRealname());
			nickName = personalEntity.getNick_name();
			nickNameText.setText(nickName);
			gender = personalEntity.getGender();
			// A null or empty gender shows the placeholder text instead.
			if (!(gender == null || gender.length() == 0)) {
				sexText.setText(gender);
			} else {
				sexText.setText("未填写");
			}

		}
	}

	private void requestRoleList() {
		Map<String, Object> params = new HashMap<>();
		// Sends empty params; the reply comes to messageHandler as MSG_ROLE_LIST.
		ApiClient.request(params, "zhibo-zhiboRole.html", 0, messageHandler, MSG_ROLE_LIST, "", false);
	}

	/**
	 * Parses the role list, fills roleNames and roleIdMap in the same order, and builds the picker
	 * only when the list is non-empty. Parse errors are logged and leave roleDialog null. Each
	 * call appends to both collections.
	 */
	private void parseRoleList(String jsonStr) {
		try {
			ZhiBoRoleEntity entity = JsonParser.getInstance().fromJson(jsonStr, ZhiBoRoleEntity.class);
			if (StringUtils2.isNotEmpty((Object) entity.getRoleList())) {
				roleList = entity.getRoleList();
				if (StringUtils2.isNotEmpty(roleList)) {
					for (int i = 0; i < roleList.size(); i++) {
						roleNames.add(roleList.get(i).getName());
						String yearName = roleList.get(i).getName();
						roleIdMap.put(yearName, roleList.get(i).getId());
					}
					showRoleDialog();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void showRoleDialog() {
		// jobText is handed to the picker along with the labels; saveZhiboRole later reads the
		// chosen label back from jobText.
		roleDialog = new OptionPicker<>(this, jobText, roleNames);
		roleDialog.setItems(roleNames);
		// Starts on the first label each time the picker is built.
		roleDialog.setSelectedIndex(0);
		roleDialog.setTitle("");
		roleDialog.setCyclic(false);
		roleDialog.setCancelable(true);
		roleDialog.setOnSelectListener(new OptionPicker.OnSelectListener() {
			@Override
			public void onSelect(Object str) {
				// The selected object is ignored; the role is read from jobText instead.
				saveZhiboRole();
			}
		});
	}

	private void saveZhiboRole() {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("uid", UserUtils.getUid());
		// Maps the label to its id through roleIdMap. A label missing from the map puts null in
		// the request.
		map.put("zhibo_role", roleIdMap.get(jobText.getText().toString()));
		ApiClient.submit(map, "passport-saveInfo.html", 1, messageHandler, MSG_SAVE_INFO, "zhibo_role", false);
	}

	private void parseSaveResult(String jsonStr) {
		try {
			// zhiboRole is updated from jobText before the flag is looked at, so back() reports
			// the picked role whatever the reply says. An empty or "0" flag shows the server's
			// message.
			JSONObject jobj = new JSONObject(jsonStr);
			String message = jobj.optString("message");
			String flag = jobj.optString("flag");
			zhiboRole = roleIdMap.get(jobText.getText().toString());
			if (StringUtils2.isEmpty(flag) || flag.equals("0")) {
				ToastUtils.show(message, Toast.LENGTH_LONG);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Finds the MediaStore row whose DATA column equals the file's absolute path and returns its
	 * content Uri; for example, id 42 gives the images base Uri plus /42. With no row, an existing
	 * file is inserted and the insert's Uri returned, while a missing file returns null.
	 */
	public static Uri getImageUri(Context context, File imageFile) {
		String filePath = imageFile.getAbsolutePath();
		Cursor cursor = context.getContentResolver().query(
				MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
				new String[]{MediaStore.Images.Media._ID},
				MediaStore.Images.Media.DATA + "=? ",
				new String[]{filePath}, null);
		Uri uri = null;
		// The cursor is closed on both paths before a Uri is built.
		if (cursor != null && cursor.moveToFirst()) {
			int id = cursor.getInt(cursor
					.getColumnIndex(MediaStore.MediaColumns._ID));
			cursor.close();
			uri = Uri.withAppendedPath(
					MediaStore.Images.Media.EXTERNAL_CONTENT_URI, ""
							+ id);
		} else {
			if (cursor != null) {
				cursor.close();
			}
			if (imageFile.exists()) {
				ContentValues values = new ContentValues();
				values.put(MediaStore.Images.Media.DATA, filePath);
				uri = context.getContentResolver().insert(
						MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
						values);
			} else {
				return null;
			}
		}
		return uri;
	}

	/**
	 * Crops a camera shot in place, since the same Uri is both input and EXTRA_OUTPUT.
	 */
	private void startCropFromCamera(Uri imageUri) {
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(imageUri, "image/*");
		applyCropExtras(intent, imageUri);
		startActivityForResult(intent, REQUEST_CROP);
	}

	/**
	 * 裁剪选中的图片
	 */
	public void cropImage(Uri uri) {
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");
		// Read and write grants let the crop activity open the FileProvider Uri and write its
		// result back into it.
		intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
		applyCropExtras(intent, uri);
		startActivityForResult(intent, REQUEST_CROP);
	}

	/**
	 * Asks for a square 300 by 300 JPEG written to the given Uri rather than returned inline,
	 * since return-data is false. The output target is the input itself, so the crop writes over
	 * the source file.
	 */
	private void applyCropExtras(Intent intent, Uri uri) {
		intent.putExtra("crop", "true");
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		intent.putExtra("outputX", 300); // 裁剪图片宽高
		intent.putExtra("outputY", 300);
		intent.putExtra("noFaceDetection", true); // no face detection
		intent.putExtra("scale", true);
		intent.putExtra("return-data", false);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
		intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
	}

	private String getRealPath(Uri uri) {
		return FilePathResolver.getPath(this, uri);
	}

	/**
	 * Paths used by the gallery branch: the copy that is cropped and uploaded, and the source the
	 * picker pointed to.
	 */
	private String savedPhotoPath = "";
	private String selectedPhotoPath = "";

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		// Branches on request code. Only the gallery, camera and crop branches check resultCode;
		// the others act whenever data is non-null.
		switch (requestCode) {
		case scheduleRequestCode:
			if (null != data) {
				String dateStr = data.getStringExtra("dateStr");
				if (StringUtils2.isNotEmpty(dateStr)) {
					// Stored under the same key fillPersonalData reads first, so the new date also
					// wins on the next load.
					ScreenUtils.putString("WeddingDate", dateStr);
					banquetText.setText(dateStr);
					Toast toast = Toast.makeText(PersonalData.this, "婚期更新成功", Toast.LENGTH_SHORT);
					if (!(toast instanceof Toast)) {
						toast.show();
					} else {
						VdsAgent.showToast(toast);
					}
				}
			}
			break;

		// 修改签名
		case REQUEST_DESC:
			if (null != data) {
				// desc and intro are written to their fields even when empty, but only a non-empty
				// value changes the label.
				desc = data.getStringExtra("desc");
				if (StringUtils2.isNotEmpty(desc)) {
					signText.setText(desc);
				}
			}
			break;

		// 修改心路
		case REQUEST_INTRO:
			if (null != data) {
				intro = data.getStringExtra("intro");
				if (StringUtils2.isNotEmpty(intro)) {
					ideaText.setText(intro);
				}
			}
			break;

		// 昵称
		case REQUEST_NICK_NAME:
			if (null != data) {
				nickName = data.getStringExtra("nick_name");
				if (StringUtils2.isNotEmpty(nickName)) {
					// This local shadows the field with the same value, so the field and the label
					// agree.
					String nickName = data.getStringExtra("nick_name");
					nickNameText.setText(nickName);
					nickNameEdited = nickName;
				}
			}
			break;

		// 真实姓名
		case REQUEST_REALNAME:
			if (null != data) {
				// Unlike the nickname branch, the real name is applied without an emptiness check.
				String name = data.getStringExtra("realname");
				realNameText.setText(name);
				realNameEdited = name;
			}
			break;
			
		case REQUEST_PICK_IMAGE:
			if (data != null && resultCode == Activity.RESULT_OK) {
				// The picked image is copied to its own file first, so the crop writes over that
				// copy and not the gallery original.
				savedPhotoPath = Environment.getExternalStorageDirectory()
						.toString() + "/" + photoName + ".jpg";
				Uri uri = data.getData();
				if (uri != null) {
					// FilePathResolver turns the content Uri into a file path for the copy.
					selectedPhotoPath = getRealPath(uri);
					FileUtil.copyFile(selectedPhotoPath, savedPhotoPath);
					photoFile = new File(savedPhotoPath);
					cropUri = Uri.fromFile(photoFile);
					// From Android 7 a file uri may not leave the app: the crop gets the copy by the FileProvider.
					cropImage(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
							? FileProvider.getUriForFile(this, "com.mj.fileprovider", photoFile) : cropUri);
				} else {
					Toast toast = Toast.makeText(this, "没有选择文件", Toast.LENGTH_SHORT);
					if (!(toast instanceof Toast)) {
						toast.show();
					} else {
						VdsAgent.showToast(toast);
					}
				}
			}
			break;

		case REQUEST_CAMERA:
			// cameraUri is a file Uri, so getPath() is the capture file's path.
			if (resultCode == RESULT_OK && !StringUtils2.isEmpty(cameraUri)) {
				// A zero rotation keeps the captured file; otherwise the path ImagePathUtil
				// returns for the rotated image is cropped instead. The rotated path is computed
				// in both cases.
				String realPath = ImagePathUtil.getRotatedPath(cameraUri.getPath(), this);
				photoFile = new File(ImagePathUtil.getPictureDegree(cameraUri.getPath()) == 0 ? cameraUri
						.getPath() : realPath);

				cropUri = Uri.fromFile(photoFile);
				// The crop gets a MediaStore Uri for the file, while cropUri keeps the file Uri
				// for reading the result back.
				Uri pictureUri = getImageUri(getApplicationContext(), photoFile);
				startCropFromCamera(pictureUri);
			}
			break;

		case REQUEST_CROP:
			if (data != null && resultCode == RESULT_OK) {
				// Reset so that a bitmap from an earlier crop is not shown. The inline data extra
				// is tried first, then the file at cropUri.
				avatarBitmap = null;
				Bundle extra = data.getExtras();
				if (extra != null) {
					avatarBitmap = extra.getParcelable("data");
				}

				if (null == avatarBitmap) {
					try {
						avatarBitmap = MediaStore.Images.Media.getBitmap(getContentResolver(),
								cropUri);
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
				if (avatarBitmap != null) {
					portraitImage.setImageBitmap(avatarBitmap);
				}
				// The upload runs even when no bitmap could be read, since it sends photoFile
				// rather than the bitmap.
				uploadPhoto();
			}

			break;
		default:
			break;
		}
	}

	/**
	 * Sends photoFile as a multipart post with the uid and a source tag; a missing or zero-length
	 * file ends with a toast instead. Any exception while building the request, including a null
	 * photoFile, dismisses the loading dialog with a failure toast.
	 */
	private void uploadPhoto() {
		LoadingDialogManager.getInstance().showLoading(this,
				ResourceUtils.getString(R.string.tips_uploading_user_icon));
		try {
			if (photoFile.exists() && photoFile.length() > 0) {
				AsyncHttpClient client = new AsyncHttpClient();
				RequestParams params = new RequestParams();
				params.put("uploadfile", photoFile);
				params.put("file_from", "ucenter");// 用哪个文件上传的头像
				params.put("uid", UserUtils.getUid());
				client.post(AppConfig.API_HOST + "upload-uploadfile.html",
						params, new AsyncHttpResponseHandler() {
							@Override
							public void onFailure(Throwable error, String content) {
								// Dismisses the loading dialog here, since no reload follows a
								// failure.
								LoadingDialogManager.getInstance().dismissLoading();
								ToastUtils.show("上传失败", Toast.LENGTH_LONG);
								super.onFailure(error, content);
							}

							@Override
							public void onProgress(long byteWrittens, long totalBytes, long timeStamp) {
								super.onProgress(byteWrittens, totalBytes, timeStamp);

								int progress = (int) (totalBytes * 1D / byteWrittens * 100D);
							}

							@Override
							public void onSuccess(int statusId, Header[] arg1, String content) {
								JSONObject obj;
								try {
									// The result's target_path, joined to a fixed prefix, becomes
									// the face of the locally cached user. A JSON error shows a
									// failure toast, but the profile is reloaded either way, and
									// that reload dismisses the loading dialog.
									obj = new JSONObject(content)
											.getJSONObject("result");
									UserBaseBean entity = ScreenUtils.getUserBean();
									entity.setFace("https://static.example/" + obj.getString("target_path"));
									ScreenUtils.saveUserBean(entity);
								} catch (JSONException e) {
									ToastUtils.show("上传失败！", Toast.LENGTH_LONG);
									e.printStackTrace();
								}

								loadPersonalData();
							}
						});
			} else {
				LoadingDialogManager.getInstance().dismissLoading();
				ToastUtils.show("文件不存在", Toast.LENGTH_LONG);
			}
		} catch (Exception e) {
			LoadingDialogManager.getInstance().dismissLoading();
			ToastUtils.show("上传失败", Toast.LENGTH_LONG);
			e.printStackTrace();
		}
	}

	/**
	 * 更新性别 @param sex 性别
	 */
	public void updateSex(final String sex) {
		// Sends "man" or "woman" with the uid. On a 0 reply the label and gender field switch to 男
		// or 女, with any value other than "man" counting as 女.
		VelvariaCommonTask task = new VelvariaCommonTask(
				new Handler(Looper.getMainLooper()) {
					@Override
					public void handleMessage(Message msg) {
						super.handleMessage(msg);
						VelvariaCommonTask commentTask = (VelvariaCommonTask) msg.obj;
						switch (commentTask.isDataExist()) {
						case -1:
							ToastUtils.show(
									ResourceUtils.getString(GaudetenetApplication
											.getContext(), R.string.tips_no_data),
									Toast.LENGTH_LONG);
							break;

						case 0:
							if (sex.equals("man")) {
								sexText.setText("男");
								gender = "男";
							} else {
								sexText.setText("女");
								gender = "女";
							}

							break;
						}
					}
				}, 2);
		try {
			task.sendRequest("ucenter-myInfo.html",
					2, new String[] {
							"uid", "gender" }, new Object[] { UserUtils.getUid(),
							sex }, null);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 系统相机权限的请求结果
	 */
	private PermissionCallback permissionCallback = new PermissionCallback() {

		@Override
		public void onPermissionSucceed(int requestCode, List<String> perms) {
			// 500 matches the camera button's request. The capture file is named only when
			// cameraUri is still null, then openCamera asks for a photo written to it.
			if (requestCode == 500) {
				if (cameraUri == null)
					try {
						cameraUri = Uri.fromFile(createImageFile());
					} catch (IOException e) {
						e.printStackTrace();
					}
				openCamera(cameraUri);
			}
		}

		@Override
		public void onPermissionFailed(int requestCode, List<String> perms) {
			if (requestCode == 500) {
				// When the user has chosen not to be asked again, a dialog leading to settings is
				// shown; a plain denial does nothing.
				if (PermissionHelper.hasAlwaysDeniedPermission(PersonalData.this, perms)) {
					PermissionHelper.settingDialog(PersonalData.this, 500).show();
				}
			}
		}
	};


	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// Results are forwarded to PermissionHelper, which reports them to permissionCallback.
		PermissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults, permissionCallback);
	}

	private void openCamera(Uri cameraUri) {
		Intent getImageByCamera = new Intent("android.media.action.IMAGE_CAPTURE");
		// EXTRA_OUTPUT makes the camera write its image to cameraUri; the result arrives under
		// REQUEST_CAMERA.
		getImageByCamera.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);
		startActivityForResult(getImageByCamera, REQUEST_CAMERA);
	}

	private File createImageFile() throws IOException {
		// Create an image file name
		String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
		String imageFileName = String.format("JPEG_%s.jpg", timeStamp);
		String root = Environment.getExternalStorageDirectory().toString();
		File imageFile = new File(root, imageFileName);
		return imageFile;
	}

	@OnClick({R.id.personal_data_portrait, R.id.personal_data_name_relate,
			R.id.personal_data_nickname_relate, R.id.personal_data_sex_relate,
			R.id.personal_schedule_set_panel, R.id.rlayout_personal_job,
			R.id.rlayout_personal_sign, R.id.rlayout_personal_idea})
	public void onclick(View view) {
		// One handler serves all annotated rows and dispatches by view id.
		switch (view.getId()) {
		// 头像
		case R.id.personal_data_portrait:
			// 1 and 0 here are the values of SELECT_PHOTO and SELECT_SEX.
			showSelectDialog(1);
			break;

		// 真实姓名
		case R.id.personal_data_name_relate:
			Bundle nameBundle = new Bundle();
			// A name edited during this visit is sent to the editor; otherwise the loaded value is
			// sent.
			if (!realNameEdited.equals("")) {
				nameBundle.putString("name", realNameEdited);
			} else {
				nameBundle.putString("name", personalEntity.getRealname());
			}
			nameBundle.putString("personal_key", KEY_REALNAME);
			openActivityResult(PersonalModifyName.class, nameBundle, REQUEST_REALNAME);
			break;

		// 昵称
		case R.id.personal_data_nickname_relate:
			Bundle nameBundle2 = new Bundle();
			if (!nickNameEdited.equals("")) {
				nameBundle2.putString("nickname", nickNameEdited);
			} else {
				nameBundle2.putString("nickname", personalEntity.getNick_name());
			}
			nameBundle2.putString("personal_key", KEY_NICK_NAME);
			openActivityResult(PersonalModifyName.class, nameBundle2, REQUEST_NICK_NAME);
			break;

		// 性别
		case R.id.personal_data_sex_relate:
			showSelectDialog(0);
			break;

		// 婚期
		case R.id.personal_schedule_set_panel:
			Intent intent = new Intent();
			intent.setClass(PersonalData.this, ScheduleSetActivity.class);
			startActivityForResult(intent, scheduleRequestCode);
			break;

		// 职位
		case R.id.rlayout_personal_job:
			// Hides the keyboard. The picker opens only after the role list has been parsed.
			GaudetenetApplication.hideSoftInput((Context) PersonalData.this);
			if (roleDialog != null)
				roleDialog.show();
			break;

		// 个人签名
		case R.id.rlayout_personal_sign:
			Intent signIntent = new Intent();
			signIntent.setClass(PersonalData.this, PersonalDataEditeActivity.class);
			// The key extra tells the edit screen which field it edits, and the same code
			// identifies the result.
			signIntent.putExtra("key", REQUEST_DESC);
			signIntent.putExtra("sign", signText.getText().toString());
			startActivityForResult(signIntent, REQUEST_DESC);
			break;

		// 记录心路
		case R.id.rlayout_personal_idea:
			Intent ideaIntent = new Intent();
			ideaIntent.setClass(PersonalData.this, PersonalDataEditeActivity.class);
			ideaIntent.putExtra("key", REQUEST_INTRO);
			ideaIntent.putExtra("idea", ideaText.getText().toString());
			startActivityForResult(ideaIntent, REQUEST_INTRO);
			break;
		default:
			break;
		}
	}

	@Override
	public void onBackPressed() {
		// back() sets the result and finishes before the default back handling runs.
		back();
		super.onBackPressed();
	}

	/**
	 * Values handed to the caller by back(). Each starts empty, is filled by the profile load and
	 * is kept current by the edits.
	 */
	private String faceUrl = "";
	private String nickName = "";
	private String gender = "";
	private String zhiboRole = "";
	private String desc = "";
	private String intro = "";

	/**
	 * Returns RESULT_OK with the current face, nickname, role, signature, intro and gender; the
	 * real name is not included.
	 */
	private void back() {
		Intent intent = new Intent(this, LiveShowDetailsToWedTeamActivity.class);
		intent.putExtra("iconUrl", faceUrl);
		intent.putExtra("nickname", nickName);
		intent.putExtra("zhibo_role", zhiboRole);
		intent.putExtra("sign", desc);
		intent.putExtra("intro", intro);
		intent.putExtra("sex", gender);
		setResult(RESULT_OK, intent);
		finish();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key also goes through back() before the default key handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			back();
		}
		return super.onKeyDown(keyCode, event);
	}
}
