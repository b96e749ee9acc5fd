/*
 * Shows one full-screen loading dialog at a time through a lazily created shared instance.
 * startLoad replaces any dialog still held and shows a custom layout with a rotating image and an
 * optional message. It keeps references to the dialog, image and title so setLoadMessage, the
 * cancel toggles and stopLoad can act on them later. Each of these does nothing once stopLoad has
 * cleared the references.
 */
package com.velvaria.utils;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.velvaria.R;
import com.velvaria.app.GaudetenetApplication;
import com.zenmerel.wkxannotationlib.utils.Utils;

/**
 * 
 * @ClassName: ProgressDialogUtil 
 * @Description: 等待提示框
 *
 */
@SuppressLint("NewApi")
public class ProgressDialogUtil {
	private static ProgressDialogUtil single = null;
	private ProgressDialog progressDialog;
	private ImageView progressImageView;
	private TextView title;
	private Context mContext;
	
	/**
	 * Creates the instance on first use, taking the class lock only while it is still null.
	 */
	public static ProgressDialogUtil getInstance(){
		if(single == null){
			synchronized(ProgressDialogUtil.class){
				if(single == null){
					single = new ProgressDialogUtil();
				}
			}
		}
		return single;
	}
	
	public void startLoad(Context con, String message) {
		mContext = con;
		// With a null context nothing is shown, and any dialog already held stays up.
		if(mContext!=null){
			if (progressDialog != null) {
				stopLoad();
			}
			if (progressDialog == null) {
				// 创建ProgressDialog对象
				progressDialog = new ProgressDialog(con,R.style.loading_dialog);
				View proView = Utils.LoadXmlView(GaudetenetApplication.getAppContext(), R.layout.loading);
				// 显示进度对话框
				progressDialog.show();
				progressDialog.setContentView(proView, new ViewGroup.LayoutParams(
						ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
				progressImageView = (ImageView) proView.findViewById(R.id.loading_animato);
				title = (TextView) proView.findViewById(R.id.loading_title);
				View loadingGroup = proView.findViewById(R.id.loading_group);
				// An empty message hides the title and sets the loading group background to the
				// colorless color resource.
				if (Utils.isEmpty(message)) {
					title.setVisibility(View.GONE);
					loadingGroup.setBackgroundColor(GaudetenetApplication.getAppContext().getResources().getColor(R.color.colorless)); 
				} else {
					title.setText(message);
					title.setVisibility(View.VISIBLE);
				}
				Animation progressAnimato = AnimationUtils.loadAnimation(GaudetenetApplication.getAppContext(), R.anim.loading_rotate);
				progressImageView.startAnimation(progressAnimato);
			}
		}
	}

	public void setLoadMessage(String message){
		if(title!=null && !Utils.isEmpty(message)){
			title.setVisibility(View.VISIBLE);
			title.setText(message);
		}else if(title!=null){
			title.setVisibility(View.GONE);
		}
	}
	
	public void closeCancelable(){
		if(progressDialog!=null){
			progressDialog.setCancelable(false);
		}
	}
	
	public void openCancelable(){
		if(progressDialog!=null){
			progressDialog.setCancelable(true);
		}
	}
	
	public void openLockScreen(){
		if(progressDialog!=null){
			progressDialog.setCanceledOnTouchOutside(true);
		}
	}
	
	public void closeLockScreen(){
		if(progressDialog!=null){
			progressDialog.setCanceledOnTouchOutside(false);
		}
	}
	
	public  void stopLoad(){
		if(progressDialog!=null&&progressDialog.isShowing()){
			progressDialog.dismiss();
		}
		if(progressDialog!=null){
			progressDialog = null;
		}
		if(progressImageView!=null){
			if(progressImageView.getAnimation()!=null){
				progressImageView.clearAnimation();
			}
			progressImageView = null;
		}
		if(title!=null){
			title=null;
		}
		// Every reference is dropped, so the next startLoad builds everything afresh.
		mContext = null;
	}
}
