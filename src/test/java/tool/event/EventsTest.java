/*
 * Checks that each broadcaster passes calls to its listeners in the order they were added and
 * stops reaching a listener once it is removed. It also checks that the archive action binder
 * proxy forwards every call to its target. One Recorder class implements all the listener kinds
 * and writes its name, each call and its arguments into one shared list, so each assertion checks
 * both order and content.
 */
package tool.event;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.os.RemoteException;

import app.archive.ArchiveActionListener;
import app.archive.ArchiveCallback;
import app.archive.DownloadListener;
import app.archive.EmptyArchiveListener;
import app.events.LoginEventBroadcaster;
import app.login.LoginListener;
import app.status.ProgressListener;
import app.status.StatusListener;
import tool.event.status.ProgressBroadcaster;
import tool.event.status.StatusBroadcaster;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class EventsTest {
    /**
     * Shared by both recorders, so the order of entries shows the dispatch order.
     */
    private final List<String> heard = new ArrayList<>();

    /** A listener of every kind that the tool broadcasts, and an archive action binder: it writes down what it hears. */
    private class Recorder extends ArchiveActionListener.Stub
            implements LoginListener, ArchiveCallback, DownloadListener, ProgressListener, StatusListener {
        private final String name;

        Recorder(String name) {
            this.name = name;
        }

        private void hear(Object... call) {
            // An entry reads like "1 [onProgress, a.zip, 100, 40]": the name, then the call and
            // its arguments.
            heard.add(name + " " + Arrays.toString(call));
        }

        public void onSuccess() { hear("onSuccess"); }
        public void onFail() { hear("onFail"); }
        public void onMessage(String msg) { hear("onMessage", msg); }
        public void onCancel() { hear("onCancel"); }
        public void onStart(String url) { hear("onStart", url); }
        public void onProgress(String url, long total, long current) { hear("onProgress", url, total, current); }
        public void onComplete(String filePath) { hear("onComplete", filePath); }
        public void onError(String error) { hear("onError", error); }
        public void onProgressChanged(String key, int value) { hear("onProgressChanged", key, value); }
        public void onProgressFinished(String key, int value) { hear("onProgressFinished", key, value); }
        public void onStatusChanged(String status) { hear("onStatusChanged", status); }
        public void onStatusReset(String status) { hear("onStatusReset", status); }
        public void uploadSuccess() { hear("uploadSuccess"); }
        public void startGame() { hear("startGame"); }
        public void onDownloadSuc() { hear("onDownloadSuc"); }
    }

    private final Recorder first = new Recorder("1");
    private final Recorder second = new Recorder("2");

    @Test
    public void loginEventsReachEachListenerUntilRemoved() {
        LoginEventBroadcaster broadcaster = LoginEventBroadcaster.getInstance();
        broadcaster.addListener(first);
        broadcaster.addListener(second);
        // The success reaches 1 then 2; after 1 is removed only 2 hears onFail, and after 2 is
        // removed the last onFail reaches no one.
        broadcaster.onSuccess();
        broadcaster.removeListener(first);
        broadcaster.onFail();
        broadcaster.removeListener(second);
        broadcaster.onFail();
        assertEquals(Arrays.asList("1 [onSuccess]", "2 [onSuccess]", "2 [onFail]"), heard);
    }

    @Test
    public void toolMessagesReachEachListenerUntilRemoved() {
        ToolListenerBroadcaster broadcaster = ToolListenerBroadcaster.getInstance();
        broadcaster.addListener(first);
        broadcaster.addListener(second);
        broadcaster.onMessage("saved");
        broadcaster.removeListener(first);
        broadcaster.onCancel();
        broadcaster.removeListener(second);
        broadcaster.onCancel();
        assertEquals(Arrays.asList("1 [onMessage, saved]", "2 [onMessage, saved]", "2 [onCancel]"), heard);
    }

    @Test
    public void downloadStatesReachEachListenerUntilRemoved() {
        ToolStateBroadcaster broadcaster = ToolStateBroadcaster.getInstance();
        broadcaster.addListener(first);
        broadcaster.onStart("a.zip");
        // The arguments are url, total, then current: 40 of 100.
        broadcaster.onProgress("a.zip", 100, 40);
        broadcaster.onComplete("/sdcard/a.zip");
        // Still delivered after onComplete; the broadcaster keeps no download state.
        broadcaster.onError("disk full");
        broadcaster.removeListener(first);
        broadcaster.onError("late");
        assertEquals(Arrays.asList("1 [onStart, a.zip]", "1 [onProgress, a.zip, 100, 40]",
                "1 [onComplete, /sdcard/a.zip]", "1 [onError, disk full]"), heard);
    }

    @Test
    public void progressAndStatusReachEachListenerUntilRemoved() {
        ProgressBroadcaster progress = ProgressBroadcaster.getInstance();
        StatusBroadcaster status = StatusBroadcaster.getInstance();
        // Each broadcaster reaches only its own listeners: 1 hears progress only and 2 hears
        // status only.
        progress.addListener(first);
        status.addListener(second);
        progress.onProgressChanged("unpack", 50);
        progress.onProgressFinished("unpack", 100);
        status.onStatusChanged("busy");
        status.onStatusReset("idle");
        progress.removeListener(first);
        status.removeListener(second);
        // After removal these calls produce no entries, so the list ends at the reset.
        progress.onProgressChanged("unpack", 60);
        status.onStatusChanged("late");
        assertEquals(Arrays.asList("1 [onProgressChanged, unpack, 50]", "1 [onProgressFinished, unpack, 100]",
                "2 [onStatusChanged, busy]", "2 [onStatusReset, idle]"), heard);
    }

    @Test
    public void proxyDeliversEachActionThroughTheBinder() throws RemoteException {
        // asInterface on a local binder returns the same object rather than a proxy.
        assertSame(first, ArchiveActionListener.Stub.asInterface(first));
        // The proxy sends each call as a binder transaction, which the local stub handles and
        // passes on to the recorder.
        ArchiveActionListener proxy = new ArchiveActionListener.Stub.Proxy(first);
        proxy.uploadSuccess();
        proxy.startGame();
        proxy.onDownloadSuc();
        proxy.onFail();
        assertEquals(Arrays.asList("1 [uploadSuccess]", "1 [startGame]", "1 [onDownloadSuc]", "1 [onFail]"), heard);

        // Passes if none of the four calls throws on either empty listener.
        for (ArchiveActionListener empty : new ArchiveActionListener[] {new ArchiveActionListener.Default(), new EmptyArchiveListener()}) {
            empty.uploadSuccess();
            empty.startGame();
            empty.onDownloadSuc();
            empty.onFail();
        }
    }
}
