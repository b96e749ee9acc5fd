/*
 * Uploads local files to Tencent Cloud COS through one shared instance. uploadFileAsync (and
 * uploadFromPath, which delegates to it) stores the caller's listeners and key prefix in fields.
 * It then reuses the cached temporary credentials if they have not expired, or fetches new ones
 * and caches them. Either way, createService builds a CosXmlService from those credentials, and
 * uploadLocalFile starts a TransferManager upload under a key built from the date and time.
 * createService must run before any upload method, because it sets both cosService and context;
 * runAllTests drives the remaining private methods, which try other SDK upload forms against fixed
 * bucket and object keys.
 */
package app.upload;

import android.content.Context;
import android.net.Uri;

import com.velvaria.app.GaudetenetApplication;
import com.velvaria.entity.TencentUploadBean;
import com.mjhttplibrary.base.MJBaseHttpResult;
import com.tencent.cos.xml.CosXmlService;
import com.tencent.cos.xml.CosXmlServiceConfig;
import com.tencent.cos.xml.exception.CosXmlClientException;
import com.tencent.cos.xml.exception.CosXmlServiceException;
import com.tencent.cos.xml.listener.CosXmlProgressListener;
import com.tencent.cos.xml.listener.CosXmlResultListener;
import com.tencent.cos.xml.model.CosXmlRequest;
import com.tencent.cos.xml.model.CosXmlResult;
import com.tencent.cos.xml.model.object.PutObjectRequest;
import com.tencent.cos.xml.model.object.PutObjectResult;
import com.tencent.cos.xml.transfer.COSXMLUploadTask;
import com.tencent.cos.xml.transfer.TransferConfig;
import com.tencent.cos.xml.transfer.TransferManager;
import com.tencent.cos.xml.transfer.TransferState;
import com.tencent.cos.xml.transfer.TransferStateListener;
import com.tencent.qcloud.core.auth.BasicLifecycleCredentialProvider;
import com.tencent.qcloud.core.auth.QCloudLifecycleCredentials;
import com.tencent.qcloud.core.auth.SessionQCloudCredentials;

import app.data.remote.DataRepository;
import app.http.HttpCallback;
import app.util.AppCache;
import app.util.DateFormatter;
import app.util.Logger;
import app.core.util.StringUtils;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.charset.Charset;
import java.util.Calendar;

/**
 * 文件上传
 */
public class CosUploader {
    /**
     * Rebuilt by every createService call, so each upload uses a client made from the credentials
     * checked just before it.
     */
    private CosXmlService cosService;
    /**
     * volatile makes the double-checked locking in getInstance publish a fully built instance to
     * other threads.
     */
    private static volatile CosUploader instance;
    /**
     * Each uploadFileAsync call overwrites these fields, so an upload still waiting for a fresh
     * token stores its own values again just before it starts.
     */
    private CosXmlResultListener resultListener;
    private CosXmlProgressListener progressListener;
    /**
     * Set only in createService. Methods that read it to find the cache directory depend on
     * createService having run first.
     */
    private Context context;
    /**
     * Prepended to each object key with no separator, so a folder-like prefix must end with "/".
     * Each uploadFileAsync call replaces it with its filePrefix.
     */
    private String pathPrefix = "app";

    /**
     * Creates the instance lazily. The second null check inside the lock stops two threads that
     * both saw null from each building one.
     */
    public static CosUploader getInstance() {
        if (instance == null) {
            synchronized (CosUploader.class) {
                if (instance == null) {
                    instance = new CosUploader();
                }
            }
        }
        return instance;
    }

    /**
     * Gives the SDK one fixed set of temporary credentials. Its bean is set only in the
     * constructor, so each fetch answers from the same token. New credentials therefore need a new
     * provider, which createService supplies on every call.
     */
    public static class SessionCredentialProvider extends BasicLifecycleCredentialProvider {
        private TencentUploadBean uploadBean = null;

        public SessionCredentialProvider(TencentUploadBean uploadBean) {
            this.uploadBean = uploadBean;
        }

        @Override
        public QCloudLifecycleCredentials fetchNewCredentials() {
            // A null bean yields null credentials instead of throwing on getCredentials().
            if (uploadBean == null) {
                return null;
            }
            String tmpSecretId = uploadBean.getCredentials().getTmpSecretId();
            String tmpSecretKey = uploadBean.getCredentials().getTmpSecretKey();

            String sessionToken = uploadBean.getCredentials().getSessionToken();
            // Start and expiry arrive as numeric strings. A non-numeric value throws
            // NumberFormatException here, before any credentials are built.
            long expiredTime = Long.parseLong(uploadBean.getExpiredTime());
            long startTime = Long.parseLong(uploadBean.getStartTime());

            QCloudLifecycleCredentials credential = new SessionQCloudCredentials(
                    tmpSecretId, tmpSecretKey, sessionToken,
                    startTime, expiredTime);

            return credential;
        }
    }

    private void createService(TencentUploadBean bean) {
        // The region is fixed and the connection uses HTTPS; only the credentials change between
        // calls.
        String region = "ap-guangzhou";
        CosXmlServiceConfig serviceConfig = new CosXmlServiceConfig.Builder()
                .setRegion(region)
                .isHttps(true)
                .builder();
        context = GaudetenetApplication.getAppContext();
        cosService = new CosXmlService(context, serviceConfig, new SessionCredentialProvider(bean));
    }

    /**
     * Starts one upload task per file found in a cache subdirectory. All tasks use the same bucket
     * and the same object key.
     */
    private void uploadCacheDirectory() {
        TransferConfig transferConfig = new TransferConfig.Builder().build();
        TransferManager transferManager = new TransferManager(cosService, transferConfig);
        File directory = new File(context.getCacheDir(), "exampleDirectory");
        File[] files = directory.listFiles();
        // listFiles returns null when the directory is missing or is not a directory, and nothing
        // is uploaded then.
        if (files == null) {
            return;
        }
        for (File pathFile : files) {
            String directoryPath = pathFile.getAbsolutePath();
            COSXMLUploadTask task = transferManager.upload("examplebucket-1250000000", "exampleobject", directoryPath, null);
            task.setCosXmlResultListener(new CosXmlResultListener() {
                @Override
                public void onSuccess(CosXmlRequest request, CosXmlResult result) {
                    COSXMLUploadTask.COSXMLUploadTaskResult cOSXMLUploadTaskResult = (COSXMLUploadTask.COSXMLUploadTaskResult) result;
                }

                @Override
                public void onFail(CosXmlRequest request, CosXmlClientException clientException, CosXmlServiceException serviceException) {
                    // The failure callback prints the client-side exception when there is one, and
                    // the service-side exception otherwise.
                    if (clientException != null) {
                        clientException.printStackTrace();
                    } else {
                        serviceException.printStackTrace();
                    }
                }
            });
        }
    }

    /**
     * Uploads an in-memory byte array instead of a file, through a TransferManager built on the
     * current cosService.
     */
    private void uploadTestBytes() {

        TransferConfig transferConfig = new TransferConfig.Builder().build();
        TransferManager transferManager = new TransferManager(cosService, transferConfig);

        // UTF-8 is named explicitly, so the uploaded bytes do not depend on the platform's default
        // charset.
        byte[] bytes = "this is a test".getBytes(Charset.forName("UTF-8"));

        String bucket = "examplebucket-1250000000"; //存储桶，格式：BucketName-APPID
        String cosPath = "exampleobject"; //对象在存储桶中的位置标识符，即称对象键
        COSXMLUploadTask cosxmlUploadTask = transferManager.upload(bucket, cosPath, bytes);

        cosxmlUploadTask.setCosXmlResultListener(new CosXmlResultListener() {
            @Override
            public void onSuccess(CosXmlRequest request, CosXmlResult result) {
                COSXMLUploadTask.COSXMLUploadTaskResult cOSXMLUploadTaskResult = (COSXMLUploadTask.COSXMLUploadTaskResult) result;
            }

            @Override
            public void onFail(CosXmlRequest request, CosXmlClientException clientException, CosXmlServiceException serviceException) {
                if (clientException != null) {
                    clientException.printStackTrace();
                } else {
                    serviceException.printStackTrace();
                }
            }
        });

    }


    /**
     * Starts one upload of filePath using the cosService, progressListener, resultListener and
     * pathPrefix fields. uploadFileAsync must have set these, and createService must have run,
     * just before this call.
     */
    private void uploadLocalFile(int index, String filePath) {
        Logger.logVerbose("transferUploadFile", filePath);
        // The result keeps the dot, so "/a/b.jpg" gives ".jpg". A path with no '.' gives an
        // empty extension.
        int dotIndex = filePath.lastIndexOf('.');
        String extensionFileName = dotIndex >= 0 ? filePath.substring(dotIndex) : "";
        TransferConfig transferConfig = new TransferConfig.Builder().build();
        TransferManager transferManager = new TransferManager(cosService, transferConfig);
        //起始位置添加文件夹名字，按日期分类
        String cosPath = pathPrefix + DateFormatter.format(Calendar.getInstance().getTime(), "yyyyMMdd")
                + "/" + System.currentTimeMillis() + "-" + index + extensionFileName;
        Logger.logVerbose("cosPath", cosPath);
        COSXMLUploadTask task = transferManager.upload("examplebucket-1250000000", cosPath, filePath, null);
        // The progress listener is attached even when it is null. The result and state listeners
        // are attached only when a result listener was passed in.
        task.setCosXmlProgressListener(progressListener);
        if (resultListener != null) {
            task.setCosXmlResultListener(resultListener);
            task.setTransferStateListener(new TransferStateListener() {
                @Override
                public void onStateChanged(TransferState state) {
                }
            });
        }
    }


    /**
     * Starts an upload of a file from the cache directory, then exercises pause, resume and cancel
     * on that one task.
     */
    private void testPauseResume() {
        String cosPath = "exampleobject";
        String srcPath = new File(context.getCacheDir(), cosPath).toString();
        TransferConfig transferConfig = new TransferConfig.Builder().build();
        TransferManager transferManager = new TransferManager(cosService, transferConfig);
        String bucket = "examplebucket-1250000000"; //存储桶，格式：BucketName-APPID
        COSXMLUploadTask cosxmlUploadTask = transferManager.upload(bucket, cosPath, srcPath, null);
        // pauseSafely reports whether the pause took effect, and resume is tried only then. cancel
        // runs in every case, so the task ends cancelled.
        boolean isPause = cosxmlUploadTask.pauseSafely();
        if (isPause) { //暂停成功
            cosxmlUploadTask.resume();
        }
        cosxmlUploadTask.cancel();
    }

    /**
     * Same upload as uploadTestBytes, but the SDK reads the bytes through an InputStream instead
     * of receiving the array.
     */
    private void uploadTestStream() {
        TransferConfig transferConfig = new TransferConfig.Builder().build();
        TransferManager transferManager = new TransferManager(cosService, transferConfig);
        byte[] bytes = "this is a test".getBytes(Charset.forName("UTF-8"));

        String bucket = "examplebucket-1250000000"; //存储桶 格式：BucketName-APPID
        String cosPath = "exampleobject"; //对象在存储桶中的位置标识符
        ByteArrayInputStream inputStream = new ByteArrayInputStream(bytes);
        COSXMLUploadTask cosxmlUploadTask = transferManager.upload(bucket, cosPath, inputStream);
        cosxmlUploadTask.setCosXmlResultListener(new CosXmlResultListener() {
            @Override
            public void onSuccess(CosXmlRequest request, CosXmlResult result) {
                COSXMLUploadTask.COSXMLUploadTaskResult cOSXMLUploadTaskResult = (COSXMLUploadTask.COSXMLUploadTaskResult) result;
            }

            @Override
            public void onFail(CosXmlRequest request, CosXmlClientException clientException, CosXmlServiceException serviceException) {
                if (clientException != null) {
                    clientException.printStackTrace();
                } else {
                    serviceException.printStackTrace();
                }
            }
        });
    }

    private void configureDivision() {
        // 2 * 1024 * 1024 = 2,097,152 bytes is the threshold handed to setDivisionForUpload.
        TransferConfig transferConfig = new TransferConfig.Builder().setDivisionForUpload(2 * 1024 * 1024).build(); //大于2M则进行分块上传
        TransferManager transferManager = new TransferManager(cosService, transferConfig);
    }

    /**
     * Uploads from a Uri, built by parsing a plain string, instead of from a file path or bytes.
     */
    private void uploadFromUri() {
        TransferConfig transferConfig = new TransferConfig.Builder().build();
        TransferManager transferManager = new TransferManager(cosService, transferConfig);
        String bucket = "examplebucket-1250000000"; //存储桶，格式：BucketName-APPID
        String cosPath = "exampleobject"; //对象在存储桶中的位置标识符，即称对象键
        String srcPath = "exampleObject";
        Uri uri = Uri.parse(srcPath);
        COSXMLUploadTask cosxmlUploadTask = transferManager.upload(bucket, cosPath, uri, null);
        cosxmlUploadTask.setCosXmlResultListener(new CosXmlResultListener() {
            @Override
            public void onSuccess(CosXmlRequest request, CosXmlResult result) {
                COSXMLUploadTask.COSXMLUploadTaskResult cOSXMLUploadTaskResult = (COSXMLUploadTask.COSXMLUploadTaskResult) result;
            }

            @Override
            public void onFail(CosXmlRequest request, CosXmlClientException clientException, CosXmlServiceException serviceException) {
                if (clientException != null) {
                    clientException.printStackTrace();
                } else {
                    serviceException.printStackTrace();
                }
            }
        });
    }

    private void uploadWithTrafficLimit() {
        TransferConfig transferConfig = new TransferConfig.Builder().build();
        TransferManager transferManager = new TransferManager(cosService, transferConfig);
        String bucket = "examplebucket-1250000000"; //存储桶，格式：BucketName-APPID
        String cosPath = "exampleobject"; //对象在存储桶中的位置标识符，即称对象键
        String srcPath = new File(context.getCacheDir(), cosPath).toString();
        // The request is built first because the traffic limit is set on the request itself, which
        // the TransferManager then runs.
        PutObjectRequest putObjectRequest = new PutObjectRequest(bucket, cosPath, srcPath);
        // 8 * 1024 * 1024 = 8,388,608 is the value passed as the limit.
        putObjectRequest.setTrafficLimit(8 * 1024 * 1024); // 对上传设置限速
        COSXMLUploadTask cosxmlUploadTask = transferManager.upload(putObjectRequest, null);
        cosxmlUploadTask.setCosXmlProgressListener(new CosXmlProgressListener() {
            @Override
            public void onProgress(long progress, long max) {
            }
        });
        cosxmlUploadTask.setCosXmlResultListener(new CosXmlResultListener() {
            @Override
            public void onSuccess(CosXmlRequest request, CosXmlResult result) {
                COSXMLUploadTask.COSXMLUploadTaskResult cOSXMLUploadTaskResult = (COSXMLUploadTask.COSXMLUploadTaskResult) result;
            }

            @Override
            public void onFail(CosXmlRequest request, CosXmlClientException clientException, CosXmlServiceException serviceException) {
                if (clientException != null) {
                    clientException.printStackTrace();
                } else {
                    serviceException.printStackTrace();
                }
            }
        });
        cosxmlUploadTask.setTransferStateListener(new TransferStateListener() {
            @Override
            public void onStateChanged(TransferState state) {
            }
        });
    }

    /**
     * Writes a zero-byte object whose key ends in "/". It calls cosService directly instead of
     * going through a TransferManager, so there is no progress or state listener.
     */
    private void putEmptyObject() {
        String cosPath = "exampleobject/";
        PutObjectRequest putObjectRequest = new PutObjectRequest("examplebucket-1250000000", cosPath, new byte[]{});
        cosService.putObjectAsync(putObjectRequest, new CosXmlResultListener() {
            @Override
            public void onSuccess(CosXmlRequest request, CosXmlResult result) {
                PutObjectResult putObjectResult = (PutObjectResult) result;
            }

            @Override
            public void onFail(CosXmlRequest request, CosXmlClientException clientException, CosXmlServiceException serviceException) {
                if (clientException != null) {
                    clientException.printStackTrace();
                } else {
                    serviceException.printStackTrace();
                }
            }
        });
    }

    /**
     * index only feeds the object key, and filePrefix becomes pathPrefix. On the cached-token path
     * the upload starts before this method returns; otherwise it starts from the token request's
     * callback.
     */
    public void uploadFileAsync(int index, String filePath, String filePrefix,
                                CosXmlProgressListener progressListener,
                                CosXmlResultListener resultListener) {
        // Stored at once so that the cached-token branch can use them straight away in
        // uploadLocalFile.
        this.resultListener = resultListener;
        this.progressListener = progressListener;
        this.pathPrefix = filePrefix;
        TencentUploadBean bean = AppCache.getUploadToken();
        // Seconds, to match the unit the cached token's expiredTime is compared in below.
        long currentTimestamp = System.currentTimeMillis() / 1000;// 获取当前时间戳
        // The checks run left to right, so a null bean or an empty expiry goes straight to a
        // refetch without parsing. The comparison is strict: with expiredTime 1000, a call at
        // second 999 reuses the token, and a call at second 1000 fetches a new one.
        if (bean != null && StringUtils.isNotEmpty(bean.getExpiredTime())
                && currentTimestamp < Long.parseLong(bean.getExpiredTime())) {
            createService(bean);
            uploadLocalFile(index, filePath);
        } else {
            // If the fetch fails, the failure is logged and the result listener gets onFail. If it
            // returns null data, nothing is uploaded and neither listener is called.
            DataRepository.getInstance(GaudetenetApplication.getAppContext()).getTemporaryToken(
                    new HttpCallback<MJBaseHttpResult<TencentUploadBean>>() {
                        @Override
                        public void onFailure(String errorResponse) {
                            Logger.logDebug("onFailure", errorResponse);
                            if (resultListener != null) {
                                resultListener.onFail(null, new CosXmlClientException(errorResponse, null), null);
                            }
                        }

                        @Override
                        public void onSuccess(MJBaseHttpResult<TencentUploadBean> response, String path) {
                            Logger.logDebug("onSuccess", String.valueOf(response.getData()));
                            TencentUploadBean bean = response.getData();
                            if (bean == null) {
                                return;
                            }

                            // Caching lets later calls before the expiry reuse this token and skip
                            // the request.
                            AppCache.saveUploadToken(bean); // 缓存上传类，用来判断是否过期
                            CosUploader.this.resultListener = resultListener;
                            CosUploader.this.progressListener = progressListener;
                            CosUploader.this.pathPrefix = filePrefix;
                            // The service is built from the new bean, not the stale cached one,
                            // before the upload starts.
                            createService(bean);
                            uploadLocalFile(index, filePath);
                        }
                    });
        }
    }

    /**
     * Single-file form of uploadFileAsync with index 0. cosDirPath becomes the key prefix, so it
     * follows the same trailing-slash rule as pathPrefix.
     */
    public void uploadFromPath(String localFilePath, String cosDirPath,
                               CosXmlProgressListener progressListener,
                               CosXmlResultListener resultListener) {
        uploadFileAsync(0, localFilePath, cosDirPath, progressListener, resultListener);
    }

    /**
     * Runs the private SDK samples in this order. Every one uses cosService, and testPauseResume,
     * uploadCacheDirectory and uploadWithTrafficLimit also read context. createService must
     * therefore have run first, through an earlier uploadFileAsync.
     */
    public void runAllTests() {
        uploadTestBytes();
        uploadTestStream();
        uploadFromUri();
        testPauseResume();
        uploadCacheDirectory();
        uploadWithTrafficLimit();
        putEmptyObject();
    }
}
