/*
 * Downloads a URL into the app cache directory with OkHttp and reports progress, success or
 * failure to an HttpFileCallBack. Every callback is posted to a Handler on the main looper, so
 * callers may touch views from it. The singleton from get() shares one client and one handler
 * across all downloads. downloadFile only enqueues the call and returns at once, so results arrive
 * later.
 */
package com.zhy.http.okhttp.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.zhy.http.okhttp.callback.HttpFileCallBack;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** 文件下载，回调都在主线程 */
public class DownloadUtil {

    /**
     * Created lazily inside the synchronized get(), so concurrent first calls still end up with
     * one instance.
     */
    private static DownloadUtil downloadUtil;
    private final OkHttpClient okHttpClient = new OkHttpClient();
    private final Handler handler = new Handler(Looper.getMainLooper());

    public static synchronized DownloadUtil get() {
        if (downloadUtil == null) downloadUtil = new DownloadUtil();
        return downloadUtil;
    }

    // 保存为 缓存目录/versionName.apk
    public void downloadFile(Context context, String url, String versionName, HttpFileCallBack callBack) {
        // A second download with the same versionName overwrites the same file.
        File file = new File(context.getCacheDir(), versionName + ".apk");
        okHttpClient.newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Connection-level failures report code -1 together with the exception text.
                fail(callBack, -1, e.toString());
            }

            @Override
            public void onResponse(Call call, Response response) {
                // try-with-resources closes the response, and with it the body, on every path,
                // including the early return for a non-2xx status.
                try (Response r = response) {
                    if (!r.isSuccessful()) {
                        fail(callBack, r.code(), r.message());
                        return;
                    }
                    // contentLength is -1 when the server sends no length. total is then not
                    // positive, so no progress is reported, only success.
                    long total = r.body().contentLength();
                    try (InputStream is = r.body().byteStream(); OutputStream os = new FileOutputStream(file)) {
                        byte[] buf = new byte[8192];
                        long sum = 0;
                        int lastPercent = -1;
                        for (int len; (len = is.read(buf)) != -1; ) {
                            os.write(buf, 0, len);
                            sum += len;
                            // Progress is posted only when the whole percentage changes, so there
                            // are at most about 101 posts per file. lastPercent starts at -1, so
                            // the first chunk always posts. Example: total 200000 and sum 8192
                            // give percent 4 and progress 0.04096.
                            if (total > 0 && (int) (sum * 100 / total) != lastPercent) {
                                lastPercent = (int) (sum * 100 / total);
                                float progress = sum * 1f / total;
                                handler.post(() -> callBack.onDownloadProgress(progress, total));
                            }
                        }
                    }
                    // Posted only after both streams are closed, so the file is complete when
                    // onSuccess sees it.
                    handler.post(() -> callBack.onSuccess(file));
                } catch (IOException e) {
                    // Read and write errors, including a failure to open the output file, also
                    // report -1.
                    fail(callBack, -1, e.toString());
                }
            }
        });
    }

    private void fail(HttpFileCallBack callBack, int code, String info) {
        handler.post(() -> callBack.onFailure(code, info));
    }
}
