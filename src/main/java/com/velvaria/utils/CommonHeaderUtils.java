/*
 * Configures a shared header bar found in the given activity: the title, an optional back button,
 * and either a plain share icon or a points label for sharing. Either constructor stores the
 * settings, initialises ShareSDK when sharing is on, and calls init at once, so the activity's
 * layout must already contain the header view. setShareInfo supplies the title, description, link
 * and image that are read later when a share view is tapped. When type names an entry in the
 * cached points definitions, the points label replaces the share icon, and a completed share
 * through it calls PointCacheUtil.getPoint with that type.
 */
package com.velvaria.utils;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.sharesdk.framework.ShareSDK;

import com.velvaria.R;
import com.velvaria.callback.VelvariaCommonCallBack;
import com.velvaria.entity.PointItem;
import com.velvaria.entity.ShareSDKState;
import com.velvaria.ui.BaseActivity;

import java.util.Map;

public class CommonHeaderUtils {
	private Context mContext;
	private boolean hasBack;
	private String title;
	private boolean hasShare;
	private BaseActivity activity;
	
	private String shareTitle;
	private String shareDesc;
	private String shareUrl;
	private String shareImagePath;
	
	/**
	 * Points type; the first constructor sets it to null, which always leads to the plain share
	 * icon.
	 */
	private String type;
	
	
	/**
	 * 构造器
	 * @param mContext
	 * @param activity
	 * @param hasBack 是否有返回
	 * @param title 头部标题
	 * @param hasShare 是否有分享
	 */
	public CommonHeaderUtils(Context mContext,BaseActivity activity,boolean hasBack,String title,boolean hasShare){
		this.mContext = mContext;
		this.hasBack = hasBack;
		this.title = title;
		this.hasShare = hasShare;
		this.activity = activity;
		this.type = null;
		if(hasShare){
			// ShareSDK is initialised only when sharing is enabled.
			ShareSDK.initSDK(mContext);
		}
		init();
	}
	
	/**
	 * 构造器
	 * @param mContext
	 * @param activity
	 * @param hasBack 是否有返回
	 * @param title 头部标题
	 * @param hasShare 是否有分享
	 * @param type 积分类型
	 */
	public CommonHeaderUtils(Context mContext,BaseActivity activity,boolean hasBack,String title,boolean hasShare,String type){
		this.mContext = mContext;
		this.hasBack = hasBack;
		this.title = title;
		this.hasShare = hasShare;
		this.activity = activity;
		this.type = type;
		if(hasShare){
			ShareSDK.initSDK(mContext);
		}
		init();
	}
	
	/**
	 * Only the image path is normalised: a path containing "http" anywhere is kept, any other
	 * non-empty path gets the fixed file host prefixed, and an empty or null one becomes "".
	 */
	public void setShareInfo(String shareUrl,String shareTitle,String shareDesc,String shareImagePath){
		this.shareTitle = shareTitle;
		this.shareDesc = shareDesc;
		this.shareUrl = shareUrl;
		if(ValidateUtil.isNotEmptyString(shareImagePath)){
			this.shareImagePath = shareImagePath.contains("http")?shareImagePath:"http://files.app.example/"+shareImagePath;
		}else{
			this.shareImagePath = "";
		}
	}
	
	
	/**
	 * 初始化
	 */
	private void init(){
		// Without a header view in the activity nothing is configured and no click listeners are
		// attached.
		View headerView = activity.findViewById(R.id.common_header_view);
		if(headerView!=null){
			TextView titleView = (TextView) headerView.findViewById(R.id.header_title);
			ImageView backView = (ImageView) headerView.findViewById(R.id.header_back);
			ImageView shareView = (ImageView) headerView.findViewById(R.id.header_share);
			TextView shareViewPoint = (TextView) headerView.findViewById(R.id.header_share_point);
			
			
			titleView.setText(title);
			if(hasBack){
				backView.setVisibility(View.VISIBLE);
			}else{
				backView.setVisibility(View.GONE);
			}
			Map<String, PointItem> pointsDef = PointCacheUtil.getPointDefsFromCache();
			// The points label is used only when type is non-empty and is a key of a non-empty
			// cached definitions map; the share icon is then hidden even when sharing is on.
			if(ValidateUtil.isNotEmptyString(type)&& ValidateUtil.isNotEmptyMap(pointsDef) && pointsDef.containsKey(type)){
				shareView.setVisibility(View.GONE);
				if(hasShare){
					shareViewPoint.setVisibility(View.VISIBLE);
					String sharePoint = PointCacheUtil.getPointNumByTypeFromDef(type);
					if(sharePoint !=null){
						// Example: a sharePoint of 5 shows "+5分"; a null point count leaves the
						// label text as the layout set it.
						String text = "+"+sharePoint+"分";
						shareViewPoint.setText(text);
					}
				}else{
					shareViewPoint.setVisibility(View.GONE);
				}
			}else{
				shareViewPoint.setVisibility(View.GONE);
				if(hasShare){
					shareView.setVisibility(View.VISIBLE);
				}else{
					shareView.setVisibility(View.GONE);
				}
			}
			
			
			
			// Listeners are attached to all three views whatever their visibility, so only the
			// visible ones can actually be tapped.
			backView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					activity.finish();
				}
			});
			
			shareView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					shareInfo();
				}
			});
			
			shareViewPoint.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					shareInfoForPoint();
				}
			});
		}
	}
	
	/**
	 * Builds share content from the non-empty fields set by setShareInfo, and on a callback whose
	 * oper_key is "complete" calls PointCacheUtil.getPoint for the type.
	 */
	private void shareInfoForPoint(){
		ShareSDKState sds = new ShareSDKState();
		if(ValidateUtil.isNotEmptyString(shareImagePath)){
			sds.setImageurl(shareImagePath);
		}
		if(ValidateUtil.isNotEmptyString(shareTitle)){
			sds.setTitle(shareTitle);
		}
		if(ValidateUtil.isNotEmptyString(shareDesc)){
			sds.setContent(shareDesc);
		}
		CommonUtils.initShareDialog(this.mContext, shareUrl, sds, new VelvariaCommonCallBack() {
			@Override
			public void callBack(Map<String, Object> args) { 
				if("complete".equals(args.get("oper_key"))){
					PointCacheUtil.getPoint(type);
				}
			}
		});
	}
	
	/**
	 * Same share content as the points variant, but the dialog is opened without a callback, so no
	 * points are requested.
	 */
	private void shareInfo(){
		ShareSDKState sds = new ShareSDKState();
		if(ValidateUtil.isNotEmptyString(shareImagePath)){
			sds.setImageurl(shareImagePath);
		}
		if(ValidateUtil.isNotEmptyString(shareTitle)){
			sds.setTitle(shareTitle);
		}
		if(ValidateUtil.isNotEmptyString(shareDesc)){
			sds.setContent(shareDesc);
		}
		CommonUtils.initShareDialog(this.mContext, shareUrl, sds);
	}
}
