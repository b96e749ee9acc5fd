/*
 * A modal progress dialog that downloads one URL into the shared DCIM folder and reports how it
 * went. download stores the URL, turns off cancelling and calls startDownload. startDownload picks
 * the folder, resets the bar to zero and hands a listener to FileDownloader. That listener updates
 * the bar, asks the media scanner to index the saved file and passes the result to the optional
 * DownloadCallback. Showing the dialog is a separate call: showWithAnimation starts the header
 * frame animation and then shows it.
 */
package f.g.dialog;

import androidx.annotation.NonNull;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.velvaria.R;

import app.util.FileDownloader;
import app.util.Logger;
import app.util.VerifyCodeTimer;

import java.io.File;

/**
 * 下载加载弹框
 */
public class DownloadProgressDialog extends Dialog {

	private Context context;
	
	private ImageView headerImage;	
	private ProgressBar progressBar;	
	private TextView loadingText;
	private TextView percentText;
	
	private AnimationDrawable animation;//加载动画
	/**
	 * Starts empty rather than null; download overwrites it before each transfer.
	 */
	private String downloadUrl = "";	
	/**
	 * Set only on success, so after a failed retry it still holds the path from the last good
	 * download.
	 */
	private String downloadedPath;
	
	/**
	 * Optional; both outcome handlers check it for null, so a download with no callback still
	 * runs.
	 */
	private DownloadCallback callback; //下载完成后反馈

	public DownloadProgressDialog(@NonNull Context context,  int themeResId) {
		super(context, themeResId);
		this.context = context;
		initViews();
	}

	/**
	 * Static accessors used by the anonymous FileDownloader listener below; setDownloadedPath
	 * returns the value it just assigned.
	 */
	public static Context getContext(DownloadProgressDialog dialog){
		return dialog.context;
	}

	public static String getDownloadedPath(DownloadProgressDialog dialog){
		return dialog.downloadedPath;
	}

	public static String setDownloadedPath(DownloadProgressDialog dialog,String path){
		return dialog.downloadedPath = path;
	}

	public static DownloadCallback getCallback(DownloadProgressDialog dialog){
		return dialog.callback;
	}

	private void startDownload(){
		//目录是否存在
		String fileDirectoryPath;
		String brand = Build.BRAND;
		// Two brands, matched case-insensitively, get the Camera subfolder; every other brand
		// writes straight into DCIM.
		if (brand.equalsIgnoreCase("xiaomi")) { // 小米手机
			fileDirectoryPath = Environment.getExternalStorageDirectory().getPath()+"/DCIM/Camera";
		} else if (brand.equalsIgnoreCase("Huawei")) { // 华为手机
			fileDirectoryPath = Environment.getExternalStorageDirectory().getPath()+"/DCIM/Camera";
		} else {
			fileDirectoryPath = Environment.getExternalStorageDirectory().getPath()+"/DCIM";
		}

		File fileDirectory = new File(fileDirectoryPath);
		// Creates the whole folder chain when it is missing; a plain file at that path also fails
		// this check.
		if (!fileDirectory.exists() || !fileDirectory.isDirectory()){
			fileDirectory.mkdirs();
		}
		// Resets both the bar and the label so a reused dialog does not show the last run's
		// percent.
		progressBar.setProgress(0);
		percentText.setText("0%");
		FileDownloader.getInstance().download(downloadUrl,fileDirectoryPath, new FileDownloader.DownloadListener() {
			@Override
			public void onDownloadSuccess(final String absolutePath) {
				Logger.logDebug("downloadFile","onDownloadSuccess="+absolutePath);
				// 通知图库更新
				Intent scannerIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(absolutePath)));
				// Broadcasts a media scan request for the saved file, using the Context stored at
				// construction.
				getContext(DownloadProgressDialog.this).sendBroadcast(scannerIntent);

				//回调赋值
				setDownloadedPath(DownloadProgressDialog.this,absolutePath);
				//反馈
				if(getCallback(DownloadProgressDialog.this)!=null){
					// Reports the path that was just stored, so the callback and getDownloadedPath
					// agree.
					getCallback(DownloadProgressDialog.this).onDownloadCallback(true,getDownloadedPath(DownloadProgressDialog.this));
				}
			}

			@Override
			public void onDownloading(int progress) {
				Logger.logDebug("downloadFile","onDownloading="+progress);
				// Scales the reported progress by 0.95 and truncates it: 100 shows as 95, and 50
				// shows as 47 (47.5 truncated).
				DownloadProgressDialog.this.setProgress((int)(progress*0.95));
			}

			@Override
			public void onDownloadFailed() {
				// On failure a toast is shown and false is reported with an empty path; the bar
				// keeps its last value.
				VerifyCodeTimer.showToast("加载失败", 1);
				if(getCallback(DownloadProgressDialog.this)!=null){
					getCallback(DownloadProgressDialog.this).onDownloadCallback(false,"");
				}
			}
		});
	}

	private void initViews() {
		// All four views must exist in this layout, because the setters below use them with no
		// null checks.
		setContentView(R.layout.dialog_common_loading);	
		this.loadingText = (TextView) this.findViewById(R.id.tv_loading);		
		this.headerImage = (ImageView) this.findViewById(R.id.iv_header);
		this.progressBar = (ProgressBar) this.findViewById(R.id.pb_loading);
		this.percentText = (TextView) findViewById(R.id.tv_percent);
	}
	
	private void startAnimation() {
		// Caches the header drawable on first use; it must be an AnimationDrawable, or the cast
		// throws ClassCastException.
		if(animation == null){
			animation = (AnimationDrawable) headerImage.getDrawable();
		}
		animation.start();
	}

	private void stopAnimation() {
		// The guard makes stopping a no-op when the animation was never started.
		if (animation != null) {
			animation.stop();
		}
	}

	/**
	 * 终止动画及关闭弹框
	 */
	public void stopAndDismiss() {
		stopAnimation();
		dismiss();
	}
	
	/**
	 * 设置下载回调
	 */
	public void setDownloadCallback(DownloadCallback downloadCallback){
		this.callback = downloadCallback;
	}
	
	/**
	 * 设置弹出框是否可点击消失
	 */
	public void setDismissible(boolean isDismissible) {
		// One flag controls both back-key cancelling and cancelling on an outside touch.
		setCancelable(isDismissible);
		setCanceledOnTouchOutside(isDismissible);
	}
	
	/** 
	 * 开始下载
	 */
	public void download(String url){
		this.downloadUrl = url;
		// Turns off both ways of cancelling for the transfer; setDismissible can turn them back on
		// afterwards.
		setCancelable(false);
		setCanceledOnTouchOutside(false);
		startDownload();
	}

	/**
	 * 设置加载文字
	 */
	public void setLoadingText(String value) {
		this.loadingText.setText(value);
	}
	
	/**
	 * 设置进度条
	 */
	public void setProgress(int progress){		
		// Writes the raw value to both widgets without clamping it; the bar's max decides how much
		// of it fills.
		progressBar.setProgress(progress);					
		percentText.setText(progress+"%");
	}	
	
	/**
	 * 设置进度和百分比的显示
	 */
	public void setProgressVisibility(int visibility){			
		// Pass a View visibility constant; the bar and the label always change together.
		this.progressBar.setVisibility(visibility);	
		this.percentText.setVisibility(visibility);	
	}
	
	/**
	 * 弹出动画加载框
	 */
	public void showWithAnimation(){
		// Starts the header animation and then shows the dialog; stopAndDismiss is the matching
		// teardown.
		startAnimation();
		show();
	}
	
	/**
	 * 下载反馈接口
	 */
	public interface DownloadCallback{
		/**
		 * @param isSuccess 下载是否成功
		 * @param path 下载后文件地址
		 */
		void onDownloadCallback(boolean isSuccess,String path);
	}
}
