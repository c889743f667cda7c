/*
 * Yields the ViewModelStore of the owner held by the lazy delegate, reading the delegate's value
 * on every invoke.
 */
package com.evdevan.module.mesecond.ui.mine

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class MineFragmentStoreProvider(private val ownerDelegate: Lazy<ViewModelStoreOwner>) :
    () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return ownerDelegate.value.viewModelStore
    }
}
