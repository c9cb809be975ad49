/*
 * Collects a phone number for login with another number and passes it, together with the openId
 * received in the launching Intent, to VerifyCodeActivity. The page stays open underneath until an
 * EventNoticeBean with type id 12290 arrives, which LoginHelper posts once login has completed,
 * and then it closes itself.
 */
package com.zaltavan.cjplp;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.zaltavan.cjplp.base.BaseActivity;
import com.zhy.http.okhttp.bean.EventNoticeBean;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 其他手机号登录：输入手机号 → 验证码页
 */
public class LoginActivity extends BaseActivity<Object> {

    private EditText etPhone;
    /**
     * Read from the launching Intent. It is null when no openId extra was sent, and it is
     * forwarded unchanged either way.
     */
    private String openId;

    @Override
    protected int getLayout() {
        return R.layout.activity_login;
    }

    @Override
    protected int getTitleBarType() {
        return 0;
    }

    @Override
    protected void initVariables() {
        openId = getIntent().getStringExtra("openId");
    }

    @Override
    protected void init() {
        etPhone = findViewById(R.id.et_phone);
        findViewById(R.id.tv_next).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String phone = etPhone.getText().toString().trim();
                // Only the length of the trimmed text is checked. For example, "13912345678" (11
                // characters) passes, while "1391234567" (10 characters) shows the toast.
                if (phone.length() != 11) {
                    showShortToast("请输入正确的手机号");
                    return;
                }
                startActivity(new Intent(LoginActivity.this, VerifyCodeActivity.class)
                        .putExtra("phone", phone).putExtra("openId", openId));
            }
        });
    }

    /**
     * BaseActivity.onCreate registers this handler. MAIN thread mode makes finish() run on the UI
     * thread, whatever thread posted the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventNoticeBean bean) {
        if (bean.getTypeId() == 12290) {//关闭登录页面
            finish();
        }
    }
}
