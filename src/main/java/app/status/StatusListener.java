/*
 * Receives changes of status text and a separate reset notice.
 */
package app.status;

public interface StatusListener {
    void onStatusChanged(String status);
    void onStatusReset(String status);
}
