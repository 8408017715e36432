/*
 * Asks "v3.clientversion.checkUpdates" for a ClientVersion. No parameters are set here, the cache
 * is skipped and no login is needed.
 */
package evtelio.request;

import app.network.model.ClientVersion;
import app.network.request.ObjectRequest;

/**
 * 客户端版本查询
 */
public class ClientVersionCheck extends ObjectRequest<ClientVersion> {
    @Override
    public String getMethodName() {
        return "v3.clientversion.checkUpdates";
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
