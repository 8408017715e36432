/*
 * Runs each API request class against a stub server under Robolectric, waiting through Reply for
 * the main-thread callback. Before each test the session is cleared and the server is started at
 * the configured URL. signIn picks a device id, asks the server for that device's user, and copies
 * the id and token into the session so later requests carry them. The tests cover per-device
 * users, adding and finding a shared archive, select filters and paging, and the tool queries.
 * They also cover update checks, offline tips, a refused token and the offline cache.
 */
package evtelio.request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageInfo;
import android.provider.Settings;

import com.vd.animalbs.tool.R;
import com.vd.animalbs.tool.app.App;

import apiserver.StubApiServer;
import app.bean.user.LoginBean;
import app.model.share.ArchiveShare;
import app.network.model.AppPackage;
import app.network.request.Reply;
import app.session.UserSession;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RequestsTest {
    private StubApiServer server;

    @Before
    public void startServer() throws IOException {
        UserSession.instance = null;
        server = StubApiServer.start(App.getInstance().getString(R.string.api_server_url));
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private static LoginBean signIn(String deviceId) {
        Settings.Secure.putString(App.getInstance().getContentResolver(), Settings.Secure.ANDROID_ID, deviceId);
        LoginBean user = Reply.of(new UserIdQuery()).success.data;
        // Writing the fields directly skips the session's own sign-in flow.
        UserSession.getInstance().userId = user.userId;
        UserSession.getInstance().token = user.token;
        return user;
    }

    private static List<String> ids(ArchiveShareSelectRequest select) {
        List<String> ids = new ArrayList<>();
        for (ArchiveShare share : Reply.of(select).success.data) {
            ids.add(share.id);
        }
        return ids;
    }

    @Test
    public void userIdQueryGivesEachDeviceItsOwnUser() {
        LoginBean first = signIn("device-a");
        LoginBean again = signIn("device-a");
        assertEquals(first.userId, again.userId);
        assertEquals(first.token, again.token);
        assertNotEquals(first.userId, signIn("device-b").userId);
    }

    @Test
    public void sharedArchiveIsFoundInDetailAndSelectThenDownloaded() {
        signIn("device-a");
        ArchiveShareAddRequest add = new ArchiveShareAddRequest();
        AppPackage tool = new AppPackage();
        tool.packageName = "com.example.zoo";
        tool.versionCode = 30;
        // The package's version code 30 is copied into the add request; detail later returns it as
        // the string "30".
        add.copyFromTool(tool);
        add.setOwnerName("Dee");
        add.setExtra("tiger trail");
        // The data in the add reply is the new share id.
        String id = Reply.of(add).success.data;

        ArchiveShareDetailRequest detail = new ArchiveShareDetailRequest();
        detail.setShareId(id);
        ArchiveShare share = Reply.of(detail).success.data;
        assertEquals("Dee", share.ownerName);
        assertEquals("30", share.versionCode);

        ArchiveShareSelectRequest select = new ArchiveShareSelectRequest();
        // The keyword is a word from the extra text, and select finds only the new share.
        select.setKeyword("tiger");
        assertEquals(Arrays.asList(id), ids(select));

        ArchiveShareDownloadRequest download = new ArchiveShareDownloadRequest();
        download.setShareId(id);
        assertEquals("/archives/" + id + ".zip", Reply.of(download).success.data);
    }

    @Test
    public void selectSendsStatusCategoryKeywordSortAndPage() {
        ArchiveShareSelectRequest select = new ArchiveShareSelectRequest();
        // The default order is 2 then 1; HOT sort gives 1 then 2.
        assertEquals(Arrays.asList("2", "1"), ids(select));
        select.setSortField(ArchiveShareSelectRequest.HOT);
        assertEquals(Arrays.asList("1", "2"), ids(select));
        select.setPageSize(1);
        // With one item per page, page 2 of the HOT order holds only share 2.
        select.setPage(2);
        assertEquals(Arrays.asList("2"), ids(select));

        select = new ArchiveShareSelectRequest();
        // Unpublished gives only share 3; published with category 1 gives share 1.
        select.setStatus(ArchiveShareSelectRequest.UNPUBLISHED);
        assertEquals(Arrays.asList("3"), ids(select));
        select.setStatus(ArchiveShareSelectRequest.PUBLISHED);
        select.setCategory("1");
        assertEquals(Arrays.asList("1"), ids(select));
        // Setting a field back to null drops it from the request, since null params are not sent,
        // so that filter no longer applies.
        select.setCategory(null);
        select.setKeyword("panda");
        assertEquals(Arrays.asList("2"), ids(select));
        select.setKeyword(null);
        // With the category and keyword cleared, the published list is back in its default order.
        assertEquals(Arrays.asList("2", "1"), ids(select));
    }

    @Test
    public void toolQueriesAnswerWithTheToolsRecords() {
        // get(1) reads the second record of each fixed stub list.
        assertEquals("Zoo", Reply.of(new ShareArchiveCategoryQuery()).success.data.get(1).name);
        assertEquals("panda", Reply.of(new SearchWordListQuery()).success.data.get(1).word);
        assertEquals(12, Reply.of(new ClientVersionCheck()).success.data.versionCode);
        assertEquals(Arrays.asList("com.example.zoo", "com.example.farm"), Reply.of(new SupportPackageQuery()).success.data);
        PackageConfigQuery config = new PackageConfigQuery();
        config.setPackageName("com.example.farm");
        assertEquals("farm-config", Reply.of(config).success.data.config);
        assertEquals("default-47", Reply.of(new DefaultToolConfigQuery()).success.data.config);

        // Page 1 holds at least three packages and page 2 is empty, so all of them fit in one page
        // of 20.
        ToolWarehousePackageList warehouse = new ToolWarehousePackageList();
        assertEquals("com.example.safari", Reply.of(warehouse).success.data.get(2).packageName);
        warehouse.setPage(2);
        assertTrue(Reply.of(warehouse).success.data.isEmpty());
    }

    @Test
    public void updateCheckSendsTheInstalledVersion() {
        PackageInfo installed = new PackageInfo();
        installed.packageName = "com.example.zoo";
        installed.versionCode = 3;
        // A zoo package at version 3 is installed; the server offers version 30 for it and nothing
        // for farm, which is not installed.
        shadowOf(App.getInstance().getPackageManager()).installPackage(installed);

        List<AppPackage> updates = Reply.of(new PackageUpdateCheck("com.example.zoo")).success.data;
        assertEquals(1, updates.size());
        assertEquals(30, updates.get(0).versionCode);
        assertTrue(Reply.of(new PackageUpdateCheck("com.example.farm")).success.data.isEmpty());
    }

    @Test
    public void offlineTipsArePendingUntilCancelled() {
        LoginBean user = signIn("device-a");
        // Tips stay pending until TipsCancelRequest is sent for this user; after that the query
        // returns false.
        assertTrue(Reply.of(new OfflineTipsQuery()).success.data);
        assertTrue(Reply.of(new TipsCancelRequest(user.userId)).success.data);
        assertEquals(false, Reply.of(new OfflineTipsQuery()).success.data);
    }

    @Test
    public void refusalReachesOnFailWithTheServersMessage() {
        // The server refuses a token it never issued, and the refusal reaches onFail with the
        // server's own message.
        UserSession.getInstance().token = "forged";
        ArchiveShareDownloadRequest download = new ArchiveShareDownloadRequest();
        download.setShareId("1");
        Reply<String> reply = Reply.of(download);
        assertNull(reply.success);
        assertEquals("token not issued: forged", reply.failure.msg);
    }

    @Test
    public void withTheServerDownOnlyACachedReplyAnswers() {
        // The first call caches the support list. With the server stopped, the same query answers
        // from that copy, while ClientVersionCheck, never sent before, fails with the connection
        // error.
        List<String> packages = Reply.of(new SupportPackageQuery()).success.data;
        server.stop();
        assertEquals(packages, Reply.of(new SupportPackageQuery()).success.data);
        Reply<?> uncached = Reply.of(new ClientVersionCheck());
        assertNull(uncached.success);
        assertTrue(uncached.failure.msg != null);
    }
}
