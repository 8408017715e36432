/*
 * Keeps listeners of type T in the order they were added and forwards events by running an Action
 * on each one. Because the list is copy-on-write, a dispatch walks a snapshot taken when it
 * starts. A listener added or removed during a dispatch is therefore affected only from the next
 * event.
 */
package app.event;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 广播基类：保存监听者，并把事件逐个转发给它们
 */
public class BaseBroadcaster<T> {
    /**
     * A listener may be added or removed while an event is being dispatched.
     */
    public final List<T> listeners = new CopyOnWriteArrayList<>();

    public void addListener(T listener) {
        // Duplicates are kept, so a listener added twice hears every event twice.
        listeners.add(listener);
    }

    public void removeListener(T listener) {
        // Removes the first entry equal to the listener; removing one that was never added does
        // nothing.
        listeners.remove(listener);
    }

    public static <T> void dispatch(List<T> listeners, Action<T> action) {
        for (T listener : listeners) {
            action.run(listener);
        }
    }

    public interface Action<T> {
        void run(T listener);
    }
}
