package com.evdevan.xunoversea.mibrofit.model.Event;

/**
 * 刷新温度测量单位事件
 */
public class RefreshTemperatureUnitEvent {
    // 这个类暂时没做任何操作，它只是一个标识！
}
