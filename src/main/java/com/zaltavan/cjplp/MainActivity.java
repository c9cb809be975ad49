/*
 * Home screen opened after login. It greets the user with the nickname that LoginHelper saved to
 * preferences, and uses the window's own title bar.
 */
package com.zaltavan.cjplp;

import android.widget.TextView;

import com.zaltavan.cjplp.base.BaseActivity;
import com.zhy.http.okhttp.config.PreferenceKey;
import com.zhy.http.okhttp.utils.PreferenceUtils;

/**
 * 首页：登录成功后打开
 */
public class MainActivity extends BaseActivity<Object> {

    @Override
    protected int getLayout() {
        return R.layout.activity_main;
    }

    @Override
    protected int getTitleBarType() {
        return 0;
    }

    @Override
    protected void initVariables() {
    }

    @Override
    protected void init() {
        TextView tvWelcome = findViewById(R.id.tv_welcome);
        tvWelcome.setText("欢迎，" + PreferenceUtils.getPrefString(this, PreferenceKey.nickname));
    }
}
