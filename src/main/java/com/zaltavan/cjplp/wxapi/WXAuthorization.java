/*
 * Starts a WeChat login as soon as it is constructed: it registers the app ID, then sends a
 * SendAuth request for the snsapi_userinfo scope tagged with a fixed state string.
 */
package com.zaltavan.cjplp.wxapi;

import android.content.Context;

import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信授权登录：拉起微信授权，结果由 WXEntryActivity 接收
 */
public class WXAuthorization {

    /**
     * WXEntryActivity builds its own API object with this same ID to receive the answer.
     */
    public static final String APP_ID = "YOUR_WX_APP_ID";
    private static final String STATE = "cjplp_wx_login";

    public WXAuthorization(Context context) {
        IWXAPI api = WXAPIFactory.createWXAPI(context, APP_ID, true);
        api.registerApp(APP_ID);
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = STATE;
        api.sendReq(req);
    }
}
