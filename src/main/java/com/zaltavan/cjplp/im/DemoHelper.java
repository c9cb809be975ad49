/*
 * Process-wide singleton for IM state. init starts EMClient and keeps the Context used for the
 * auto-login flag. getModel lazily creates a DemoModel bound to the Application. logout wraps the
 * EMClient logout so the per-user database is closed before the caller hears of success.
 * LoginHelper calls init before each login attempt.
 */
package com.zaltavan.cjplp.im;

import android.content.Context;

import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.zaltavan.cjplp.MyApp;
import com.zaltavan.cjplp.im.common.db.DemoDbHelper;
import com.zaltavan.cjplp.im.common.model.DemoModel;
import com.zhy.http.okhttp.utils.PreferenceUtils;

/**
 * 环信初始化、账号与登出
 */
public class DemoHelper {

    private static final String KEY_AUTO_LOGIN = "im_auto_login";
    private static final DemoHelper instance = new DemoHelper();

    public boolean isSDKInit;
    private Context context;
    private DemoModel model;

    public static DemoHelper getInstance() {
        return instance;
    }

    /**
     * Stores the given Context for setAutoLogin. LoginHelper passes the Application.
     */
    public void init(Context context) {
        EMClient.getInstance().init(context);
        this.context = context;
        isSDKInit = true;
    }

    /**
     * 账号信息存于应用的 SharedPreferences（未初始化时也可用，如冻结弹窗中清空手机号）
     */
    public synchronized DemoModel getModel() {
        // synchronized so that concurrent first calls still create a single model.
        if (model == null) {
            model = new DemoModel(MyApp.getInstance());
        }
        return model;
    }

    /**
     * Writes with the Context saved by init, so init must have run first.
     */
    public void setAutoLogin(boolean autoLogin) {
        PreferenceUtils.setPrefBoolean(context, KEY_AUTO_LOGIN, autoLogin);
    }

    /**
     * 退出环信，成功后关闭本地数据库再回调（未初始化时也可调用，如验证码页先退出再登录）
     */
    public void logout(boolean unbindDeviceToken, final EMCallBack callback) {
        // Errors and progress are forwarded unchanged. On error the database is left open.
        EMClient.getInstance().logout(unbindDeviceToken, new EMCallBack() {
            @Override
            public void onSuccess() {
                DemoDbHelper.getInstance(MyApp.getInstance()).closeDb();
                callback.onSuccess();
            }

            @Override
            public void onError(int code, String error) {
                callback.onError(code, error);
            }

            @Override
            public void onProgress(int progress, String status) {
                callback.onProgress(progress, status);
            }
        });
    }
}
