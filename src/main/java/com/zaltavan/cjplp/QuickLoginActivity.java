/*
 * Runs the quick-login entry screen. It starts an app-update check on start, and it gates one-key
 * login, other-account login and WeChat login behind the agreement checkbox. The WeChat path
 * starts authorization and receives the code through an EventBus event. It then asks the presenter
 * for the openid and the server login, and the presenter hands each result back through
 * returnData, keyed by request code. A login result (code 103) is saved to preferences and then
 * used to log in to the IM SDK, registering the account first if it is unknown. Once the IM
 * profile update returns, the screen opens MainActivity, posts the close event and finishes. The
 * loginBean field is shared state: it is set by code 103 and read by the later IM callbacks.
 */
package com.zaltavan.cjplp;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.hyphenate.EMCallBack;
import com.hyphenate.EMError;
import com.hyphenate.EMValueCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMUserInfo;
import com.hyphenate.easeui.utils.ConstantsIM;
import com.hyphenate.exceptions.HyphenateException;
import com.tencent.mmkv.MMKV;
import com.zaltavan.cjplp.ali.OneKeyLoginActivity;
import com.zaltavan.cjplp.base.BaseActivity;
import com.zaltavan.cjplp.bean.LoginBean;
import com.zaltavan.cjplp.bean.UpdateBean;
import com.zaltavan.cjplp.bean.WXBean;
import com.zaltavan.cjplp.dialog.ButtonDialog;
import com.zaltavan.cjplp.dialog.OneButtonDialog;
import com.zaltavan.cjplp.im.DemoHelper;
import com.zaltavan.cjplp.im.common.db.DemoDbHelper;
import com.zaltavan.cjplp.im.common.interfaceOrImplement.DemoEmCallBack;
import com.zaltavan.cjplp.im.common.manager.OptionsHelper;
import com.zaltavan.cjplp.im.section.base.WebViewActivity;
import com.zaltavan.cjplp.im.section.chat.ChatPresenter;
import com.zaltavan.cjplp.presenter.LoginP;
import com.zaltavan.cjplp.utils.EmptyUtils;
import com.zaltavan.cjplp.utils.EventBusUtil;
import com.zaltavan.cjplp.wxapi.WXAuthorization;
import com.zhy.http.okhttp.bean.EventNoticeBean;
import com.zhy.http.okhttp.callback.HttpFileCallBack;
import com.zhy.http.okhttp.config.PreferenceKey;
import com.zhy.http.okhttp.dialog.DialogOKInterface;
import com.zhy.http.okhttp.utils.ApkUtils;
import com.zhy.http.okhttp.utils.DownloadUtil;
import com.zhy.http.okhttp.utils.LogUtils;
import com.zhy.http.okhttp.utils.PreferenceUtils;
import com.zhy.http.okhttp.utils.TextUtils;
import com.zhy.http.okhttp.utils.ToastUtils;
import com.zhy.http.okhttp.widget.RoundImageView;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 快捷登录 页面
 */
public class QuickLoginActivity extends BaseActivity<LoginP> {

    @BindView(R.id.iv_app)
    RoundImageView ivApp;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_login)
    TextView tvLogin;
    @BindView(R.id.tv_other)
    TextView tvOther;
    @BindView(R.id.iv_wx)
    ImageView ivWx;
    @BindView(R.id.ivGifBg)
    ImageView ivGifBg;
    @BindView(R.id.cx_ok)
    CheckBox cxOk;
    @BindView(R.id.ll_wx)
    LinearLayout ll_wx;

    /**
     * Set only by returnData case 103. The IM callbacks read it (register in login's onError, and
     * setUser), so those callbacks depend on case 103 having run first.
     */
    private LoginBean loginBean;
    /**
     * Holds the openid parsed from the latest WeChat token response. It is sent to appWXAuth under
     * the key "code".
     */
    private String openId = "";

    @Override
    protected int getLayout() {
        return R.layout.activity_quick_login;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finishOtherActivities();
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
        // The presenter must exist before checkUpdate is called. Its answer comes back as
        // returnData request code 2.
        presenter = new LoginP(this, this);
        Glide.with(this).load(R.mipmap.bg_xingxing).into(ivGifBg);
        if ("1".equals(ConstantsIM.KEY_shenhe)) {//审核版本屏蔽微信登录
            // INVISIBLE hides the WeChat row but keeps the space it takes in the layout.
            ll_wx.setVisibility(View.INVISIBLE);
        }
        presenter.checkUpdate();
    }

    @OnClick({R.id.tv_agreement, R.id.tv_login, R.id.iv_wx, R.id.tv_agreement1,
            R.id.tv_other
    })
    public void onClick(View view) {
        // Each of the three login actions shows the same toast and returns while cxOk is
        // unchecked. The two agreement links always open, passing an empty URL with index 0 or 1.
        switch (view.getId()) {
            case R.id.tv_login:
                if (!cxOk.isChecked()) {
                    Toast.makeText(QuickLoginActivity.this, "请阅读并勾选用户协议、隐私政策", Toast.LENGTH_SHORT).show();
                    return;
                }
                startActivity(OneKeyLoginActivity.class);
                break;
            case R.id.tv_other:
                if (!cxOk.isChecked()) {
                    Toast.makeText(QuickLoginActivity.this, "请阅读并勾选用户协议、隐私政策", Toast.LENGTH_SHORT).show();
                    return;
                }
                startActivity(new Intent(this, LoginActivity.class));
                break;
            case R.id.iv_wx:
                if (!cxOk.isChecked()) {
                    Toast.makeText(QuickLoginActivity.this, "请阅读并勾选用户协议、隐私政策", Toast.LENGTH_SHORT).show();
                    return;
                }
                loginByWx();
                break;
            case R.id.tv_agreement:
                WebViewActivity.actionStart(QuickLoginActivity.this, "", true, "用户协议", 0);
                break;
            case R.id.tv_agreement1:
                WebViewActivity.actionStart(QuickLoginActivity.this, "", true, "隐私政策", 1);
                break;
            default:
                break;
        }

    }

    //微信登录
    private void loginByWx() {
        // The object is created only for its constructor's effect. The authorization code comes
        // back later as an EventNoticeBean of type 196625, handled in onEvent.
        new WXAuthorization(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventNoticeBean bean) {
        Log.e(TAG, "onEvent: " + bean.toString());
        switch (bean.getTypeId()) {
            case 196625:
                getWXLoginOpenId(bean.getMsg());//根据微信code获取微信open_id
                break;
            case 12290://关闭登录页面
                finish();
                break;
        }
    }

    @Override
    public void returnData(int requestCode, Object data) {
        super.returnData(requestCode, data);
        Log.e(TAG, "页面 returnData: ---" + requestCode);
        switch (requestCode) {
            case 1://微信openId返回
                if (data != null) {
                    String wxJson = (String) data;
                    // Only the openid is taken from the parsed WXBean. It is sent to the server as
                    // "code" to get the app login.
                    WXBean wxBean = new Gson().fromJson(wxJson, WXBean.class);
                    openId = wxBean.getOpenid();
                    Map map = new HashMap();
                    map.put("code", openId);
                    presenter.appWXAuth(map);
                }
                break;
            case 102:
                try {
                    // The data is cast to String and passed as the "openId" extra. A failed cast
                    // or a failed start is only logged, and the screen stays open.
                    startActivity(new Intent(this, LoginActivity.class).putExtra("openId", (String) data));
                } catch (Exception e) {
                    Log.e(TAG, "returnData: " + e.toString());
                }
                break;
            case 103://登录数据返回
                loginBean = (LoginBean) data;
                Log.e(TAG, "---returnData: loginbean" + loginBean.getUserMessage());
                //登录返回用户信息后存本地
                PreferenceUtils.setPrefString(QuickLoginActivity.this, PreferenceKey.token, loginBean.getToken());
                PreferenceUtils.setPrefString(QuickLoginActivity.this, PreferenceKey.userId, loginBean.getUserMessage().getId());
                PreferenceUtils.setPrefString(QuickLoginActivity.this, PreferenceKey.nickname, loginBean.getUserMessage().getName());
                PreferenceUtils.setPrefString(QuickLoginActivity.this, PreferenceKey.phone, loginBean.getUserMessage().getAccount());
                PreferenceUtils.setPrefString(QuickLoginActivity.this, PreferenceKey.headImg, loginBean.getUserMessage().getPortrait());
                PreferenceUtils.setPrefString(QuickLoginActivity.this, PreferenceKey.province, loginBean.getUserMessage().getProvince());
                PreferenceUtils.setPrefString(QuickLoginActivity.this, PreferenceKey.city, loginBean.getUserMessage().getCity());
                //是否有密码
                if (EmptyUtils.isEmpty(loginBean.getUserMessage().getPassword())) {
                    // The paypwd flag is false when EmptyUtils calls the password empty and true
                    // otherwise.
                    PreferenceUtils.setPrefBoolean(QuickLoginActivity.this, PreferenceKey.paypwd, false);
                } else {
                    PreferenceUtils.setPrefBoolean(QuickLoginActivity.this, PreferenceKey.paypwd, true);
                }
                // The account doubles as the IM user name. The fixed password is the same one
                // register uses when creating the IM account.
                login(loginBean.getUserMessage().getAccount(), "123456");//执行环信登录
                break;
            case 2:
                checkVersion((UpdateBean) data);
                break;
        }
    }

    private void checkVersion(UpdateBean updateBean) {
        // The server version string is parsed as an integer and compared with the installed
        // versionCode. For example, server "12" against local 11 shows the dialog, while 11 or
        // lower shows nothing.
        int code = ApkUtils.getVersionCode(getContext());
        String version = updateBean.getVersion();
        if (Integer.parseInt(version) > code) {//更新
            showUpdateDialog(updateBean);
        }
    }

    /**
     * Created on the first update prompt and reused after that. The download callback also writes
     * progress into it.
     */
    ButtonDialog buttonDialog = null;

    private void showUpdateDialog(final UpdateBean updateBean) {

        if (buttonDialog == null) {
            buttonDialog = new ButtonDialog(getContext(), new DialogOKInterface() {
                @Override
                public void OkListener() {
                    showShortToast("更新中...");
                    ToastUtils.show(getContext(), "后台更新中...");
                    downApk(updateBean);
                }
            });
        }
        buttonDialog.show();
        buttonDialog.setTitleText("有新的版本:");
        buttonDialog.setMsgText("" + updateBean.getDesc());
        buttonDialog.setOKText("下载");
        buttonDialog.setNotCancel(true);
    }

    private void downApk(final UpdateBean updateBean) {
        // The file is fetched from updateBean.getApk() with the version passed along, and it is
        // installed on success. A failure is only logged, and the dialog stays shown.
        DownloadUtil.get().downloadFile(getContext(), updateBean.getApk(), updateBean.getVersion(), new HttpFileCallBack() {
            @Override
            public void onSuccess(File file) {
                ToastUtils.show(getContext(), "下载成功,请安装...");
                ApkUtils.installApk(getContext(), file);
            }

            @Override
            public void onDownloadProgress(float progress, long total) {
                LogUtils.d("---进度 " + progress);
                // Progress is scaled by 100 before it reaches the dialog, so 0.42 becomes 42.
                buttonDialog.setProgress(progress * 100);
            }

            @Override
            public void onFailure(int code, String info) {
                LogUtils.d("---更新失败 " + info);
            }
        });
    }

    //执行环信登录
    private void login(final String userName, String pwd) {
        //初始化环信并保存当前账号
        DemoHelper.getInstance().init(MyApp.getInstance());
        // The user name and password are stored in the model before the SDK login is attempted.
        DemoHelper.getInstance().getModel().setCurrentUserName(userName);//存手机号为环信ID
        DemoHelper.getInstance().getModel().setCurrentUserPwd(pwd);
        OptionsHelper.getInstance().checkChangeServe();
        // On success the per-user database is opened, auto-login is set and setUser runs.
        // USER_NOT_FOUND registers and then retries. USER_ALREADY_LOGIN is treated like success.
        // USER_ALREADY_LOGIN_ANOTHER logs out and then retries. Any other error closes the
        // database and shows a toast.
        EMClient.getInstance().login(userName, pwd, new DemoEmCallBack() {//回调
            @Override
            public void onSuccess() {
                LogUtils.d("环信登录成功");
                DemoDbHelper.getInstance(MyApp.getInstance()).initDb(userName);
                DemoHelper.getInstance().setAutoLogin(true);
                setUser();

            }

            @Override
            public void onError(int code, String error) {
                LogUtils.d("环信登录失败" + error.toString());
                if (code == EMError.USER_NOT_FOUND) {//当前环信id未注册
                    // The account is taken from loginBean, not from userName. In both callers here
                    // they hold the same account value.
                    register(loginBean.getUserMessage().getAccount());//执行注册
                } else if (code == EMError.USER_ALREADY_LOGIN) {

                    DemoDbHelper.getInstance(MyApp.getInstance()).initDb(userName);
                    DemoHelper.getInstance().setAutoLogin(true);
                    setUser();
                } else if (code == EMError.USER_ALREADY_LOGIN_ANOTHER) {
                    logoutLogin();
                } else {
                    DemoDbHelper.getInstance(MyApp.getInstance()).closeDb();
                    runOnUiThread(() -> showShortToast("登录失败，请重试"));
                }
            }
        });
    }

    /**
     * 登出
     */
    private void logoutLogin() {
        // After a successful logout, the stored phone is cleared from the model and the chat
        // presenter is reset. Login is then retried with the account saved in preferences. An
        // empty saved phone means no retry.
        DemoHelper.getInstance().logout(true, new EMCallBack() {

            @Override
            public void onSuccess() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        DemoHelper.getInstance().getModel().setPhoneNumber("");
                        ChatPresenter.getInstance().clear();
                        String phone = PreferenceUtils.getPrefString(QuickLoginActivity.this, PreferenceKey.phone);
                        if (!TextUtils.isEmpty(phone)) {
                            login(phone, "123456");
                        }
                    }
                });
            }

            @Override
            public void onProgress(int progress, String status) {

            }

            @Override
            public void onError(int code, String message) {
                // A logout failure is logged and shown as a toast; no login retry follows.
                com.blankj.utilcode.util.LogUtils.e("退出失败--", code);
                runOnUiThread(() -> showShortToast("退出失败，请重试"));
            }
        });
    }

    /**
     * 用户注册到环信，用手机号注册
     */
    private void register(final String userName) {//注册失败会抛出HyphenateException
        // The SDK is initialised here only when it is not already set up. An existing setup and
        // its stored user name are left as they are.
        if (!DemoHelper.getInstance().isSDKInit) {
            DemoHelper.getInstance().init(MyApp.getInstance());
            DemoHelper.getInstance().getModel().setCurrentUserName(userName);//存手机号为环信ID
        }
        // createAccount blocks, so it runs on a new thread. On success, login is posted back to
        // the UI thread. USER_ALREADY_EXIST calls login directly from this worker thread. Any
        // other error shows a toast on the UI thread.
        new Thread(new Runnable() {
            public void run() {
                try {
                    EMClient.getInstance().createAccount(userName, "123456");//同步方法
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            login(userName, "123456");//注册成功后再次执行登录
                        }
                    });
                } catch (final HyphenateException e) {
                    Log.e("---环信注册失败--" + e.getErrorCode(), e.getMessage());
                    if (e.getErrorCode() == EMError.USER_ALREADY_EXIST) {//当前环信id已注册
                        login(userName, "123456");//账号已存在，直接登录
                    } else {
                        runOnUiThread(() -> showShortToast("注册失败，请重试"));
                    }
                }
            }
        }).start();
    }

    //更新环信用户资料
    private void setUser() {
        // The profile is built from the current IM user id and the server login data held in
        // loginBean.
        final EMUserInfo userInfo = new EMUserInfo();
        userInfo.setUserId(EMClient.getInstance().getCurrentUser());
        userInfo.setNickname(loginBean.getUserMessage().getName());//昵称
        userInfo.setAvatarUrl(loginBean.getUserMessage().getPortrait());//头像
        userInfo.setBirth(loginBean.getUserMessage().getBirthday());//生日
        userInfo.setPhoneNumber(loginBean.getUserMessage().getAccount());//手机号
        userInfo.setGender(loginBean.getUserMessage().getSex());//性别
        EMClient.getInstance().userInfoManager().updateOwnInfo(userInfo, new EMValueCallBack<String>() {

            @Override
            public void onSuccess(String value) {
                // LoginClearHistory is set before MainActivity opens. The close event then
                // finishes the other screens that listen for it, and this activity finishes too.
                ConstantsIM.LoginClearHistory = true;
                goMain(MainActivity.class);
                EventBusUtil.post(new EventNoticeBean(12290));//通知关闭登录页面
                finish();
            }

            @Override
            public void onError(int error, String errorMsg) {
                onSuccess(null);//资料更新失败不影响进入首页
            }
        });
    }


    //微信获取openId

    /**
     * @param msg 微信code
     */
    private void getWXLoginOpenId(String msg) {
        Log.e(TAG, "onEvent: code received");
        // Builds the WeChat OAuth access_token request from the received code. The presenter's
        // response comes back as returnData request code 1.
        String url = "https://api.weixin.qq.com/sns/oauth2/access_token?" +
                "appid=" + "YOUR_WX_APP_ID" +
                "&secret=" + "YOUR_WX_APP_SECRET" +
                "&code=" + msg +
                "&grant_type=authorization_code";//获取openid接口
        presenter.getWxOpenID(url);
    }


    /**
     * 显示 相应信息
     */
    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume. A non-empty Dongjie message shows the notice dialog, and the
        // default MMKV store is then cleared each time.
        if (!TextUtils.isEmpty(ConstantsIM.Dongjie)) {//用户冻结--->单独处理
            showOneButtonDialog();
        }
        MMKV.defaultMMKV().clearAll();
    }

    /**
     * 只有一个按钮的 弹窗
     */
    private void showOneButtonDialog() {
        String title = "";//提示标题
        // The title is chosen by whether the message contains "冻结". Any other text gets the
        // general notice title.
        if (ConstantsIM.Dongjie.contains("冻结")) {
            title = "冻结提示";//提示标题
        } else {
            title = "温馨提示";//提示标题
        }
        OneButtonDialog oneDialog = new OneButtonDialog(QuickLoginActivity.this, new DialogOKInterface() {
            @Override
            public void OkListener() {
                // OK clears the stored phone, the chat presenter and the saved token. Dongjie
                // itself is not reset here, so the dialog appears again on the next resume while
                // it stays set.
                DemoHelper.getInstance().getModel().setPhoneNumber("");
                ChatPresenter.getInstance().clear();
                PreferenceUtils.setPrefString(QuickLoginActivity.this, PreferenceKey.token, "");
            }
        });
        oneDialog.show();
        oneDialog.setTitleText(title);
        oneDialog.setMsgText(ConstantsIM.Dongjie);
        oneDialog.setOKText("我知道了");
    }

}
