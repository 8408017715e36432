/*
 * Contract for an archive pipeline: initialize it with a Context, then download, unpack, sync and
 * upload an ArchiveBean. It also answers readiness and download-state queries and offers one
 * cancel for all work.
 */
package app.archive;

import android.content.Context;

import app.bean.common.ArchiveBean;
import app.core.download.DownloadParams;

public interface ArchiveManager {
    void initialize(Context context);

    /**
     * 开始下载压缩包
     */
    void startDownload(ArchiveBean archive, DownloadParams params);

    /**
     * 开始解压
     */
    void unpackArchive(Context context, ArchiveBean archive);

    /**
     * 开始更新
     */
    void startSync(Context context, ArchiveBean archive);

    /**
     * 开始上传
     */
    void startUpload(Context context, ArchiveBean archive);



    /**
     * 资源包是否准备好
     */
    boolean isReady();

    /**
     * 取消所有操作
     */
    void cancel();

    /**
     * 是否正在下载
     */
    boolean isDownloading();
}
