package com.hyphenate.easeui.utils;

/**
 * 应用的全局常量/状态
 */
public class ConstantsIM {

    public static String KEY_shenhe = "0";//审核版本标记，审核包为 "1"
    public static String Dongjie = "";//账号冻结提示，非空时登录页弹窗
    public static int codeType = 0;//验证码页面类型，1 为先退出环信再登录
    public static String Shenhe_Phone = "13800138000";//审核账号（验证码 123456，不发短信）
    public static int isCustomer = 0;//是否客服
    public static boolean LoginClearHistory = false;//登录后清理历史
}
