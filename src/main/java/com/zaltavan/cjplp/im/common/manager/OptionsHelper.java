/*
 * Singleton whose checkChangeServe method has an empty body. LoginHelper calls it before each IM
 * login.
 */
package com.zaltavan.cjplp.im.common.manager;

/**
 * 环信配置
 */
public class OptionsHelper {

    private static final OptionsHelper instance = new OptionsHelper();

    public static OptionsHelper getInstance() {
        return instance;
    }

    /**
     * 应用使用环信默认服务器，无自定义服务器可切换：不做任何事
     */
    public void checkChangeServe() {
    }
}
