// Stand-in for the Tencent Cloud COS Android SDK (com.qcloud.cos:cos-android), which uploads to the vendor's
// cloud storage. This small replacement keeps the members the app calls and sends each file to the server
// stand-in's upload path instead (see TransferManager).
package com.tencent.cos.xml.transfer;

import android.net.Uri;

import com.tencent.cos.xml.CosXmlService;
import com.tencent.cos.xml.model.object.PutObjectRequest;

import java.io.InputStream;

/** Starts one upload task per call; each task sends its object through the service. */
public class TransferManager {
    private final CosXmlService service;
    private final TransferConfig config;

    public TransferManager(CosXmlService service, TransferConfig config) {
        this.service = service;
        this.config = config;
    }

    public COSXMLUploadTask upload(String bucket, String cosPath, String srcPath, String uploadId) {
        return new COSXMLUploadTask(service, new PutObjectRequest(bucket, cosPath, srcPath), null, null).start();
    }

    public COSXMLUploadTask upload(String bucket, String cosPath, byte[] data) {
        return new COSXMLUploadTask(service, new PutObjectRequest(bucket, cosPath, data), null, null).start();
    }

    public COSXMLUploadTask upload(String bucket, String cosPath, InputStream in) {
        return new COSXMLUploadTask(service, new PutObjectRequest(bucket, cosPath, (byte[]) null), in, null).start();
    }

    public COSXMLUploadTask upload(String bucket, String cosPath, Uri uri, String uploadId) {
        return new COSXMLUploadTask(service, new PutObjectRequest(bucket, cosPath, (byte[]) null), null, uri).start();
    }

    public COSXMLUploadTask upload(PutObjectRequest request, String uploadId) {
        return new COSXMLUploadTask(service, request, null, null).start();
    }
}
