/*
 * Fetches a PackageConfig by package name from
 * "v3.tool.PackageConfig.queryByPackageName4commonTool". commonToolId is fixed to "47", and
 * setPackageName supplies the lookup key.
 */
package evtelio.request;

import app.model.share.PackageConfig;
import app.network.request.ObjectRequest;

/**
 * 分票通访问配置，通过包名进行查询
 */
public class PackageConfigQuery extends ObjectRequest<PackageConfig> {
    public PackageConfigQuery() {
        params.commonToolId = "47";
    }

    public void setPackageName(String packageName) {
        params.packageName = packageName;
    }

    @Override
    public String getMethodName() {
        return "v3.tool.PackageConfig.queryByPackageName4commonTool";
    }
}
