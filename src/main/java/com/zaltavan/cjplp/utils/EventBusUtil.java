/*
 * Posts an event to the default EventBus instance, which delivers it to the subscribers registered
 * for its type.
 */
package com.zaltavan.cjplp.utils;

import org.greenrobot.eventbus.EventBus;

public class EventBusUtil {

    public static void post(Object event) {
        EventBus.getDefault().post(event);
    }
}
