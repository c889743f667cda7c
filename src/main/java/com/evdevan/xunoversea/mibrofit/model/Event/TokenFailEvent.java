package com.evdevan.xunoversea.mibrofit.model.Event;

/**
 * token 失败
 */
public class TokenFailEvent {
}
