// Stand-in for the mobile carrier's one-key login SDK (sign-in with this device's phone number), which can't be
// had here. This device's number is the system property "device.phone" (default 13700137000); the token is
// Base64 (NO_WRAP) of "onekey:" + number, which the backend turns back into the number.
package com.carrier.onekey;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;

import java.nio.charset.StandardCharsets;

public class OneKeyLoginHelper {

    private static final OneKeyLoginHelper INSTANCE = new OneKeyLoginHelper();

    public interface TokenListener {
        void onTokenSuccess(String token);

        void onTokenFailed(String reason);
    }

    private OneKeyLoginHelper() {
    }

    /** context: the stand-in needs none (there is no SIM to read). */
    public static OneKeyLoginHelper getInstance(Context context) {
        return INSTANCE;
    }

    /** Answers on the main thread with the token for this device's number. */
    public void getLoginToken(final TokenListener listener) {
        final String number = System.getProperty("device.phone", "13700137000");
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (number.isEmpty()) {
                    listener.onTokenFailed("未检测到手机号");
                } else {
                    listener.onTokenSuccess(Base64.encodeToString(
                            ("onekey:" + number).getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP));
                }
            }
        });
    }
}
