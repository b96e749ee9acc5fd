/*
 * Lets the user write a question of up to 300 characters, attach up to nine images and post it to
 * the live show identified by the intent extras. Images come from a picker opened once storage
 * permission is granted, or are edited in a preview screen. Both results arrive in
 * onActivityResult and replace the contents of selectedItems, the list the grid adapter shares. On
 * publish, text-only posts are sent at once. With images, a worker compresses and uploads each
 * one, and the last successful upload callback calls submitQuestion. The server reply reaches the
 * handler, and handleSendResult either opens the success screen or shows an error.
 */
package com.velvaria.ui.liveshow.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Message;
import android.provider.MediaStore;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.velvaria.R;
import com.velvaria.chatmgr.util.FileUtil;
import com.velvaria.entity.LiveShowSendMessage;
import com.velvaria.network.ApiClient;
import com.velvaria.permission.PermissionCallback;
import com.velvaria.permission.PermissionHelper;
import com.velvaria.permission.PermissionRationaleListener;
import com.velvaria.permission.PermissionRequest;
import com.velvaria.ui.BaseNewActivity;
import com.velvaria.ui.liveshow.LiveShowPresenter;
import com.velvaria.ui.liveshow.SelectedImageAdapter;
import com.velvaria.utils.ActivityHandler;
import com.velvaria.utils.AppConfig;
import com.velvaria.utils.ImageCompressor;
import com.velvaria.utils.LoadingDialogManager;
import com.velvaria.utils.ScreenUtils;
import com.velvaria.utils.StringUtils2;
import com.velvaria.utils.ToastUtils;
import com.velvaria.utils.UserUtils;
import com.velvaria.utils.json.JsonParser;
import com.velvaria.widget.CommonTitleView;
import com.velvaria.widget.FullyGridLayoutManager;
import com.zenmerel.wkxannotationlib.http.AsyncHttpClient;
import com.zenmerel.wkxannotationlib.http.AsyncHttpResponseHandler;
import com.zenmerel.wkxannotationlib.http.RequestParams;
import com.ralrafen.Matisse;
import com.ralrafen.MimeType;
import com.ralrafen.engine.impl.GlideEngine;
import com.ralrafen.filter.MaxSizeFilter;
import com.ralrafen.internal.entity.CaptureStrategy;
import com.ralrafen.internal.entity.Item;
import core.media.util.UriPathUtils;
import com.ralrafen.internal.ui.imageselector.ImagePreviewDelActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements the adapter's item-click interface so that taps on grid tiles, including the add
 * tile, arrive in onItemClick.
 */
public class LiveShowSendQuestionNewActivity extends BaseNewActivity implements SelectedImageAdapter.OnItemClickListener {

    @BindView(R.id.titlebar)
    CommonTitleView titlebar;
    @BindView(R.id.question_content)
    EditText content;
    /**
     * zhiboId, title and typeId are filled from intent extras and forwarded unchanged in the
     * submit request; a missing extra leaves the field null.
     */
    String zhiboId ="";
    String title="";
    String typeId="";
    /**
     * Mirrors the editor text through the watcher; publish validation and the submitted "content"
     * both read this copy rather than the view.
     */
    String contentText="";
    private final int defaultFlag =1;
    /**
     * Final and initialised with a constant, so Java treats it as a constant variable and allows
     * it as a switch case label in the handler.
     */
    public final  int sendMessageWhat =0x440001;
    /**
     * Comma-joined upload target paths sent as "path"; it stays empty for a text-only post.
     */
    private String picPaths ="";
    /**
     * Counts successful upload callbacks and is reset by each uploadImages run; submission fires
     * when it equals the number of images.
     */
    int uploadedCount=0;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * The preview screen's result is accepted only when it comes back with this request code and
     * result code 1005.
     */
    private final int previewRequestCode = 101;
    /**
     * The adapter reports this position for the add tile, which opens the picker instead of the
     * preview.
     */
    public static final int ADD_ITEM_POSITION = -1;
    /**
     * The publish check uses a literal 300, so this value and that check must change together.
     */
    private int maxContentLength = 300;
    private SelectedImageAdapter adapter;
    private ArrayList<Item> selectedItems;
    /**
     * Caps both the adapter's grid and the picker's maxSelectable, so a selection can never exceed
     * nine items.
     */
    private int maxSelectCount =9;
    /**
     * One target path per image index, created by uploadImages; it stays null for text-only posts,
     * which submitQuestion tolerates.
     */
    private List<String> uploadUrls=null;
    /**
     * Output file for openCamera's capture intent.
     */
    private String cameraImagePath=null;

    /**
     * Runs on the UI thread and dismisses the loading dialog before dispatching, so any reply ends
     * the "publishing" state even if parsing later fails.
     */
    private ActivityHandler handler = new ActivityHandler(this) {
        @Override
        public void handleMessage(Message msg) {
            LoadingDialogManager.getInstance().dismiss();
            switch (msg.what) {
                case sendMessageWhat:
                    handleSendResult(msg.obj.toString());
                    break;
                default:
                    break;
            }
        }
    };
    /**
     * Never started itself: each publish wraps it in a new Thread, which uses it only as a
     * Runnable, so its run body can execute on every attempt.
     */
    Thread uploadThread = new Thread(){
        @Override
        public void run() {
            try {
                uploadImages();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };
    private LiveShowPresenter presenter;
    @Override
    protected int initLayout() {
        return R.layout.activity_liveshow_send_new_question;
    }

    @Override
    protected void initView() {
        // The order matters: initRecyclerView creates selectedItems, which the publish handler
        // registered just before reads.
        loadIntentData();
        initTitleBar();
        initRecyclerView();
        content.addTextChangedListener(new TextWatcher() {
            private int selStart;
            private int selEnd;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Fires before afterTextChanged, so the length test below sees the text with the
                // new character included.
                contentText = s.toString();
            }
            @Override
            public void afterTextChanged(Editable s) {
                selStart = content.getSelectionStart();
                selEnd = content.getSelectionEnd();
                // Example: typing a 301st character at the end leaves the cursor at 301, so
                // delete(300, 301) removes it; the nested watcher calls then see 300 characters
                // and do nothing more.
                if (contentText.length() > maxContentLength) {
                    s.delete(selStart - 1, selEnd);
                    int tempSelection = selStart;
                    content.setText(s);
                    content.setSelection(tempSelection);
                }
            }
        });
        content.setFocusable(true);
        content.setFocusableInTouchMode(true);
        // Focus is requested first so the delayed showSoftInput below has a focused target.
        content.requestFocus();
        // Shows the keyboard once after 558 ms on the timer's thread; the task cancels the timer
        // so its thread does not linger.
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                InputMethodManager inputManager =
                        (InputMethodManager) content.getContext().
                                getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(content, 0);
                timer.cancel();
            }
        }, 558);
    }

    @Override
    protected void initData() {

    }
    private void loadIntentData(){

        Intent intent = getIntent();
        zhiboId = intent.getStringExtra("zhibo_id");
        title = intent.getStringExtra("title");
        typeId = intent.getStringExtra("type_id");
    }
    private void initTitleBar() {
        titlebar.setvisible(0,8,0,8);
        titlebar.setLeftOnclickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                finish();
            }
        });
        titlebar.setRightText("发布");
        titlebar.setRightTextOnclickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                // Hides the keyboard before validation so the toast or loading dialog that follows
                // is not covered.
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.RESULT_UNCHANGED_SHOWN);
                // Whitespace-only input is rejected too: "   " trims to empty.
                if (StringUtils2.isEmpty(contentText) || StringUtils2.isEmpty(contentText.trim())) {
                    ToastUtils.show("请输入文字内容", 1);
                } else if(contentText.length() >300){
                    ToastUtils.show("内容不得超过300个字哦", 1);
                } else {
                    LoadingDialogManager.getInstance().show(LiveShowSendQuestionNewActivity.this, "正在发布...");
                    // With images, submission happens later from the last upload callback; without
                    // images, it is sent straight away.
                    if(selectedItems.size()>0){
                        new Thread(uploadThread).start();
                    }else{
                        submitQuestion();
                    }

                }
            }
        });
    }
    /**
     * Uses the same request code, 800, as the grid's add tile, so permissionCallback opens the
     * picker for both entry points.
     */
    @OnClick({R.id.add_new_pic})
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case  R.id.add_new_pic:
                // The rationale dialog appears only when the system asks for an explanation; the
                // outcome arrives in onRequestPermissionsResult.
                PermissionHelper.with(this).requestCode(800).permission(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE).rationale(new PermissionRationaleListener() {
                    @Override
                    public void showRequestPermissionRationale(int requestCode, PermissionRequest request) {
                        PermissionHelper.rationaleDialog(LiveShowSendQuestionNewActivity.this, request).show();
                    }
                }).send();
                break;
        }
    }

    private void initRecyclerView(){
        selectedItems = new ArrayList<Item>();
        // The adapter holds this same list instance, which is why later updates clear and refill
        // it rather than replacing it.
        adapter = new SelectedImageAdapter(this, selectedItems, maxSelectCount,3);
        adapter.setOnItemClickListener(LiveShowSendQuestionNewActivity.this);
        adapter.setOnItemRemoveListener(new SelectedImageAdapter.OnItemRemoveListener() {
            @Override
            public void onItemRemove(View view, int position) {
                // Removes by adapter position and then pushes the list back to the adapter so the
                // grid redraws.
                selectedItems.remove(position);
                adapter.setImages(selectedItems);
            }
        });
        recyclerView.setLayoutManager(new FullyGridLayoutManager(LiveShowSendQuestionNewActivity.this, 3));
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);
    }
    @Override
    public void onItemClick(View view, int position) {
        switch (position) {
            case ADD_ITEM_POSITION:
                PermissionHelper.with(this).requestCode(800).permission(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE).rationale(new PermissionRationaleListener() {
                    @Override
                    public void showRequestPermissionRationale(int requestCode, PermissionRequest request) {
                        PermissionHelper.rationaleDialog(LiveShowSendQuestionNewActivity.this, request).show();
                    }
                }).send();
                break;
            default:
                // The preview receives the adapter's current images and the tapped index; its
                // edited list returns through onActivityResult with previewRequestCode.
                Intent it = new Intent(LiveShowSendQuestionNewActivity.this, ImagePreviewDelActivity.class);
                it.putExtra("extra_image_items", (ArrayList) adapter.getImages());
                it.putExtra("selected_image_position", position);
                startActivityForResult(it, previewRequestCode);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A picker result replaces the entire selection rather than appending, so the picker's
        // limit of nine still holds.
        if (requestCode == 1004 && resultCode == RESULT_OK) {
            ArrayList<Item> array = data.getParcelableArrayListExtra("extra_result_selection");
            selectedItems.clear();
            selectedItems.addAll(array);
            adapter.setImages(selectedItems);
        }else if(resultCode ==1005 && data !=null && requestCode==previewRequestCode){
            // A preview result also replaces the selection wholesale, taking the list as the
            // preview screen returned it.
            ArrayList<Item> selectedList = (ArrayList<Item>) data.getSerializableExtra("extra_image_items");
            selectedItems.clear();
            selectedItems.addAll(selectedList);
            adapter.setImages(selectedItems);
        }
    }

    /**
     * Runs on the worker thread, but the HTTP callbacks arrive asynchronously, so responses may
     * complete in any order. Example with three images: if replies arrive with tags 2, 0, 1,
     * uploadUrls still ends as [p0, p1, p2], while picPaths is first built as "p2,p0,p1".
     */
    private void uploadImages(){
        final int count = selectedItems.size();
        uploadedCount = 0;
        // one slot per image, filled in by the file_tag the server echoes back
        uploadUrls=new ArrayList<String>(count);
        // The ArrayList constructor only reserves capacity, so the slots are pre-filled to make
        // the later set(position, …) calls valid.
        for(int s=0;s<count;s++){
            uploadUrls.add("");
        }
        for (int i=0;i<selectedItems.size();i++) {
            try {
                // Each image is compressed at quality 80 into a cache file whose name includes its
                // index; the cache directory is wiped in onDestroy.
                String filePath =   ScreenUtils.imageCacheDir + UserUtils.buildFileName(i + ".png");
                String compressFilePath = ImageCompressor.compress(this, UriPathUtils.getPath(this,selectedItems.get(i).getContentUri()), "", filePath, 80);
                final File file = new File(compressFilePath);
                // An absent or empty compressed file stops the whole loop after a toast; uploads
                // already posted keep running, but the count can no longer reach the total, so
                // nothing is submitted.
                if (!file.exists() || file.length() <= 0) {
                    runOnUiThread(new Runnable() {
                                      @Override
                                      public void run() {
                                          ToastUtils.show("文件不存在",1);
                                          LoadingDialogManager.getInstance().dismiss();
                                          return;
                                      }
                                  }
                    );
                    return;
                }
                AsyncHttpClient client = new AsyncHttpClient();
                RequestParams params = new RequestParams();
                params.put("uploadfile", file);
                params.put("file_from","zhibo");
                // The index is echoed back by the server as file_tag, which lets replies be
                // matched to their slots whatever order they arrive in.
                params.put("file_tag",i+"");
                client.post(AppConfig.BASE_URL + "upload-uploadfile.html", params, new AsyncHttpResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, String content) {
                        try {
                            JSONObject jsonObject = new JSONObject(content);
                            jsonObject = jsonObject.getJSONObject("result");
                            String target_path = jsonObject.getString("target_path");
                            // A reply without file_tag leaves its slot empty, and its path
                            // survives only in the arrival-order picPaths.
                            if (jsonObject.has("file_tag")) {
                                int position = Integer.parseInt(jsonObject.getString("file_tag"));
                                uploadUrls.set(position,target_path);
                            }
                            // Builds picPaths in arrival order; submitQuestion replaces it with
                            // index order whenever slot 0 is filled.
                            if(uploadedCount ==0){
                                picPaths = target_path;
                            }else{
                                picPaths =picPaths +","+target_path;
                            }
                            uploadedCount++;
                            // Compares against the size captured at the start, so later changes to
                            // the selection do not affect when submission fires.
                            if(uploadedCount==count){
                                submitQuestion();
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtils.show("上传失败",1);
                                    LoadingDialogManager.getInstance().dismiss();
                                }
                            });
                        }
                    }
                    @Override
                    public void onFailure(Throwable error, String content) {
                        runOnUiThread(new Runnable() {
                                          @Override
                                          public void run() {
                                              ToastUtils.show("上传失败",1);
                                              LoadingDialogManager.getInstance().dismiss();
                                              return;
                                          }
                                      }
                        );
                        super.onFailure(error, content);
                    }
                    @Override
                    public void onProgress(long bytesWritten, long totalSize, long progressSize) {
                        super.onProgress(bytesWritten, totalSize, progressSize);
                        int progress = (int) (1.0 * totalSize / bytesWritten * 100);
                    }
                });
            }catch(Exception e){
                runOnUiThread(new Runnable() {
                                  @Override
                                  public void run() {
                                      ToastUtils.show("图片上传失败",1);
                                      LoadingDialogManager.getInstance().dismiss();
                                      return;
                                  }
                              }
                );
            }
        }
    }
    /**
     * Returns "" for null and otherwise the input itself; the loop does not change the result.
     */
    public String nullToEmpty(String result) {
        String cleaned = result;
        if (result == null) {
            cleaned = "";
        } else {
            for (int i = result.length() - 1; i > 0; i--) {
                result.charAt(i);
            }
        }
        return cleaned;
    }
    public void openCamera() {
        // Capture needs mounted external storage. The cache directory is created first so the
        // camera app can write to cameraImagePath, and the result returns with request code 1.
        if(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)){
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            String fileDir =ScreenUtils.imageCacheDir;
            File fileDirFile =new File(fileDir);
            if(!fileDirFile.exists()){
                fileDirFile.mkdirs();
            }
            cameraImagePath = ScreenUtils.imageCacheDir + UserUtils.buildFileName(".png");
            intent.putExtra(MediaStore.EXTRA_OUTPUT,Uri.fromFile(new File(cameraImagePath)));
            intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY,1);
            startActivityForResult(intent ,1);
        }else{
            Toast toast = Toast.makeText(getApplicationContext(), "请确认已经插入SD卡",
                    Toast.LENGTH_LONG);
            // The instanceof test is true for any non-null Toast, so the toast is always shown
            // through VdsAgent.showToast.
            if (!(toast instanceof Toast)) {
                toast.show();
            } else {
                VdsAgent.showToast(toast);
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed; other keys go to default handling. Back clears the
        // selection and finishes.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if(selectedItems!=null && selectedItems.size()>0){
                selectedItems.clear();
            }
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
    @Override
    protected void onDestroy() {
        try{
            // Removes the whole image cache, including compressed uploads and camera output; any
            // failure is only logged so teardown continues.
            FileUtil.RecursionDeleteFile(new File(ScreenUtils.imageCacheDir));
        }catch(Exception e){
            e.printStackTrace();
        }
        super.onDestroy();
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the result so PermissionHelper can route it to permissionCallback by request
        // code.
        PermissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults, permissionCallback);
    }
    private PermissionCallback permissionCallback = new PermissionCallback() {
        @Override
        public void onPermissionSucceed(int requestCode, List<String> grantedPermissions) {
            if (requestCode == 800) {
                // Opens the picker with request code 1004, the code onActivityResult handles;
                // camera capture inside the picker is turned off.
                Matisse.from(LiveShowSendQuestionNewActivity.this)
                        .choose(MimeType.ofAll())
                        .countable(true)
                        .selectionMode(defaultFlag)
                        .capture(false)
                        .captureStrategy(new CaptureStrategy(true, "com.mj.fileprovider"))
                        .maxSelectable(maxSelectCount)
                        .addFilter(new MaxSizeFilter(480, 480, 5242880))
                        .gridExpectedSize(getResources().getDimensionPixelSize(R.dimen.grid_expected_size))
                        .spanCount(1)
                        .thumbnailScale(0.85f)
                        .imageEngine(new GlideEngine())
                        .forResult(1004);
            }
        }
        @Override
        public void onPermissionFailed(int requestCode, List<String> deniedPermissions) {
            if (requestCode == 800) {
                // The settings dialog appears only for permissions denied permanently; an ordinary
                // denial does nothing.
                if (PermissionHelper.hasAlwaysDeniedPermission(LiveShowSendQuestionNewActivity.this, deniedPermissions)) {
                    PermissionHelper.defaultSettingDialog(LiveShowSendQuestionNewActivity.this, requestCode).show();
                }
            }
        }
    };
    private void submitQuestion(){
        // When slot 0 holds a path, picPaths is rebuilt in index order, skipping empty slots, and
        // the trailing comma is dropped. Example: ["a", "", "c"] gives "a,c," and then "a,c".
        if(StringUtils2.isNotEmptyList(uploadUrls)){
            if(StringUtils2.isNotEmpty(uploadUrls.get(0))){
                picPaths="";
                for(String s:uploadUrls){
                    if(StringUtils2.isNotEmpty(s)){
                        picPaths = picPaths+s+",";
                    }
                }
                picPaths=picPaths.substring(0,picPaths.length()-1);
            }
        }
        Map map = new HashMap();
        map.put("member_id", UserUtils.getMemberId());
        map.put("content",contentText);
        map.put("type_id",typeId);
        map.put("is_question","1");
        map.put("title",title);
        map.put("path",picPaths);
        map.put("is_open","1");
        map.put("zhibo_id",zhiboId);
        map.put("is_own","1");
        map.put("wedding_time", ScreenUtils.getWeddingTime());
        // The reply is delivered to handler as sendMessageWhat and ends up in handleSendResult.
        ApiClient.request(map, "zhibo/zhibo-live", 1, handler,
                sendMessageWhat, "", false);
    }
    private void handleSendResult(String rs){
        try{
             // A parse failure or a null message only reaches the catch block; the loading dialog
             // has already been dismissed by the handler.
             LiveShowSendMessage message = JsonParser.getInstance().fromJson(rs,LiveShowSendMessage.class);
            // A flag of "1" means success: the server's message is shown, two broadcasts go out
            // for any listening screens, the success screen opens with the new detail id, and this
            // screen finishes.
            if("1".equals(message.getFlag())){
                Toast toast = Toast.makeText(this, message.getRet_message(), Toast.LENGTH_SHORT);
                if (!(toast instanceof Toast)) {
                    toast.show();
                } else {
                    VdsAgent.showToast(toast);
                }
                sendBroadcast(new Intent("com.velvaria.ui.liveshow.fragment.TabFragment"));
                sendBroadcast(new Intent("com.velvaria.ui.liveshow.fragment.LiveShowMainFragment"));
                Intent intent = new Intent(LiveShowSendQuestionNewActivity.this,LiveshowPublishSuccessActivity.class);
                intent.putExtra("type_id",typeId);
                intent.putExtra("detail_id",message.getDetail_id());
                intent.putExtra("is_question","1");
                startActivity(intent);
                finish();
            }else{
                Toast toast = Toast.makeText(this, "创建失败", Toast.LENGTH_SHORT);
                if (!(toast instanceof Toast)) {
                    toast.show();
                } else {
                    VdsAgent.showToast(toast);
                }
            }
        }catch(Exception e){
            e.printStackTrace();
        }
    }
}
