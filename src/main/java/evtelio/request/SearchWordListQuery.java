/*
 * Lists SearchWord entries for toolId "47" through "v3.toolSearchWord.queryAll", with caching off
 * and no login required. No paging values are set here.
 */
package evtelio.request;

import app.model.share.SearchWord;
import app.network.request.ListRequest;

/**
 * 工具推荐搜索词
 */
public class SearchWordListQuery extends ListRequest<SearchWord> {
    public SearchWordListQuery() {
        params.toolId = "47";
    }

    @Override
    public String getMethodName() {
        return "v3.toolSearchWord.queryAll";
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
