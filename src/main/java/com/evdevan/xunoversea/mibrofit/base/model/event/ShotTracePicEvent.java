package com.evdevan.xunoversea.mibrofit.base.model.event;

/**
 * 溯源拍照
 */
public class ShotTracePicEvent {
}
