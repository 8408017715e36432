/*
 * A single shared instance relays download state. A call to onStart, onProgress, onError or
 * onComplete on it is repeated on each listener in the inherited listeners collection through
 * BaseBroadcaster.dispatch. Producers need to hold only this one DownloadListener, and consumers
 * register with the broadcaster rather than with each producer.
 */
package tool.event;

import app.archive.DownloadListener;
import app.event.BaseBroadcaster;

/**
 * 把下载状态转发给所有已注册的监听者
 */
public class ToolStateBroadcaster extends BaseBroadcaster<DownloadListener> implements DownloadListener {

    /**
     * Created lazily with double-checked locking. The volatile field at the bottom makes the
     * unlocked null check see a fully constructed instance.
     */
    public static ToolStateBroadcaster getInstance() {
        if (instance == null) {
            synchronized (ToolStateBroadcaster.class) {
                if (instance == null) {
                    instance = new ToolStateBroadcaster();
                }
            }
        }

        return instance;
    }

    @Override
    public void onError(final String error) {
        // The parameters are final so each anonymous Action can capture them.
        BaseBroadcaster.dispatch(listeners, new BaseBroadcaster.Action<DownloadListener>() {
            @Override
            public void run(DownloadListener callback) {
                callback.onError(error);
            }
        });
    }

    @Override
    public void onProgress(final String url, final long total, final long current) {
        // total and current are passed through as given, with no ratio or range check here.
        BaseBroadcaster.dispatch(listeners, new BaseBroadcaster.Action<DownloadListener>() {
            @Override
            public void run(DownloadListener callback) {
                callback.onProgress(url, total, current);
            }
        });
    }

    @Override
    public void onComplete(final String filePath) {
        BaseBroadcaster.dispatch(listeners, new BaseBroadcaster.Action<DownloadListener>() {
            @Override
            public void run(DownloadListener callback) {
                callback.onComplete(filePath);
            }
        });
    }

    @Override
    public void onStart(final String url) {
        BaseBroadcaster.dispatch(listeners, new BaseBroadcaster.Action<DownloadListener>() {
            @Override
            public void run(DownloadListener callback) {
                callback.onStart(url);
            }
        });
    }

    /**
     * The field is public and writable, so code can read or replace it directly without going
     * through getInstance.
     */
    public static volatile ToolStateBroadcaster instance;
}
