// Stand-in for the Tencent Cloud COS Android SDK (com.qcloud.cos:cos-android), which uploads to the vendor's
// cloud storage. This small replacement keeps the members the app calls and sends each file to the server
// stand-in's upload path instead (see TransferManager).
package com.tencent.cos.xml.listener;

import com.tencent.cos.xml.exception.CosXmlClientException;
import com.tencent.cos.xml.exception.CosXmlServiceException;
import com.tencent.cos.xml.model.CosXmlRequest;
import com.tencent.cos.xml.model.CosXmlResult;

public interface CosXmlResultListener {
    void onSuccess(CosXmlRequest request, CosXmlResult result);

    void onFail(CosXmlRequest request, CosXmlClientException clientException, CosXmlServiceException serviceException);
}
