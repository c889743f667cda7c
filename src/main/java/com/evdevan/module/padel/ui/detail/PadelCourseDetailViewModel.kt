/*
 * Loads a course's detail through PadelApiScope and publishes it as a StateFlow of Loading, Ready
 * or Failed states. Each call to load first resets the state to Loading. It then moves to Ready or
 * Failed depending on the result. Helpers read the current Ready detail on the spot for lookups.
 */
package com.evdevan.module.padel.ui.detail

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.evdevan.module.padel.bean.PadelCourseAction
import com.evdevan.module.padel.bean.PadelCourseDetail
import com.evdevan.module.padel.scope.PadelApiScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * 课详界面：以 [PadelCourseDetail] 为主数据（来自 [com.evdevan.module.padel.scope.PadelApiScope.getCourseDetail]）。
 */
class PadelCourseDetailViewModel(
    private val padelApiScope: PadelApiScope = PadelApiScope(),
) : ViewModel() {

    /**
     * Starts as Loading, so observers show a loading state before load is ever called.
     */
    private val _uiState = MutableStateFlow<PadelCourseDetailUiState>(PadelCourseDetailUiState.Loading)
    val uiState: StateFlow<PadelCourseDetailUiState> = _uiState.asStateFlow()

    /** 当前已加载的课详（Loading / Failed 时为空）。 */
    val readyDetail: PadelCourseDetail?
        get() = (_uiState.value as? PadelCourseDetailUiState.Ready)?.detail

    /**
     * Returns null when no detail is ready or no action matches; if ids repeat, the first match
     * wins.
     */
    fun findCourseAction(actionId: Int): PadelCourseAction? =
        readyDetail?.actions?.firstOrNull { it.id == actionId }

    fun load(courseId: Int) {
        viewModelScope.launch {
            // Resetting on every call makes a retry after Failed show loading again.
            _uiState.value = PadelCourseDetailUiState.Loading
            padelApiScope.getCourseDetail(courseId)
                .onSuccess { detail ->
                    _uiState.value = PadelCourseDetailUiState.Ready(detail)
                }
                .onFailure {
                    // The failure's cause is dropped, so observers only learn that loading failed.
                    _uiState.value = PadelCourseDetailUiState.Failed
                }
        }
    }
}
