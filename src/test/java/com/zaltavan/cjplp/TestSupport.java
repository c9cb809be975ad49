/*
 * Base class for the Robolectric tests. It starts StubServer once per JVM and collects the SMS
 * codes the server logs, keyed by phone. Before each test it resets shared static state. Its
 * helpers open activities, click views, and wait for asynchronous results by idling the main
 * looper.
 */
package com.zaltavan.cjplp;

import android.app.Activity;
import android.content.Intent;

import com.hyphenate.chat.EMClient;
import com.hyphenate.easeui.utils.ConstantsIM;
import com.zaltavan.cjplp.im.common.interfaceOrImplement.DemoEmCallBack;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import stubs.server.StubServer;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Runs the app under Robolectric against the stand-in servers. */
@RunWith(RobolectricTestRunner.class)
public abstract class TestSupport {

    /**
     * Matches a line such as "[SMS] 13600136000: code 123456", giving the phone in group 1 and the
     * six digits in group 2. The code must be the first digits after the colon.
     */
    private static final Pattern SMS = Pattern.compile("\\[SMS] (\\d+): \\D*(\\d{6})");
    /**
     * Keyed by phone. A later SMS for the same phone replaces the earlier code.
     */
    private static final Map<String, String> smsCodes = new ConcurrentHashMap<>();
    private static boolean serversUp;

    @BeforeClass
    public static void startServers() throws Exception {
        // BeforeClass runs once per test class, so the static flag stops later classes in the same
        // JVM from launching the servers again.
        if (!serversUp) {
            StubServer.launch(line -> {
                Matcher sms = SMS.matcher(line);
                if (sms.find()) {
                    smsCodes.put(sms.group(1), sms.group(2));
                }
            });
            serversUp = true;
        }
    }

    /** Taps tv_get_code and waits for the SMS that the stand-in backend sends. */
    static String requestSmsCode(Activity activity, String phone) throws InterruptedException {
        // Drops any code from an earlier request first, so waitFor only succeeds on the SMS that
        // this click triggers.
        smsCodes.remove(phone);
        click(activity, R.id.tv_get_code);
        waitFor(() -> smsCodes.containsKey(phone));
        return smsCodes.get(phone);
    }

    @Before
    public void resetStatics() throws Exception {
        ConstantsIM.Dongjie = "";
        ConstantsIM.KEY_shenhe = "0";
        // Clearing EventBus's private default instance makes the next getDefault() build a fresh
        // bus, so subscribers left over from earlier tests receive no events.
        java.lang.reflect.Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
        // Logs the IM client out, with empty callbacks, so a test does not start as the previous
        // test's IM user.
        EMClient.getInstance().logout(true, new DemoEmCallBack() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onError(int code, String error) {
            }
        });
    }

    /** Idles the main looper until the condition holds (network answers arrive on other threads). */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Checks every 20 ms for at most 10 seconds. The main looper is idled first each round,
        // since Robolectric runs posted work only when the looper is idled.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(getMainLooper()).idle();
            if (condition.getAsBoolean() || System.currentTimeMillis() > end) {
                break;
            }
            Thread.sleep(20);
        }
        // Re-evaluates the condition, so a timeout fails with "timed out" instead of returning
        // silently.
        assertTrue("timed out", condition.getAsBoolean());
    }

    static void waitForToast(String text) throws InterruptedException {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    static Intent nextStarted(Activity activity) {
        // Returns and removes the next intent this activity started, or null when there is none.
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Opens the activity that `intent` names, as the system would. */
    static <T extends Activity> T open(Class<T> cls, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(cls, intent);
        // setup() moves the activity through create, start and resume, so its views and listeners
        // are ready when this returns.
        return controller.setup().get();
    }

    static Intent intent(Class<?> cls) {
        return new Intent(RuntimeEnvironment.getApplication(), cls);
    }

    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // Idling runs whatever the click posted to the main thread before the caller asserts.
        shadowOf(getMainLooper()).idle();
    }
}
