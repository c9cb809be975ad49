// Stand-in for the Hyphenate (Easemob) IM SDK, which can't be had here: the error codes the in-process service answers.
package com.hyphenate;

public class EMError {

    public static final int USER_ALREADY_LOGIN = 200;
    public static final int USER_NOT_LOGIN = 201;
    public static final int USER_AUTHENTICATION_FAILED = 202;
    public static final int USER_ALREADY_EXIST = 203;
    public static final int USER_NOT_FOUND = 204;
    public static final int USER_ALREADY_LOGIN_ANOTHER = 218;
}
