/*
 * A single shared instance relays keyed progress values. onProgressChanged and onProgressFinished
 * are passed on unchanged, with the same key and int value, to each ProgressListener in the
 * inherited listeners through BaseBroadcaster.dispatch.
 */
package tool.event.status;

import app.event.BaseBroadcaster;
import app.status.ProgressListener;

/**
 * 把进度变化转发给所有已注册的监听者
 */
public class ProgressBroadcaster extends BaseBroadcaster<ProgressListener> implements ProgressListener {

    /**
     * Double-checked locking over the volatile instance, so callers racing on first use still
     * share one broadcaster.
     */
    public static ProgressBroadcaster getInstance() {
        if (instance == null) {
            synchronized (ProgressBroadcaster.class) {
                if (instance == null) {
                    instance = new ProgressBroadcaster();
                }
            }
        }

        return instance;
    }

    @Override
    public void onProgressChanged(final String key, final int value) {
        // value is not range-checked here, so listeners receive exactly what the caller passed.
        BaseBroadcaster.dispatch(listeners, new BaseBroadcaster.Action<ProgressListener>() {
            @Override
            public void run(ProgressListener callback) {
                callback.onProgressChanged(key, value);
            }
        });
    }

    @Override
    public void onProgressFinished(final String key, final int value) {
        BaseBroadcaster.dispatch(listeners, new BaseBroadcaster.Action<ProgressListener>() {
            @Override
            public void run(ProgressListener callback) {
                callback.onProgressFinished(key, value);
            }
        });
    }


    public static volatile ProgressBroadcaster instance;
}
