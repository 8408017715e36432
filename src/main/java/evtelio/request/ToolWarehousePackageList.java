/*
 * Pages through AppPackage entries for toolId "47" from "v3.toolWarehousePackageR.list", 10 per
 * page by default. The inherited paging setters can change this before sending. The request is
 * uncached and needs no login.
 */
package evtelio.request;

import app.network.model.AppPackage;
import app.network.request.ListRequest;

/**
 * 工具仓库包列表
 */
public class ToolWarehousePackageList extends ListRequest<AppPackage> {

    public ToolWarehousePackageList() {
        setPageSize(10);
        params.toolId = "47";
    }

    @Override
    public String getMethodName() {
        return "v3.toolWarehousePackageR.list";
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
