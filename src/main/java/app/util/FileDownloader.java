/*
 * Downloads a file over HTTP with OkHttp and saves it under a target directory, reporting progress
 * and the result to a per-call listener. download enqueues the request. On OkHttp's background
 * thread, onResponse streams the body to a file named after the last URL segment, and every
 * outcome is sent as a Message whose obj is that call's listener. The handler field unpacks these
 * messages on the looper of the thread that created the singleton, so listeners are called there.
 * The DownloadCallback overload only maps its three methods onto a DownloadListener.
 */
package app.util;

import android.os.Handler;
import android.os.Message;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Singleton. Each download's messages carry that download's own listener, so every caller hears
 * its own outcome.
 */
public class FileDownloader {

    public static final int MSG_FAILURE = 0;
    public static final int MSG_PROGRESS = 1;
    public static final int MSG_SUCCESS = 2;

    private static FileDownloader instance;
    private final OkHttpClient httpClient = new OkHttpClient();

    // 下载状态回调
    /** The same outcome under the names the hot-fix download uses. */
    public interface DownloadCallback {
        void onSuccess(String filePath);

        void onProgress(int progress);

        void onFailure();
    }

    public void download(final String url, final String DESC_DIRECTORY, final DownloadCallback callback) {
        download(url, DESC_DIRECTORY, new DownloadListener() {
            @Override
            public void onDownloadSuccess(String filePath) {
                callback.onSuccess(filePath);
            }

            @Override
            public void onDownloading(int progress) {
                callback.onProgress(progress);
            }

            @Override
            public void onDownloadFailed() {
                callback.onFailure();
            }
        });
    }

    public interface DownloadListener {
        void onDownloadSuccess(String filePath);

        void onDownloading(int progress);

        void onDownloadFailed();
    }

    /**
     * Built with no looper argument, so it binds to the looper of the thread that first calls
     * getInstance; that thread must have a looper, such as the main thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The listener of the download that sent this message.
            DownloadListener listener = (DownloadListener) msg.obj;
            switch (msg.what) {
                case MSG_FAILURE:
                    listener.onDownloadFailed();
                    break;
                case MSG_PROGRESS:
                    // The progress value travels in arg1.
                    int progress = msg.arg1;
                    listener.onDownloading(progress);
                    break;
                case MSG_SUCCESS:
                    // The saved file's absolute path travels in the message's data bundle under
                    // "path".
                    String path = msg.getData().getString("path");
                    listener.onDownloadSuccess(path);
                    break;

            }
        }
    };

    private FileDownloader() {
    }

    public static FileDownloader getInstance() {

        if (instance == null)
            instance = new FileDownloader();
        return instance;
    }


    public void download(final String url, final String DESC_DIRECTORY, final DownloadListener listener) {
        final Request request = new Request.Builder().url(url).build();
        Call call = httpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Message message = Message.obtain();
                message.what = MSG_FAILURE;
                message.obj = listener;
                handler.sendMessage(message);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {

                // With no body the method returns without sending any message, so the listener
                // hears no outcome for this download.
                if (response.body() == null) {
                    return;
                }

                InputStream inputStream = null;
                FileOutputStream outputStream = null;

                byte[] buff = new byte[2048];

                try {
                    inputStream = response.body().byteStream();
                    // The directory is prepared before the status check, so it exists even when
                    // the response then counts as a failure.
                    String descDirectory = createDirectoryFor(DESC_DIRECTORY);
                    // An error status such as 404 or 500 is a failure: its page is not saved.
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code());
                    }
                    // contentLength is -1 when the server sends no length, which makes every
                    // progress value negative.
                    long totalBytes = response.body().contentLength();
                    long currentBytesRead = 0;

                    File resultFile = new File(descDirectory, getFileNameFor(url));
                    outputStream = new FileOutputStream(resultFile);

                    int len;
                    // Each read fills at most the 2048-byte buffer, so one progress message is
                    // sent per chunk read.
                    while ((len = inputStream.read(buff)) != -1) {
                        outputStream.write(buff, 0, len);
                        currentBytesRead += len;

                        Message message = Message.obtain();
                        message.what = MSG_PROGRESS;
                        message.obj = listener;
                        // Percentage of bytes read so far in float math; e.g. 1024 of 4096 bytes
                        // gives 25.0, cast to 25.
                        message.arg1 = (int) (currentBytesRead * 1.0f / totalBytes * 100.0f);
                        handler.sendMessage(message);
                    }
                    outputStream.flush();
                    Message message = Message.obtain();
                    message.what = MSG_SUCCESS;
                    message.obj = listener;
                    message.getData().putString("path", resultFile.getAbsolutePath());
                    handler.sendMessage(message);

                } catch (Exception e) {
                    Message message = Message.obtain();
                    message.what = MSG_FAILURE;
                    message.obj = listener;
                    handler.sendMessage(message);
                } finally {
                    // Close errors are ignored, so both streams are still closed and no second
                    // outcome is sent.
                    if (inputStream != null) {
                        try {
                            inputStream.close();
                        } catch (IOException e) {
                        }
                    }

                    if (outputStream != null) {
                        try {
                            outputStream.close();
                        } catch (IOException e) {
                        }
                    }
                }
            }
        });
    }

    private String getFileNameFor(String url) {
        // Everything after the last slash, query string included: "a/b/c.zip?v=1" gives
        // "c.zip?v=1"; a URL with no slash is used whole, since lastIndexOf returns -1.
        return url.substring(url.lastIndexOf("/") + 1);
    }

    private String createDirectoryFor(String directoryPath) throws IOException {
        File directory = new File(directoryPath);
        // mkdirs returns false when the directory already exists; createNewFile then returns false
        // and leaves the existing path untouched.
        if (!directory.mkdirs()) {
            directory.createNewFile();
        }
        return directory.getAbsolutePath();
    }
}
