/*
 * Runs the app's launcher screen under Robolectric from a plain main method and prints the text it
 * shows. main starts StubServer with its log lines going to stdout, then runs the open test
 * through JUnit and turns the result into the exit code. open resolves the launcher activity from
 * the package manager, starts it, and waits for a dialog. It then prints the visible text of the
 * activity window, followed by that of a dialog if one is showing.
 */
package com.zaltavan.cjplp;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stubs.server.StubServer;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

/**
 * The start: runs the stand-in servers from stubs/, opens the launcher activity that the manifest
 * names under Robolectric (this app's host here) and prints what that screen shows.
 * mvn -q test-compile exec:exec
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    public static void main(String[] args) throws Exception {
        StubServer.launch(System.out::println);//短信等服务日志照常打印
        // Running this class through JUnitCore lets RobolectricTestRunner set up the Android
        // environment that open needs.
        Result result = JUnitCore.runClasses(AppStart.class);
        result.getFailures().forEach(f -> System.out.println(f.getTrace()));
        // Exits with 0 on success and 1 when open fails, after any failure traces have been
        // printed.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void open() throws Exception {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // The class name comes from the manifest's launcher intent, so no activity class is named
        // here.
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        long end = System.currentTimeMillis() + 5000;
        // Waits up to 5 seconds, idling the main looper every 50 ms so that posted results run. It
        // stops early once any dialog exists; on timeout it prints without one.
        while (ShadowDialog.getLatestDialog() == null && System.currentTimeMillis() < end) {//等待版本检测
            shadowOf(getMainLooper()).idle();
            Thread.sleep(50);
        }
        System.out.println("== " + launcher.getSimpleName() + " ==");
        print(activity.getWindow().getDecorView(), "");
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("== dialog ==");
            print(dialog.getWindow().getDecorView(), "");
        }
    }

    private static void print(View view, String indent) {
        // A hidden or gone view is skipped together with all its children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // A TextView with text is printed as a leaf. A TextView with empty text, or any other
        // non-container view, prints nothing.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(indent + ((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent);
            }
        }
    }
}
