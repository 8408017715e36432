/*
 * Paged request whose data is a list of the subclass's element type; the constructor puts page 1
 * and a page size of 20 into params, so both are always sent.
 */
package app.network.request;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

/**
 * 返回列表的分页请求，列表元素为T
 */
public abstract class ListRequest<T> extends BaseRequest<List<T>> {
    public static final int DEFAULT_PAGE_SIZE = 20;

    public ListRequest() {
        params.page = 1;
        params.pageSize = DEFAULT_PAGE_SIZE;
    }

    public void setPage(int page) {
        params.page = page;
    }

    public void setPageSize(int pageSize) {
        params.pageSize = pageSize;
    }

    @Override
    protected Type getDataType() {
        // Wraps the element type in List so Gson builds typed elements.
        return TypeToken.getParameterized(List.class, getTypeArgument()).getType();
    }
}
