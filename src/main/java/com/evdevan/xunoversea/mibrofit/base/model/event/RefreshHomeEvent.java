package com.evdevan.xunoversea.mibrofit.base.model.event;

/**
 * 刷新主页事件
 */

public class RefreshHomeEvent {
}
