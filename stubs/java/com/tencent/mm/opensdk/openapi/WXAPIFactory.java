// Stand-in for WeChat's open SDK (WeChat sign-in and billing), which can't be had here. It plays the WeChat app
// on this device: for a sign-in it asks the WeChat stand-in server (https://api.weixin.qq.com) for a code as
// the WeChat app does when its user (system property "wechat.user") approves, then starts the app's
// <package>.wxapi.WXEntryActivity with the answer. The pay answer is the one a test set with setPayResult.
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

    /** The extras of the intents WeChat starts (a test starting WXPayEntryActivity sets EXTRA_COMMAND_TYPE). */
    public static final String EXTRA_COMMAND_TYPE = "wxstub.command_type";
    public static final String EXTRA_ERR_CODE = "wxstub.err_code";
    public static final String EXTRA_ERR_STR = "wxstub.err_str";
    public static final String EXTRA_AUTH_CODE = "wxstub.auth_code";
    public static final String EXTRA_AUTH_STATE = "wxstub.auth_state";

    private static final String AUTHORIZE_URL = "https://api.weixin.qq.com/connect/stub_authorize";
    private static final OkHttpClient HTTP = new OkHttpClient();

    private static volatile int payResult = -1;

    private WXAPIFactory() {
    }

    public static IWXAPI createWXAPI(Context context, String appId) {
        return new Api(context, appId);
    }

    /** checkSignature: the stand-in does not check the app's signature. */
    public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
        return new Api(context, appId);
    }

    /** For a test: the errCode of the next pay answers (unpaid, -1, until set). */
    public static void setPayResult(int errCode) {
        payResult = errCode;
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
            if (!(req instanceof SendAuth.Req)) {
                return false;
            }
            final String state = ((SendAuth.Req) req).state;
            final String appid = appId;
            new Thread(new Runnable() {
                @Override
                public void run() {
                    Intent answer = answerIntent(ConstantsAPI.COMMAND_SENDAUTH);
                    answer.putExtra(EXTRA_AUTH_STATE, state);
                    try {
                        answer.putExtra(EXTRA_AUTH_CODE, authorize(appid));
                        answer.putExtra(EXTRA_ERR_CODE, 0);
                    } catch (IOException e) {
                        answer.putExtra(EXTRA_ERR_CODE, -1);
                        answer.putExtra(EXTRA_ERR_STR, e.toString());
                    }
                    deliver(answer);
                }
            }).start();
            return true;
        }

        /** What the WeChat app does with its server when its user approves the sign-in: gets a one-use code. */
        private String authorize(String appid) throws IOException {
            FormBody form = new FormBody.Builder()
                    .add("appid", appid)
                    .add("user", System.getProperty("wechat.user", "wx-user"))
                    .build();
            Request request = new Request.Builder().url(AUTHORIZE_URL).post(form).build();
            try (Response response = HTTP.newCall(request).execute()) {
                if (!response.isSuccessful()) {
                    throw new IOException("HTTP " + response.code());
                }
                return new Gson().fromJson(response.body().string(), CodeAnswer.class).code;
            }
        }

        private Intent answerIntent(int commandType) {
            String packageName = context.getPackageName();
            Intent intent = new Intent();
            intent.setClassName(packageName, packageName + ".wxapi.WXEntryActivity");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra(EXTRA_COMMAND_TYPE, commandType);
            return intent;
        }

        private void deliver(final Intent intent) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    context.startActivity(intent);
                }
            });
        }

        @Override
        public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
            if (!intent.hasExtra(EXTRA_COMMAND_TYPE)) {
                return false;
            }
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
