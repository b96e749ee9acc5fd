/*
 * Lets the user pick one local audio file and upload it, then finishes with RESULT_OK once the
 * storage reply reports success. initView starts a media scan and wires the title bar, then the
 * list is built from LocalMusicLoader, and taps mark a single selection in the adapter's data. The
 * upload button asks InvitationService for an upload token and file name, handleUploadToken checks
 * that reply, and uploadFile sends the selected file through the Qiniu UploadManager while
 * updateProgress shows a percentage dialog. The title bar's right button is disabled while a
 * request is running and is enabled again when the token request, the token check or the upload
 * fails.
 */
package com.velvaria.ui.editorinvitations.activity;

import android.app.Dialog;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Environment;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.velvaria.R;
import com.velvaria.network.ApiClient;
import com.velvaria.entity.invitition.LocalMusicBean;
import com.velvaria.ui.BaseNewActivity;
import com.velvaria.ui.editorinvitations.adapter.LocalMusicRecycleAdapter;
import com.velvaria.ui.editorinvitations.music.LocalMusicLoader;
import com.velvaria.ui.editorinvitations.music.LocalMusicScanner;
import com.velvaria.ui.editorinvitations.service.InvitationService;
import com.velvaria.ui.editorinvitations.service.MusicService;
import com.velvaria.utils.CheckUtils;
import com.velvaria.utils.LogUtils;
import com.velvaria.utils.ToastUtils;
import com.velvaria.widget.CommonTitleView;
import com.velvaria.widget.WrapContentLinearLayoutManager;
import app.http.HttpCallback;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCancellationSignal;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UpProgressHandler;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 上传本地音乐页面
 */

public class UploadMusicActivity extends BaseNewActivity implements MediaScannerConnection.OnScanCompletedListener {

    @BindView(R.id.titlebar)
    CommonTitleView titlebar;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.empty_layout)
    View emptryLayout;//空页面
    private UploadMusicActivity activity;
    private List<LocalMusicBean> localMusics;
    private LocalMusicRecycleAdapter musicAdapter;
    private MediaScannerConnection scanner;     // 媒体库扫描连接
    private Dialog progressDialog;  // 用于显示上传音频的进度
    private ProgressBar progressBar;
    private TextView percentText;//百分比显示
    @Override
    protected int initLayout() {
        return R.layout.invitation_music_upload;
    }

    @Override
    protected void initView() {
        // Order matters here: initData installs the title bar listeners before setupRecyclerView
        // creates musicAdapter, which is why the upload click checks musicAdapter for null.
        activity = this;
        startScan();//开始扫描
        initData();
        setupRecyclerView();
    }

    @Override
    protected void initData() {
        titlebar.setTitle("选择音乐");
        titlebar.setvisible(0, 0, 0, View.GONE);
        titlebar.setRightNewText("上传");
        titlebar.setLeftOnclickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(RESULT_CANCELED);
                UploadMusicActivity.this.finish();
            }
        });
        titlebar.setRightTextOnclickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //确定后开始上传服务器
                if (musicAdapter != null && musicAdapter.getSelectedMusic() != null) {
                    // The token request names the selected file, tags it as an invitation upload
                    // and sends its duration divided by 1000; the server reply is parsed in
                    // handleUploadToken.
                    Map<String, Object> params = new HashMap<String, Object>();
                    params.put("originalFilename", musicAdapter.getSelectedMusic().getFileName());
                    params.put("file_from", "invitation");
                    params.put("duration", musicAdapter.getSelectedMusic().getDuration() / 1000);
                    InvitationService.getInstance(activity).getUploadToken(params, new HttpCallback<String>() {
                        @Override
                        public void onSuccess(String s, String s1) {
                            handleUploadToken(s); //处理七牛上传的token
                        }

                        @Override
                        public void onFailure(String s) {
                            titlebar.setRightTextClickable(true);

                        }
                    });
                    // The button is disabled right after the request starts. It is enabled again
                    // by the failure callback, by handleUploadToken on a bad reply, or by the
                    // upload completion.
                    titlebar.setRightTextClickable(false);
                    ToastUtils.show("获取上传信息中,请稍等!", 1);
                } else {
                    ToastUtils.show("请先选中要上传的本地音乐!", 1);
                }
            }
        });
        localMusics = new ArrayList<>();
    }

    /**
     * 设置recycleView 视图
     */
    private void setupRecyclerView() {
        recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);//不显示滚动的阴影
        WrapContentLinearLayoutManager mLayoutManager = new WrapContentLinearLayoutManager(activity);
        recyclerView.setLayoutManager(mLayoutManager);//设置为一个线性布局方式
        musicAdapter = new LocalMusicRecycleAdapter(activity);
        recyclerView.setAdapter(musicAdapter);
        // Music is loaded after the adapter is set, so the adapter is filled and the empty view is
        // chosen in one pass.
        loadLocalMusic();
        musicAdapter.setListener(new LocalMusicRecycleAdapter.OnMusicItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                selectMusic(position);
            }
        });
    }

    /**
     * Gives single selection: the tapped index gets isChoose 1 and every other entry gets 0. For
     * example, tapping 2 in a list of 4 gives 0,0,1,0, and a position outside the list clears all
     * of them.
     */
    private void selectMusic(int position) {
        if (musicAdapter.getDataList() != null) {
            for (int i = 0; i < musicAdapter.getDataList().size(); i++) {
                if (i == position) {
                    musicAdapter.getDataList().get(i).setIsChoose(1);
                } else {
                    musicAdapter.getDataList().get(i).setIsChoose(0);
                }
            }
        }
        musicAdapter.refreshData();
    }

    /**
     * 开始扫描
     */
    private void startScan() {
        // The scanner is created and connected only once per activity, and its results are only
        // logged by onScanCompleted.
        if (scanner == null) {
            scanner = LocalMusicScanner.create(activity, new String[]{Environment.getExternalStorageDirectory().getAbsolutePath()}, null, this);
            scanner.connect();
        }
    }

    /**
     * 加载本地音乐列表
     */
    private void loadLocalMusic() {
        // An empty or unaccepted result shows the empty layout and hides the list, but the adapter
        // is still cleared and refilled either way.
        localMusics = LocalMusicLoader.loadMusics(activity);
        if (CheckUtils.isValid(localMusics)) {
            emptryLayout.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        } else {
            emptryLayout.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }
        musicAdapter.clear();
        musicAdapter.addAll(localMusics);
        musicAdapter.notifyDataSetChanged();
    }

    /**
     * 处理上传token请求结果
     */
    private void handleUploadToken(String result) {
        try {
            JSONObject object = new JSONObject(result);
            // The reply must have error "0" and a data object holding uploadToken and
            // uploadFileName. A missing key makes getString throw JSONException, which is handled
            // like an invalid reply; a non-zero error shows the server's message.
            if ("0".equals(object.optString("error"))) {
                JSONObject jsonData = object.getJSONObject("data");
                String token = jsonData.getString("uploadToken");
                String uploadFileName = jsonData.getString("uploadFileName");
                if (CheckUtils.isValid((Object) token) && CheckUtils.isValid((Object) uploadFileName)) {
                    // uploadFileName becomes the storage key, and the file is read from the
                    // selected track's file URL.
                    uploadFile(new File(musicAdapter.getSelectedMusic().getFileUrl()), uploadFileName, token);
                } else {
                    ToastUtils.show("获取上传信息失败,请重试!", 1);
                    titlebar.setRightTextClickable(true);
                }
            } else {
                ToastUtils.show(object.optString("message"), 1);
                titlebar.setRightTextClickable(true);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            ToastUtils.show("获取上传信息失败,请重试!", 1);
            titlebar.setRightTextClickable(true);
        }
    }

    /**
     * 上传文件到七牛
     */
    private void uploadFile(File localFile, String key, String token) {
        HashMap<String, String> params = new HashMap<String, String>();
        // Uses no extra params, no MIME type and no CRC check, together with the progress handler
        // below and a cancellation signal that never cancels.
        UploadOptions uploadOptions = new UploadOptions(params, null, false, new UpProgressHandler() {
            @Override
            public void progress(String key, double percent) {
                // percent is a fraction from 0 to 1 that is scaled and truncated, so 0.456 becomes
                // 45. Only an exact 100 closes the dialog instead of updating it, so 0.999 still
                // shows 99.
                if (100 != (int) (percent * 100)) {
                    updateProgress((int) (percent * 100));//加载动画
                } else {
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }
                }
                LogUtils.debug("progress", percent + "");
            }
        }, new UpCancellationSignal() {
            @Override
            public boolean isCancelled() {
                return false;
            }
        });
        UploadManager uploadManager = new UploadManager();
        uploadManager.put(localFile, key, token, new UpCompletionHandler() {
            @Override
            public void complete(String key, ResponseInfo info, JSONObject response) {
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                try {
                    // A null response counts as a failed upload. The toast and button reset are
                    // posted to the UI thread, and the early return skips the reset at the end.
                    if (response == null) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtils.show("音乐上传失败!请重试", 1);
                                titlebar.setRightTextClickable(true);
                            }
                        });
                        return;
                    }
                    JSONObject jsonObject = new JSONObject(response.toString());
                    LogUtils.debug("qiuniu_complete", key + "-" + info + "-" + response.toString());
                    // Success is recognised only by a message field equal to "success"; RESULT_OK
                    // is then set and the activity finishes.
                    if ("success".equals(jsonObject.getString("message"))) {
                        setResult(RESULT_OK);
                        UploadMusicActivity.this.finish();
                    } else {
                        ToastUtils.show("音乐上传失败!请重试", 1);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    ToastUtils.show("音乐上传失败!请重试", 1);
                }
                // Reached after every non-null response, successful or not, so the button is
                // usable again if the activity stays open.
                titlebar.setRightTextClickable(true);

            }
        }, uploadOptions);
    }

    private void updateProgress(int progress) {
        // The dialog and its views are built lazily on first use, or rebuilt if any of them is
        // null, for example after onDestroy sets progressDialog to null.
        if (progressDialog == null || progressBar == null || percentText == null) {
            progressDialog = new Dialog(this, R.style.NobackDialog);
            progressDialog.setContentView(R.layout.common_progress_dialog);
            progressBar = (ProgressBar) progressDialog.findViewById(R.id.common_hint_middle_ProgressBar);
            progressBar.setMax(100);
            TextView titleTextView = (TextView) progressDialog.findViewById(R.id.common_hint_middle_content);
            titleTextView.setText("音乐上传中...");
            percentText = (TextView) progressDialog.findViewById(R.id.txt_percent);
        }
        progressBar.setProgress(progress);
        percentText.setText(progress + " %");
        // Showing is skipped while the activity is finishing or the dialog is already visible, so
        // repeated progress calls only update the bar and the text.
        if (!this.isFinishing() && progressDialog != null && !progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A showing dialog is dismissed and its reference cleared, and a connected scanner is
        // disconnected before the service command and event report are sent.
        if (this != null && progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        progressDialog = null;
        if (scanner != null && scanner.isConnected()) {
            scanner.disconnect();
        }
        MusicService.sendCommand(activity, 3, "", true);
        ApiClient.reportEvent("music_upload");
    }

    @Override
    public void onScanCompleted(String path, Uri uri) {
        LogUtils.info("onScanCompleted------------ ", path);
    }
}
