/*
 * Receives WeChat's answer to an authorization request. Each incoming intent, whether it starts
 * the activity or reaches a running instance, is handed to the SDK, which calls back into onResp.
 * A successful SendAuth result is posted on EventBus together with its code. Cancel, denial and
 * other errors each show a toast instead. onResp always finishes the activity.
 */
package com.zaltavan.cjplp.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zaltavan.cjplp.utils.EventBusUtil;
import com.zhy.http.okhttp.bean.EventNoticeBean;
import com.zhy.http.okhttp.utils.ToastUtils;

/**
 * 微信授权登录回调
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    /**
     * Created in onCreate and reused by onNewIntent, so onNewIntent relies on onCreate having run
     * first.
     */
    private IWXAPI api;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, WXAuthorization.APP_ID);
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent current when the running instance is reused for a new
        // callback.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {
    }

    //微信授权结果
    @Override
    public void onResp(BaseResp baseResp) {
        // Responses of other types skip the switch but still finish the activity.
        if (baseResp.getType() == ConstantsAPI.COMMAND_SENDAUTH) {
            switch (baseResp.errCode) {
                case 0:
                    //授权成功，把code交给登录页换取openId
                    EventBusUtil.post(new EventNoticeBean(196625, ((SendAuth.Resp) baseResp).code));
                    break;
                case -2:
                    //用户取消
                    ToastUtils.show(this, "取消微信授权");
                    break;
                case -4:
                    //用户拒绝
                    ToastUtils.show(this, "拒绝微信授权");
                    break;
                default:
                    // Any other error code is logged with the full response before the generic
                    // failure toast is shown.
                    Log.d("code***", "授权失败" + baseResp.toString());
                    ToastUtils.show(this, "微信授权失败");
                    break;
            }
        }
        finish();
    }
}
