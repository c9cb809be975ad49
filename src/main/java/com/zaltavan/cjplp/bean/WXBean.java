/*
 * Gson target that keeps only the openid field of the WeChat reply.
 */
package com.zaltavan.cjplp.bean;

/**
 * 微信 access_token 接口返回
 */
public class WXBean {

    private String openid;

    public String getOpenid() {
        return openid;
    }
}
