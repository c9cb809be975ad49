// Stand-in for the Hyphenate (Easemob) IM SDK and its service, which can't be had here. The service is kept in
// this process: the accounts (user -> password), the logged-in user and the user profiles live in the one
// EMClient instance, so every caller (and a test) sees the same service. Callbacks run on the calling thread.
package com.hyphenate.chat;

import android.content.Context;

import com.hyphenate.EMCallBack;
import com.hyphenate.EMError;
import com.hyphenate.exceptions.HyphenateException;

import java.util.HashMap;
import java.util.Map;

public class EMClient {

    private static final EMClient INSTANCE = new EMClient();

    private final Map<String, String> accounts = new HashMap<>();
    private final EMUserInfoManager userInfoManager = new EMUserInfoManager(this);
    private String currentUser;

    private EMClient() {
    }

    public static EMClient getInstance() {
        return INSTANCE;
    }

    /** The service lives in this process: there is nothing to connect to. */
    public void init(Context context) {
    }

    public void login(String user, String pwd, EMCallBack callBack) {
        int error;
        String message;
        synchronized (this) {
            if (currentUser != null && !currentUser.equals(user)) {
                error = EMError.USER_ALREADY_LOGIN_ANOTHER;
                message = "another user (" + currentUser + ") is logged in";
            } else if (currentUser != null) {
                error = EMError.USER_ALREADY_LOGIN;
                message = "the user is already logged in";
            } else if (!accounts.containsKey(user)) {
                error = EMError.USER_NOT_FOUND;
                message = "user not found";
            } else if (!accounts.get(user).equals(pwd)) {
                error = EMError.USER_AUTHENTICATION_FAILED;
                message = "wrong password";
            } else {
                currentUser = user;
                error = 0;
                message = null;
            }
        }
        if (error == 0) {
            callBack.onSuccess();
        } else {
            callBack.onError(error, message);
        }
    }

    public synchronized void createAccount(String user, String pwd) throws HyphenateException {
        if (accounts.containsKey(user)) {
            throw new HyphenateException(EMError.USER_ALREADY_EXIST, "user already exists");
        }
        accounts.put(user, pwd);
    }

    /** unbindToken: there is no push token in this process to unbind. */
    public void logout(boolean unbindToken, EMCallBack callBack) {
        synchronized (this) {
            currentUser = null;
        }
        callBack.onSuccess();
    }

    /** The logged-in user, or null when nobody is logged in. */
    public synchronized String getCurrentUser() {
        return currentUser;
    }

    public EMUserInfoManager userInfoManager() {
        return userInfoManager;
    }
}
