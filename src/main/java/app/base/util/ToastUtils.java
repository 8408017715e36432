/*
 * Lazily created singleton that shows short toasts for string resources through the application
 * context.
 */
package app.base.util;

import android.widget.Toast;

import com.vd.animalbs.tool.app.App;

public class ToastUtils {
    public static volatile ToastUtils instance;

    public static ToastUtils getInstance() {
        // Double-checked locking: the volatile field and the lock keep two threads from building
        // separate instances.
        if (instance == null) {
            synchronized (ToastUtils.class) {
                if (instance == null) {
                    instance = new ToastUtils();
                }
            }
        }
        return instance;
    }

    public void show(int resId) {
        // Needs App.onCreate to have run, since the context comes from App.getInstance().
        Toast.makeText(App.getInstance(), resId, Toast.LENGTH_SHORT).show();
    }
}
