package com.velvaria.ui.webview.chat53kf;

import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * Hands the page's file-upload requests (an input type=file in the web chat) to the screen, which
 * asks where the picture comes from.
 */
public class ChooserChromeClient extends WebChromeClient {

    public interface FileChooserCallback {
        /** WebViews before Android 5. */
        void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType);

        boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> uploadMsg,
                                  WebChromeClient.FileChooserParams fileChooserParams);
    }

    private final FileChooserCallback callback;

    public ChooserChromeClient(FileChooserCallback callback) {
        this.callback = callback;
    }

    /** Called by WebViews before Android 5 (not part of the public WebChromeClient API). */
    public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
        callback.openFileChooser(uploadMsg, acceptType);
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
                                     FileChooserParams fileChooserParams) {
        return callback.onShowFileChooser(webView, filePathCallback, fileChooserParams);
    }
}
