// Stand-in for WeChat's open SDK: plays the WeChat app, which signs in through the stand-in WeChat server.
package com.tencent.mm.opensdk.openapi;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelpay.PayResp;

import java.io.IOException;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public final class WXAPIFactory {

    // extras of the intents WeChat starts
    public static final String EXTRA_COMMAND_TYPE = "wxstub.command_type";
    public static final String EXTRA_ERR_CODE = "wxstub.err_code";
    public static final String EXTRA_ERR_STR = "wxstub.err_str";
    public static final String EXTRA_AUTH_CODE = "wxstub.auth_code";
    public static final String EXTRA_AUTH_STATE = "wxstub.auth_state";

    private static final OkHttpClient HTTP = new OkHttpClient();
    private static volatile int payResult = -1; // a pay answers unpaid

    private WXAPIFactory() {
    }

    public static IWXAPI createWXAPI(Context context, String appId) {
        return new Api(context, appId);
    }

    /**
     * checkSignature is ignored. The real SDK can check the WeChat app's signature when it is
     * true.
     */
    public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
        return new Api(context, appId);
    }

    private static final class Api implements IWXAPI {

        private final Context context;
        private String appId;

        Api(Context context, String appId) {
            this.context = context.getApplicationContext();
            this.appId = appId;
        }

        @Override
        public boolean registerApp(String appId) {
            this.appId = appId;
            return true;
        }

        @Override
        public boolean sendReq(BaseReq req) {
            // Only sign-in requests are answered. Any other request, a payment request included,
            // gives false here, whereas the real SDK passes it to the WeChat app.
            if (!(req instanceof SendAuth.Req)) return false;
            String state = ((SendAuth.Req) req).state, appid = appId;
            new Thread(() -> {
                String pkg = context.getPackageName();
                Intent answer = new Intent().setClassName(pkg, pkg + ".wxapi.WXEntryActivity")
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        .putExtra(EXTRA_COMMAND_TYPE, ConstantsAPI.COMMAND_SENDAUTH)
                        .putExtra(EXTRA_AUTH_STATE, state);
                // the user (system property wechat.user) approves: WeChat's server gives a one-use code
                FormBody form = new FormBody.Builder().add("appid", appid)
                        .add("user", System.getProperty("wechat.user", "wx-user")).build();
                Request request = new Request.Builder()
                        .url("https://api.weixin.qq.com/connect/stub_authorize").post(form).build();
                try (Response r = HTTP.newCall(request).execute()) {
                    if (!r.isSuccessful()) throw new IOException("HTTP " + r.code());
                    answer.putExtra(EXTRA_AUTH_CODE, new Gson().fromJson(r.body().string(), CodeAnswer.class).code)
                            .putExtra(EXTRA_ERR_CODE, 0);
                } catch (IOException e) {
                    answer.putExtra(EXTRA_ERR_CODE, -1).putExtra(EXTRA_ERR_STR, e.toString());
                }
                new Handler(Looper.getMainLooper()).post(() -> context.startActivity(answer));
            }).start();
            return true;
        }

        @Override
        public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
            BaseResp resp;
            switch (intent.getIntExtra(EXTRA_COMMAND_TYPE, 0)) {
                case ConstantsAPI.COMMAND_SENDAUTH:
                    SendAuth.Resp auth = new SendAuth.Resp();
                    auth.errCode = intent.getIntExtra(EXTRA_ERR_CODE, -1);
                    auth.errStr = intent.getStringExtra(EXTRA_ERR_STR);
                    auth.code = intent.getStringExtra(EXTRA_AUTH_CODE);
                    auth.state = intent.getStringExtra(EXTRA_AUTH_STATE);
                    resp = auth;
                    break;
                case ConstantsAPI.COMMAND_PAY_BY_WX:
                    resp = new PayResp();
                    // The payment result is not WeChat's: it is the static payResult, -1 unless a
                    // test sets it by reflection.
                    resp.errCode = payResult;
                    break;
                default:
                    return false;
            }
            handler.onResp(resp);
            return true;
        }
    }

    private static final class CodeAnswer {
        String code;
    }
}
