/*
 * Lists ShareArchiveCategory entries for toolId "47" through
 * "v3.evteLioArchiveCategory.queryByToolId", without caching or login.
 */
package evtelio.request;

import app.model.share.ShareArchiveCategory;
import app.network.request.ListRequest;

/**
 * 按工具查询分票分类
 */
public class ShareArchiveCategoryQuery extends ListRequest<ShareArchiveCategory> {

    public ShareArchiveCategoryQuery() {
        // With page 1 and a page size of 50, one request covers up to 50 categories.
        setPage(1);
        // 设置为大值，统一查询出来
        setPageSize(50);

        params.toolId = "47";
    }

    @Override
    public String getMethodName() {
        return "v3.evteLioArchiveCategory.queryByToolId";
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
