// Stand-in for the Tencent Cloud COS Android SDK (com.qcloud.cos:cos-android), which uploads to the vendor's
// cloud storage. This small replacement keeps the members the app calls and sends each file to the server
// stand-in's upload path instead (see TransferManager).
package com.tencent.cos.xml.transfer;

import android.net.Uri;

import com.tencent.cos.xml.CosXmlService;
import com.tencent.cos.xml.exception.CosXmlClientException;
import com.tencent.cos.xml.exception.CosXmlServiceException;
import com.tencent.cos.xml.listener.CosXmlProgressListener;
import com.tencent.cos.xml.listener.CosXmlResultListener;
import com.tencent.cos.xml.model.CosXmlResult;
import com.tencent.cos.xml.model.object.PutObjectRequest;

import java.io.InputStream;

/**
 * One upload, run on its own thread as soon as the manager creates it (as the SDK does); the
 * listeners set right after creation are read when the upload ends. A cancelled task reports
 * nothing more.
 */
public class COSXMLUploadTask {
    private final CosXmlService service;
    private final PutObjectRequest request;
    private final InputStream stream;
    private final Uri uri;
    private volatile CosXmlResultListener resultListener;
    private volatile CosXmlProgressListener progressListener;
    private volatile TransferStateListener stateListener;
    private volatile TransferState state = TransferState.WAITING;
    private volatile boolean cancelled;

    COSXMLUploadTask(CosXmlService service, PutObjectRequest request, InputStream stream, Uri uri) {
        this.service = service;
        this.request = request;
        this.stream = stream;
        this.uri = uri;
    }

    COSXMLUploadTask start() {
        new Thread(this::run, "cos-upload").start();
        return this;
    }

    private void run() {
        setState(TransferState.IN_PROGRESS);
        COSXMLUploadTaskResult result = new COSXMLUploadTaskResult();
        try {
            byte[] data;
            if (request.getData() != null) {
                data = request.getData();
            } else if (stream != null) {
                try {
                    data = CosXmlService.readAll(stream);
                } catch (java.io.IOException e) {
                    throw new CosXmlClientException("cannot read the stream", e);
                }
            } else if (uri != null) {
                data = service.readUri(uri);
            } else {
                data = service.readFile(request.getSrcPath());
            }
            service.put(request.getCosPath(), data, progressListener, result);
            if (cancelled) {
                return;
            }
            setState(TransferState.COMPLETED);
            CosXmlResultListener l = resultListener;
            if (l != null) {
                l.onSuccess(request, result);
            }
        } catch (CosXmlClientException e) {
            fail(e, null);
        } catch (CosXmlServiceException e) {
            fail(null, e);
        }
    }

    private void fail(CosXmlClientException clientException, CosXmlServiceException serviceException) {
        if (cancelled) {
            return;
        }
        setState(TransferState.FAILED);
        CosXmlResultListener l = resultListener;
        if (l != null) {
            l.onFail(request, clientException, serviceException);
        }
    }

    private void setState(TransferState s) {
        state = s;
        TransferStateListener l = stateListener;
        if (l != null) {
            l.onStateChanged(s);
        }
    }

    public void setCosXmlResultListener(CosXmlResultListener listener) {
        this.resultListener = listener;
    }

    public void setCosXmlProgressListener(CosXmlProgressListener listener) {
        this.progressListener = listener;
    }

    public void setTransferStateListener(TransferStateListener listener) {
        this.stateListener = listener;
    }

    /** A single-body upload cannot stop half way: it pauses only while it has not finished. */
    public boolean pauseSafely() {
        if (state == TransferState.COMPLETED || state == TransferState.FAILED || cancelled) {
            return false;
        }
        state = TransferState.PAUSED;
        return true;
    }

    public void resume() {
        if (state == TransferState.PAUSED) {
            state = TransferState.RESUMED_WAITING;
        }
    }

    public void cancel() {
        cancelled = true;
        state = TransferState.CANCELED;
    }

    public static class COSXMLUploadTaskResult extends CosXmlResult {
    }
}
