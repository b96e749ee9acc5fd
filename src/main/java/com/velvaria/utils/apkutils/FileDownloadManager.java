/*
 * Queues one APK download through the system DownloadManager into a fixed path under external
 * storage. When the completion broadcast matches the download id read from FileManagement, it
 * starts the package installer on that file. A single instance holds the DownloadManager, the
 * context and an inner receiver. Whether that receiver is registered is tracked in
 * receiverRegistered, so startDownload can register it again after it has unregistered itself.
 * startDownload does not save the id that enqueue returns, so installation happens only if that
 * same id is what getapkDownloadId later returns.
 */
package com.velvaria.utils.apkutils;

import android.app.DownloadManager;
import android.app.DownloadManager.Request;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.webkit.MimeTypeMap;

import com.velvaria.utils.FileManagement;

import java.io.File;

public class FileDownloadManager {
	private DownloadManager dm;
	private CompleteReceiver completeReceiver;
	private Context context;
	/**
	 * True while completeReceiver is registered: set by the constructor and by startDownload, and
	 * cleared by the receiver after a successful download.
	 */
	private boolean receiverRegistered;
	private static FileDownloadManager instance;
	public static final String DOWNLOAD_FOLDER_NAME = "velvaria/apkfile";
	public static final String DOWNLOAD_FILE_NAME = "leixiwed.apk";

	private FileDownloadManager(Context context) {
		dm = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
		// 设置下载广播接收者
		completeReceiver = new CompleteReceiver();
		// 注册广播接收者，监听下载状态
		context.registerReceiver(completeReceiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
		this.context = context;
		receiverRegistered = true;
	}

	/**
	 * The context from the first call is kept for the life of the instance; contexts passed on
	 * later calls are ignored.
	 */
	public static FileDownloadManager getInstance(Context context) {
		if (instance == null) {
			instance = new FileDownloadManager(context);
		}
		return instance;
	}

	// 开始下载
	public long startDownload(String url, String title, String desc) {
		// A stored id other than -1 means an earlier download may still exist, so it is removed
		// from the DownloadManager and the stored id is reset before a new one is queued.
		long download_id = FileManagement.getapkDownloadId();
		if (download_id != -1L) {
			dm.remove(download_id);
			FileManagement.setapkDownloadId(-1L);
		}
		if (!receiverRegistered) {
			context.registerReceiver(completeReceiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
			receiverRegistered = true;
		}
		// 有apk包则优先删除
		String fullpath = new StringBuilder(Environment.getExternalStorageDirectory().getAbsolutePath()).append(File.separator).append(DOWNLOAD_FOLDER_NAME).append(File.separator).append(DOWNLOAD_FILE_NAME).toString();
		File file = new File(fullpath);
		// This path equals the destination set below, because the public directory for
		// DOWNLOAD_FOLDER_NAME lies under the external storage root, e.g.
		// root/velvaria/apkfile/leixiwed.apk. Deleting a leftover file there keeps the install
		// path pointing at the new download.
		if(file.exists()&&file.length()>0&&file.isFile())
			file.delete();
		// 设置下载地址
		Request req = new Request(Uri.parse(url));
		// 设置允许使用的网络类型，这里是移动网络和wifi都可以
		req.setAllowedNetworkTypes(Request.NETWORK_MOBILE | Request.NETWORK_WIFI);
		req.setAllowedOverRoaming(false);
		// 设置显示通知，下载完成后仍显示
		req.setNotificationVisibility(Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
		// 设置显示的目标文件夹
		File dic = Environment.getExternalStoragePublicDirectory(DOWNLOAD_FOLDER_NAME);
		if (!dic.exists() || !dic.isDirectory())
			dic.mkdirs();
		req.setDestinationInExternalPublicDir(DOWNLOAD_FOLDER_NAME, DOWNLOAD_FILE_NAME);
		req.setTitle(title);
		req.setDescription(desc);
		MimeTypeMap mimeTypeMap = MimeTypeMap.getSingleton(); 
		// The MIME type comes from the extension of the URL; a URL without a known extension
		// yields null here.
		String mime = mimeTypeMap.getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(url));
		req.setMimeType(mime);
		// Returns the new download id, which this method does not store anywhere.
		return dm.enqueue(req);
	}

	public Uri getDownloadUri(long download_id) {
		return dm.getUriForDownloadedFile(download_id);
	}

	public DownloadManager getDm() {
		return dm;
	}

	// 查看下载状态
	public int getDownloadStatus(long download_id) {
		DownloadManager.Query query = new DownloadManager.Query().setFilterById(download_id);
		Cursor c = dm.query(query);
		if (c != null) {
			try {
				if (c.moveToFirst()) {
					int columnIndex = c.getColumnIndexOrThrow(DownloadManager.COLUMN_STATUS);
					return c.getInt(columnIndex);
				}
			} finally {
				c.close();
			}
		}
		// -1 is returned when the query gives no cursor or no row for the id, for example after
		// the download was removed.
		return -1;
	}

	class CompleteReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			long download_id = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 0);
			long download_saved_id = FileManagement.getapkDownloadId();
			// Broadcasts for other downloads, and for this one when it did not succeed, are
			// ignored, and the receiver stays registered.
			if (download_id == download_saved_id) {
				int status = getDownloadStatus(download_saved_id);
				if (status == DownloadManager.STATUS_SUCCESSFUL) {
					// The stored id is cleared and the receiver unregistered before installing, so
					// the next startDownload registers the receiver again.
					FileManagement.setapkDownloadId(-1L);
					context.unregisterReceiver(completeReceiver);
					receiverRegistered = false;
					String fullpath = new StringBuilder(Environment.getExternalStorageDirectory().getAbsolutePath()).append(File.separator).append(DOWNLOAD_FOLDER_NAME).append(File.separator).append(DOWNLOAD_FILE_NAME).toString();
					install(context ,fullpath);
					
				}
			}
		}
		public  boolean install(Context context, String fileFullPath) {
			boolean flag = false;
			Intent intent = new Intent(Intent.ACTION_VIEW);
			File file = new File(fileFullPath);
			// Installs only when the file exists, is non-empty and is a regular file; otherwise no
			// activity is started and false is returned.
			if (file.exists() && file.length() > 0 && file.isFile()) {
				intent.setDataAndType(Uri.parse("file://"+fileFullPath),
						"application/vnd.android.package-archive");
				// NEW_TASK is required because the activity is started from a receiver's context
				// rather than from an activity.
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				context.startActivity(intent);
				flag = true;
			}
			return flag;
		}

	}

}
