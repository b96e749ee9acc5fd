// Stand-in for the Qiniu cloud storage SDK (com.qiniu:qiniu-android-sdk), which uploads to the vendor's cloud.
// This small replacement keeps the members the app calls and sends each file to the server stand-in's
// upload path instead (see UploadManager).
package com.qiniu.android.storage;

public interface UpCancellationSignal {
    boolean isCancelled();
}
