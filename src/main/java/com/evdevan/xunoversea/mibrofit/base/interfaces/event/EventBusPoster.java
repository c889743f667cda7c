/*
 * Implements EventPoster by forwarding each event to the default greenrobot EventBus instance.
 */
package com.evdevan.xunoversea.mibrofit.base.interfaces.event;

import org.greenrobot.eventbus.EventBus;

public class EventBusPoster implements EventPoster {
    @Override
    public void post(Object event) {
        EventBus.getDefault().post(event);
    }
}
