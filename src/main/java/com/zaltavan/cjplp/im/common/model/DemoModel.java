/*
 * Writes the IM user name, password and phone number to SharedPreferences through PreferenceUtils,
 * each under its own key; nothing here reads them back. Values persist across restarts, so
 * clearing one means writing an empty string, as LoginHelper does for the phone number.
 */
package com.zaltavan.cjplp.im.common.model;

import android.content.Context;

import com.zhy.http.okhttp.utils.PreferenceUtils;

/**
 * 环信账号信息，存本地 SharedPreferences
 */
public class DemoModel {

    private static final String KEY_USERNAME = "im_current_username";
    private static final String KEY_PWD = "im_current_pwd";
    private static final String KEY_PHONE = "im_phone_number";

    private final Context context;

    public DemoModel(Context context) {
        this.context = context;
    }

    public void setCurrentUserName(String userName) {
        PreferenceUtils.setPrefString(context, KEY_USERNAME, userName);
    }

    public void setCurrentUserPwd(String pwd) {
        PreferenceUtils.setPrefString(context, KEY_PWD, pwd);
    }

    public void setPhoneNumber(String phoneNumber) {
        PreferenceUtils.setPrefString(context, KEY_PHONE, phoneNumber);
    }
}
