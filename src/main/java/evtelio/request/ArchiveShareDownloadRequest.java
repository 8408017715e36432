/*
 * Calls "v4.archiveShare.downloadShare" for one share id. It starts with the session's userId and
 * type "8". setToken overwrites that same userId field, so the value from the last write is the
 * one sent.
 */
package evtelio.request;

import app.network.request.ObjectRequest;
import app.session.UserSession;

/**
 * 分票通下载分票
 */
public class ArchiveShareDownloadRequest extends ObjectRequest<String> {
    public ArchiveShareDownloadRequest() {
        params.userId = UserSession.getInstance().getUserId();
        params.type = "8";
    }

    @Override
    public String getMethodName() {
        return "v4.archiveShare.downloadShare";
    }

    public void setShareId(String shareId) {
        params.id = shareId;
    }

    public void setToken(String token) {
        this.params.userId = token;
    }

}
