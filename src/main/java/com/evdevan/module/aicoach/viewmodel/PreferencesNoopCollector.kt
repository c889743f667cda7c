package com.evdevan.module.aicoach.viewmodel

import com.evdevan.model_network.model.BaseDataResponseBean

import kotlinx.coroutines.flow.FlowCollector

/**
 * Discards every preferences response it receives and does no work for each value.
 */
internal object PreferencesNoopCollector : FlowCollector<BaseDataResponseBean<Any>> {
    override suspend fun emit(value: BaseDataResponseBean<Any>) = Unit
}
