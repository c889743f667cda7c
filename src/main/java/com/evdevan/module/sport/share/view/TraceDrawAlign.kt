/*
 * Chooses where the scaled trace box sits inside the padded content area along one axis.
 */
package com.evdevan.module.sport.share.view

/** 轨迹绘制的对齐方式 */
enum class TraceDrawAlign {
    START,
    CENTER,
    END,
}
