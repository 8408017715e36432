/*
 * Calls "v3.toolUserOfflineTips.cancelTips" for toolId "47" and returns a Boolean. Unlike
 * OfflineTipsQuery, the userId comes from the caller, not from the session.
 */
package evtelio.request;

import app.network.request.ObjectRequest;

/**
 * 取消用户下线提示
 */
public class TipsCancelRequest extends ObjectRequest<Boolean> {
    public TipsCancelRequest(String userId) {
        params.userId = userId;
        params.toolId = "47";
    }

    @Override
    public String getMethodName() {
        return "v3.toolUserOfflineTips.cancelTips";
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
