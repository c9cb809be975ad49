// Stand-in for WeChat's open SDK (WeChat sign-in and billing), which can't be had here: WeChat's answer to a request.
package com.tencent.mm.opensdk.modelbase;

public abstract class BaseResp {

    /** 0 ok, -1 failed, -2 cancelled by the user, -4 refused by the user */
    public int errCode;
    public String errStr;

    /** the command type, one of ConstantsAPI.COMMAND_* */
    public abstract int getType();

    @Override
    public String toString() {
        return getClass().getSimpleName() + "{type=" + getType() + ", errCode=" + errCode + ", errStr=" + errStr + "}";
    }
}
