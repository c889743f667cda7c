package com.evdevan.module.aicoach.widget.recycleview

import com.evdevan.module.aicoach.viewmodel.AIChatViewModel
import com.evdevan.module.aicoach.widget.recycleview.AIChatRecyclerView.SseErrorCollector

// Collects SSE errors from the view model for as long as the calling scope is active; never returns normally.
internal suspend fun observeSseErrors(viewModel: AIChatViewModel, rv: AIChatRecyclerView) {
    // Every error goes to a single SseErrorCollector bound to this recycler view.
    viewModel.sseErrors.collect(SseErrorCollector(rv))
}
