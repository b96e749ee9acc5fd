/*
 * Shows one shared hint dialog with a title, a message and a close button, and reports the close
 * through a callback. The static dialog field is the shared state. startDialog first dismisses and
 * clears any dialog still held, then builds and shows a new one. The cancel and touch-outside
 * toggles act only on the dialog held at the time, and do nothing when none is held.
 */
package com.velvaria.utils;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.velvaria.R;
import com.velvaria.callback.VelvariaCommonCallBack;

import java.util.HashMap;
import java.util.Map;

/**
 * @ClassName: NormalDialogUtil 
 * @Description: 自定义dialog
 */
@SuppressLint("NewApi")
public class NormalDialogUtil {
	/**
	 * Held between calls so the toggles and stopLoad can reach the current dialog; only stopLoad
	 * sets it back to null.
	 */
	private static Dialog dialog;
	
	public static void startDialog(final VelvariaCommonCallBack commonCallBack,Map<String,Object> initParams,Context context){
		if (dialog != null) {
			stopLoad();
		}
		if (dialog == null) {
			//	创建Dialog并设置样式主题
			dialog = new Dialog(context,R.style.NobackDialog);
			dialog.setContentView(R.layout.common_hint_dialog02);
			final TextView contentTitle = (TextView) dialog.findViewById(R.id.common_hint_content_title);
			final TextView contentMiddle= (TextView) dialog.findViewById(R.id.commin_hint_content_middle);
			final ImageView commonHintBtnNo= (ImageView) dialog.findViewById(R.id.commin_hint_btn_no);
			// A copy of initParams is handed back to the callback, so adding the result key leaves
			// the caller's map untouched.
			final Map<String,Object> params = new HashMap<String,Object>();
			//设置显示数据
			if(ValidateUtil.isNotEmptyMap(initParams)){
				params.clear();
				params.putAll(initParams);
				contentTitle.setText(initParams.containsKey("title") ?initParams.get("title").toString():"签到成功");
				contentMiddle.setText(initParams.containsKey("middle") ?initParams.get("middle").toString():"恭喜获得5积分");
			}
			//设置按钮点击事件
			commonHintBtnNo.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dialog.dismiss();
					if(commonCallBack!=null){
						//返回时，设置操作结果
						params.put("operationResultKey", "no");
						commonCallBack.callBack(params);
					}
				}
			});
			dialog.show();
			WindowManager.LayoutParams p = dialog.getWindow().getAttributes();  //获取对话框当前的参数值
			// Set after show, to 80% of the screen width: a 1080-pixel screen gives
			// (int)(1080*0.8) = 864.
			p.width = (int)(SystemCommonUtil.getScreenWidth(context)* 0.8); //宽度设置为屏幕的0.8
			dialog.getWindow().setAttributes(p);     //设置生效
		}
	}
		public static void closeCancelable(){
		if(dialog!=null){
			dialog.setCancelable(false);
		}
	}
	
	public static void openCancelable(){
		if(dialog!=null){
			dialog.setCancelable(true);
		}
	}
	
	public static void openLockScreen(){
		if(dialog!=null){
			dialog.setCanceledOnTouchOutside(true);
		}
	}
	
	public static void closeLockScreen(){
		if(dialog!=null){
			dialog.setCanceledOnTouchOutside(false);
		}
	}
	
	public static void stopLoad(){
		if(dialog!=null){
			if(dialog.isShowing()){
				dialog.dismiss();
			}
			dialog = null;
		}
	}
}
