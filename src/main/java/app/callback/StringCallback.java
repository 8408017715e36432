/*
 * Callback that delivers one string value.
 */
package app.callback;

public interface StringCallback {
    void onValue(String value);
}
