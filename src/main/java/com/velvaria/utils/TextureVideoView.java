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
 * Video of an invitation page played in a TextureView (so it can be rotated and moved like the
 * photos): set the source, prepare and start; the picture is scaled by the scale type.
 */
public class TextureVideoView extends TextureView implements TextureView.SurfaceTextureListener {

    public enum VideoScaleType {
        FILLHEIGHT, FILLWIDTH, CENTER_CROP
    }

    private MediaPlayer mediaPlayer;
    private Surface surface;
    private String dataSource;
    private boolean looping;
    private boolean prepared;
    private boolean startRequested;
    private VideoScaleType scaleType = VideoScaleType.FILLHEIGHT;

    public TextureVideoView(Context context) {
        super(context);
    }

    public TextureVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Creates the player and listens for the drawing surface. */
    public void init() {
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
        }
        setSurfaceTextureListener(this);
    }

    public void setScaleType(VideoScaleType scaleType) {
        this.scaleType = scaleType;
    }

    public void setDataSource(String path) {
        this.dataSource = path;
        try {
            mediaPlayer.reset();
            mediaPlayer.setDataSource(path);
        } catch (IOException | IllegalStateException | IllegalArgumentException e) {
            e.printStackTrace();
        }
    }

    public void setLooping(boolean looping) {
        this.looping = looping;
        mediaPlayer.setLooping(looping);
    }

    /** Prepares in the background; playback starts once ready if start() was called. */
    public void prepare() {
        if (dataSource == null) {
            return;
        }
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                prepared = true;
                scaleVideo(mp.getVideoWidth(), mp.getVideoHeight());
                if (startRequested) {
                    mp.start();
                }
            }
        });
        try {
            mediaPlayer.prepareAsync();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    public void start() {
        startRequested = true;
        if (prepared) {
            mediaPlayer.start();
        }
    }

    private void scaleVideo(int videoWidth, int videoHeight) {
        if (videoWidth <= 0 || videoHeight <= 0 || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        float sx = (float) getWidth() / videoWidth;
        float sy = (float) getHeight() / videoHeight;
        float scale;
        switch (scaleType) {
            case FILLWIDTH:
                scale = sx;
                break;
            case CENTER_CROP:
                scale = Math.max(sx, sy);
                break;
            default:
                scale = sy;
                break;
        }
        Matrix matrix = new Matrix();
        matrix.setScale(videoWidth * scale / getWidth(), videoHeight * scale / getHeight(), getWidth() / 2f,
                getHeight() / 2f);
        setTransform(matrix);
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture texture, int width, int height) {
        surface = new Surface(texture);
        mediaPlayer.setSurface(surface);
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture texture, int width, int height) {
        if (prepared) {
            scaleVideo(mediaPlayer.getVideoWidth(), mediaPlayer.getVideoHeight());
        }
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture texture) {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
            prepared = false;
        }
        if (surface != null) {
            surface.release();
            surface = null;
        }
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture texture) {
    }
}
