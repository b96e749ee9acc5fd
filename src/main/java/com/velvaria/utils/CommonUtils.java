/*
 * Collects static helpers shared across the app: reading manifest meta-data and preference flags,
 * reading fields of the stored user and current city, sharing through ShareSDK either from a
 * bottom dialog or straight to one platform, uploading a picture, local bitmap file I/O, a common
 * yes/no dialog, and the unread-indicator check. Results of the upload and the yes/no dialog reach
 * callers as maps passed to VelvariaCommonCallBack.callBack. Share entry points all end in
 * shareState, which initialises ShareSDK before building the share. Static state kept across calls
 * is the timestamp file-name counter and the public log string cache.
 */
package com.velvaria.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager.LayoutParams;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.VelvariaOnekeyShare;

import com.velvaria.R;
import com.velvaria.callback.VelvariaCommonCallBack;
import com.velvaria.chatmgr.dao.NewMsgDbHelper;
import com.velvaria.chatmgr.fragments.WeddingPlanerFragment;
import com.velvaria.entity.ParamMap;
import com.velvaria.entity.ShareSDKState;
import com.velvaria.entity.UserData;
import com.velvaria.http.BaseRequest;
import com.velvaria.task.CommAsyncTask;
import com.velvaria.task.CommAsyncTask.TaskFinishedListener;
import com.zenmerel.wkxannotationlib.http.AsyncHttpClient;
import com.zenmerel.wkxannotationlib.http.AsyncHttpResponseHandler;
import com.zenmerel.wkxannotationlib.http.RequestParams;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("NewApi")
public class CommonUtils {
	/**
	 * Intent action names plus extra and response keys, kept as string constants; TAG is also
	 * passed as the request tag in setShareRequest.
	 */
	protected static final String ACTION_LOGIN = "com.baidu.pushdemo.action.LOGIN";
	public static final String ACTION_MESSAGE = "com.baiud.pushdemo.action.MESSAGE";
	public static final String ACTION_RESPONSE = "bccsclient.action.RESPONSE";
	public static final String ACTION_SHOW_MESSAGE = "bccsclient.action.SHOW_MESSAGE";
	protected static final String EXTRA_ACCESS_TOKEN = "access_token";
	public static final String EXTRA_MESSAGE = "message";
	public static final String RESPONSE_CONTENT = "content";
	public static final String RESPONSE_ERRCODE = "errcode";
	public static final String RESPONSE_METHOD = "method";
	public static final String TAG = "PushDemoActivity";
	
	/**
	 * Share-type codes that the platform buttons in initShareDialog hand to CustomerShare.setType.
	 */
	public static final String SHAREQQ = "qq";
	public static final String SHAREQZONE = "qzone";
	public static final String SHAREWEIBO = "sina";
	public static final String SHAREWEIXIN = "weixin";
	public static final String SHAREWEIXINMOMMENTS = "weixinmomments";
	
	public static String logStringCache = "";
	
	// 获取ApiKey
	public static String getMetaValue(Context context, String metaKey) {
		Bundle metaData = null;
		String apiKey = null;
		if (context == null || metaKey == null) {
			return null;
		}
		// Reads the application's manifest meta-data bundle. The result stays null when the
		// package lookup throws, when there is no meta-data bundle, or when the key is absent, so
		// callers must handle null.
		try {
			ApplicationInfo ai = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
			if (null != ai) {
				metaData = ai.metaData;
			}
			if (null != metaData) {
				apiKey = metaData.getString(metaKey);
			}
		} catch (NameNotFoundException e) {

		}
		return apiKey;
	}
	
	public static boolean hasBind(Context context) {
		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
		String flag = sp.getString("bind_flag", "");
		// Counts as bound only when the stored value is "ok", ignoring case; the empty default and
		// the "not" written by setBind both give false.
		if ("ok".equalsIgnoreCase(flag)) {
			return true;
		}
		return false;

	}
	
	public static void setBind(Context context, boolean flag) {
		// Stores the strings "ok" or "not" rather than a boolean, to match the string comparison
		// in hasBind; commit writes synchronously.
		String f = "not";
		if (flag) {
			f = "ok";
		}
		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
		Editor editor = sp.edit();
		editor.putString("bind_flag", f);
		editor.commit();
	}
	
	
	public static List<String> getTagsList(String originalText) {
		// Null or empty input, as judged by ValidateUtil, yields null rather than an empty list.
		if (ValidateUtil.isEmptyString(originalText)) {
			return null;
		}
		List<String> tags = new ArrayList<String>();
		int indexOfComma = originalText.indexOf(",");
		String tag;
		// Peels off the text before each comma in turn. Pieces are not trimmed and empty pieces
		// are kept, so "a,,b" gives [a, "", b].
		while (indexOfComma != -1) {
			tag = originalText.substring(0, indexOfComma);
			tags.add(tag);

			originalText = originalText.substring(indexOfComma+1);
			indexOfComma = originalText.indexOf(",");
		}

		// Whatever follows the last comma, or the whole string when there is none, is always added
		// as the final tag, so "a," ends with an empty tag.
		tags.add(originalText);
		return tags;
	}
	
	
	public static String getLogText(Context context) {
		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
		// Returns the empty string when no log text has been saved.
		return sp.getString("log_text", "");    
	}
	
	public static void setLogText(Context context, String text) {
		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
		Editor editor = sp.edit();
		// Replaces any earlier log text instead of appending to it.
		editor.putString("log_text", text);
		editor.commit();
	}
	//绑定上百度推送的信息，百度的channel_id和user_id，错误标记
	public static void reportBaiduInfo(final Context context,String user_id,String channel_id,String errorcode) {
		Log.i("onsetTagddddsonbind", "调用了几次");
		final ParamMap params=new ParamMap();
		params.put("userid", user_id);
		params.put("channelid", channel_id);
		params.put("errorcode", errorcode);
		
		// Sends the push user id, channel id and error code to the server method
		// "system.infocenter.regeister" on a background task. Both completion callbacks only log
		// or do nothing, so the caller gets no result.
		new CommAsyncTask(context, "system.infocenter.regeister", new TaskFinishedListener() {
			@Override
			public void onFinished(ParamMap param) {
				System.out.println("-----------reportBaiduInfo ok");
				Log.i("baiduPushError", "--pushTwelve--");
				
			}
			@Override
			public void onError(String err) {
				
			}
		}).execute(params);
	}
	
	public static  boolean stringToBoolean(String booleanStr){
		boolean result=false;
		boolean notEmptyString = ValidateUtil.isNotEmptyString(booleanStr);
		// Only the exact lowercase "true" yields true; "TRUE", " true", null and the empty string
		// all give false.
		if (notEmptyString&&"true".equals(booleanStr)) {
			result=true;
		}
		return result;
	}
	/**
     * 拨打指定的电话
     * @param context
     */
    public static void callTelephone(Context context , String phoneNum){
    	if (context!=null) {
    		// Uses the CALL action, which places the call directly instead of opening the dialer,
    		// so the app needs the CALL_PHONE permission. A null context makes this a no-op.
    		Intent intent = new Intent("android.intent.action.CALL",Uri.parse("tel:"+phoneNum));
			context.startActivity(intent);
		}
    	
    }
    
    /**
     * Create a bitmap from a local URI
     * @param fileUri the local URI
     * @return the bitmap, or null if it couldn't be extracted
     */
    public static Bitmap getVideoThumbnail(String fileUri) {
        Bitmap bitmap = null;
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();

        try {
            // An empty header map is passed, so no extra headers accompany the data source.
            retriever.setDataSource(fileUri, new HashMap<String, String>());
            // With no time argument the retriever chooses the frame itself; the result can still
            // be null.
            bitmap = retriever.getFrameAtTime();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (RuntimeException e) {
            e.printStackTrace();
        } finally {
            // Release runs in finally so the retriever is freed even when setting the source
            // throws. On any failure the returned bitmap stays null.
            try {
                retriever.release();
            } catch (RuntimeException | java.io.IOException e) {
                e.printStackTrace();
            }
        }

        return bitmap;
    }
    
     //用户昵称，有个经验的业务需求，连接与聊天和用户名相反的问题
    public static String getUserChatNickName(){
		String nickName="";
		UserData userData = FileManagement.getUserData();
		// With no stored user the result is the empty string. When the user is a wedding planner
		// and the planner's own record has been loaded into
		// WeddingPlanerFragment.weddingPlanerSelf, the planner's name is used instead of the user
		// nickname.
		if(userData!=null){
			//经验分享中，分享的是婚礼顾问不是用户
			if(ValidateUtil.isWeddingPlaner()&&WeddingPlanerFragment.weddingPlanerSelf!=null){
				nickName=WeddingPlanerFragment.weddingPlanerSelf.getName();
			}else{
				nickName=userData.getNick_name();
			}
		}
		return nickName;
	}
	
    //用户图片，有个经验的业务需求，连接与聊天和用户名相反的问题
	public static String getUserChatImage(){
		String nickName="";
		UserData userData = FileManagement.getUserData();
		if(userData!=null){
			// Same choice as getUserChatNickName, but it returns the planner's icon or the user's
			// face image.
			if(ValidateUtil.isWeddingPlaner()&&WeddingPlanerFragment.weddingPlanerSelf!=null){
				nickName=WeddingPlanerFragment.weddingPlanerSelf.getIcon();
			}else{
				nickName=userData.getFace();
			}
		}
		return nickName;
	}
	
	/**
	 * Each user getter below returns the empty string when no user data is stored; otherwise it
	 * returns the stored field as it is.
	 */
	public static String getUserId(){
		String result="";
		if (FileManagement.getUserData()!=null) {
			result=FileManagement.getUserData().getUid();
		}
		return result;
	}
	public static String getUserMobile(){
		String result="";
		if (FileManagement.getUserData()!=null) {
			result=FileManagement.getUserData().getMobile();
		}
		return result;
	}
	
	public static String getUserNickName(){
		String result="";
		if (FileManagement.getUserData()!=null) {
			result=FileManagement.getUserData().getNick_name();
		}
		return result;
	}
	public static String getCurrenCityName(){
		// Falls back to a fixed default city name when no current city is stored.
		String result="长沙";
		if (FileManagement.getCurrCity()!=null) {
			result=FileManagement.getCurrCity().getName();
		}
		return result;
	}
	public static String getUserCity(){
		String result="";
		if (FileManagement.getUserData()!=null) {
			result=FileManagement.getUserData().getCity_id();
		}
		return result;
	}
	public static String getUserName(){
		String result="";
		if (FileManagement.getUserData()!=null) {
			result=FileManagement.getUserData().getUname();
		}
		return result;
	}
	public static String getUserRealName(){
		String result="";
		if (FileManagement.getUserData()!=null) {
			result=FileManagement.getUserData().getRealname();
		}
		return result;
	}
	public static String getUserFace(){
		String result="";
		if (FileManagement.getUserData()!=null) {
			result=FileManagement.getUserData().getFace();
		}
		return result;
	}
	public static String getUserFace80(){
		String result="";
		if (FileManagement.getUserData()!=null) {
			result=FileManagement.getUserData().getFace_80();
		}
		return result;
	}
	public static String getUserGender(){
		String result="";
		if (FileManagement.getUserData()!=null) {
			result=FileManagement.getUserData().getGender();
		}
		return result;
	}
	
	public static String getDetaultUserRole(){
		String result="";
		// Any gender other than "man" maps to "bride", including the empty string returned when
		// there is no user.
		if ("man".equals(getUserGender())) {
			result="groom";
		}else{
			result="bride";
		}
		return result;
	}
	
	
	public static String getCurrentCityId(){
		String result="";
		// Empty string when no current city is stored.
		if (FileManagement.getCurrCity()!=null) {
			result=FileManagement.getCurrCity().getCityid();
		}
		return result;
	}
	
	public static String getImagePath(String path) {
		// A path containing "http" anywhere is returned unchanged. Any other path is treated as
		// relative and gets the media host prefix, so "a/b.jpg" becomes the host URL followed by
		// "a/b.jpg".
		if(!path.contains("http"))
			return "http://files.media-host.example/"+path;
		else return path;
	}
	
	/**
	 * The shorter overloads pass a null listener and a null platform, and a null platform shows
	 * the full share panel.
	 */
	public static void shareState(Context context,String url,ShareSDKState sds) {
		shareState(context,url,sds,null);
	}
	public static void shareState(Context context,String url,ShareSDKState sds,VelvariaCommonCallBack commonListener) {
		shareState(context,url,sds,commonListener,null);
	}
	// platform: the one platform to share to straight away (QQ, QZone, Wechat, WechatMoments), or null for the panel
	static void shareState(Context context,String url,ShareSDKState sds,VelvariaCommonCallBack commonListener,String platform) {
		// ShareSDK is initialised before the share object is built. The title, text, image,
		// comment and site all come from sds.
		ShareSDK.initSDK(context);
		VelvariaOnekeyShare oks = new VelvariaOnekeyShare();
		oks.disableSSOWhenAuthorize();
		if (platform != null) {
			oks.setPlatform(platform);
		}
		// The caller's sds is modified: its url is overwritten here, so every link field set below
		// reads this same url.
		sds.setUrl(url);
		oks.setTitle(sds.getTitle());
		
		oks.setTitleUrl(sds.getUrl());
		oks.setText(sds.getContent());
		oks.setImageUrl(sds.getImageurl());
		// url仅在微信（包括好友和朋友圈）中使用
		oks.setUrl(sds.getUrl());
		// comment是我对这条分享的评论，仅在人人网和QQ空间使用
		oks.setComment(sds.getComment());
		oks.setSite(sds.getAppname());

		// siteUrl是分享此内容的网站地址，仅在QQ空间使用
		oks.setSiteUrl(sds.getUrl());
		if(commonListener != null){
			oks.setCommonListener(commonListener);
			
		}
		// 启动分享GUI
		oks.show(context);

	}
	/**
	 * 功能描述：照片上传
	 * 参数说明：context
	 *		     picFilePath：上传的图片存放路径
	 */
	public static void pictureUpload(final Context context,final String picFilePath,
			final VelvariaCommonCallBack commonListener,final Map<String, String> paramsMap,boolean canUpload) {
		try {
			File picFile=new File(picFilePath);
			// The upload only runs when the file exists, is non-empty and canUpload is true.
			// Otherwise the listener gets the stop-dialog key and a missing-file prompt is shown.
			if (picFile.exists()&& picFile.length()>0&&canUpload) {
				AsyncHttpClient client = new AsyncHttpClient();
				RequestParams params = new RequestParams();
				// The file goes under "uploadfile" together with the current user id; entries from
				// paramsMap are added after these two.
				params.put("uploadfile", picFile);
				params.put("uid", CommonUtils.getUserId());
				if(ValidateUtil.isNotEmptyMap(paramsMap)){
					for (Entry<String, String> paramsEntry : paramsMap.entrySet()) {
						params.put(paramsEntry.getKey(), paramsEntry.getValue());
					}
				}
				// Posts to invitation-uploadFile.html on Constants.HTTPHOST. The handler runs
				// asynchronously, so this method returns before any result arrives.
				client.post(Constants.HTTPHOST+"invitation-uploadFile.html", params, new AsyncHttpResponseHandler() {

					@Override
					public void onSuccess(int statusCode,
							Header[] headers, String content) {
						try {
							JSONObject json=new JSONObject(content);
							// Reading "result" makes a reply without that field throw
							// JSONException and take the failure branch; its value is not checked.
							json.getString("result");
							String  filePath=json.getString("file_name");
							if(commonListener != null){
								Map<String,Object> callbackParam=new HashMap<String, Object>();
								// On success the listener receives the upload-success operation
								// key and the server's file_name under "filePath".
								callbackParam.put("callback_operation_key","invalitation_upload_file_success");
								callbackParam.put("filePath",filePath);
								commonListener.callBack(callbackParam);
							}
						} catch (JSONException e) {
							Tools.showPrompt("上传失败！", 1);
							// A reply that is not valid JSON, or lacks a field, shows a failure
							// prompt and sends the same stop-processing key as every other failure
							// path, so the caller can close its progress dialog.
							if(commonListener != null){
								Map<String,Object> callbackParam=new HashMap<String, Object>();
								callbackParam.put("callback_operation_key","invalitation_stop_processing_dialog");
								commonListener.callBack(callbackParam);
							}
							e.printStackTrace();
						}
					}

					
					@Override
					public void onFailure(Throwable error, String content) {
						// On an HTTP failure the listener is told before the prompt is shown, and
						// the base handler runs last.
						if(commonListener != null){
							Map<String,Object> callbackParam=new HashMap<String, Object>();
							callbackParam.put("callback_operation_key","invalitation_stop_processing_dialog");
							commonListener.callBack(callbackParam);
						}
						Tools.showPrompt("上传失败", 1);
						super.onFailure(error, content);
					}

					@Override
					public void onProgress(long totalSize, long currentSize,
							long speed) {
						super.onProgress(totalSize, currentSize, speed);
					}

				});
			}else{
				if(commonListener != null){
					Map<String,Object> callbackParam=new HashMap<String, Object>();
					callbackParam.put("callback_operation_key","invalitation_stop_processing_dialog");
					commonListener.callBack(callbackParam);
				}
				Tools.showPrompt("文件不存在", 1);
			}
		} catch (Exception e) {
			// Exceptions thrown while building or sending the request, such as a null path, report
			// the stop key but show no prompt.
			if(commonListener != null){
				Map<String,Object> callbackParam=new HashMap<String, Object>();
				callbackParam.put("callback_operation_key","invalitation_stop_processing_dialog");
				commonListener.callBack(callbackParam);
			}
			e.printStackTrace();
		}
	}

	public static void saveBitmap(Bitmap bitmap,String rootPath,String bitName,Bitmap.CompressFormat format) {
		try {
			File rootPathDir=new File(rootPath);
			if (!rootPathDir.exists()) {
				rootPathDir.mkdirs();
			}
			// The file path is rootPath and bitName joined with no separator, so rootPath must end
			// with a slash; "/sdcard/x/" and "a.jpg" give "/sdcard/x/a.jpg".
			File file=new File(rootPath+bitName);
			// An existing file is deleted first so the new image fully replaces it.
			if (file.exists()) {
				file.delete();
			}
			FileOutputStream out=new FileOutputStream(file);
			try {
				// Compresses at quality 90, which lossless formats such as PNG ignore. The stream
				// is closed in finally whether or not compression succeeds, and any error is only
				// printed.
				if (bitmap.compress(format, 90, out)) {
					out.flush();
				}
			} finally {
				out.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * 功能描述：获取本地图片文件
	 * 参数说明：filepath：文件路径
	 * @return 
	 */
	public static Bitmap getBitmap(String filepath) {
		File picFile=new File(filepath);
		Bitmap bm = null;
		// Returns null when the file is missing or cannot be decoded. The image is decoded at full
		// size, with no sampling.
		if (picFile.exists()) {
			bm=BitmapFactory.decodeFile(filepath);
		}
		return bm;
	}
	/**
	 * 功能描述：获取终端文件存放的根路径（每个终端下都有一个接口定义这个根路径）
	 */
	public static String getTerminalRelativePaht(String path){
		// Joins the external storage root and path with a slash; path "app/img" gives the storage
		// root followed by "/app/img".
		return Environment.getExternalStorageDirectory().getAbsolutePath()+"/"+path;
	}
	/**
	 * 功能描述：基于系统当前时间的文件名生成
	 * 格式：yyyyMMddHHmmss+循环序号（1到19）
	 */
	private static int filenameCNum=1;
	public static String getTimeStampFileName(String suffix){
		// Strips the dashes, colons and space from the formatted date, leaving yyyyMMddHHmmss
		// digits.
		String resultStr=DateTimeHelper.formateCurrentDate("yyyy-MM-dd HH:mm:ss").replace("-","").replace(":","").replace(" ", "");
		// The counter is appended before it advances, and it wraps from 19 back to 1, so names
		// made in the same second differ. A timestamp T with counter 19 and suffix ".jpg" gives
		// "T19.jpg", and the next call uses 1.
		resultStr=resultStr+filenameCNum;
		filenameCNum++;
		if (filenameCNum==20) {
			filenameCNum=1;
		}
		return resultStr+suffix;
	}
	/**
	 * @param commonCallBack
	 * @param initParams
	 * @param context
	 * <p>功能：创建公共的Dialog，显示内容统一</p>
	 */
	public static void dialog(final VelvariaCommonCallBack commonCallBack,Map<String,Object> initParams,Context context) {
		final Dialog commonHintDialog=new Dialog(context, R.style.NobackDialog);
		commonHintDialog.setContentView(R.layout.common_hint_dialog);
		TextView commonHintBtnYes=(TextView)commonHintDialog.findViewById(R.id.commin_hint_btn_yes);
		TextView commonHintBtnNo=(TextView)commonHintDialog.findViewById(R.id.commin_hint_btn_no);
		TextView commonHintMiddleContent=(TextView)commonHintDialog.findViewById(R.id.common_hint_middle_content);
		// params copies initParams, so the callback gets the caller's entries plus
		// operationResultKey. Default texts apply only to keys missing from a non-empty map; a
		// null or empty map leaves the layout's own texts.
		final Map<String,Object> params=new HashMap<String, Object>();
		if(ValidateUtil.isNotEmptyMap(initParams)){
			params.clear();
			params.putAll(initParams);
			commonHintBtnYes.setText(initParams.containsKey("yes")?initParams.get("yes").toString():"确定");
			commonHintBtnNo.setText(initParams.containsKey("no")?initParams.get("no").toString():"取消");
			commonHintMiddleContent.setText(initParams.containsKey("middleContent")?initParams.get("middleContent").toString():"你确定退出当前账号？");
		}
		commonHintBtnYes.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Both buttons dismiss the dialog first and then report "yes" or "no" under
				// operationResultKey, using the same params map.
				commonHintDialog.dismiss();
				if(commonCallBack != null){
					params.put("operationResultKey","yes");
					commonCallBack.callBack(params);
				}
			}
		});
		commonHintBtnNo.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				commonHintDialog.dismiss();
				if(commonCallBack != null){
					params.put("operationResultKey","no");
					commonCallBack.callBack(params);
				}
			}
		});
		commonHintDialog.show();
		// The width is set after show, to 80% of the screen width; a 1080-pixel screen gives 864.
		LayoutParams attrs = commonHintDialog.getWindow().getAttributes();
	    attrs.width = (int) (SystemCommonUtil.getScreenWidth(context)*0.8);
	    commonHintDialog.getWindow().setAttributes(attrs);
	}
	
	//调整imageView的比例，传入当前的imageView和宽高比
	public static void adjustImageView(ImageView imageView,float multiple){
		ViewGroup.LayoutParams layoutParams=imageView.getLayoutParams();
		// multiple is width over height: width 600 with 1.5 gives height 400. The layout width
		// must already be a pixel value for the result to mean anything.
		layoutParams.height=(int) (layoutParams.width/multiple);
		imageView.setLayoutParams(layoutParams);
	} 
	
	public static int dip2px(Context context, float dpValue) {   
        final float scale = context.getResources().getDisplayMetrics().density;   
        // Rounds to the nearest pixel by adding 0.5 before truncating: 10 dp at density 2.75 gives
        // 27.5 + 0.5, which is 28 pixels.
        return (int) (dpValue * scale + 0.5f);   
    }
	
	
	public static void initShareDialog(Context context,String url,ShareSDKState sds) {
		// Same as the four-argument form, with no listener.
		initShareDialog(context,url,sds,null);
	}
	//显示分享的dialog
	public static void initShareDialog(final Context context,final String url,final ShareSDKState sds,VelvariaCommonCallBack commonListener) {
		final Dialog dialog=new Dialog(context, R.style.NobackDialog);
		View view=LayoutInflater.from(context).inflate(R.layout.share_sdk_layout, null);
		LinearLayout qqLayout=(LinearLayout)view.findViewById(R.id.qq);
		LinearLayout qzoneLayout=(LinearLayout)view.findViewById(R.id.qzone);
		LinearLayout weixinfriendLayout=(LinearLayout)view.findViewById(R.id.weixin);
		LinearLayout pengyouquanLayout=(LinearLayout)view.findViewById(R.id.weixinmoments);
		LinearLayout copyLinkLayout=(LinearLayout)view.findViewById(R.id.copy_link);
		// One CustomerShare holds the context, listener, url and sds. Each platform button only
		// changes its type before asking it to share, so the dialog stays open after a platform is
		// chosen.
		final CustomerShare customerShare=new CustomerShare();
		customerShare.setContext(context);
		customerShare.setCommonListener(commonListener);
		customerShare.setUrl(url);
		customerShare.setSds(sds);
		qqLayout.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				customerShare.setType(SHAREQQ);
				customerShare.shareUiState();
			}
		});
		qzoneLayout.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				customerShare.setType(SHAREQZONE);
				
				customerShare.shareUiState();
			}
		});
		weixinfriendLayout.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				customerShare.setType(SHAREWEIXIN);
				customerShare.shareUiState();
			}
		});
		pengyouquanLayout.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				customerShare.setType(SHAREWEIXINMOMMENTS);
				customerShare.shareUiState();
			}
		});
		copyLinkLayout.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Copy link opens the copy dialog first and then dismisses this one.
				initshareCopyLinkDialog(context,url);
				dialog.dismiss();
			}
		});
		// A tap on the root view, outside the buttons, just dismisses the dialog.
		view.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		dialog.setContentView(view);
		LayoutParams attrs = dialog.getWindow().getAttributes();
		// The dialog spans the full screen width, sits at the bottom and uses the window animation
		// style.
		attrs.width = SystemCommonUtil.getScreenWidth(context);
		dialog.getWindow().setAttributes(attrs);
		Window window = dialog.getWindow();
		window.setGravity(Gravity.BOTTOM); 
		window.setWindowAnimations(R.style.dialogWindowAnim);
		dialog.show();
	}
	
	//执行分享后走这里
	//调接口传给后台，分享是传给后台，
	public static void setShareRequest(Handler myHandler,final int shareSucceed) {
		//判断登录
		if(!ValidateUtil.isEmptyString(getUserId())){
			// Only a user with a non-empty uid reports the share. The uid is posted to
			// zhibo-shareSuccess.html through BaseRequest.requestData, which also gets myHandler,
			// shareSucceed and TAG; without a user id nothing is sent.
			Map map=new HashMap();
			map.put("uid",getUserId());
			BaseRequest.requestData(map, "zhibo-shareSuccess.html", 0, myHandler, shareSucceed, TAG, false);
		}
		
	}
	//复制链接并显示提示的dialog
	public static void initshareCopyLinkDialog(final Context context,String url) {
		final Dialog dialog=new Dialog(context, R.style.NobackDialog);
		View view=LayoutInflater.from(context).inflate(R.layout.share_sdk_copylink_layout, null);
		dialog.setContentView(view);
		LayoutParams attrs = dialog.getWindow().getAttributes();
		attrs.width = SystemCommonUtil.getScreenWidth(context);
		dialog.getWindow().setAttributes(attrs);
		Window window = dialog.getWindow();
		window.setGravity(Gravity.CENTER); 
		window.setWindowAnimations(R.style.dialogWindowAnim);
		//复制
		ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
		// The trimmed link is copied as soon as the dialog is built, before it is shown. A tap
		// anywhere on the dialog closes it.
		cmb.setText(url.trim());
		view.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		dialog.show();
	} 
	
	//得到顶部通知栏高度
	public static int getStatusHeight(Context context) {
		int statusHeight = 0;
		Rect localRect = new Rect();
		((Activity)context).getWindow().getDecorView().getWindowVisibleDisplayFrame(localRect);
		statusHeight = localRect.top;
		// A frame top of 0, as before the window is laid out, falls back to reading the platform's
		// internal status_bar_height dimension by reflection. If that fails too, 0 is returned.
		if (0 == statusHeight) {
			try {
				Class<?> localClass = Class.forName("com.android.internal.R$dimen");
				Object localObject = localClass.newInstance();
				int statusBarHeightId = Integer.parseInt(localClass.getField("status_bar_height").get(localObject).toString());
				statusHeight = context.getResources().getDimensionPixelSize(statusBarHeightId);
			} catch (Exception e1) {
				e1.printStackTrace();
			} 
		}
		return statusHeight;
	} 
	
	//判断是否显示通知栏 true为显示   false为不显示
	public static void showNotifyTip(Context context,View countView) {	
		// The indicator shows when any of three sources reports something unread: a false entry in
		// the cached live-show read map, a positive new-message count, or the stored push flag.
		boolean hasNoReadNotify=false;
		Map<String, Boolean> notifyCaches = FileManagement.getLiveShowMessageRead();
		if(ValidateUtil.isNotEmptyMap(notifyCaches)){  //如果不为空
			for(Boolean value : notifyCaches.values()){
				if(!value){
					hasNoReadNotify=true;
					break;
				}
			}
		}
		int count = NewMsgDbHelper.getInstance(context).getMsgCount();  //判断是否有未读消息
		boolean isJpushNotify=FileManagement.getJpushNotifyTip(); //判断是否有推送消息
		
		if (count>0||hasNoReadNotify||isJpushNotify) {
			countView.setVisibility(View.VISIBLE);
		}else{
			// INVISIBLE rather than GONE, so the view keeps its space in the layout.
			countView.setVisibility(View.INVISIBLE);
		}
	}
	
}
