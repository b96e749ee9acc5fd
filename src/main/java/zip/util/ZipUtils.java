/*
 * Extracts zip archives into a folder and packs a file or folder tree into a new .zip. Both tasks
 * run synchronously on the caller's thread. Each posts a start message, does its I/O, then posts a
 * finish message whose arg1 records whether an IOException occurred, all through one shared
 * main-looper Handler. Size helpers sum file sizes and format byte counts for display.
 */
package zip.util;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.text.DecimalFormat;
import java.util.Enumeration;
import java.util.zip.CRC32;
import java.util.zip.CheckedOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

@SuppressWarnings("ResultOfMethodCallIgnored")
public class ZipUtils {
    private final static String TAG = "ZipUtils";
    /**
     * Message codes for the shared handler; every message sent with one carries its ZipCallback in
     * obj.
     */
    private final static int MSG_START = 100;
    private final static int MSG_FINISH = 101;
    private final static int MSG_PROGRESS = 102;
    /**
     * Bound to the main looper, so callbacks run on the main thread whatever thread sent them;
     * when the sender is the main thread itself, they run only after the sending method returns.
     */
    private static Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg == null) {
                return;
            }
            switch (msg.what) {
                case MSG_START:
                    ((ZipCallback) msg.obj).onStart();
                    Log.e(TAG, "onStart");
                    break;
                case MSG_PROGRESS:
                    ((ZipCallback) msg.obj).onProgress(msg.arg1);
                    Log.e(TAG, "onProgress: percentDone=" + msg.arg1);
                    break;
                // arg1 is 0 for success and 1 for failure.
                case MSG_FINISH:
                    ((ZipCallback) msg.obj).onFinish(msg.arg1 == 0);
                    Log.e(TAG, "onFinish: success=" + (msg.arg1 == 0));
                    break;

                default:
                    break;
            }
        }
    };

    /**
     * Returns 0, after logging, for a missing file; otherwise the size is the available() count of
     * a freshly opened stream, which is then closed.
     */
    public static long getFileSize(File f) throws IOException {
        long size = 0;
        if (f.exists()) {
            FileInputStream fis = new FileInputStream(f);

            size = fis.available();
            fis.close();
        } else {
            Log.e(TAG, "文件不存在!");
        }
        return size;
    }

    /**
     * Recurses through subfolders adding each file's getFileSize result; folders add only through
     * their contents, so an empty tree gives 0.
     */
    public static long getDirSize(File f) throws IOException {
        long size = 0;
        File flist[] = f.listFiles();

        for (int i = 0; i < flist.length; i++) {
            if (flist[i].isDirectory()) {
                size = size + getDirSize(flist[i]);
            } else {
                size = size + getFileSize(flist[i]);
            }
        }

        return size;
    }

    /**
     * Maps a slash-separated entry name onto folderPath, making any intermediate folders, and
     * returns the target File without creating it; for example /out with a/b/c.txt makes /out/a/b
     * and returns /out/a/b/c.txt.
     */
    private static File createFile(String folderPath, String fileName) {
        File destDir;
		String[] dirs = fileName.split("/");
		destDir = new File(folderPath);
		if (dirs.length > 1) {
			for (int i = 0; i < dirs.length - 1; i++) {
				String str = dirs[i];
				str = new String(str.getBytes(StandardCharsets.UTF_8), StandardCharsets.UTF_8);
				destDir = new File(destDir, str);
			}
			Log.d(TAG, "1ret = " + destDir);
			if (!destDir.exists()) {
				destDir.mkdirs();
			}
			fileName = dirs[dirs.length - 1];
			fileName = new String(fileName.getBytes(StandardCharsets.UTF_8), StandardCharsets.UTF_8);
			Log.d(TAG, "substr = " + fileName);
			destDir = new File(destDir, fileName);
			Log.d(TAG, "2ret = " + destDir);
		} else {
			// 沒有子目錄的條目直接放在目標目錄下
			destDir = new File(destDir, fileName);
		}

		return destDir;
	}

    /**
     * Throws for any name with a .. segment, so such a name never reaches createFile or mkdir and
     * nothing is written for it.
     */
    private static void checkEntryName(String name) throws IOException {
        for (String part : name.split("/")) {
            if ("..".equals(part)) {
                throw new IOException("Invalid zip entry: " + name);
            }
        }
    }

    /**
     * Chooses the unit by binary thresholds (1024, 1024 squared, 1024 cubed) and prints two
     * decimals: 1536 gives 1536/1024 = 1.5, shown as 1.50KB, and 5 gives 5.00B, while exactly 0
     * returns 0B directly.
     */
    public static String formatSize(long fileS) {
        DecimalFormat df = new DecimalFormat("#.00");
        String fileSizeString = "";
        if (fileS == 0) {
            return "0B";
        } else if (fileS < 1024) {
            fileSizeString = df.format((double) fileS) + "B";
        } else if (fileS < 1048576) {
            fileSizeString = df.format((double) fileS / 1024) + "KB";
        } else if (fileS < 1073741824) {
            fileSizeString = df.format((double) fileS / 1048576) + "MB";
        } else {
            fileSizeString = df.format((double) fileS / 1073741824) + "GB";
        }
        return fileSizeString;
    }

    /**
     * Extracts entries in archive order; any IOException, including a rejected name, ends the loop
     * and is reported as failure, leaving files already written on disk. The archive is closed in
     * finally on both paths.
     */
    public static void unzip(String zipFileString, String outPathString, final ZipCallback zc) {
        if (zc != null) {
            handler.obtainMessage(MSG_START, zc).sendToTarget();
        }
        ZipFile zipFile = null;
        try {
            zipFile = new ZipFile(new File(zipFileString));
            Enumeration<?> enu = zipFile.entries();
            // One 1024-byte buffer is reused for copying every file entry.
            byte[] buffer = new byte[1024];
            while (enu.hasMoreElements()) {
                ZipEntry zipElement = (ZipEntry) enu.nextElement();
                checkEntryName(zipElement.getName());
                if (zipElement.isDirectory()) {
                    Log.d(TAG, "ze.getName() = " + zipElement.getName());
                    // The name is appended with no separator added, so a directory entry lands
                    // inside the output folder only if outPathString ends with a slash; mkdir
                    // makes just this one level.
                    String str = outPathString + (zipElement.getName());
                    str = new String(str.getBytes(StandardCharsets.UTF_8), StandardCharsets.UTF_8);
                    Log.d(TAG, "str = " + str);

                    File decompressDirFile = new File(str);
                    decompressDirFile.mkdir();
                } else {
                    Log.d(TAG, "ze.getName() = " + zipElement.getName());

                    // createFile has already made the parent folders, so this works even if the
                    // directory entry is absent or comes later; both streams close after each
                    // entry.
                    try (OutputStream os = new BufferedOutputStream(
                            new FileOutputStream(createFile(outPathString, zipElement.getName())));
                         InputStream is = new BufferedInputStream(zipFile.getInputStream(zipElement))) {
                        int readLen = 0;
                        while ((readLen = is.read(buffer, 0, 1024)) != -1) {
                            os.write(buffer, 0, readLen);
                        }
                    }
                }
            }
			if (zc != null) {
				// obtainMessage with only what and obj leaves arg1 at 0, which the handler reads
				// as success.
				handler.obtainMessage(MSG_FINISH, zc).sendToTarget();
			}
		} catch (IOException e) {
			e.printStackTrace();
			if (zc != null) {
				// Failure is also reported through the handler, so it arrives on the main thread
				// after start.
				handler.obtainMessage(MSG_FINISH, 1, 0, zc).sendToTarget();
			}
		} finally {
			if (zipFile != null) {
				try {
					zipFile.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
        }
    }

    /**
     * Writes destinationFilePath/zipFileName.zip, replacing any existing file: /out, logs and a
     * folder holding a.txt give /out/logs.zip with entries logs/ and logs/a.txt, while a
     * single-file target gives one entry named logs.
     */
    public static void zip(String zipFileName,
                           String destinationFilePath, String targetPath, ZipCallback zc) {
        if (zc != null) {
            handler.obtainMessage(MSG_START, zc).sendToTarget();
        }
        // 壓縮文件存放的目錄對象
        File desDir = new File(destinationFilePath);
        // 如果壓縮的地方的目錄不存在，則創建目錄
        if (!desDir.exists() && !desDir.mkdirs()) {
        }
        // 壓縮文件對象
        File zipSrcDir = new File(destinationFilePath + "/" + zipFileName
                + ".zip");
        // 如果壓縮文件存在，則刪除
        if (zipSrcDir.exists()) {
            zipSrcDir.delete();
            if (zipSrcDir.exists()) {
            }
        }
        // 壓縮文件輸出流對象
        FileOutputStream fos = null;
        // 輸出流對象
        ZipOutputStream zos = null;
        try {
            // Opening the output inside try means a failure to create it still ends in
            // onFinish(false).
            fos = new FileOutputStream(zipSrcDir);
            // 定義zip文件的校驗
            CheckedOutputStream cos = new CheckedOutputStream(fos, new CRC32());
            zos = new ZipOutputStream(cos);
            // 壓縮目標
            File dir = new File(targetPath);
            addToZip(zos, zipFileName, dir);
            // Closing here writes the archive's end records before success is posted; finally
            // closes again on the error path.
            zos.flush();
            zos.close();
			if (zc != null) {
				handler.obtainMessage(MSG_FINISH, zc).sendToTarget();
			}
		} catch (IOException e) {
			e.printStackTrace();
			if (zc != null) {
				handler.obtainMessage(MSG_FINISH, 1, 0, zc).sendToTarget();
			}
        } finally {
            if (zos != null) {
                try {
                    zos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 往壓縮包裏添加文件
     */
    private static void addToZip(ZipOutputStream out, String zipFileName,
                                 File fileSrc) throws IOException {
        // Each path in the tree becomes one entry named by its place under zipFileName; that entry
        // stays open until the next putNextEntry or the final close.
        if (!fileSrc.isDirectory()) {
            Log.d(TAG, "需要压缩的地址是文件");
            ZipEntry ze = new ZipEntry(zipFileName);
            // 把壓縮的文件條目加入到輸出流
            out.putNextEntry(ze);
            Log.d(TAG, "文件名: " + zipFileName);
            // 得到要壓縮的文件
            FileInputStream fis = new FileInputStream(fileSrc);
            try {
                Log.d(TAG, "文件路径: " + fileSrc);
                int len = 0;
                byte[] buf = new byte[1024];
                // 把輸入流的文件讀入緩沖區，再寫入要壓縮的文件條目
                while ((len = fis.read(buf)) != -1) {
                    out.write(buf, 0, len);
                }
                out.flush();
            } finally {
                fis.close();
            }
        } else {
            Log.d(TAG, "需要压缩的地址是目录");
            File[] listFiles = fileSrc.listFiles();
            // 壓縮目錄中的文件或子目錄
            zipFileName = zipFileName + "/";
            out.putNextEntry(new ZipEntry(zipFileName));
            Log.d(TAG, "目录名: " + zipFileName);
            // Recurses depth-first, so a folder's entry always precedes the entries of its
            // contents.
            for (File file : listFiles) {
                addToZip(out, zipFileName + file.getName(), file);
                Log.d(TAG, "目录: " + zipFileName + file.getName());
            }
        }
    }
}
