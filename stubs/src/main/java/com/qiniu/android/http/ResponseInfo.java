// Stand-in for the Qiniu cloud storage SDK (com.qiniu:qiniu-android-sdk), which uploads to the vendor's cloud.
// This small replacement keeps the members the app calls and sends each file to the server stand-in's
// upload path instead (see UploadManager).
package com.qiniu.android.http;

/** The outcome of one upload: the HTTP status and, on failure, the reason. */
public final class ResponseInfo {
    public final int statusCode;
    public final String error;

    public ResponseInfo(int statusCode, String error) {
        this.statusCode = statusCode;
        this.error = error;
    }

    public boolean isOK() {
        return statusCode == 200 && error == null;
    }

    @Override
    public String toString() {
        return "{ResponseInfo: status:" + statusCode + ", error:" + error + "}";
    }
}
