/*
 * Lists pages of ArchiveShare through "v4.archiveShare.select4commonTool" for toolId "47", with no
 * caching and no login required. The constructor applies the defaults, and each setter then
 * overwrites a single params field. The string constants below give values for sortField and
 * status.
 */
package evtelio.request;

import android.text.TextUtils;

import app.model.share.ArchiveShare;
import app.network.request.ListRequest;
import app.session.UserSession;

/**
 * 分票通浏览分票
 */
public class ArchiveShareSelectRequest extends ListRequest<ArchiveShare> {
    /**
     * Defaults are 10 per page, sorted NEW and status PUBLISHED; callers override them after
     * construction.
     */
    public ArchiveShareSelectRequest() {
        params.toolId = "47";

        // 设置默认每页查询10条
        setPageSize(10);
        // 设置默认首页排序
        setSortField(NEW);
        // 设置默认查询条件
        setStatus(PUBLISHED);
    }

    @Override
    public String getMethodName() {
        return "v4.archiveShare.select4commonTool";
    }

    public void setStatusFilter(String statusFilter) {
        params.statusFilter = statusFilter;
    }

    /**
     * A null or empty keyword is sent as "" rather than left as it was, so this call also clears
     * any earlier keyword.
     */
    public void setKeyword(String keyword) {
        if (!TextUtils.isEmpty(keyword)) {
            params.keyword = keyword;
        } else {
            params.keyword = "";
        }
    }

    /**
     * fillToken and setToken both write params.userId. fillToken reads it from UserSession and
     * setToken uses the caller's value, so the later call wins.
     */
    public void fillToken() {
        params.userId = UserSession.getInstance().getUserId();
    }

    public void setSortField(String sortField) {
        params.sortField = sortField;
    }

    public void setStatus(String status) {
        // String.valueOf turns a null status into the text "null" instead of null.
        params.status=String.valueOf(status);
    }

    public void setCategory(String category) {
        params.category = category;
    }

    public void setToken(String token) {
        this.params.userId = token;
    }

    @Override
    public boolean isCacheEnabled() {
        return false;
    }

    @Override
    public boolean isLoginRequired() {
        return false;
    }

    /**
     * 草稿
     */
    public static final String DRAFT = "draft";

    /**
     * 失败的
     */
    public static final String FAIL = "fail";

    /**
     * 最热
     */
    public static final String HOT = "hot";

    /**
     * 最新
     */
    public static final String NEW = "new";

    /**
     * 已发布
     */
    public static final String PUBLISHED = "published";

    /**
     * 未发布
     */
    public static final String UNPUBLISHED = "unpublished";

    /**
     * 已拒绝
     */
    public static final String REJECTED = "rejected";
}
