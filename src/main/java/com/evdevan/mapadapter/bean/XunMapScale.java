package com.evdevan.mapadapter.bean;

/**
 * The scale bar of a zoom level (no provider fills one in).
 */
public class XunMapScale {
}
