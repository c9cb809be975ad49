/*
 * String keys for stored user, location, payment and one-time display state. Every value equals
 * its field name except two: pay_status holds "wxpay_type" and USER_CHANGE_LIST holds
 * "user_change_list".
 */
package com.zhy.http.okhttp.config;

/**
 * Every field except USER_CHANGE_LIST is non-final, so reassigning one changes the key that every
 * later read or write uses.
 */
public class PreferenceKey {

    public static String phone = "phone";
    public static String userId = "userId";
    public static String nickname = "nickname";
    /**
     * Distinct from nightMode further down; the two keys never address the same entry.
     */
    public static String changeNightMode = "changeNightMode";
    public static String HandPassword = "HandPassword";
    public static String SuperUserIdS = "SuperUserIdS";
    public static String FingerPrint = "FingerPrint";
    public static String headImg = "headImg";
    public static String token = "token";
    public static String systemMode = "systemMode";

    public static String integral = "integral";
    public static String payType = "payType";
    public static String province = "province";
    public static String city = "city";
    public static String isLocation = "isLocation";
    public static String invitationCode = "invitationCode";
    public static String paypwd = "paypwd"; //交易密码


    public static String lat = "lat";
    public static String lon = "lon";
    public static String prCodeUrl = "prCodeUrl";
    /**
     * Its value is not "pay_status", yet it still differs from wxpay_status on the next line, so
     * the two keys stay separate.
     */
    public static String pay_status = "wxpay_type";
    public static String wxpay_status = "wxpay_status";
    public static String showedGuide1 = "showedGuide1";
    public static String showedGuide3 = "showedGuide3";
    public static String showedGuide5 = "showedGuide5";
    public static String showedGuide6 = "showedGuide6";
    public static String order_id = "order_id"; //订单号
    public static String first_start = "first_start";

    public static String v = "v";
    public static String nightMode = "nightMode";
    public final static String USER_CHANGE_LIST = "user_change_list";
    public static String page = "page";
    public static String isCustomer = "isCustomer";
}
