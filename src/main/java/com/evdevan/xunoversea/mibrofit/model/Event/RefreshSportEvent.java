package com.evdevan.xunoversea.mibrofit.model.Event;

/**
 * 刷新运动参数的事件
 */
public class RefreshSportEvent {
    // 这个类暂时没做任何操作，它只是一个标识！
}
