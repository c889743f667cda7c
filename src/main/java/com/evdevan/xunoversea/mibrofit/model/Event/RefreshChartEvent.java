package com.evdevan.xunoversea.mibrofit.model.Event;

/**
 * 用于刷新图表的事件
 */
public class RefreshChartEvent {
    // 这个类暂时没做任何操作，它只是一个标识！
}
