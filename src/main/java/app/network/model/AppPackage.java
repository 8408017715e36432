/*
 * Describes an app package by name, numeric version code and version name; update checks answer
 * with a list of these.
 */
package app.network.model;

/**
 * 应用包
 */
public class AppPackage {
    public String packageName;
    public int versionCode;
    public String versionName;
}
