/*
 * Registration step that requires a sex choice. It forwards the choice, together with every extra
 * from its own launching Intent, to SelectHeadPicActivity. Like LoginActivity, it closes when
 * event 12290 is posted after login.
 */
package com.zaltavan.cjplp;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.zaltavan.cjplp.base.BaseActivity;
import com.zaltavan.cjplp.databinding.ActivitySelectSexBinding;
import com.zhy.http.okhttp.bean.EventNoticeBean;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 注册：选择性别
 */
public class SelectSexActivity extends BaseActivity<Object> {

    private ActivitySelectSexBinding binding;

    @Override
    protected int getLayout() {
        return R.layout.activity_select_sex;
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
        binding = ActivitySelectSexBinding.bind(((ViewGroup) findViewById(android.R.id.content)).getChildAt(0));
        binding.tvLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int checked = binding.rgView.getCheckedRadioButtonId();
                // NO_ID means no radio button in the group is checked yet.
                if (checked == View.NO_ID) {
                    showShortToast("请选择性别");
                    return;
                }
                // Any checked id other than rb_boy maps to 2.
                int sex = checked == R.id.rb_boy ? 1 : 2;//1 男 2 女
                // putExtras(getIntent()) copies every incoming extra forward.
                // SelectHeadPicActivity reads phone, code and openId from them.
                startActivity(new Intent(SelectSexActivity.this, SelectHeadPicActivity.class)
                        .putExtras(getIntent()).putExtra("sex", sex));
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventNoticeBean bean) {
        if (bean.getTypeId() == 12290) {//关闭登录页面
            finish();
        }
    }
}
