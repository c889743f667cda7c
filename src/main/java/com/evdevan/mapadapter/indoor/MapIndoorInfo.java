package com.evdevan.mapadapter.indoor;

/**
 * The indoor map of a building (no provider reports one).
 */
public class MapIndoorInfo {
}
