package com.evdevan.xunoversea.mibrofit.model.Event;

/**
 * 刷新主页事件
 */

public class RefreshHomeEvent {
}
