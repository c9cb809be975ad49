/*
 * Singleton holding an in-memory conversation map behind synchronized access. LoginHelper clears
 * it when switching IM accounts.
 */
package com.zaltavan.cjplp.im.section.chat;

import java.util.HashMap;
import java.util.Map;

/**
 * 聊天模块在内存中为当前登录用户保存的数据
 */
public class ChatPresenter {

    private static final ChatPresenter instance = new ChatPresenter();

    private final Map<String, Object> conversations = new HashMap<>();//会话缓存：会话id -> 会话

    public static ChatPresenter getInstance() {
        return instance;
    }

    /**
     * 清空当前用户的会话缓存（退出登录时）
     */
    public synchronized void clear() {
        conversations.clear();
    }
}
