package com.evdevan.xunoversea.mibrofit.model.Event;

/**
 * 刷新界面的事件
 */
public class RefreshViewEvent {
    // 这个类暂时没做任何操作，它只是一个标识！
}
