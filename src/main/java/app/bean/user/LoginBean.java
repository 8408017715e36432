/*
 * Carries the user id and token from the user query; the request tests copy both into the session.
 */
package app.bean.user;

/**
 * 设备对应的登录账号
 */
public class LoginBean {
    public String userId;
    public String token;
}
