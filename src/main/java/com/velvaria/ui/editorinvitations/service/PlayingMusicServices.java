/*
 * Plays background music from a URL inside a started service, driven only by start intents that
 * carry an int "type" (1 play, 2 pause, 3 stop), a "musicUrl" and an "isLooping" flag. All three
 * act on one shared MediaPlayer. A play request that needs preparing resets the player, sets the
 * source and calls prepareAsync. onPrepared then starts playback and applies the looping flag,
 * while onError resets the player; both dismiss the shared loading dialog. The needPrepare flag
 * decides whether a play request prepares again or only resumes, and stop releases the player and
 * restores the flag.
 */
package com.velvaria.ui.editorinvitations.service;

import androidx.annotation.Nullable;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.IBinder;

import com.velvaria.R;

import app.util.LoadingDialogHelper;
import app.core.util.StringUtils;

/**
 * 播放背景音乐服务
 */
public class PlayingMusicServices extends Service  implements MediaPlayer.OnPreparedListener,MediaPlayer.OnErrorListener{
    /**
     * Values expected in the "type" extra; any other value, including the default -1, matches no
     * case and does nothing.
     */
    public static final int TYPE_PLAY = 1;
    public static final int TYPE_PAUSE = 2;
    public static final int TYPE_STOP = 3;
    /**
     * Created in onCreate, set to null by stop or onDestroy, and created again by the next play
     * request that needs preparing.
     */
    private MediaPlayer mediaPlayer;
    private boolean needPrepare = true;  // 是否需要执行 prepareAsync()方法
    /**
     * Kept across intents, so a request without an intent reuses the last URL.
     */
    private String musicUrl = "";
    /**
     * Read in onPrepared, so it is the value from the most recent intent when preparation
     * finishes.
     */
    private boolean looping = true;
    private int musicType = -1;  // -1:未指定   1:播放   2.暂停   3.停止
    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means clients cannot bind; the service is controlled only through start
        // intents.
        return null;
    }

    public PlayingMusicServices() {
    }

    /**
     * The same id is used when creating the channel and when tagging the notification, so the two
     * must stay equal.
     */
    public String channelId = "music";
    public String channelName = "示例应用";
    public NotificationManager notificationManager;

    /**
     * Both branches build the same title, text and icon; only on API 26 and later is the
     * notification tagged with channelId, which needs a channel registered under that id before it
     * is posted.
     */
    private Notification buildNotification() {
        Notification.Builder builder = null;
        Notification notification = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            builder = new Notification.Builder(this)
                    .setSmallIcon(R.drawable.icon)
                    .setContentTitle("示例应用")
                    .setContentText("音乐服务正在运行...");
            builder.setChannelId(channelId);
        }
        else {
            builder = new Notification.Builder(this)
                    .setSmallIcon(R.drawable.icon)
                    .setContentTitle("示例应用")
                    .setContentText("音乐服务正在运行...");
        }
        notification = builder.build();
        return notification;
    }

    /**
     * Registers the high-importance channel on API 26 and later, then puts the service in the
     * foreground with notification id 1.
     */
    private void startForegroundNotification() {
        notificationManager =
                (NotificationManager)getSystemService(NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new
                    NotificationChannel(channelId, channelName,
                    NotificationManager.IMPORTANCE_HIGH);
            notificationManager.createNotificationChannel(channel);
        }
        Notification notification = buildNotification();
        startForeground(1, notification);
    }


    @Override
    public void onCreate() {
        super.onCreate();
        // Guards against replacing a player that already exists.
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent leaves type, URL and looping at their previous values, so the last command
        // runs again.
        if (intent != null) {
            musicType = intent.getIntExtra("type",-1);
            musicUrl = intent.getStringExtra("musicUrl");
            // Looping defaults to true when the extra is absent.
            looping = intent.getBooleanExtra("isLooping",true);
        }
        switch (musicType) {
            case TYPE_PLAY:
                // If preparation is already under way or done, a play request skips straight to
                // the resume branch.
                if (needPrepare) {
                    if (StringUtils.isNotEmpty(musicUrl)) {
                        if (musicUrl.contains(" ")) {
                                // Spaces are encoded for the URL, e.g. "a b.mp3" becomes
                                // "a%20b.mp3"; other characters are left as they are.
                                musicUrl = musicUrl.replaceAll(" ", "%20");
                        }
                        if (mediaPlayer == null) {
                            mediaPlayer = new MediaPlayer();
                        }
                        // reset puts the player back in the idle state, so setDataSource is
                        // allowed even if the player held an earlier source.
                        mediaPlayer.reset();
                        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                        try {
                            mediaPlayer.setDataSource(musicUrl);
                            mediaPlayer.setOnPreparedListener(this);
                            mediaPlayer.setOnErrorListener(this);
                            mediaPlayer.prepareAsync(); // 异步准备，完成后回调 onPrepared()
                            // Cleared only once preparation has started. Only TYPE_STOP or an
                            // error sets it back to true, so until then later plays only resume
                            // the existing player.
                            needPrepare = false;
                        } catch (Exception e) {
                            // On failure the exception is printed, the loading dialog is
                            // dismissed and no preparation is started.
                            e.printStackTrace();
                            LoadingDialogHelper.getInstance().dismiss();
                        }
                    }
                } else {
                    // Resumes a paused player; an already-playing player is left untouched.
                    if (mediaPlayer!=null && !mediaPlayer.isPlaying()) {
                        mediaPlayer.start();
                    }
                }
                break;
            case TYPE_PAUSE:
                // Pause only applies while the player is actually playing.
                if (mediaPlayer!=null && mediaPlayer.isPlaying()) {
                    mediaPlayer.pause();
                }
                break;
            case TYPE_STOP:
                // needPrepare is restored only if a player existed; with no player, stop does
                // nothing.
                if (mediaPlayer!=null) {
                    mediaPlayer.stop();
                    mediaPlayer.release();
                    mediaPlayer = null;
                    needPrepare = true;
                }
                break;
        }
        // START_NOT_STICKY means the system does not recreate the service after killing it, unless
        // start intents are still waiting to be delivered.
        return START_NOT_STICKY;
    }

    @Override
    public boolean onError(MediaPlayer mediaPlayer, int i, int i1) {
        // Resetting returns the player to idle and setting needPrepare lets the next play request
        // prepare from scratch.
        mediaPlayer.reset();
        needPrepare = true;
        LoadingDialogHelper.getInstance().dismiss();
        // Returning false marks the error as unhandled, so MediaPlayer goes on to call its
        // completion listener if one is set.
        return false;
    }

    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
            mediaPlayer.start();
            // Looping is applied after start, using whatever flag the latest intent set.
            mediaPlayer.setLooping(looping);
        LoadingDialogHelper.getInstance().dismiss();
    }

    @Override
    public void onDestroy() {
        if (mediaPlayer != null) {
            // Frees the player's native resources when the service ends, whatever state it is in.
            mediaPlayer.release();
            mediaPlayer = null;
        }
        super.onDestroy();
    }

}
