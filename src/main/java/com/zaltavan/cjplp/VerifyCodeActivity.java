/*
 * Screen where a phone user enters an SMS code to register or sign in, and which then signs the
 * account into the Hyphenate chat SDK. On start it sends the phone to the presenter, and the
 * presenter answers through returnData. Request code 0 sets the button label, and codes 2 and 3
 * save a LoginBean and start the chat login or a logout first. The chat path runs login; on error
 * it goes to logoutLogin (log out, then log in again) or to register (create the account, then log
 * in), and success ends in setUser, which opens MainActivity and posts event 12290. The loginBean
 * field is shared state read by login, logout and setUser, so it must be set before any of them
 * runs.
 */
package com.zaltavan.cjplp;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.LogUtils;
import com.bumptech.glide.Glide;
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
import com.zaltavan.cjplp.presenter.LoginP;
import com.zaltavan.cjplp.utils.EmptyUtils;
import com.zaltavan.cjplp.utils.EventBusUtil;
import com.zhy.http.okhttp.bean.EventNoticeBean;
import com.zhy.http.okhttp.config.PreferenceKey;
import com.zhy.http.okhttp.utils.PreferenceUtils;
import com.zhy.http.okhttp.utils.TextUtils;
import com.zhy.http.okhttp.widget.CountDownButton;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 短信验证码
 */

public class VerifyCodeActivity extends BaseActivity<LoginP> {

    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.tv_get_code)
    CountDownButton tvGetCode;
    @BindView(R.id.tv_account)
    TextView tvAccount;
    @BindView(R.id.tv_login)
    TextView tvLogin;
    @BindView(R.id.ivGifBg)
    ImageView ivGifBg;
    /**
     * Phone number from the launching intent; init builds a StringBuilder from it and masks
     * characters 3 to 6, so it must be non-null and at least 3 characters long.
     */
    private String phone;
    private Map map;
    /**
     * 0 means the phone is not registered and any other value means it is; it starts from the
     * intent extra and is overwritten by request code 0.
     */
    private int type;
    private String code;
    private String openId;
    private LoginBean loginBean;
    /**
     * Copied once from ConstantsIM.codeType; a value of 1 makes request code 2 log out of chat
     * before logging in.
     */
    private int codeType;

    @Override
    protected void initVariables() {
        phone = getIntent().getStringExtra("phone");
        openId = getIntent().getStringExtra("openId");
        type = getIntent().getIntExtra("type", 0);
        codeType = ConstantsIM.codeType;
    }

    @Override
    protected void init() {
        presenter = new LoginP(this, this);
        StringBuilder sb = new StringBuilder(phone);
        // Characters 3 to 6 become four asterisks, e.g. 13800001111 is shown as 138****1111.
        String maskedPhone = sb.replace(3, 7, "****").toString();
        tvAccount.setText("验证码将发送至手机号" + maskedPhone);
        // Sends the phone as "account" to the presenter; returnData case 0 is the branch that
        // reads an int registration flag.
        getLogin();
        Glide.with(this).load(R.mipmap.bg_xingxing).into(ivGifBg);
    }

    private void getLogin() {
        map = new HashMap();
        map.put("account", phone);
        presenter.getLogin(map);
    }

    private void getCode() {
        map = new HashMap();
        map.put("phoneNum", phone);
        map.put("type", 1);
        presenter.getCode(map);
        // The countdown starts as soon as the request is handed to the presenter, without waiting
        // for its result.
        tvGetCode.start();
    }

    /**
     * Presenter callback keyed by request code: 0 carries an Integer registration flag, 2 and 3
     * carry a LoginBean; other codes reach only the base handler.
     */
    @Override
    public void returnData(int requestCode, Object data) {
        super.returnData(requestCode, data);
        switch (requestCode) {
            case 0:
                // The unboxing cast throws on null or on a non-Integer, so code 0 must always
                // deliver an Integer.
                type = (int) data;
                if (type == 0) {
                    tvLogin.setText("下一步");
                } else {
                    tvLogin.setText("登录");
                }
                break;
            case 2:

                loginBean = (LoginBean) data;

                // With codeType 1 the current chat session is closed first and logout then calls
                // login; otherwise login runs at once with the account and the password "123456".
                if (codeType == 1) {
                    logout();

                } else {
                    //登录
                    login(loginBean.getUserMessage().getAccount(), "123456");
                }
                break;
            case 3:
                // Code 3 always goes through logoutLogin, which logs out of chat and then logs in
                // again.
                loginBean = (LoginBean) data;
                logoutLogin();
                break;

        }
    }

    @OnClick({R.id.tv_get_code, R.id.tv_login})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_get_code:
                // For ConstantsIM.Shenhe_Phone no SMS is requested; the user is only asked to type
                // a code.
                if (phone.equals(ConstantsIM.Shenhe_Phone)) {
                    showShortToast("请输入验证码");
                } else {
                    getCode();

                }
                break;
            case R.id.tv_login:
                // For that number only the code 123456 calls phoneLogin; any other non-empty code
                // does nothing and shows no message.
                if (phone.equals(ConstantsIM.Shenhe_Phone)) {
                    code = etCode.getText().toString().trim();
                    if (TextUtils.isEmpty(code)) {
                        showShortToast("请输入验证码");
                    } else {
                        if (code.equals("123456")) {
                            Map map = new HashMap();
                            map.put("account", ConstantsIM.Shenhe_Phone);
                            presenter.phoneLogin(map);
                        }
                    }
                } else {
                    // type 0 continues registration on SelectSexActivity; any other value submits
                    // the code for login.
                    if (type == 0) { //未注册

                        sendRegister();

                    } else {

                        sendLogin();
                    }
                }
                break;
        }
    }

    /**
     * The code is not checked here; phone, code and openId are only passed as extras to
     * SelectSexActivity.
     */
    private void sendRegister() {
        code = etCode.getText().toString().trim();
        if (TextUtils.isEmpty(code)) {
            showShortToast("请输入验证码");
        } else {
            startActivity(new Intent(this, SelectSexActivity.class).putExtra("phone", phone).putExtra("code", code).putExtra("openId", openId));
        }
    }

    private void sendLogin() {
        code = etCode.getText().toString().trim();
        Map map = new HashMap();
        if (TextUtils.isEmpty(code)) {
            showShortToast("请输入验证码");
        } else {
            map.put("account", phone);
            map.put("code", code);
            // openId is added only when non-empty, so a plain phone login sends just account and
            // code.
            if (!TextUtils.isEmpty(openId)) {
                map.put("openId", openId);
            }
            presenter.sendCodeLogin(map);
        }

    }


    //登录
    private void login(final String userName, final String pwd) {
        // Writes the login result to preferences before the chat login starts; paypwd is true only
        // when the profile's password is non-empty.
        PreferenceUtils.setPrefString(this, PreferenceKey.token, loginBean.getToken());
        PreferenceUtils.setPrefString(this, PreferenceKey.userId, loginBean.getUserMessage().getId());
        PreferenceUtils.setPrefString(this, PreferenceKey.nickname, loginBean.getUserMessage().getName());
        PreferenceUtils.setPrefString(this, PreferenceKey.phone, loginBean.getUserMessage().getAccount());
        PreferenceUtils.setPrefString(this, PreferenceKey.headImg, loginBean.getUserMessage().getPortrait());
        PreferenceUtils.setPrefString(this, PreferenceKey.province, loginBean.getUserMessage().getProvince());
        PreferenceUtils.setPrefString(this, PreferenceKey.city, loginBean.getUserMessage().getCity());
        if (EmptyUtils.isEmpty(loginBean.getUserMessage().getPassword())) {
            PreferenceUtils.setPrefBoolean(this, PreferenceKey.paypwd, false);
        } else {
            PreferenceUtils.setPrefBoolean(this, PreferenceKey.paypwd, true);
        }
        PreferenceUtils.setPrefInt(this, PreferenceKey.isCustomer, loginBean.getUserMessage().getIsCustomer());

        // isCustomer is kept both in preferences and in the static ConstantsIM field; any non-zero
        // value shows a toast.
        ConstantsIM.isCustomer = loginBean.getUserMessage().getIsCustomer();
        if (loginBean.getUserMessage().getIsCustomer() != 0) {
            showShortToast("客服登录");
        }


        // Initialises the chat helper and stores the user name and password in its model before
        // EMClient.login is called.
        DemoHelper.getInstance().init(MyApp.getInstance());
        DemoHelper.getInstance().getModel().setCurrentUserName(userName);
        DemoHelper.getInstance().getModel().setCurrentUserPwd(pwd);
        OptionsHelper.getInstance().checkChangeServe();
        // The callback may run off the UI thread, so the error toasts below are posted through
        // runOnUiThread.
        EMClient.getInstance().login(userName, pwd, new DemoEmCallBack() {

            @Override
            public void onSuccess() {
                LogUtils.d("环信登录成功");
                // Opens the per-user database for userName before auto-login is enabled and the
                // profile is pushed.
                DemoDbHelper.getInstance(MyApp.getInstance()).initDb(userName);
                //实现自动登录
                DemoHelper.getInstance().setAutoLogin(true);
                setUser();
            }

            @Override
            public void onError(final int code, String message) {
                LogUtils.d("环信登录失败" + code + "---" + message);
                // USER_ALREADY_LOGIN is handled like success; USER_ALREADY_LOGIN_ANOTHER goes to
                // logoutLogin, which logs out and calls login again.
                if (code == EMError.USER_ALREADY_LOGIN || code == EMError.USER_ALREADY_LOGIN_ANOTHER) {
                    if (code == EMError.USER_ALREADY_LOGIN_ANOTHER) {
                        logoutLogin();
                    } else {
                        DemoDbHelper.getInstance(MyApp.getInstance()).initDb(userName);
                        //实现自动登录
                        DemoHelper.getInstance().setAutoLogin(true);
                        setUser();
                    }

                } else {
                    // A missing chat account is created by register, which calls login again
                    // afterwards; any other error closes the database and shows a retry toast.
                    if (code == EMError.USER_NOT_FOUND) {         //账户不存在，注册
                        register(loginBean.getUserMessage().getAccount());

                    } else {

                        DemoDbHelper.getInstance(MyApp.getInstance()).closeDb();
                        runOnUiThread(() -> showShortToast("登录失败，请重试"));

                    }
                }
            }

        });
    }

    /**
     * Logs out of chat, then on the UI thread clears the model's phone and ChatPresenter and logs
     * in again. For the special number that number is saved and used; otherwise the stored phone
     * is used, and if it is empty nothing follows the logout.
     */
    private void logoutLogin() {
        DemoHelper.getInstance().logout(true, new EMCallBack() {

            @Override
            public void onSuccess() {
                runOnUiThread(new Runnable() {
                    public void run() {
                        DemoHelper.getInstance().getModel().setPhoneNumber("");

                        ChatPresenter.getInstance().clear();
                        String phoneNo = PreferenceUtils.getPrefString(VerifyCodeActivity.this, PreferenceKey.phone);
                        if (phone.equals(ConstantsIM.Shenhe_Phone)) {
                            PreferenceUtils.setPrefString(VerifyCodeActivity.this, PreferenceKey.phone, ConstantsIM.Shenhe_Phone);

                            login(ConstantsIM.Shenhe_Phone, "123456");


                        } else {


                            if (!TextUtils.isEmpty(phoneNo)) {

                                login(phoneNo, "123456");

                            }
                        }


                    }
                });

            }

            @Override
            public void onProgress(int progress, String status) {

            }

            @Override
            public void onError(int code, String message) {
                LogUtils.e("退出失败--", code);
                runOnUiThread(() -> showShortToast("退出失败，请重试"));
            }

        });
    }

    /**
     * createAccount is a synchronous call that throws HyphenateException, so it runs on a new
     * thread; success and USER_ALREADY_EXIST both lead to login with "123456".
     */
    private void register(final String userName) {
        // The helper is initialised only when the SDK is not ready yet.
        if (!DemoHelper.getInstance().isSDKInit) {
            DemoHelper.getInstance().init(MyApp.getInstance());
            DemoHelper.getInstance().getModel().setCurrentUserName(userName);
        }

        new Thread(new Runnable() {
            public void run() {
                try {
                    // 调用sdk的注册方法
                    EMClient.getInstance().createAccount(userName, "123456");
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            login(userName, "123456");
                        }
                    });
                } catch (final HyphenateException e) {
                    Log.e("---环信注册失败--" + e.getErrorCode(), e.getMessage());
                    //环信那边已有该账号，此处直接登录进环信
                    if (e.getErrorCode() == EMError.USER_ALREADY_EXIST) {
                        // This call runs on the worker thread, while the success branch posts
                        // login to the UI thread.
                        login(userName, "123456");

                    } else {
                        runOnUiThread(() -> showShortToast("注册失败，请重试"));
                    }

                }
            }
        }).start();
    }

    /**
     * Used when codeType is 1: logs out of chat, clears the stored token and chat state, logs in
     * with the account from loginBean and closes the other activities.
     */
    private void logout() {
        DemoHelper.getInstance().logout(true, new EMCallBack() {

            @Override
            public void onSuccess() {
                runOnUiThread(new Runnable() {
                    public void run() {
                        DemoHelper.getInstance().getModel().setPhoneNumber("");

                        ChatPresenter.getInstance().clear();
                        PreferenceUtils.setPrefString(VerifyCodeActivity.this, PreferenceKey.token, "");

                        login(loginBean.getUserMessage().getAccount(), "123456");
                        finishOtherActivities();


                    }
                });

            }

            @Override
            public void onProgress(int progress, String status) {

            }

            @Override
            public void onError(int code, String message) {
                LogUtils.e("退出失败--", code);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showShortToast("退出失败，请重试");
                    }
                });

            }

        });
    }

    /**
     * Copies the server profile into the chat user info and sends it with updateOwnInfo; both
     * outcomes end in opening MainActivity, posting event 12290 and finishing.
     */
    private void setUser() {
        EMUserInfo info = new EMUserInfo();
        info.setUserId(EMClient.getInstance().getCurrentUser());
        info.setNickname(loginBean.getUserMessage().getName());
        info.setAvatarUrl(loginBean.getUserMessage().getPortrait());
        info.setBirth(loginBean.getUserMessage().getBirthday());
        info.setPhoneNumber(loginBean.getUserMessage().getAccount());

        info.setGender(loginBean.getUserMessage().getSex());
        EMClient.getInstance().userInfoManager().updateOwnInfo(info, new EMValueCallBack<String>() {
            @Override
            public void onSuccess(String value) {

                goMain(MainActivity.class);
                EventBusUtil.post(new EventNoticeBean(12290));
                finish();
            }

            @Override
            public void onError(int error, String errorMsg) {
                // A failed profile update is sent through onSuccess, so it still reaches the main
                // screen.
                onSuccess(null);//资料更新失败不影响进入首页
            }
        });
    }


    /**
     * EventBus subscriber on the main thread; an event with typeId 12290 finishes this screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventNoticeBean bean) {
        if (bean.getTypeId() == 12290) {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and the onClick handler through
        // VerifyCodeActivity_ViewBinding once super.onCreate returns.
        ButterKnife.bind(this);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_verify_code;
    }

    @Override
    protected int getTitleBarType() {
        return 0;
    }
}
