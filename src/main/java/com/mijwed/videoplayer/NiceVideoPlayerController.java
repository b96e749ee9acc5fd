package com.mijwed.videoplayer;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * The controls laid over a player. The player tells it each state change through onPlayStateChanged.
 */
public abstract class NiceVideoPlayerController extends FrameLayout {
    protected NiceVideoPlayer mNiceVideoPlayer;

    public NiceVideoPlayerController(Context context) {
        super(context);
    }

    void setNiceVideoPlayer(NiceVideoPlayer niceVideoPlayer) {
        mNiceVideoPlayer = niceVideoPlayer;
    }

    protected abstract void onPlayStateChanged(int playState);
}
