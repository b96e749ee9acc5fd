// Stand-in for the Tencent Cloud COS Android SDK (com.qcloud.cos:cos-android), which uploads to the vendor's
// cloud storage. This small replacement keeps the members the app calls and sends each file to the server
// stand-in's upload path instead (see TransferManager).
package com.tencent.cos.xml.model.object;

import com.tencent.cos.xml.model.CosXmlRequest;

/** Puts one object: from a local file path or from bytes. */
public class PutObjectRequest extends CosXmlRequest {
    private String srcPath;
    private byte[] data;
    private long trafficLimit;

    public PutObjectRequest(String bucket, String cosPath, String srcPath) {
        super(bucket, cosPath);
        this.srcPath = srcPath;
    }

    public PutObjectRequest(String bucket, String cosPath, byte[] data) {
        super(bucket, cosPath);
        this.data = data;
    }

    public String getSrcPath() {
        return srcPath;
    }

    public byte[] getData() {
        return data;
    }

    /** Kept for the callers; the stand-in sends at full speed. */
    public void setTrafficLimit(long limit) {
        this.trafficLimit = limit;
    }
}
