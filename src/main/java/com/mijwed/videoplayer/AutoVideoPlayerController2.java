package com.mijwed.videoplayer;

import android.content.Context;
import android.view.View;

/**
 * Controls for a video that plays by itself: no bars, a tap pauses or resumes it.
 */
public class AutoVideoPlayerController2 extends NiceVideoPlayerController implements View.OnClickListener {

    public AutoVideoPlayerController2(Context context) {
        super(context);
        setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (mNiceVideoPlayer == null) {
            return;
        }
        if (mNiceVideoPlayer.isPlaying()) {
            mNiceVideoPlayer.pause();
        } else if (mNiceVideoPlayer.isPaused()) {
            mNiceVideoPlayer.restart();
        }
    }

    @Override
    protected void onPlayStateChanged(int playState) {
    }
}
