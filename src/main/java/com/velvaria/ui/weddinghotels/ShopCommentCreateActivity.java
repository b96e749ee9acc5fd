/*
 * Screen for writing a comment on a shop or a hotel, with text of up to 500 characters, a star
 * score, a tag picked with two toggle buttons, and either up to nine images or a video, taken from
 * a media picker or the camera. The intent extras decide whether shop or hotel wording, tag and id
 * are used. On publish the text is checked first. With no media the comment is sent at once. A
 * video is uploaded through CosUploader behind a percent dialog. Images are compressed and
 * uploaded on a worker thread, each URL is stored by index in uploadedPhotoUrls, and the comment
 * is submitted once every slot is filled. The publish button stays disabled while this runs;
 * failure handlers turn it back on, and a successful reply sets a result code chosen by comeFrom
 * and closes the screen after two seconds.
 */
package com.velvaria.ui.weddinghotels;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.camera.ui.CameraActivity;
import com.velvaria.R;
import com.velvaria.entity.CommentCreateRequestJson;
import com.velvaria.ui.BaseActivity;
import com.velvaria.widget.FullyGridLayoutManager;
import com.velvaria.widget.InvitationTitleView;
import com.velvaria.widget.ratingbar.MijRatingBar;
import com.ralrafen.internal.ui.imageselector.ImagePreviewDelActivity;
import com.mjhttplibrary.base.MJBaseHttpResult;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tencent.cos.xml.exception.CosXmlClientException;
import com.tencent.cos.xml.exception.CosXmlServiceException;
import com.tencent.cos.xml.listener.CosXmlProgressListener;
import com.tencent.cos.xml.listener.CosXmlResultListener;
import com.tencent.cos.xml.model.CosXmlRequest;
import com.tencent.cos.xml.model.CosXmlResult;
import com.tencent.cos.xml.transfer.COSXMLUploadTask;

import app.comment.api.CommentRequestManager;
import app.comment.api.RatingLabels;
import core.app.module.photo.CommentPhotoAdapter;
import app.shop.comment.ShopCommentFragment;
import app.upload.CosUploader;
import app.util.LoadingDialogHelper;
import app.util.Logger;
import app.core.util.StringUtils;
import app.util.UserManager;
import app.util.VerifyCodeTimer;
import core.compress.image.ImageCompressor;
import app.http.HttpCallback;
import core.media.util.UriPathUtils;
import com.ralrafen.Matisse;
import com.ralrafen.MimeType;
import com.ralrafen.engine.impl.GlideEngine;
import com.ralrafen.filter.MaxSizeFilter;
import com.ralrafen.internal.entity.CaptureStrategy;
import com.ralrafen.internal.entity.Item;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ShopCommentCreateActivity extends BaseActivity implements CommentPhotoAdapter.OnItemClickListener  {
    @BindView(R.id.titlebar)
    public InvitationTitleView titlebar;
    @BindView(R.id.re_content)
    public EditText conText;
    @BindView(R.id.room_ratingbar)
    public MijRatingBar room_ratingbar;
    @BindView(R.id.tv_rating)
    public TextView tv_rating;
    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView; //已选照片的列表
    @BindView(R.id.ll_select_pic)
    public LinearLayout ll_select_pic; //添加照片的控件
    @BindView(R.id.txt_topnitice)
    public TextView txtTopNotice; //门店状态
    @BindView(R.id.txt_num)
    public TextView txtNum; //控制输入的文字个数
    @BindView(R.id.txt_top)
    public TextView txtTop;
    @BindView(R.id.txt_bottom)
    public TextView txtBottom;


    /**
     * Position value that onItemClick treats as the add tile: -1 opens the picker, and any other
     * position opens the preview screen.
     */
    public static final int ADD_POSITION = -1; //添加图片的情况
    /**
     * The same list instance is handed to photoAdapter, so changes here are what the grid shows
     * after setData. It is created in setupRecyclerView and stays null until initView has run.
     */
    private ArrayList<Item> selectedMedia; //已选的图片
    public static final int REQUEST_CODE_SELECT = 100;
    /**
     * Request code for the preview screen. The picker and the camera both come back under the
     * literal 1004 instead.
     */
    public static final int REQUEST_CODE_PREVIEW = 101;
    /**
     * Caps how many items the picker may return, as nine minus the items already chosen. It is
     * also passed to the adapter.
     */
    private int maxImageCount = 9;//最多能选择的照片数量
    /**
     * Set to selectedMedia.size() after additions and after preview edits. onPublishClick only
     * takes an upload route when it is above zero.
     */
    private int imageCount = 0;  //已选的图片数量
    /**
     * True after images were picked and false after a video or after the list is emptied. While it
     * is true, the picker offers MimeType.ofImage() only; otherwise it offers MimeType.ofAll().
     */
    private boolean isVideoSelection = false;  //判断选中的资源是一系列的图片还是视频
    /**
     * Local file path of the chosen video, resolved from its content URI in onActivityResult.
     */
    private String videoPath = ""; //视频本地路径
    /**
     * Filled by the video upload's success callback and sent as the video path. It is reset to ""
     * after the server accepts the comment.
     */
    private String videoUrl = ""; //视频网络路径
    /**
     * Allocated in uploadPhotos with one slot per selected item. Slot i receives the URL of image
     * i, and a null slot means that upload has not finished yet.
     */
    private String[] uploadedPhotoUrls = null; //用户当前选择的照片网络路径

    private CommentPhotoAdapter photoAdapter; //照片列表的适配器
    private String shopId = "";
    private String hotelId = "";
    private String productId = "";
    /**
     * Default tag. initView switches it to the lower button's text for a shop or a hotel, and
     * switchTagTab changes it on each toggle.
     */
    private String commentTag = "我买过商家套餐";

    /**
     * Caller name from the intent. handleCommentResponse maps it to the result code it sets.
     */
    private String comeFrom = ""; //上一个页面是哪个页面
    /**
     * Built lazily by showUploadProgress, and only the video upload calls that. It is dismissed on
     * failure and in onDestroy.
     */
    private Dialog progressDialog; //进度条控件
    private ProgressBar progressBar;

    private TextView progressPercentText;//上传进度百分比
    /**
     * Starts at 5. onRatingChanged overwrites it with the rating truncated to an int.
     */
    private int score = 5; //用户评分的星级
    /**
     * Used only as a Runnable: each publish wraps it in a fresh Thread, so uploadPhotos runs off
     * the main thread and can run again on a later tap.
     */
    public Thread uploadThread = new Thread() {
        @Override
        public void run() {
            try {
                // Any exception outside the per-image try is only printed, so no toast or button
                // reset follows it.
                uploadPhotos();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Latest full text copied in onTextChanged. afterTextChanged uses it to check the length.
     */
    private String contentText = "";
    private int maxTextLength = 500; //最多输入的文字个数

    //初始化界面
    @Override
    public void initView() {
        // getStringExtra returns null for a missing extra, so these fields can become null instead
        // of their "" defaults.
        Intent intent = getIntent();
        if (intent != null) {
            shopId = intent.getStringExtra("shop_id");
            hotelId = intent.getStringExtra("hotel_id");
            productId = intent.getStringExtra("product_id");
            comeFrom = intent.getStringExtra("comefrom");
        }

        // The shop block runs before the hotel block. If both ids are present, the hotel notice,
        // labels, hint and tag win.
        if(StringUtils.isNotEmpty(shopId)){
            txtTopNotice.setText(String.format(getResources().getString(R.string.str_known_shop),"商家"));
            txtTop.setText("我买过商家套餐");
            txtBottom.setText("我到过实体门店");
            commentTag = "我到过实体门店";
            conText.setHint("说说你的心得，分享给大家吧～");
        }
        if(StringUtils.isNotEmpty(hotelId)){
            txtTopNotice.setText(String.format(getResources().getString(R.string.str_known_shop),"酒店"));
            txtTop.setText("我到过此酒店");
            txtBottom.setText("我在这里办过婚礼");
            commentTag = "我在这里办过婚礼";
            conText.setHint("分享酒店设施、服务、菜品、交通等方面的体验，多分享些细节对大家更有帮助哦");
        }

        // setupRecyclerView creates selectedMedia, which the picker, the result handlers and the
        // back key all rely on.
        initTitleBar();
        setupRecyclerView();
        //输入内容监听
        conText.addTextChangedListener(new TextWatcher() {
            //记录输入框光标的位置
            private int selectionStart;
            private int selectionEnd;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                contentText = s.toString();
                // The counter shows the characters still left. For example, 120 typed characters
                // give 500 - 120 = 380 and the text "380/字".
                int txNum = maxTextLength - contentText.length();
                txtNum.setText(txNum + "/字");
            }

            @Override
            public void afterTextChanged(Editable s) {
                selectionStart = conText.getSelectionStart();
                selectionEnd = conText.getSelectionEnd();

                // Once the text passes 500 characters, the span from one character before the
                // cursor to the selection end is deleted and written back into the field. The
                // setText call fires this watcher again with the shorter text, which refreshes the
                // counter.
                if (contentText.length() > maxTextLength) {
                    //删除多余输入的字
                    s.delete(selectionStart - 1, selectionEnd);
                    //删除多余输入的字后，恢复光标位置
                    int tempSelection = selectionStart;
                    conText.setText(s);
                    conText.setSelection(tempSelection);


                }
            }
        });
    }

    /**
     * 初始化顶部bar
     */
    private void initTitleBar() {
        // Left arrow closes the screen. The red right-hand text is the publish action.
        titlebar.setTitle("发表评价");
        titlebar.setRightText("发布");
        titlebar.setRightTextColor(getResources().getColor(R.color.color_ff3344));

        titlebar.setRightVisibility(View.VISIBLE);
        titlebar.setLeftListener(this::onBackClick);
        titlebar.setRightListener(this::onPublishClick);
    }

    /**
     * 初始化单选框点击事件
     *
     * @param viewId
     */
    @OnClick({R.id.ll_select_pic, R.id.txt_top, R.id.txt_bottom})
    public void OnClick(View viewId) {
        // Taps repeated too quickly are dropped here, so the picker is not opened twice.
        if (StringUtils.isFastDoubleClick()) {
            return;
        }

        switch (viewId.getId()) {
            case R.id.ll_select_pic: //添加照片
                // The picker offers images only when isVideoSelection is true. maxSelectable
                // leaves room for what is already chosen: with 3 items it allows 6 more. Results
                // come back to onActivityResult under request code 1004.
                Matisse.from(ShopCommentCreateActivity.this)
                        .choose(isVideoSelection ? MimeType.ofImage() : MimeType.ofAll())
                        .countable(true)
                        .selectionMode(1)
                        .capture(true)
                        .captureStrategy(new CaptureStrategy(true, "com.mj.fileprovider"))
                        .maxSelectable(maxImageCount - selectedMedia.size())
                        .addFilter(new MaxSizeFilter(480, 480, 5 * 1024 * 1024))
                        .gridExpectedSize(getResources().getDimensionPixelSize(R.dimen.grid_expected_size))
                        .restrictOrientation(1)
                        .thumbnailScale(0.85f)
                        .imageEngine(new GlideEngine())
                        .forResult(1004);

                break;
            case R.id.txt_top: //切换到相应的模式
                // The parameters run bottom-first: the bottom button gets the grey stroke and dark
                // text, and the top one gets the red style. The tag becomes the top text that
                // matches the shop or hotel id.
                switchTagTab(R.drawable.shape_stroke_cccccc,R.color.color_333333,R.drawable.shape_stroke_white_ff3344,R.color.color_ff3344,"我买过商家套餐","我到过此酒店");
                break;

            case R.id.txt_bottom://切换到相应的模式
                // Mirror of the case above: the bottom button is highlighted and the tag becomes
                // the bottom text for the shop or hotel.
                switchTagTab(R.drawable.shape_stroke_white_ff3344,R.color.color_ff3344,R.drawable.shape_stroke_cccccc,R.color.color_333333,"我到过实体门店","我在这里办过婚礼");
                break;

            default:
                break;
        }
    }

    /**
     * 点击上一步按钮
     */
    @SensorsDataInstrumented
    private void onBackClick(final View v) {
        // Closes first, then reports the click to the analytics helper.
        finish();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);

    }

    /**
     * 点击发布按钮
     */
    @SensorsDataInstrumented
    private void onPublishClick(final View v) {
        // Publish is disabled at once so repeat taps cannot start a second upload. It is turned
        // back on by the failure handlers, or below when the text is empty.
        titlebar.setRightClickable(false);
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
        if (isContentValid()) {
            // Only the first selected item decides the route: a video goes to the COS upload, an
            // image starts the compress-and-upload thread, and an empty selection submits the text
            // directly.
            if (imageCount > 0) { //有图片时加载图片进度条
                if (StringUtils.isListNotEmpty(selectedMedia) && StringUtils.isNotNull(selectedMedia.get(0))) {
                    if (selectedMedia.get(0).isVideo()) { //视频
                        VerifyCodeTimer.showToast("上传视频", 1);

                        // Uploads the file at videoPath under the "app/comment/" prefix. Progress
                        // and the result arrive through the two listeners.
                        CosUploader.getInstance().uploadFromPath(videoPath, "app/comment/", new CosXmlProgressListener() {
                            private void updateProgress(final int percent) {
                                showUploadProgress(percent);
                            }

                            private void notifyProgress(final long complete, final long target) {
                                // Percent of bytes sent. For example, 2,500,000 of 10,000,000
                                // gives (int)(0.25 * 100) = 25. A value of exactly 100 is not
                                // pushed to the dialog.
                                int percent = (int) (complete * 1.0 / target * 100);
                                if (100 != percent) {

                                    runOnUiThread(() -> {
                                        updateProgress(percent);
                                    });
                                }
                            }

                            @Override
                            public void onProgress(final long complete, final long target) {
                                Logger.logVerbose("文件上传进度:", complete + "");
                                // View updates are posted with runOnUiThread before the dialog is
                                // touched.
                                runOnUiThread(() -> {
                                    notifyProgress(complete, target);
                                });

                            }
                        }, new CosXmlResultListener() {
                            private void showUploadError() {
                                VerifyCodeTimer.showToast("视频上传失败，请保持网络通畅~", 1);
                                if (progressDialog != null) {
                                    progressDialog.dismiss();
                                }
                                titlebar.setRightClickable(true);
                            }

                            private void showUploadErrorAfterSuccess() {
                                VerifyCodeTimer.showToast("视频上传失败，请保持网络通畅~", 1);
                                if (progressDialog != null) {
                                    progressDialog.dismiss();
                                }
                                titlebar.setRightClickable(true);
                            }

                            @Override
                            public void onFail(CosXmlRequest request,
                                               final CosXmlClientException clientException, CosXmlServiceException serviceException) {
                                // On failure the toast, dialog dismissal and button reset run on
                                // the main thread.
                                runOnUiThread(() -> showUploadError());
                            }

                            @Override
                            public void onSuccess(CosXmlRequest request, CosXmlResult result) {
                                // The result is cast to the upload-task result to read accessUrl.
                                // The leading host prefix is then replaced by the other base URL,
                                // and the object key after it is kept.
                                COSXMLUploadTask.COSXMLUploadTaskResult cosxmlUploadTaskResult = (COSXMLUploadTask.COSXMLUploadTaskResult) result;
                                String tmpUrl = cosxmlUploadTaskResult.accessUrl;
                                if (StringUtils.isNotEmpty(tmpUrl)) {
                                    String oldprefix = "https://bucket-APPID.cos.ap-guangzhou.myqcloud.com/";
                                    String newprefix = "https://media.example/";
                                    String requestUrl = tmpUrl.replace(oldprefix, newprefix);
                                    videoUrl = requestUrl;

                                    submitComment();
                                } else {
                                    runOnUiThread(() -> showUploadErrorAfterSuccess());
                                }
                            }
                        });

                    } else { //图片
                        // The loading dialog appears before the worker starts, and the upload
                        // callbacks dismiss it on failure.
                        LoadingDialogHelper.getInstance().show(ShopCommentCreateActivity.this, "正在发布中...");
                        new Thread(uploadThread).start();
                    }
                }
            } else { //没有图片时直接加载动画
                // With no media the comment goes out with text, tag, score and ids only.
                LoadingDialogHelper.getInstance().show(ShopCommentCreateActivity.this, "正在发布中...");
                submitComment();
            }

        } else {
            // The empty-text branch gives the button back right away, since no callback will.
            titlebar.setRightClickable(true);
            LoadingDialogHelper.getInstance().dismiss();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);

    }

    //设置照片选择列表
    private void setupRecyclerView() {
        // The adapter is built over this exact list instance, with a limit of nine items.
        selectedMedia = new ArrayList<Item>();

        photoAdapter = new CommentPhotoAdapter(ShopCommentCreateActivity.this, selectedMedia, maxImageCount);
        photoAdapter.setOnItemClickListener(this);
        // Tapping an item's delete control removes it through onPhotoRemoved.
        photoAdapter.setOnItemDeleteListener((View view, int position) -> {
            onPhotoRemoved(view, position);
        });
        // Four thumbnails per row.
        recyclerView.setLayoutManager(new FullyGridLayoutManager(ShopCommentCreateActivity.this, 4));
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(photoAdapter);

        //评分监听
        room_ratingbar.setOnRatingChangeListener((RatingCount, i) -> {
            onRatingChanged(RatingCount, i);
        });
    }

    /**
     * 点亮多少个五角星
     *
     * @param RatingCount
     * @param i
     */
    private void onRatingChanged(float RatingCount, int i) {
        // Each threshold from RatingLabels is an upper bound, checked in order, and it picks the
        // star image set and the text label. A value above rating5 clears the label. The score is
        // truncated, so 3.5 gives 3.
        if (RatingCount <= RatingLabels.rating2) {
            room_ratingbar.setRatingViewRes(5);
            tv_rating.setText("不满意");
        } else if (RatingCount <= RatingLabels.rating3) {
            room_ratingbar.setRatingViewRes(4);

            tv_rating.setText("一般般");
        } else if (RatingCount <= RatingLabels.rating4) {
            room_ratingbar.setRatingViewRes(3);
            tv_rating.setText("满意");
        } else if (RatingCount <= RatingLabels.rating5) {
            room_ratingbar.setRatingViewRes(3);
            tv_rating.setText("非常满意");
        } else {
            room_ratingbar.setRatingViewRes(0);
            tv_rating.setText("");
        }
        score = (int) RatingCount;
    }

    /**
     * 检查发布的文字内容
     *
     * @return
     */

    private boolean isContentValid() {
        // Only an exactly empty string is rejected, so text made of spaces passes.
        if ("".equals(conText.getText().toString())) {
            VerifyCodeTimer.showToast("发布内容不能为空", 1);
            return false;
        }

        return true;
    }

    /**
     * 点击取消按钮后
     *
     * @param v
     * @param position
     */

    private void onPhotoRemoved(View v, int position) {
        // Out-of-range positions are ignored. When the list becomes empty, isVideoSelection and
        // imageCount are reset so the picker offers all types again and publish sends text only.
        // Otherwise the add control stays hidden.
        if (position >= selectedMedia.size()) return;
        selectedMedia.remove(position);
        photoAdapter.setData(selectedMedia);
        if (StringUtils.isListEmpty(selectedMedia)) {
            isVideoSelection = false;
            imageCount = 0;

            ll_select_pic.setVisibility(View.VISIBLE);
        } else {

            ll_select_pic.setVisibility(View.GONE);
        }
    }

    /**
     * 照片的添加和预览的点击监听
     *
     * @param view
     * @param position
     */
    @Override
    public void onItemClick(View view, int position) {
        // The add tile opens the same picker as ll_select_pic. Any other tile opens the preview
        // screen with the adapter's items and the tapped position, and the preview result is
        // handled under REQUEST_CODE_PREVIEW.
        if (position == ADD_POSITION) {
            Matisse.from(ShopCommentCreateActivity.this)
                    .choose(isVideoSelection ? MimeType.ofImage() : MimeType.ofAll())
                    .countable(true)
                    .selectionMode(1)
                    .capture(true)
                    .captureStrategy(new CaptureStrategy(true, "com.mj.fileprovider"))
                    .maxSelectable(maxImageCount - selectedMedia.size())
                    .addFilter(new MaxSizeFilter(480, 480, 5 * 1024 * 1024))
                    .gridExpectedSize(getResources().getDimensionPixelSize(R.dimen.grid_expected_size))
                    .restrictOrientation(1)
                    .thumbnailScale(0.85f)
                    .imageEngine(new GlideEngine())
                    .forResult(1004);
        } else {
            Intent intent = new Intent(ShopCommentCreateActivity.this, ImagePreviewDelActivity.class);
            intent.putExtra("extra_image_items", (ArrayList) photoAdapter.getImages());
            intent.putExtra("selected_image_position", position);
            startActivityForResult(intent, REQUEST_CODE_PREVIEW);
        }

    }

    /**
     * 图片选择返回后的事件
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request 1004 has three outcomes: RESULT_OK from the picker, RESULT_CAPTURE_DONE for a
        // photo and RESULT_CAPTURE_CONTINUE for a recording.
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1004) {
            if (Activity.RESULT_OK == resultCode) {
                // Items are appended only while fewer than nine are held. The picker's
                // maxSelectable limits how many can come back.
                List<Item> selected = data.getParcelableArrayListExtra("extra_result_selection");

                int arraySize = selectedMedia.size();
                if (selectedMedia.size() < maxImageCount) {
                    selectedMedia.addAll(selected);
                    photoAdapter.setData(selectedMedia);
                    imageCount = selectedMedia.size();
                } else {
                    VerifyCodeTimer.showToast("最多只能选择9张图片哦~", 1);
                }
                // The first returned item sets the mode. A video stores its file path and sets
                // isVideoSelection false; an image sets it true, which later limits the picker to
                // images.
                if (StringUtils.isNotNull(selected.get(0))) {
                    if (selected.get(0).isVideo()) {
                        videoPath = UriPathUtils.getPath(this, selected.get(0).getContentUri());
                        isVideoSelection = false;

                    } else if (selected.get(0).isImage()) {
                        isVideoSelection = true;
                    }
                }
            } else if (resultCode == CameraActivity.RESULT_CAPTURE_DONE) {//拍照
                // Photos from the camera are appended under the same nine-item check.
                ArrayList<Item> selected = data.getParcelableArrayListExtra(CameraActivity.EXTRA_ITEMS);
                int arraySize = selectedMedia.size();
                if (selectedMedia.size() < maxImageCount) {
                    selectedMedia.addAll(selected);
                    photoAdapter.setData(selectedMedia);
                    imageCount = selectedMedia.size();
                } else {
                    VerifyCodeTimer.showToast("最多只能选择9张图片哦~", 1);
                }
            } else if (resultCode == CameraActivity.RESULT_CAPTURE_CONTINUE) { //录像
                // A recorded video is appended and its path kept. If the list then starts with an
                // image, it is replaced by the recording alone and a toast says images and video
                // cannot be mixed.
                List<Item> selected = data.getParcelableArrayListExtra(CameraActivity.EXTRA_ITEMS);
                if (StringUtils.isNotNull(selected.get(0))) {
                    if (selected.get(0).isVideo()) {
                        videoPath = UriPathUtils.getPath(this, selected.get(0).getContentUri());
                        selectedMedia.addAll(selected);
                        photoAdapter.setData(selectedMedia);
                        imageCount = selectedMedia.size();
                    }
                    if (selectedMedia.size() > 0 && selectedMedia.get(0).isImage()) {
                        selectedMedia.clear();
                        selectedMedia.addAll(selected);
                        photoAdapter.setData(selectedMedia);
                        imageCount = selectedMedia.size();
                        VerifyCodeTimer.showToast("不能同时上传视频和图片哦~", 1);
                    }
                }
            }
        } else if (requestCode == REQUEST_CODE_PREVIEW) { //第二次预览
            // The preview screen answers 1005 with the edited list, which replaces the current
            // selection wholesale.
            if (resultCode == 1005 && data != null) {
                ArrayList<Item> selectedBackArr = (ArrayList<Item>) data.getSerializableExtra("extra_image_items");
                selectedMedia.clear();
                selectedMedia.addAll(selectedBackArr);
                photoAdapter.setData(selectedMedia);
                imageCount = selectedMedia.size();
            }
        }
        // Runs after every result, cancels included. The add control shows only while nothing is
        // selected.
        if (selectedMedia.size() == 0) {
            ll_select_pic.setVisibility(View.VISIBLE);
        } else {
            ll_select_pic.setVisibility(View.GONE);
        }

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pending requests under these three tags are cancelled, and the dialog is closed so it
        // does not outlive the activity's window.
        CommentRequestManager.getInstance(this).cancelRequests("uploadImage");
        CommentRequestManager.getInstance(this).cancelRequests("uploadShopComment");
        CommentRequestManager.getInstance(this).cancelRequests("uploadHotelComment");
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        progressDialog = null;
    }

    @Override
    public int initLayout() {
        // Layout that the @BindView ids are looked up in.
        return R.layout.new_add_comment_view;
    }

    @Override
    public void initData() {

    }

    /**
     * 图片压缩完成后的回调，上传压缩后的文件
     *
     * @param i
     */
    private void uploadPhotoFile(final int i, boolean isSuccess, String outfile, Throwable t) {
        // Called from the compressor's callback for image i. When compression fails, the toast,
        // dialog dismissal and button reset are posted to the main thread and nothing is uploaded.
        if (!isSuccess) {
            runOnUiThread(() -> {
                VerifyCodeTimer.showToast("图片上传失败", 1);
                LoadingDialogHelper.getInstance().dismiss();
                titlebar.setRightClickable(true);
            });
            return;
        }

        // The compressed file must exist and be non-empty; otherwise onFileNotFound runs on the
        // main thread.
        File imgFile = new File(outfile);
        if (imgFile.exists() && imgFile.length() > 0) {
            // The index i goes to uploadFileAsync. The success path reads it back from the
            // returned URL rather than from a captured variable.
            CosUploader.getInstance().uploadFileAsync(i, outfile, "app/comment/", new CosXmlProgressListener() {
                // 如果有请求的进度需要展示，在这里监听
                @Override
                public void onProgress(final long complete, final long target) {
                }
            }, new CosXmlResultListener() {
                private void showUploadError() {
                    VerifyCodeTimer.showToast("上传失败", 1);
                    LoadingDialogHelper.getInstance().dismiss();
                    titlebar.setRightClickable(true);
                }

                private void showUploadErrorAfterSuccess() {
                    VerifyCodeTimer.showToast("上传失败", 1);
                    LoadingDialogHelper.getInstance().dismiss();
                    titlebar.setRightClickable(true);
                }

                @Override
                public void onFail(CosXmlRequest request,
                                   final CosXmlClientException clientException, CosXmlServiceException serviceException) {
                    Logger.logVerbose("文件上传onFail:", "22222");
                    runOnUiThread(() -> showUploadError());
                }

                @Override
                public void onSuccess(CosXmlRequest request, CosXmlResult result) {
                    COSXMLUploadTask.COSXMLUploadTaskResult cosxmlUploadTaskResult = (COSXMLUploadTask.COSXMLUploadTaskResult) result;
                    String tmpUrl = cosxmlUploadTaskResult.accessUrl;
                    Logger.logVerbose("文件上传onSuccess:", tmpUrl);
                    if (StringUtils.isNotEmpty(tmpUrl)) {
                        String oldprefix = "https://bucket-APPID.cos.ap-guangzhou.myqcloud.com/";
                        String newprefix = "https://media.example/";
                        String requestUrl = tmpUrl.replace(oldprefix, newprefix);
                        //根据上传地址解析出序号，然后向uploadedPhotoUrls对应位置赋值
                        int dashIndex = requestUrl.lastIndexOf('-');
                        int dotIndex = requestUrl.lastIndexOf('.');
                        String indexStr = requestUrl.substring(dashIndex + 1, dotIndex);
                        Logger.logVerbose("indexStr", indexStr);
                        int index = Integer.parseInt(indexStr);
                        uploadedPhotoUrls[index] = requestUrl;


                        // isAll turns false at the first null or empty slot. The callback that
                        // sees every slot filled calls submitComment.
                        boolean isAll = true;
                        for (String photoTem : uploadedPhotoUrls) {

                            Logger.logVerbose("photoTem", photoTem);

                            if (StringUtils.isEmpty(photoTem) && isAll) {
                                isAll = false;
                            }
                        }
                        if (isAll) {
                            Logger.logVerbose("photoTem,isAll=", "true");
                            submitComment();
                        } else {
                            Logger.logVerbose("photoTem,isAll=", "false");
                        }


                    } else {
                        runOnUiThread(() -> showUploadErrorAfterSuccess());
                    }

                }
            });
        } else {
            // A missing or empty compressed file ends with the same reset as a failed upload.
            runOnUiThread(() -> onFileNotFound());
        }
    }

    /**
     * Shows the missing-file toast, hides the loading dialog and re-enables publish.
     */
    private void onFileNotFound() {
        VerifyCodeTimer.showToast("文件不存在", 1);
        LoadingDialogHelper.getInstance().dismiss();
        titlebar.setRightClickable(true);
    }

    /**
     * 上传评论里的图片
     */
    private void uploadPhotos() {
        // The array is sized before any compression starts, so every callback finds its slot.
        // finalI carries each loop index into its callback, and a failure for one image does not
        // stop the loop for the rest.
        uploadedPhotoUrls = new String[selectedMedia.size()];
        for (int i = 0; i < selectedMedia.size(); i++) {
            try {


                final int finalI = i;
                ImageCompressor.CompressOptions options = new ImageCompressor.CompressOptions();
                options.size = 200f;

                ImageCompressor.getInstance().source(UriPathUtils.getPath(ShopCommentCreateActivity.this, selectedMedia.get(i).getContentUri())).asFile()
                        .withOptions(options)
                        .compress((isSuccess, tmp, t) -> uploadPhotoFile(finalI, isSuccess, tmp, t));

            } catch (Exception e) {
                runOnUiThread(() -> {
                    VerifyCodeTimer.showToast("图片上传失败", 1);
                    LoadingDialogHelper.getInstance().dismiss();
                    titlebar.setRightClickable(true);
                });
            }
        }

    }

    /**
     * 提交评论的内容
     */
    private void submitComment() {
        // This guard also applies when submitComment is reached from upload callbacks, so a second
        // call that comes quickly after the first is dropped.
        if (StringUtils.isFastDoubleClick()) {
            return;
        }
        // The text is checked again here, because this can run after an upload that finished
        // later.
        if (StringUtils.isEmpty(conText.getText().toString())) {
            VerifyCodeTimer.showToast("评价内容不能为空", 1);
            return;
        }
        CommentCreateRequestJson requestJson = new CommentCreateRequestJson();
        requestJson.setContent(conText.getText().toString());
        // Every slot must hold a URL. An empty one stops the submit with a toast instead of
        // sending a partial list.
        if (uploadedPhotoUrls != null && uploadedPhotoUrls.length > 0) {
            List<String> commentList = new ArrayList<String>();
            for (String photoTmpString : uploadedPhotoUrls) {
                if (StringUtils.isNotEmpty(photoTmpString)) {
                    commentList.add(photoTmpString);
                } else {
                    runOnUiThread(() -> VerifyCodeTimer.showToast("上传失败", 1));
                    return;
                }
            }
            if (StringUtils.isListNotEmpty(commentList)) {
                requestJson.setPaths(commentList);
            }
        }

        // The video URL and product id are only set when non-empty. The score goes out as a
        // string, so 4 becomes "4".
        if (StringUtils.isNotEmpty(videoUrl)) {
            requestJson.setVideoPath(videoUrl);
        }
        if (StringUtils.isNotEmpty(productId)) {
            requestJson.setProductId(productId);
        }
        requestJson.setTag(commentTag);
        requestJson.setScore(score + "");
        // Only the ids that are non-empty are sent, so the request is tied to the shop, the hotel,
        // or both.
        if(StringUtils.isNotEmpty(shopId)) {
            requestJson.setShopId(shopId);
        }
        if(StringUtils.isNotEmpty(hotelId)) {
            requestJson.setHotelId(hotelId);
        }
        // On failure the user sees a toast and the dialogs and button are reset. On success the
        // compressor's output folder is cleared before the reply is handled.
        CommentRequestManager.getInstance(this).createComment(requestJson, new HttpCallback<MJBaseHttpResult<Object>>() {
            @Override
            public void onFailure(String error) {
                VerifyCodeTimer.showToast("评论失败,请稍后再试", 1);
                onCommentFailed();
            }

            @Override
            public void onSuccess(MJBaseHttpResult<Object> responses, String error) {
                ImageCompressor.getInstance().clearCompressDirectory();
                handleCommentResponse(responses);
                //上传成功后，重新设置其为空
                videoUrl = "";

            }
        });


    }

    /**
     * 提交评论后的处理
     * @param responses
     */
    private void handleCommentResponse(MJBaseHttpResult<Object> responses) {
        // An error code of 0 counts as success: the server message is shown, or a default one, and
        // the comment list is flagged to refresh.
        if (responses != null) {
            if (responses.getError() == 0) {
                if (StringUtils.isNotEmpty(responses.getMessage())) {
                    UserManager.showMessage(ShopCommentCreateActivity.this, responses.getMessage());
                } else {
                    UserManager.showMessage(ShopCommentCreateActivity.this, "评价成功");
                }

                ShopCommentFragment.setShouldRefresh(true);

                Intent intent = new Intent();
                // The caller name picks the result code: hotel detail gives RESULT_OK, direct
                // product detail gives 2, and both shop detail screens give 4. Any other caller
                // gets no result set.
                if (StringUtils.isNotEmpty(comeFrom) && "NewHotelDetailActivity".equals(comeFrom)) {
                    setResult(Activity.RESULT_OK, intent);
                } else if (StringUtils.isNotEmpty(comeFrom) && "DirectProductDetailActivity".equals(comeFrom)) {
                    setResult(2, intent);
                } else if (StringUtils.isNotEmpty(comeFrom) && "ShopsHomeDetailActivity".equals(comeFrom)) {

                    setResult(4, intent);
                } else if (StringUtils.isNotEmpty(comeFrom) && "ShopsHomeTaoCanDetailActivity".equals(comeFrom)) {

                    setResult(4, intent);
                }
                // Closing is delayed by 2000 ms so the success message stays visible.
                new Handler().postDelayed(() -> finish(), 2000);
            } else {

                // A non-zero error shows the server's message and gives the publish button back.
                VerifyCodeTimer.showToast(responses.getMessage(), 1);
                onCommentFailed();
            }
        } else {
            VerifyCodeTimer.showToast("评论失败,请稍后再试", 1);
            onCommentFailed();
        }


    }

    /**
     * Shared failure reset: closes both the loading dialog and the video progress dialog, then
     * re-enables publish.
     */
    private void onCommentFailed() {
        LoadingDialogHelper.getInstance().dismiss();
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        titlebar.setRightClickable(true);
    }

    /**
     *
     * @param bottom_drawble 底部button 背景样式
     * @param bottom_txtColor 底部button 文字颜色
     * @param top_drawble 顶部button 背景样式
     * @param top_txtColor  顶部button 文字颜色
     * @param shopCommentTag shopId 对应的文字
     * @param hotelComentTag hotelId 对应的文字
     */
    private void switchTagTab(int bottom_drawble,int bottom_txtColor,int top_drawble,int top_txtColor,String shopCommentTag,String hotelComentTag){

        // The shop tag is set first and the hotel tag second, so the hotel text wins when both ids
        // are present.
        txtBottom.setBackgroundResource(bottom_drawble);
        txtBottom.setTextColor(getResources().getColor(bottom_txtColor));

        txtTop.setBackgroundResource(top_drawble);
        txtTop.setTextColor(getResources().getColor(top_txtColor));
        if(StringUtils.isNotEmpty(shopId)) {
            commentTag = shopCommentTag;
        }
        if(StringUtils.isNotEmpty(hotelId)) {
            commentTag = hotelComentTag;
        }

    }

    /**
     *上传进度条处理
     * @param progressCount
     */

    private void showUploadProgress(int progressCount) {
        // The dialog is built once, cannot be cancelled by back or an outside touch, and is reused
        // for later updates, since its views are cached in fields.
        if (progressDialog == null || progressBar == null || progressPercentText == null) {
            progressDialog = new Dialog(this, R.style.NobackDialog);
            progressDialog.setContentView(R.layout.common_progress_dialog);
            progressDialog.setCancelable(false);
            progressDialog.setCanceledOnTouchOutside(false);

            progressBar = (ProgressBar) progressDialog.findViewById(R.id.progress_bar);
            progressBar.setMax(100);
            TextView messageTextView = (TextView) progressDialog.findViewById(R.id.common_hint_middle_content);
            messageTextView.setText("帖子发布中...");
            progressPercentText = (TextView) progressDialog.findViewById(R.id.txt_percent);
        }

        // For example, 42 sets the bar to 42 of 100 and the label to "42 %".
        progressBar.setProgress(progressCount);
        progressPercentText.setText(progressCount + " %");

        // It is shown only while the activity is not finishing and not already showing.
        if (!this.isFinishing() && progressDialog != null && !progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    /**
     * 监听设备返回按钮
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back clears the selection and closes the screen. The method returns true for every key
        // code, so all key-down events are marked handled here.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if(selectedMedia != null && selectedMedia.size() > 0) {
                selectedMedia.clear();
            }
            this.finish();
        }
        return true;
    }


}
