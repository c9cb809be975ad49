/*
 * Final registration step. It reads the nickname, combines it with the phone, code, sex and openId
 * extras carried forward from earlier pages, and sends them through LoginP.register. A successful
 * registration returns request code 2 with a LoginBean, which LoginHelper uses to store the user
 * and log into IM.
 */
package com.zaltavan.cjplp;

import android.view.View;
import android.view.ViewGroup;

import com.zaltavan.cjplp.base.BaseActivity;
import com.zaltavan.cjplp.bean.LoginBean;
import com.zaltavan.cjplp.databinding.ActivitySelectHeadPicBinding;
import com.zaltavan.cjplp.presenter.LoginP;
import com.zhy.http.okhttp.utils.TextUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 注册：填写昵称并注册
 */
public class SelectHeadPicActivity extends BaseActivity<LoginP> {

    private ActivitySelectHeadPicBinding binding;

    @Override
    protected int getLayout() {
        return R.layout.activity_select_head_pic;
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
        // Binds to the first child of the content frame, which is the root view that
        // BaseActivity.onCreate inflated from getLayout.
        binding = ActivitySelectHeadPicBinding.bind(((ViewGroup) findViewById(android.R.id.content)).getChildAt(0));
        binding.tvLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String name = binding.etName.getText().toString().trim();
                if (TextUtils.isEmpty(name)) {
                    showShortToast("请输入昵称");
                    return;
                }
                Map map = new HashMap();
                map.put("account", getIntent().getStringExtra("phone"));
                map.put("code", getIntent().getStringExtra("code"));
                // Defaults to 0 when no sex extra is present. SelectSexActivity sends 1 or 2.
                map.put("sex", getIntent().getIntExtra("sex", 0));
                map.put("name", name);
                map.put("openId", getIntent().getStringExtra("openId"));
                presenter.register(map);
            }
        });
    }

    @Override
    public void returnData(int requestCode, Object data) {
        // All other request codes are ignored here, including LoginP.REFUSED, for which LoginP has
        // already shown a toast.
        if (requestCode == 2) {//注册成功，登录
            new LoginHelper(this, (LoginBean) data).login();
        }
    }
}
