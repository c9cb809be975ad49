/*
 * Receives the WeChat SDK's callback for a payment the app started. The launch intent and any
 * intent delivered later to the running activity both go to IWXAPI.handleIntent, which calls onReq
 * or onResp. For pay responses, onResp logs, shows a centered toast chosen by the error code and
 * closes the activity; other response types leave it open.
 */
package com.zaltavan.cjplp.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zhy.http.okhttp.utils.ToastUtils;

/**
 * 微信支付回调
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    /**
     * Created in onCreate and reused by onNewIntent, so it must exist before a new intent arrives.
     */
    private IWXAPI api;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //此处的appId应替换成自己应用的appId
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so a later getIntent call returns this one rather than the
        // launch intent.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {
    }

    //app发送消息给微信，处理返回消息的回调
    @Override
    public void onResp(BaseResp baseResp) {
        if (baseResp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            // A code other than -1, -2 or 0 matches no case, so nothing is shown, but the activity
            // still finishes.
            switch (baseResp.errCode) {
                case -1:
                    //支付失败
                    Log.d("code***", "错误" + baseResp.toString());
                    ToastUtils.showCenter(this, "支付失败");
                    break;
                case -2:
                    //用户取消
                    Log.d("code***", "用户取消");
                    ToastUtils.showCenter(this, "用户取消");
                    break;
                case 0:
                    //支付成功
                    Log.d("code***", "---支付成功" + baseResp.toString());
                    ToastUtils.showCenter(this, "支付成功!");
                    break;
            }
            finish();
        }
    }

}
