/*
 * Holds the decoded reply envelope; BaseRequest treats a code equal to CODE_SUCCESS as success and
 * any other code as failure.
 */
package app.base.http;

/**
 * 接口返回：{code, msg, data}
 */
public class ApiResponse<T> {
    public static final int CODE_SUCCESS = 200;

    public int code;
    public String msg;
    public T data;
}
