/*
 * Offers a one-item popup that saves an image view's current picture as a JPEG. SavePicture
 * inflates the popup view, rebuilds the popup around it, shows it, and wires the item to dismiss
 * the popup and call save. save picks a storage root, writes the file and asks the media scanner
 * to index it. The popup, its view, the storage path and the bitmap are static, so each call
 * replaces what the previous one left.
 */
package com.velvaria.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.velvaria.R;
import com.velvaria.widget.ImageViewEx;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 
*保存图片的POPUPWINDOW
 */
public class SavePicturePop{

	private static PopupWindow popupWindow;
	private static View popupWindow_view;
	private static String dbPath=null;
	private static Bitmap bitmap;
	private static boolean isSdcardEnable = false;//是否有sd卡
	public static void SavePicture(final Context context,final ImageViewEx img,View v){
		popupWindow_view = ((LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.save_picture,null,false);
		TextView picture = (TextView) popupWindow_view.findViewById(R.id.picture);
		getPopupWindow();
		DisplayMetrics dm = new DisplayMetrics();
		dm = context.getResources().getDisplayMetrics();
		final int screenWidth = dm.widthPixels;
		int screenHeight = dm.heightPixels;
		picture.setText("保存图片");
		// With NO_GRAVITY the offsets place the popup's top-left corner, not its center, at
		// mid-screen: a 1080x1920 display gives (540, 960).
		popupWindow.showAtLocation(v, Gravity.NO_GRAVITY, screenWidth/2, screenHeight/2);
		picture.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				popupWindow.dismiss();
				save(context,img);
			}
		});
	}
	public static void save(Context context,ImageViewEx img){
		String state = Environment.getExternalStorageState();
		// External storage is used only when it is mounted; otherwise the app's private files
		// directory is the root.
		if(Environment.MEDIA_MOUNTED.equals(state)){
			isSdcardEnable = true;
		}else{
			isSdcardEnable = false;
		}
		
		if(isSdcardEnable){
			dbPath = Environment.getExternalStorageDirectory().getPath();
		}else{
			dbPath = context.getFilesDir().getPath();
		}
		
		img.setDrawingCacheEnabled(true);
		// The bitmap is taken while the drawing cache is enabled, before the cache is turned off
		// again.
		bitmap = Bitmap.createBitmap(img.getDrawingCache());
		img.setDrawingCacheEnabled(false);
		
		File appDir = new File(dbPath, "LeixiPicture");//定义文件夹路径
		if(!appDir.exists()){
			appDir.mkdir();
		}
		String fileName = System.currentTimeMillis()+".jpg";
		File file = new File(appDir,fileName);
		FileOutputStream fos = null;
		try {
			fos = new FileOutputStream(file);
			bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
			fos.flush();
			fos.close();
			Tools.showPrompt("图片已保存在"+dbPath+"/LeixiPicture",1);
			bitmap.recycle();
		} catch (FileNotFoundException e) {
			Tools.showPrompt("图片保存失败！",1);
			e.printStackTrace();
		} catch (IOException e) {
			Tools.showPrompt("图片保存失败！",1);
			e.printStackTrace();
		} finally {
			// Closes again on every path; on success the stream is already closed, and a second
			// close of a FileOutputStream does nothing.
			if (fos != null) {
				try { fos.close(); } catch (IOException e) { e.printStackTrace(); }
			}
		}
		// Two scan requests follow, one for the storage root and one for the new file; both are
		// sent whether or not writing succeeded.
		context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + dbPath)));
		Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE); 
		Uri uri = Uri.fromFile(file); 
		intent.setData(uri); 
		context.sendBroadcast(intent);
		
	}
	
	protected static void initPopuptWindow(){
		popupWindow = new PopupWindow(popupWindow_view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
		popupWindow_view.setOnTouchListener(new View.OnTouchListener() {		
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// A touch on the popup view dismisses the popup and clears the field; returning
				// false leaves the event unconsumed.
				if (popupWindow != null && popupWindow.isShowing()) {
					popupWindow.dismiss();
					popupWindow = null;
				}
				return false;
			}
		});		
	}
	
	private static void getPopupWindow(){
		if(popupWindow!=null){
			// Any earlier popup is dismissed before a new one replaces it.
			popupWindow.dismiss();
		}
		// 每次都用新加载的视图重建弹窗
		initPopuptWindow();
	}
}
