/*
 * The course detail screen has three states; only Ready carries data, while Loading and Failed
 * carry none.
 */
package com.evdevan.module.padel.ui.detail

import com.evdevan.module.padel.bean.PadelCourseDetail

/**
 * 课详页 UI 状态（loading / ready / failed）。
 */
sealed interface PadelCourseDetailUiState {
    data object Loading : PadelCourseDetailUiState
    data class Ready(val detail: PadelCourseDetail) : PadelCourseDetailUiState
    data object Failed : PadelCourseDetailUiState
}
