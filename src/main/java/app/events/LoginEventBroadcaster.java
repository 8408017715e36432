package app.events;

import app.base.listener.BaseListenerManager;
import app.login.LoginListener;

/**
 * 登录广播
 **/
public class LoginEventBroadcaster extends BaseListenerManager<LoginListener> implements LoginListener {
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
        dispatch(listeners, new BaseListenerManager.Action<LoginListener>() {
            @Override
            public void accept(LoginListener observer) {
                observer.onFail();
            }
        });
    }

    @Override
    public void onSuccess() {
        dispatch(listeners, new BaseListenerManager.Action<LoginListener>() {
            @Override
            public void accept(LoginListener observer) {
                observer.onSuccess();
            }
        });
    }
}
