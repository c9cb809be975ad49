/*
 * Runs the app's WeChat sign-in, one-key sign-in and WeChat pay result screens under Robolectric,
 * against the stubbed WeChat SDK, carrier SDK and backend server. Each test feeds the stubs
 * through system properties: wechat.user picks the WeChat account and device.phone picks the
 * device's number. Pay results come from WXAPIFactory's static payResult, which setPayResult
 * changes by reflection. A WeChat login goes from QuickLoginActivity to WXEntryActivity, which
 * carries the code. From there it reaches the main screen, or, for an openId with no phone bound,
 * goes through LoginActivity and VerifyCodeActivity to bind one.
 */
package com.zaltavan.cjplp;

import android.content.Intent;
import android.widget.TextView;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zaltavan.cjplp.ali.OneKeyLoginActivity;
import com.zaltavan.cjplp.wxapi.WXEntryActivity;
import com.zaltavan.cjplp.wxapi.WXPayEntryActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.concurrent.atomic.AtomicReference;

import stubs.server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class WeChatAndOneKeyLoginTest extends TestSupport {

    /**
     * The WeChat and one-key flows both start from this screen with cxOk checked.
     */
    private static QuickLoginActivity agreedQuickLogin() {
        QuickLoginActivity activity = open(QuickLoginActivity.class, intent(QuickLoginActivity.class));
        activity.cxOk.setChecked(true);
        return activity;
    }

    /** Taps the WeChat button; WeChat answers WXEntryActivity, which hands the code back. */
    private static QuickLoginActivity loginWithWeChat() throws InterruptedException {
        QuickLoginActivity activity = agreedQuickLogin();
        click(activity, R.id.iv_wx);
        AtomicReference<Intent> wechat = new AtomicReference<>();
        // The stubbed WeChat answers from a background thread that posts to the main looper, so
        // the started intent shows up only later. compareAndSet keeps the first non-null intent.
        // Once one is held, the first test short-circuits, so later polls drain no further started
        // activities.
        waitFor(() -> wechat.get() != null || wechat.compareAndSet(null, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) && wechat.get() != null);
        assertEquals(WXEntryActivity.class.getName(), wechat.get().getComponent().getClassName());
        // WXEntryActivity hands the answer on and finishes at once.
        assertTrue(open(WXEntryActivity.class, wechat.get()).isFinishing());
        return activity;
    }

    @Test
    public void weChatUserIsSentToBindAPhoneThenLogsInWithWeChat() throws Exception {
        // The server keeps its openId-to-phone bindings for as long as it runs. A fresh user per
        // run gives an openId, derived from appid and user, that no earlier test has bound.
        System.setProperty("wechat.user", "wx-" + System.nanoTime());
        QuickLoginActivity quick = loginWithWeChat();
        AtomicReference<Intent> toLogin = new AtomicReference<>();
        // The same polling idiom as in loginWithWeChat: an unbound openId makes the quick login
        // screen start LoginActivity.
        waitFor(() -> toLogin.compareAndSet(null, nextStarted(quick)) && toLogin.get() != null || toLogin.get() != null);
        assertEquals(LoginActivity.class.getName(), toLogin.get().getComponent().getClassName());
        String openId = toLogin.get().getStringExtra("openId");
        // Server-issued openIds always begin with "o".
        assertTrue(openId.startsWith("o"));

        LoginActivity login = open(LoginActivity.class, toLogin.get());
        click(login, R.id.tv_next);
        // Tapping next with no phone entered only shows this toast.
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        ((TextView) login.findViewById(R.id.et_phone)).setText("13600136000");
        click(login, R.id.tv_next);
        Intent toVerify = nextStarted(login);
        // The openId travels on to the code login, where the server binds it to this phone.
        assertEquals(openId, toVerify.getStringExtra("openId"));
        VerifyCodeActivity verify = VerifyCodeActivityTest.openVerify(toVerify, "登录");
        VerifyCodeActivityTest.enterSmsCode(verify, "13600136000");
        click(verify, R.id.tv_login);
        VerifyCodeActivityTest.waitForMain(verify, "13600136000");
        assertTrue(login.isFinishing() && quick.isFinishing());
        EventBus.getDefault().unregister(quick);//finished screens are destroyed

        // The same wechat.user yields the same openId, which is now bound to 13600136000. The
        // second WeChat login therefore reaches the main screen without the phone step.
        QuickLoginActivity again = loginWithWeChat();
        VerifyCodeActivityTest.waitForMain(again, "13600136000");
    }

    @Test
    public void oneKeyLoginExchangesTheCarrierTokenForTheAccount() throws Exception {
        // The one-key token encodes this number, and the server logs in the account registered
        // under it.
        System.setProperty("device.phone", "13800138000");
        QuickLoginActivity quick = agreedQuickLogin();
        click(quick, R.id.tv_login);
        OneKeyLoginActivity oneKey = open(OneKeyLoginActivity.class, nextStarted(quick));
        VerifyCodeActivityTest.waitForMain(oneKey, "13800138000");
    }

    @Test
    public void oneKeyLoginOfANumberWithoutAccountGoesBack() throws Exception {
        // No account has this number, so loginAuth fails with the toast below and the screen
        // closes itself.
        System.setProperty("device.phone", "13100131000");
        OneKeyLoginActivity oneKey = open(OneKeyLoginActivity.class, intent(OneKeyLoginActivity.class));
        waitFor(oneKey::isFinishing);
        assertEquals("一键登录失败，请使用验证码登录", ShadowToast.getTextOfLatestToast());
    }

    /** Sets the stand-in WeChat's answer to the next pays (it answers unpaid, -1, unless a test says otherwise). */
    private static void setPayResult(int errCode) throws ReflectiveOperationException {
        Field payResult = WXAPIFactory.class.getDeclaredField("payResult");
        payResult.setAccessible(true);
        // The field is static, so the target object is null.
        payResult.setInt(null, errCode);
    }

    @Test
    public void payResultIsShownAndTheScreenCloses() throws Exception {
        Intent pay = intent(WXPayEntryActivity.class).putExtra(WXAPIFactory.EXTRA_COMMAND_TYPE, ConstantsAPI.COMMAND_PAY_BY_WX);
        // With the default payResult of -1, the pay screen reports failure.
        assertTrue(open(WXPayEntryActivity.class, pay).isFinishing());
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        setPayResult(0);
        try {
            assertTrue(open(WXPayEntryActivity.class, pay).isFinishing());
            assertEquals("支付成功!", ShadowToast.getTextOfLatestToast());
        } finally {
            // Restored in finally so that later tests see the unpaid default even if an assertion
            // fails.
            setPayResult(-1);
        }
    }
}
