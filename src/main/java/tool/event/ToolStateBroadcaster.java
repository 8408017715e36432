package tool.event;

import app.archive.DownloadListener;
import app.event.BaseBroadcaster;

/**
 * 把下载状态转发给所有已注册的监听者
 */
public class ToolStateBroadcaster extends BaseBroadcaster<DownloadListener> implements DownloadListener {

    /**
     * Double-checked lazy creation: volatile makes the unlocked check see a fully built instance,
     * and the lock allows only one creation.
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

    /**
     * Each callback is forwarded unchanged to every registered DownloadListener through dispatch;
     * the arguments are final so the anonymous actions can capture them.
     */
    @Override
    public void onError(final String message) {
        BaseBroadcaster.dispatch(listeners, new BaseBroadcaster.Action<DownloadListener>() {
            @Override
            public void run(DownloadListener callback) {
                callback.onError(message);
            }
        });
    }

    @Override
    public void onProgress(final String task, final long progress, final long max) {
        // progress and max are passed through as given, with no ratio or range check here.
        BaseBroadcaster.dispatch(listeners, new BaseBroadcaster.Action<DownloadListener>() {
            @Override
            public void run(DownloadListener callback) {
                callback.onProgress(task, progress, max);
            }
        });
    }

    @Override
    public void onComplete(final String task) {
        BaseBroadcaster.dispatch(listeners, new BaseBroadcaster.Action<DownloadListener>() {
            @Override
            public void run(DownloadListener callback) {
                callback.onComplete(task);
            }
        });
    }

    @Override
    public void onStart(final String task) {
        BaseBroadcaster.dispatch(listeners, new BaseBroadcaster.Action<DownloadListener>() {
            @Override
            public void run(DownloadListener callback) {
                callback.onStart(task);
            }
        });
    }

    public static volatile ToolStateBroadcaster instance;
}
