package com.evdevan.xunoversea.mibrofit.model.Event;

/**
 * 监听测量结果的事件
 */
public class MeasurResultEvent {
    // 这个类暂时没做任何操作，它只是一个标识！
}
