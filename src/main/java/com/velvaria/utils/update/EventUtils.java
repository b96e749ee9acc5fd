package com.velvaria.utils.update;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;

import com.velvaria.utils.FileManagement;

/**
 * Downloads a new app version in the background with the system's download manager; the
 * download's id is kept (FileManagement.setapkDownloadId) so its completion can be matched.
 */
public class EventUtils {

    public static void startUpdate(Context context, String url, String appName) {
        if (context == null || url == null || url.length() == 0) {
            return;
        }
        DownloadManager manager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        if (manager == null) {
            return;
        }
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        request.setTitle(appName);
        request.setDescription("正在下载新版本");
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        request.setDestinationInExternalFilesDir(context, Environment.DIRECTORY_DOWNLOADS, appName + ".apk");
        request.setMimeType("application/vnd.android.package-archive");
        FileManagement.setapkDownloadId(manager.enqueue(request));
    }
}
