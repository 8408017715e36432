/*
 * Asks "v3.toolUserOfflineTips.queryByToolIdWithUserId" for a Boolean about offline tips for the
 * session user and toolId "47". The userId is read once at construction, so a later change of user
 * needs a new instance.
 */
package evtelio.request;

import app.network.request.ObjectRequest;
import app.session.UserSession;

/**
 * 获取离线提示请求
 */
public class OfflineTipsQuery extends ObjectRequest<Boolean> {

    public OfflineTipsQuery() {
        params.userId = UserSession.getInstance().getUserId();
        params.toolId = "47";
    }

    @Override
    public String getMethodName() {
        return "v3.toolUserOfflineTips.queryByToolIdWithUserId";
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
