/*
 * Runs a media picker screen. Once storage permission is granted, it replays any preselected items
 * into the SelectionManager, attaches the album cursor adapter to the dropdown, and has
 * MediaPresenter load albums. Each loaded or chosen album is then shown by swapping in an
 * AlbumMediaFragment. The selection lives in SelectionManager, which fragments reach through
 * provideSelectionManager, and updateSelectionUi redraws the preview and confirm buttons after
 * every change. Confirming either returns the items in a result Intent or, depending on
 * SelectionSpec, routes to image crop, video trim, crop overlay or a batch crop list.
 * onActivityResult then turns the preview, camera, crop and trim results into this activity's own
 * result.
 */
package com.ralrafen.ui;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.camera.ui.CameraActivity;
import com.velvaria.app.GaudetenetApplication;
import com.velvaria.entity.invitation.XitieBean;
import com.velvaria.entity.shence.ShenceBaseParam;
import com.velvaria.entity.shence.ShenceXitieParam;
import com.velvaria.ui.weddinginvitation.activity.XitiePicturesSelectActivity;
import com.ralrafen.internal.ui.SelectedPreviewActivity;
import com.velvaria.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.videocrop.VideoTrimmerActivity;
import com.yalantis.ucrop.CustomUCrop;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropPictureListActivity;

import app.util.AppCache;
import app.util.Logger;
import com.velvaria.utils.StatusBarUtils;
import app.core.util.StringUtils;
import app.util.VerifyCodeTimer;
import app.core.util.analytics.ShenceTracker;
import com.ralrafen.MimeType;
import com.ralrafen.internal.entity.Album;
import com.ralrafen.internal.entity.CaptureStrategy;
import com.ralrafen.internal.entity.Item;
import com.ralrafen.internal.entity.SelectionSpec;
import com.ralrafen.internal.model.MediaPresenter;
import com.ralrafen.internal.model.SelectionManager;
import com.ralrafen.internal.ui.AlbumMediaFragment;
import app.picker.ui.AlbumCursorAdapter;
import com.ralrafen.internal.ui.adapter.AlbumMediaAdapter;
import com.ralrafen.internal.ui.widget.AlbumCollection;
import com.ralrafen.internal.utils.CaptureHelper;
import com.permissionx.guolindev.PermissionX;
import com.permissionx.guolindev.callback.RequestCallback;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Main Activity to display albums and media items loaded by {@link MediaPresenter} and finish
 * selection with a result {@link Intent}.
 */
public class MatisseActivity extends FragmentActivity implements MediaPresenter.AlbumCallbacks,
        AdapterView.OnItemSelectedListener, AlbumMediaFragment.SelectionProvider, View.OnClickListener,
        AlbumMediaAdapter.CheckStateListener, AlbumMediaAdapter.OnMediaClickListener, AlbumMediaAdapter.OnPhotoCapture {

    public static final int defaultMode = 2;
    /**
     * Relative crop folder. startImageCrop resolves it inside the app-specific external files
     * directory, while startCropOverlay resolves it under the external storage root when
     * SelectionSpec gives no cropSavePath.
     */
    public static final String cropDirectory = "/mijiang/crop/";
    /**
     * Request code for SelectedPreviewActivity, launched from the preview button and from
     * onVideoChoose; onActivityResult matches it to read back the edited or applied selection.
     */
    private static final int previewRequestCode = 23;
    private static final int pickRequestCode = 24;
    /**
     * Loads the album cursors and remembers the current album index. It is final, so the static
     * accessor and the runnable posted in onAlbumLoad always reach this same instance.
     */
    private final MediaPresenter mediaPresenter = new MediaPresenter();
    /**
     * Shared configuration singleton fetched in onCreate; it drives button states, capture, and
     * the routing to crop, trim or batch screens.
     */
    private SelectionSpec selectionSpec;
    private TextView okButton;
    private Button previewButton;  //《预览》
    private TextView backButton;  //《返回》
    private TextView selectPicsText;  //《批量选图》
    private CaptureHelper captureHelper;
    /**
     * Holds the current selection. It is restored from savedInstanceState in onCreate, saved in
     * onSaveInstanceState, and may be cleared and refilled from preselected items in loadMedia.
     */
    private SelectionManager selectionManager = new SelectionManager(this);
    private AlbumCollection albumCollection;
    private TextView directoryText;
    private View containerView;
    private View placeholderView;
    private View footerBar, topBar;
    /**
     * File Uri for a timestamped JPEG at the external storage root, built in onCreate only when
     * capture is on; it stays null if building it throws.
     */
    public Uri cameraImageUri;
    public Uri outputUri;
    /**
     * Backs the album dropdown. It is created without a cursor, receives the presenter's cursor in
     * onAlbumLoad and drops it in onAlbumReset.
     */
    private AlbumCursorAdapter cursorAdapter;

    /**
     * Static bridge used by the runnable posted from onAlbumLoad to show the initially selected
     * album.
     */
    public static void onAlbumLoaded(MatisseActivity matisseActivity, Album album) {
        matisseActivity.displayAlbum(album);
    }

    // 创建拍照图片文件
    private File createImageFile() throws IOException {
        // The name is JPEG_ followed by a yyyyMMdd_HHmmss timestamp in the device locale; this
        // method only builds a File path and writes nothing to disk.
        String fileName = String.format("JPEG_%s.jpg", new SimpleDateFormat("yyyyMMdd_HHmmss",
                Locale.getDefault()).format(new Date()));

        // The external storage root is used, so the path lies outside any app-specific folder.
        String localPath = Environment.getExternalStorageDirectory().toString();

        File image = new File(localPath, fileName);

        return image;
    }

    /**
     * 裁剪失败操作
     */
    private void handleCropError(@NonNull Intent result) {
        // A crop failure is only logged; the picker stays open and no result is set.
        final Throwable cropError = CustomUCrop.getError(result);
        if (cropError != null) {
            Logger.logDebug("handleCropError", cropError.getMessage());
        } else {
            Logger.logDebug("handleCropError", "excepted message");
        }
    }

    /**
     * 裁剪成功操作
     */
    private void handleCropResult(@NonNull Intent result) {
        // The picker finishes only when the crop result carries the item-details bean, and in that
        // case the crop Intent itself is passed back unchanged; otherwise the picker stays open.
        if (CustomUCrop.getInstItemsDetailBean(result) != null) {
            setResult(RESULT_OK, result);
            finish();
        }
    }

    private void loadMedia() {
        // When preselected items exist, the manager is cleared first and then refilled. This also
        // discards any selection just restored from savedInstanceState in onCreate, so the
        // preselected list wins after recreation.
        if (StringUtils.isNotEmpty(selectionSpec.preselectedItems)) {
            //先清空
            selectionManager.clear();
            //已经选择的图片回选
            for (int i = 0; i < selectionSpec.preselectedItems.size(); i++) {
                selectionManager.add(selectionSpec.preselectedItems.get(i));
            }

        }
        // Refreshing the buttons here shows the preselected count before any album has loaded.
        updateSelectionUi();

        // The adapter is attached before loadAlbums so that the cursor delivered to onAlbumLoad
        // feeds the dropdown that AlbumCollection shows.
        albumCollection.setAdapter(cursorAdapter);
        mediaPresenter.onCreate(this, this);
        mediaPresenter.loadAlbums();
    }

    /**
     * Static entry point called from the storage permission callback once every requested
     * permission is granted.
     */
    public static void onStoragePermissionGranted(MatisseActivity matisseActivity) {
        matisseActivity.loadMedia();
    }

    /**
     * The camera opens only when every requested permission is granted; a denial leaves the grid
     * as it was, without any message.
     */
    private void onCameraPermissionResult(boolean allGranted, List grantResults, List deniedList) {
        if (allGranted) {
            startCameraActivity();
        }
    }

    private void displayAlbum(Album album) {
        // The placeholder appears only when the "all" album is empty; an empty ordinary album
        // still gets a fragment.
        if (album.isAll() && album.isEmpty()) {
            containerView.setVisibility(View.GONE);
            placeholderView.setVisibility(View.VISIBLE);

        } else {
            containerView.setVisibility(View.VISIBLE);
            placeholderView.setVisibility(View.GONE);
            AlbumMediaFragment mediaFragment = AlbumMediaFragment.newInstance(album);
            // The fragment is tagged with its class simple name, which onActivityResult uses to
            // find it again and refresh its grid.
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.container, mediaFragment, AlbumMediaFragment.class.getSimpleName())
                    .commit();
        }
    }

    private void requestCameraPermission() {
        // Requests CAMERA alone, shows the rationale dialog for denied permissions, and routes the
        // outcome to onCameraPermissionResult, which opens CameraActivity.
        PermissionX.init(this).permissions(Manifest.permission.CAMERA)
                .onExplainRequestReason((scope, deniedList) -> {
                    scope.showRequestReasonDialog(deniedList, "需要访问您的文件，才能正常使用图片上传服务，请开启权限", "我已明白", "取消");
                }).request((allGranted, grantResults, deniedList) -> onCameraPermissionResult(allGranted, grantResults, deniedList));
    }

    private void requestStoragePermission() {
        // Both read and write storage must be granted before loadMedia runs; until then no albums
        // are loaded and the grid stays empty.
        PermissionX.init(this).permissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .onExplainRequestReason((scope, deniedList) -> {
                    scope.showRequestReasonDialog(deniedList, "需要访问您的文件，才能正常使用图片上传服务，请开启权限", "我已明白", "取消");
                }).request(new RequestCallback() {
            @Override
            public void onResult(boolean allGranted, List<String> grantResults, List<String> deniedList) {
                if (allGranted) {
                    onStoragePermissionGranted(MatisseActivity.this);
                }
            }
        });
    }

    @Override
    public void capture() {
        requestCameraPermission();

    }

    @Override
    public void onAlbumReset() {
        // Releases the presenter's album cursor from the dropdown adapter so it no longer reads
        // from it.
        cursorAdapter.swapCursor(null);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // For preview results, extra_result_apply tells a confirmed selection apart from one that
        // was only edited and returned.
        if (requestCode == previewRequestCode && data != null && resultCode == RESULT_OK) {
            Bundle resultBundle = data.getBundleExtra("extra_result_bundle");
            ArrayList<Item> selected = resultBundle.getParcelableArrayList("state_selection");
            int collectionType = resultBundle.getInt("state_collection_type", 101);

            if (data.getBooleanExtra("extra_result_apply", false)) {

                // With cropping enabled, only the first selected item goes on. The order of checks
                // is image mode, then video mode, then preview mode.
                if (selectionSpec.cropEnabled) {  //激活了图片裁剪页面，则跳裁剪页面
                    if (selectionSpec.isImageMode()) {  //图片
                        startImageCrop(selected != null ? selected.get(0).getContentUri() : null);
                    } else if (selectionSpec.isVideoMode()) {  //视频
                        startVideoTrim(selected != null ? selected.get(0) : null, selectionSpec.trimExtras);
                    } else if (selectionSpec.isPreviewMode()) {  //预览
                        startCropOverlay(selected != null ? selected.get(0).getContentUri() : null);
                    }
                } else {
                    // Without cropping, the edit flag sends the first item to the trimmer instead
                    // of returning the selection.
                    if (data.getBooleanExtra("extra_result_edit", false)) {  //视频直接裁剪
                        startVideoTrim(selected != null ? selected.get(0) : null, selectionSpec.trimExtras);
                        return;
                    }

                    Intent result = new Intent();
                    // A missing selection leaves the picker open with no result set.
                    if (selected == null) return;
                    result.putParcelableArrayListExtra("extra_result_selection", selected);
                    setResult(RESULT_OK, result);
                    finish();
                }
            } else {
                // When the preview was not applied, its edited selection and collection type
                // replace the current ones. The visible grid is then refreshed so its check marks
                // match, and the buttons are updated.
                selectionManager.overwrite(selected, collectionType);
                Fragment ft = getSupportFragmentManager().findFragmentByTag(AlbumMediaFragment.class.getSimpleName());
                if (ft instanceof AlbumMediaFragment) {
                    ((AlbumMediaFragment) ft).refreshMediaGrid();
                }
                updateSelectionUi();
            }
        } else if (requestCode == CameraActivity.REQUEST_CODE && data != null) {   //拍照或摄影回调
            ArrayList<Item> selectedList = data.getParcelableArrayListExtra(CameraActivity.EXTRA_ITEMS);
            if (resultCode == CameraActivity.RESULT_CAPTURE_DONE) {
                Intent mIntent = new Intent();
                if (selectedList == null) return;
                mIntent.putParcelableArrayListExtra(CameraActivity.EXTRA_ITEMS, selectedList);
                setResult(CameraActivity.RESULT_CAPTURE_DONE, mIntent);
                finish();
            } else if (resultCode == CameraActivity.RESULT_CAPTURE_CONTINUE) {
                Intent mIntent = new Intent();
                if (selectedList == null) return;
                mIntent.putParcelableArrayListExtra(CameraActivity.EXTRA_ITEMS, selectedList);
                setResult(CameraActivity.RESULT_CAPTURE_CONTINUE, mIntent);
                finish();
            }
        } else if (requestCode == UCrop.REQUEST_CROP && data != null && resultCode == RESULT_OK) {   //图片裁剪完成回调
            handleCropResult(data);
        } else if (resultCode == UCrop.RESULT_ERROR && data != null) {
            handleCropError(data);
        } else if (requestCode == 1 && data != null && resultCode == RESULT_OK) {   //视频裁剪回调
            if (3 == selectionSpec.mediaType) {
                setResult(RESULT_OK, data);
                finish();
                return;
            } else if (2 == selectionSpec.mediaType) {
                setResult(RESULT_OK, data);
                finish();
                return;
            }
            Logger.logDebug("VideoTrimmerActivity.VIDEO_TRIM_REQUEST_CODE", "VideoTrimmerActivity.VIDEO_TRIM_REQUEST_CODE");
            ArrayList<Item> list = new ArrayList<>();
            Item item = new Item(System.currentTimeMillis(), "mp4", 1000, 1000, 1, 1);
            // The trimmed video path is read from the filePath extra and converted to a file Uri
            // for the returned Item.
            String filePath = (String) data.getExtras().get("filePath");
            File file = new File(filePath);
            item.uri = Uri.fromFile(file);
            item.mimeType = MimeType.MP4.toString();
            list.add(item);

            Intent result = new Intent();
            result.putParcelableArrayListExtra("extra_result_selection", list);
            setResult(RESULT_OK, result);
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // RESULT_CANCELED is set before the default back handling finishes the activity, so the
        // caller sees a cancel.
        setResult(RESULT_CANCELED);
        super.onBackPressed();
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        if (v.getId() == com.velvaria.R.id.btn_preview) {
            Intent intent = new Intent(this, SelectedPreviewActivity.class);
            Bundle bundle = selectionManager.getDataWithBundle();
            // Preview opens only with a non-empty selection; with nothing selected, a toast is
            // shown instead.
            if (StringUtils.isEmpty(bundle.getParcelableArrayList("state_selection"))) {
                VerifyCodeTimer.showToast("请选择图片后再预览", Toast.LENGTH_LONG);
            } else {
                intent.putExtra("extra_default_bundle", bundle);
                startActivityForResult(intent, previewRequestCode);
            }

        } else if (v.getId() == com.velvaria.R.id.btn_ok) {
            // The selection is copied, so the list put into the result is a separate ArrayList.
            ArrayList<Item> selected = new ArrayList<>(selectionManager.asList());
            // With nothing selected, the confirm click does nothing.
            if (!StringUtils.isEmpty(selected)) {  //选择了图片
                Intent result = new Intent();
                if (selectionSpec.cropEnabled) {  //激活了图片裁剪页面，则跳裁剪页面
                    // When more than one item may be selected, the batch crop list takes over
                    // whatever the media mode. The picker neither sets a result nor finishes here.
                    if (selectionSpec.maxSelectable > 1) {
                        openCropPictureList(selected);
                    } else if (selectionSpec.isImageMode()) {  //图片
                        startImageCrop(selected.get(0).getContentUri());
                    } else if (selectionSpec.isVideoMode()) {  //视频
                        startVideoTrim(selected.get(0), selectionSpec.trimExtras);
                    } else if (selectionSpec.isPreviewMode()) {  //预览
                        startCropOverlay(selected.get(0).getContentUri());
                    }
                } else {
                    result.putParcelableArrayListExtra("extra_result_selection", selected);
                    setResult(RESULT_OK, result);
                    finish();
                }
            }
        } else if (v.getId() == com.velvaria.R.id.btn_back) {
            onBackPressed();
        } else if (v.getId() == com.velvaria.R.id.tvSelectPics) {
            //神策埋点
            trackXitieBatchUp();
            // The batch picture screen is opened with startActivity, so no result comes back to
            // onActivityResult.
            Bundle mbundle = new Bundle();
            mbundle.putString("positionFrom", "图片选择-批量传图");
            Intent intent = new Intent();
            intent.setClass(this, XitiePicturesSelectActivity.class);
            intent.putExtras(mbundle);
            startActivity(intent);
        }
        // Every click, whichever view it came from, is reported to the analytics auto-track
        // helper.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The shared spec is fetched before super.onCreate runs.
        selectionSpec = SelectionSpec.getInstance();
        super.onCreate(savedInstanceState);
        // tracked, so that the crop screen can close the picker once its upload is registered
        GaudetenetApplication.getInstance().registerActivity(this);
        // Window features have to be requested before setContentView, so this comes ahead of
        // inflating the layout.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        setContentView(com.velvaria.R.layout.activity_matisse);
        StatusBarUtils.setStatusBarColor(this, com.velvaria.R.color.white);
        overridePendingTransition(com.velvaria.R.anim.slide_left_in, com.velvaria.R.anim.slide_left_out);

        selectionSpec.initialize();

        // Capture requires a CaptureStrategy. Without one, onCreate throws, and a failure to build
        // the camera file path is only printed.
        if (selectionSpec.capture) {
            captureHelper = new CaptureHelper(this);
            CaptureStrategy strategy = selectionSpec.captureStrategy;
            if (null == strategy) {
                throw new RuntimeException("Don't forget to set CaptureStrategy.");
            }
            captureHelper.setCaptureStrategy(strategy);
            try {
                cameraImageUri = Uri.fromFile(createImageFile());
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        previewButton = (Button) findViewById(com.velvaria.R.id.btn_preview);
        okButton = (TextView) findViewById(com.velvaria.R.id.btn_ok);
        directoryText = (TextView) findViewById(com.velvaria.R.id.txt_dir);
        selectPicsText = (TextView) findViewById(com.velvaria.R.id.tvSelectPics);
        backButton = (TextView) findViewById(com.velvaria.R.id.btn_back);
        previewButton.setOnClickListener(this);
        okButton.setOnClickListener(this);
        directoryText.setOnClickListener(this);
        backButton.setOnClickListener(this);
        selectPicsText.setOnClickListener(this);
        containerView = findViewById(R.id.container);
        placeholderView = findViewById(R.id.empty_view);
        footerBar = findViewById(com.velvaria.R.id.footer_bar);
        topBar = findViewById(com.velvaria.R.id.top_bar);

        // The selection is restored first, then the presenter's album index; on a first launch
        // savedInstanceState is null.
        selectionManager.onCreate(savedInstanceState);
        mediaPresenter.onRestoreInstanceState(savedInstanceState);
        // The adapter starts with no cursor and with automatic requery turned off.
        cursorAdapter = new AlbumCursorAdapter(this, null, false);
        albumCollection = new AlbumCollection(this);
        albumCollection.setOnItemSelectedListener(this);
        // The album name is shown in txt_dir, and the album popup is anchored under the top bar.
        albumCollection.setSelectedTextView((TextView) findViewById(com.velvaria.R.id.txt_dir));
        albumCollection.setPopupAnchorView(topBar);

        // All album loading waits for this permission request to succeed.
        requestStoragePermission();

        // The batch pick link is shown only when an image bean exists and allows multiple
        // pictures.
        if (null != selectionSpec.imageBean && selectionSpec.imageBean.isShowMutablePic()) {
            selectPicsText.setVisibility(View.VISIBLE);
        } else {
            selectPicsText.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration done in onCreate.
        GaudetenetApplication.getInstance().unregisterActivity(this);
        if (mediaPresenter != null) {
            mediaPresenter.onDestroy();
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // The presenter keeps the chosen index, so state saving and the next onAlbumLoad reuse it.
        // The cursor is moved to that row so Album.valueOf reads the chosen album.
        mediaPresenter.setStateCurrentSelection(position);
        Cursor cursor = cursorAdapter.getCursor();
        cursor.moveToPosition(position);
        Album album = Album.valueOf(cursorAdapter.getCursor());
        // With capture on, the album count is raised by one to make room for the capture tile in
        // the grid.
        if (SelectionSpec.getInstance().capture) {  //选择时添加一个拍照的空item
            album.addCaptureCount();
        }
        displayAlbum(album);
        SensorsDataAutoTrackHelper.trackListView(parent, view, position);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        selectionManager.onSaveInstanceState(outState);
        mediaPresenter.onSaveInstanceState(outState);
    }

    @Override
    public SelectionManager provideSelectionManager() {
        return selectionManager;
    }

    @Override
    public void onMediaClick(Album album, Item item, int adapterPosition) {
    }

    @Override
    public void onVideoChoose(Album album, Item item, int adapterPosition) {
        // Only one media type opens the preview here; for the others, a video tap only produces
        // this log line.
        Logger.logDebug("onVideoChoose", "onVideoChoose");
        if (1 == selectionSpec.mediaType) {
            Intent intent = new Intent(this, SelectedPreviewActivity.class);
            Bundle bundle = selectionManager.getDataWithBundle();
            intent.putExtra("extra_default_bundle", bundle);
            startActivityForResult(intent, previewRequestCode);
        }
    }

    @Override
    public void onUpdate() {
        updateSelectionUi();
    }

    @Override
    public void onAlbumLoad(final Cursor cursor) {
        // The new cursor goes to the dropdown at once, while showing the album is deferred to a
        // later main-thread turn.
        cursorAdapter.swapCursor(cursor);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // If the cursor was closed before the posted runnable runs, nothing is shown.
                if (cursor.isClosed()) {
                    return;
                }
                // The cursor and the dropdown are both moved to the remembered album index, so a
                // restored screen reopens the same album.
                cursor.moveToPosition(getMediaPresenter(MatisseActivity.this).getCurrentSelection());
                albumCollection.setSelection(MatisseActivity.this, getMediaPresenter(MatisseActivity.this).getCurrentSelection());
                Album album = Album.valueOf(cursor);
                if (SelectionSpec.getInstance().capture) {  //选择时添加一个拍照的空item
                    album.addCaptureCount();
                }
                onAlbumLoaded(MatisseActivity.this, album);
            }
        });
    }

    /**
     * 图片裁剪
     */
    private void startImageCrop(@NonNull Uri uri) {
        // The file name is crop_ plus a timestamp formatted with the US locale. It goes into the
        // crop folder under the app-specific external files directory, which is created if
        // missing.
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date());
        String imageName = "crop_" + timeStamp + ".jpg";

        File mFile = getExternalFilesDir(cropDirectory);
        if (!mFile.exists()) {
            mFile.mkdirs();
        }
        File mFile1 = new File(mFile, imageName);
        // Crops into a JPEG with the spec's fixed aspect ratio, no grid and no free-style frame.
        // The result returns to onActivityResult under UCrop.REQUEST_CROP.
        CustomUCrop customUCrop = CustomUCrop.of(uri, Uri.fromFile(mFile1));
        UCrop.Options options = new UCrop.Options();
        options.setShowCropGrid(false);
        options.setFreeStyleCropEnabled(false);
        options.setAllowedGestures(1, 2, 3);
        customUCrop.withAspectRatio(selectionSpec.aspectRatioX, selectionSpec.aspectRatioY);
        options.setCropFrameStrokeWidth(2);
        options.setCompressionFormat(Bitmap.CompressFormat.JPEG);
        customUCrop.withOptions(options);
        customUCrop.withImageBean(selectionSpec.imageBean);
        customUCrop.start(this);
    }

    /**
     * 视频裁剪
     *
     * @param item   原视频
     * @param extras 传给裁剪页的参数
     */
    private void startVideoTrim(@NonNull Item item, Bundle extras) {

        // Passes the caller's extras, the spec's trim settings, media type and aspect ratio to the
        // trimmer. onActivityResult handles trim output under request code 1.
        VideoTrimmerActivity.start(this, extras, item,
                selectionSpec.trimSetting, selectionSpec.mediaType,
                selectionSpec.aspectRatioX, selectionSpec.aspectRatioY);
    }


    /**
     * 批量裁剪
     */
    private void openCropPictureList(ArrayList<Item> selected) {
        // Nothing opens when either the selection or the spec's image list is empty. The screen is
        // started without a result, so nothing returns to onActivityResult.
        if (StringUtils.isEmpty(selected)) {
            return;
        }
        if (StringUtils.isNotEmpty(selectionSpec.imageList)) {
            Bundle mbundle = new Bundle();
            mbundle.putSerializable("com.velvaria.imageList", selectionSpec.imageList);

            mbundle.putParcelableArrayList("com.velvaria.imageList2", selected);
            mbundle.putString("xitieType", "0");
            mbundle.putSerializable("pageList", selectionSpec.pageList);

            Intent intent = new Intent();
            intent.setClass(this, UCropPictureListActivity.class);
            intent.putExtras(mbundle);
            startActivity(intent);
        }
    }

    /**
     * 预览裁剪
     */
    @SuppressLint("WrongConstant")
    private void startCropOverlay(@NonNull Uri uri) {
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date());
        String imageName = "crop_" + timeStamp + ".jpg";
        File mFile;
        // The spec's cropSavePath wins when it is non-empty; otherwise the crop folder under the
        // external storage root is used and created if missing.
        if (!TextUtils.isEmpty(selectionSpec.cropSavePath)) {
            mFile = new File(selectionSpec.cropSavePath);
        } else {
            mFile = new File(Environment.getExternalStorageDirectory(), cropDirectory);
        }

        if (!mFile.exists()) {
            mFile.mkdirs();
        }
        File mFile1 = new File(mFile, imageName);
        CustomUCrop customUCrop = CustomUCrop.of(uri, Uri.fromFile(mFile1));
        UCrop.Options options = new UCrop.Options();
        options.setShowCropGrid(false);
        options.setFreeStyleCropEnabled(false);
        options.setAllowedGestures(1, 2, 3);
        customUCrop.withAspectRatio(selectionSpec.aspectRatioX, selectionSpec.aspectRatioY);
        options.setCropFrameStrokeWidth(2);
        options.setCompressionFormat(Bitmap.CompressFormat.JPEG);
        // Unlike startImageCrop, this sets full JPEG quality and attaches the image bean only when
        // it is present, then starts the overlay variant of the cropper.
        options.setCompressionQuality(100);
        customUCrop.withOptions(options);
        if (null != selectionSpec.imageBean) {
            customUCrop.withImageBean(selectionSpec.imageBean);
        }
        customUCrop.startUCropOverlay(this);
    }

    private void startCameraActivity() {
        // Camera results return under CameraActivity.REQUEST_CODE and are forwarded by
        // onActivityResult.
        Intent cameraIntent = new Intent(this, CameraActivity.class);
        startActivityForResult(cameraIntent, CameraActivity.REQUEST_CODE);
    }

    private void updateSelectionUi() {
        int selectionNum = selectionManager.count();
        // In multi-select, confirm is enabled only at exactly maxSelectable. For example, with a
        // maximum of 9 and 8 selected, confirm stays disabled and its text shows 8 of 9. Preview
        // stays enabled, even at zero.
        if (selectionSpec.multiSelect) {  //多选下
            if (selectionNum == selectionSpec.maxSelectable) {  //选择图片总数等于预设值
                previewButton.setEnabled(true);
                okButton.setEnabled(true);
                okButton.setBackgroundResource(com.velvaria.R.drawable.shape_dc0000_eb4a1a_corners_all);
                previewButton.setText(getString(com.velvaria.R.string.button_preview) + "(" + selectionNum + ")");
                okButton.setText(getString(com.velvaria.R.string.select_complete, selectionNum, selectionSpec.maxSelectable));
            } else {  //选择的图片数不等于预设值
                previewButton.setEnabled(true);
                okButton.setEnabled(false);
                okButton.setBackgroundResource(com.velvaria.R.drawable.shape_bg_80alpa_e94653_90dp);
                okButton.setText(getString(com.velvaria.R.string.select_complete, selectionNum, selectionSpec.maxSelectable));
                previewButton.setText(getString(com.velvaria.R.string.button_preview) + "(" + selectionNum + ")");
            }
        } else {
            // In single-select, zero disables both buttons. Any other count enables both and shows
            // the count against maxSelectable.
            if (selectionNum == 0) {
                previewButton.setEnabled(false);
                okButton.setEnabled(false);
                okButton.setBackgroundResource(com.velvaria.R.drawable.shape_bg_80alpa_e94653_90dp);
                okButton.setText(getString(com.velvaria.R.string.complete));
                previewButton.setText(getString(com.velvaria.R.string.button_preview) + "(" + selectionNum + ")");
            } else if (selectionNum == 1 && selectionSpec.isSingleMode()) {
                previewButton.setEnabled(true);
                okButton.setText(getString(com.velvaria.R.string.select_complete, selectionNum, selectionSpec.maxSelectable));
                okButton.setBackgroundResource(com.velvaria.R.drawable.shape_dc0000_eb4a1a_corners_all);
                previewButton.setText(getString(com.velvaria.R.string.button_preview) + "(" + selectionNum + ")");
                okButton.setEnabled(true);
            } else {
                previewButton.setEnabled(true);
                okButton.setEnabled(true);
                okButton.setBackgroundResource(com.velvaria.R.drawable.shape_dc0000_eb4a1a_corners_all);
                previewButton.setText(getString(com.velvaria.R.string.button_preview) + "(" + selectionNum + ")");
                okButton.setText(getString(com.velvaria.R.string.select_complete, selectionNum, selectionSpec.maxSelectable));
            }
        }
    }

    private void trackXitieBatchUp() {
        // Builds the batch-upload click event from the cached invitation bean. Types 2 and 3 get
        // their own labels and every other type gets the default label, and the page count is set
        // only when pages exist.
        ShenceBaseParam baseParam = new ShenceBaseParam("请帖信息编辑", "请帖照片裁剪");
        ShenceXitieParam xitieParam = new ShenceXitieParam("XitieBatchUpPage");
        baseParam.setButtonName("批量换图");
        XitieBean mXitieBean = AppCache.getXitieBean();
        xitieParam.setTemplateId(mXitieBean.getSampleId());
        xitieParam.setTemplateName(mXitieBean.getXitieName());
        xitieParam.setTemplateType(AppCache.getTagName(mXitieBean.getTagId()));
        switch (mXitieBean.getXitieType()) {
            case 2:
                xitieParam.setXitieType("视频请帖");
                break;
            case 3:
                xitieParam.setXitieType("H5长图请帖");
                break;
            default:
                xitieParam.setXitieType("H5请帖");
                break;
        }
        xitieParam.setXitieId(mXitieBean.getXitieId());
        if (StringUtils.isNotEmpty(mXitieBean.getPages())) {
            xitieParam.setPageNum(mXitieBean.getPages().size());
        }
        ShenceTracker.ShenceTracker.trackButtonClick(baseParam, xitieParam);
    }

    /**
     * Static accessor used by the runnable posted from onAlbumLoad to read the current album
     * index.
     */
    public static MediaPresenter getMediaPresenter(MatisseActivity matisseActivity) {
        return matisseActivity.mediaPresenter;
    }

    /**
     * Static accessor that exposes this activity's album dropdown controller.
     */
    public static AlbumCollection getAlbumCollection(MatisseActivity matisseActivity) {
        return matisseActivity.albumCollection;
    }
}
