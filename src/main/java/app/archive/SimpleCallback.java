/*
 * Two-step callback that marks the start and finish of an operation.
 */
package app.archive;

public interface SimpleCallback {
    void onStart();
    void onFinish();
}
