package com.evdevan.xunoversea.mibrofit.model.Event;

/**
 * 设备端拍照事件
 */
public class DeviceTakePictureEvent {
}
