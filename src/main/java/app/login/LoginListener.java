/*
 * Receives the result of a sign-in; the session tests record which of the two calls arrives.
 */
package app.login;

public interface LoginListener {
    void onSuccess();
    void onFail();
}
