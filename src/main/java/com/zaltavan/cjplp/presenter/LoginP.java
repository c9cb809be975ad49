/*
 * Sends login-related requests and reports each result to its screen through returnData. call
 * enqueues every request on a shared OkHttpClient and moves the reply onto the main thread. post
 * sends the map as JSON and parses the code, message and result envelope. Only code 201 or the
 * success code reach a per-method Answer. Code 403 stores the message and reopens
 * QuickLoginActivity. Network failures, non-2xx replies and other codes go to refuse, which shows
 * a toast and sends REFUSED.
 */
package com.zaltavan.cjplp.presenter;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.hyphenate.easeui.utils.ConstantsIM;
import com.zaltavan.cjplp.QuickLoginActivity;
import com.zaltavan.cjplp.base.BaseActivity;
import com.zaltavan.cjplp.bean.LoginBean;
import com.zaltavan.cjplp.bean.UpdateBean;
import com.zhy.http.okhttp.config.ApiConfig;
import com.zhy.http.okhttp.utils.ToastUtils;

import java.io.IOException;
import java.util.Collections;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 登录相关接口：结果通过 view.returnData(requestCode, data) 返回页面
 */
public class LoginP {

    public static final int CODE_FROZEN = 403;//账号已冻结
    public static final int CODE_WX_UNBOUND = 201;//微信 openId 未绑定账号
    public static final int REFUSED = -1;//returnData：请求被拒绝（已提示），data 为提示文字

    /**
     * Static, so every instance shares one client and its connection pool.
     */
    private static final OkHttpClient client = new OkHttpClient();
    private static final MediaType JSON = MediaType.get("application/json; charset=utf-8");

    private final Context context;
    private final BaseActivity<?> view;
    private final Gson gson = new Gson();
    /**
     * Hands results to the main looper, because OkHttp calls back on its own threads.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public LoginP(Context context, BaseActivity<?> view) {
        this.context = context;
        this.view = view;
    }

    //检测更新 → 2
    public void checkUpdate() {
        // No parameters are sent: the request body is an empty JSON object, "{}".
        post(ApiConfig.SEND_Update, Collections.emptyMap(), (code, result) -> view.returnData(2, gson.fromJson(result, UpdateBean.class)));
    }

    //手机号是否已注册 → 0（0 未注册，1 已注册）
    public void getLogin(Map map) {
        // result must be a JSON number. For example, result 1 leads to returnData(0, 1) for a
        // registered phone.
        post(ApiConfig.SEND_LOGIN, map, (code, result) -> view.returnData(0, result.getAsInt()));
    }

    //发送验证码
    public void getCode(Map map) {
        // Success only shows a toast; the screen receives no returnData.
        post(ApiConfig.SEND_CODE, map, (code, result) -> ToastUtils.show(context, "验证码已发送"));
    }

    //验证码登录 → 2
    public void sendCodeLogin(Map map) {
        postLogin(ApiConfig.SEND_CODE_LOGIN, map, 2);
    }

    //审核账号登录 → 3
    public void phoneLogin(Map map) {
        postLogin(ApiConfig.SEND_PHONE_LOGIN, map, 3);
    }

    //注册 → 2
    public void register(Map map) {
        postLogin(ApiConfig.SEND_REGISTER, map, 2);
    }

    //本机号码一键登录 → 2
    public void loginAuth(Map map) {
        postLogin(ApiConfig.SEND_LOGIN_ONKEY, map, 2);
    }

    //微信授权登录 → 103（已绑定，LoginBean）或 102（未绑定，openId）
    public void appWXAuth(final Map map) {
        post(ApiConfig.SEND_WEIXIN_LOGIN, map, (code, result) -> {
            // Code 201 passes the envelope filter in post, so it arrives here and is sent on as
            // 102.
            if (code == CODE_WX_UNBOUND) {
                view.returnData(102, map.get("code"));
            } else {
                view.returnData(103, gson.fromJson(result, LoginBean.class));
            }
        });
    }

    //用户协议（0）/ 隐私政策（1）→ 5
    public void getProtocol(int type) {
        // The body becomes {"type":0} or {"type":1}, and result must be a JSON string.
        post(ApiConfig.SEND_about, Collections.singletonMap("type", type), (code, result) -> view.returnData(5, result.getAsString()));
    }

    //微信 code 换 openId → 1（接口返回的 JSON）
    public void getWxOpenID(String url) {
        // Calls an absolute URL rather than BASE_URL and skips the envelope. Success is judged by
        // the presence of an openid field, and the raw body is passed to the screen.
        call(new Request.Builder().url(url).build(), body -> {
            JsonObject json = JsonParser.parseString(body).getAsJsonObject();
            if (json.has("openid")) {
                view.returnData(1, body);
            } else {
                refuse("微信授权失败：" + json.get("errmsg").getAsString());
            }
        });
    }

    private void postLogin(String path, Map map, final int requestCode) {
        // Shared by the four login-style methods. They differ only in path and request code.
        post(path, map, (code, result) -> view.returnData(requestCode, gson.fromJson(result, LoginBean.class)));
    }

    private void post(String path, Map map, final Answer answer) {
        call(new Request.Builder().url(ApiConfig.BASE_URL + path).post(RequestBody.create(gson.toJson(map), JSON)).build(), body -> {
            JsonObject json = JsonParser.parseString(body).getAsJsonObject();
            // Every envelope must carry both code and message.
            int code = json.get("code").getAsInt();
            String message = json.get("message").getAsString();
            // Both the success code and 201 reach answer, and the code is passed along so that
            // appWXAuth can tell them apart.
            if (code == ApiConfig.API_CODE_SUCCESS || code == CODE_WX_UNBOUND) {
                answer.onAnswer(code, json.get("result"));
            } else if (code == CODE_FROZEN) {//账号冻结：回到快捷登录页，由其 onResume 弹出提示
                // Set before the page starts, so QuickLoginActivity's onResume finds the message.
                // The current screen's returnData is not called.
                ConstantsIM.Dongjie = message;
                // NEW_TASK allows starting from a Context that is not an activity. CLEAR_TOP
                // removes the activities above an existing QuickLoginActivity.
                context.startActivity(new Intent(context, QuickLoginActivity.class)
                        .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK));
            } else {
                refuse(message);
            }
        });
    }

    //请求，应答在主线程交给 onBody
    private void call(Request request, final Body onBody) {
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mainHandler.post(() -> refuse("网络连接失败，请检查网络"));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Read on the OkHttp thread, because body().string() does I/O. The response is
                // closed before the result is posted.
                final boolean ok = response.isSuccessful();
                final String body = response.body().string();
                response.close();
                // onBody and refuse both run on the main thread, so screens can touch views inside
                // returnData.
                mainHandler.post(() -> {
                    if (ok) {
                        onBody.onBody(body);
                    } else {
                        refuse("服务器繁忙，请稍后再试");
                    }
                });
            }
        });
    }

    /**
     * Shows the toast, then reports REFUSED with the same message, so screens that finish on
     * REFUSED need not show a toast again.
     */
    private void refuse(String message) {
        ToastUtils.show(context, message);
        view.returnData(REFUSED, message);
    }

    private interface Answer {
        void onAnswer(int code, JsonElement result);
    }

    private interface Body {
        void onBody(String body);
    }
}
