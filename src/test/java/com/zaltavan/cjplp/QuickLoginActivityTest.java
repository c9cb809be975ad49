/*
 * Drives QuickLoginActivity, the manifest's launcher activity, through the TestSupport helpers
 * against StubServer. The tests check that its views are bound and that the ll_wx row's visibility
 * follows ConstantsIM.KEY_shenhe. They check that the login buttons only toast until the agreement
 * box is checked. They check that a newer version offered by the backend is downloaded and passed
 * to the installer, and that version numbers compare numerically. The last test checks that the
 * agreement link opens WebViewActivity with the backend's text.
 */
package com.zaltavan.cjplp;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.hyphenate.easeui.utils.ConstantsIM;
import com.zaltavan.cjplp.ali.OneKeyLoginActivity;
import com.zaltavan.cjplp.bean.UpdateBean;
import com.zaltavan.cjplp.im.section.base.WebViewActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class QuickLoginActivityTest extends TestSupport {

    private QuickLoginActivity launch() {
        Intent start = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // Fails at once if the launcher is no longer QuickLoginActivity, since every test here
        // starts from it.
        assertEquals(QuickLoginActivity.class.getName(), start.getComponent().getClassName());
        return open(QuickLoginActivity.class, start);
    }

    private static String text(Dialog dialog, int id) {
        // Reads a TextView's text from a dialog's layout by id.
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void opensWithEveryViewBound() {
        QuickLoginActivity activity = launch();
        for (Object view : new Object[]{activity.ivApp, activity.tvPhone, activity.tvLogin, activity.tvOther,
                activity.ivWx, activity.ivGifBg, activity.cxOk, activity.ll_wx}) {
            assertNotNull(view);
        }
        // ll_wx is visible by default because resetStatics sets KEY_shenhe to "0" before each
        // test.
        assertEquals(View.VISIBLE, activity.ll_wx.getVisibility());
    }

    @Test
    public void reviewBuildHidesWeChat() {
        // Set before launch so the activity sees it during setup. resetStatics puts "0" back
        // before the next test.
        ConstantsIM.KEY_shenhe = "1";
        assertEquals(View.INVISIBLE, launch().ll_wx.getVisibility());
    }

    @Test
    public void loginButtonsRefuseUntilAgreementChecked() {
        QuickLoginActivity activity = launch();
        int[] buttons = {R.id.tv_login, R.id.tv_other, R.id.iv_wx};
        // Each of the three buttons adds exactly one toast while the box is unchecked, so the
        // counts run 1, 2, 3 with the same text each time.
        for (int i = 0; i < buttons.length; i++) {
            click(activity, buttons[i]);
            assertEquals(i + 1, ShadowToast.shownToastCount());
            assertEquals("请阅读并勾选用户协议、隐私政策", ShadowToast.getTextOfLatestToast());
        }
        // None of the refused clicks started an activity.
        assertNull(nextStarted(activity));
        activity.cxOk.setChecked(true);
        click(activity, R.id.tv_login);
        // Each nextStarted call consumes one started intent, so tv_login's and tv_other's targets
        // are read in turn.
        assertEquals(OneKeyLoginActivity.class.getName(), nextStarted(activity).getComponent().getClassName());
        click(activity, R.id.tv_other);
        assertEquals(LoginActivity.class.getName(), nextStarted(activity).getComponent().getClassName());
    }

    @Test
    public void newerVersionIsDownloadedAndHandedToTheInstaller() throws Exception {
        QuickLoginActivity activity = launch();
        // The dialog depends on the version check's network answer, so the main looper is idled
        // until a dialog exists.
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("有新的版本:", text(dialog, R.id.tv_title));
        assertEquals("下载", text(dialog, R.id.tv_ok));
        dialog.findViewById(R.id.tv_ok).performClick();
        // Success is detected through the toast, and the install intent is read only after it.
        waitForToast("下载成功,请安装...");
        Intent install = nextStarted(activity);
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        // Same action and MIME type that ApkUtils.installApk sets.
        assertEquals("application/vnd.android.package-archive", install.getType());
        File apk = new File(install.getData().getPath());
        // The saved file must match the byte count of the served APK, and the progress text must
        // have reached 100.
        assertEquals(new File("stubs/server/cjplp-2.apk").length(), apk.length());
        assertTrue(text(dialog, R.id.tv_progress).contains("100"));
    }

    @Test
    public void versionsCompareAsNumbers() {
        PackageInfo installed = shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName());
        // Installed 9 against offered "10": compared as strings, "10" sorts before "9", so a shown
        // dialog means the versions were compared as numbers.
        installed.versionCode = 9;
        QuickLoginActivity activity = launch();
        // returnData is called directly with a parsed UpdateBean instead of waiting for a network
        // answer.
        activity.returnData(2, new Gson().fromJson("{\"version\":\"10\"}", UpdateBean.class));
        assertNotNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void agreementShowsTheBackendsText() throws Exception {
        QuickLoginActivity activity = launch();
        click(activity, R.id.tv_agreement);
        Intent intent = nextStarted(activity);
        WebViewActivity web = open(WebViewActivity.class, intent);
        assertEquals("用户协议", ((TextView) web.findViewById(R.id.tv_title)).getText().toString());
        ShadowWebView webView = shadowOf((android.webkit.WebView) web.findViewById(R.id.web_view));
        // The page content arrives later, so the looper is idled until loadDataWithBaseURL has
        // been called.
        waitFor(() -> webView.getLastLoadDataWithBaseURL() != null);
        assertTrue(webView.getLastLoadDataWithBaseURL().data.startsWith("用户协议"));
    }
}
