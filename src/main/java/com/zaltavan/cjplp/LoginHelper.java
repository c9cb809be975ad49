/*
 * Completes a login once the server has returned a LoginBean. It writes the token and profile
 * fields to preferences, then logs into the Hyphenate IM client with the phone account as the IM
 * user id. IM errors branch: already logged in carries on, an unknown user is registered and
 * retried, a different online account is logged out and retried, and any other error closes the
 * local database and shows a toast. After IM login, loggedIn opens the per-user database, turns on
 * auto-login and uploads the profile. Whether the upload succeeds or fails, it opens MainActivity,
 * posts event 12290 and finishes the calling activity.
 */
package com.zaltavan.cjplp;

import android.util.Log;

import com.hyphenate.EMCallBack;
import com.hyphenate.EMError;
import com.hyphenate.EMValueCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMUserInfo;
import com.hyphenate.easeui.utils.ConstantsIM;
import com.hyphenate.exceptions.HyphenateException;
import com.zaltavan.cjplp.base.BaseActivity;
import com.zaltavan.cjplp.bean.LoginBean;
import com.zaltavan.cjplp.im.DemoHelper;
import com.zaltavan.cjplp.im.common.db.DemoDbHelper;
import com.zaltavan.cjplp.im.common.interfaceOrImplement.DemoEmCallBack;
import com.zaltavan.cjplp.im.common.manager.OptionsHelper;
import com.zaltavan.cjplp.im.section.chat.ChatPresenter;
import com.zaltavan.cjplp.utils.EmptyUtils;
import com.zaltavan.cjplp.utils.EventBusUtil;
import com.zhy.http.okhttp.bean.EventNoticeBean;
import com.zhy.http.okhttp.config.PreferenceKey;
import com.zhy.http.okhttp.utils.PreferenceUtils;

/**
 * 注册、一键登录共用的登录流程：用户信息存本地，环信登录（未注册先注册，其他账号在线先登出），
 * 更新环信资料，进入首页并关闭登录页面
 */
public class LoginHelper {

    /**
     * Every IM account is created and logged into with this one fixed password, so register and
     * imLogin must keep using the same value.
     */
    private static final String IM_PWD = "123456";

    /**
     * Used for toasts, UI-thread posting and starting MainActivity. It is finished at the end of
     * loggedIn.
     */
    private final BaseActivity<?> activity;
    private final LoginBean loginBean;

    public LoginHelper(BaseActivity<?> activity, LoginBean loginBean) {
        this.activity = activity;
        this.loginBean = loginBean;
    }

    /**
     * Requires a LoginBean with a non-null userMessage. The preference writes happen before any IM
     * call, so they remain stored even if IM login later fails.
     */
    public void login() {
        LoginBean.UserMessage user = loginBean.getUserMessage();
        PreferenceUtils.setPrefString(activity, PreferenceKey.token, loginBean.getToken());
        PreferenceUtils.setPrefString(activity, PreferenceKey.userId, user.getId());
        PreferenceUtils.setPrefString(activity, PreferenceKey.nickname, user.getName());
        PreferenceUtils.setPrefString(activity, PreferenceKey.phone, user.getAccount());
        PreferenceUtils.setPrefString(activity, PreferenceKey.headImg, user.getPortrait());
        PreferenceUtils.setPrefString(activity, PreferenceKey.province, user.getProvince());
        PreferenceUtils.setPrefString(activity, PreferenceKey.city, user.getCity());
        // Only whether a password is present is stored, as a boolean; the password text itself is
        // not written.
        PreferenceUtils.setPrefBoolean(activity, PreferenceKey.paypwd, !EmptyUtils.isEmpty(user.getPassword()));
        PreferenceUtils.setPrefInt(activity, PreferenceKey.isCustomer, user.getIsCustomer());
        // Mirrored into the static ConstantsIM field, which can be read without a Context.
        ConstantsIM.isCustomer = user.getIsCustomer();
        if (user.getIsCustomer() != 0) {
            activity.showShortToast("客服登录");
        }
        imLogin(user.getAccount());
    }

    //环信登录，手机号为环信ID
    private void imLogin(final String userName) {
        // init runs on every attempt, including the retries from register and relogin, so the SDK
        // is initialized before each login whichever path led here.
        DemoHelper.getInstance().init(MyApp.getInstance());
        DemoHelper.getInstance().getModel().setCurrentUserName(userName);
        DemoHelper.getInstance().getModel().setCurrentUserPwd(IM_PWD);
        OptionsHelper.getInstance().checkChangeServe();
        EMClient.getInstance().login(userName, IM_PWD, new DemoEmCallBack() {
            @Override
            public void onSuccess() {
                loggedIn(userName);
            }

            @Override
            public void onError(int code, String error) {
                Log.d("LoginHelper", "环信登录失败" + code + "---" + error);
                // USER_ALREADY_LOGIN is treated as success, because the session is already held.
                if (code == EMError.USER_ALREADY_LOGIN) {
                    loggedIn(userName);
                } else if (code == EMError.USER_NOT_FOUND) {
                    // Unknown IM user: register creates the account, then imLogin runs again.
                    register(userName);
                } else if (code == EMError.USER_ALREADY_LOGIN_ANOTHER) {
                    // Another IM account is online on this client: it is logged out first, then
                    // login is retried.
                    relogin(userName);
                } else {
                    // Closes any user database left open before reporting the failure.
                    DemoDbHelper.getInstance(MyApp.getInstance()).closeDb();
                    activity.runOnUiThread(() -> activity.showShortToast("登录失败，请重试"));
                }
            }
        });
    }

    //环信账号未注册：注册后再登录（同步方法，放在子线程）
    private void register(final String userName) {
        // createAccount blocks, so it runs on a new thread, and the retry of imLogin is posted
        // back to the UI thread.
        new Thread(() -> {
            try {
                EMClient.getInstance().createAccount(userName, IM_PWD);
            } catch (HyphenateException e) {
                Log.e("---环信注册失败--" + e.getErrorCode(), e.getMessage());
                // USER_ALREADY_EXIST counts as success and falls through to imLogin. Any other
                // error stops the flow with a toast.
                if (e.getErrorCode() != EMError.USER_ALREADY_EXIST) {
                    activity.runOnUiThread(() -> activity.showShortToast("注册失败，请重试"));
                    return;
                }
            }
            activity.runOnUiThread(() -> imLogin(userName));
        }).start();
    }

    //其他账号在线：登出后再登录
    private void relogin(final String userName) {
        // Passing true unbinds the device token. DemoHelper.logout closes the local database
        // before onSuccess runs here.
        DemoHelper.getInstance().logout(true, new EMCallBack() {
            @Override
            public void onSuccess() {
                // Clears the stored phone number and the in-memory conversation cache of the
                // previous account before logging in as the new one.
                activity.runOnUiThread(() -> {
                    DemoHelper.getInstance().getModel().setPhoneNumber("");
                    ChatPresenter.getInstance().clear();
                    imLogin(userName);
                });
            }

            @Override
            public void onProgress(int progress, String status) {
            }

            @Override
            public void onError(int code, String message) {
                Log.e("LoginHelper", "退出失败--" + code);
                activity.runOnUiThread(() -> activity.showShortToast("退出失败，请重试"));
            }
        });
    }

    /**
     * Reached on IM login success and on USER_ALREADY_LOGIN. Opening the database under userName
     * keeps one database file per account.
     */
    private void loggedIn(String userName) {
        DemoDbHelper.getInstance(MyApp.getInstance()).initDb(userName);
        DemoHelper.getInstance().setAutoLogin(true);
        LoginBean.UserMessage user = loginBean.getUserMessage();
        EMUserInfo info = new EMUserInfo();
        // The user id comes from the IM client's current user rather than from the userName
        // argument.
        info.setUserId(EMClient.getInstance().getCurrentUser());
        info.setNickname(user.getName());
        info.setAvatarUrl(user.getPortrait());
        info.setBirth(user.getBirthday());
        info.setPhoneNumber(user.getAccount());
        info.setGender(user.getSex());
        EMClient.getInstance().userInfoManager().updateOwnInfo(info, new EMValueCallBack<String>() {
            @Override
            public void onSuccess(String value) {
                // goMain starts MainActivity with CLEAR_TOP. Event 12290 then closes LoginActivity
                // and SelectSexActivity, which subscribe to it, and the caller finishes itself
                // directly.
                activity.goMain(MainActivity.class);
                EventBusUtil.post(new EventNoticeBean(12290));//通知关闭登录页面
                activity.finish();
            }

            @Override
            public void onError(int error, String errorMsg) {
                onSuccess(null);//资料更新失败不影响进入首页
            }
        });
    }
}
