/*
 * Plain holder for an integer type and an optional text message, built by senders such as
 * WXEntryActivity and posted on EventBus.
 */
package com.zhy.http.okhttp.bean;

/**
 * EventBus 通知消息
 */
public class EventNoticeBean {

    private int typeId;
    private String msg;

    /**
     * msg stays null with this constructor, and toString then prints msg='null'.
     */
    public EventNoticeBean(int typeId) {
        this.typeId = typeId;
    }

    public EventNoticeBean(int typeId, String msg) {
        this.typeId = typeId;
        this.msg = msg;
    }

    public int getTypeId() {
        return typeId;
    }

    public String getMsg() {
        return msg;
    }

    @Override
    public String toString() {
        return "EventNoticeBean{typeId=" + typeId + ", msg='" + msg + "'}";
    }
}
