/*
 * Fans login outcomes out across the process. The singleton is itself a LoginListener, so a caller
 * such as UserSession reports onSuccess or onFail once. dispatch then forwards the event to every
 * listener held in the BaseBroadcaster listeners collection.
 */
package app.events;

import app.event.BaseBroadcaster;
import app.login.LoginListener;

/**
 * 登录广播
 **/
public class LoginEventBroadcaster extends BaseBroadcaster<LoginListener> implements LoginListener {
    /**
     * volatile is needed for the double-checked locking in getInstance, so no other thread sees a
     * partly constructed instance.
     */
    public static volatile LoginEventBroadcaster instance;

    public static final LoginEventBroadcaster getInstance() {
        if (instance == null) {
            synchronized (LoginEventBroadcaster.class) {
                if (instance == null) {
                    instance = new LoginEventBroadcaster();
                }
            }
        }
        return instance;
    }

    @Override
    public void onFail() {
        dispatch(listeners, new BaseBroadcaster.Action<LoginListener>() {
            @Override
            public void run(LoginListener observer) {
                observer.onFail();
            }
        });
    }

    @Override
    public void onSuccess() {
        dispatch(listeners, new BaseBroadcaster.Action<LoginListener>() {
            @Override
            public void run(LoginListener observer) {
                observer.onSuccess();
            }
        });
    }
}
