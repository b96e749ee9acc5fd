/*
 * Shows a single text label in the player's bottom-left corner, takes its glyph from
 * NiceVideoPlayer.stateText, and turns each tap on the overlay into the matching player call. The
 * player pushes every state change back through onPlayStateChanged, so the label also follows
 * changes made elsewhere.
 */
package com.mijwed.videoplayer;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Play and pause controls: a tap on the video toggles playback. The top and bottom bars show
 * always or only while paused (setAlwaysShowTopBottom); a full-screen button is not offered when
 * setIsShowFullScreen(false).
 */
public class TxVideoPlayerController extends NiceVideoPlayerController implements View.OnClickListener {
    private final TextView mState;
    private boolean mAlwaysShowTopBottom;
    private boolean mShowFullScreen = true;

    public TxVideoPlayerController(Context context) {
        super(context);
        mState = new TextView(context);
        mState.setTextColor(Color.WHITE);
        mState.setBackgroundColor(0x80000000);
        mState.setGravity(Gravity.CENTER);
        mState.setPadding(16, 8, 16, 8);
        addView(mState, new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.START));
        setOnClickListener(this);
        // This runs before any player is attached, so the label already shows the idle glyph.
        onPlayStateChanged(NiceVideoPlayer.STATE_IDLE);
    }

    public void setAlwaysShowTopBottom(boolean alwaysShow) {
        mAlwaysShowTopBottom = alwaysShow;
        // Visibility is re-applied at once, using the idle state when no player is attached yet.
        onPlayStateChanged(mNiceVideoPlayer == null ? NiceVideoPlayer.STATE_IDLE : mNiceVideoPlayer.getState());
    }

    public void setIsShowFullScreen(boolean showFullScreen) {
        mShowFullScreen = showFullScreen;
    }

    @Override
    public void onClick(View v) {
        if (mNiceVideoPlayer == null) {
            return;
        }
        // Playing pauses, paused resumes through restart, and idle or completed starts over from
        // the beginning.
        if (mNiceVideoPlayer.isPlaying()) {
            mNiceVideoPlayer.pause();
        } else if (mNiceVideoPlayer.isPaused()) {
            mNiceVideoPlayer.restart();
        } else if (mNiceVideoPlayer.isIdle() || mNiceVideoPlayer.isCompleted()) {
            mNiceVideoPlayer.start();
        }
    }

    @Override
    protected void onPlayStateChanged(int playState) {
        mState.setText(NiceVideoPlayer.stateText(playState));
        // Example: with alwaysShow false, the label is hidden while playing and shown in every
        // other state; with it true, the label stays visible.
        boolean show = mAlwaysShowTopBottom || playState != NiceVideoPlayer.STATE_PLAYING;
        mState.setVisibility(show ? VISIBLE : GONE);
    }
}
