/*
 * Requests a carrier login token as soon as the page is created and sends it to the server through
 * LoginP.loginAuth. Request code 2 delivers a LoginBean that LoginHelper logs in. A refused
 * request or a token failure closes the page.
 */
package com.zaltavan.cjplp.ali;

import com.carrier.onekey.OneKeyLoginHelper;
import com.zaltavan.cjplp.LoginHelper;
import com.zaltavan.cjplp.R;
import com.zaltavan.cjplp.base.BaseActivity;
import com.zaltavan.cjplp.bean.LoginBean;
import com.zaltavan.cjplp.presenter.LoginP;

import java.util.HashMap;
import java.util.Map;

/**
 * 本机号码一键登录：运营商取号得到 token，后台换取手机号并登录
 */
public class OneKeyLoginActivity extends BaseActivity<LoginP> {

    @Override
    protected int getLayout() {
        return R.layout.activity_one_key_login;
    }

    @Override
    protected int getTitleBarType() {
        return -1;
    }

    @Override
    protected void initVariables() {
    }

    @Override
    protected void init() {
        presenter = new LoginP(this, this);
        // The token fetch starts in init and there is no button to retry it, so a failure ends the
        // page.
        OneKeyLoginHelper.getInstance(this).getLoginToken(new OneKeyLoginHelper.TokenListener() {
            @Override
            public void onTokenSuccess(String token) {
                Map map = new HashMap();
                map.put("token", token);
                presenter.loginAuth(map);
            }

            @Override
            public void onTokenFailed(String reason) {
                showShortToast(reason);
                finish();
            }
        });
    }

    @Override
    public void returnData(int requestCode, Object data) {
        if (requestCode == 2) {
            new LoginHelper(this, (LoginBean) data).login();
        } else if (requestCode == LoginP.REFUSED) {
            finish();
        }
    }
}
