// Stand-in for WeChat's open SDK (WeChat sign-in and billing), which can't be had here: a request to WeChat.
package com.tencent.mm.opensdk.modelbase;

public abstract class BaseReq {

    /** the command type, one of ConstantsAPI.COMMAND_* */
    public abstract int getType();
}
