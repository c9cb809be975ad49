/*
 * Title-less dialog with a title, a message, an optional progress line and cancel and OK buttons.
 * Cancel always dismisses it. OK first runs the supplied DialogOKInterface and then dismisses,
 * unless setNotCancel(true) was called. That setting also blocks cancelling by back key and
 * outside touch and hides the cancel button. Because of this, the dialog can stay open after OK
 * while setProgress reveals and updates the progress line.
 */
package com.zaltavan.cjplp.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.zaltavan.cjplp.R;
import com.zhy.http.okhttp.dialog.DialogOKInterface;

/**
 * 两个按钮的弹窗（取消 / 确定），可显示下载进度
 */
public class ButtonDialog extends Dialog {

    private final TextView tvTitle;
    private final TextView tvMsg;
    private final TextView tvProgress;
    private final TextView tvCancel;
    private final TextView tvOk;
    /**
     * False by default, so OK dismisses the dialog unless setNotCancel(true) has been called.
     */
    private boolean notCancel;

    public ButtonDialog(Context context, final DialogOKInterface okInterface) {
        super(context);
        // Must come before setContentView, which is why the views are looked up only afterwards.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_button);
        tvTitle = findViewById(R.id.tv_title);
        tvMsg = findViewById(R.id.tv_msg);
        tvProgress = findViewById(R.id.tv_progress);
        tvCancel = findViewById(R.id.tv_cancel);
        tvOk = findViewById(R.id.tv_ok);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback runs before dismiss, so it still sees the dialog showing.
                okInterface.OkListener();
                if (!notCancel) {
                    dismiss();
                }
            }
        });
    }

    public void setTitleText(String title) {
        tvTitle.setText(title);
    }

    public void setMsgText(String msg) {
        tvMsg.setText(msg);
    }

    public void setOKText(String ok) {
        tvOk.setText(ok);
    }

    /**
     * @param notCancel true: 返回键和点外部都不能关闭，且隐藏取消按钮（强制更新）
     */
    public void setNotCancel(boolean notCancel) {
        this.notCancel = notCancel;
        setCancelable(!notCancel);
        setCanceledOnTouchOutside(!notCancel);
        tvCancel.setVisibility(notCancel ? View.GONE : View.VISIBLE);
    }

    /**
     * @param percent 0..100
     */
    public void setProgress(float percent) {
        tvProgress.setVisibility(View.VISIBLE);
        // The cast truncates rather than rounds. For example, 99.9 shows as "99%", and the
        // progress line stays visible once shown.
        tvProgress.setText("下载中 " + (int) percent + "%");
    }
}
