/*
 * A TextView that, once start() is called, disables itself and counts 60 seconds down in its own
 * text, one step per second, through a main-looper Handler. When the count runs out it restores
 * the text it had before and becomes clickable again.
 */
package com.zhy.http.okhttp.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 获取验证码倒计时按钮：60s 内不可点击
 */
public class CountDownButton extends TextView {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private CharSequence originalText;
    /**
     * Seconds left. 0 means no countdown is running, which start() uses to decide whether to save
     * the current text.
     */
    private int seconds;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            // From 60 the text shows 59s after one second, and the original text returns on the
            // 60th tick, when seconds reaches 0.
            seconds--;
            if (seconds > 0) {
                setText(seconds + "s");
                handler.postDelayed(this, 1000);
            } else {
                setText(originalText);
                setEnabled(true);
            }
        }
    };

    public CountDownButton(Context context) {
        super(context);
    }

    public CountDownButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void start() {
        if (seconds == 0) {//倒计时中再次开始时保留原文字
            originalText = getText();
        }
        // Drops a pending tick, so a restart runs a single countdown instead of two in parallel.
        handler.removeCallbacks(tick);
        setEnabled(false);
        seconds = 60;
        setText(seconds + "s");
        handler.postDelayed(tick, 1000);
    }
}
