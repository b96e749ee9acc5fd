/*
 * Shows an app-update prompt filled from an AppVersionEntity, downloads the APK when the user
 * asks, and hands the file to the system package installer. The constructors inflate and bind the
 * views through initView. setViewData must then be called to fill the texts and wire the update
 * button, which starts downLoad. The download callbacks drive the progress row and the button
 * state. On success the saved path is kept in apkDownloadPath, so a later tap installs from it
 * instead of downloading again.
 */
package com.velvaria.widget;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;

import com.velvaria.R;
import com.velvaria.entity.home.AppVersionEntity;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import app.util.FileDownloader;
import app.util.Logger;
import app.core.util.StringUtils;

import java.io.File;
import java.util.Objects;

public class UpdataDialog extends Dialog {

    //标题 内容
    private TextView txtTitle;
    private TextView txtContent;
    //不升级
    private TextView btnNotUpdate;
    //升级
    private TextView btnUpdate;

    //进度条
    private RelativeLayout rlProgress;
    private ProgressBar progressBar;
    private TextView txt_percent;
    /**
     * Kept from the constructor and used for resources and for starting the installer; on Android
     * 8.0 and above installApk casts it to Activity when the install permission is missing, so the
     * dialog is expected to be built with an Activity.
     */
    private Context mContext;
    /**
     * Null until a download succeeds; once set, the update button skips downloading and installs
     * from this path.
     */
    private String apkDownloadPath;


    public UpdataDialog(@NonNull Context context) {
        super(context);
        mContext = context;
        initView();
    }

    public UpdataDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        mContext = context;
        initView();
    }

    public UpdataDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        mContext = context;
        initView();
    }

    /**
     * The no-update button gets its listener here, while the update button gets one only in
     * setViewData, so tapping it before that call does nothing.
     */
    private void initView() {
        setContentView(R.layout.layout_check_version_dialog);
        txtTitle = (TextView) this.findViewById(R.id.txt_title);
        txtContent = (TextView) this.findViewById(R.id.txt_content);
        btnNotUpdate = (TextView) this.findViewById(R.id.commin_hint_btn_no);
        btnUpdate = (TextView) this.findViewById(R.id.commin_hint_btn_yes);
        rlProgress = (RelativeLayout) findViewById(R.id.rlProgress);
        progressBar = (ProgressBar) findViewById(R.id.progress);
        txt_percent = (TextView) findViewById(R.id.txt_percent);
        //绑定监听
        btnNotUpdate.setOnClickListener(v -> {
            dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }


    /**
     * Passing true lets the back key and outside touches close the dialog; the second argument is
     * a View visibility constant applied to the no-update button.
     */
    private void setForceUpdate(boolean isForce, int bntNoVisibility) {
        setCancelable(isForce);
        setCanceledOnTouchOutside(isForce);
        btnNotUpdate.setVisibility(bntNoVisibility);
    }

    /**
     * force_update equal to 1 marks a forced update, and any other value is treated as optional.
     */
    public void setViewData(final AppVersionEntity version) {

        //1强制 0非强制
        boolean isForceUpdate = (1 == version.getForce_update());
        // Cancelling by back key or outside touch is off in both cases, so an optional update can
        // only be left with the no-update button, and a forced one cannot be closed from the
        // dialog.
        setCancelable(false);
        setCanceledOnTouchOutside(false);

        if (isForceUpdate) {
            //强制更新  隐藏不升级按钮
            btnNotUpdate.setVisibility(View.GONE);
        } else {
            //提示更新  显示不升级按钮
            btnNotUpdate.setVisibility(View.VISIBLE);
        }

        txtTitle.setText("示例应用 " + version.getUpdate_version());
        String newVersionUpdateInfo = version.getUpdate_desc();
        txtContent.setText(newVersionUpdateInfo);
        // Each call replaces the listener. Otherwise the button is greyed and made unclickable so
        // a second download cannot start during the first, the progress row is shown and downLoad
        // runs.
        btnUpdate.setOnClickListener(v -> {
            //点击更新
            if (StringUtils.isNotEmpty(apkDownloadPath)) {
                //已经下载过则直接安装
                installApk(mContext, new File(apkDownloadPath));
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }

            btnUpdate.setBackgroundResource(R.drawable.direct_fourkim_had_follow_bg);
            btnUpdate.setText("正在更新...");
            btnUpdate.setTextColor(mContext.getResources().getColor(R.color.color_999999));
            btnUpdate.setClickable(false);
            rlProgress.setVisibility(View.VISIBLE);
            downLoad();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    /**
     * 下载apk
     */
    private void downLoad() {
        // getExternalFilesDir returns null when shared storage is unavailable, and requireNonNull
        // turns that into a NullPointerException before any download starts.
        File fileDir = mContext.getExternalFilesDir("mijiang/apkfile");
        File file = new File(Objects.requireNonNull(fileDir).getAbsolutePath());
        if (!file.exists()) {
            file.mkdirs();
        }
        String string = "https://download.sample.example:8080/app/app-release.apk";

        // The callbacks below touch views directly, so they must arrive on the main thread.
        FileDownloader.getInstance().download(string, file.getAbsolutePath(), new FileDownloader.DownloadListener() {
            @Override
            public void onDownloadSuccess(String path) {
                // Storing the path before installing lets the re-enabled button install again
                // without a new download if the user backs out of the installer.
                apkDownloadPath = path;
                installApk(mContext, new File(path));
                btnUpdate.setText("点击安装");
                btnUpdate.setClickable(true);
                btnUpdate.setBackgroundResource(R.drawable.direct_fourkim_follow_bg);
                btnUpdate.setTextColor(mContext.getResources().getColor(R.color.color_e94653));
                Logger.d("downloadFile", "onDownloadSuccess=" + path);
            }

            @Override
            public void onDownloading(int progress) {
                Logger.d("downloadFile", "onDownloading=" + progress);
                // The same integer feeds the bar and the label, e.g. 42 sets the bar progress to
                // 42 and the text to 42%.
                progressBar.setProgress(progress);
                txt_percent.setText(progress + "%");
            }

            @Override
            public void onDownloadFailed() {
                // apkDownloadPath stays null here, so the retry tap starts a fresh download
                // through the same listener.
                rlProgress.setVisibility(View.GONE);
                btnUpdate.setText("下载失败，点击重试");
                btnUpdate.setClickable(true);
                btnUpdate.setBackgroundResource(R.drawable.direct_fourkim_follow_bg);
                btnUpdate.setTextColor(mContext.getResources().getColor(R.color.color_e94653));
                Logger.d("downloadFile", "onDownloadFailed");
            }
        });


    }

    /**
     * 手动安装APK
     */
    private void installApk(Context mContext, File file) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setAction(Intent.ACTION_VIEW);
        // FLAG_ACTIVITY_NEW_TASK lets the installer start from a context that is not an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // From Android 7.0 a file URI cannot be handed to another app, so the APK is exposed
        // through FileProvider with a temporary read grant; the authority string must match a
        // provider declared in the manifest.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            //参数2 清单文件中provider节点里面的authorities ;参数3  共享的文件
            Uri apkUri = FileProvider.getUriForFile(mContext, "com.mj.fileprovider", file);
            //对目标应用临时授权该Uri所代表的文件
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
            // From Android 8.0 the user must allow this app to install packages. The permission
            // request does not block, so the intent below is started right away either way.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                boolean hasInstallPermission = mContext.getPackageManager().canRequestPackageInstalls();
                if (!hasInstallPermission) {
                    ActivityCompat.requestPermissions(((Activity) mContext), new String[]{Manifest.permission.REQUEST_INSTALL_PACKAGES}, 6666);
                }
            }
        } else {
            intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        }
        //验证是否许可权限
        if (mContext.getPackageManager().queryIntentActivities(intent, 0).size() > 0) {
            mContext.startActivity(intent);
        }
    }

}
