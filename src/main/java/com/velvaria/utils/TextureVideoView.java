/*
 * Plays one video through a MediaPlayer onto this TextureView's surface and sizes the picture with
 * a transform matrix. init() creates the player and registers this view as its own surface
 * listener. The surface is handed to the player once the texture becomes available, and the
 * prepared callback records the video size, rescales and plays if start() came first. start()
 * before preparation only sets startWhenPrepared, which pause() clears. When the texture is
 * destroyed the player is released and nulled, so init() or setDataSource() must run again before
 * the view can play.
 */
package com.velvaria.utils;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.TextureView;

import java.io.IOException;

/**
 * A video drawn in a TextureView (so it can be rotated and placed like any view on an invitation
 * page): init(), setDataSource(url), setLooping(), prepare(), start(). FILLHEIGHT scales the video
 * to the view's height keeping its proportions; FILLWIDTH to its width.
 */
public class TextureVideoView extends TextureView implements TextureView.SurfaceTextureListener {

    public enum VideoScaleType {
        FILLWIDTH, FILLHEIGHT
    }

    public enum ScaleType {
        FILLWIDTH, FILLHEIGHT
    }

    private MediaPlayer player;
    private VideoScaleType scaleType = VideoScaleType.FILLHEIGHT;
    private String dataSource;
    private boolean looping;
    private boolean prepared;
    private boolean startWhenPrepared;
    private int videoWidth;
    private int videoHeight;
    private Surface videoSurface;

    public TextureVideoView(Context context) {
        super(context);
    }

    public TextureVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Creates the player; call before setDataSource. */
    public void init() {
        // A second call keeps the existing player and its data source instead of making a new one.
        if (player != null) {
            return;
        }
        player = new MediaPlayer();
        setSurfaceTextureListener(this);
        player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                // prepared is set before the start check, so a start() arriving after this point
                // plays at once instead of setting the flag.
                prepared = true;
                videoWidth = mp.getVideoWidth();
                videoHeight = mp.getVideoHeight();
                applyScale();
                if (startWhenPrepared) {
                    mp.start();
                }
            }
        });
    }

    public void setScaleType(VideoScaleType type) {
        scaleType = type;
        applyScale();
    }

    /**
     * Any value other than FILLWIDTH, including null, maps to FILLHEIGHT.
     */
    public void setScaleType(ScaleType type) {
        setScaleType(type == ScaleType.FILLWIDTH ? VideoScaleType.FILLWIDTH : VideoScaleType.FILLHEIGHT);
    }

    public void setDataSource(String url) {
        init();
        dataSource = url;
        try {
            player.setDataSource(url);
        } catch (IOException | IllegalStateException | IllegalArgumentException e) {
            // Clearing the source on failure makes prepare() return without touching the player.
            dataSource = null;
        }
    }

    public void setLooping(boolean looping) {
        this.looping = looping;
        if (player != null) {
            player.setLooping(looping);
        }
    }

    /** Loads the video in the background; start() plays it once it is ready. */
    public void prepare() {
        if (player == null || dataSource == null) {
            return;
        }
        try {
            player.prepareAsync();
        } catch (IllegalStateException e) {
            // already preparing or prepared
        }
    }

    public void start() {
        // The view is registered with PlaybackController before the null check, so this happens
        // even when no player exists yet.
        PlaybackController.setCurrent(this);
        if (player == null) {
            return;
        }
        if (prepared) {
            player.start();
        } else {
            startWhenPrepared = true;
        }
    }

    public void pause() {
        startWhenPrepared = false;
        if (player != null && prepared && player.isPlaying()) {
            player.pause();
        }
    }

    public void release() {
        if (player != null) {
            player.release();
            player = null;
        }
        prepared = false;
        startWhenPrepared = false;
    }

    private void applyScale() {
        // The video size is known only after onPrepared and the view size only after layout, so
        // the transform waits. It is applied again from onPrepared and from both surface size
        // callbacks.
        if (videoWidth <= 0 || videoHeight <= 0 || getWidth() <= 0 || getHeight() <= 0) {
            return;
        }
        float viewW = getWidth();
        float viewH = getHeight();
        // TextureView first stretches the video to the view, and the matrix corrects that around
        // the top-left corner. Example: a 1080x1920 view with 1920x1080 video on FILLHEIGHT gives
        // scale 1920/1080 ≈ 1.778, sx ≈ 3.16 and sy = 1.0. The height fills the view and the width
        // runs past the right edge.
        float scale = scaleType == VideoScaleType.FILLHEIGHT ? viewH / videoHeight : viewW / videoWidth;
        Matrix matrix = new Matrix();
        matrix.setScale(videoWidth * scale / viewW, videoHeight * scale / viewH);
        setTransform(matrix);
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        if (player != null) {
            videoSurface = new Surface(surface);
            player.setSurface(videoSurface);
        }
        applyScale();
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
        applyScale();
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        // Returning true lets the framework release the SurfaceTexture itself; the player is
        // released first so it stops drawing into it.
        release();
        if (videoSurface != null) {
            videoSurface.release();
            videoSurface = null;
        }
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
    }
}
