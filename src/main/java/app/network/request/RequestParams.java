/*
 * One shared set of every parameter a request may send; BaseRequest copies each public field into
 * the JSON body by reflection.
 */
package app.network.request;

import org.json.JSONArray;

/**
 * 请求参数：只发送已设置（非null）的字段
 */
public class RequestParams {
    public String toolId;
    public String commonToolId;
    public String id;
    public String userId;
    public String ownerId;
    public String ownerName;
    public String total;
    public String coverUrl;
    public String language;
    public String packageName;
    public String versionCode;
    public String versionName;
    public String extra;
    public String source;
    public String type;
    public String statusFilter;
    public String keyword;
    public String sortField;
    public String status;
    public String category;
    public String deviceId;
    /**
     * Sent as a nested JSON array, not as text.
     */
    public JSONArray packages;
    /**
     * Boxed, so an unset page stays null and is left out, whereas an int would always send 0.
     */
    public Integer page;
    public Integer pageSize;
}
