/*
 * Title-less dialog with a title, a message and a single OK button. Tapping OK runs the supplied
 * DialogOKInterface callback and then dismisses the dialog. With no cancel button, back-key and
 * outside-touch cancelling keep the Dialog defaults.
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
 * 只有一个按钮的弹窗
 */
public class OneButtonDialog extends Dialog {

    private final TextView tvTitle;
    private final TextView tvMsg;
    private final TextView tvOk;

    public OneButtonDialog(Context context, final DialogOKInterface okInterface) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_one_button);
        tvTitle = findViewById(R.id.tv_title);
        tvMsg = findViewById(R.id.tv_msg);
        tvOk = findViewById(R.id.tv_ok);
        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback runs first and dismiss follows, whatever the callback does.
                okInterface.OkListener();
                dismiss();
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
}
