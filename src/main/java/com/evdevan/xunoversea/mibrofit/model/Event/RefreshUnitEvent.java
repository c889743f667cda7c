package com.evdevan.xunoversea.mibrofit.model.Event;

/**
 * 刷新单位事件
 */
public class RefreshUnitEvent {
}
