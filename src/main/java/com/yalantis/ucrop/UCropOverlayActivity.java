/*
 * Hosts a crop screen that loads an image named by the incoming intent into a gesture crop view,
 * configures that view from intent extras, and on confirm crops, compresses, uploads and registers
 * the result. initView binds the views, reads the options and the shape bean, and then lays a
 * blocking view over the photo box until the image finishes loading. The confirm button runs
 * cropAndSaveImage on a worker thread. The cropped file is compressed to a size taken from the
 * shape bean, uploaded to COS by upLoadPicToken, and its public URL is sent to the server by
 * upLoadPic. A server success broadcasts the new crop URL and closes the screen, while failure
 * paths either finish the activity or call resetUploadState so the user can retry.
 */
package com.yalantis.ucrop;

import androidx.annotation.NonNull;
import support.appcompat.app.LibraryConfig;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.velvaria.R;
import com.velvaria.entity.invitation.SingleXitieBean;
import com.velvaria.entity.invitation.XitieShapeBeanH5Respons;
import com.velvaria.ui.BaseActivity;
import com.mjhttplibrary.base.MJBaseHttpResult;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.tencent.cos.xml.exception.CosXmlClientException;
import com.tencent.cos.xml.exception.CosXmlServiceException;
import com.tencent.cos.xml.listener.CosXmlProgressListener;
import com.tencent.cos.xml.listener.CosXmlResultListener;
import com.tencent.cos.xml.model.CosXmlRequest;
import com.tencent.cos.xml.model.CosXmlResult;
import com.tencent.cos.xml.transfer.COSXMLUploadTask;
import com.yalantis.ucrop.callback.BitmapCropCallback;
import com.yalantis.ucrop.model.AspectRatio;
import com.yalantis.ucrop.view.GestureCropImageView;
import com.yalantis.ucrop.view.OverlayView;
import com.yalantis.ucrop.view.TransformImageView;
import com.yalantis.ucrop.view.UCropView;

import app.core.ActivityTracker;
import app.invitation.service.InvitationModel;
import app.upload.CosUploader;
import app.util.AppCache;
import com.velvaria.utils.FileUtils;
import app.util.LoadingDialogHelper;
import app.util.Logger;
import app.core.util.StringUtils;
import app.util.VerifyCodeTimer;

import com.velvaria.entity.ParamMap;
import com.ralrafen.Matisse;
import com.ralrafen.MimeType;
import com.ralrafen.filter.MaxSizeFilter;
import com.ralrafen.internal.entity.CaptureStrategy;
import com.ralrafen.internal.entity.Item;
import com.ralrafen.engine.impl.GlideEngine;
import common.compress.image.ImageCompressor;
import app.http.HttpCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class UCropOverlayActivity extends BaseActivity {
    /**
     * Gesture modes compared against the first element of mAllowedGestures in setAllowedGestures.
     */
    public static final int NONE = 0;
    public static final int SCALE = 1;
    public static final int ROTATE = 2;
    public static final int ALL = 3;
    /**
     * Shape description passed in by the caller. It picks the video, MV or plain-image path,
     * supplies the target width, height and zoom, and holds the ids posted to the server.
     * upLoadPicToken and upLoadPic read it directly; every call path to them passes through a
     * non-null check in cropAndSaveImage.
     */
    private XitieShapeBeanH5Respons xitieShapeBeanH5Respons;

    /**
     * Defaults used when the intent has no compression format name or quality; processOptions
     * overwrites mCompressFormat and mCompressQuality.
     */
    public static final Bitmap.CompressFormat DEFAULT_COMPRESS_FORMAT = Bitmap.CompressFormat.JPEG;
    public static final int DEFAULT_COMPRESS_QUALITY = 90;
    /**
     * Required length of an AllowedGestures extra; an array of any other length is ignored and the
     * default stays.
     */
    private static final int TABS_COUNT = 3;

    static {
        LibraryConfig.setDebug(true);
    }
    private UCropView mUCropView;
    private GestureCropImageView mGestureCropImageView;
    private OverlayView mOverlayView;
    /**
     * Full-size view laid over the photo box. While it is clickable it consumes touches, so the
     * crop view can't be moved during loading, cropping or uploading.
     */
    private View mBlockingView;

    private Bitmap.CompressFormat mCompressFormat = DEFAULT_COMPRESS_FORMAT;
    private int mCompressQuality = DEFAULT_COMPRESS_QUALITY;
    /**
     * With this default, element 0 is SCALE, so scaling is enabled and rotation is not.
     */
    private int[] mAllowedGestures = new int[]{SCALE, ROTATE, ALL};


    /**
     * Local path of the compressed file last given to upLoadPicToken; the success broadcast in
     * upLoadPic forwards it as cropFilePath.
     */
    private String cropFilePath="";
    /**
     * Runs on a worker thread started by the confirm button. The crop view writes the crop to the
     * output URI and reports through the callback. On success the result intent is set first, so
     * any later finish returns RESULT_OK with the crop details even if no upload follows.
     */
    public void cropAndSaveImage() {
        // Repeats the click handler's blocking, so a direct call also freezes the crop view while
        // the crop is written.
        mBlockingView.setClickable(true);

        mGestureCropImageView.cropAndSaveImage(mCompressFormat, mCompressQuality, new BitmapCropCallback() {
            @Override
            public void onBitmapCropped(@NonNull Uri resultUri, int offsetX, int offsetY, int imageWidth, int imageHeight) {
                setResultUri(resultUri, mGestureCropImageView.getTargetAspectRatio(), offsetX, offsetY, imageWidth, imageHeight);
                if(resultUri!=null){

                    // Video shapes scale the shape's width and height by getZoomIn. Example: width
                    // "300", height "200" and zoom-in 2 give a 600 x 400 target. The int cast
                    // truncates, so 300.5 x 1.5 = 450.75 becomes 450.
                    if(xitieShapeBeanH5Respons!=null&&xitieShapeBeanH5Respons.isVideo()){

                        // Every branch uses the same 1000 KB size cap and quality 100; only the
                        // target dimensions differ.
                        ImageCompressor.CompressOptions op=new ImageCompressor.CompressOptions();
                        op.maxSizeKb=1000;
                        op.quality=100;
                        // A missing xitie id ends the flow here. The screen closes with the crop
                        // result already set, and the dialog is dismissed.
                        if(xitieShapeBeanH5Respons!=null&& StringUtils.isNotEmpty(xitieShapeBeanH5Respons.getXitieId())){
                            op.width=(int)(Double.parseDouble(xitieShapeBeanH5Respons.getWidth())*xitieShapeBeanH5Respons.getZoomIn());
                            op.height=(int) (Double.parseDouble(xitieShapeBeanH5Respons.getHeight())*xitieShapeBeanH5Respons.getZoomIn());
                        }else {

                            finish();
                            // runOnUiThread keeps the dismissal on the main thread, whichever
                            // thread delivers this callback.
                            runOnUiThread(() -> { LoadingDialogHelper.getInstance().dismiss();});
                            return;
                        }

                        // An empty output path means compression produced no file, so the button
                        // is re-enabled instead of uploading. Both path arguments to
                        // upLoadPicToken are the same file.
                        ImageCompressor.getInstance().from(resultUri).withDefaults().setOptions(op).compress((success, outfile, t) -> {
                            if(xitieShapeBeanH5Respons!=null&& StringUtils.isNotEmpty(xitieShapeBeanH5Respons.getXitieId())){
                                if(StringUtils.isNotEmpty(outfile)){
                                    upLoadPicToken(outfile,outfile);

                                }else{
                                    resetUploadState();
                                }
                            }else{
                                finish();
                                runOnUiThread(() -> { LoadingDialogHelper.getInstance().dismiss();});
                            }

                        });

                    }else{
                        ImageCompressor.CompressOptions op=new ImageCompressor.CompressOptions();
                        op.maxSizeKb=1000;
                        op.quality=100;
                        if(xitieShapeBeanH5Respons!=null){
                            // MV shapes use width and height as given, with no zoom factor; for
                            // example "720" by "1280" yields 720 x 1280.
                            if(xitieShapeBeanH5Respons.isMV()){//正常图片大小
                                op.width=(int)(Double.parseDouble(xitieShapeBeanH5Respons.getWidth()));
                                op.height=(int)(Double.parseDouble(xitieShapeBeanH5Respons.getHeight()));
                                ImageCompressor.getInstance().from(resultUri).withDefaults().setOptions(op).compress((success, outfile, t) -> {
                                    if(StringUtils.isNotEmpty(outfile)){

                                        upLoadPicToken(outfile,outfile);
                                    }else{
                                        resetUploadState();
                                    }
                                });
                            }else {
                                // Other shapes set no target dimensions here, so only the size cap
                                // and quality apply. The xitie id is checked after compression,
                                // and an empty one closes the screen instead of uploading.
                                ImageCompressor.getInstance().from(resultUri).withDefaults().setOptions(op).compress((success, outfile, t) -> {
                                    if(StringUtils.isNotEmpty(xitieShapeBeanH5Respons.getXitieId())){
                                        if(StringUtils.isNotEmpty(outfile)){
                                            upLoadPicToken(outfile,outfile);

                                        }else{
                                            resetUploadState();
                                        }
                                    }else{
                                        finish();
                                        runOnUiThread(() -> { LoadingDialogHelper.getInstance().dismiss();});
                                    }

                                });
                            }


                        }else{
                            // With no shape bean at all, the screen closes with the crop result
                            // and the dialog is dismissed.
                            finish();
                            runOnUiThread(() -> { LoadingDialogHelper.getInstance().dismiss();});
                        }

                    }

                }else{
                    // A null result URI shows a failure toast and dismisses the dialog; the
                    // activity stays open.
                    VerifyCodeTimer.showToast("图片裁剪失败，请重试!",1);
                    runOnUiThread(() -> { LoadingDialogHelper.getInstance().dismiss();});
                }

            }

            @Override
            public void onCropFailure(@NonNull Throwable t) {
                // Crop errors go back to the caller as an error result, and the screen closes.
                setResultError(t);
                finish();
                runOnUiThread(() -> { LoadingDialogHelper.getInstance().dismiss();});
            }
        });
    }


    @Override
    public void initData() {

    }
    /**
     * Receives load events from the crop view. A successful load fades the crop view in over 300
     * ms and unblocks touches. A load failure reports the error and closes the screen. Rotate and
     * scale updates are ignored.
     */
    private TransformImageView.TransformImageListener mImageListener = new TransformImageView.TransformImageListener() {
        @Override
        public void onLoadComplete() {
            mUCropView.animate().alpha(1).setDuration(300).setInterpolator(new AccelerateInterpolator());
            mBlockingView.setClickable(false);
        }

        @Override
        public void onLoadFailure(@NonNull Exception e) {
            setResultError(e);
            finish();
        }

        @Override
        public void onRotate(float currentAngle) {

        }

        @Override
        public void onScale(float currentScale) {

        }

    };

    @Override
    public void initView() {
        final Intent intent = getIntent();
        // The bean may be absent; cropAndSaveImage null-checks it before choosing a compression
        // path.
        xitieShapeBeanH5Respons = (XitieShapeBeanH5Respons) intent.getSerializableExtra("com.velvaria.InvitationImageH5");

        // Views must be bound before setImageData, because processOptions configures
        // mGestureCropImageView and mOverlayView through these fields.
        setupViews(intent);

        setImageData(intent);

        // Reads mAllowedGestures, which processOptions may have replaced, so it has to run after
        // setImageData.
        setInitialState();

        // Added last, so it sits above the photo box's other children. It starts clickable until
        // onLoadComplete clears it.
        addBlockingView();
        initListener();
    }
    /**
     * Confirm button. It is disabled while a crop or upload is in progress and re-enabled by
     * resetUploadState.
     */
    private TextView txtEnter;
    /**
     * Creates the overlay only once, and later calls reuse it. Because it is added as the last
     * child, it draws on top and takes touches for the whole box.
     */
    private void addBlockingView() {
        if (mBlockingView == null) {
            mBlockingView = new View(this);
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            mBlockingView.setLayoutParams(lp);
            mBlockingView.setClickable(true);
        }
        RelativeLayout photoBox = (RelativeLayout) findViewById(R.id.ucrop_photobox);
        photoBox.addView(mBlockingView);
    }

    private void initListener() {
        findViewById(R.id.txt_cancel).setOnClickListener(v -> {
            onBackPressed();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        txtEnter = (TextView) findViewById(R.id.txt_enter);
        txtEnter.setOnClickListener(v -> {


            // While an upload is already in progress, a tap only records the analytics click and
            // does nothing else.
            if(StringUtils.isUploading()){
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            // The button and the crop view stay locked until resetUploadState runs or the activity
            // finishes.
            txtEnter.setClickable(false);
            mBlockingView.setClickable(true);
            runOnUiThread(() -> { LoadingDialogHelper.getInstance().show(UCropOverlayActivity.this,"正在上传...",false);});
            // The crop runs off the main thread. Its callback and the compressor callbacks then
            // drive the upload chain.
            Thread th=new Thread(this::cropAndSaveImage);
            th.start();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        // Opens the picker for a single image. Its result comes back in onActivityResult under
        // request code 1004. The third MaxSizeFilter argument is 5 × 1024 × 1024 = 5,242,880.
        findViewById(R.id.txt_camera).setOnClickListener(v -> {
            Matisse.from(this)
                    .choose(MimeType.ofImage())
                    .countable(true)
                    .capture(false)
                    .captureStrategy(new CaptureStrategy(true,"com.mj.fileprovider"))
                    .maxSelectable(1)
                    .addFilter(new MaxSizeFilter(480,480,5*1024*1024))
                    .gridExpectedSize(
                            getResources().getDimensionPixelSize(R.dimen.grid_expected_size))
                    .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                    .thumbnailScale(0.85f)
                    .imageEngine(new GlideEngine())
                    .forResult(1004);

            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

    }

    /**
     * This method sets views for the root layout.
     *
     * @param intent - activity intent.
     */
    private void setupViews(@NonNull Intent intent) {

        initiateRootViews();


    }


    private Uri outUri;
    /**
     * Reads the input and output URIs, applies the options, then loads the image. Missing URIs or
     * a load exception produce an error result and close the screen.
     */
    private void setImageData(@NonNull Intent intent) {
        Uri inputUri = intent.getParcelableExtra("com.velvaria.InputUri");
        Uri outputUri = intent.getParcelableExtra("com.velvaria.OutputUri");
        processOptions(intent);
        // Kept so that a replacement image picked later is written to the same output URI. It is
        // stored before the null check, so it may be null.
        outUri=outputUri;
        if (inputUri != null && outputUri != null) {
            try {
                mGestureCropImageView.setImageUri(inputUri, outputUri);
            } catch (Exception e) {
                setResultError(e);
                finish();
            }
        } else {
            setResultError(new NullPointerException(getString(R.string.ucrop_error_input_data_is_absent)));
            finish();
        }
    }

    /**
     * This method extracts  {@link UCropOverlayActivity#mOverlayView} specific options.
     *
     * @param intent - activity incoming Intent.
     */
    @SuppressWarnings("deprecation")
    private void processOptions(@NonNull Intent intent) {

        // The name must match a Bitmap.CompressFormat constant exactly, such as "PNG", or valueOf
        // throws IllegalArgumentException. An empty or absent name keeps JPEG.
        String compressionFormatName = intent.getStringExtra("com.velvaria.CompressionFormatName");
        Bitmap.CompressFormat compressFormat = null;
        if (!TextUtils.isEmpty(compressionFormatName)) {
            compressFormat = Bitmap.CompressFormat.valueOf(compressionFormatName);
        }
        mCompressFormat = (compressFormat == null) ? DEFAULT_COMPRESS_FORMAT : compressFormat;

        // Quality falls back to 90 when the extra is absent.
        mCompressQuality = intent.getIntExtra("com.velvaria.CompressionQuality", DEFAULT_COMPRESS_QUALITY);

        int[] allowedGestures = intent.getIntArrayExtra("com.velvaria.AllowedGestures");
        if (allowedGestures != null && allowedGestures.length == TABS_COUNT) {
            mAllowedGestures = allowedGestures;
        }

        mGestureCropImageView.setMaxBitmapSize(intent.getIntExtra("com.velvaria.MaxBitmapSize", 0));
        // Without extras, the maximum scale multiplier is 10, and the animation that wraps the
        // image back into the crop bounds lasts 500 ms.
        mGestureCropImageView.setMaxScaleMultiplier(intent.getFloatExtra("com.velvaria.MaxScaleMultiplier", 10.0f));
        mGestureCropImageView.setImageToWrapCropBoundsAnimDuration(intent.getIntExtra("com.velvaria.ImageToCropBoundsAnimDuration", 500));



        // Overlay options
        mOverlayView.setFreestyleCropEnabled(intent.getBooleanExtra("com.velvaria.FreeStyleCrop", false));

        // Colors and stroke widths fall back to the library's resources when the intent omits
        // them.
        mOverlayView.setDimmedColor(intent.getIntExtra("com.velvaria.DimmedLayerColor", getResources().getColor(R.color.ucrop_color_default_dimmed)));
        mOverlayView.setCircleDimmedLayer(intent.getBooleanExtra("com.velvaria.CircleDimmedLayer", false));

        mOverlayView.setShowCropFrame(intent.getBooleanExtra("com.velvaria.ShowCropFrame", true));
        mOverlayView.setCropFrameColor(intent.getIntExtra("com.velvaria.CropFrameColor", getResources().getColor(R.color.ucrop_color_default_crop_frame)));
        mOverlayView.setCropFrameStrokeWidth(intent.getIntExtra("com.velvaria.CropFrameStrokeWidth", getResources().getDimensionPixelSize(R.dimen.ucrop_default_crop_frame_stoke_width)));

        mOverlayView.setShowCropGrid(intent.getBooleanExtra("com.velvaria.ShowCropGrid", true));
        // The grid defaults to 2 rows and 2 columns.
        mOverlayView.setCropGridRowCount(intent.getIntExtra("com.velvaria.CropGridRowCount", 2));
        mOverlayView.setCropGridColumnCount(intent.getIntExtra("com.velvaria.CropGridColumnCount", 2));
        mOverlayView.setCropGridColor(intent.getIntExtra("com.velvaria.CropGridColor", getResources().getColor(R.color.ucrop_color_default_crop_grid)));
        mOverlayView.setCropGridStrokeWidth(intent.getIntExtra("com.velvaria.CropGridStrokeWidth", getResources().getDimensionPixelSize(R.dimen.ucrop_default_crop_grid_stoke_width)));

        // Aspect ratio options
        float aspectRatioX = intent.getFloatExtra("com.velvaria.AspectRatioX", 0);
        float aspectRatioY = intent.getFloatExtra("com.velvaria.AspectRatioY", 0);
        int aspectRatioSelectedByDefault = intent.getIntExtra("com.velvaria.AspectRatioSelectedByDefault", 0);

        ArrayList<AspectRatio> aspectRatioList = intent.getParcelableArrayListExtra("com.velvaria.AspectRatioOptions");




        // An explicit X/Y ratio wins, so 16 and 9 give 16 / 9 ≈ 1.78. Otherwise the list entry at
        // the default index is used if the index is below the list size: index 1 of 3 entries
        // works, but index 3 of 3 falls through to 0.
        if (aspectRatioX > 0 && aspectRatioY > 0) {
            mGestureCropImageView.setTargetAspectRatio(aspectRatioX / aspectRatioY);
        } else if (aspectRatioList != null && aspectRatioSelectedByDefault < aspectRatioList.size()) {
            mGestureCropImageView.setTargetAspectRatio(aspectRatioList.get(aspectRatioSelectedByDefault).getAspectRatioX() / aspectRatioList.get(aspectRatioSelectedByDefault).getAspectRatioY());
        } else {
            // 0 keeps the source image's aspect ratio
            mGestureCropImageView.setTargetAspectRatio(0f);
        }



        // Result bitmap max size options
        int maxSizeX = intent.getIntExtra("com.velvaria.MaxSizeX", 0);
        int maxSizeY = intent.getIntExtra("com.velvaria.MaxSizeY", 0);

        // Both dimensions must be positive. A single positive value is ignored, and no result size
        // limit is set here.
        if (maxSizeX > 0 && maxSizeY > 0) {
            mGestureCropImageView.setMaxResultImageSizeX(maxSizeX);
            mGestureCropImageView.setMaxResultImageSizeY(maxSizeY);
        }
    }

    @Override
    public int initLayout() {
        return R.layout.ucrop_activity_photobox_orverlay;
    }

    /**
     * This method sets initial options for  {@link UCropOverlayActivity#mGestureCropImageView}.
     */
    private void setInitialState() {

        setAllowedGestures();

    }

    /**
     * This method defines initial gesture for  {@link UCropOverlayActivity#mGestureCropImageView}:
     * Or scale, or rotate.
     */
    private void setAllowedGestures() {
        // Only the first element decides. SCALE enables scaling only, ROTATE rotation only, and
        // ALL both; NONE or any other value enables neither.
        mGestureCropImageView.setScaleEnabled(mAllowedGestures[0] == ALL || mAllowedGestures[0] == SCALE);
        mGestureCropImageView.setRotateEnabled(mAllowedGestures[0] == ALL || mAllowedGestures[0] == ROTATE);


    }

    /**
     * Binds the crop views, clears their padding and sets the frame background.
     */
    private void initiateRootViews() {

        // Takes the inner crop and overlay views from UCropView and registers mImageListener.
        // changeImageData calls this again before loading a new image.
        mUCropView = (UCropView) findViewById(R.id.ucrop);
        mGestureCropImageView = mUCropView.getCropImageView();
        mOverlayView = mUCropView.getOverlayView();
        mOverlayView.setPadding(0,0,0,0);
        mGestureCropImageView.setPadding(0,0,0,0);
        mGestureCropImageView.setTransformImageListener(mImageListener);
        findViewById(R.id.ucrop_frame).setBackgroundColor(ContextCompat.getColor(this, R.color.transcolor80));

    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case 1004:
                if (resultCode == RESULT_OK) {
                    // Only one item can be selected, so the first entry is the choice. Its content
                    // URI replaces the image, and the stored output URI is reused.
                    List<Item> selectedVideo = Matisse.obtainResult(data);
                    changeImageData(selectedVideo.get(0).getContentUri(),outUri);
                }
                break;

        }


    }

    /**
     * Sends error intent to caller component.
     */
    public void setResultError(Throwable throwable) {
        // Errors are reported with result code 96, with the throwable under "com.velvaria.Error".
        setResult(96, new Intent().putExtra("com.velvaria.Error", throwable));
    }

    /**
     * Sets the result intent with the cropped image data.
     */
    public void setResultUri(Uri uri, float resultAspectRatio, int offsetX, int offsetY, int imageWidth, int imageHeight) {
        // The extras carry the saved URI, the crop view's target aspect ratio, and the offsets and
        // size reported by the crop callback.
        setResult(RESULT_OK, new Intent()
                .putExtra("com.velvaria.OutputUri", uri)
                .putExtra("com.velvaria.CropAspectRatio", resultAspectRatio)
                .putExtra("com.velvaria.ImageWidth", imageWidth)
                .putExtra("com.velvaria.ImageHeight", imageHeight)
                .putExtra("com.velvaria.OffsetX", offsetX)
                .putExtra("com.velvaria.OffsetY", offsetY));
    }

    @Override
    public void onStop() {
        super.onStop();
        if (mGestureCropImageView != null) {
            // Stops any running crop view animations once the screen is no longer visible.
            mGestureCropImageView.cancelAllAnimations();
        }
    }



    /**
     * Reloads the crop view for a newly picked image. processOptions is not called again here. A
     * failure reports an error and closes the screen, the same way setImageData does.
     */
    private void changeImageData(Uri inputUri, Uri outputUri) {
        initiateRootViews();

        if (inputUri != null && outputUri != null) {
            try {
                mGestureCropImageView.setImageUri(inputUri, outputUri);
            } catch (Exception e) {
                setResultError(e);
                finish();
            }
        } else {
            setResultError(new NullPointerException(getString(R.string.ucrop_error_input_data_is_absent)));
            finish();
        }
    }


    /**
     * Uploads the compressed file to COS under a directory that depends on the mode. On success it
     * passes the public URL to upLoadPic.
     */
    private void upLoadPicToken(final String imgurl, String imgurlTer){


        cropFilePath=imgurl;
        String dirPath="app/xitie/";
        // MV shapes go to a separate directory from plain invitation images.
        if(xitieShapeBeanH5Respons.isMV()){
            dirPath="app/wedmv/";
        }
        CosUploader.getInstance().uploadFromPath(imgurl, dirPath, new CosXmlProgressListener() {
            @Override
            public void onProgress(long complete, long target) {

            }
        }, new CosXmlResultListener() {
            @Override
            public void onFail(CosXmlRequest request, CosXmlClientException clientException, CosXmlServiceException serviceException) {
                // The toast is posted to the main thread from the COS callback; resetUploadState
                // posts its own UI work.
                UCropOverlayActivity.this.runOnUiThread(()->{
                    VerifyCodeTimer.showToast("上传失败",1);
                });
                resetUploadState();
            }

            @Override
            public void onSuccess(CosXmlRequest request, CosXmlResult result) {
                // The result is read as an upload-task result to reach accessUrl.
                COSXMLUploadTask.COSXMLUploadTaskResult res = (COSXMLUploadTask.COSXMLUploadTaskResult) result;


                Logger.logVerbose("文件上传onSuccess:",res.accessUrl);

                // An empty access URL is treated as a failed upload.
                if(StringUtils.isNotEmpty(res.accessUrl)){
                    String pic=res.accessUrl;

                    // swap the storage host for the public one
                    pic=pic.replace("https://storage.cos.example/","https://files.example/");

                    // The same public URL is sent as both the original URL and the crop URL.
                    upLoadPic(pic,pic);

                }else{
                    UCropOverlayActivity.this.runOnUiThread(()->{
                        VerifyCodeTimer.showToast("上传失败",1);
                    });
                    resetUploadState();
                }


            }
        });
    }

    /**
     * Undoes the click handler's locks on the main thread so the user can retry: it dismisses the
     * dialog, re-enables confirm and unblocks the crop view.
     */
    private void resetUploadState(){
        runOnUiThread(() -> {
            LoadingDialogHelper.getInstance().dismiss();
            txtEnter.setClickable(true);
            mBlockingView.setClickable(false);
        });
    }

    /**
     * Registers the uploaded image with the server for the current shape, with matrix sent empty.
     * On success the callback updates the cache, removes temporary files, notifies the invitation
     * page and closes the screen.
     */
    private void upLoadPic(String imgurl, String imgurlTemp){

        ParamMap params = new ParamMap<String,String>();
        params.put("originalUrl",imgurl);
        params.put("cropUrl",imgurlTemp);
        params.put("matrix","");
        HttpCallback callback=  new HttpCallback<MJBaseHttpResult<SingleXitieBean>>() {
            @Override
            public void onSuccess(MJBaseHttpResult<SingleXitieBean> baseBean, String requestType) {

                SingleXitieBean basebean=baseBean.getData();

                // Caches the MV or xitie entity from the response, matching the mode the request
                // was sent in.
                AppCache.saveXitieBean(xitieShapeBeanH5Respons.isMV()?basebean.getWedmv():basebean.getXitie());
                LoadingDialogHelper.getInstance().dismiss();
                // The compressor cache and the temp and crop directories are cleared. A deletion
                // error is only printed, so the success path still continues.
                ImageCompressor.getInstance().clearCache();
                try {
                    FileUtils.deleteFile(new File(AppCache.tempDir));
                    FileUtils.deleteFile(new File(AppCache.cropDir));
                }catch (Exception e){
                    e.printStackTrace();
                }

                //关闭照片选择页面
                if(ActivityTracker.getInstance().containsActivity("com.ralrafen.ui.MatisseActivity")){
                    ActivityTracker.getInstance().finishActivityByName("com.ralrafen.ui.MatisseActivity");
                }



                // Broadcast to the invitation web page carrying the element and shape ids, the new
                // crop URL, the local file path and notification code 1016.
                Intent intent = new Intent("com.velvaria.ui.weddinginvitation.activity.InvitationWebPagesActivity");
                intent.putExtra("eleId",xitieShapeBeanH5Respons.getEleId());
                intent.putExtra("cropUrl",imgurlTemp);
                intent.putExtra("shapeId",xitieShapeBeanH5Respons.getShapeId());
                intent.putExtra("cropFilePath",cropFilePath);

                intent.putExtra("update_change_notification", 1016);
                sendBroadcast(intent);

                // The toast is posted after finish and still shows, because it is not tied to this
                // screen's views.
                UCropOverlayActivity.this.finish();
                UCropOverlayActivity.this.runOnUiThread(()->{
                    VerifyCodeTimer.showToast("上传成功",1);
                });



            }
            @Override
            public void onFailure(String message) {
                if(LoadingDialogHelper.getInstance()!=null){
                    LoadingDialogHelper.getInstance().dismiss();

                }
                resetUploadState();
                // The server message is appended to the toast only when it is non-empty; otherwise
                // no toast is shown.
                if(StringUtils.isNotEmpty(message)){
                    UCropOverlayActivity.this.runOnUiThread(()->{
                        VerifyCodeTimer.showToast("上传失败"+message,1);
                    });

                }


            }
        };
        // MV shapes send wedmv, page and shape ids when a wedmv id exists, and sample, sample page
        // and sample shape ids when it does not. Non-MV shapes send page, shape and xitie ids.
        if (xitieShapeBeanH5Respons.isMV()) {
            if (StringUtils.isNotEmpty(xitieShapeBeanH5Respons.getWedMVId())) {
                params.put("wedmvId", xitieShapeBeanH5Respons.getWedMVId());
                params.put("pageId", xitieShapeBeanH5Respons.getPageId());
                params.put("shapeId", xitieShapeBeanH5Respons.getShapeId());
            } else {
                params.put("sampleId", xitieShapeBeanH5Respons.getSampleId());
                params.put("samplePageId", xitieShapeBeanH5Respons.getPageId());
                params.put("sampleShapeId", xitieShapeBeanH5Respons.getShapeId());
            }
            InvitationModel.Companion.getInstance(this).changeMvShape(params,callback);
        }else{
            params.put("pageId",xitieShapeBeanH5Respons.getPageId());
            params.put("shapeId",xitieShapeBeanH5Respons.getShapeId());
            params.put("xitieId",xitieShapeBeanH5Respons.getXitieId());
            InvitationModel.Companion.getInstance(this).changeXitieShape(params,callback);
        }


    }

}
