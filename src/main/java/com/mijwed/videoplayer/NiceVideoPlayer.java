/*
 * Keeps one state value that every action checks before it runs, and creates its VideoView lazily
 * on the first start. start() registers the player with NiceVideoPlayerManager, so starting one
 * player releases the previously current one. setUp must come before start, or the player goes
 * straight to error. The VideoView's prepared, completion and error listeners move the state on
 * later, so playback begins only if preparation ends while the state is still preparing. release()
 * drops the VideoView and returns to idle, after which start() builds a fresh one.
 */
package com.mijwed.videoplayer;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.VideoView;

import java.util.HashMap;
import java.util.Map;

/**
 * A video player view on Android's VideoView: setUp gives the address, setController2 the controls
 * laid over it, start/pause/restart drive playback. Each start, pause and restart is also told to
 * the IMijwedListenner (params "start", "pause", "restart"), which the invitation screens use to
 * pause and resume the background music.
 */
public class NiceVideoPlayer extends FrameLayout {
    public static final int TYPE_IJK = 111;
    public static final int TYPE_NATIVE = 222;

    public static final int STATE_ERROR = -1;
    public static final int STATE_IDLE = 0;
    public static final int STATE_PREPARING = 1;
    public static final int STATE_PLAYING = 3;
    public static final int STATE_PAUSED = 4;
    public static final int STATE_COMPLETED = 7;

    private int mPlayerType = TYPE_IJK;
    /**
     * Changed only by setState, which forwards each change to the controller; every action reads
     * it to decide whether to run.
     */
    private int mCurrentState = STATE_IDLE;
    private String mUrl;
    private Map<String, String> mHeaders;
    private VideoView mVideoView;
    private NiceVideoPlayerController mController;
    private IMijwedListenner mMijwedListenner;

    public NiceVideoPlayer(Context context) {
        this(context, null);
    }

    public NiceVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** TYPE_IJK or TYPE_NATIVE; both play through the system player here. */
    public void setPlayerType(int playerType) {
        mPlayerType = playerType;
    }

    public void setUp(String url, Map<String, String> headers) {
        mUrl = url;
        mHeaders = headers;
    }

    public void setController2(NiceVideoPlayerController controller) {
        if (mController != null) {
            removeView(mController);
        }
        mController = controller;
        // The controller gets this player first so its taps work, then is shown the current state
        // right away instead of waiting for the next change.
        mController.setNiceVideoPlayer(this);
        addView(mController, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mController.onPlayStateChanged(mCurrentState);
    }

    public void setMijwedListenner(IMijwedListenner listenner) {
        mMijwedListenner = listenner;
    }

    /** Starts from the beginning; does nothing while already preparing or playing. */
    public void start() {
        // Paused also returns here; resuming from a pause goes through restart().
        if (mCurrentState != STATE_IDLE && mCurrentState != STATE_COMPLETED && mCurrentState != STATE_ERROR) {
            return;
        }
        NiceVideoPlayerManager.instance().setCurrentNiceVideoPlayer(this);
        if (mVideoView == null) {
            mVideoView = new VideoView(getContext());
            // Index 0 keeps the video under the controller overlay, whichever of the two was added
            // first.
            addView(mVideoView, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
            mVideoView.setOnPreparedListener(mp -> {
                // If pause() ran during preparation, the state is no longer preparing, so the
                // video stays stopped until restart().
                if (mCurrentState == STATE_PREPARING) {
                    mVideoView.start();
                    setState(STATE_PLAYING);
                }
            });
            mVideoView.setOnCompletionListener(mp -> setState(STATE_COMPLETED));
            mVideoView.setOnErrorListener((mp, what, extra) -> {
                setState(STATE_ERROR);
                // Returning true marks the error handled, so VideoView neither shows its own error
                // dialog nor calls the completion listener.
                return true;
            });
        }
        // An empty or missing URL fails here before the listener is told, so no "start" callback
        // follows.
        if (mUrl == null || mUrl.isEmpty()) {
            setState(STATE_ERROR);
            return;
        }
        mVideoView.setVideoURI(Uri.parse(mUrl), mHeaders);
        setState(STATE_PREPARING);
        // The listener is told when preparation begins, before any frame plays.
        notifyListenner("start");
    }

    public void pause() {
        if (mCurrentState == STATE_PLAYING || mCurrentState == STATE_PREPARING) {
            if (mVideoView != null) {
                mVideoView.pause();
            }
            setState(STATE_PAUSED);
            notifyListenner("pause");
        }
    }

    public void restart() {
        if (mCurrentState == STATE_PAUSED) {
            mVideoView.start();
            setState(STATE_PLAYING);
            notifyListenner("restart");
        } else if (mCurrentState == STATE_COMPLETED || mCurrentState == STATE_ERROR) {
            // Starting again from completion or error goes through start(), so the listener hears
            // "start", not "restart".
            start();
        }
    }

    /** Stops playback and frees the system player; start() plays again from the beginning. */
    public void release() {
        if (mVideoView != null) {
            mVideoView.stopPlayback();
            removeView(mVideoView);
            mVideoView = null;
        }
        // Going through setState lets the controller show the idle glyph; the listener is not
        // told.
        setState(STATE_IDLE);
    }

    public boolean isIdle() {
        return mCurrentState == STATE_IDLE;
    }

    public boolean isPlaying() {
        return mCurrentState == STATE_PLAYING;
    }

    public boolean isPaused() {
        return mCurrentState == STATE_PAUSED;
    }

    public boolean isCompleted() {
        return mCurrentState == STATE_COMPLETED;
    }

    int getState() {
        return mCurrentState;
    }

    /**
     * Idle, paused and completed share the default glyph.
     */
    static String stateText(int state) {
        switch (state) {
            case STATE_PREPARING:
                return "…";
            case STATE_PLAYING:
                return "❚❚";
            case STATE_ERROR:
                return "×";
            default:
                return "▶";
        }
    }

    private void setState(int state) {
        mCurrentState = state;
        if (mController != null) {
            mController.onPlayStateChanged(state);
        }
    }

    private void notifyListenner(String params) {
        if (mMijwedListenner != null) {
            Map<String, Object> content = new HashMap<>();
            content.put("params", params);
            mMijwedListenner.videoCallBack(content);
        }
    }
}
