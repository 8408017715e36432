/*
 * A single shared instance relays status strings. onStatusChanged and onStatusReset are repeated
 * on each StatusListener in the inherited listeners through BaseBroadcaster.dispatch, so status
 * producers need only this one listener.
 */
package tool.event.status;

import app.event.BaseBroadcaster;
import app.status.StatusListener;

/**
 * 把状态变化转发给所有已注册的监听者
 */
public class StatusBroadcaster extends BaseBroadcaster<StatusListener> implements StatusListener {

    /**
     * Created on the first call. The synchronized block with its second null check keeps
     * concurrent first calls from building two instances.
     */
    public static StatusBroadcaster getInstance() {
        if (instance == null) {
            synchronized (StatusBroadcaster.class) {
                if (instance == null) {
                    instance = new StatusBroadcaster();
                }
            }
        }

        return instance;
    }

    @Override
    public void onStatusChanged(final String status) {
        BaseBroadcaster.dispatch(listeners, new BaseBroadcaster.Action<StatusListener>() {
            @Override
            public void run(StatusListener callback) {
                callback.onStatusChanged(status);
            }
        });
    }

    @Override
    public void onStatusReset(final String status) {
        // Reset events carry their own status string and are passed on as given, separately from
        // change events.
        BaseBroadcaster.dispatch(listeners, new BaseBroadcaster.Action<StatusListener>() {
            @Override
            public void run(StatusListener callback) {
                callback.onStatusReset(status);
            }
        });
    }


    public static volatile StatusBroadcaster instance;
}
