/*
 * Single-method abstraction for publishing an event object of any type; EventBusPoster implements
 * it.
 */
package com.evdevan.xunoversea.mibrofit.base.interfaces.event;

public interface EventPoster {
    void post(Object event);
}
