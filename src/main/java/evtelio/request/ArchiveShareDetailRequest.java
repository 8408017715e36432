/*
 * Fetches one ArchiveShare by id through "v4.archiveShare.detail4commonTool". Call setShareId
 * before sending. The request skips the cache and needs no login.
 */
package evtelio.request;

import app.model.share.ArchiveShare;
import app.network.request.ObjectRequest;

/**
 * 分票通分票详情
 */
public class ArchiveShareDetailRequest extends ObjectRequest<ArchiveShare> {

    @Override
    public String getMethodName() {
        return "v4.archiveShare.detail4commonTool";
    }

    public void setShareId(String shareId) {
        params.id = shareId;
    }

    @Override
    public boolean isCacheEnabled() {
        return false;
    }

    @Override
    public boolean isLoginRequired() {
        return false;
    }

}
