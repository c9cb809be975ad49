/*
 * Base class for the screens. onCreate applies the title-bar choice, sets the layout, binds
 * ButterKnife and EventBus, and records the activity in a static list. It then calls initVariables
 * followed by init, so views and extras are ready by the time init runs. LoginP reports results
 * through returnData, which subclasses override per request code.
 */
package com.zaltavan.cjplp.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.widget.Toast;

import butterknife.ButterKnife;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.EventBusException;

import java.util.ArrayList;
import java.util.List;

/**
 * 页面基类：布局、ButterKnife、EventBus，以及 presenter 的回调 returnData
 */
public abstract class BaseActivity<P> extends Activity {

    /**
     * Static list of activities that are created and not yet destroyed, used by
     * finishOtherActivities. It holds strong references until onDestroy removes each one.
     */
    private static final List<Activity> openActivities = new ArrayList<>();

    protected P presenter;
    protected String TAG = getClass().getSimpleName();

    /** 布局 id */
    protected abstract int getLayout();

    /** -1：无标题栏；0：窗口自带的标题栏 */
    protected abstract int getTitleBarType();

    protected abstract void initVariables();

    protected abstract void init();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getTitleBarType() == -1) {
            // requestWindowFeature must be called before setContentView.
            requestWindowFeature(Window.FEATURE_NO_TITLE);
        }
        setContentView(getLayout());
        ButterKnife.bind(this);
        try {
            EventBus.getDefault().register(this);
        } catch (EventBusException e) {
            // 没有 @Subscribe 方法的页面不收事件
        }
        openActivities.add(this);
        initVariables();
        init();
    }

    @Override
    protected void onDestroy() {
        openActivities.remove(this);
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /** presenter 返回数据 */
    public void returnData(int requestCode, Object data) {
    }

    /** 关闭其他页面 */
    public void finishOtherActivities() {
        // Iterates over a copy, so the list can change while the loop runs.
        for (Activity activity : new ArrayList<>(openActivities)) {
            if (activity != this) {
                activity.finish();
            }
        }
    }

    public void startActivity(Class<?> cls) {
        startActivity(new Intent(this, cls));
    }

    /** 登录后进入首页 */
    public void goMain(Class<?> cls) {
        // CLEAR_TOP clears activities only when an instance of cls is already in the task;
        // otherwise a new instance is started on top.
        startActivity(new Intent(this, cls).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
    }

    public void showShortToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    public Context getContext() {
        return this;
    }
}
