/*
 * Single callback that delivers a message together with an isAdd flag.
 */
package app.archive;

public interface NotifyListener {
    void onNotify(String msg, boolean isAdd);
}
