/*
 * Pairs a package name with that package's config string.
 */
package app.model.share;

/**
 * 包的访问配置
 */
public class PackageConfig {
    public String packageName;
    public String config;
}
