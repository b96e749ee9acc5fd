// Stand-in for the Qiniu cloud storage SDK (com.qiniu:qiniu-android-sdk), which uploads to the vendor's cloud.
// This small replacement keeps the members the app calls and sends each file to the server stand-in's
// upload path instead (see UploadManager).
package com.qiniu.android.storage;

import java.util.Map;

/** Extra form fields, the MIME type and the progress and cancel hooks of one upload. */
public final class UploadOptions {
    final Map<String, String> params;
    final String mimeType;
    final boolean checkCrc;
    final UpProgressHandler progressHandler;
    final UpCancellationSignal cancellationSignal;

    public UploadOptions(Map<String, String> params, String mimeType, boolean checkCrc,
                         UpProgressHandler progressHandler, UpCancellationSignal cancellationSignal) {
        this.params = params;
        this.mimeType = mimeType;
        this.checkCrc = checkCrc;
        this.progressHandler = progressHandler;
        this.cancellationSignal = cancellationSignal;
    }
}
