/*
 * Adapter for EMCallBack that ignores progress, so subclasses only implement onSuccess and
 * onError.
 */
package com.zaltavan.cjplp.im.common.interfaceOrImplement;

import com.hyphenate.EMCallBack;

/**
 * 只需实现 onSuccess 和 onError 的环信回调
 */
public abstract class DemoEmCallBack implements EMCallBack {

    @Override
    public void onProgress(int progress, String status) {
    }
}
