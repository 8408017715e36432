/*
 * A single shared instance passes each ArchiveCallback event on to every listener in the inherited
 * listeners collection. It does this by handing BaseBroadcaster.dispatch an Action that repeats
 * the call on each listener.
 */
package tool.event;

import app.archive.ArchiveCallback;
import app.event.BaseBroadcaster;

/**
 * 把回调转发给所有已注册的监听者
 */
public class ToolListenerBroadcaster extends BaseBroadcaster<ArchiveCallback> implements ArchiveCallback {

    /**
     * Double-checked locking: the volatile instance lets the unlocked first check see a fully
     * built object. The lock keeps racing threads from creating two instances.
     */
    public static ToolListenerBroadcaster getInstance() {
        if (instance == null) {
            synchronized (ToolListenerBroadcaster.class) {
                if (instance == null) {
                    instance = new ToolListenerBroadcaster();
                }
            }
        }

        return instance;
    }

    @Override
    public void onCancel() {
        BaseBroadcaster.dispatch(listeners, new BaseBroadcaster.Action<ArchiveCallback>() {
            @Override
            public void run(ArchiveCallback callback) {
                callback.onCancel();
            }
        });
    }

    @Override
    public void onMessage(String message) {
        BaseBroadcaster.dispatch(listeners, new BaseBroadcaster.Action<ArchiveCallback>() {
            @Override
            public void run(ArchiveCallback callback) {
                // The anonymous Action can capture message because the parameter is effectively
                // final.
                callback.onMessage(message);
            }
        });
    }

    public static volatile ToolListenerBroadcaster instance;
}
