/*
 * Single-method callback, so it can be given as a lambda, for a dialog's confirm action.
 */
package com.zhy.http.okhttp.dialog;

/**
 * 弹窗确定按钮回调
 */
public interface DialogOKInterface {

    void OkListener();
}
