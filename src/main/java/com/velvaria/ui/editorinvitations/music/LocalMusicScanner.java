package com.velvaria.ui.editorinvitations.music;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.net.Uri;

/**
 * Asks the media scanner to scan the given paths, so that music copied to the device shows up in
 * the media store before the list is read. Each scanned file is reported to the listener.
 */
public class LocalMusicScanner {

    /**
     * A scanner connection for the paths (mimeTypes may be null, or one type per path); the scans
     * start once connect() has connected it.
     */
    public static MediaScannerConnection create(Context context, final String[] paths, final String[] mimeTypes,
            final MediaScannerConnection.OnScanCompletedListener listener) {
        final MediaScannerConnection[] holder = new MediaScannerConnection[1];
        holder[0] = new MediaScannerConnection(context.getApplicationContext(),
                new MediaScannerConnection.MediaScannerConnectionClient() {
                    @Override
                    public void onMediaScannerConnected() {
                        for (int i = 0; i < paths.length; i++) {
                            String mimeType = mimeTypes != null && i < mimeTypes.length ? mimeTypes[i] : null;
                            holder[0].scanFile(paths[i], mimeType);
                        }
                    }

                    @Override
                    public void onScanCompleted(String path, Uri uri) {
                        if (listener != null) {
                            listener.onScanCompleted(path, uri);
                        }
                    }
                });
        return holder[0];
    }
}
