/*
 * Callback that receives string messages and a cancellation signal.
 */
package app.archive;

public interface ArchiveCallback {
    void onMessage(String msg);
    void onCancel();
}
