/*
 * Tests the SMS code login in VerifyCodeActivity against StubServer. A known phone logs in, is
 * saved to preferences and to the IM client, and reaches MainActivity. A wrong code is refused,
 * and the ConstantsIM.Shenhe_Phone account logs in with 123456. An account whose login yields a 冻结
 * notice returns to QuickLoginActivity. A new phone signs up through SelectSexActivity and
 * SelectHeadPicActivity. The static helpers chain TestSupport's requestSmsCode, waitFor and
 * nextStarted into these flows.
 */
package com.zaltavan.cjplp;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.TextView;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMUserInfo;
import com.hyphenate.easeui.utils.ConstantsIM;
import com.zaltavan.cjplp.dialog.OneButtonDialog;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class VerifyCodeActivityTest extends TestSupport {

    static VerifyCodeActivity openVerify(Intent intent, String button) throws InterruptedException {
        VerifyCodeActivity activity = open(VerifyCodeActivity.class, intent);
        // The label is awaited instead of read once because it can change after setup. The tests
        // expect 登录 for known phones and 下一步 for the new one.
        waitFor(() -> button.equals(activity.tvLogin.getText().toString()));
        return activity;
    }

    static VerifyCodeActivity openVerify(String phone, String button) throws InterruptedException {
        return openVerify(intent(VerifyCodeActivity.class).putExtra("phone", phone), button);
    }

    /** Asks for a code and types what the SMS said. */
    static void enterSmsCode(VerifyCodeActivity activity, String phone) throws InterruptedException {
        String code = requestSmsCode(activity, phone);
        waitForToast("验证码已发送");
        // A disabled tvGetCode shows the request was accepted and the button cannot be pressed
        // again yet.
        assertTrue(!activity.tvGetCode.isEnabled());
        activity.etCode.setText(code);
    }

    /** Waits until the login ended in MainActivity and returns the IM profile of the logged-in user. */
    static EMUserInfo waitForMain(Activity from, String phone) throws InterruptedException {
        AtomicReference<Intent> next = new AtomicReference<>();
        // The lambda needs an effectively final holder. nextStarted consumes the intent, so it is
        // stored once it is non-null, and later rounds, as well as waitFor's final check,
        // short-circuit on next.get() instead of consuming again.
        waitFor(() -> next.get() != null || next.compareAndSet(null, nextStarted(from)) && next.get() != null);
        assertEquals(MainActivity.class.getName(), next.get().getComponent().getClassName());
        // The login activity must have finished itself, and the IM client must now be logged in as
        // this phone.
        assertTrue(from.isFinishing());
        assertEquals(phone, EMClient.getInstance().getCurrentUser());
        AtomicReference<Map<String, EMUserInfo>> infos = new AtomicReference<>();
        // Looks up the logged-in user's IM profile. onSuccess stores the map in infos, and onError
        // leaves infos null.
        EMClient.getInstance().userInfoManager().fetchUserInfoByUserId(new String[]{phone},
                new com.hyphenate.EMValueCallBack<Map<String, EMUserInfo>>() {
                    @Override
                    public void onSuccess(Map<String, EMUserInfo> value) {
                        infos.set(value);
                    }

                    @Override
                    public void onError(int error, String errorMsg) {
                    }
                });
        return infos.get().get(phone);
    }

    static SharedPreferences prefs() {
        // Same file name that PreferenceUtils builds from the package name com.zaltavan.cjplp plus
        // _preferences, and 0 is MODE_PRIVATE, so values the app saved are visible here.
        return RuntimeEnvironment.getApplication().getSharedPreferences("com.zaltavan.cjplp_preferences", 0);
    }

    @Test
    public void codeLoginSavesTheProfileLogsInToImAndOpensMain() throws Exception {
        VerifyCodeActivity activity = openVerify("13600136000", "登录");
        // The phone is masked to its first three and last four digits: 13600136000 becomes
        // 136****6000.
        assertEquals("验证码将发送至手机号136****6000", activity.tvAccount.getText().toString());
        click(activity, R.id.tv_login);
        // With no code typed, the login is refused with a toast.
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        enterSmsCode(activity, "13600136000");
        click(activity, R.id.tv_login);
        assertEquals("老用户", waitForMain(activity, "13600136000").getNickname());
        // Both the nickname from the profile and the phone must be stored in preferences.
        assertEquals("老用户", prefs().getString("nickname", null));
        assertEquals("13600136000", prefs().getString("phone", null));
    }

    @Test
    public void anotherImUserLoggedInIsLoggedOutFirst() throws Exception {
        try {
            // Creating the account throws if it already exists from an earlier run, and that case
            // is ignored.
            EMClient.getInstance().createAccount("18800188000", "123456");
        } catch (com.hyphenate.exceptions.HyphenateException alreadyThere) {
        }
        // Logs in as a different IM user first. The login below must still end with 13600136000 as
        // the current user.
        EMClient.getInstance().login("18800188000", "123456", new com.zaltavan.cjplp.im.common.interfaceOrImplement.DemoEmCallBack() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onError(int code, String error) {
            }
        });
        VerifyCodeActivity activity = openVerify("13600136000", "登录");
        enterSmsCode(activity, "13600136000");
        click(activity, R.id.tv_login);
        waitForMain(activity, "13600136000");
    }

    @Test
    public void wrongCodeIsRefusedWithTheBackendsMessage() throws Exception {
        VerifyCodeActivity activity = openVerify("13600136000", "登录");
        // 000000 is typed without requesting a code, and the test waits for a toast mentioning
        // 验证码.
        activity.etCode.setText("000000");
        click(activity, R.id.tv_login);
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null && ShadowToast.getTextOfLatestToast().contains("验证码"));
        // A refused login starts no activity.
        assertEquals(null, nextStarted(activity));
    }

    @Test
    public void reviewAccountLogsInWithTheFixedCode() throws Exception {
        VerifyCodeActivity activity = openVerify(ConstantsIM.Shenhe_Phone, "登录");
        // No SMS is requested: the fixed code 123456 must be accepted for this phone.
        activity.etCode.setText("123456");
        click(activity, R.id.tv_login);
        waitForMain(activity, ConstantsIM.Shenhe_Phone);
    }

    @Test
    public void frozenAccountReturnsToQuickLoginWithTheNotice() throws Exception {
        VerifyCodeActivity activity = openVerify("13900139000", "登录");
        enterSmsCode(activity, "13900139000");
        click(activity, R.id.tv_login);
        // ConstantsIM.Dongjie receives the notice text, so waiting on it shows that the login
        // answer was handled.
        waitFor(() -> ConstantsIM.Dongjie.contains("冻结"));
        Intent back = nextStarted(activity);
        assertEquals(QuickLoginActivity.class.getName(), back.getComponent().getClassName());
        // Opening the returned screen must show a OneButtonDialog whose message is exactly that
        // notice.
        open(QuickLoginActivity.class, back);
        Dialog dialog = ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof OneButtonDialog).findFirst().get();
        assertEquals("冻结提示", ((TextView) dialog.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(ConstantsIM.Dongjie, ((TextView) dialog.findViewById(R.id.tv_msg)).getText().toString());
    }

    @Test
    public void newPhoneSignsUpWithSexAndNickname() throws Exception {
        VerifyCodeActivity activity = openVerify("15000150001", "下一步");
        enterSmsCode(activity, "15000150001");
        click(activity, R.id.tv_login);
        // The phone is passed to SelectSexActivity as the phone extra.
        Intent toSex = nextStarted(activity);
        assertEquals("15000150001", toSex.getStringExtra("phone"));
        SelectSexActivity sex = open(SelectSexActivity.class, toSex);
        ((android.widget.RadioButton) sex.findViewById(R.id.rb_girl)).setChecked(true);
        click(sex, R.id.tv_login);
        SelectHeadPicActivity head = open(SelectHeadPicActivity.class, nextStarted(sex));
        click(head, R.id.tv_login);
        // An empty nickname is refused with a toast.
        assertEquals("请输入昵称", ShadowToast.getTextOfLatestToast());
        ((TextView) head.findViewById(R.id.et_name)).setText("新用户");
        click(head, R.id.tv_login);
        EMUserInfo info = waitForMain(head, "15000150001");
        assertEquals("新用户", info.getNickname());
        // Checking rb_girl must give gender 2 in the IM profile.
        assertEquals(2, info.getGender());
        // Both earlier screens of the flow must have finished once MainActivity opens.
        assertTrue(sex.isFinishing() && activity.isFinishing());
    }
}
