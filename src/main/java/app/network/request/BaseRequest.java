/*
 * Sends an API call as one JSON POST and hands the parsed reply back on the main thread. execute
 * starts a thread that runs send. send builds a body from the method name, the non-null params
 * and, when login is required, the session's user id and token. It posts that body and parses the
 * reply into ApiResponse of the subclass's data type. Successful replies are kept in the app
 * preferences, an I/O failure is answered from that copy when one exists, and deliver then picks
 * onSuccess or onFail by the reply code.
 */
package app.network.request;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.vd.animalbs.tool.R;
import com.vd.animalbs.tool.app.App;

import app.base.http.ApiResponse;
import app.base.net.RequestCallback;
import app.base.util.StreamUtils;
import app.session.UserSession;

import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * 请求基类：在后台线程把方法名和参数发给接口服务器，在主线程回调
 *
 * @param <D> data的类型
 */
public abstract class BaseRequest<D> {
    private static final Gson GSON = new Gson();

    /**
     * Fill these before execute; send reads them later on the background thread.
     */
    public final RequestParams params = new RequestParams();
    /**
     * Optional; if set and finishing, deliver drops the reply.
     */
    public Activity activity;
    public RequestCallback<D> callback;

    public abstract String getMethodName();

    /**
     * data的类型，由子类的泛型参数得出
     */
    protected abstract Type getDataType();

    public boolean isCacheEnabled() {
        return true;
    }

    public boolean isLoginRequired() {
        return true;
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public void setCallback(RequestCallback<D> callback) {
        this.callback = callback;
    }

    /**
     * Every call starts a new thread and sends again, using the params as they are at that moment.
     */
    public void execute() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                final ApiResponse<D> response = send();
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        deliver(response);
                    }
                });
            }
        }).start();
    }

    /**
     * 请求服务器；服务器不可达时，开启缓存的请求用上次成功的返回
     */
    private ApiResponse<D> send() {
        SharedPreferences preferences = App.getInstance().getPreferences();
        // Set before post, so when post throws an I/O error there is always a key to look up.
        String cacheKey = null;
        try {
            JSONObject body = new JSONObject();
            JSONObject fields = toJson(params);
            body.put("method", getMethodName());
            body.put("params", fields);
            // Read at send time, so the id and token are whatever the session holds at that
            // moment.
            if (isLoginRequired()) {
                body.put("userId", UserSession.getInstance().getUserId());
                body.put("token", UserSession.getInstance().getToken());
            }
            // For example cache:<method>:{"page":1,"pageSize":20}; each combination of page and
            // filters gets its own entry.
            cacheKey = "cache:" + getMethodName() + ":" + fields;

            String reply = post(body.toString());
            ApiResponse<D> response = parse(reply);
            // Only code 200 is stored, so a refusal never overwrites a good copy; the raw text is
            // kept and parsed again when used.
            if (isCacheEnabled() && response.code == ApiResponse.CODE_SUCCESS) {
                preferences.edit().putString(cacheKey, reply).apply();
            }
            return response;
        } catch (Exception e) {
            // Only I/O errors, such as no connection, a timeout or an HTTP error status, fall back
            // to the cache; a JSON or parse error goes straight to the -1 reply.
            String cached = e instanceof IOException && isCacheEnabled() ? preferences.getString(cacheKey, null) : null;
            if (cached != null) {
                // The copy was a success when stored, so the caller gets onSuccess with old data
                // and nothing marks it as cached.
                return parse(cached);
            }
            ApiResponse<D> response = new ApiResponse<>();
            // -1 never equals CODE_SUCCESS, so deliver sends this to onFail; msg may be null.
            response.code = -1;
            response.msg = e.getMessage();
            return response;
        }
    }

    private String post(String body) throws IOException {
        URL url = new URL(App.getInstance().getString(R.string.api_server_url));
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        try {
            // Either timeout throws an IOException, which send handles like an unreachable server.
            connection.setConnectTimeout(5000);
            connection.setReadTimeout(15000);
            connection.setDoOutput(true);
            connection.setRequestMethod("POST");
            connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            // Closing the stream ends the body before getInputStream reads the reply.
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
            // getInputStream throws for an HTTP error status, so only a successful body is parsed.
            return StreamUtils.readString(connection.getInputStream());
        } finally {
            connection.disconnect();
        }
    }

    private ApiResponse<D> parse(String reply) {
        // Builds the full type at run time, e.g. ApiResponse<List<ArchiveShare>>, so Gson fills
        // data with typed objects rather than maps.
        return GSON.fromJson(reply, TypeToken.getParameterized(ApiResponse.class, getDataType()).getType());
    }

    private void deliver(ApiResponse<D> response) {
        // An unset activity never blocks delivery; with no callback, or with a finishing activity,
        // neither method runs.
        if (callback == null || (activity != null && activity.isFinishing())) {
            return;
        }
        if (response.code == ApiResponse.CODE_SUCCESS) {
            callback.onSuccess(response);
        } else {
            callback.onFail(response);
        }
    }

    private static JSONObject toJson(RequestParams params) throws Exception {
        JSONObject object = new JSONObject();
        // putOpt leaves out nulls, so a fresh list request sends only page and pageSize.
        for (Field field : RequestParams.class.getFields()) {
            object.putOpt(field.getName(), field.get(params));
        }
        return object;
    }

    /**
     * 子类声明的泛型参数，如 UserIdQuery extends ObjectRequest&lt;LoginBean&gt; 中的 LoginBean
     */
    protected Type getTypeArgument() {
        // Works only when the concrete class directly extends ObjectRequest or ListRequest with a
        // concrete type; a further subclass has a plain superclass, and the cast throws
        // ClassCastException.
        return ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
    }
}
