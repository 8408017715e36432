/*
 * Test callback that starts a request and idles the Robolectric main looper until a reply lands;
 * the success and failure fields record which path deliver took.
 */
package app.network.request;

import app.base.http.ApiResponse;
import app.base.net.RequestCallback;

import org.robolectric.shadows.ShadowLooper;

import java.util.function.BooleanSupplier;

/**
 * Sends a request and waits, running the main looper, until its callback has run.
 */
public class Reply<T> extends RequestCallback<T> {
    public ApiResponse<T> success;
    public ApiResponse<T> failure;

    public static <T> Reply<T> of(BaseRequest<T> request) {
        Reply<T> reply = new Reply<>();
        request.setCallback(reply);
        request.execute();
        // Returns as soon as either field is set, or after the time limit with both still null.
        await(() -> reply.success != null || reply.failure != null);
        return reply;
    }

    /** Runs the main looper until done, for ten seconds at most. */
    public static void await(BooleanSupplier done) {
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            // Idling runs the delivery that execute posted to the main looper; without it the
            // callback would never run in a test.
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // An interrupt fails the test instead of being swallowed.
                throw new AssertionError(e);
            }
        }
    }

    @Override
    public void onSuccess(ApiResponse<T> response) {
        success = response;
    }

    @Override
    public void onFail(ApiResponse<T> response) {
        failure = response;
    }
}
