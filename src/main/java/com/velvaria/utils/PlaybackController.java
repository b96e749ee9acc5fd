package com.velvaria.utils;

import java.lang.ref.WeakReference;

/**
 * The video that is playing on an invitation page: a TextureVideoView registers itself when it
 * starts, and the page pauses, resumes or releases it.
 */
public class PlaybackController {

    private static WeakReference<TextureVideoView> current;

    static void setCurrent(TextureVideoView view) {
        current = new WeakReference<>(view);
    }

    private static TextureVideoView current() {
        return current == null ? null : current.get();
    }

    public static void pause() {
        TextureVideoView view = current();
        if (view != null) {
            view.pause();
        }
    }

    public static void resume() {
        TextureVideoView view = current();
        if (view != null) {
            view.start();
        }
    }

    public static void release() {
        TextureVideoView view = current();
        if (view != null) {
            view.release();
        }
        current = null;
    }
}
