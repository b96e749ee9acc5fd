/*
 * Lets the user edit an invitation's share title, text and cover image, then share it to a chosen
 * channel or copy its link. Title and text edits are written straight into shareBean. Tapping the
 * cover asks for storage permission, opens an image picker, copies the picked file and sends the
 * copy to the system crop action, whose result sets imageReady. A channel tap then either uploads
 * the cropped image first and stores the returned url as the share photo, or goes straight to
 * submitShareInfo. That method posts the share fields to the server and, on a zero error code,
 * hands them to the share helper; leaving by the title bar returns the edited bean as the result.
 */
package com.velvaria.ui.editorinvitations.activity;

import com.ralrafen.Matisse;
import com.ralrafen.MimeType;
import com.ralrafen.engine.impl.GlideEngine;
import com.ralrafen.internal.entity.CaptureStrategy;
import com.ralrafen.filter.MaxSizeFilter;
import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import androidx.annotation.NonNull;
import androidx.core.content.FileProvider;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.velvaria.R;
import com.velvaria.callback.ShareCallback;
import com.velvaria.permission.DeniedPermissions;
import com.velvaria.permission.PermissionDeniedCallback;
import com.velvaria.permission.PermissionHelper;
import com.velvaria.permission.PermissionListener;
import com.velvaria.entity.ShareBean;
import com.velvaria.entity.ShareSDKState;
import app.callback2.BitmapCallback;
import com.velvaria.ui.BaseNewActivity;
import com.velvaria.ui.editorinvitations.service.InvitationService;
import com.velvaria.utils.CheckUtils;
import com.velvaria.utils.FileUtils;
import com.velvaria.utils.ImageCompressor;
import com.velvaria.utils.ImageLoader;
import app.util.LoadingDialogHelper;
import com.velvaria.utils.LogUtils;
import com.velvaria.utils.ShareDialog;
import com.velvaria.utils.ToastUtils;
import com.velvaria.utils.UriUtils;
import com.velvaria.utils.UserUtils;
import com.velvaria.widget.CommonTitleView;
import com.ralrafen.internal.entity.Item;
import app.http.HttpCallback;
import com.mjhttplibrary.UploadCallback;
import com.mjhttplibrary.UploadRequest;
import com.mjhttplibrary.base.MJBaseHttpResult;
import com.mjhttplibrary.upload.UploadManager;
import com.mob.MobSDK;
import com.yalantis.ucrop.model.ImageResultEntity;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import retrofit2.Call;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class WeddingInvitationShareActivity extends BaseNewActivity {

    @BindView(R.id.et_title)
    EditText etTitle;
    @BindView(R.id.tv_txt_num)
    TextView tvTxtNum;
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.weixin)
    TextView weixin;
    @BindView(R.id.weixinmoments)
    TextView weixinmoments;
    @BindView(R.id.qq)
    TextView qq;
    @BindView(R.id.qzone)
    TextView qzone;
    @BindView(R.id.copy_link)
    TextView copyLink;
    @BindView(R.id.titlebar)

    CommonTitleView titlebar;
    @BindView(R.id.img_icon)
    ImageView imgIcon;
    @BindView(R.id.flayout)
    FrameLayout flayout;
    @BindView(R.id.llayout_share)
    LinearLayout llayoutShare;

    /**
     * Assigned in initView and used as the context for the image loader, permission helper, share
     * helper and service calls.
     */
    private WeddingInvitationShareActivity activity;
    /**
     * Replaced by the intent's bean when extras exist. The text watchers, the upload callback,
     * submitShareInfo and the title bar all read or write this one object, so edits reach both the
     * share and the returned result.
     */
    private ShareBean shareBean = new ShareBean();
    /**
     * Reused for every share and overwritten field by field in submitShareInfo.
     */
    private ShareSDKState shareState = new ShareSDKState();
    /**
     * Request code for the crop result, kept apart from the picker's 1004 so onActivityResult can
     * tell the two apart.
     */
    public static final int REQUEST_CODE_CROP = 3001;

    /**
     * Empty when the bean has no link. Used both as the shared url and as the copied text.
     */
    private String shareLink = "";
    /**
     * Becomes true only after a crop result yields a bitmap. It switches channel taps from a
     * direct submit to upload-then-submit, and nothing here sets it back to false.
     */
    private boolean imageReady = false;
    private String instId = "";
    /**
     * Rebuilt for each pick from the external storage root and a timestamped name.
     */
    private String cropFilePath = "";
    private String sourceImagePath = "";
    private File imageFile;
    /**
     * A file uri of the copied image. The crop is told to write its output there, and the upload
     * later resolves this uri back to a path.
     */
    private Uri imageUri;
    private Bitmap cropBitmap;
    private ShareDialog shareHelper;
    /**
     * Kept in a field so the asynchronous server callback shares to the channel of the latest tap.
     */
    private String shareChannel = "";
    /**
     * Created lazily on the first progress report and reused for later uploads.
     */
    private Dialog progressDialog;

    @Override
    protected int initLayout() {
        return R.layout.share_invitation_dialog;
    }

    @Override
    protected void initView() {
        // Assigned first because loadShareExtras and initShareSdk both pass it on as the context.
        activity = this;
        loadShareExtras();
        setupTitleBar();
        initShareSdk();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Leaving the screen, for instance to another app's share screen, closes the loading
        // dialog that submitShareInfo may have opened.
        LoadingDialogHelper.getInstance().dismiss();
    }

    private void loadShareExtras() {
        if (getIntent() != null && getIntent().getExtras() != null) {
            Bundle extras = getIntent().getExtras();
            // The bean arrives under "shareBean", while the title bar returns it under
            // "sharebean".
            shareBean = (ShareBean) extras.getSerializable(
                    "shareBean");
            instId = extras.getString("instId", "");
            if (shareBean != null) {
                shareLink = CheckUtils.isNotEmpty(shareBean.getShare_link()) ? shareBean.getShare_link() : "";
                // The cover loads asynchronously and is shown center-cropped once the bitmap
                // arrives.
                ImageLoader.getInstance().loadBitmap(activity, shareBean.getShare_photo(), new BitmapCallback() {
                            @Override
                            public void callback(Bitmap bitmap) {
                                imgIcon.setScaleType(ImageView.ScaleType.CENTER_CROP);
                                imgIcon.setImageBitmap(bitmap);
                            }
                        }

                );
                etTitle.setText(shareBean.getShare_title());
                etContent.setText(shareBean.getShare_content());
                // The counter shows the current length over 140, so a 12-character text reads
                // "12/140".
                tvTxtNum.setText(shareBean.getShare_content().length() + "/140");
            }
        }
        // The watchers are added after the fields are filled, so the initial setText calls do not
        // run them.
        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit refreshes the counter and copies the text into shareBean, so a later
                // share or return sends the edited text.
                tvTxtNum.setText(s.toString().length() + "/140");
                shareBean.setShare_content(s.toString());
            }
        });
        etTitle.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                shareBean.setShare_title(s.toString());
            }
        });

    }

    private void setupTitleBar() {
        titlebar.setTitle("分享");
        titlebar.setvisible(View.VISIBLE, View.VISIBLE, View.GONE, View.GONE);
        titlebar.setLeftOnclickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Result code 1 with the edited bean lets the caller pick up title and text
                // changes even when nothing was shared.
                Intent intent = new Intent();
                intent.putExtra("sharebean", shareBean);
                setResult(1, intent);
                finish();
            }
        });
    }

    private void initShareSdk() {
        // The share SDK is initialised before the helper that uses it is set up.
        MobSDK.init(activity);
        shareHelper = new ShareDialog();
        shareHelper.init(activity);
        shareHelper.setShareCallback(new ShareCallback() {
            @Override
            public void callBack(Map<String, Object> res) {
                LoadingDialogHelper.getInstance().dismiss();
                // Only a "complete" result shows the toast and records the share through
                // onShareSuccess with the platform value and the bean; any other result only
                // closes the loading dialog.
                if ("complete".equals(res.get("oper_key"))) {
                    ToastUtils.show("分享成功", 1);
                    String type = res.get("platform").toString();
                    UserUtils.onShareSuccess(activity, type, shareBean);
                }
            }
        });
    }

    @Override
    protected void initData() {

    }

    @OnClick({R.id.flayout, R.id.weixin, R.id.weixinmoments, R.id.qq, R.id.qzone, R.id.copy_link})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.flayout:
                // Request code 800 must match the case in permissionCallback. The picker opens
                // only from there, after onRequestPermissionsResult forwards the grant.
                PermissionHelper.with(activity)
                        .requestCode(800)
                        .permission(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .rationale(new PermissionDeniedCallback() {
                            @Override
                            public void showRationale(int requestCode, DeniedPermissions deniedPermissions) {
                                PermissionHelper.rationaleDialog(activity, deniedPermissions).show();
                            }
                        })
                        .start();
                break;
            case R.id.weixin:
                // Each channel follows the same rule: with a cropped image ready, it uploads that
                // image and then submits; without one, it submits with the bean's current
                // share_photo.
                if (imageReady) {
                    if (imageUri != null) {
                        String path = UriUtils.getPath(activity, imageUri);
                        uploadImage(path, "weixin");
                    }
                } else {
                    submitShareInfo("weixin");
                }
                break;
            case R.id.weixinmoments:
                if (imageReady) {
                    if (imageUri != null) {
                        String path = UriUtils.getPath(activity, imageUri);
                        uploadImage(path, "weixinmomments");
                    }
                } else {
                    submitShareInfo("weixinmomments");
                }
                break;
            case R.id.qq:
                if (imageReady) {
                    if (imageUri != null) {
                        String path = UriUtils.getPath(activity, imageUri);
                        uploadImage(path, "qq");
                    }
                } else {
                    submitShareInfo("qq");
                }
                break;
            case R.id.qzone:
                if (imageReady) {
                    if (imageUri != null) {
                        String path = UriUtils.getPath(activity, imageUri);
                        uploadImage(path, "qzone");
                    }
                } else {
                    submitShareInfo("qzone");
                }
                break;
            case R.id.copy_link:
                // Copies whatever shareLink holds, which may be an empty string.
                UserUtils.copyText(activity, shareLink);
                break;
        }
    }

    private void submitShareInfo(final String shareChannel) {
        this.shareChannel = shareChannel;
        // The server receives the instance id and the three share fields as they stand in
        // shareBean at the moment of the tap.
        Map<String, Object> params = new HashMap<>();
        params.put("inst_id", instId);
        params.put("share_title", shareBean.getShare_title());
        params.put("share_content", shareBean.getShare_content());
        params.put("share_photo", shareBean.getShare_photo());
        InvitationService.getInstance(activity).uploadShareInfo(params, new HttpCallback<MJBaseHttpResult<String>>() {
            @Override
            public void onSuccess(MJBaseHttpResult<String> res, String netTime) {
                // A nonzero error code ends the flow with no share and no message.
                if (res.getError() == 0) {
                    // The loading dialog is skipped if the activity is finishing. Otherwise it
                    // stays until the share callback or onPause closes it.
                    if (!activity.isFinishing()) {
                        LoadingDialogHelper.getInstance().show(activity, getString(R.string.tips_loadind));
                    }
                    // The state is built when the response arrives, so a photo url set by a
                    // just-finished upload is included.
                    shareState.setImageurl(shareBean.getShare_photo());
                    shareState.setTitle(shareBean.getShare_title());
                    shareState.setContent(shareBean.getShare_content());
                    shareHelper.setShareUrl(shareLink);
                    shareHelper.setShareState(shareState);
                    shareHelper.setPlatform(WeddingInvitationShareActivity.this.shareChannel);
                    shareHelper.share();
                }
            }

            @Override
            public void onFailure(String error) {
                ToastUtils.show("上传请帖分享内容失败", 1);
            }
        });
    }

    /**
     * Receives the permission results that onRequestPermissionsResult passes through the helper.
     */
    private PermissionListener permissionCallback = new PermissionListener() {
        @Override
        public void onPermissionSucceed(int requestCode, List<String> grantedPermissions) {
            switch (requestCode) {
                case 800:
                    // Opens the picker for images only, with a single selection and capture
                    // through the FileProvider authority. The choice comes back to
                    // onActivityResult as request 1004.
                    Matisse.from(activity)
                            .choose(MimeType.ofImage())
                            .countable(true)
                            .capture(true)
                            .captureStrategy(new CaptureStrategy(true, "com.mj.fileprovider"))
                            .maxSelectable(1)
                            .addFilter(new MaxSizeFilter(480, 480, 5 * 1024 * 1024))
                            .gridExpectedSize(getResources().getDimensionPixelSize(R.dimen.grid_expected_size))
                            .spanCount(1)
                            .thumbnailScale(0.85f)
                            .imageEngine(new GlideEngine())
                            .forResult(1004);
                    break;
            }
        }

        @Override
        public void onPermissionFailed(int requestCode, List<String> deniedPermissions) {
            switch (requestCode) {
                case 800:
                    // The settings dialog opens only when the helper reports a permanent denial;
                    // any other denial does nothing.
                    if (PermissionHelper.hasAlwaysDenied(activity, deniedPermissions)) {
                        PermissionHelper.settingDialog(activity, 800).show();
                    }
                    break;
            }
        }
    };

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults, permissionCallback);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Picker result. With RESULT_OK the intent is expected to carry the selection list.
        if (requestCode == 1004 && resultCode == RESULT_OK) {
            List<Item> selects = data.getParcelableArrayListExtra(
                    "extra_result_selection");
            // Each pick gets a fresh path under the external storage root in /mijiang/crop/, named
            // by createCropFileName.
            cropFilePath = Environment.getExternalStorageDirectory().toString() + "/mijiang/crop/" + createCropFileName();
            if (CheckUtils.hasItems(selects)) {
                Uri uri = selects.get(0).getContentUri();
                if (uri != null) {
                    sourceImagePath = UriUtils.getPath(activity, uri);
                    // The picked file is copied before cropping because the crop is given its
                    // input uri as its output too, so it overwrites this copy and not the picked
                    // original.
                    FileUtils.copyFile(sourceImagePath, cropFilePath);
                    imageFile = new File(cropFilePath);
                    imageUri = Uri.fromFile(imageFile);
                    // From Android 7 a file uri may not leave the app: the crop gets the copy by the FileProvider.
                    startCrop(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                            ? FileProvider.getUriForFile(activity, "com.mj.fileprovider", imageFile) : imageUri);
                }
            }
        } else if (REQUEST_CODE_CROP == requestCode) {
            // A crop that returns no intent leaves the earlier cover and imageReady as they were.
            if (null == data) {
                return;
            } else if (resultCode == RESULT_OK && null != imageUri) {
                // Cleared so that a bitmap from an earlier crop cannot be shown again if this
                // result yields none.
                cropBitmap = null;
                Bundle extras = data.getExtras();
                if (null != extras) {
                    // Uses an inline bitmap under "data" if the crop app returns one.
                    cropBitmap = extras.getParcelable("data");
                }
                if (null == cropBitmap) {
                    try {
                        // Otherwise decodes the image from imageUri, where EXTRA_OUTPUT told the
                        // crop to write.
                        cropBitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), imageUri);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                if (null != cropBitmap) {
                    imgIcon.setImageBitmap(cropBitmap);
                    // Set only after a bitmap is on screen, so a failed decode keeps channel taps
                    // on the direct submit path.
                    imageReady = true;
                }
            }
        }
    }

    public void startCrop(Uri uri) {
        // An implicit crop action, so a crop activity installed on the device handles it. The
        // grant flags let it read and write the uri.
        Intent getImageByCrop = new Intent("com.android.camera.action.CROP");
        getImageByCrop.setDataAndType(uri, "image/*");
        getImageByCrop.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        putCropExtras(getImageByCrop, uri);
        startActivityForResult(getImageByCrop, REQUEST_CODE_CROP);
    }

    /**
     * 通过Intent传递剪裁的属性
     *
     * @param intent
     */
    private void putCropExtras(Intent intent, Uri uri) {
        intent.putExtra("crop", "true"); // 裁剪框比例
        // Fixes a 1:1 crop frame with a 300 by 300 output.
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 300); // 输出图片大小
        intent.putExtra("outputY", 300);
        intent.putExtra("noFaceDetection", true); // 去除人脸识别
        intent.putExtra("scale", true);
        // With return-data false and EXTRA_OUTPUT set to the input uri, the crop writes its JPEG
        // over the copied file.
        intent.putExtra("return-data", false);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
    }

    /**
     * Compresses the image, uploads it as a multipart form and, on success, stores the returned
     * url and calls submitShareInfo for the tapped channel.
     */
    private void uploadImage(final String path, final String type) {
        String smallPath = path;
        try {
            // If compression throws, the uncompressed original path is uploaded.
            smallPath = ImageCompressor.compress(path, 100, 32);
        } catch (IOException e) {
            e.printStackTrace();
        }
        File file = new File(smallPath);
        UploadCallback callback = new UploadCallback<MJBaseHttpResult<ImageResultEntity>>() {
            @Override
            public void onSuccess(MJBaseHttpResult<ImageResultEntity> imageResult, String netTime) {
                // share_photo is replaced only by a non-empty url; otherwise the share goes out
                // with the previous photo.
                String resultUrl = imageResult.getData().getResult().getTarget_path();
                if (CheckUtils.isNotEmpty(resultUrl)) {
                    shareBean.setShare_photo(resultUrl);
                }
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                // The share starts only after a successful upload. A failed upload shows a toast
                // and shares nothing.
                submitShareInfo(type);
            }

            @Override
            public void onProgress(long total, long progress) {
                LogUtils.d("onProgress ===", progress + "");
                // Percent of bytes sent; for example, 256000 of 1024000 gives 25.
                final int progressNum = (int) (progress * 1.0 / total * 100);
                // The dialog is a view, so the update is posted to the UI thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showUploadProgress(progressNum);
                    }
                });
            }

            @Override
            public void onFailure(Call<MJBaseHttpResult<ImageResultEntity>> call, Throwable t) {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                ToastUtils.show("上传失败", 1);
            }
        };
        // The form sends "file_from" as "inst" and the image under "uploadfile" with the file's
        // own name.
        MultipartBody multipartBody = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("file_from", "inst")
                .addFormDataPart("uploadfile", file.getName(), RequestBody.create(MediaType.parse("image/*"), file))
                .build();
        UploadRequest mHttpRequest = new UploadRequest<>(multipartBody, callback);
        // The same callback is given to both the request and the manager.
        UploadManager.getInstance(activity).upload(mHttpRequest, callback);
    }

    private void showUploadProgress(int progress) {
        // Built once and reused, so repeated progress calls only update the bar and text.
        if (progressDialog == null) {
            progressDialog = new Dialog(this, R.style.NobackDialog);
            progressDialog.setContentView(R.layout.common_progress_dialog);
        }
        ProgressBar mProgressBar = progressDialog.findViewById(R.id.progressBar);
        TextView txtPercent = progressDialog.findViewById(R.id.txt_percent);
        txtPercent.setText("分享图片上传中...");
        mProgressBar.setMax(100);
        mProgressBar.setProgress(progress);
        txtPercent.setText(progress + " %");
        // Shown only when hidden, so frequent progress calls do not reopen it.
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    //图片的裁剪的name
    private String createCropFileName() {
        // The timestamp has one-second resolution, so the name is JPEG_ followed by
        // yyyyMMdd_HHmmss and .jpg, and two picks within the same second get the same name.
        SimpleDateFormat timeStampFormat = new SimpleDateFormat("yyyyMMdd_HHmmss",
                Locale.getDefault());
        String filename = timeStampFormat.format(new Date());
        return String.format("JPEG_%s.jpg",
                filename);
    }
}
