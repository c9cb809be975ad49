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
import okhttp3.ResponseBody;

/**
 * 文件下载，回调都在主线程
 */
public class DownloadUtil {

    private static DownloadUtil downloadUtil;
    private final OkHttpClient okHttpClient = new OkHttpClient();
    private final Handler handler = new Handler(Looper.getMainLooper());

    public static synchronized DownloadUtil get() {
        if (downloadUtil == null) {
            downloadUtil = new DownloadUtil();
        }
        return downloadUtil;
    }

    /**
     * 下载文件，保存为 缓存目录/versionName.apk
     */
    public void downloadFile(Context context, String url, String versionName, final HttpFileCallBack callBack) {
        final File file = new File(context.getCacheDir(), versionName + ".apk");
        Request request = new Request.Builder().url(url).build();
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                postFailure(callBack, -1, e.toString());
            }

            @Override
            public void onResponse(Call call, Response response) {
                try (Response r = response) {
                    if (!r.isSuccessful()) {
                        postFailure(callBack, r.code(), r.message());
                        return;
                    }
                    ResponseBody body = r.body();
                    final long total = body.contentLength();
                    try (InputStream is = body.byteStream(); OutputStream os = new FileOutputStream(file)) {
                        byte[] buf = new byte[8192];
                        long sum = 0;
                        int lastPercent = -1;
                        int len;
                        while ((len = is.read(buf)) != -1) {
                            os.write(buf, 0, len);
                            sum += len;
                            if (total > 0 && (int) (sum * 100 / total) != lastPercent) {
                                lastPercent = (int) (sum * 100 / total);
                                final float progress = sum * 1f / total;
                                handler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        callBack.onDownloadProgress(progress, total);
                                    }
                                });
                            }
                        }
                    }
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            callBack.onSuccess(file);
                        }
                    });
                } catch (IOException e) {
                    postFailure(callBack, -1, e.toString());
                }
            }
        });
    }

    private void postFailure(final HttpFileCallBack callBack, final int code, final String info) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                callBack.onFailure(code, info);
            }
        });
    }
}
