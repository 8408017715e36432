/*
 * Fetches a list of Strings for toolId "47" from "v3.toolDefaultConfig.getSupportPackage".
 */
package evtelio.request;

import app.network.request.ListRequest;

/**
 * 获取支持的包
 */
public class SupportPackageQuery extends ListRequest<String> {

    public SupportPackageQuery() {
        params.toolId = "47";
    }

    @Override
    public String getMethodName() {
        return "v3.toolDefaultConfig.getSupportPackage";
    }
}
