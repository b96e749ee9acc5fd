// Stand-in for the Tencent Cloud COS Android SDK (com.qcloud.cos:cos-android), which uploads to the vendor's
// cloud storage. This small replacement keeps the members the app calls and sends each file to the server
// stand-in's upload path instead (see TransferManager).
package com.tencent.cos.xml.transfer;

public enum TransferState {
    WAITING, IN_PROGRESS, PAUSED, RESUMED_WAITING, COMPLETED, CANCELED, FAILED, UNKNOWN
}
