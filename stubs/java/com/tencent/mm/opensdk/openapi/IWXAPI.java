// Stand-in for WeChat's open SDK: the app's handle on WeChat.
package com.tencent.mm.opensdk.openapi;

import android.content.Intent;

import com.tencent.mm.opensdk.modelbase.BaseReq;

public interface IWXAPI {

    boolean registerApp(String appId);

    boolean sendReq(BaseReq req);

    // false if the intent carries no answer from WeChat
    boolean handleIntent(Intent intent, IWXAPIEventHandler handler);
}
