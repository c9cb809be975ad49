package com.zhy.http.okhttp.callback;

import java.io.File;

/**
 * 文件下载回调（主线程）
 */
public interface HttpFileCallBack {

    void onSuccess(File file);

    /**
     * @param progress 进度 0..1
     * @param total    文件总大小
     */
    void onDownloadProgress(float progress, long total);

    void onFailure(int code, String info);
}
