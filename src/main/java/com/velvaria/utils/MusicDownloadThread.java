/*
 * Downloads one file by HTTP GET on a background thread, saves it in the external storage root as
 * musicName plus ".mp3", and reports progress to the views passed in. The worker thread only
 * writes the file and posts messages, while the Handler makes every view and Toast update. The
 * Handler is created along with the thread object, so the object must be constructed on a thread
 * with a Looper, normally the UI thread. Progress is kept in the shared perSent field, which run
 * writes and the Handler reads as each message is handled.
 */
package com.velvaria.utils;

import android.content.Context;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.widget.TextView;
import android.widget.Toast;

import com.velvaria.R;
import com.velvaria.ui.homepage.jiehungongju.DownMusicProgressBar;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class MusicDownloadThread extends Thread implements Runnable {

    private String URL;
    private TextView v;
    private TextView xiaZai;
    private DownMusicProgressBar ProgressBar;
    private Context conText;
    private File downloadFile;
    private String musicName;
    long fileLength;


    /**
     * Holds a fraction from 0 to 1. The handler reads whatever value is current when it runs, so
     * several queued messages can show the same figure.
     */
    float perSent = 0;

    private Handler myHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    TextView v = (TextView) msg.obj;
                    // For example, 500000 of 2000000 bytes gives 0.25, shown as "25%" with
                    // progress 25.
                    v.setText((int) (perSent * 100) + "%");
                    ProgressBar.setProgress((int) (perSent * 100));
                    break;
                case 2:
                    Toast.makeText(conText, musicName + "下载已完成", Toast.LENGTH_SHORT).show();
                    xiaZai.setBackgroundResource(R.drawable.sy_xuanz);
                    xiaZai.setText("已下载");
                    break;
            }
        }
    };

    public MusicDownloadThread(TextView v, String url, String musicName, TextView xiazai, DownMusicProgressBar ProgressBar, Context conText) {
        this.v = v;
        this.URL = url;
        this.musicName = musicName;
        this.xiaZai = xiazai;
        this.ProgressBar = ProgressBar;
        this.conText = conText;
    }

    @Override
    public void run() {
        try {
            File baseDir = Environment.getExternalStorageDirectory();
            File file = new File(baseDir, musicName + ".mp3");
            String basePath = baseDir.getCanonicalPath() + File.separator;
            // The canonical-path check keeps the file inside the storage root. A name such as
            // "../x" falls outside it, throws, and ends in the catch below with nothing
            // downloaded.
            if (!file.getCanonicalPath().startsWith(basePath)) {
                throw new IOException("Invalid file name: " + musicName);
            }
            URL url = new URL(URL);
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            // Requesting identity encoding keeps the body uncompressed, so getContentLength counts
            // the same bytes that are read.
            conn.setRequestProperty("Accept-Encoding", "identity");
            conn.setRequestMethod("GET");
            conn.setConnectTimeout(5000);
            conn.setReadTimeout(5000);
            int total_read = 0;
            // Any other status writes nothing and sends no message, so the UI is not told.
            if (conn.getResponseCode() == 200) {
                InputStream is = conn.getInputStream();
                FileOutputStream fos = null;
                try {

                // 获取返回值长度
                fileLength = conn.getContentLength();
                if (!file.exists()) {
                    // 如果文件不存在就创建
                    file.createNewFile();
                }
                // 读取数据
                byte[] buffer = new byte[1024];
                fos = new FileOutputStream(file);
                while (true) {
                    int len = is.read(buffer);
                    // End of stream sends the completion message before the finally block closes
                    // the file.
                    if (len == -1) {
                        Message msg = Message.obtain();
                        msg.what = 2;
                        msg.obj = v;
                        myHandler.sendMessage(msg);
                        break;
                    }

                    total_read += len;
                    // 写入文件
                    fos.write(buffer, 0, len);
                    // An unknown length, reported as -1, gives 0, so the display stays at 0%
                    // instead of dividing by it.
                    perSent = fileLength > 0 ? (total_read * 1.0f) / fileLength : 0;
                    Message msg = Message.obtain();
                    msg.what = 1;
                    msg.obj = v;
                    myHandler.sendMessage(msg);

                }

                } finally {
                    try {
                        if (fos != null) {
                            fos.close();
                        }
                    } finally {
                        is.close();
                        conn.disconnect();
                    }
                }
            }
        } catch (Exception e) {
            // Every failure, including a connect or read that takes longer than 5 seconds, is only
            // logged, and no message reaches the UI.
            e.printStackTrace();
        }
    }
}
