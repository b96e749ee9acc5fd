/*
 * Shows a list of wedding music fetched from the server, starts downloads of single tracks, plays
 * or stops tracks, and passes the tracks found on external storage to a management screen. Data
 * comes in through WeddingToolsMusicTask, whose main-thread callback replaces musicList and builds
 * the adapter, which is constructed with this activity. Playback requests are decided on a short
 * worker thread and carried out on the main thread by playerHandler, the only place that creates
 * the MediaPlayer. The back key and the back button both release the player before finishing.
 */
package com.velvaria.ui.homepage.jiehungongju;

import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.velvaria.R;
import com.velvaria.adapter.WeddingToolsMusicAdapter;
import com.velvaria.app.GaudetenetApplication;
import com.velvaria.entity.WeddingToolMusic;
import com.velvaria.entity.task.WeddingToolsMusicTask;
import com.velvaria.ui.BaseActivity;
import com.velvaria.utils.LoadingDialogManager;
import com.velvaria.utils.ToastUtil;
import com.velvaria.utils.StringUtil;
import app.util.ResourceUtils;
import com.velvaria.utils.MusicDownloadThread;
import com.zenmerel.wkxannotationlib.view.annotation.ContentView;
import com.zenmerel.wkxannotationlib.view.annotation.ViewInject;
import com.zenmerel.wkxannotationlib.view.annotation.event.OnClick;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

@ContentView(R.layout.wedding_tools_music_layout)
public class WeddingToolsMusicActivity extends BaseActivity {
    @ViewInject(R.id.tools_music_listview)
    ListView musicListView;
    @ViewInject(R.id.networkUnavalilbaleLayout)
    LinearLayout networkUnavailableLayout;
    /**
     * Replaced, not filled, by the list the task returns. onResume and the manage button read
     * whatever list is current, and it stays empty if loading fails or the network is off.
     */
    private List<WeddingToolMusic> musicList = new ArrayList<WeddingToolMusic>();
    private WeddingToolsMusicAdapter musicAdapter;
    /**
     * Created only inside playerHandler and released there or when leaving the screen. Null means
     * nothing is loaded, which controlPlayback uses to choose between message 2 and message 3.
     */
    private MediaPlayer mediaPlayer;
    /**
     * Written by controlPlayback on the caller's thread and read by playerHandler when the message
     * is handled, so two quick calls both play the later URL.
     */
    private String currentUrl;
    private final String startState = "start";
    private final String stopState = "stop";
    float volume = 0;
    long timestamp;
    /**
     * Rebuilt from scratch on every tap of the manage button.
     */
    private ArrayList<WeddingToolMusic> downloadedMusics = new ArrayList<WeddingToolMusic>();
    private File musicDir;
    List<Integer> indexList = new ArrayList<Integer>();

    /**
     * 在主线程中控制播放器：1 停止，2 播放，3 切换到新的音乐
     */
    private Handler playerHandler = new Handler() {

        @Override
        public void handleMessage(Message message) {
            // Message 3 differs from 2 only in that it nulls the old player and refreshes the
            // adapter before creating the new one. In both cases MediaPlayer.create returns null
            // when the URI cannot be prepared, so mediaPlayer stays null and the next request
            // takes the play path again.
            switch (message.what) {
                case 1:
                    if (mediaPlayer != null) {
                        mediaPlayer.stop();
                        mediaPlayer.release();
                    }
                    mediaPlayer = null;
                    break;
                case 2:
                    if (mediaPlayer != null) {
                        mediaPlayer.stop();
                        mediaPlayer.release();
                    }
                    mediaPlayer = MediaPlayer.create(WeddingToolsMusicActivity.this, Uri.parse(currentUrl));
                    if (mediaPlayer != null) {
                        mediaPlayer.start();
                    }
                    break;
                case 3:
                    if (mediaPlayer != null) {
                        mediaPlayer.stop();
                        mediaPlayer.release();
                    }
                    mediaPlayer = null;
                    musicAdapter.notifyDataSetChanged();
                    mediaPlayer = MediaPlayer.create(WeddingToolsMusicActivity.this, Uri.parse(currentUrl));
                    if (mediaPlayer != null) {
                        mediaPlayer.start();
                    }
                    break;
            }
        }
    };

    @Override
    public void releaseMemory() {

    }

    /**
     * 加载音乐列表数据
     */
    private void loadMusicList() {
        // The callback runs on the main looper because it touches the list view and the dialog. It
        // dismisses the loading dialog first, whatever result code arrives.
        WeddingToolsMusicTask toolsTask = new WeddingToolsMusicTask(new Handler(Looper.getMainLooper()) {

            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                WeddingToolsMusicTask musicTask = (WeddingToolsMusicTask) msg.obj;
                LoadingDialogManager.getInstance().dismissDialog();
                // 0 means data arrived and -1 means none; any other code only closes the dialog.
                switch (musicTask.isDataExist()) {
                    case 0:
                        musicList = musicTask.getMuSics();

                        // Each track is reset to notStart before the adapter is built from the
                        // list.
                        for (int i = 0; i < musicList.size(); i++) {
                            musicList.get(i).setState("notStart");
                        }
                        // With an empty result no adapter is created, so musicAdapter stays null.
                        if (StringUtil.isNotEmpty(musicList)) {
                            musicAdapter = new WeddingToolsMusicAdapter(WeddingToolsMusicActivity.this, musicList, WeddingToolsMusicActivity.this);
                            musicListView.setAdapter(musicAdapter);
                            musicAdapter.notifyDataSetChanged();
                        }
                        break;
                    case -1:
                        ToastUtil.showToast(ResourceUtils.getString(GaudetenetApplication.c(), R.string.tips_no_data), Toast.LENGTH_LONG);
                        break;
                }
            }

        }, 1);

        // Request failures are printed and swallowed, and the screen keeps its current list.
        try {
            toolsTask.sendRequest("tools-musicitem.html", 1, new String[]{}, new Object[]{},
                    null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void refreshList() {
        musicAdapter.notifyDataSetChanged();
    }

    /**
     * Each call starts its own MusicDownloadThread, so several tracks can download at once. The
     * row views, the progress bar and this activity are handed to the thread.
     */
    public void startDownloadTask(TextView musicNameView, String musicName, String url, TextView downloadView, DownMusicProgressBar pb) {

        MusicDownloadThread task = new MusicDownloadThread(musicNameView, musicName, url, downloadView, pb, WeddingToolsMusicActivity.this);
        task.start();
    }

    /**
     * Chooses from the caller's state and the current player. State start with a player sends 1
     * (stop), and start with no player does nothing. Any other state sends 2 when no player
     * exists, or 3 when one does. For example, stop while another track plays yields 3, which
     * releases the old player, refreshes the list and plays url.
     */
    public void controlPlayback(final String state, String url) {
        currentUrl = url;
        new Thread(new Runnable() {

            @Override
            public void run() {
                if (state.equals("start")) {
                    if (mediaPlayer != null) {

                        Message message = Message.obtain();
                        message.what = 1;
                        playerHandler.sendMessage(message);
                    }
                } else {


                    if (mediaPlayer == null) {
                        Message message = Message.obtain();
                        message.what = 2;
                        playerHandler.sendMessage(message);
                    } else {
                        Message message = Message.obtain();
                        message.what = 3;
                        playerHandler.sendMessage(message);
                    }
                }
            }
        }).start();
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The player is released before finishing so audio does not keep playing after the screen
        // closes. The method returns false instead of passing the key to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (mediaPlayer != null) {
                mediaPlayer.stop();
                mediaPlayer.release();
                mediaPlayer = null;
            }
            finish();
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }


    @Override
    public void onPreOnCreate(Bundle savedInstanceState) {
        // Loads only when the network is up. Otherwise the list is hidden and the unavailable
        // layout is shown, and nothing in this method retries.
        if (StringUtil.isNetworkAvailable(this)) {
            musicListView.setVisibility(View.VISIBLE);
            networkUnavailableLayout.setVisibility(View.GONE);
            LoadingDialogManager.getInstance().showDialog(this, ResourceUtils.getString(R.string.tips_loadind));
            loadMusicList();
        } else {
            musicListView.setVisibility(View.GONE);
            networkUnavailableLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Guarded because the adapter exists only after a non-empty load. Re-pushes musicList when
        // the screen returns, for example from the manage screen opened for a result.
        if (musicAdapter != null) {
            musicAdapter.updateData(musicList);
        }
    }

    @OnClick({R.id.fanhui, R.id.manage})
    public void onclick(View v) {
        switch (v.getId()) {
            case R.id.fanhui:
                if (mediaPlayer != null) {
                    mediaPlayer.stop();
                    mediaPlayer.release();
                    mediaPlayer = null;
                }
                finish();
                finish();
                break;
            case R.id.manage:

                if (downloadedMusics != null) {
                    downloadedMusics.clear();
                }
                // A track counts as downloaded when a file named after it plus .mp3 sits directly
                // in external storage. With tracks A, B and C, and files A.mp3 and C.mp3 present,
                // the list becomes A and C.
                for (int i = 0; i < musicList.size(); i++) {
                    File file = new File(Environment.getExternalStorageDirectory(), musicList.get(i).getMusic_name() + ".mp3");
                    if (file.exists()) {
                        downloadedMusics.add(musicList.get(i));
                    }
                }

                Bundle bundle = new Bundle();
                // The extra is left out when nothing is downloaded, so the next screen gets a
                // bundle without havedown.
                if (StringUtil.isNotEmpty(downloadedMusics)) {
                    bundle.putSerializable("havedown", downloadedMusics);
                }
                openActivityResult(WeddingMusicDownload.class, bundle);
                break;
        }
    }

}
