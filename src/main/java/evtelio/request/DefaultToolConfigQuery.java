/*
 * Fetches the ToolDefaultConfig with id "47" from "v3.toolDefaultConfig.queryById". The
 * constructor fixes the id, and the request is never cached and needs no login.
 */
package evtelio.request;

import app.model.config.ToolDefaultConfig;
import app.network.request.ObjectRequest;

/**
 * 获取默认工具配置
 */
public class DefaultToolConfigQuery extends ObjectRequest<ToolDefaultConfig> {

    public DefaultToolConfigQuery() {
        params.id = "47";
    }

    @Override
    public String getMethodName() {
        return "v3.toolDefaultConfig.queryById";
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
