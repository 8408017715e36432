/*
 * Reports a download's start, its total and current progress, the finished file path, or an error.
 */
package app.archive;

public interface DownloadListener {
    void onStart(String url);
    void onProgress(String url,long total, long current);
    void onComplete(String filePath);
    void onError(String error);
}
