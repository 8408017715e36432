/*
 * Holds a tool's default configuration as an id and a config string.
 */
package app.model.config;

/**
 * 工具默认配置
 */
public class ToolDefaultConfig {
    public String id;
    public String config;
}
