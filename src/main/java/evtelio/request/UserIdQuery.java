/*
 * Looks up a LoginBean for this device through "v3.user.getUserIdByDid". It sends the Android id,
 * read from App when the object is constructed.
 */
package evtelio.request;

import com.vd.animalbs.tool.app.App;

import app.bean.user.LoginBean;
import app.network.request.ObjectRequest;

/**
 * 通过设备id获得该设备登录账号对应id
 */
public class UserIdQuery extends ObjectRequest<LoginBean> {

    public UserIdQuery() {
        params.deviceId = App.getInstance().getAndroidId();
    }

    @Override
    public String getMethodName() {
        return "v3.user.getUserIdByDid";
    }
}
