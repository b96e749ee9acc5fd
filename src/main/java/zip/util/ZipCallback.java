/*
 * Receives start, percentage progress and success-or-failure notices for one zip job.
 */
package zip.util;

public interface ZipCallback {
    /**
     * 開始
     */
    void onStart();

    /**
     * 進度
     */
    void onProgress(int percentDone);

    /**
     * 結束
     */
    void onFinish(boolean success);
}
