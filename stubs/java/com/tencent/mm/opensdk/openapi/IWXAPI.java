// Stand-in for WeChat's open SDK (WeChat sign-in and billing), which can't be had here: the app's handle on WeChat.
package com.tencent.mm.opensdk.openapi;

import android.content.Intent;

import com.tencent.mm.opensdk.modelbase.BaseReq;

public interface IWXAPI {

    boolean registerApp(String appId);

    /** Sends the request to WeChat; true if WeChat takes it. */
    boolean sendReq(BaseReq req);

    /** Reads WeChat's answer from an intent WeChat started; false if the intent carries none. */
    boolean handleIntent(Intent intent, IWXAPIEventHandler handler);
}
