/*
 * Holds a client version as a numeric code and a display name.
 */
package app.network.model;

/**
 * 客户端版本
 */
public class ClientVersion {
    public int versionCode;
    public String versionName;
}
