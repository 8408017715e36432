/*
 * Robolectric tests of UserSession sign-in. Before each test, setUp clears the session singleton,
 * starts a stub API server at the configured URL, grants storage permission, sets a device id and
 * registers a login listener. The tests check sign-in through the server and the stored user id,
 * and sign-in from the credentials file once preferences are cleared. They also check the toast
 * and broadcast on refusal, and the permission request when storage is denied.
 */
package app.session;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.provider.Settings;

import com.vd.animalbs.tool.R;
import com.vd.animalbs.tool.app.App;

import apiserver.StubApiServer;
import app.events.LoginEventBroadcaster;
import app.login.LoginListener;
import app.network.request.Reply;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class UserSessionTest {
    private static final String[] STORAGE = {
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /**
     * Login broadcasts in arrival order.
     */
    private final List<String> heard = new ArrayList<>();
    private final LoginListener listener = new LoginListener() {
        @Override
        public void onSuccess() {
            heard.add("onSuccess");
        }

        @Override
        public void onFail() {
            heard.add("onFail");
        }
    };
    private StubApiServer server;
    private Activity activity;
    /**
     * Set by the action handed to checkLoginAndRun, showing whether it ran.
     */
    private boolean ran;

    @Before
    public void setUp() throws IOException {
        // Clears the shared session so that state from an earlier test is not reused.
        UserSession.instance = null;
        server = StubApiServer.start(App.getInstance().getString(R.string.api_server_url));
        activity = Robolectric.setupActivity(Activity.class);
        shadowOf(App.getInstance()).grantPermissions(STORAGE);
        // The stub server maps this id to a user; the refusal test replaces it with null.
        Settings.Secure.putString(App.getInstance().getContentResolver(), Settings.Secure.ANDROID_ID, "device-1");
        LoginEventBroadcaster.getInstance().addListener(listener);
    }

    @After
    public void tearDown() {
        // The broadcaster is shared, so the listener is removed here; otherwise it would keep
        // hearing events in later tests.
        LoginEventBroadcaster.getInstance().removeListener(listener);
        server.stop();
    }

    private void checkLoginAndRun(UserSession session) {
        ran = false;
        session.checkLoginAndRun(activity, () -> ran = true);
        // Waits for either way a sign-in ends: the action running or a login broadcast. In the
        // permission test neither happens, so the wait runs its full time.
        Reply.await(() -> ran || !heard.isEmpty());
    }

    @Test
    public void signsInThroughTheServerAndStaysSignedIn() {
        checkLoginAndRun(UserSession.getInstance());
        assertTrue(ran);
        assertEquals(Arrays.asList("onSuccess"), heard);
        String userId = UserSession.getInstance().getUserId();
        assertEquals(userId, App.getInstance().getPreferences().getString(UserSession.userIdKey, null));

        // With the server down, a new session reads the stored id and still runs the action, so no
        // request is needed.
        server.stop();
        UserSession next = new UserSession();
        assertEquals(userId, next.getUserId());
        checkLoginAndRun(next);
        assertTrue(ran);
    }

    @Test
    public void storedCredentialsFileSignsInWithoutARequest() {
        checkLoginAndRun(UserSession.getInstance());
        // commit clears synchronously, leaving only the credentials file before the next session
        // is built.
        App.getInstance().getPreferences().edit().clear().commit();
        server.stop();

        UserSession next = new UserSession();
        // The new session starts logged out, then signs in from the file with the same id and
        // token even though the server is stopped.
        assertFalse(next.isLoggedIn());
        checkLoginAndRun(next);
        assertTrue(ran);
        assertEquals(Arrays.asList("onSuccess"), heard);
        assertEquals(UserSession.getInstance().getUserId(), next.getUserId());
        assertEquals(UserSession.getInstance().getToken(), next.getToken());
    }

    @Test
    public void refusedSignInToastsAndBroadcastsFailure() {
        // A null device id makes sign-in fail: the action does not run, one onFail is broadcast
        // and the network error toast shows.
        Settings.Secure.putString(App.getInstance().getContentResolver(), Settings.Secure.ANDROID_ID, null);
        checkLoginAndRun(UserSession.getInstance());
        assertFalse(ran);
        assertEquals(Arrays.asList("onFail"), heard);
        assertEquals(App.getInstance().getString(R.string.toast_net_error2), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void withoutStoragePermissionItAsksAndRunsNothing() {
        // With storage denied, the session asks for exactly the two permissions and does nothing
        // else.
        shadowOf(App.getInstance()).denyPermissions(STORAGE);
        checkLoginAndRun(UserSession.getInstance());
        assertFalse(ran);
        assertTrue(heard.isEmpty());
        assertEquals(Arrays.asList(STORAGE),
                Arrays.asList(shadowOf(activity).getLastRequestedPermission().requestedPermissions));
        assertNull(ShadowToast.getLatestToast());
    }
}
