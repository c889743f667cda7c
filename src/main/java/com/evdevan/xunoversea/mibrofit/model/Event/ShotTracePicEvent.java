package com.evdevan.xunoversea.mibrofit.model.Event;

/**
 * 溯源拍照
 */
public class ShotTracePicEvent {
}
