/*
 * Holds one archive category: its id and display name.
 */
package app.model.share;

/**
 * 分票分类
 */
public class ShareArchiveCategory {
    public String id;
    public String name;
}
