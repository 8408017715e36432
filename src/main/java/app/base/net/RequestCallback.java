/*
 * Base for request callbacks; BaseRequest posts each reply to the main thread and calls at most
 * one of the two methods per execute.
 */
package app.base.net;

import android.util.Log;

import app.base.http.ApiResponse;

/**
 * 请求回调，在主线程执行
 */
public abstract class RequestCallback<T> {
    public abstract void onSuccess(ApiResponse<T> response);

    /**
     * Default failure handling only logs the code and message as a warning; override it to react.
     */
    public void onFail(ApiResponse<T> response) {
        Log.w("RequestCallback", "request failed: " + response.code + " " + response.msg);
    }
}
