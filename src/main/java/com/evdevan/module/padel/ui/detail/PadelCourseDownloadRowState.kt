package com.evdevan.module.padel.ui.detail

/** 详情页下载行 UI 状态（与 [PadelCourseDownloadController] 约定）。 */
enum class PadelCourseDownloadRowState {
    /** 无效状态，显示占位，不可点击 */
    Invalid,
    /** 未下载，可点击 */
    Idle,
    /** 下载中，显示圆环进度，不可点击 */
    Downloading,
    /** 已暂停，显示当前进度环，可点击 */
    Paused,
    /** 已缓存本地，可点击 */
    Done,
}
