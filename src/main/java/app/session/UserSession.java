/*
 * Holds the current user's id and token in memory, mirrored in app preferences and in a dot-named
 * encoded file on external storage. checkLoginAndRun is the entry point. With a token present it
 * runs the action at once. Otherwise it asks for storage permission, tries to restore credentials
 * from the file, and falls back to a network login through UserIdQuery. A successful login runs
 * the action, broadcasts success and persists the pair; a failed or empty response shows a toast
 * and broadcasts failure.
 */
package app.session;

import android.app.Activity;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Base64;

import com.vd.animalbs.tool.R;
import com.vd.animalbs.tool.app.App;
import com.vd.animalbs.tool.base.bean.permission.PermissionBean;

import app.base.http.ApiResponse;
import app.base.net.RequestCallback;
import app.base.permission.PermissionCallback;
import app.base.util.StreamUtils;
import app.base.util.ToastUtils;
import app.bean.user.LoginBean;
import app.crypto.ByteCipher;
import app.events.LoginEventBroadcaster;
import evtelio.request.UserIdQuery;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

public class UserSession {
    public static volatile UserSession instance;

    public static final String userIdKey = "userId";
    public static final String tokenKey = "token";

    /**
     * These initializers read saved preferences when the singleton is first built, so
     * App.getInstance() must already be available; a missing key gives an empty string, which
     * counts as logged out.
     */
    public String userId = App.getInstance().getPreferences().getString(userIdKey, "");
    public String token = App.getInstance().getPreferences().getString(tokenKey, "");


    public static final UserSession getInstance() {
        if (instance == null) {
            synchronized (UserSession.class) {
                if (instance == null) {
                    instance = new UserSession();
                }
            }
        }
        return instance;
    }

    /**
     * 检查登录并执行指定操作
     */
    public void checkLoginAndRun(Activity activity, Runnable runnable) {
        if (isLoggedIn()) {
            runnable.run();
            return;
        }

        PermissionCallback callback = new PermissionCallback() {
            @Override
            public void onCheckPermissionSuccess() {
                // Runs only after storage permission is granted, because the stored-credentials
                // file lives on external storage.
                if (readStoredCredentials()) {
                    runnable.run();
                } else {
                    requestLogin(activity, runnable);
                }
            }
        };

        new PermissionBean()
                .addStoragePermission()
                .setCallback(callback)
                .check(activity);
    }

    /**
     * 请求登录
     */
    private void requestLogin(Activity activity, Runnable successRunnable) {
        UserIdQuery query = new UserIdQuery();
        query.setActivity(activity);
        query.setCallback(new RequestCallback<LoginBean>() {
                @Override
                public void onFail(ApiResponse<LoginBean> response) {
                    super.onFail(response);
                    ToastUtils.getInstance().show(R.string.toast_net_error2);
                    LoginEventBroadcaster.getInstance().onFail();
                }

                @Override
                public void onSuccess(ApiResponse<LoginBean> response) {
                    //访问接口返回字段，登录成功后存储token(以及ID等信息)
                    userId = response.data.userId;
                    token = response.data.token;

                    if (!TextUtils.isEmpty(userId) && !TextUtils.isEmpty(token)) {
                        // The action runs first, then listeners are notified, then the pair is
                        // persisted; an exception thrown by the action would skip the last two
                        // steps.
                        successRunnable.run();
                        LoginEventBroadcaster.getInstance().onSuccess();
                        saveCredentials();
                    } else {
                        userId = token = "";
                        // Calls this callback's own onFail, so an empty id or token gets the same
                        // toast and failure broadcast as a network error.
                        onFail(response); //如果返回字段为空，登录失败
                    }
                }
            });
        query.execute();
    }

    /**
     * 保存凭证
     */
    private void saveCredentials() {
        App.getInstance().getPreferences().edit()
                .putString(userIdKey, userId)
                .putString(tokenKey, token)
                .apply();

        try {
            // Stored as "id|token", for example "42|abc"; readStoredCredentials splits on the same
            // separator, so the two parts must keep this order.
            String data = userId + "|" + token;
            byte[] dataBytes = data.getBytes();

            // 加解密
            ByteCipher.apply(dataBytes);

            // The file name is a dot followed by the package name, so writer and reader find the
            // same file; the steps here (join, ByteCipher, Base64) are undone in reverse order on
            // read.
            String fileName = "." + App.getInstance().getPackageName();
            File file = new File(Environment.getExternalStorageDirectory(), fileName);
            FileOutputStream outputStream = new FileOutputStream(file);
            outputStream.write(Base64.encode(dataBytes, Base64.DEFAULT));
            outputStream.close();
        } catch (Exception e) {
            // An I/O failure is only logged; the preferences were already written above, so the
            // session still survives a restart through them.
            e.printStackTrace();
        }
    }

    /**
     * 从文件读取凭证
     */
    private boolean readStoredCredentials() {
        try {
            String fileName = "." + App.getInstance().getPackageName();
            File file = new File(Environment.getExternalStorageDirectory(), fileName);
            // Decoding reverses saveCredentials: Base64 first, then ByteCipher, then splitting on
            // the separator.
            byte[] dataBytes = Base64.decode(
                    StreamUtils.readString(new FileInputStream(file)).getBytes(),
                    Base64.DEFAULT
                                              );

            // 加解密
            ByteCipher.apply(dataBytes);

            // The pipe is escaped because split takes a regex: "42|abc" gives ["42","abc"]. A
            // string without a pipe makes credentials[1] throw, which the catch turns into false,
            // but only after userId has already been replaced.
            String[] credentials = new String(dataBytes).split("\\|");
            userId = credentials[0];
            token = credentials[1];

            // Both parts must be non-empty; otherwise checkLoginAndRun falls back to a network
            // login.
            return !TextUtils.isEmpty(userId) && !TextUtils.isEmpty(token);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 获取用户ID
     */
    public String getUserId() {
        return userId;
    }

    /**
     * 获取令牌
     */
    public String getToken() {
        return token;
    }

    /**
     * 检查是否已登录
     */
    public boolean isLoggedIn() {
        // Only the token is checked, so a session with a token but an empty userId still counts as
        // logged in.
        return !TextUtils.isEmpty(token);
    }

}
