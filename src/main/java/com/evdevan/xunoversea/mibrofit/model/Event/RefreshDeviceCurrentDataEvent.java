package com.evdevan.xunoversea.mibrofit.model.Event;

/**
 * 刷新设备当前数据的事件
 */
public class RefreshDeviceCurrentDataEvent {
    // 这个类暂时没做任何操作，它只是一个标识！
}
