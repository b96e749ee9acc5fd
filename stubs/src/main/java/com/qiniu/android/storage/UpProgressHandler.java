// Stand-in for the Qiniu cloud storage SDK (com.qiniu:qiniu-android-sdk), which uploads to the vendor's cloud.
// This small replacement keeps the members the app calls and sends each file to the server stand-in's
// upload path instead (see UploadManager).
package com.qiniu.android.storage;

public interface UpProgressHandler {
    /** percent runs from 0.0 to 1.0. */
    void progress(String key, double percent);
}
