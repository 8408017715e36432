/*
 * Builds the "v4.archiveShare.addArchiveShareFromTool" call that adds a shared archive and returns
 * a String result. The constructor fixes toolId to "47" and takes userId from the current
 * UserSession. The setters then fill the owner, size, cover, language, package, extra and source
 * fields in the inherited params before the request is sent.
 */
package evtelio.request;

import app.network.model.AppPackage;
import app.network.request.ObjectRequest;
import app.session.UserSession;

/**
 * 分票通添加分享分票
 */
public class ArchiveShareAddRequest extends ObjectRequest<String> {

    public ArchiveShareAddRequest() {
        params.toolId = "47";
        params.userId = UserSession.getInstance().getUserId();
    }

    @Override
    public String getMethodName() {
        return "v4.archiveShare.addArchiveShareFromTool";
    }

    /**
     * Writes ownerId, not userId, so the session userId set in the constructor stays as it was.
     */
    public void setUserId(String userId) {
        params.ownerId = userId;
    }

    /**
     * total is sent as its decimal string, for example 1024 becomes "1024".
     */
    public void setTotal(long total) {
        params.total = String.valueOf(total);
    }

    public void setOwnerName(String ownerName) {
        params.ownerName = ownerName;
    }

    public void setCoverUrl(String coverUrl) {
        params.coverUrl = coverUrl;
    }

    public void setLanguage(String language) {
        params.language = language;
    }

    /**
     * Copies the package name, the version code as a string and the version name from the given
     * AppPackage.
     */
    public void copyFromTool(AppPackage toolPackage) {
        params.packageName = toolPackage.packageName;
        params.versionCode = String.valueOf(toolPackage.versionCode);
        params.versionName = toolPackage.versionName;
    }

    public void setExtra(String extra) {
        params.extra = extra;
    }

    public void setSource(String packageName) {
        params.source = packageName;
    }
}
