/*
 * Holds one shared archive as the server describes it, with every field as text; for example, a
 * version code of 30 set on the package arrives here as "30".
 */
package app.model.share;

/**
 * 分享的分票
 */
public class ArchiveShare {
    public String id;
    public String status;
    public String category;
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
}
