/*
 * Receives progress values for a key, with a separate call when that key finishes.
 */
package app.status;

public interface ProgressListener {
    void onProgressChanged(String key, int value);
    void onProgressFinished(String key, int value);
}
