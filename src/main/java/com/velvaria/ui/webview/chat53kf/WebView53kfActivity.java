/*
 * Hosts a chat web page in a WebView created at runtime and lets the page upload an image from the
 * album or the camera. prepareWebView reads the url and channel extras, falls back to a fixed
 * address, appends device and user query parameters and creates the WebView; initView then places
 * it in the frame, and initData configures and loads it. When the page asks for a file,
 * ChooserChromeClient calls openFileChooser or onShowFileChooser, which store the page's callback
 * and show a source dialog. The picked image reaches that callback in onActivityResult, while
 * cancelling, missing permissions or failures answer it with null.
 */
package com.velvaria.ui.webview.chat53kf;
import com.velvaria.utils.CommonUtils;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import butterknife.BindView;

import com.growingio.android.sdk.collection.GrowingIO;
import com.velvaria.R;
import com.velvaria.utils.AppConfig;
import com.velvaria.ui.BaseNewActivity;
import com.velvaria.utils.CollectionUtils;
import com.velvaria.widget.CommonTitleView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class WebView53kfActivity extends BaseNewActivity implements ChooserChromeClient.FileChooserCallback {

    /**
     * These serve both as the dialog item index checked in the click handler and as the request
     * code matched in onActivityResult.
     */
    private static final int REQUEST_ALBUM = 0;
    private static final int REQUEST_CAMERA = 1;

    private WebView webView;
    private String url = "";

    @BindView(R.id.titlebar)
    CommonTitleView titlebar;
    @BindView(R.id.fl_webview)
    FrameLayout flWebview;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;

    private WebView53kfActivity activity;

    /**
     * The single-Uri form is set by openFileChooser and the array form by onShowFileChooser; each
     * is answered once and then cleared.
     */
    private ValueCallback<Uri> uploadCallback;
    public ValueCallback<Uri[]> uploadCallbacks;

    @Override
    protected int initLayout() {
        return R.layout.common_webview_activity;
    }

    @Override
    protected void initView() {
        activity = this;
        // True means there were no extras and no WebView was created, so the frame is left alone.
        // initData then sees a null webView and loads nothing.
        boolean isFinish = prepareWebView();
        if (isFinish) {
            return;
        }
        titlebar.setVisibility(View.GONE);
        // prepareWebView already added the WebView to this frame; clearing the frame first keeps
        // addView from failing on a child that already has a parent.
        flWebview.removeAllViews();
        flWebview.addView(webView);

        ensureCacheDir();
    }

    @Override
    protected void initData() {

        if (webView == null) {
            return;
        }
        loadUrl(url);
    }

    /**
     * 准备webview
     *
     * @return
     */
    private boolean prepareWebView() {

        Intent intent = getIntent();
        String customCh = "";
        if (intent == null || getIntent().getExtras() == null) {
            return true;
        } else {
            Bundle b = getIntent().getExtras();
            customCh = b.getString("custom_channel", "");

            url = b.getString("url", "");
            if (CollectionUtils.isEmpty(url)) {
                url = "https://tb.53kf.com/code/client/YOUR_CLIENT_ID/1";
            }

            url = url + (url.contains("?") ? "&" : "?") + "device=android&u_cust_id=" + CommonUtils.getUserId() + "&u_cust_name=" + Uri.encode("app_android-" + CommonUtils.getUserName() + "-" + customCh) + "&u_custom_info=123456&custom_channel=app_android";
            webView = new WebView(getApplicationContext());
            flWebview.addView(webView);
        }

        //渠道统计
        if (AppConfig.statisticsEnabled)
            GrowingIO.getInstance().setPageVariable(activity, "activity_name", "53聊天页面");

        return false;
    }


    @SuppressLint("SetJavaScriptEnabled")
    private void loadUrl(String url) {
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);  // 支持 javascript
        webSettings.setAllowFileAccess(true);
        webSettings.setBuiltInZoomControls(true);  // 支持缩放 缩放按钮
        webSettings.setSupportZoom(true);
        webSettings.setDisplayZoomControls(false); // 隐藏缩放按钮
        webSettings.setGeolocationEnabled(true);  // 支持定位
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE); // 不缓存
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS); // 支持内容重新布局
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);//支持http与https混合
        }
        webView.setHorizontalScrollBarEnabled(false); // 不显示水平滚动条,滚动条消失
        webView.setVerticalScrollBarEnabled(false); // 不显示垂直滚动条

        // Page scripts reach JsInterface as the global object "Android"; onDestroy removes it
        // under the same name.
        webView.addJavascriptInterface(new JsInterface(this), "Android");

        // 设置 客户端
        webView.setWebViewClient(new CustomWebViewClient());
        // 设置 chrome 展示
        webView.setWebChromeClient(new ChooserChromeClient(this));
        webView.loadUrl(url);
    }

    /**
     * 确保缓存目录存在
     */
    private void ensureCacheDir() {
        // Creates the helper's cache folder and any missing parents; an existing folder is left as
        // it is, and a failed mkdirs is not reported.
        File cacheDir = new File(FileIntentHelper.getCacheDirPath());
        if (!cacheDir.exists()) {
            cacheDir.mkdirs();
        }
    }

    @Override
    public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType) {

        uploadCallback = uploadMsg;
        showImageSourceDialog();
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> uploadMsg,
                                     WebChromeClient.FileChooserParams fileChooserParams) {
        uploadCallbacks = uploadMsg;

        showImageSourceDialog();
        // Returning true tells the WebView the app will answer uploadMsg itself, later through
        // onActivityResult or cancelUploadCallbacks.
        return true;
    }

    // cancel the callbacks
    private void cancelUploadCallbacks() {
        // If both callbacks are set, only the single-Uri one is answered here and the array one
        // stays pending.
        if (uploadCallback != null) {
            uploadCallback.onReceiveValue(null);
            uploadCallback = null;
        } else if (uploadCallbacks != null) {
            uploadCallbacks.onReceiveValue(null);
            uploadCallbacks = null;
        }
    }

    // ask for storage and camera permissions
    private void requestMediaPermissions() {
        // Below Android 6.0 permissions are granted at install time, so nothing is requested.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            List<String> permissionsList = new ArrayList<>();
            permissionsList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            permissionsList.add(Manifest.permission.READ_EXTERNAL_STORAGE);
            permissionsList.add(Manifest.permission.CAMERA);
            // 申请权限
            PermissionHelper.requestPermissions(activity, 101, permissionsList);
        }
    }


    private Intent pendingIntent;

    // 显示选择照片源对话框
    public void showImageSourceDialog() {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setOnCancelListener(new CancelListener());
        builder.setTitle("请选择操作");
        builder.setItems(new String[]{"相册", "拍照"}, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Item 0 is the album; any other index, here only 1, is the camera.
                if (which == REQUEST_ALBUM) { // 相册
                    // 检查权限。
                    if (PermissionHelper.needsRuntimePermission()) {
                        boolean hasPermission = PermissionHelper.hasPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE);
                        // The pending callback is answered before the system prompt appears, so
                        // the page is not left waiting; after granting, the user has to start the
                        // upload again.
                        if (!hasPermission) {
                            Toast.makeText(activity, "请去\"设置\"中开启本应用的图片媒体访问权限", Toast.LENGTH_SHORT).show();
                            cancelUploadCallbacks();
                            requestMediaPermissions();
                            return;
                        }
                    }


                    try {
                        pendingIntent = FileIntentHelper.createAlbumIntent();
                        startActivityForResult(pendingIntent, REQUEST_ALBUM);
                    } catch (Exception e) {
                        e.printStackTrace();
                        Toast.makeText(activity, "请去\"设置\"中开启本应用的图片媒体访问权限", Toast.LENGTH_SHORT).show();
                        cancelUploadCallbacks();
                    }

                } else {
                    // 检查权限。
                    if (PermissionHelper.needsRuntimePermission()) {
                        boolean hasReadPermission = PermissionHelper.hasPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                        if (!hasReadPermission) {
                            Toast.makeText(activity, "请去\"设置\"中开启本应用的图片媒体访问权限", Toast.LENGTH_SHORT).show();
                            cancelUploadCallbacks();
                            requestMediaPermissions();
                            return;
                        }
                        boolean hasCameraPermission = PermissionHelper.hasPermission(activity, Manifest.permission.CAMERA);
                        if (!hasCameraPermission) {
                            Toast.makeText(activity, "请去\"设置\"中开启本应用的相机权限", Toast.LENGTH_SHORT).show();
                            cancelUploadCallbacks();
                            requestMediaPermissions();
                            return;
                        }
                    }

                    try {
                        // The intent is kept in a field because onActivityResult reads the
                        // camera's output Uri back from its EXTRA_OUTPUT.
                        pendingIntent = FileIntentHelper.createCameraIntent();
                        startActivityForResult(pendingIntent, REQUEST_CAMERA);
                    } catch (Exception e) {
                        e.printStackTrace();
                        Toast.makeText(activity, "请去\"设置\"中开启本应用的相机和图片媒体访问权限", Toast.LENGTH_SHORT).show();
                        cancelUploadCallbacks();
                    }
                }
            }
        });
        builder.show();
    }


    // 把选好的图片交给网页的上传回调：相册给回所选图片的 uri，拍照的图片在 pendingIntent 指定的文件里；
    // 取消或没有图片时回调 null，否则网页的上传一直等着，之后也不能再选
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results with other request codes, or with no page callback waiting, are left to the base
        // class.
        if ((requestCode != REQUEST_ALBUM && requestCode != REQUEST_CAMERA)
                || (uploadCallback == null && uploadCallbacks == null)) {
            return;
        }
        Uri result = null;
        if (resultCode == RESULT_OK) {
            // For the album the result is the Uri in the returned data. For the camera it is the
            // EXTRA_OUTPUT Uri that pendingIntent carried, and data is not read.
            result = requestCode == REQUEST_ALBUM ? (data == null ? null : data.getData())
                    : (Uri) pendingIntent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        }
        // A non-OK result, or an album result without a Uri, ends as a null answer.
        if (result == null) {
            cancelUploadCallbacks();
        } else if (uploadCallback != null) {
            uploadCallback.onReceiveValue(result);
            uploadCallback = null;
        } else {
            uploadCallbacks.onReceiveValue(new Uri[]{result});
            uploadCallbacks = null;
        }
    }

    //用户取消 上传文件
    private class CancelListener implements DialogInterface.OnCancelListener {
        @Override
        public void onCancel(DialogInterface dialog) {
            // Pressing back or tapping outside the dialog cancels it, and the page's upload is
            // answered with null.
            cancelUploadCallbacks();
        }
    }

    @Override
    protected void onDestroy() {
        // The script bridge is removed and the view detached before destroy, and the field is
        // nulled so later checks see no WebView.
        if (webView != null) {
            webView.removeJavascriptInterface("Android");
            flWebview.removeView(webView);
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }

    private static final int REQUEST_PERMISSIONS = 101;

}
